/*
 * Tracks the device's GPS position and pushes it to the rest of the app. initLocation registers
 * one listener for GPS fixes every 5 s, replacing any listener it registered before. Each fix goes
 * through ConvertLocationUtil.doConvert, and the converted strings are written into the shared
 * PositionBean singleton and MyApplication.userBean. A follow-up step on the UI thread may fetch
 * and cache the user's car, then calls uploadPosition. invokeByLocation is a one-shot request: it
 * uses the last known fix or waits for the next one, converts it the same way, and hands the same
 * PositionBean to a LocationCallBack on the main thread.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConvertLocationUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;

import retrofit2.Call;

/**
 * 定位功能
 */
public class GetLocation implements LocationListener {

    /**
     * Runs the UI-thread step and is the context for the car cache. It stays referenced for as
     * long as this listener is registered.
     */
    private Activity activity;
    /**
     * Reassigned on every initLocation call. invokeByLocation looks up its own local manager and
     * never touches this field.
     */
    public static LocationManager locationManager;//定位管理者
    /**
     * The listener registered by the last successful initLocation, kept so the next call can
     * unregister it first.
     */
    private static GetLocation currentListener;
    private GetLocation(Activity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param activity 上下文实例
     */
    public static void initLocation(Activity activity) {
        // Built before the GPS and permission checks. If either check fails, this instance is
        // discarded without being registered.
        GetLocation getLocation = new GetLocation(activity);
        // Without this cleanup the old listener, and the Activity it holds, would keep receiving
        // fixes next to the new one.
        if (locationManager != null && currentListener != null) {
            locationManager.removeUpdates(currentListener);
            currentListener = null;
        }
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // If GPS is off, nothing is registered and no prompt is shown, so no listener is active
        // after the cleanup above.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            // The request is only made when neither fine nor coarse permission is granted. The
            // method then returns without registering, so updates start only on a later call made
            // after the grant.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                return;
            }
            // minTime 5000 ms with minDistance 0 gives a fix at most every 5 s, whether or not the
            // device moves.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, getLocation);
            currentListener = getLocation;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The raw coordinates are passed to doConvert as longitude first, then latitude.
        double latitude = location.getLatitude();//获取纬度
        double longitude = location.getLongitude();//获取经度
        final PositionBean positionBean = PositionBean.getInstance();
        // The conversion reply body is JSON whose "data" object carries the converted latitude and
        // longitude as strings. The singleton mutated here is the same object that
        // invokeByLocation hands to its callers.
        ConvertLocationUtil.doConvert(longitude,latitude,response->{
            try{
                JSONObject jsonObject = JSON.parseObject(response.body().string());
                positionBean.setLatitude(jsonObject.getJSONObject("data").getString("latitude"));//更新纬度到全局
                positionBean.setLongitude(jsonObject.getJSONObject("data").getString("longitude"));//更新经度到全局
                MyApplication.userBean.setPositionBean(positionBean);
            }catch (Exception e){
                // A failed parse ends handling of this fix, so nothing is uploaded for it.
                Log.e(GetLocation.class.getName(),e.getMessage());
                return;
            }
            // The conversion reply arrives off the main thread, and the toasts and request started
            // below need the UI thread.
            activity.runOnUiThread(() -> {
                if(MyApplication.userBean!=null){
                    GetToastUtil.getLog("POS坐标："+positionBean.getLatitude()+","+positionBean.getLongitude());


                    //定位上传
                    CarDataBean carDataBean = SharedPreferencesUtil.getCarLocation(activity,MyApplication.userBean.getAccount());
                    // Menu id "300" with no cached car fetches page 0 of the car list. This
                    // repeats on every fix until a reply with at least one car fills the cache.
                    if(MyApplication.userBean.getSelectMenuId().equals("300")&&carDataBean==null){
                        Call<CarBean> call = GetService.getRestClient(CarDao.class).get_car_list(0);
                        RestServiceImpl restService = new RestServiceImpl();
                        restService.post(null, "加载中", call, new CallBackService() {
                            @Override
                            public <T> void onResponse(Call<T> call, retrofit2.Response<T> response) {
                                CarBean carBean = (CarBean)response.body();
                                // An error code of 0 means success. The first car is cached per
                                // account with uploading on, so later fixes skip the fetch and
                                // take the upload check below.
                                if(carBean.getErrorCode()==0){
                                    if(carBean.getData()!=null&&carBean.getData().size()>=1){
                                        CarDataBean carDataBean = carBean.getData().get(0);
                                        carDataBean.setUploadPosition(true);//默认开启上传
                                        SharedPreferencesUtil.setCarLocation(activity,MyApplication.userBean.getAccount(),carDataBean);
                                        // This fix is uploaded right away, because the check below
                                        // still sees the null value read before the fetch.
                                        uploadPosition(carDataBean.getNumber(),positionBean.getLatitude(),positionBean.getLongitude());
                                    }
                                }else{
                                    GetToastUtil.getToads(activity,carBean.getMessage());
                                }
                            }

                            @Override
                            public <T> void onFailure(Call<T> call, Throwable t) {
                                Log.e("错误",t.getMessage());
                            }
                        });
                    }
                    // Applies for any menu id. A cached car whose upload flag is false is never
                    // uploaded.
                    if(carDataBean!=null&&carDataBean.isUploadPosition()){
                        uploadPosition(carDataBean.getNumber(),positionBean.getLatitude(),positionBean.getLongitude());
                    }
                }
            });
        });
    }

