/*
 * Callback fired when the user presses a dialog's confirm button.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl;

/**
 * 点击确定按钮后的回调
 */
public interface ConfirmDao {
    public void confirm();
}
