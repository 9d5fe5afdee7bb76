/*
 * Hosts a map page in a JavaScript-bridge web view and answers the page's requests with server
 * data. init configures the WebView, shows page alerts as native dialogs and loads the tracking
 * page by POST. It then registers three handlers the page can call. trackOrderList returns the
 * tracked orders as a JSON array, getOrderDetail returns one order's sender and receiver address
 * as a JSON object, and contactUser hands the page's data to the telephone dialog helper. A
 * handler replies only on success with non-null data; server errors and network failures become
 * toasts, and the page's callback is not called.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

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

public class ConsignorOrderTrackFragmentWebView extends Fragment {
    BridgeWebView bridge_web_view;
    /**
     * Holds only the latest trackOrderList result: it is cleared and refilled on each successful
     * reply before being serialized.
     */
    List<FollowerItemBean> followerItemBeen = new ArrayList<>();

    void init() {
        // The page address is the configured map base URL plus a fixed tracking path.
        String url = GetApiUrl.MAP_URL + "/map/eyecheng/tracking_cargo";
        WebSettings webSettings = bridge_web_view.getSettings();
        webSettings.setDomStorageEnabled(true);//开启DOM
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //js支持
        webSettings.setJavaScriptEnabled(true);
        //是否适应屏幕宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        // Handles bridge messages that match none of the handler names registered below.
        bridge_web_view.setDefaultHandler(new DefaultHandler());
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            //用原生对话框显示网页中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog cannot be cancelled, and its key listener consumes every key,
                // including back, so only the button closes it.
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton("确定", null);
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                b.setCancelable(false);
                b.create().show();
                // The alert is confirmed as soon as the dialog is shown, so page script resumes
                // without waiting for the user. Returning true stops the WebView from showing its
                // own alert.
                result.confirm();
                return true;
            }
        };
        bridge_web_view.setWebChromeClient(wvcc);

        bridge_web_view.postUrl(url, null);
        bridge_web_view.registerHandler("trackOrderList", (data, function) -> {
            // The request uses the selected menu id from the global user bean; the data sent by
            // the page is ignored.
            Call<FollowerBean> call = GetService.getRestClient(FollowerDao.class).get_order_track(MyApplication.userBean.getSelectMenuId());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    FollowerBean bean = (FollowerBean) response.body();
                    if (bean.getErrorCode() == 0) {
                        // A success with null data sends no reply, so the page's callback never
                        // fires.
                        if (bean.getData() != null) {
                            followerItemBeen.clear();
                            followerItemBeen.addAll(bean.getData());
                            // The followerItemBeen list, refilled from this response's data, is
                            // serialized and sent back.
                            String s = new Gson().toJson(followerItemBeen);
                            // Gson turns the list into a JSON array, one object per tracked order.
                            function.onCallBack(s);
                        }
                    } else {
                        GetToastUtil.getToads(getContext(), bean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getContext(), t.getMessage());
                }
            });
        });

        bridge_web_view.registerHandler("getOrderDetail", (data, function) -> {
            // The string the page sends is passed unchanged as the order id.
            Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class).get_order_info(data);
            new RestServiceImpl().post(getActivity(), "正在获取信息...", call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    OrderInfoBean bean = (OrderInfoBean) response.body();
                    if (bean.getErrorCode() == 0) {
                        if (bean.getData() != null) {
                            // An absent or null key in the address object is copied as null.
                            JsonObject address = bean.getData().getAsJsonObject("address");
                            // Only the address part of the order data is copied; every other field
                            // of the response is dropped. Coordinates are copied as strings.
                            OrderDetailDataAddressBean addressBean = new OrderDetailDataAddressBean();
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
                            // Gson leaves out null fields by default, so an address key missing
                            // from the response is absent from the JSON the page receives, not
                            // present as null.
                            function.onCallBack(gson.toJson(addressBean));
                        }
                    } else {
                        GetToastUtil.getToads(getContext(), bean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getContext(), t.getMessage());
                }
            });
        });

        bridge_web_view.registerHandler("contactUser", (data, function) -> {
            // The page's data is passed as-is to the telephone dialog helper, with no reply sent
            // back.
            GetDialogUtil.tel(getActivity(), data);
        });
    }


}
