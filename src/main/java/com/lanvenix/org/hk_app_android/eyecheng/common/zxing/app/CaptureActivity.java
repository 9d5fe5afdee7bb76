/*
 * Lets the user type a code and hands it back to the caller through onActivityResult.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.zxing.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;

/**
 * Stand-in for the zxing camera scanner (no camera here): a text field for the code and a confirm
 * button. Confirm returns RESULT_OK with the typed code in the String extra "SCAN_RESULT", as the
 * scanner does. The caller's type (1 货主, 2 车主) does not change the screen.
 */
public class CaptureActivity extends BaseActivity {

    public static void navToActivity(Activity activity, int type, int requestCode) {
        // Started for a result, so the caller receives the code in onActivityResult under this
        // request code.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture);
        EditText et_scan_result = findViewById(R.id.et_scan_result);
        // Empty input still returns RESULT_OK with an empty string; leaving with back gives
        // RESULT_CANCELED and no data.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", et_scan_result.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
