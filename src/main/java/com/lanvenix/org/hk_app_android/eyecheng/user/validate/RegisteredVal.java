/*
 * Checks the sign-up form. sendCodeVal guards the code request and Reg guards registration, and
 * each shows a toast for the first failed rule and returns false.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.validate;

import android.content.Context;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

public class RegisteredVal {
    /**
     * 用于注册的验证-发送验证码
     * @param context 当前上下文
     * @param phone 手机号
     * @return 成功或失败
     */
    public static boolean sendCodeVal(Context context,EditText phone){
        // Applies the same phone rules as the password-reset form: not blank, then
        // StringUtils.isPhone.
        if (phone == null
                || phone.getText() == null
                || StringUtils.isBlank(phone.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }
        if (!StringUtils.isPhone(phone.getText().toString())){
            GetToastUtil.getToads(context,"手机格式不正确");
            return false;
        }
        return true;
    }
    /**
     * 用于注册的验证
     * @param context 当前上下文
     * @param phone 手机号
     * @param codes 验证码
     * @param pwd 密码
     * @return 成功或失败
     */
    public static boolean Reg(Context context,EditText phone,EditText codes,EditText pwd,boolean tongyi){
        // Terms acceptance is checked before anything else, so an unchecked box is reported even
        // when every field is empty.
        if(!tongyi){
            GetToastUtil.getToads(context,context.getString(R.string.act_base_xieyi));
            return false;
        }
        // Reg does not run the phone format check; that check runs only in sendCodeVal, before a
        // code is requested.
        if (phone == null
                || phone.getText() == null
                || StringUtils.isBlank(phone.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }

        if (codes == null
                || codes.getText() == null
                || StringUtils.isBlank(codes.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }

        // A blank password gets its own message resource, unlike the other empty fields.
        if (pwd == null
                || pwd.getText() == null
                || StringUtils.isBlank(pwd.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_pwd));
            return false;
        }

        // EditText.length() counts the characters typed, spaces included, so 7 characters fail and
        // 8 pass.
        if(pwd.length()<8){
            GetToastUtil.getToads(context,context.getString(R.string.act_base_min_pwd));
            return false;
        }
        return true;
    }
}
