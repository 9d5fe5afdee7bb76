/*
 * Validates the input of a form that publishes transport capacity, showing a toast for the first
 * problem found and returning false, or returning true when the input passes. The remaining-load
 * field must always be filled, and then the check splits on realShengYu. When it is blank, the
 * price, origin and destination are checked. Otherwise, the load values are parsed and
 * range-checked.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.validate;

import android.content.Context;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

/**
 * 发布运力验证
 */
public class LogiFaBuYunLiVal {

    public boolean get(String realShengYu, EditText et_shengyu, EditText et_price,
                       MapsAddressBean poiInfo, MapsAddressBean get_poiInfo,
                       final Context context) {

        // Stays true unless a range check on the parsed load fails; every other failure returns
        // directly instead of clearing this flag.
        boolean isshengyu = true;

        if (et_shengyu.getText() == null || StringUtils.isBlank(et_shengyu.getText().toString())) {
            GetToastUtil.getToads(context, "请填写剩余载重量");
            return false;
        }else{

            // With a blank realShengYu only presence is checked (price text, both locations and
            // their city codes), and the load text is never parsed.
            if(StringUtils.isBlank(realShengYu)){
                if(et_price.getText() ==null || StringUtils.isBlank(et_price.getText().toString())){
                    GetToastUtil.getToads(context, "请填写单价");
                    return false;
                }

                if(poiInfo == null){
                    GetToastUtil.getToads(context, "请选择有效出发地");
                    return false;
                }
                if (get_poiInfo == null) {
                    GetToastUtil.getToads(context, "请选择有效目的地");
                    return false;
                }

                // Null origin and destination were rejected above, so their address beans can be
                // read here; each needs a non-blank city code, origin checked first.
                if(poiInfo.getAddressNameBean().getCityCode() ==null ||
                        StringUtils.isBlank(poiInfo.getAddressNameBean().getCityCode())){
                    GetToastUtil.getToads(context, "请选择有效出发地");
                    return false;
                }else{
                    if(get_poiInfo.getAddressNameBean().getCityCode() ==null ||
                            StringUtils.isBlank(get_poiInfo.getAddressNameBean().getCityCode())){
                        GetToastUtil.getToads(context, "请选择有效目的地");
                        return false;
                    }
                }
            }else{
                // Non-numeric text makes parseDouble throw NumberFormatException, which is
                // caught here and reported with a toast.
                double k;
                double jj;
                try {
                    k = Double.valueOf(Double.parseDouble(realShengYu));
                    jj = Double.parseDouble(et_shengyu.getText().toString());
                } catch (NumberFormatException e) {
                    GetToastUtil.getToads(context,"请填写有效剩余载重量");
                    return false;
                }
                //剩余载重量不能超过20吨
                if( jj > 20){
                    GetToastUtil.getToads(context,"所填写剩余载重量不能超过20吨");
                    isshengyu = false;
                }
                // Covers zero and negatives, so 0 or -3 gets this toast; 20 itself passes, since
                // only values above 20 fail the check before.
                if(jj <= 0){
                    GetToastUtil.getToads(context,"请填写有效剩余载重量");
                    isshengyu = false;
                }
            }
        }


        if(isshengyu){
            return true;
        }


        return false;
    }

}
