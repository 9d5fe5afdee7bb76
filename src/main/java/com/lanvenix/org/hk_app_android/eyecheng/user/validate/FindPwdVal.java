/*
 * Checks password-reset form input before requests are sent. At the first failed rule it shows a
 * toast with the reason and returns false.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.validate;

import android.content.Context;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

public class FindPwdVal {    /**
 * 用于忘记密码的验证-发送验证码
 * @param context 当前上下文
 * @param phone 手机号
 * @return 成功或失败
 */
public static boolean sendCodeVal(Context context,EditText phone){
    // A missing field, null text or blank text all count as empty. Only after that does
    // StringUtils.isPhone check the format.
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
     * 用于忘记密码的验证-忘记密码
     * @param context 当前上下文
     * @param phone 手机号
     * @param codes 验证码
     * @param pwd 新密码
     * @return 成功或失败
     */
    public static boolean find(Context context,EditText phone,EditText codes,EditText pwd){
        // Fields are checked in the order phone, code, new password, so only the first empty one
        // is reported. The phone format is not checked again here.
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
        if (pwd == null
                || pwd.getText() == null
                || StringUtils.isBlank(pwd.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }

        // Length counts characters as typed, so a 7-character password fails and an 8-character
        // one passes.
        if(pwd.getText().length()<8){
            GetToastUtil.getToads(context,"密码不能小于8位");
            return false;
        }
        return true;
    }
}
