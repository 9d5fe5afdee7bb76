/*
 * Exposes four methods to page JavaScript through @JavascriptInterface: signed login info, toasts,
 * and launching the contact list or the address-selection map for a result. The launch methods
 * need setActivity to have been called first.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;

public class WebJsInterface {

	/**
	 * Secret appended after a "|" when signing the uid in getLoginInfo.
	 */
	private static final String key = "YOUR_SIGN_KEY";

	private Activity mActivity;

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	@JavascriptInterface
	public String getLoginInfo() {
		if(MyApplication.userBean!=null){
			String uid = MyApplication.userBean.getUid();
			// For uid "42" this hashes "42|" followed by key and returns "42&" plus that digest;
			// with no user it returns null.
			String md5 = MD5Util.getMD5String(uid + "|" + key);
			return uid + "&" + md5;
		}else{
			return null;
		}
	}
	//提示框
	@JavascriptInterface
	public void showToast(String msg){
		// Uses the application context, so toasts work without setActivity.
		GetToastUtil.getToads(MyApplication.applicationContext,msg);
	}

	//跳转到地址薄
	@JavascriptInterface
	public void navToAddressList(){
		// The result returns to mActivity's onActivityResult under code 100, with extra type
		// "exchange"; navToMap uses code 200.
		ContactListActivity_
				.intent(mActivity)
				.extra("type", "exchange")
				.startForResult(100);
	}
	//跳转到地图
	@JavascriptInterface
	public void navToMap(){
		CommSelectAddressWebViewActivity_
				.intent(mActivity)
				.startForResult(200);
	}
}
