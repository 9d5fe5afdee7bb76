/*
 * Checks a personal form: name, ID number and address must each be present and non-blank, and at
 * least two image paths must be listed. The first failure passes its prompt to
 * GetToastUtil.getToads and returns false.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.validate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.util.List;

public class PersonalLogisticsVal {
    public static boolean val(Activity activity, EditText name, EditText idNumber, TextView address, List<String> images){

        if(name==null||name.getText()==null||StringUtils.isBlank(name.getText().toString())){
            GetToastUtil.getToads(activity,"请填写姓名");
            return false;
        }
        if(idNumber==null||idNumber.getText()==null||StringUtils.isBlank(idNumber.getText().toString())){
            GetToastUtil.getToads(activity,"请填写身份证号");
            return false;
        }

        if(address==null||address.getText()==null||StringUtils.isBlank(address.getText().toString())){
            GetToastUtil.getToads(activity,"请填写地址");
            return false;
        }
        // Two images are the minimum, so a list of one fails while two or three pass. Only the
        // count is checked, not which pictures the paths hold.
        if(images==null||images.size()<2){
            GetToastUtil.getToads(activity,"请上传身份证国徽面和人像面两张图片");
            return false;
        }
        return true;
    }
}
