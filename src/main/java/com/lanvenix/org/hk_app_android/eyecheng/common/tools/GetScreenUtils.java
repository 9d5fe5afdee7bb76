/*
 * Reads screen sizes in pixels from the context's display metrics; the virtual bar height is the
 * real display height minus the metrics height.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸(px)
 */
public class GetScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //状态栏高度
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimen, and then 0 is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    //虚拟按键栏高度: 屏幕实际高度减去可用高度
    public static int getVirtualBarHeigh(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        // e.g. 2340 real and 2214 usable give 126; equal heights give 0.
        return real.heightPixels - getScreenHeight(context);
    }
}
