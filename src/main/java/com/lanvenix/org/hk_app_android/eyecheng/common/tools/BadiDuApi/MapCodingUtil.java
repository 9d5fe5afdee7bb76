/*
 * Wraps Baidu map search services. It forward-geocodes a city and address, places markers and
 * centres the camera on them, runs POI searches near a point or by keyword in a fixed city, and
 * runs driving-route searches between the first two plan nodes. The geocode methods and driveRoute
 * each create their own search object and destroy it once a response arrives; the first SetGuiHua
 * destroys its object only after drawing a route. Both POI methods share one PoiSearch and one
 * listener field. getLatLngAddress or getNameAddress stores the caller's callback in
 * selectMapsAddressFunDao; the listener then converts point-type results into MapsAddressBean
 * objects and passes the list to that callback. A second POI search started before the first one
 * answers therefore replaces the callback. Search results reach callers only through callbacks.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.BadiDuApi;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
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
    //poi模糊搜索
    PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * Written by getLatLngAddress and getNameAddress and read by poiSearchListener. It is null
     * until one of those methods runs.
     */
    SelectMapsAddressFunDao selectMapsAddressFunDao = null;

    /**
     * getCoding sends city and address to forward geocoding and passes the coordinate to
     * baiDuMapDao.getLocation only on success. A null or failed response calls nothing, so the
     * caller gets no signal in that case.
     */
    public void getCoding(final MapAddressBean mapAddressBean, final BaiDuMapDao baiDuMapDao) {
        // 初始化地理编码搜索对象
        GeoCoder mSearch = GeoCoder.newInstance();
        // 创建地理编码结果监听对象
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // 发起正向地理编码后得到的响应结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    baiDuMapDao.getLocation(result.getLocation());

                }
                // The per-call GeoCoder is referenced only by this listener, so destroying it here
                // after the one response releases it whether or not the lookup succeeded.
                mSearch.destroy();

            }

            // Only a forward geocode is requested, so this reverse-geocode branch does not run for
            // getCoding's request.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // 发起反向地理编码后得到的相应结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    baiDuMapDao.getLocation(result.getLocation());

                }
                mSearch.destroy();
            }
        };
        // 注册监听
        mSearch.setOnGetGeoCodeResultListener(listener);
        //发起地址获取坐标请求
        mSearch.geocode(new GeoCodeOption()
                .city(mapAddressBean.getCity())
                .address(mapAddressBean.getAddress()));
    }

    /**
     * Same request as getCoding, but each response ends in exactly one of resultDao.onSuccess or
     * resultDao.onFailure, so the caller is told about failures too.
     */
    public void getBaiDuCoding(final MapAddressBean mapAddressBean, final BaiDuMapResultDao resultDao) {
        // 初始化地理编码搜索对象
        GeoCoder mSearch = GeoCoder.newInstance();
        // 创建地理编码结果监听对象
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // 发起正向地理编码后得到的响应结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    resultDao.onSuccess(result.getLocation());
                } else {
                    resultDao.onFailure();
                }
                mSearch.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // 发起反向地理编码后得到的相应结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    resultDao.onSuccess(result.getLocation());
                } else {
                    resultDao.onFailure();
                }
                mSearch.destroy();
            }
        };
        // 注册监听
        mSearch.setOnGetGeoCodeResultListener(listener);
        //发起地址获取坐标请求
        mSearch.geocode(new GeoCodeOption()
                .city(mapAddressBean.getCity())
                .address(mapAddressBean.getAddress()));
    }

    /**
     * 在百度地图上设置maker
     *
     * @param mBaiduMap
     * @param point
     * @param dipResId  标记图标的资源id
     */
    public void setMark(BaiduMap mBaiduMap, LatLng point, int dipResId) {
        //创建OverlayOptions属性
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(dipResId);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .zIndex(9)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        // setMapStatus jumps the camera to the marker without animation, unlike the
        // animateMapStatus call used for location fixes.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 在百度地图上设置maker,并加上地址信息
     *
     * @param mBaiduMap
     * @param point
     * @param dipResId
     * @param info
     */
    public void setMark(BaiduMap mBaiduMap, LatLng point, int dipResId, String info) {
        //创建OverlayOptions属性
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(dipResId);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .zIndex(9)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        String s = "";
        // Blank info, as judged by StringUtils.isBlank, is stored as an empty string, so whatever
        // reads the extra info gets that value instead of the raw input.
        if (StringUtils.isBlank(info)) {
            s = "";
        } else {
            s = info;
        }
        // The cast holds because the options are MarkerOptions. The address bundle is attached to
        // the marker returned by this call.
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        //创建该Marker的Bundle，将地址信息放入Bundle中
        Bundle bundle = new Bundle();
        // Code that reads this extra info later must use the key "marker".
        bundle.putSerializable("marker", s);
        marker.setExtraInfo(bundle);


        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 解析坐标的地址
     *
     * @param point                  坐标点
     * @param selectMapsAddressFunDao
     */
    public void getLatLngAddress(LatLng point,SelectMapsAddressFunDao selectMapsAddressFunDao) {
        // The callback is stored before the search starts so the shared listener reports to it.
        // Page 0 is the first page of results.
        this.selectMapsAddressFunDao=selectMapsAddressFunDao;
        nearbySearch(0,point);
    }

    /*城市获取地址名称*/
    public void getNameAddress(String name, SelectMapsAddressFunDao selectMapsAddressFunDao) {
        // Same pattern as getLatLngAddress, but it searches by keyword inside the fixed city.
        this.selectMapsAddressFunDao=selectMapsAddressFunDao;
        citySearch(0,name);


    }
    /**
     * Serves both nearbySearch and citySearch. It reports to whichever callback was stored most
     * recently.
     */
    OnGetPoiSearchResultListener poiSearchListener=new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {

            // A null or not-found result returns silently. Any error other than NO_ERROR also
            // reaches no branch, so in all these cases the callback is never called.
            if ((poiResult == null) ||(poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {  //没有找到检索结果
                return;
            }

            else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {  //检索结果正常返回
                List<MapsAddressBean> mapsAddressBeen= new ArrayList<MapsAddressBean>();
                ListIterator<PoiInfo> cityInfos=poiResult.getAllPoi().listIterator();
                while (cityInfos.hasNext()){
                    PoiInfo poiInfo=cityInfos.next();
                    // Only POINT-type entries are kept and other POI types are dropped, so a
                    // successful search can still hand the callback an empty list.
                    if(poiInfo.type==PoiInfo.POITYPE.POINT){
                        MapsAddressBean mapsAddressBean= new MapsAddressBean();
                        mapsAddressBean.setAddress(poiInfo.address);
                        mapsAddressBean.setCity(poiInfo.city);
                        mapsAddressBean.setLatitude(poiInfo.location.latitude);
                        mapsAddressBean.setLongitude(poiInfo.location.longitude);
                        mapsAddressBean.setName(poiInfo.name);
                        mapsAddressBean.setPhoneNum(poiInfo.phoneNum);
                        mapsAddressBeen.add(mapsAddressBean);
                    }

                }
                // The callback gets the beans in the order the search returned them.
                selectMapsAddressFunDao.selectMap(mapsAddressBeen);
                poiSearch.destroy();

            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    //规划驾车路线并绘制到地图上
    public void SetGuiHua(List<PlanNode> planNodes, Activity activit, BaiduMap baiduMap) {

        // planNodes must hold at least two nodes. Index 0 is the start and index 1 the end; extra
        // nodes are ignored, and fewer than two makes List.get throw IndexOutOfBoundsException.
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        PlanNode stNode = planNodes.get(0);
        PlanNode enNode = planNodes.get(1);

        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));

        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // An error or null result returns without drawing anything or destroying the
                // search.
                if ((drivingRouteResult == null) || (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR)) {  //没有找到检索结果
                    return;
                } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {  //检索结果正常返回


                    if ((drivingRouteResult == null) || (drivingRouteResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
                        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {

                            // Draws only the first route line. The overlay also becomes the map's
                            // marker-click listener, and zoomToSpan fits the camera to the route.
                            MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            overlay.setData(drivingRouteResult.getRouteLines().get(0));
                            overlay.addToMap();
                            overlay.zoomToSpan();
                            mSearch.destroy();
                            //计算驾车距离与时间
                            int juli = 0;
                            int time = 0;

                            List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                            if (routeLines != null) {
                                for (DrivingRouteLine drivingRouteLine : routeLines) {
                                    // Each line is truncated by integer division before it is
                                    // summed; for example, 2500 m and 150 s add 2 km and 2
                                    // minutes. All route lines are added, not just the one drawn.
                                    juli += drivingRouteLine.getDistance() / 1000;
                                    time += drivingRouteLine.getDuration() / 60;
                                }
                            }
                        }
                    }
                }
            }
            //返回室内路线结果
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }
            //返回室外骑行路线结果
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        //注册监听
        mSearch.setOnGetRoutePlanResultListener(listener);


    }

    //规划路线，返回结果
    public void SetGuiHua(List<PlanNode> planNodes, Activity activit, BaiduMap baiduMap, final BaseDao baseDao) {

        // Nothing is drawn on the map here; the first route is only summarised as text for
        // baseDao.
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        PlanNode stNode = planNodes.get(0);
        PlanNode enNode = planNodes.get(1);

        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));

        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if ((drivingRouteResult == null) || (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR)) {  //没有找到检索结果
                    return;
                } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {  //检索结果正常返回
                    if ((drivingRouteResult == null) || (drivingRouteResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
                        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            //计算驾车距离与时间
                            int juli = 0;
                            int time = 0;

                            List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                            if (routeLines != null) {
                                // Uses only the first route line, even when the search returns
                                // several.
                                DrivingRouteLine dr = routeLines.get(0);
                                juli = dr.getDistance();
                                time = dr.getDuration();
                                // Both values are truncated by integer division. A duration of 754
                                // s and a distance of 3600 m give "12 分钟 | 距离收货点 3 km".
                                baseDao.get(""+(time/60)+" 分钟 | 距离收货点 "+(juli/1000)+" km");
                            }

                        }
                    }
                }
            }
            //返回室内路线结果
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }
            //返回室外骑行路线结果
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        //注册监听
        mSearch.setOnGetRoutePlanResultListener(listener);


    }
    /**
     * Forwards the raw DrivingRouteResult, including null or error results, so the callback must
     * check result.error itself. Like SetGuiHua, it reads the start and end from indexes 0 and 1
     * of planNodes.
     */
    public void driveRoute(List<PlanNode> planNodes,
                   final Comm_OrderLogTabActivity.DriveRouteResult driveRouteResult) {
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        PlanNode stNode = planNodes.get(0);
        PlanNode enNode = planNodes.get(1);

        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));

        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // The search object is destroyed before the result is forwarded, so the callback
                // must use only the result and not the search.
                mSearch.destroy();
                driveRouteResult.result(drivingRouteResult);
            }

            //返回室内路线结果
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            //返回室外骑行路线结果
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        //注册监听
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * Returns null for both endpoint icons. What the route shows at the start and end then depends
     * on how DrivingRouteOverlay handles null.
     */
    public static class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }

    /**
     * 检索周边地址
     */
    private void nearbySearch(int page,LatLng latLng){
        // The listener is set again on every search so the shared PoiSearch reports to
        // poiSearchListener.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        // The keyword and the 1000 m radius are fixed, so a point with no matching place within
        // that range gets a not-found result and no callback.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(latLng); //设置坐标
        nearbySearchOption.keyword("写字楼"); //设置分类关键字（写字楼)
        nearbySearchOption.radius(1000);  //设置检索半径（单位：m）
        nearbySearchOption.pageNum(page);  //设置查询第几页
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * poi城内搜索
     *
     * @param page      页码
     * @param guanjianzi 关键词
     */
    private void citySearch(int page, String guanjianzi) {
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);  //设置查询结果监听者
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();  //poi城内检索信息描述类
        // The city is fixed, so getNameAddress searches only there whatever the caller intends. At
        // most 20 results come back, and only page 0 is ever requested.
        citySearchOption.city("海口市");
        citySearchOption.keyword(guanjianzi);
        citySearchOption.pageCapacity(20);  //设置查询返回的POI结果数量
        citySearchOption.pageNum(page);  //设置查询数据的第几页
        poiSearch.searchInCity(citySearchOption);
    }
}
