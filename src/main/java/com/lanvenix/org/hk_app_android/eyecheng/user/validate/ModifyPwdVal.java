/*
 * Checks the change-password form, showing a toast for the first failed rule and returning false.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.validate;

import android.content.Context;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

public class ModifyPwdVal {
    /**
     * 用于修改密码的验证
     * @param context 当前上下文
     * @param oldpwd 旧密码
     * @param newpwd 新密码
     * @param confirmpwd 确认密码
     * @return 成功或失败
     */
    public static boolean Reg(Context context,EditText oldpwd,EditText newpwd,EditText confirmpwd){

        // The order decides which message appears. Old and new are checked for emptiness, then the
        // new password's length, then old/new equality, and only then the confirmation.
        if (oldpwd == null
                || oldpwd.getText() == null
                || StringUtils.isBlank(oldpwd.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }
        if (newpwd == null
                || newpwd.getText() == null
                || StringUtils.isBlank(newpwd.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }
        if(newpwd.getText().toString().length()<8){
            GetToastUtil.getToads(context,"密码不小于8位");
            return false;
        }
        // The comparison is exact and case-sensitive. An identical old and new password is refused
        // even when it is long enough.
        if(oldpwd.getText().toString().equals(newpwd.getText().toString())){
            GetToastUtil.getToads(context,"不能和原密码相同");
            return false;
        }
        if (confirmpwd == null
                || confirmpwd.getText() == null
                || StringUtils.isBlank(confirmpwd.getText().toString())) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }
        // The confirmation must match the new password character for character; for example, a
        // trailing space makes them differ.
        if(!confirmpwd.getText().toString().equals(newpwd.getText().toString())){
            GetToastUtil.getToads(context,"两次密码不相同");
            return false;
        }

        return true;
    }
}
