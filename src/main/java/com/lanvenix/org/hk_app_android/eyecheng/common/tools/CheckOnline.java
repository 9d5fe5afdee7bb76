/*
 * A ten-minute countdown timer that, when it finishes, reports the current account to get_isonline
 * and then restarts itself once the request succeeds or fails, giving a repeating poll. With no
 * user logged in, it simply restarts without a request. The loop begins only after a caller
 * invokes start() once, and onTick does nothing.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.CheckOnlineDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;

import retrofit2.Call;
import retrofit2.Response;

public class CheckOnline extends CountDownTimer {

    Context activity;

    public CheckOnline(Context activity) {
        // The total is 10*60*1000 = 600000 ms, ticking every 1000 ms.
        super(10*60*1000, 1000);
        this.activity=activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (MyApplication.userBean!=null){
            check();
        }else {
            this.start();
        }
    }

    void check(){
        // MyApplication.userBean is read here again, so it must still be non-null when the timer
        // fires; onFinish checks this just before.
        Call<BeanBase> call = GetService.getRestClient(CheckOnlineDao.class).get_isonline(MyApplication.userBean.getAccount());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {

                    Log.wtf("gengxin","用于测试是否在线,更新成功了");
                }
                // Restarts whatever the errorCode is, so polling continues after a rejected check
                // as well as after a failed one.
                CheckOnline.this.start();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                CheckOnline.this.start();
            }
        });
    }
}
