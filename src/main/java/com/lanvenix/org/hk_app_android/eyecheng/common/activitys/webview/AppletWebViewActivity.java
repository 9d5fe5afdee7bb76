/*
 * Opens the page whose address comes in the "webUrl" intent extra, by passing it to the inherited
 * load().
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

/**
 * 网点小程序页面 (切换到网点角色时打开): 加载 extra "webUrl" 的网页.
 * 调用方另带 "activity" (打开它的页面类名), 本页不用它; 调用方页面不关闭, 返回即回到它.
 */
public class AppletWebViewActivity extends WebActivity {

    @Override
    void init() {
        load(getIntent().getStringExtra("webUrl"));
    }
}
