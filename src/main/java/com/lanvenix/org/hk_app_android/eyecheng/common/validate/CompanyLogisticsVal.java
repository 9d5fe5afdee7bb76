/*
 * Checks a company form's fields in a fixed order and stops at the first gap: six text fields must
 * each be present and non-blank, and then at least one image path must be listed. On failure it
 * passes a prompt naming the field to GetToastUtil.getToads and returns false; true means every
 * check passed.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.validate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.util.List;

public class CompanyLogisticsVal {
    /**
     * The caller must supply the activity that shows the prompt. Each call shows at most one
     * prompt, for the earliest field that fails.
     */
    public static boolean val(Activity activity,EditText companyName,EditText unifiedCode,EditText companyPhone,
                              TextView address, EditText contactName, EditText contactPhone, List<String> images){

        if(companyName==null|| companyName.getText()==null|| StringUtils.isBlank(companyName.getText().toString())){
            GetToastUtil.getToads(activity,"请填写企业名称");
            return false;
        }
        if(unifiedCode==null|| unifiedCode.getText()==null||StringUtils.isBlank(unifiedCode.getText().toString())){
            GetToastUtil.getToads(activity,"请填写统一社会信用代码");
            return false;
        }
        if(companyPhone==null|| companyPhone.getText()==null||StringUtils.isBlank(companyPhone.getText().toString())){
            GetToastUtil.getToads(activity,"请填写企业电话");
            return false;
        }
        if(address==null|| address.getText()==null||StringUtils.isBlank(address.getText().toString())){
            GetToastUtil.getToads(activity,"请填写地址");
            return false;
        }
        if(contactName==null|| contactName.getText()==null||StringUtils.isBlank(contactName.getText().toString())){
            GetToastUtil.getToads(activity,"请填写联系人姓名");
            return false;
        }
        if(contactPhone==null|| contactPhone.getText()==null||StringUtils.isBlank(contactPhone.getText().toString())){
            GetToastUtil.getToads(activity,"请填写联系人电话");
            return false;
        }
        // A null list fails the same way as an empty one. The strings themselves are not
        // inspected, so a list holding one empty path still passes.
        if(images==null||images.size()==0){
            GetToastUtil.getToads(activity,"最少上传一张图片");
            return false;
        }
        return true;
    }
}
