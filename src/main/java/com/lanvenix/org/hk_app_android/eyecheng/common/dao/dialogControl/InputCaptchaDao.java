/*
 * Callback receiving the verification code the user typed into a dialog.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl;

/**
 * 输入验证码后要回调的内容
 */
public interface InputCaptchaDao {

    public void InputCaptchaDao(String captcha);
}
