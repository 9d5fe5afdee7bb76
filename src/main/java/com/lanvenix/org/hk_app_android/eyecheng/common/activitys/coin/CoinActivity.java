/*
 * Hosts the coin page from GetApiUrl.COIN_INDEX in a JsBridge BridgeWebView and gives the page
 * native features. The page calls the registered handlers navToAddressList and navToMap, which
 * open native pickers for a result. onActivityResult turns the picked item into a ContactBean,
 * serialises it with Gson, and hands it back by running setReceiptInfo or setAddress on the page.
 * The getLoginInfo handler returns the user id with an MD5 signature. Back, from the title bar or
 * the hardware key, walks back through web history before the activity closes.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.coin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.ContactBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_comm_web_view)
public class CoinActivity extends BaseActivity {

    @ViewById
    BridgeWebView wv_webview;
    @ViewById
    TextView title;
    @ViewById
    TitleView title_view;
    @ViewById
    RelativeLayout rl_load_error;

    String webUrl = GetApiUrl.COIN_INDEX;
    /**
     * Appended to the uid after "|" before hashing; CoinJsInterface holds the same value and
     * builds the same signed string.
     */
    private final static String key = "SIGN_KEY_PLACEHOLDER";

    /**
     * CoinJsInterface launches the same pickers with the literal codes 100 and 200, which match
     * these constants.
     */
    private final static int REQUEST_CODE_CONTACT_LIST = 100;
    private final static int REQUEST_CODE_SELECT_ADDRESS = 200;

    @AfterViews
    void init() {
        // 获取webview的设置
        WebSettings settings = wv_webview.getSettings();
        // Both the bridge handlers and the javascript: URLs run in onActivityResult depend on
        // JavaScript being enabled.
        settings.setJavaScriptEnabled(true);
        // 为了让webView能够根据图面的屏幕大小来调整图片适应webView的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Always loads from the network, so the page never shows cached content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        // 下载功能
        wv_webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are not saved in-app; the URL is handed to whichever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

        wv_webview.loadUrl(webUrl);

        // 去联系人列表
        wv_webview.registerHandler("navToAddressList", (data, function) -> {
            // The "exchange" type tells the contact list which mode to open in; the picked contact
            // comes back under REQUEST_CODE_CONTACT_LIST.
            ContactListActivity_.intent(this).extra("type", "exchange").startForResult(REQUEST_CODE_CONTACT_LIST);
        });

        // 去地图选择
        wv_webview.registerHandler("navToMap", (data, function) -> {
            CommSelectAddressWebViewActivity_.intent(this).startForResult(REQUEST_CODE_SELECT_ADDRESS);
        });

        // 获取登录信息
        wv_webview.registerHandler("getLoginInfo", (data, function) -> {
            // With no logged-in user the callback is never invoked, so the page gets no reply.
            // Otherwise, for uid 42 the text "42|key" is hashed and the page receives
            // {"userId":"42&<hash>"}.
            if (MyApplication.userBean != null) {
                String uid = MyApplication.userBean.getUid();
                String md5 = MD5Util.getMD5String(uid + "|" + key);
                JsonObject obj = new JsonObject();
                obj.addProperty("userId", uid + "&" + md5);
                function.onCallBack(obj.toString());
            }
        });

        wv_webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                // Mirrors the page's title into the native title bar.
                title.setText(t);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                // The key listener consumes every key, including back, so the alert can be closed
                // only with its OK button.
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                b.setCancelable(false);
                b.create().show();
                // The result is confirmed right away, so page script continues without waiting for
                // the user to close the dialog. Returning true stops the WebView from showing its
                // own alert.
                result.confirm();
                return true;
            }

        });

        // The title bar's back button steps back through web history first and closes the activity
        // only when no history remains.
        title_view.setOnBackClickListener(() -> {

            if (wv_webview.canGoBack()) {

                wv_webview.goBack();

            } else {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CONTACT_LIST: {
                if (resultCode == RESULT_OK) {
                    AddressItemBean addressItemBean = (AddressItemBean) data.getSerializableExtra("addressbean");
                    ContactBean contactBean = new ContactBean();
                    contactBean.setName(addressItemBean.getName());
                    contactBean.setMobile(addressItemBean.getPhone());
                    // City, region and street are joined with no separator, so "A", "B" and "C"
                    // become "ABC".
                    contactBean.setAddress(addressItemBean.getCity_name() + addressItemBean.getRegion_name() + addressItemBean.getAddress());
                    contactBean.setAddressDetail(StringUtils.isBlankReturn(addressItemBean.getAddress_detail()));
                    String json = new Gson().toJson(contactBean);
                    // The JSON is inserted as a JavaScript object literal. The if-guard skips the
                    // call when the page does not define setReceiptInfo.
                    wv_webview.loadUrl("javascript:if(window.setReceiptInfo){window.setReceiptInfo(" + json + ")}");
                }
                break;
            }
            case REQUEST_CODE_SELECT_ADDRESS: {
                // The map picker reports success with result code 10, not RESULT_OK; only the
                // address field of the bean is filled.
                if (resultCode == 10) {
                    MapsAddressBean mapsAddressBean = (MapsAddressBean) data.getSerializableExtra("info");
                    AddressNameBean addressNameBean = mapsAddressBean.getAddressNameBean();
                    ContactBean contactBean = new ContactBean();
                    contactBean.setAddress(addressNameBean.getCity() + addressNameBean.getRegion() + mapsAddressBean.getName());
                    String json = new Gson().toJson(contactBean);
                    wv_webview.loadUrl("javascript:if(window.setAddress){window.setAddress(" + json + ")}");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it goes back in web history if it can, and otherwise
        // calls onBackPressed. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {
            wv_webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
