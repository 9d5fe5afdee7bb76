/*
 * Shows the full privacy policy text, with a back control that simply finishes the activity.
 */
package com.lanvenix.org.hk_app_android.eyecheng.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanvenix.org.hk_app_android.R;

/**
 * 隐私政策全文页面; 在用户同意之前也会打开, 所以不继承BaseActivity(不启动友盟)
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy_policy);
        // finish returns to whatever started this screen; the lookup assumes the layout holds a
        // back id.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
