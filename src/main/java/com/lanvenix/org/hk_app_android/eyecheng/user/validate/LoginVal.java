/*
 * Checks login input, stopping at the first problem and showing a toast with its reason.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.validate;

import android.content.Context;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

public class LoginVal {
    /**
     * 用于登陆的验证
     * @param context 当前上下文
     * @param mobile 手机号码
     * @param pwd 密码
     * @return 成功或失败
     */
    public static boolean LoginVal(Context context,EditText mobile,EditText pwd){
        // isOk is computed first but reported last. The generic empty message therefore appears
        // only when none of the field-specific checks has failed.
        boolean isOk = mobile != null
                && pwd != null
                && mobile.getText() != null
                && pwd.getText() != null
                && !StringUtils.isBlank(mobile.getText().toString())
                && !StringUtils.isBlank(pwd.getText().toString());

        // Whitespace-only input counts as missing here because the text is trimmed.
        if (mobile.getText() == null
                || mobile.getText().toString().trim().equals("")) {
            GetToastUtil.getToads(context,"请输入手机号");
            return false;
        }
        if (pwd.getText() == null
                || pwd.getText().toString().trim().equals("")) {
            GetToastUtil.getToads(context,"请输入密码");
            return false;
        }
        // Only length is checked, not format: a 10-digit number fails, while any input of 11 or
        // more characters passes.
        if (mobile.getText().length() < 11) {
            GetToastUtil.getToads(context,context.getString(R.string.act_base_min_phone));
            return false;
        }
        if(!isOk){
            GetToastUtil.getToads(context,context.getString(R.string.act_base_null));
            return false;
        }
        return isOk;
    }
}
