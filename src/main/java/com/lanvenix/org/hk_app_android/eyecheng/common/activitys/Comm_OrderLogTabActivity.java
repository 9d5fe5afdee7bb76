/*
 * Shows an order's status history and a driving route between its sender and receipt points, in
 * two switchable tabs. init reads the orderId extra, shows it, and calls initList, which fetches
 * the order log over REST; the reply fills status_logs for the list adapter and stores four
 * coordinates in fields. Clicking a tab header recolours both headers and swaps which panel is
 * visible. Opening the route tab builds an origin and destination from those fields and loads a
 * map page into the bridge WebView, so real coordinates reach the page only if initList's reply
 * has arrived and parsed first.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_orderLogTabAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderLogInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class Comm_OrderLogTabActivity extends FragmentActivity {

    /**
     * Header of the first tab: its text and underline are coloured bg_tab when selected and
     * darkgray otherwise, and selecting it shows ll_genzong.
     */
    @BindView(R.id.ll_genzong_tab)
    LinearLayout ll_genzong_tab;

    @BindView(R.id.tv_genzong_tab)
    TextView tv_genzong_tab;

    @BindView(R.id.view_genzong_tab)
    View view_genzong_tab;

    /**
     * Header of the second tab, styled the same way; selecting it shows ll_guiji and reloads the
     * route page.
     */
    @BindView(R.id.ll_guiji_tab)
    LinearLayout ll_guiji_tab;

    @BindView(R.id.tv_guiji_tab)
    TextView tv_guiji_tab;

    @BindView(R.id.view_guiji_tab)
    View view_guiji_tab;

    @BindView(R.id.bridge_web_view)
    BridgeWebView bridge_web_view;

    @BindView(R.id.ll_genzong)
    LinearLayout ll_genzong;

    @BindView(R.id.ll_guiji)
    LinearLayout ll_guiji;

    @BindView(R.id.tv_ordrtid)
    TextView tv_ordrtid;

    @BindView(R.id.lv_genzong)
    ListView lv_genzong;

    Comm_orderLogTabAdapter orderLogTabAdapter;
    /**
     * Rows for the list, each a map with keys "description" and "date". Rows are only ever
     * appended, never cleared, so each initList call adds the whole log again.
     */
    List<Map<String, String>> status_logs = new ArrayList<Map<String,String>>();
    String orderId = null;

    // 路线规划参数
    double senderLongitude;
    /**
     * These coordinate fields stay at 0.0 until initList parses the address object, and the route
     * tab reads them whenever it is opened.
     */
    double senderLatitude;
    double receiptLongitude;
    double receiptLatitude;

    /**
     * Must run after the views are bound, since it writes to tv_ordrtid; orderId is null if the
     * intent lacks the extra, and that null is passed on to the request.
     */
    void init(){
        orderId = getIntent().getStringExtra("orderId");
        tv_ordrtid.setText(orderId);
        initList();
    }


    public void initList() {
        Call<OrderLogInfoResultBean> call = GetService.getRestClient(OrderInfoDao.class).get_order_log(orderId);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderLogInfoResultBean orderLogInfoResultBean = (OrderLogInfoResultBean) response.body();
                // A non-zero errorCode shows the server message as a toast and leaves the list and
                // coordinates untouched.
                if (orderLogInfoResultBean.getErrorCode() == 0) {
                    if (orderLogInfoResultBean.getData() != null) {
                        JsonObject data = orderLogInfoResultBean.getData();
                        // A missing key, a non-array value or a non-numeric coordinate throws into
                        // the catch and skips the remaining steps. A failure in the coordinates
                        // keeps the list already shown, while a failure in statusLogs leaves the
                        // adapter unset.
                        try {
                            JsonArray asJsonArray = data.getAsJsonArray("statusLogs");
                            int orderLogSize = asJsonArray.size();
                            // Walks the array from its last element to its first, so with three
                            // logs at indices 0, 1 and 2 the list shows 2, 1, 0.
                            for (int i = orderLogSize-1; i >= 0; i--) {
                                Map<String, String> map = new HashMap<>();
                                JsonObject jsonObject = asJsonArray.get(i).getAsJsonObject();
                                String description = jsonObject.get("description").getAsString();
                                String dataTime = jsonObject.get("create_time").getAsString();

                                map.put("description",description);
                                map.put("date",dataTime);
                                status_logs.add(map);
                            }

                            // The adapter receives the full status_logs list and maps
                            // "description" to tv_mes and "date" to tv_date in each
                            // act_comm_item_order_log row.
                            orderLogTabAdapter = new Comm_orderLogTabAdapter(Comm_OrderLogTabActivity.this,status_logs, R.layout.act_comm_item_order_log,
                                    new String[]{"description", "date"}, new int[]{R.id.tv_mes, R.id.tv_date});
                            lv_genzong.setAdapter(orderLogTabAdapter);

                            // 地图路线规划参数
                            JsonObject address = data.getAsJsonObject("address");
                            // Coordinates arrive as JSON strings and are parsed to doubles, so a
                            // value such as "113.26" becomes 113.26.
                            senderLongitude = Double.parseDouble(address.get("sender_longitude").getAsString());
                            senderLatitude = Double.parseDouble(address.get("sender_latitude").getAsString());
                            receiptLongitude = Double.parseDouble(address.get("receipt_longitude").getAsString());
                            receiptLatitude = Double.parseDouble(address.get("receipt_latitude").getAsString());

                        } catch (Exception e) {
                        }
                    }

                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), orderLogInfoResultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }


    @OnClick({
            R.id.ll_genzong_tab,
            R.id.ll_guiji_tab,
    })
    void click(View view) {

        // Each branch colours the chosen header bg_tab and the other darkgray, then swaps panel
        // visibility; the two branches mirror each other.
        switch (view.getId()) {
            case R.id.ll_genzong_tab:
                tv_genzong_tab.setTextColor(getResources().getColor(R.color.bg_tab));
                view_genzong_tab.setBackgroundResource(R.color.bg_tab);

                tv_guiji_tab.setTextColor(getResources().getColor(R.color.darkgray));
                view_guiji_tab.setBackgroundResource(R.color.darkgray);

                ll_genzong.setVisibility(View.VISIBLE);
                ll_guiji.setVisibility(View.GONE);
                break;

            case R.id.ll_guiji_tab:
                tv_guiji_tab.setTextColor(getResources().getColor(R.color.bg_tab));
                view_guiji_tab.setBackgroundResource(R.color.bg_tab);

                tv_genzong_tab.setTextColor(getResources().getColor(R.color.darkgray));
                view_genzong_tab.setBackgroundResource(R.color.darkgray);

                ll_genzong.setVisibility(View.GONE);



                // The route is reloaded on every switch to this tab. With senderLongitude 113.2
                // and senderLatitude 23.1 the origin string is "113.2,23.1", longitude first;
                // fields that were never parsed give "0.0,0.0".
                loadDriveRote(senderLongitude + "," + senderLatitude, receiptLongitude + "," + receiptLatitude);

                ll_guiji.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 路线规划
    @SuppressLint("SetJavaScriptEnabled")
    private void loadDriveRote(String origin, String destination) {
        // Builds the route page address from MAP_URL, passing origin and destination as raw
        // "longitude,latitude" strings in the oriCoordinates and desCoordinates query values.
        String url = GetApiUrl.MAP_URL + "/map/eyecheng/route_planning?oriCoordinates=" + origin + "&desCoordinates=" + destination;
        // JavaScript and DOM storage are enabled for the page's script, and the page is fitted to
        // the screen with pinch zoom but no on-screen zoom buttons.
        WebSettings ws = bridge_web_view.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAllowContentAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        ws.setDisplayZoomControls(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Only the cache mode set last takes effect, so the page is loaded with LOAD_NO_CACHE.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);

        // Registers DefaultHandler as the bridge's fallback handler for messages from the page.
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

            // Replaces the page's alert() with a native dialog showing the alert message and a
            // single positive button.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                // The key listener consumes every key, including Back, and setCancelable(false)
                // blocks taps outside, so only the button closes the dialog.
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                b.setCancelable(false);
                b.create().show();

                // Confirming immediately lets the page's script continue without waiting for the
                // user to press the button.
                result.confirm();// 表明处理了结果
                return true;
            }
        });
        bridge_web_view.loadUrl(url);
    }

    /**
     * Callback type whose single method receives a Baidu driving route result.
     */
    public interface DriveRouteResult {
        void result(DrivingRouteResult routRs);
    }

}
