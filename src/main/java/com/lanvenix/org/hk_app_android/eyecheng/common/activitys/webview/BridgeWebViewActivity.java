/*
 * Shows a JsBridge web view with JavaScript and DOM storage enabled, and does all its setup in
 * onCreate. It loads the "url" extra put in by toIntent. Back presses, from the title bar or the
 * key, first walk the page history.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

/**
 * 首页轮播图的链接页面 (带 JsBridge 的网页), 加载轮播图的链接 url; 轮播图的 type 不改变打开的页面.
 * 返回先在网页历史里后退.
 */
public class BridgeWebViewActivity extends BaseActivity {

    BridgeWebView bridge_web_view;
    TitleView title_view;

    /**
     * Starts this class directly, since its onCreate sets its own layout and finds its views.
     */
    public static void toIntent(Activity activity, String type, String url) {
        Intent intent = new Intent(activity, BridgeWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the two findViewById calls; otherwise both return
        // null and getSettings() throws.
        setContentView(R.layout.act_bridge_web_view);
        bridge_web_view = findViewById(R.id.bridge_web_view);
        title_view = findViewById(R.id.title_view);
        WebSettings settings = bridge_web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        bridge_web_view.setDefaultHandler(new DefaultHandler());
        // The title bar back button follows the same rule as onKeyDown: go back in page history
        // while there is any, otherwise finish.
        title_view.setOnBackClickListener(() -> {
            if (bridge_web_view.canGoBack()) {
                bridge_web_view.goBack();
            } else {
                finish();
            }
        });
        bridge_web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open. With no history left, the
        // key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && bridge_web_view.canGoBack()) {
            bridge_web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
