/*
 * Lets the user pick an address either from a map or from a text search, and hands it back to the
 * caller. init() gets the map and starts a location request. The first fix centers the map and
 * fills the nearby-address list, and every finished pan refills that list by reverse geocoding the
 * new center. Typing non-blank text switches to a search-result list and moves the map to the
 * first hit. Tapping an item in either list adds province, city and region codes to it, then
 * finishes with result code 10 and the bean under "info". init dereferences the map view, the
 * input box and both lists at once, so those fields must be bound before it runs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_mapsSelectAddress_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.SelectMapsAddressFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetPositioningUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MapUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.MapCodingUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Comm_select_address_activity extends BaseActivity {
    MapView diaoduMapView;
    BaiduMap baiduMap;
    /**
     * True while the nearby list is shown, false while the search list is shown; it is set only in
     * afterTextChanged.
     */
    boolean listMode=true;
    LocationClient mLocClient;
    private MyLocationConfiguration.LocationMode mCurrentMode;
     /**
      * Registered with mLocClient in locatePosition, so location fixes arrive here asynchronously.
      */
     public BDLocationListener myListener = new MyLocationListener();
    Comm_mapsSelectAddress_adapter address_adapter;
    Comm_mapsSelectAddress_adapter address_select_adapter;
    /**
     * Backs lv_address. Each reverse-geocode result replaces the whole list, and its item clicks
     * index into it by position.
     */
    List<MapsAddressBean> poiInfos=new ArrayList<>();
    /**
     * Backs lv_sousuos in the same way for text search results.
     */
    List<MapsAddressBean> poiInfosSelect=new ArrayList<>();
    /**
     * Is 0 until the first location fix has been handled, then 1, so later fixes neither recenter
     * the map nor reload the list.
     */
    int initMap=0;
    ListView lv_address;
    LinearLayout ll_addresslist;
    LinearLayout ll_maps;
    LinearLayout ll_sousuo;
    ListView lv_sousuos;
    EditText et_select;

    PublicDataBean publicDataBean=null;
    void init(){
        // Loaded first because both item-click handlers pass it to PublicDataUtil for the
        // area-code lookups.
        publicDataBean= SharedPreferencesUtil.getPublicType(this);
        SDKInitializer.initialize(getApplicationContext());
        baiduMap = diaoduMapView.getMap();
        // Starts locating; the result arrives later in MyLocationListener, not before init
        // returns.
        locatePosition(this);
        //添加视图状态监听
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // 地图收缩放 旋转 时候触发

            }
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Map center once a pan, zoom or rotation has settled; it is reverse geocoded into
                // the nearby-address list.
                LatLng latLng=mapStatus.target;
               MapCodingUtil mapCodingUtil=new MapCodingUtil();

               mapCodingUtil.getLatLngAddress(latLng, new SelectMapsAddressFunDao() {
                   @Override
                   public void selectMap(List<MapsAddressBean> mapsAddressBeans) {
                       // Clearing empties the list object the old adapter holds, then the field
                       // points at the new result and initAdapter binds a fresh adapter to it.
                       poiInfos.clear();
                       poiInfos=mapsAddressBeans;
                       initAdapter();
                   }
               });

            }
        });
        //添加输入框和搜索监听
        et_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-blank query shows the search list and starts a search; blank text restores
                // the nearby list without clearing old search results.
                if(!StringUtils.isBlank(editable.toString())){//非空
                    //列表切换搜索
                    listMode=false;
                    ll_addresslist.setVisibility(View.GONE);
                    ll_addresslist.setVisibility(View.GONE);
                    ll_sousuo.setVisibility(View.VISIBLE);

                    //搜索操作
                    MapCodingUtil mapCodingUtil=new MapCodingUtil();
                    // Each change to non-blank text starts its own name search, and whichever
                    // callback runs replaces poiInfosSelect.
                    mapCodingUtil.getNameAddress(editable.toString(), new SelectMapsAddressFunDao() {
                        @Override
                        public void selectMap(List<MapsAddressBean> mapsAddressBeans) {
                            poiInfosSelect.clear();
                            poiInfosSelect=mapsAddressBeans;
                            initSelectAdapter();

                            // Only a non-empty result moves the map: it is centered on the first
                            // hit at zoom 15.
                            if(!poiInfosSelect.isEmpty()){
                                //视图移动
                                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                        .target(new LatLng(poiInfosSelect.get(0).getLatitude(), poiInfosSelect.get(0).getLongitude()))
                                        .zoom(15.0f)
                                        .build());
                                baiduMap.setMapStatus(mapStatusUpdate);
                            }

                        }
                    });

                }else{
                    //列表切换
                    listMode=true;
                    ll_addresslist.setVisibility(View.VISIBLE);
                    ll_addresslist.setVisibility(View.VISIBLE);
                    ll_sousuo.setVisibility(View.GONE);
                }
            }
        });
        //添加列表点击事件
        lv_address.setOnItemClickListener((adapterView, view, i, l) -> {
            // The position maps straight into poiInfos, because initAdapter always builds the
            // adapter over the current poiInfos.
            MapsAddressBean mapsAddressBean=poiInfos.get(i);
            LatLng latLng=new LatLng(mapsAddressBean.getLatitude(), mapsAddressBean.getLongitude());
            // Reverse geocodes the chosen point again to get administrative names; the result is
            // returned and the activity finished only inside this callback.
            MapUtil.getAddressName(latLng, result -> {
                //区域Code匹配
                AddressNameBean addressNameBean=result.addressNameBean;
                String provinceCode=PublicDataUtil.getProvince(addressNameBean.getProvince(),Comm_select_address_activity.this,publicDataBean);
                // The city lookup gets the province name too, while the region lookup below gets
                // only the region name.
                String cityCode=PublicDataUtil.getCity(addressNameBean.getProvince(),addressNameBean.getCity(),Comm_select_address_activity.this,publicDataBean);
                String regionCode=PublicDataUtil.getRegion(addressNameBean.getRegion(),Comm_select_address_activity.this,publicDataBean);
                // A failed lookup becomes "0", so the caller always gets non-null codes; for
                // example, an unmatched region yields regionCode "0".
                cityCode=cityCode==null?"0":cityCode;
                regionCode=regionCode==null?"0":regionCode;
                provinceCode=provinceCode==null?"0":provinceCode;
                addressNameBean.setProvinceCode(provinceCode);
                addressNameBean.setCityCode(cityCode);
                addressNameBean.setRegionCode(regionCode);
                mapsAddressBean.setAddressNameBean(addressNameBean);
                //返回Bean
                Intent intent = new Intent();
                intent.putExtra("info", mapsAddressBean);
                // The result code is 10, not RESULT_OK, so callers must test for 10.
                setResult(10, intent);
                finish();
            });
        });
        //添加搜索列表监听事件
        lv_sousuos.setOnItemClickListener((adapterView, view, i, l) -> {
            // Same flow as the nearby list, but indexed into poiInfosSelect, the list behind
            // lv_sousuos.
            MapsAddressBean mapsAddressBean=poiInfosSelect.get(i);
            LatLng latLng=new LatLng(mapsAddressBean.getLatitude(), mapsAddressBean.getLongitude());
            MapUtil.getAddressName(latLng, result -> {
                //区域Code匹配
                AddressNameBean addressNameBean=result.addressNameBean;

                String provinceCode=PublicDataUtil.getProvince(addressNameBean.getProvince(),Comm_select_address_activity.this,publicDataBean);
                String cityCode=PublicDataUtil.getCity(addressNameBean.getProvince(),addressNameBean.getCity(),Comm_select_address_activity.this,publicDataBean);
                String regionCode=PublicDataUtil.getRegion(addressNameBean.getRegion(),Comm_select_address_activity.this,publicDataBean);
                cityCode=cityCode==null?"0":cityCode;
                regionCode=regionCode==null?"0":regionCode;
                provinceCode=provinceCode==null?"0":provinceCode;
                addressNameBean.setProvinceCode(provinceCode);
                addressNameBean.setCityCode(cityCode);
                addressNameBean.setRegionCode(regionCode);
                mapsAddressBean.setAddressNameBean(addressNameBean);

                Intent intent = new Intent();
                intent.putExtra("info", mapsAddressBean);
                setResult(10, intent);
                finish();
            });
        });
    }
    /**
     * 配置定位参数并启动定位
     */
    public void locatePosition(Activity activity) {
        // The listener is registered before start() so the first fix is not missed.
        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption.LocationMode   tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
        LocationClientOption option = new LocationClientOption();
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度;
        //LocationMode. Battery_Saving：低功耗;
        //LocationMode. Device_Sensors：仅使用设备;
        option.setLocationMode(tempMode);

        //可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(false);
        option.setIsNeedLocationPoiList(true);//获取周围POI信息
        //可选，设置是否开启Gps定位,默认false
        option.setOpenGps(true);
        // Coordinates come back as bd09ll and are put into LatLng as they are, with no conversion.
        option.setCoorType("bd09ll");
        // Any extra fixes that do arrive are dropped by the initMap check in MyLocationListener.
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setAddrType("all");
        option.setIgnoreKillProcess(true);
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.disableCache(true);

        mLocClient.setLocOption(option);
        // Applies the options and begins locating; fixes go to myListener.
        mLocClient.start();
    }
    /**
     * Acts only on the first fix it receives, because of the initMap check.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {//定位结果回调
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            bdLocation.getPoiList();
            //初始化赋值
            if(initMap==0) {
                //视图移动
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(latLng)
                        .zoom(15.0f)
                        .build());
                // Centers on the device position at zoom 15, the same zoom used for search hits.
                baiduMap.setMapStatus(mapStatusUpdate);

                MapCodingUtil mapCodingUtil=new MapCodingUtil();

                // Fills the nearby list for the device position.
                mapCodingUtil.getLatLngAddress(latLng, new SelectMapsAddressFunDao() {
                    @Override
                    public void selectMap(List<MapsAddressBean> mapsAddressBeans) {
                        poiInfos.clear();
                        poiInfos=mapsAddressBeans;
                        initAdapter();
                    }
                });

                //定位停止
                initMap=1;
                // Stops the static client held by GetPositioningUtil, if there is one; mLocClient
                // itself is stopped only in onDestroy.
                if (GetPositioningUtil.mLocationClient != null){
                    GetPositioningUtil.mLocationClient.stop();
                }
            }
        }
    }
    /**
     * A new adapter is built each time because poiInfos is replaced rather than changed in place,
     * so notifying an old adapter would show the old list.
     */
    public void initAdapter(){
        address_adapter=new Comm_mapsSelectAddress_adapter(Comm_select_address_activity.this,poiInfos,null);
        lv_address.setAdapter(address_adapter);
    }
    /**
     * Same as initAdapter, for the search list and poiInfosSelect.
     */
    public void initSelectAdapter(){
        address_select_adapter=new Comm_mapsSelectAddress_adapter(Comm_select_address_activity.this,poiInfosSelect,null);
        lv_sousuos.setAdapter(address_select_adapter);
    }
    //页面销毁回调
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁时同时销毁地图控件
        diaoduMapView.onDestroy();
        //停止定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //页面切入切出
    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded here and in onPause so the map pauses and resumes
        // with the activity.
        diaoduMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        diaoduMapView.onPause();
    }
}
