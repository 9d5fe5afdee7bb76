/*
 * Opens the shared WebActivity_ screen on a given URL under the title 呼叫中心; this class is not an
 * activity itself, only a static launcher.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.content.Intent;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.WebActivity_;

/**
 * 呼叫中心 (客服网页), 用通用网页 webview.WebActivity_ 打开, 标题 "呼叫中心".
 */
public class CallCenterWebActivity {

    public static void toIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity_.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "呼叫中心");
        activity.startActivity(intent);
    }
}
