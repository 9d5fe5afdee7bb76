/*
 * Shows a refreshable list of tracked items beside a Baidu map, and draws the map for one order
 * when the adapter reports a selection. init centres the map, wires pull-down to initList(true)
 * and registers the marker click listener. initList rebuilds the adapter over the shared
 * followerItemBeen list, and the adapter's select callback hands the vehicle position and an order
 * id to setMark. setMark fetches the order's addresses and passes them to getLatlng, which places
 * sender and receiver markers and may plan a route from the vehicle. Every drawing step goes
 * through the shared baiduMap field, which init must set first.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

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
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.FollowerFunDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.am_fragment_cons_follower)
public class Cons_follower_fragment extends Fragment {

    /**
     * Null until init assigns it from mv_follower; the select callback, getLatlng and the marker
     * listener all dereference it, so none of them may run before init.
     */
    BaiduMap baiduMap = null;

    @ViewById
    PullRefreshView pullRefreshView;

    @ViewById
    MapView mv_follower;

    /**
     * initList resets this to 1 on refresh and adds one otherwise.
     */
    int page = 1;

    Cons_follower_adapter cons_follower_adapter;
    /**
     * Rows shown in the list and also the source the select callback indexes by parentIndex, so it
     * must match what the adapter currently shows.
     */
    List<FollowerItemBean> followerItemBeen = new ArrayList<>();

    @AfterViews
    void init() {
        baiduMap = mv_follower.getMap();
        // Centres the map on a fixed point at zoom 15 before any order data arrives.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(20.028391, 110.311741)).zoom(15.0f).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Pull-down puts the view in its start state, then reloads from page 1 and
                // replaces the rows.
                pullRefreshView.setStatusStart();
                initList(true);
            }

            // Pull-up does nothing here, so rows change only through DownRefresh.
            @Override
            public void UpLoading() {
            }
        });
        // Marker taps go to mMarkerlis, which shows a bubble holding the marker's text.
        baiduMap.setOnMarkerClickListener(mMarkerlis);
    }

    /**
     * 初始化列表
     */
    public void initList(boolean is_Refresh) {
        // When is_Refresh is true, start over at page 1 and replace the rows once the request
        // succeeds. When it is false, keep the rows and move to the next page.
        if (is_Refresh) {
            page = 1;
        } else {
            page++;
        }
        // The request carries only the selected menu id from the user bean held by MyApplication.
        Call<FollowerBean> call = GetService.getRestClient(FollowerDao.class).get_order_track(MyApplication.userBean.getSelectMenuId());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Returns early when the view field is null, so a reply arriving without views
                // never touches the list.
                if (pullRefreshView == null) {
                    return;
                }
                FollowerBean bean = (FollowerBean) response.body();
                // An error code of 0 means success; any other value only shows the server message.
                if (bean.getErrorCode() == 0) {
                    if (is_Refresh) {
                        // Rows are cleared only on a successful refresh, so a failed refresh keeps
                        // the old rows on screen.
                        followerItemBeen.clear();
                    }
                    if (bean.getData() != null) {
                        followerItemBeen.addAll(bean.getData());
                        pullRefreshView.setStatusData();
                    }
                    // The no-data state appears only for a refresh that leaves the list empty. For
                    // example, a refresh whose reply has null data clears the rows, adds none, and
                    // ends here.
                    if (is_Refresh && followerItemBeen.isEmpty()) {
                        pullRefreshView.setStatusNoData(GetConfig.genzong_list);
                    }
                } else {
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
                // A new adapter is built after every reply, error replies included, always over
                // the same shared row list.
                cons_follower_adapter = new Cons_follower_adapter(getActivity(), followerItemBeen, new FollowerFunDao() {
                    @Override
                    public void select(int parentIndex, int chlidIndex) {
                        // 绑标记
                        baiduMap.clear();
                        // Clearing first removes the markers and route drawn for the previous
                        // selection.
                        LatLng latLng;
                        // The position list holds longitude at index 0 and latitude at index 1, so
                        // ["110.3", "20.0"] becomes LatLng(20.0, 110.3). A blank first entry gives
                        // a null vehicle position, and getLatlng then plans no route.
                        if (!StringUtils.isBlank(followerItemBeen.get(parentIndex).getPosition().get(0))) {
                            String lat = followerItemBeen.get(parentIndex).getPosition().get(1);
                            String lng = followerItemBeen.get(parentIndex).getPosition().get(0);
                            Double latitude = Double.parseDouble(lat);//取出纬度
                            Double longitude = Double.parseDouble(lng);//取出经度
                            latLng = new LatLng(latitude, longitude);
                        } else {
                            latLng = null;
                        }
                        // The order id is taken from the row's order list at chlidIndex.
                        setMark(latLng, followerItemBeen.get(parentIndex).getOrders().get(chlidIndex));
                    }
                });
                pullRefreshView.getListView().setAdapter(cons_follower_adapter);
                cons_follower_adapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failed request only shows the error text; rows and adapter stay as they were.
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * 获取订单信息
     */
    void setMark(LatLng latLng, String deal_order_Id) {
        // Fetches the order's details by its id; unlike the list request, this post passes the
        // activity and a waiting message.
        Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class)
                .get_order_info(deal_order_Id);
        new RestServiceImpl().post(getActivity(), "正在获取信息...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderInfoBean bean = (OrderInfoBean) response.body();
                if (bean.getErrorCode() == 0) {
                    // With null data nothing is drawn, although the map was already cleared by the
                    // select callback.
                    if (bean.getData() != null) {
                        // An absent or null key in the "address" object is copied as null.
                        JsonObject jsonObject = bean.getData().getAsJsonObject("address");
                        OrderDetailDataAddressBean addressBean = new OrderDetailDataAddressBean();
                        addressBean.setSender_name(StringUtils.optString(jsonObject, "sender_name"));
                        addressBean.setSender_address(StringUtils.optString(jsonObject, "sender_address"));
                        addressBean.setSender_phone(StringUtils.optString(jsonObject, "sender_phone"));
                        addressBean.setSender_address_floor(StringUtils.optString(jsonObject, "sender_address_floor"));
                        addressBean.setSender_longitude(StringUtils.optString(jsonObject, "sender_longitude"));
                        addressBean.setSender_latitude(StringUtils.optString(jsonObject, "sender_latitude"));
                        addressBean.setSender_province_name(StringUtils.optString(jsonObject, "sender_province_name"));
                        addressBean.setSender_city_name(StringUtils.optString(jsonObject, "sender_city_name"));
                        addressBean.setSender_region_name(StringUtils.optString(jsonObject, "sender_region_name"));

                        addressBean.setReceipt_name(StringUtils.optString(jsonObject, "receipt_name"));
                        addressBean.setReceipt_phone(StringUtils.optString(jsonObject, "receipt_phone"));
                        addressBean.setReceipt_province_name(StringUtils.optString(jsonObject, "receipt_province_name"));
                        addressBean.setReceipt_city_name(StringUtils.optString(jsonObject, "receipt_city_name"));
                        addressBean.setReceipt_region_name(StringUtils.optString(jsonObject, "receipt_region_name"));
                        addressBean.setReceipt_address(StringUtils.optString(jsonObject, "receipt_address"));
                        addressBean.setReceipt_address_floor(StringUtils.optString(jsonObject, "receipt_address_floor"));
                        addressBean.setReceipt_longitude(StringUtils.optString(jsonObject, "receipt_longitude"));
                        addressBean.setReceipt_latitude(StringUtils.optString(jsonObject, "receipt_latitude"));
                        // The vehicle position is passed through unchanged; only the receiver
                        // branch of getLatlng uses it.
                        getLatlng(latLng, addressBean);
                    }
                } else {
                    // A non-zero error code shows the message, and no markers are drawn.
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Places the sender marker, then the receiver marker. Each uses the stored coordinates when
     * both are present and parse; otherwise it geocodes the address text through the asynchronous
     * MapCodingUtil.getCoding. A route from carLatLng to the receiver is planned only when
     * carLatLng is not null.
     */
    void getLatlng(LatLng carLatLng, OrderDetailDataAddressBean addressBean) {
        // 获取 地址 转 经纬度
        MapAddressBean sendA = new MapAddressBean();
        sendA.setCity(addressBean.getSender_city_name());
        // The sender query joins region name and street address, for example "A" and "B" give
        // "AB".
        sendA.setAddress(addressBean.getSender_region_name() + addressBean.getSender_address());
        MapAddressBean getA = new MapAddressBean();
        getA.setCity(addressBean.getReceipt_city_name());
        // The receiver query joins the city name with the street address, and the city is also set
        // separately.
        getA.setAddress(addressBean.getReceipt_city_name() + addressBean.getReceipt_address());
        final MapCodingUtil mapCodingUtil = new MapCodingUtil();

        // 转换发货地址标记
        LatLng sendLatLng = null;
        // Both strings must be non-null; if either fails to parse, sendLatLng stays null and the
        // geocoding branch below runs.
        if (addressBean.getSender_longitude() != null && addressBean.getSender_latitude() != null) {
            try {
                double latitude = Double.parseDouble(addressBean.getSender_latitude());//取出纬度
                double longitude = Double.parseDouble(addressBean.getSender_longitude());//取出经度
                sendLatLng = new LatLng(latitude, longitude);
            } catch (NumberFormatException e) {
                // An unparsable coordinate falls back to geocoding the sender address.
            }
        }
        if (sendLatLng != null) {
            // The marker text is the street address followed by the floor; the marker listener
            // later shows it.
            mapCodingUtil.setMark(baiduMap, sendLatLng, R.drawable.ic_follower_send, addressBean.getSender_address() + addressBean.getSender_address_floor());
        } else {
            mapCodingUtil.getCoding(sendA, new BaiDuMapDao() {
                @Override
                public void getLocation(LatLng send) {
                    // Geocoding may return null, and then no sender marker is placed.
                    if (send != null) {
                        mapCodingUtil.setMark(baiduMap, send, R.drawable.ic_follower_send, addressBean.getSender_address() + addressBean.getSender_address_floor());
                    }
                }
            });
        }

        // 转换收货地址标记
        if (addressBean.getReceipt_longitude() != null && addressBean.getReceipt_latitude() != null) {
            // If either receiver coordinate fails to parse, the method returns with no receiver
            // marker, no route and no geocoding fallback; the sender step above has already run.
            double latitude, longitude;
            try {
                latitude = Double.parseDouble(addressBean.getReceipt_latitude());//取出纬度
            } catch (NumberFormatException e) {
                return;
            }
            try {
                longitude = Double.parseDouble(addressBean.getReceipt_longitude());//取出经度
            } catch (NumberFormatException e) {
                return;
            }
            LatLng get = new LatLng(latitude, longitude);
            mapCodingUtil.setMark(baiduMap, get, R.drawable.ic_follower_get, addressBean.getReceipt_address() + addressBean.getReceipt_address_floor());
            // 规划车辆到收货地址的路线
            if (carLatLng != null) {
                // The route nodes are ordered vehicle first, receiver second.
                List<PlanNode> list = new ArrayList<>();
                list.add(PlanNode.withLocation(carLatLng));
                list.add(PlanNode.withLocation(get));
                // The car marker is placed only when the route callback fires, and its text is the
                // string the callback passes.
                mapCodingUtil.setGuiHua(list, getActivity(), baiduMap, new BaseDao() {
                    @Override
                    public void get(String l) {
                        mapCodingUtil.setMark(baiduMap, carLatLng, R.drawable.ic_follower_car, l);
                    }
                });
            }
        } else {
            // Without stored receiver coordinates, the address is geocoded and the same marker and
            // route steps run once a non-null location returns.
            mapCodingUtil.getCoding(getA, new BaiDuMapDao() {
                @Override
                public void getLocation(LatLng get) {
                    if (get != null) {
                        mapCodingUtil.setMark(baiduMap, get, R.drawable.ic_follower_get, addressBean.getReceipt_address() + addressBean.getReceipt_address_floor());
                        // 规划车辆到收货地址的路线
                        if (carLatLng != null) {
                            List<PlanNode> list = new ArrayList<>();
                            list.add(PlanNode.withLocation(carLatLng));
                            list.add(PlanNode.withLocation(get));
                            mapCodingUtil.setGuiHua(list, getActivity(), baiduMap, new BaseDao() {
                                @Override
                                public void get(String l) {
                                    mapCodingUtil.setMark(baiduMap, carLatLng, R.drawable.ic_follower_car, l);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * 点击标记事件
     */
    BaiduMap.OnMarkerClickListener mMarkerlis = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The bubble text is read from the marker's extra-info bundle under the key "marker".
            String str = (String) marker.getExtraInfo().get("marker");
            TextView textView = new TextView(getActivity().getApplicationContext());
            textView.setBackgroundResource(R.drawable.ll_yuanjiao);
            textView.setTextColor(getResources().getColor(R.color.zishousuobeijng));
            textView.setPadding(30, 20, 30, 50);
            textView.setText(str);
            LatLng lng = marker.getPosition();
            // Moves the anchor up 50 screen pixels and converts back to map coordinates. For
            // example, a marker drawn at screen (400, 600) anchors the bubble at (400, 550), and
            // the InfoWindow adds a further -50 offset.
            Point p = baiduMap.getProjection().toScreenLocation(lng);//屏幕像素位置
            p.y -= 50;//包括mark height
            LatLng ll = baiduMap.getProjection().fromScreenLocation(p);//地图像素位置
            InfoWindow mInfoWindow = new InfoWindow(textView, ll, -50);

            // Tapping the bubble hides it.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 影藏泡泡
                    baiduMap.hideInfoWindow();
                }
            });
            baiduMap.showInfoWindow(mInfoWindow);
            // Returning true consumes the click.
            return true;
        }
    };
}
