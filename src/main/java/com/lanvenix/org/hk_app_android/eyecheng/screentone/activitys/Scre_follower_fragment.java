/*
 * Shows a list of tracked orders, and when one is selected it draws that order on a Baidu map.
 * init centres the map and connects pull-down to initList. initList loads the rows and installs an
 * adapter whose selection callback parses the row's position and calls setMark. setMark fetches
 * the order's address details and passes them to getLatlng, which places the sender and receiver
 * markers and, when a vehicle position exists, plans a route from it to the receiver. The map in
 * baiduMap is shared by all these steps and by the marker click listener, so init must run before
 * any of them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.BaiDuMapDao;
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

public class Scre_follower_fragment extends Fragment {

    PullRefreshView pullRefreshView;
    MapView mv_follower;

    Cons_follower_adapter cons_follower_adapter;

    int page = 1;
    /**
     * Rows shown by the adapter. The same list instance is handed to every adapter built in
     * initList, and the selection callback reads positions and order ids from it by index.
     */
    List<FollowerItemBean> followerItemBeen = new ArrayList<>();

    /**
     * Null until init runs. Every later drawing step and mMarkerlis use it, so nothing may draw
     * before init.
     */
    BaiduMap baiduMap = null;

    protected void init() {
        // The map is taken first because the listener registered at the end of init and all later
        // marker and route drawing go through baiduMap.
        baiduMap = mv_follower.getMap();
        // The map opens on a fixed centre at zoom level 15 before any order is selected.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(new LatLng(20.028391, 110.311741)).zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
        pullRefreshView.audoRefresh();
        // Only pull-down is handled. UpLoading is empty, so this screen never asks initList for a
        // further page.
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pullRefreshView.setStatusStart();
                initList(true);
            }

            @Override
            public void UpLoading() {
            }
        });
        baiduMap.setOnMarkerClickListener(mMarkerlis);
    }

    /**
     * A refresh resets page to 1 and empties the list once the request succeeds, so the list never
     * mixes old and new rows. The request sends only the selected menu id.
     */
    public void initList(boolean isRefresh){
        if (isRefresh){
            page=1;
        }else {
            page++;
        }
            Call<FollowerBean> call = GetService.getRestClient(FollowerDao.class).get_order_track(MyApplication.userBean.getSelectMenuId());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Returns without touching the UI when pullRefreshView is null by the time the
                // reply arrives.
                if (pullRefreshView == null) {
                    return;
                }
                FollowerBean bean = (FollowerBean) response.body();
                if (bean.getErrorCode() == 0) {
                    if (isRefresh) {
                        // Clearing happens only after a success code, so a failed refresh keeps
                        // the previous rows on screen.
                        followerItemBeen.clear();
                    }
                    if (bean.getData() != null) {
                        followerItemBeen.addAll(bean.getData());
                        pullRefreshView.setStatusData();
                    }
                    // A successful refresh whose data is null or empty leaves the list empty and
                    // shows the no-data message instead of the data state.
                    if (isRefresh) {
                        if (followerItemBeen.isEmpty()) {
                            pullRefreshView.setStatusNoData(GetConfig.genzong_list);
                        }
                    }
                } else {
                    // With an error code the old rows stay, and the adapter below is still rebuilt
                    // over them.
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
                // A new adapter is built and set on every reply, including error replies, so the
                // selection callback always reads the current followerItemBeen.
                cons_follower_adapter = new Cons_follower_adapter(getActivity(), followerItemBeen, new FollowerFunDao() {
                    @Override
                    public void select(int positon, int focusPosition) {
                        // Earlier markers, routes and info windows are cleared before the newly
                        // selected order is drawn.
                        baiduMap.clear();
                        LatLng latLng=null;
                        // Position index 0 is used as longitude and index 1 as latitude; for
                        // example ["113.5", "22.1"] gives LatLng(22.1, 113.5). A blank longitude
                        // leaves latLng null, and getLatlng then places the end markers but plans
                        // no route.
                        if (!StringUtils.isBlank(followerItemBeen.get(positon).getPosition().get(0))){
                            String wei=followerItemBeen.get(positon).getPosition().get(1);
                            String jing=followerItemBeen.get(positon).getPosition().get(0);
                            Double wei_ = Double.parseDouble(wei);
                            Double jing_ = Double.parseDouble(jing);
                            latLng = new LatLng(wei_,jing_);
                        }
                        // focusPosition picks one order id from the selected row's order list;
                        // that id is what setMark fetches.
                        setMark(latLng,followerItemBeen.get(positon).getOrders().get(focusPosition));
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
                // The retry in the error state reloads as a refresh, resetting page to 1.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }

    /**
     * Draws nothing itself: it fetches details for the order id and forwards the address block
     * together with the vehicle position, and getLatlng places the markers.
     */
    void setMark(final LatLng carlatLng, String id){
        Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class).get_order_info(id);
        // Unlike the list request, this call passes the activity and a progress message.
        new RestServiceImpl().post(getActivity(), "正在获取信息...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderInfoBean bean = (OrderInfoBean) response.body();
                if (bean.getErrorCode() ==0){
                    if (bean.getData()!=null){
                        // The address block is copied field by field into a bean so getLatlng
                        // works through getters; the floor fields are later appended to the
                        // addresses to form the marker text.
                        final JsonObject object = bean.getData().getAsJsonObject("address");
                        OrderDetailDataAddressBean addressBean=new OrderDetailDataAddressBean();
                        addressBean.setSender_name(StringUtils.optString(object, "sender_name"));
                        addressBean.setSender_address(StringUtils.optString(object, "sender_address"));
                        addressBean.setSender_phone(StringUtils.optString(object, "sender_phone"));
                        addressBean.setSender_address_floor(StringUtils.optString(object, "sender_address_floor"));
                        addressBean.setSender_longitude(StringUtils.optString(object, "sender_longitude"));
                        addressBean.setSender_latitude(StringUtils.optString(object, "sender_latitude"));
                        addressBean.setSender_province_name(StringUtils.optString(object, "sender_province_name"));
                        addressBean.setSender_city_name(StringUtils.optString(object, "sender_city_name"));
                        addressBean.setSender_region_name(StringUtils.optString(object, "sender_region_name"));

                        addressBean.setReceipt_name(StringUtils.optString(object, "receipt_name"));
                        addressBean.setReceipt_phone(StringUtils.optString(object, "receipt_phone"));
                        addressBean.setReceipt_province_name(StringUtils.optString(object, "receipt_province_name"));
                        addressBean.setReceipt_city_name(StringUtils.optString(object, "receipt_city_name"));
                        addressBean.setReceipt_region_name(StringUtils.optString(object, "receipt_region_name"));
                        addressBean.setReceipt_address(StringUtils.optString(object, "receipt_address"));
                        addressBean.setReceipt_address_floor(StringUtils.optString(object, "receipt_address_floor"));
                        addressBean.setReceipt_longitude(StringUtils.optString(object, "receipt_longitude"));
                        addressBean.setReceipt_latitude(StringUtils.optString(object, "receipt_latitude"));
                        getLatlng(carlatLng,addressBean);
                    }
                }else{
                    // On an error code only a toast appears; the map was already cleared in
                    // select, so it stays empty.
                    GetToastUtil.getToads(getContext(),bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A network failure also only toasts, leaving the cleared map without markers.
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Each end uses its stored coordinates when both values are present (for the sender, also
     * numeric). Otherwise its address is
     * geocoded. The sender is geocoded by city plus region plus address; the receiver by city plus
     * address only.
     */
    void getLatlng(final LatLng carlatLn, final OrderDetailDataAddressBean addressBean) {
        // The geocoding inputs are built up front but used only on the fallback paths below.
        MapAddressBean sMapBean = new MapAddressBean();
        sMapBean.setCity(addressBean.getSender_city_name());
        sMapBean.setAddress(addressBean.getSender_region_name() + addressBean.getSender_address());
        MapAddressBean eMapBean = new MapAddressBean();
        eMapBean.setCity(addressBean.getReceipt_city_name());
        eMapBean.setAddress(addressBean.getReceipt_address());
        final MapCodingUtil mapCodingUtil = new MapCodingUtil();

        // Null checks alone choose the stored-coordinate path. Values that are present but not
        // numeric throw NumberFormatException, and the catch falls back to geocoding.
        if (addressBean.getSender_longitude()!=null && addressBean.getSender_latitude()!=null){
            double wei;
            double jing;
            try {
              wei =Double.parseDouble(addressBean.getSender_latitude());
              jing =Double.parseDouble(addressBean.getSender_longitude());
              LatLng latLng=new LatLng(wei,jing);
              // The marker text is the sender address followed by the floor; mMarkerlis shows this
              // text when the marker is tapped.
              mapCodingUtil.setMark(baiduMap,latLng,R.drawable.ic_follower_send,addressBean.getSender_address()+addressBean.getSender_address_floor());
            } catch(NumberFormatException e){
                mapCodingUtil.getCoding(sMapBean, new BaiDuMapDao() {
                    @Override
                    public void getLocation(LatLng start) {
                        // A null geocoding result places no sender marker; the receiver is handled
                        // independently below either way.
                        if (start != null) {
                            mapCodingUtil.setMark(baiduMap, start, R.drawable.ic_follower_send, addressBean.getSender_address() + addressBean.getSender_address_floor());
                        }
                    }
                });
            }
        }else{
            mapCodingUtil.getCoding(sMapBean, new BaiDuMapDao() {
                @Override
                public void getLocation(LatLng start) {
                    if (start != null) {
                        mapCodingUtil.setMark(baiduMap, start, R.drawable.ic_follower_send, addressBean.getSender_address() + addressBean.getSender_address_floor());
                    }
                }
            });
        }

        // When both receiver values are set but one is not numeric, the method returns here,
        // leaving no receiver marker and no route. Geocoding is used only when a value is null.
        if (addressBean.getReceipt_longitude()!=null  && addressBean.getReceipt_latitude()!=null){
            double wei;
            double jing;
            try {
                wei =Double.parseDouble(addressBean.getReceipt_latitude());
                jing =Double.parseDouble(addressBean.getReceipt_longitude());
            } catch(NumberFormatException e){
                return;
            }
            LatLng latLng=new LatLng(wei,jing);
            mapCodingUtil.setMark(baiduMap,latLng,R.drawable.ic_follower_get,addressBean.getReceipt_address()+addressBean.getReceipt_address_floor());
            // A route is planned only when a vehicle position exists. The car marker is placed in
            // the callback with the text that setGuiHua returns, so it appears only after planning
            // answers.
            if (carlatLn!=null){
                List<PlanNode> planNodes_gz = new ArrayList<>();
                planNodes_gz.add(PlanNode.withLocation(carlatLn));
                planNodes_gz.add(PlanNode.withLocation(latLng));
                mapCodingUtil.setGuiHua(planNodes_gz, getActivity(), baiduMap, new BaseDao() {
                    @Override
                    public void get(String txt) {
                        mapCodingUtil.setMark(baiduMap, carlatLn, R.drawable.ic_follower_car, txt);
                    }
                });
            }
        }else{
            // On the geocoded path, route planning sits inside the callback because end exists
            // only once geocoding replies. A null result places no receiver marker and plans no
            // route.
            mapCodingUtil.getCoding(eMapBean, new BaiDuMapDao() {
                @Override
                public void getLocation(LatLng end) {
                    if (end != null) {
                        mapCodingUtil.setMark(baiduMap, end, R.drawable.ic_follower_get, addressBean.getReceipt_address() + addressBean.getReceipt_address_floor());
                        if (carlatLn!=null){
                            List<PlanNode> planNodes_gz = new ArrayList<>();
                            planNodes_gz.add(PlanNode.withLocation(carlatLn));
                            planNodes_gz.add(PlanNode.withLocation(end));
                            mapCodingUtil.setGuiHua(planNodes_gz, getActivity(), baiduMap, new BaseDao() {
                                @Override
                                public void get(String txt) {
                                    mapCodingUtil.setMark(baiduMap, carlatLn, R.drawable.ic_follower_car, txt);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a tappable text bubble above any marker clicked on baiduMap; it is registered in init.
     */
    BaiduMap.OnMarkerClickListener mMarkerlis = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // The bubble text is read from the marker's extra info under the key "marker".
            String txt = (String) marker.getExtraInfo().get("marker");

            TextView btn = new TextView(getActivity().getApplicationContext());
            btn.setBackgroundResource(R.drawable.ll_yuanjiao);
            btn.setTextColor(getResources().getColor(R.color.zishousuobeijng));
            btn.setPadding(30,20,30,50);

            btn.setText(txt);

            LatLng ll = marker.getPosition();
            // The marker's position goes through the projection into screen pixels, is raised by
            // 50 px, and is converted back; the InfoWindow's -50 offset then lifts the bubble
            // further above the icon.
            android.graphics.Point p = baiduMap.getProjection().toScreenLocation(ll);
            p.y -= 50;
            LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);

            InfoWindow mInfoWindow = new InfoWindow(btn, llInfo, -50);
            // Tapping the bubble hides it again.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baiduMap.hideInfoWindow();
                }
            });
            baiduMap.showInfoWindow(mInfoWindow);
            // Returning true consumes the click.
            return true;
        }
    };
}
