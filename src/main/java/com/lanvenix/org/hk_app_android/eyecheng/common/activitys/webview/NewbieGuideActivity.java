/*
 * Sets up the guide web view in init() and handles back presses so that they walk the page history
 * before leaving.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

/**
 * 新手指南: 网页 GetApiUrl.NEWBIE_GUIDE, 返回先在网页历史里后退.
 */
public class NewbieGuideActivity extends BaseActivity {

    WebView wv_newbie_guide;
    TitleView title_view;

    /**
     * Dereferences wv_newbie_guide and title_view, so both must be bound before init() is called.
     */
    void init() {
        WebSettings settings = wv_newbie_guide.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wv_newbie_guide.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        title_view.setOnBackClickListener(() -> {
            if (wv_newbie_guide.canGoBack()) {
                wv_newbie_guide.goBack();
            } else {
                finish();
            }
        });
        wv_newbie_guide.loadUrl(GetApiUrl.NEWBIE_GUIDE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while history remains; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_newbie_guide.canGoBack()) {
            wv_newbie_guide.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
