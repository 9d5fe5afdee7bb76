/*
 * Attaches a click listener to the given view that calls GetDialogUtil.tel with the given activity
 * and number; nothing happens until the view is clicked.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.config;

import android.app.Activity;
import android.view.View;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;

/**
 * 联系客服: 点击控件拨打客服电话
 */
public class CallUpUtil {

    public static void telService(final Activity activity, View clickView, final String tel) {
        clickView.setOnClickListener(v -> GetDialogUtil.tel(activity, tel));
    }
}