    /**
     * Provider callbacks are empty, so GPS being switched off does not unregister the listener.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     *
     * @param activity 上下文实例
     * @param locationCallBack 定位结果回调
     */
    public static void invokeByLocation(Activity activity,LocationCallBack locationCallBack) {

        // The same singleton the periodic listener writes to, so later fixes can overwrite the
        // values after the callback has received the object.
        final PositionBean positionBean = PositionBean.getInstance();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 20. The callback is not invoked in this case, so the caller has to
                // call again after the grant.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 20);
            } else {
                // The cached fix is used as is, with no age check, so it may be old.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location!=null) {
                    double lat = location.getLatitude();//获取纬度
                    double lon = location.getLongitude();//获取经度
                    ConvertLocationUtil.doConvert(lon,lat,response->{
                        try{
                            JSONObject jsonObject = JSON.parseObject(response.body().string());
                            positionBean.setLatitude(jsonObject.getJSONObject("data").getString("latitude"));//更新纬度到全局
                            positionBean.setLongitude(jsonObject.getJSONObject("data").getString("longitude"));//更新经度到全局
                            // Invoked only after a successful parse; on any exception the callback
                            // is never called. It runs on the main thread (the reply comes on
                            // OkHttp's), as the callers update their views.
                            activity.runOnUiThread(() -> locationCallBack.invoke(positionBean));
                        }catch (Exception e){
                            Log.e(GetLocation.class.getName(),e.getMessage());
                        }
                    });
                } else {
                    // With no cached fix, a listener with no time or distance limits waits for the
                    // next fix.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            double lat = location.getLatitude();//获取纬度
                            double lon = location.getLongitude();//获取经度
                            ConvertLocationUtil.doConvert(lon,lat,response->{
                                try{
                                    JSONObject jsonObject = JSON.parseObject(response.body().string());
                                    positionBean.setLatitude(jsonObject.getJSONObject("data").getString("latitude"));//更新纬度到全局
                                    positionBean.setLongitude(jsonObject.getJSONObject("data").getString("longitude"));//更新经度到全局
                                    // The listener removes itself only after a successful
                                    // conversion. A parse failure leaves it registered, and the
                                    // next fix retries.
                                    locationManager.removeUpdates(this);
                                    activity.runOnUiThread(() -> locationCallBack.invoke(positionBean));
                                }catch (Exception e){
                                    Log.e(GetLocation.class.getName(),e.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    });
                }
            }
        }else{
            // GPS off: the dialog can open the location settings screen. Cancel does nothing, and
            // the callback is never invoked.
            GetDialogUtil.normalDialog(activity,"提示", "开启位置服务","去设置","取消",()->{
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            },()->{});
        }
    }

    /**
     * 上传当前车的位置
     */
    public  void uploadPosition(String number,String latitude,String longitude) {
        // Sends the car number and the converted coordinate strings. It does not read this
        // instance's activity field.
        Call<BeanBase> call = GetService.getRestClient(CarDao.class)
                .update_car_coordinate(number,latitude,longitude);
        RestServiceImpl restService = new RestServiceImpl();
        // Both outcomes report through BMapManager.getContext() rather than the Activity, so they
        // don't depend on which screen started the upload.
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, retrofit2.Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    Log.d("tag", "位置发送成功" + "坐标===" + latitude + "，" + longitude);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 回调
     */
    public interface LocationCallBack{
        /**
         * Receives the shared PositionBean after the conversion has filled in its latitude and
         * longitude.
         */
        void invoke(PositionBean positionBean);
    }
}
