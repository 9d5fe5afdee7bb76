/*
 * Turns a numeric level string into a row of icons in ll_level. Each 500 becomes a crown, each 100
 * of the remainder a diamond, and each 20 of what is left a star, with a single star as the
 * minimum.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvenix.org.hk_app_android.R;

public class GetLevelUtil {

    public static void getLevel(String num, final Activity mActivity, final LinearLayout ll_level) {
        //获取当前登录角色等级
        ll_level.removeAllViews();
        // Throws NumberFormatException if num is not an integer string. Example "745": 1 crown,
        // the remainder 245 gives 2 diamonds, the remainder 45 gives 2 stars, and the last 5 is
        // dropped.
        int level = Integer.parseInt(num);
        //1皇冠=5钻石 1钻石=5星星  500
        //1钻石=100  1星星=20
        //先二除500,余数除100
        //余数再除20,余数为星星数
        int huangguan = level / 500;
        if (huangguan <= 0) huangguan = 0;
        level = level % 500;
        int zuanshi = level / 100;
        level = level % 100;
        int xingxing = level / 20;
        // A level from 0 to 19, such as "10", would otherwise show nothing, so it gets one star.
        if (zuanshi == 0 && huangguan == 0 && xingxing == 0) xingxing = 1;
        for (int i = 0; i < huangguan; i++) {
            ImageView iv_local_user = new ImageView(mActivity);
            iv_local_user.setImageResource(R.drawable.ic_huangguan);
            ll_level.addView(iv_local_user);
        }
        for (int i = 0; i < zuanshi; i++) {
            ImageView iv_local_user = new ImageView(mActivity);
            iv_local_user.setImageResource(R.drawable.ic_zuanshi);
            ll_level.addView(iv_local_user);
        }
        for (int i = 0; i < xingxing; i++) {
            ImageView iv_local_user = new ImageView(mActivity);
            iv_local_user.setImageResource(R.drawable.ic_xingxing);
            ll_level.addView(iv_local_user);
        }
    }
}
