/*
 * Hosts a map page in a BridgeWebView and answers its JavaScript calls with data from the REST
 * services. init() configures the WebView, routes JavaScript alerts to a native dialog and loads
 * the tracking page with a POST. It then registers three handlers by name: trackOrderList returns
 * the tracked orders as a JSON array, getOrderDetail returns only the address part of one order as
 * a JSON object, and contactUser passes a string from the page to GetDialogUtil.tel.
 * bridge_web_view must be assigned before init() runs, because init() uses it from its first
 * statement.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower.FollowerBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower.FollowerItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderDetailDataAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FollowerDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 跟踪
 */
public class LgstOrderTrackFragmentWebView extends Fragment {

    BridgeWebView bridge_web_view;

    /**
     * Holds the last tracked-order list. Each successful trackOrderList reply replaces its
     * contents before they are serialized for the page.
     */
    List<FollowerItemBean> followerItemBeen = new ArrayList<>();

    void init() {
        // The page address is GetApiUrl.MAP_URL plus a fixed path; postUrl below loads it.
        String url = GetApiUrl.MAP_URL + "/map/eyecheng/tracking_cargo";
        WebSettings webSettings = bridge_web_view.getSettings();
        webSettings.setDomStorageEnabled(true);//开启DOM storage API
        webSettings.setDatabaseEnabled(true);//开启数据库的接口
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false); //Maybe you dont need this rule
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);//开启JavaScript
        // A wide viewport with overview mode lays the page out at its own width and then scales it
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Built-in zoom is turned on above, so pinch zoom still works; this call only hides the
        // on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        // This call replaces the LOAD_CACHE_ELSE_NETWORK mode set on the line before, so content
        // is always loaded from the network and never read from the cache.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false); //不允许访问文件


        // Messages the page sends without a handler name go to DefaultHandler.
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

            // Shows the page's alert text in a native dialog instead of the WebView's own;
            // returning true marks the alert as handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(view.getContext());
                b.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                // Consuming every key, including back, together with setCancelable(false), leaves
                // the OK button as the only way to close the dialog.
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                b.setCancelable(false);
                b.create().show();
                // The JavaScript alert is confirmed right away, so the page keeps running while
                // the dialog is still on screen.
                result.confirm();
                return true;
            }
        });
        // Loads the page with a POST request that has no body.
        bridge_web_view.postUrl(url, null);

        //获取跟踪运单列表
        bridge_web_view.registerHandler("trackOrderList", (data, function) -> {
            // The data sent by the page is not used; the query takes the selected menu id of
            // MyApplication.userBean.
            FollowerDao dao = GetService.getRestClient(FollowerDao.class);
            Call<FollowerBean> call = dao.get_order_track(MyApplication.userBean.getSelectMenuId());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    FollowerBean bean = (FollowerBean) response.body();
                    if (bean.getErrorCode() == 0) {
                        // When the reply has no data list the page's callback is never called, so
                        // the page gets no answer.
                        if (bean.getData() != null) {
                            followerItemBeen.clear();
                            followerItemBeen.addAll(bean.getData());
                            Gson gson = new Gson();
                            String json = gson.toJson(followerItemBeen);
                            // The serialized list goes back through the bridge callback as a
                            // single JSON array string.
                            function.onCallBack(json);
                        }
                    } else {
                        GetToastUtil.getToads(LgstOrderTrackFragmentWebView.this.getContext(), bean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(LgstOrderTrackFragmentWebView.this.getContext(), t.getMessage());
                }
            });
        });

        //根据运单查看详情
        bridge_web_view.registerHandler("getOrderDetail", (data, function) -> {
            // The raw string from the page is used as the order id.
            String order_id = data;
            OrderInfoDao dao = GetService.getRestClient(OrderInfoDao.class);
            Call<OrderInfoBean> call = dao.get_order_info(order_id);
            // Unlike the list handler, this request passes the activity and a loading message to
            // RestServiceImpl.post.
            new RestServiceImpl().post(getActivity(), "正在获取信息...", call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    OrderInfoBean bean = (OrderInfoBean) response.body();
                    if (bean.getErrorCode() == 0) {
                        if (bean.getData() != null) {
                            // A missing address key, or a JSON null, leaves the field null.
                            JsonObject address = bean.getData().getAsJsonObject("address");
                            OrderDetailDataAddressBean addressBean = new OrderDetailDataAddressBean();
                            // Copies eighteen fields from the address object into the bean, nine
                            // for the sender and nine for the receipt; no other part of the order
                            // data is sent to the page.
                            addressBean.setSender_name(StringUtils.optString(address, "sender_name"));
                            addressBean.setSender_address(StringUtils.optString(address, "sender_address"));
                            addressBean.setSender_phone(StringUtils.optString(address, "sender_phone"));
                            addressBean.setSender_address_floor(StringUtils.optString(address, "sender_address_floor"));
                            addressBean.setSender_longitude(StringUtils.optString(address, "sender_longitude"));
                            addressBean.setSender_latitude(StringUtils.optString(address, "sender_latitude"));
                            addressBean.setSender_province_name(StringUtils.optString(address, "sender_province_name"));
                            addressBean.setSender_city_name(StringUtils.optString(address, "sender_city_name"));
                            addressBean.setSender_region_name(StringUtils.optString(address, "sender_region_name"));
                            addressBean.setReceipt_name(StringUtils.optString(address, "receipt_name"));
                            addressBean.setReceipt_phone(StringUtils.optString(address, "receipt_phone"));
                            addressBean.setReceipt_province_name(StringUtils.optString(address, "receipt_province_name"));
                            addressBean.setReceipt_city_name(StringUtils.optString(address, "receipt_city_name"));
                            addressBean.setReceipt_region_name(StringUtils.optString(address, "receipt_region_name"));
                            addressBean.setReceipt_address(StringUtils.optString(address, "receipt_address"));
                            addressBean.setReceipt_address_floor(StringUtils.optString(address, "receipt_address_floor"));
                            addressBean.setReceipt_longitude(StringUtils.optString(address, "receipt_longitude"));
                            addressBean.setReceipt_latitude(StringUtils.optString(address, "receipt_latitude"));

                            Gson gson = new Gson();
                            // Gson by default leaves null fields out, so fields missing from the
                            // address do not appear in the JSON.
                            String json = gson.toJson(addressBean);

                            function.onCallBack(json);
                        }
                    } else {
                        GetToastUtil.getToads(LgstOrderTrackFragmentWebView.this.getContext(), bean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(LgstOrderTrackFragmentWebView.this.getContext(), t.getMessage());
                }
            });
        });

        //联系用户
        bridge_web_view.registerHandler("contactUser", (data, function) -> {
            // The string from the page goes straight to GetDialogUtil.tel, and no reply is sent
            // back to the page.
            GetDialogUtil.tel(getActivity(), data);
        });

    }
}
