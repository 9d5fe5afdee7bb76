/*
 * Wraps CountDownTimer so that each tick and the finish event are forwarded to a TimeCountDao, and
 * adds a static click-throttling check.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.os.CountDownTimer;

import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TimeCountDao;

public class TimeCountUtil extends CountDownTimer {

    /**
     * Receives every tick and the finish call.
     */
    TimeCountDao timeCount;

    public TimeCountUtil(long millisInFuture, long countDownInterval, TimeCountDao timeCount) {
        super(millisInFuture, countDownInterval);
        this.timeCount = timeCount;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeCount.tick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        timeCount.finish();
    }


    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;


    // Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }
}
