package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the old WeChat SDK's pay request (not the real library): only the order fields the
 * app fills in. Billing: nothing here sends it or pays; the app's pay utility decides what happens.
 */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
