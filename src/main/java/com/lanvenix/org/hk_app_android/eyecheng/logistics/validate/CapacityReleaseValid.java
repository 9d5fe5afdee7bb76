/*
 * Checks origin and destination map addresses before a capacity release and shows a toast for the
 * first problem it finds. Both beans are null-checked before any city code is read.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.validate;

import android.content.Context;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

public class CapacityReleaseValid {

    /**
     * Returns true only when both addresses are present and each has a non-blank city code; it
     * stops at the first failure with a single toast.
     */
    public boolean get(MapsAddressBean originMapsAddressBean, MapsAddressBean destMapsAddressBean, Context mContext) {
        if (originMapsAddressBean == null) {
            GetToastUtil.getToads(mContext, "请选择有效出发地");
            return false;
        }
        if (destMapsAddressBean == null) {
            GetToastUtil.getToads(mContext, "请选择有效目的地");
            return false;
        }
        // getAddressNameBean must not return null here, or this line throws before any toast is
        // shown.
        if (originMapsAddressBean.getAddressNameBean().getCityCode() == null || StringUtils.isBlank(originMapsAddressBean.getAddressNameBean().getCityCode())) {
            GetToastUtil.getToads(mContext, "请选择有效出发地");
            return false;
        }

        // The destination check mirrors the origin check, so a bad destination shows the
        // destination message.
        if (destMapsAddressBean.getAddressNameBean().getCityCode() == null || StringUtils.isBlank(destMapsAddressBean.getAddressNameBean().getCityCode())) {
            GetToastUtil.getToads(mContext, "请选择有效目的地");
            return false;
        }

        return true;
    }
}
