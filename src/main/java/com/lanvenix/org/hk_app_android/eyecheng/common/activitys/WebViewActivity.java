/*
 * Static helpers, not an activity, that start WebActivity_ with the page address in the "url"
 * extra.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.WebActivity_;

/**
 * 打开通用网页 (webview.WebActivity_): toIntent 显示网页自己的标题, showGuideIntent 显示给定标题 (使用指南).
 */
public class WebViewActivity {

    /**
     * Works from any Context, so callers without an Activity can still open a page.
     */
    public static void toIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity_.class);
        intent.putExtra("url", url);
        // 不是从页面打开时 (如列表控件的 Context) 需要新任务
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Takes an Activity, so no new-task flag is needed. It adds the "title" extra that toIntent
     * leaves unset.
     */
    public static void showGuideIntent(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity_.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
