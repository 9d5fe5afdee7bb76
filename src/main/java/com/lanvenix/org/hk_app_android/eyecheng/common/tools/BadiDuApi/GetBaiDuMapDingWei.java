/*
 * Configures a Baidu LocationClient for a single high-accuracy fix in bd09ll coordinates and shows
 * the result on the supplied BaiduMap in following mode. dingwei and dingweiDindShi each build a
 * new client, register the shared listener, apply the same options except the kill-process flag,
 * then start the client and request a location. The inner listener writes every non-null fix into
 * the map's my-location layer. Only on the first fix it handles, it logs and toasts the coordinate
 * and animates the map to centre on it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.BadiDuApi;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 获取当前手机定位
 */


public class GetBaiDuMapDingWei {
    /**
     * Holds only the client from the most recent call to dingwei or dingweiDindShi, because each
     * call overwrites it with a new client.
     */
    LocationClient mLocClient;
    /**
     * One listener instance is registered on every client this object creates, so all fixes update
     * the same map and share the same first-fix flag.
     */
    public BDLocationListener myListener = new MyLocationListenner();
    /**
     * Cleared by the first non-null fix and never set back, so the toast and the map centring
     * happen once per instance.
     */
    boolean isFirstLoc = true;
    BaiduMap baiduMap;
    Activity activity;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    public GetBaiDuMapDingWei(Activity activity, BaiduMap baiduMap) {
        this.activity = activity;
        this.baiduMap = baiduMap;

    }

    /**
     * 开启定位（保活：程序关闭后定位不停止）
     */

    public LocationClient dingwei() {
        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        /**跟随状态【LocationMode.FOLLOWING】定位图标默认在中心点，同时地图状态将跟随定位移动*/
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        // 开启图层定位
        baiduMap.setMyLocationEnabled(true);
        option.setLocationNotify(true);
        // True keeps the location service running after the app process ends, as the method's doc
        // says; dingweiDindShi passes false here, and that is the only option where the two
        // methods differ.
        option.setIgnoreKillProcess(true);
        //可选，设置是否使用gps，默认false
        option.setOpenGps(true);
        //返回百度经纬度坐标系
        option.setCoorType("bd09ll");
        //设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);
        option.setAddrType("all");
        option.setPriority(2);
        // Disabling the cache asks the SDK for a fresh fix rather than a cached one.
        option.disableCache(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // start and requestLocation work asynchronously, so the fix arrives later through
        // myListener and is not part of the return value.
        mLocClient.requestLocation();
        mLocClient.getLastKnownLocation();
        // Returning the client gives the caller the handle needed to stop it or request again.
        return mLocClient;
    }

    /**
     * Same setup as dingwei, but it returns getLastKnownLocation right after start. That value is
     * whatever fix the SDK already held, not the fix requested here, which only reaches
     * myListener.
     */
    public BDLocation dingweiDindShi() {
        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        /**跟随状态【LocationMode.FOLLOWING】定位图标默认在中心点，同时地图状态将跟随定位移动*/
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        // 开启图层定位
        baiduMap.setMyLocationEnabled(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        //可选，设置是否使用gps，默认false
        option.setOpenGps(true);
        //返回百度经纬度坐标系
        option.setCoorType("bd09ll");
        //设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);
        option.setAddrType("all");
        option.setPriority(2);
        option.disableCache(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mLocClient.requestLocation();
        BDLocation b=mLocClient.getLastKnownLocation();
        return  b;
    }

    /*百度地图定位监听器*/
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix leaves the map untouched.
            if (location == null) {
                return;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // Later fixes only update the location layer. Only the first fix moves the camera.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                Log.d("tag","坐标："+ll);
                Toast.makeText(activity,ll.toString(),Toast.LENGTH_SHORT).show();
                //定义地图状态
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(u);

            }

        }

        /**
         * Only logs the POI coordinate. Nothing on the map changes.
         */
        public void onReceivePoi(BDLocation poiLocation) {
            LatLng ll1 = new LatLng(poiLocation.getLatitude(),
                    poiLocation.getLongitude());
            Log.d("tag","poi坐标："+ll1);
        }
    }

}
