/*
 * Wraps Baidu Map SDK lookups for the app: address to coordinate geocoding, keyword and nearby
 * point-of-interest (POI) searches that return address lists, marker placement, and driving-route
 * planning. Geocoding and route calls each create their own search object and destroy it inside
 * the result callback. The two POI queries share one PoiSearch and one listener declared as
 * fields. The caller's callback is stored in a field, so results on an instance always go to the
 * most recent caller. Every result arrives asynchronously through the DAO-style callback
 * interfaces passed in.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.location;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_OrderLogTabActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.BaiDuMapDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.BaiDuMapResultDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.BaseDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.SelectMapsAddressFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.overlayutil.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MapCodingUtil {

    /**
     * Created with the instance and shared by citySearch and nearbySearch. The listener destroys
     * it after delivering a NO_ERROR result.
     */
    PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * Set by getLatLngAddress or getNameAddress and read by poiSearchListener. Each call
     * overwrites it, so overlapping queries on one instance all report to the last caller.
     */
    SelectMapsAddressFunDao selectMapsAddressFunDao = null;
    /**
     * 根据地址标识定位用户的经纬度
     *
     * @param mapAddressBean
     * @param baiDuMapDao
     */
    public void  getCoding(MapAddressBean mapAddressBean, BaiDuMapDao baiDuMapDao) {
        // A new GeoCoder per call, destroyed in whichever result callback fires.
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null result or any error code leaves baiDuMapDao uncalled, so the caller gets
                // no signal at all. This differs from getBaiDuCoding, which reports onFailure.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng latLng = result.getLocation();
                    baiDuMapDao.getLocation(latLng);
                }
                mSearch.destroy();
            }

            // Only geocode is issued on this coder, so this reverse branch mirrors the forward one
            // for completeness.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng latLng = reverseGeoCodeResult.getLocation();
                    baiDuMapDao.getLocation(latLng);
                }
                mSearch.destroy();
            }
        };
        // The listener is attached before geocode is started, so the reply always finds a
        // receiver.
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.geocode(new GeoCodeOption()
                .city(mapAddressBean.getCity())
                .address(mapAddressBean.getAddress()));
    }

    /**
     * 根据地址标识定位用户的经纬度
     *
     * @param mapAddressBean
     * @param baiDuMapResultDao
     */
    public void  getBaiDuCoding(MapAddressBean mapAddressBean, BaiDuMapResultDao baiDuMapResultDao) {
        // Same flow as getCoding, except every outcome reaches the callback: onFailure for a null
        // result or any error code, onSuccess with the LatLng otherwise.
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    baiDuMapResultDao.onFailure();
                } else {
                    LatLng latLng = result.getLocation();
                    baiDuMapResultDao.onSuccess(latLng);
                }
                mSearch.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    baiDuMapResultDao.onFailure();

                } else {
                    LatLng latLng = reverseGeoCodeResult.getLocation();
                    baiDuMapResultDao.onSuccess(latLng);
                }
                mSearch.destroy();
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.geocode(new GeoCodeOption()
                .city(mapAddressBean.getCity())
                .address(mapAddressBean.getAddress()));
    }

    /**
     * 在地图上设置标记
     *
     * @param baiduMap   BaiduMap实例
     * @param latLng     标记坐标
     * @param drawableId 标记图标ID
     * @param title      标记标题
     */
    public void setMark(BaiduMap baiduMap, LatLng latLng, int drawableId, String title) {

        // Builds the icon from a drawable resource. zIndex 9 draws this marker above overlays that
        // have a lower z-index.
        BitmapDescriptor bdA = BitmapDescriptorFactory
                .fromResource(drawableId);
        MarkerOptions ooA = new MarkerOptions().position(latLng).zIndex(9)
                .icon(bdA);
        // A blank or null title becomes "", so the bundle always holds a non-null String under
        // "marker" for code that reads getExtraInfo from a clicked marker.
        if (StringUtils.isBlank(title)) {
            title = "";
        }
        Marker mMarkerA = (Marker) baiduMap.addOverlay(ooA);
        Bundle bundle = new Bundle();
        bundle.putSerializable("marker", title);
        mMarkerA.setExtraInfo(bundle);

        // Recentres the map on the new marker and keeps the current zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 坐标转详细地址
     *
     * @param latLng                 坐标
     * @param selectMapsAddressFunDao 返回实例
     */
    public void getLatLngAddress(LatLng latLng, SelectMapsAddressFunDao selectMapsAddressFunDao) {

        // The callback has to be in a field because the shared poiSearchListener, not this method,
        // delivers the results. The search starts at page 0.
        this.selectMapsAddressFunDao = selectMapsAddressFunDao;
        nearbySearch(0,latLng);
    }
    /**
     * 模糊查找详细地址
     *
     * @param name              公司名称或简略地址
     * @param selectMapsAddressFunDao 返回实例
     */
    public void getNameAddress(String name, SelectMapsAddressFunDao selectMapsAddressFunDao) {
        // Same hand-off as getLatLngAddress, but runs a keyword search within a fixed city instead
        // of a radius search.
        this.selectMapsAddressFunDao = selectMapsAddressFunDao;
        citySearch(0,name);
    }

    /**
     * A null result or RESULT_NOT_FOUND returns early. Any other error code also falls through
     * without a callback, so the caller gets nothing rather than an empty list.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult result) {
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<MapsAddressBean> mapsAddressBeanList = new ArrayList<>();
                List<PoiInfo> poiInfoList = result.getAllPoi();
                ListIterator<PoiInfo> it = poiInfoList.listIterator();
                while (it.hasNext()) {
                    PoiInfo poiInfo = it.next();
                    // Only entries of type POINT become MapsAddressBeans, so the list can be empty
                    // even when the search itself succeeded.
                    if(poiInfo.type== PoiInfo.POITYPE.POINT){
                        MapsAddressBean mapsAddressBean = new MapsAddressBean();
                        mapsAddressBean.setAddress(poiInfo.address);
                        mapsAddressBean.setCity(poiInfo.city);
                        mapsAddressBean.setLatitude(poiInfo.location.latitude);
                        mapsAddressBean.setLongitude(poiInfo.location.longitude);
                        mapsAddressBean.setName(poiInfo.name);
                        mapsAddressBean.setPhoneNum(poiInfo.phoneNum);
                        mapsAddressBeanList.add(mapsAddressBean);
                    }
                }
                // The callback receives the filtered list, possibly empty. After that the shared
                // PoiSearch is destroyed.
                selectMapsAddressFunDao.selectMap(mapsAddressBeanList);
                    poiSearch.destroy();
            }
        }
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
        }
        @Override
        public void onGetPoiDetailResult(PoiDetailResult arg0) {
        }
    };

    /**
     * 设置规划线路
     * @param location
     *         规划信息
     * @param activity
     *          页面
     * @param baiduMap
     *          百度地图
     */
    public void setGuiHua(List<PlanNode> location, Activity activity, final BaiduMap baiduMap){
        // 定义
        RoutePlanSearch mRoutePlanSearch = RoutePlanSearch.newInstance();
        // location must hold at least two nodes: index 0 is the start and index 1 the end. Any
        // further nodes are ignored, and fewer than two throws IndexOutOfBoundsException.
        PlanNode start = location.get(0);
        PlanNode end = location.get(1);
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(start)/* 设置驾车路线规划的起点*/
                .to(end)/* 设置驾车路线规划的终点*/
        );
        OnGetRoutePlanResultListener drivingResultlistener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetBikingRouteResult(BikingRouteResult arg0) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 获取驾车路线规划的结果
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Draws only the first route line, using MyDrivingRouteOverlay so no start or
                    // terminal icon is supplied. Setting the overlay as the marker-click listener
                    // replaces any listener the map already had.
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
                            baiduMap);
                    // 将点击事件传递给覆盖物
                    baiduMap.setOnMarkerClickListener(overlay);
                    // 将结果数据与overlay对象关联
                    overlay.setData(result.getRouteLines().get(0));
                    // 添加到地图中
                    overlay.addToMap();
                    // Moves and zooms the camera so the whole route fits on screen.
                    overlay.zoomToSpan();
                    // 销毁搜索实例
                    mRoutePlanSearch.destroy();
                    // 获取路线结果信息
                    List<DrivingRouteLine> routeLines = result.getRouteLines();
                    if (routeLines != null) {
                        for (DrivingRouteLine drivingRouteLine : routeLines) {
                            int distance = drivingRouteLine.getDistance() / 1000;
                            int time = drivingRouteLine.getDuration() / 60;
                        }
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {

            }

            @Override
            public void onGetMassTransitRouteResult(
                    MassTransitRouteResult arg0) {

            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

            }
        };
        mRoutePlanSearch.setOnGetRoutePlanResultListener(drivingResultlistener);
    }

    /**
     * 设置规划线路
     * @param location
     *        规划信息
     * @param activity
     *        页面
     * @param baiduMap
     *          百度地图
     * @param baseDao
     *        时间回调
     */
    public void  setGuiHua(List<PlanNode> location, Activity activity, final BaiduMap baiduMap, final BaseDao baseDao){
        // 定义
        RoutePlanSearch mRoutePlanSearch = RoutePlanSearch.newInstance();
        // Same two-node rule as the other setGuiHua: index 0 is the start, index 1 the end.
        PlanNode start = location.get(0);
        PlanNode end = location.get(1);
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(start)/* 设置驾车路线规划的起点*/
                .to(end)/* 设置驾车路线规划的终点*/
        );
        OnGetRoutePlanResultListener drivingResultlistener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetBikingRouteResult(BikingRouteResult arg0) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 获取驾车路线规划的结果
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // Uses only the first route line and does not draw it on the map; it only reports
                // text to baseDao.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取路线结果信息
                    List<DrivingRouteLine> routeLines = result.getRouteLines();
                    if (routeLines != null) {
                        DrivingRouteLine drivingRouteLine = routeLines.get(0);
                            int distance = drivingRouteLine.getDistance();
                            int time = drivingRouteLine.getDuration();
                        // Integer division truncates. For example, 1,530 s and 12,345 m give "25
                        // 分钟 | 距离收货点 12 km", and any route under 1 km reports 0 km.
                        baseDao.get(time/60+" 分钟"+" | "+"距离收货点"+" "+distance/1000 + " km");//显示
                        }
                    }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {

            }

            @Override
            public void onGetMassTransitRouteResult(
                    MassTransitRouteResult arg0) {

            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

            }
        };
        mRoutePlanSearch.setOnGetRoutePlanResultListener(drivingResultlistener);
    }

    /**
     * 设置经纬度规划数据
     * @param location
     *        经纬度规划开始和结束信息
     * @param driveRouteResult
     *        返回时间和路程信息
     */
    public void driveRoute(List<PlanNode> location, final Comm_OrderLogTabActivity.DriveRouteResult driveRouteResult){
        // 定义
        RoutePlanSearch mRoutePlanSearch = RoutePlanSearch.newInstance();
        PlanNode start = location.get(0);
        PlanNode end = location.get(1);
        // Takes start and end from indexes 0 and 1, like setGuiHua, and needs at least two nodes.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(start)/* 设置驾车路线规划的起点*/
                .to(end)/* 设置驾车路线规划的终点*/
        );
        OnGetRoutePlanResultListener drivingResultlistener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetBikingRouteResult(BikingRouteResult arg0) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // The search is destroyed before the raw result is handed over, including null or
                // failed results, so the caller must check result.error itself.
                mRoutePlanSearch.destroy();//销毁搜索实例
                driveRouteResult.result(result);
                }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {

            }

            @Override
            public void onGetMassTransitRouteResult(
                    MassTransitRouteResult arg0) {

            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

            }
        };
        mRoutePlanSearch.setOnGetRoutePlanResultListener(drivingResultlistener);
    }

    /**
     * 模糊查询详细地址
     */
    private void citySearch(int pageNum,String keyword) {
        // Re-attaching the shared listener on each call keeps it bound to this instance's
        // poiSearch.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        PoiCitySearchOption option = null;

        option = new PoiCitySearchOption();
        // The city is fixed to this literal, so keyword matches come only from that city, whatever
        // the device's position. Each page holds up to 20 entries.
        option.city("海口市");
        option.keyword(keyword);
        option.pageCapacity(20);
        option.pageNum(pageNum);
        poiSearch.searchInCity(option);
    }

    /**
     * 根据坐标查找地址
     */
    private void nearbySearch(int pageNum,LatLng latLng) {
        // Attaches the same listener as citySearch, so nearby results are filtered and delivered
        // in the same way.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        PoiNearbySearchOption option = null;

        option = new PoiNearbySearchOption();

        option.location(latLng);
        // The keyword is fixed and the radius is 1000 m, so getLatLngAddress returns matching POIs
        // within 1 km of the point rather than the exact address at the coordinate.
        option.keyword("写字楼");
        option.radius(1000);
        option.pageNum(pageNum);
        poiSearch.searchNearby(option);
    }


    /**
     * The route overlay used by the drawing version of setGuiHua. It changes only the start and
     * terminal marker icons and keeps all other DrivingRouteOverlay behaviour.
     */
    public static class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // 不使用自定义起点图标
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }


}
