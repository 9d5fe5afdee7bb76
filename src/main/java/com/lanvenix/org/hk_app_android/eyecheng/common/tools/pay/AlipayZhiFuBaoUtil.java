/*
 * Performs no payment: it only shows a 支付未完成 toast on the bean's activity, and none of the bean's
 * other fields are read.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.AliPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

/**
 * 支付宝支付. 本应用没有接入支付宝客户端, 没有支付结果返回: 订单保持未支付, 提示用户支付未完成
 */
public class AlipayZhiFuBaoUtil {

    public static void pay(AliPayBean aliPayBean) {
        GetToastUtil.getToads(aliPayBean.getActivity(), "支付未完成");
    }
}
