/*
 * Starts the generated JoinNetPointWebViewActivity_ for a result and sets the result code in
 * init() before the inherited init() runs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

import android.app.Activity;
import android.content.Intent;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.ApplyRoleActivity;

/**
 * 加盟网点网页: 申请在网页里提交, 离开时返回 30 (ApplyRoleActivity.REFRESH), 申请列表重新加载状态.
 */
public class JoinNetPointWebViewActivity extends WebActivity {

    private static final int REQUEST_CODE = 30;

    public static void toIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, JoinNetPointWebViewActivity_.class);
        intent.putExtra("url", url);
        // The caller's onActivityResult receives request code 30 together with the result code set
        // in init().
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    void init() {
        // Set before the page loads, so leaving the page by any route reports it.
        setResult(ApplyRoleActivity.REFRESH);
        super.init();
    }
}
