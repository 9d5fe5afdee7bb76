/*
 * Object whose @JavascriptInterface methods page script can call directly once it is added to a
 * WebView. It offers the same login signature and picker launches as CoinActivity's bridge
 * handlers, but returns values directly instead of through callbacks. setActivity must be called
 * before navToAddressList or navToMap, because they use mActivity as the launch context.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.coin;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;

public class CoinJsInterface {

    private static final String TAG = CoinJsInterface.class.getSimpleName();

    private final static String key = "SIGN_KEY_PLACEHOLDER";
    private Activity mActivity;

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public String getLoginInfo() {
        if (MyApplication.userBean != null) {
            String uid = MyApplication.userBean.getUid();
            String md5 = MD5Util.getMD5String(uid + "|" + key);
            // Returns "uid&md5", where the hash covers uid, "|" and the key; it returns null when
            // no user is logged in.
            return uid + "&" + md5;
        }
        return null;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        // Uses the application context, so toasts work even if no activity has been set.
        GetToastUtil.getToads(MyApplication.applicationContext, msg);
    }

    @JavascriptInterface
    public void navToAddressList() {
        // Codes 100 and 200 match CoinActivity's request constants, so the picker results arrive
        // in mActivity's onActivityResult.
        ContactListActivity_.intent(mActivity).extra("type", "exchange").startForResult(100);
    }

    @JavascriptInterface
    public void navToMap() {
        CommSelectAddressWebViewActivity_.intent(mActivity).startForResult(200);
    }

}
