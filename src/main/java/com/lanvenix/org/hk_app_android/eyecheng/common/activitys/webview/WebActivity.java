/*
 * Opens a web page inside the app. init passes the "url" extra to load, which sets any fixed
 * title, configures the WebView and its two clients, and wires the title bar back button. Only
 * after all of that does it start loading.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

/**
 * 通用网页: 加载 extra "url" 的网页; extra "title" 为固定标题, 没有时显示网页自己的标题.
 * 返回键和标题栏返回先在网页历史里后退, 没有上一页时关闭页面.
 */
public class WebActivity extends BaseActivity {

    WebView wv_webview;
    TextView title;
    TitleView title_view;
    RelativeLayout rl_load_error;

    void init() {
        load(getIntent().getStringExtra("url"));
    }

    void load(String url) {
        // Declared final so the anonymous WebChromeClient below can read it each time the page
        // reports a title.
        final String fixedTitle = getIntent().getStringExtra("title");
        if (fixedTitle != null) {
            title.setText(fixedTitle);
        }
        WebSettings settings = wv_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this fits the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Ignores the cache, so every load is fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 链接在本页内打开, 这样才有网页历史可以后退
        wv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView this method handled the load, which it did by
                // loading the URL into the same view.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                rl_load_error.setVisibility(View.VISIBLE);
            }
        });
        wv_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                if (fixedTitle == null) {
                    title.setText(t);
                }
            }
        });
        // When there is no history, finish closes this screen at once.
        title_view.setOnBackClickListener(() -> {
            if (wv_webview.canGoBack()) {
                wv_webview.goBack();
            } else {
                finish();
            }
        });
        wv_webview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is a page to go back to. Other keys, and back on the
        // first page, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {
            wv_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
