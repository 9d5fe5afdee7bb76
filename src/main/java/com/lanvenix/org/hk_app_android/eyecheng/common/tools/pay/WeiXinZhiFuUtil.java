/*
 * Copies the signed pay fields from the old SDK's request type into the open SDK's type, registers
 * the app id and sends the request, all in the constructor, so creating the object starts the
 * payment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.WechatPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: 把服务器签好的支付参数交给微信客户端; 支付结果由微信回调页面广播给支付页面.
 * 没有微信客户端时发送失败, 订单保持未支付
 */
public class WeiXinZhiFuUtil {

    public WeiXinZhiFuUtil(WechatPayBean wechatPayBean, com.tencent.mm.sdk.modelpay.PayReq payReq) {
        PayReq req = new PayReq();
        req.appId = payReq.appId;
        req.partnerId = payReq.partnerId;
        req.prepayId = payReq.prepayId;
        req.packageValue = payReq.packageValue;
        req.nonceStr = payReq.nonceStr;
        req.timeStamp = payReq.timeStamp;
        req.sign = payReq.sign;
        IWXAPI api = WXAPIFactory.createWXAPI(wechatPayBean.getActivity(), req.appId);
        api.registerApp(req.appId);
        // A false return only shows a toast; a true return means the request was handed over, not
        // that the payment succeeded.
        if (!api.sendReq(req)) {
            GetToastUtil.getToads(wechatPayBean.getActivity(), "支付未完成");
        }
    }
}
