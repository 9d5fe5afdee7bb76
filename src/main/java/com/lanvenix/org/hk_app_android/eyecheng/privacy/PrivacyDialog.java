/*
 * Dialog that shows the privacy layout without a title and cannot be dismissed by the back key or
 * an outside touch.
 */
package com.lanvenix.org.hk_app_android.eyecheng.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lanvenix.org.hk_app_android.R;

/**
 * 隐私政策弹窗: 构造时即设置布局(调用方在show之前查找控件), 必须点"同意"或"退出"才能关闭
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
