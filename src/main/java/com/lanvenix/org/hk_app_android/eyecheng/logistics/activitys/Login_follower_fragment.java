/*
 * Lists tracked vehicles in a pull-to-refresh view and, when one of a vehicle's orders is picked,
 * plots that order's sender, receiver and vehicle on a Baidu map. init expects mv_follower and
 * pullRefreshView to be set already; it centers the map, starts an automatic refresh and routes
 * pull-down to initList(true). initList fetches the track list for the user's selected menu id,
 * fills followerItemBeen and rebuilds the adapter, whose selection callback clears the map and
 * calls setMark. setMark fetches the order details and passes the parsed address to getLatlng,
 * which places the markers and, when the vehicle position is known, plans a route from the vehicle
 * to the receiver.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.BaseDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.MapCodingUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_follower_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower.FollowerBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower.FollowerItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderDetailDataAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FollowerDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.FollowerFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Login_follower_fragment extends Fragment {

    /**
     * Map whose BaiduMap is taken in init; every marker, info window and route below is drawn on
     * that map.
     */
    MapView mv_follower;
    PullRefreshView pullRefreshView;
    /**
     * Stays null until init runs, so the marker listener and the adapter callbacks depend on init
     * having run first.
     */
    BaiduMap baiduMap = null;
    /**
     * Only changed by initList: reset to 1 on refresh, otherwise incremented; no request reads it.
     */
    int page = 1;
    /**
     * Shared between the response handler, which clears and refills it, and the adapter callback,
     * which reads entries by index, so the adapter always sees the current contents.
     */
    List<FollowerItemBean> followerItemBeen = new ArrayList<>();
    Cons_follower_adapter cons_follower_adapter;
    protected void init() {
        baiduMap = mv_follower.getMap();
        // Fixed start view at zoom 15, shown before any data arrives.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(20.028391, 110.311741))   //中心点
                .zoom(15)                   //缩放比例
                .build()));
        // Starts a refresh at once, which leads to DownRefresh and so to initList(true).
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                initList(true);
            }

            // Pull-up loading does nothing, so initList(false) is never reached from this view.
            @Override
            public void UpLoading() {

            }
        });
        //处理百度点击事件
        baiduMap.setOnMarkerClickListener(mMarkerlis);
    }

    /**
     * Shows the marker's "marker" extra text in a rounded popup just above the marker; the cast
     * assumes every clicked marker carries a String under that key.
     */
    BaiduMap.OnMarkerClickListener mMarkerlis = marker -> {
        String markerInfo = (String) marker.getExtraInfo().get("marker");
        TextView textView = new TextView(getActivity().getApplicationContext());
        textView.setBackgroundResource(R.drawable.ll_yuanjiao);
        textView.setTextColor(getResources().getColor(R.color.zishousuobeijng));
        textView.setPadding(30, 20, 30, 50);
        String textinfo = markerInfo;
        textView.setText(textinfo);
        LatLng ll = marker.getPosition();
        //将marker所在的经纬度的信息转化成屏幕上的坐标
        Point p = baiduMap.getProjection().toScreenLocation(ll);
        // Screen y grows downward, so subtracting 50 moves the anchor up; a marker drawn at screen
        // (200, 400) gets its window anchored at (200, 350), converted back to a map position,
        // with a further -50 y offset passed to InfoWindow.
        p.y -= 50;
        LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
        //在点击事件中创建InfoWindow弹出View（需要一个Button或者View。处理method等事件）
        InfoWindow mInfoWindow = new InfoWindow(textView, llInfo, -50);
        // Tapping the popup text closes it again.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baiduMap.hideInfoWindow();
            }
        });
        //显示此infoWindow
        baiduMap.showInfoWindow(mInfoWindow);
        // Returning true marks the click as handled by this listener.
        return true;
    };

    /**
     * true resets to page 1, shows the loading state and clears the list once the request
     * succeeds; false only advances the page counter. The request below does not send the page, so
     * both cases fetch the same data for the selected menu id.
     */
    public void initList(boolean b){
        if (b){
            page = 1;
            pullRefreshView.setStatusStart();
        }else{
            page = page + 1;
        }
        //请求网络
        Call<FollowerBean> call = GetService.getRestClient(FollowerDao.class).get_order_track(MyApplication.userBean.getSelectMenuId());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // A null pullRefreshView means there is no view to update, so a late response is
                // dropped.
                if (pullRefreshView == null) {
                    return;
                }
                FollowerBean followerBean = (FollowerBean) response.body();
                // An error code of 0 means success; any other code only shows the server message,
                // and the list keeps its old contents.
                if (followerBean.getErrorCode()==0){
                    // The list is cleared only once the request has succeeded, so a failed refresh
                    // leaves the previous rows in place.
                    if (b){
                        //清空
                        followerItemBeen.clear();
                    }
                    if (followerBean.getData() != null){
                        followerItemBeen.addAll(followerBean.getData());
                        // The data status is set only when the response carries data; a refresh
                        // that ends with an empty list switches to the no-data status just below.
                        pullRefreshView.setStatusData();
                    }
                    if (b){
                        if (followerItemBeen.isEmpty()){
                            pullRefreshView.setStatusNoData(GetConfig.genzong_list);
                        }
                    }
                }else{
                    GetToastUtil.getToads(getContext(),followerBean.getMessage());
                }
                // The adapter is rebuilt on every response, error responses included, and always
                // wraps the same followerItemBeen list.
                cons_follower_adapter = new Cons_follower_adapter(getActivity(), followerItemBeen, new FollowerFunDao() {
                    @Override
                    public void select(int i, int z) {
                        //清除地图
                        baiduMap.clear();
                        //显示车的位置
                        LatLng latLng = null;
                        // Position holds longitude at index 0 and latitude at index 1; a blank
                        // longitude leaves latLng null, which later skips route planning and the
                        // vehicle marker.
                        if (!StringUtils.isBlank(followerItemBeen.get(i).getPosition().get(0))){
                            String lat = followerItemBeen.get(i).getPosition().get(1);
                            String lng = followerItemBeen.get(i).getPosition().get(0);
                            Double latitude = Double.parseDouble(lat);
                            Double longitude = Double.parseDouble(lng);
                             latLng = new LatLng(latitude, longitude);
                        }
                        // z picks one order id from the selected vehicle's orders; that id drives
                        // the order-detail request.
                        setMark(latLng,followerItemBeen.get(i).getOrders().get(z));
                    }
                });
                pullRefreshView.getListView().setAdapter(cons_follower_adapter);
                cons_follower_adapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (pullRefreshView == null) {
                    return;
                }
                // On a network failure, the error status's retry action reruns a full refresh.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }

    void setMark(LatLng carlatLn,String orderID) {
        // The request shows a progress message while it loads; each selection sends a new request,
        // and the map was already cleared before it.
        Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class).get_order_info(orderID);
        new RestServiceImpl().post(getActivity(), "正在获取信息...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) response.body();
                if (orderInfoBean.getErrorCode() == 0){
                    if (orderInfoBean.getData() != null){
                        //处理地址
                        JsonObject address = orderInfoBean.getData().getAsJsonObject("address");
                        OrderDetailDataAddressBean addressInfo = new OrderDetailDataAddressBean();
                        // Each key is read as a string; a missing or null key gives null.
                        addressInfo.setSender_name(StringUtils.optString(address, "sender_name"));
                        addressInfo.setSender_address(StringUtils.optString(address, "sender_address"));
                        addressInfo.setSender_phone(StringUtils.optString(address, "sender_phone"));
                        addressInfo.setSender_address_floor(StringUtils.optString(address, "sender_address_floor"));
                        addressInfo.setSender_longitude(StringUtils.optString(address, "sender_longitude"));
                        addressInfo.setSender_latitude(StringUtils.optString(address, "sender_latitude"));
                        addressInfo.setSender_province_name(StringUtils.optString(address, "sender_province_name"));
                        addressInfo.setSender_city_name(StringUtils.optString(address, "sender_city_name"));
                        addressInfo.setSender_region_name(StringUtils.optString(address, "sender_region_name"));

                        addressInfo.setReceipt_name(StringUtils.optString(address, "receipt_name"));
                        addressInfo.setReceipt_phone(StringUtils.optString(address, "receipt_phone"));
                        addressInfo.setReceipt_province_name(StringUtils.optString(address, "receipt_province_name"));
                        addressInfo.setReceipt_city_name(StringUtils.optString(address, "receipt_city_name"));
                        addressInfo.setReceipt_region_name(StringUtils.optString(address, "receipt_region_name"));
                        addressInfo.setReceipt_address(StringUtils.optString(address, "receipt_address"));
                        addressInfo.setReceipt_address_floor(StringUtils.optString(address, "receipt_address_floor"));
                        addressInfo.setReceipt_longitude(StringUtils.optString(address, "receipt_longitude"));
                        addressInfo.setReceipt_latitude(StringUtils.optString(address, "receipt_latitude"));

                        // Runs only on success with non-null data; otherwise nothing is drawn, and
                        // the map stays cleared from the selection.
                        getLatlng(carlatLn,addressInfo);
                    }
                }else{
                    GetToastUtil.getToads(getContext(),orderInfoBean.getMessage());

                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // Failures only show the throwable's message; the map stays as it was.
                GetToastUtil.getToads(getContext(),t.getMessage());
            }
        });
    }


    /**
     * 根据地址在地图上标记发货、收货位置，有车辆位置时规划路线
     */
    void getLatlng(LatLng carlatLn, OrderDetailDataAddressBean bean) {
        MapAddressBean address = new MapAddressBean();
        address.setCity(bean.getSender_city_name());
        // The sender geocoding address joins region and street, while the receiver's below uses
        // the street alone.
        address.setAddress(bean.getSender_region_name() + bean.getSender_address());
        MapAddressBean address1 = new MapAddressBean();
        address1.setCity(bean.getReceipt_city_name());
        address1.setAddress(bean.getReceipt_address());
        MapCodingUtil mapCodingUtil = new MapCodingUtil();
        // Stored coordinates take priority. Geocoding runs asynchronously when either one is null
        // (or, for the sender, unparseable), and a null result places no marker.
        LatLng sendLatLng = null;
        if ((bean.getSender_longitude()!=null) && (bean.getSender_latitude()!=null)){
            try {
                double lat = Double.parseDouble(bean.getSender_latitude());
                double lng = Double.parseDouble(bean.getSender_longitude());
                sendLatLng = new LatLng(lat, lng);
            }catch (NumberFormatException e){
                // An unparseable sender coordinate falls back to geocoding the sender address.
            }
        }
        if (sendLatLng != null){
            mapCodingUtil.setMark(baiduMap, sendLatLng, R.drawable.ic_follower_send, bean.getSender_address() + bean.getSender_address_floor());
        }else{
            mapCodingUtil.getCoding(address, lng -> {
                if (lng != null) {
                    mapCodingUtil.setMark(baiduMap, lng,R.drawable.ic_follower_send, bean.getSender_address() + bean.getSender_address_floor());
                }
            });
        }
        // The receiver side differs from the sender: when both coordinates are present but fail to
        // parse, the method returns with no receiver marker, no geocoding and no route, though the
        // sender marker or its pending geocode is unaffected.
        if ((bean.getReceipt_longitude()!=null) && (bean.getReceipt_latitude()!=null)){
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(bean.getReceipt_latitude());
                lng = Double.parseDouble(bean.getReceipt_longitude());
            }catch (NumberFormatException e){
                return;
            }
            LatLng fromLatlng = new LatLng(lat, lng);
            mapCodingUtil.setMark(baiduMap, fromLatlng, R.drawable.ic_follower_get, bean.getReceipt_address() + bean.getReceipt_address_floor());
            // Without a vehicle position the receiver marker is drawn but no route is planned.
            if (carlatLn==null){
                return;
            }
            // The route runs from the vehicle (first node) to the receiver (second node).
            List<PlanNode> planNodeList = new ArrayList<>();
            planNodeList.add(PlanNode.withLocation(carlatLn));
            planNodeList.add(PlanNode.withLocation(fromLatlng));
            // The string passed back by the route planner becomes the vehicle marker's label, so
            // the vehicle marker appears only once planning calls back.
            mapCodingUtil.setGuiHua(planNodeList, getActivity(), baiduMap, s -> {
                mapCodingUtil.setMark(baiduMap, carlatLn, R.drawable.ic_follower_car,s);
                //重新设置车的位置
            });
        }else{
            // Geocoding path for the receiver: the same marker and route steps run inside the
            // callback, and only when a position comes back.
            mapCodingUtil.getCoding(address1, lng -> {
                if (lng != null) {
                    mapCodingUtil.setMark(baiduMap, lng,R.drawable.ic_follower_get, bean.getReceipt_address() + bean.getReceipt_address_floor());
                    if (carlatLn==null){
                        return;
                    }
                    List<PlanNode> planNodeList = new ArrayList<>();
                    planNodeList.add(PlanNode.withLocation(carlatLn));
                    planNodeList.add(PlanNode.withLocation(lng));
                    mapCodingUtil.setGuiHua(planNodeList, getActivity(), baiduMap, new BaseDao() {
                        @Override
                        public void get(String s) {
                            mapCodingUtil.setMark(baiduMap, carlatLn, R.drawable.ic_follower_car,s);
                            //重新设置车的位置
                        }
                    });
                }
            });
        }
    }
}
