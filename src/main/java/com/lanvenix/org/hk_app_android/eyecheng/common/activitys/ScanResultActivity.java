/*
 * Shows a scan result. navToActivity packs a title, the scanned text and a type into an intent for
 * ScanResultActivity_, with or without a request code. init reads the title and the text back into
 * two TextViews, and tapping btn_confirm closes the screen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

/**
 * 扫一扫结果界面
 */
public class ScanResultActivity extends BaseActivity {

    TextView tv_message;
    TextView tv_scan_result;

    private String message;
    private String scanResult;

    /**
     * 跳转页面方法
     *
     * @param activity
     * @param message    标题
     * @param scanResult 扫码结果
     * @param type       类型
     * @param type2      请求码
     */
    public static void navToActivity(Activity activity, String message, String scanResult, int type, int type2) {
        Intent intent = new Intent(activity, ScanResultActivity_.class);
        intent.putExtra("message", message);
        intent.putExtra("scanResult", scanResult);
        intent.putExtra("type", type);
        // type2 is the request code, which the calling activity receives in onActivityResult when
        // this screen finishes.
        activity.startActivityForResult(intent, type2);
    }

    /**
     * 跳转页面方法
     *
     * @param activity
     * @param message
     * @param scanResult
     * @param type
     */
    public static void navToActivity(Activity activity, String message, String scanResult, int type) {
        Intent intent = new Intent(activity, ScanResultActivity_.class);
        intent.putExtra("message", message);
        intent.putExtra("scanResult", scanResult);
        intent.putExtra("type", type);
        // Started without a request code, so the caller gets no result.
        activity.startActivity(intent);
    }


    void init() {
        Intent intent = getIntent();
        // These keys must match the ones navToActivity writes; a missing extra reads as null.
        message = intent.getStringExtra("message");
        scanResult = intent.getStringExtra("scanResult");
        tv_message.setText(message);
        tv_scan_result.setText(scanResult);
    }


    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
        }
    }
}
