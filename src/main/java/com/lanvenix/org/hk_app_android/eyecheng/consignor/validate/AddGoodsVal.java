/*
 * Checks a GoodsBean in a fixed order: sender name, receipt name, goods type name, then goods
 * weight. The first blank field shows its own toast through the given context, and get returns
 * false. True means all four are filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.validate;

import android.content.Context;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;

public class AddGoodsVal {

    /**
     * Stops at the first failing check, so at most one toast appears per call. bean must be
     * non-null because its getters are called directly.
     */
    public boolean get(GoodsBean bean, Context context) {
        if (StringUtils.isBlank(bean.getSender_name())) {
            GetToastUtil.getToads(context, "请选择发货地址");
            return false;
        }
        if (StringUtils.isBlank(bean.getReceipt_name())) {
            GetToastUtil.getToads(context, "请选择收货地址");
            return false;
        }
        if (StringUtils.isBlank(bean.getGoods_type_name())) {
            GetToastUtil.getToads(context, "请选择货物种类");
            return false;
        }
        if (StringUtils.isBlank(bean.getGoods_weight())) {
            GetToastUtil.getToads(context, "请选择数量");
            return false;
        }
        return true;
    }
}
