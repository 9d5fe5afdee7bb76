/*
 * Checks a contact form: name, phone and address must each be present and non-blank, and the phone
 * must then pass StringUtils.isPhone. The first failure passes its prompt to GetToastUtil.getToads
 * and returns false.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.validate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

public class ContactVal {
    public static boolean val(Activity activity,EditText name,EditText phone,TextView address){
        if(name==null||name.getText()==null||StringUtils.isBlank(name.getText().toString())){
            GetToastUtil.getToads(activity,"请填写联系人姓名");
            return false;
        }
        if(phone==null||phone.getText()==null||StringUtils.isBlank(phone.getText().toString())){
            GetToastUtil.getToads(activity,"请填写手机号");
            return false;
        }
        if(address==null||address.getText()==null||StringUtils.isBlank(address.getText().toString())){
            GetToastUtil.getToads(activity,"请填写地址");
            return false;
        }
        // This runs after the blank checks, so phone is already known to be non-null here, and a
        // blank address is reported before a malformed phone.
        if(!StringUtils.isPhone(phone.getText().toString())){
            GetToastUtil.getToads(activity,"手机格式不正确");
            return false;
        }
        return true;
    }
}
