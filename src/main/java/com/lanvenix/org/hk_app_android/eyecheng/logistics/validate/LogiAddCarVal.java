/*
 * Validates the add-car form in a fixed order: plate, driver name, driver phone, then images. On
 * the first failure it shows a toast and returns false.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.validate;

import android.content.Context;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.util.List;

public class LogiAddCarVal {
    /**
     * tag only changes the missing-image message; the checks are the same for every tag.
     */
    public boolean get(Context mContext, EditText et_add_car_num, List<ImageBean> urlAddressList, EditText et_fname, EditText et_ftel, String tag) {
        // The text is null-checked before toString, so an empty field fails here rather than
        // throwing.
        if (et_add_car_num.getText() == null || StringUtils.isBlank(et_add_car_num.getText().toString())) {
            GetToastUtil.getToads(mContext, "请填写车牌号码");
            return false;
        }
        if (et_fname.getText() == null || StringUtils.isBlank(et_fname.getText().toString())) {
            GetToastUtil.getToads(mContext, "请填写司机姓名");
            return false;
        }
        if (et_ftel.getText() == null || StringUtils.isBlank(et_ftel.getText().toString())) {
            GetToastUtil.getToads(mContext, "请填写司机手机号");
            return false;
        }
        // urlAddressList must be non-null, since isEmpty is called on it directly.
        if (urlAddressList.isEmpty()) {
            // With tag "306", either licence sides or a body photo may be uploaded, so the message
            // names both.
            if (tag != null && tag.equals("306")) {
                GetToastUtil.getToads(mContext, "请上传行驶证正反面图片或车身图片");
            } else {
                GetToastUtil.getToads(mContext, "请上传行驶证图片");
            }
            return false;
        }
        return true;
    }
}
