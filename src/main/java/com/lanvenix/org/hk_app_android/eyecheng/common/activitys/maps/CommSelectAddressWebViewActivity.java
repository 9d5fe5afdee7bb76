/*
 * Lets the user pick an address on a web map page and returns it to the calling screen. init()
 * builds the map URL, seeding it with the last known coordinates when both are present, configures
 * the bridge web view, and registers a returnAddress handler that the page calls with the chosen
 * place as JSON. That handler turns the JSON into an address bean, sets it as the result and
 * closes the activity. The hardware back key first walks back through the web history before
 * leaving the screen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

// 选择地址页面
@EActivity(R.layout.act_bridge_web_view)
public class CommSelectAddressWebViewActivity extends BaseActivity {

    @ViewById
    BridgeWebView bridge_web_view;
    @ViewById
    TitleView title_view;

    @AfterViews
    void init() {
        PositionBean positionBean = PositionBean.getInstance();
        String url = GetApiUrl.MAP_URL + "/map/eyecheng/mobile_index";
        // Coordinates are added only when both are known, for example longitude=113.9 and
        // latitude=22.5 become a query string; otherwise the map page opens with no starting
        // position.
        if (positionBean.getLatitude() != null && positionBean.getLongitude() != null) {
            url += "?longitude=" + positionBean.getLongitude() + "&" + "latitude=" + positionBean.getLatitude();
        }
        WebSettings webSettings = bridge_web_view.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDisplayZoomControls(false); // 是否显示缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); // 设置布局方式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Of the two cache modes set in a row, this later one is the one in effect, so pages are
        // always loaded from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存模式
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 关键点---使webview可以自动打开window
        webSettings.setAllowFileAccess(true);// 允许访问文件
        bridge_web_view.setDefaultHandler(new DefaultHandler());
        bridge_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            /**
             * JS的alert()弹出框，其中的getContext()要为上下文Context(可理解Activity)
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Replaces the page's alert() with a native dialog that only its OK button can
                // close: the key listener consumes every key, including back, and cancelling is
                // turned off.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                builder.setOnKeyListener((dialog, keyCode, event) -> true);
                builder.setCancelable(false);
                builder.create().show();
                // The JS alert is confirmed at once, so the page's script continues without
                // waiting for the user to close the dialog.
                result.confirm();
                return true;
            }
        });
        // The title bar's back arrow leaves the screen directly, skipping the web history that the
        // back key walks through.
        title_view.findViewById(R.id.back).setOnClickListener(v -> super.onBackPressed());
        bridge_web_view.loadUrl(url);
        // The page sends the selected place as a JSON object; its fields are copied into the
        // result bean, with the code fields such as province and city stored beside their display
        // names.
        bridge_web_view.registerHandler("returnAddress", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            MapsAddressBean info = new MapsAddressBean();
            info.setName(jsonObject.getString("name"));
            info.setUid(jsonObject.getString("uid"));
            info.setAddress(jsonObject.getString("address"));
            info.setCity(jsonObject.getString("city"));
            info.setLongitude(jsonObject.getDouble("longitude"));
            info.setLatitude(jsonObject.getDouble("latitude"));
            AddressNameBean addressNameBean = new AddressNameBean();
            addressNameBean.setProvince(jsonObject.getString("province_name"));
            addressNameBean.setProvinceCode(jsonObject.getString("province"));
            addressNameBean.setCity(jsonObject.getString("city_name"));
            addressNameBean.setCityCode(jsonObject.getString("city"));
            addressNameBean.setRegion(jsonObject.getString("region_name"));
            addressNameBean.setRegionCode(jsonObject.getString("region"));
            addressNameBean.setStreet(jsonObject.getString("address"));
            info.setAddressNameBean(addressNameBean);
            // The result travels under the extra key "info" with result code 10, and the activity
            // finishes right away so only the first reported address is returned.
            Intent intent = new Intent();
            intent.putExtra("info", info);
            setResult(10, intent);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while the web view has history; only when there is
        // none does the key fall through to the normal handling that closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && bridge_web_view.canGoBack()) { // 点击了返回键并且可以返回上一个网页
            bridge_web_view.goBack(); // 返回上个网页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
