/*
 * Checks an outlet form in order: name, contact, phone and address must each be present and
 * non-blank, and then at least one image path must be listed. The first failure passes its prompt
 * to GetToastUtil.getToads and returns false, so only one prompt appears per call.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.validate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.util.List;

public class ScreentoneVal {
    /**
     * Phone is only checked for blank text here; unlike the contact form, no format check is
     * applied to it.
     */
    public static boolean val(Activity activity,EditText name,EditText contact,EditText phone,TextView address, List<String> images){
        if(name==null||name.getText()==null|| StringUtils.isBlank(name.getText().toString())){
            GetToastUtil.getToads(activity,"请填写网点名称");
            return false;
        }
        if(contact==null||contact.getText()==null||StringUtils.isBlank(contact.getText().toString())){
            GetToastUtil.getToads(activity,"请填写网点联系人");
            return false;
        }
        if(phone==null|| phone.getText()==null||StringUtils.isBlank(phone.getText().toString())){
            GetToastUtil.getToads(activity,"请填写电话");
            return false;
        }
        if(address==null||address.getText()==null||StringUtils.isBlank(address.getText().toString())){
            GetToastUtil.getToads(activity,"请填写地址");
            return false;
        }
        // A null list is treated the same as an empty one, and one entry of any content is enough.
        if(images==null||images.size()==0){
            GetToastUtil.getToads(activity,"最少上传一张图片");
            return false;
        }
        return true;
    }
}
