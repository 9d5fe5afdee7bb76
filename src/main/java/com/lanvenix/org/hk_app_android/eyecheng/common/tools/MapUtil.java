/*
 * Turns a coordinate into province, city, district and street names by reverse geocoding. Each
 * call creates its own geocoder, registers a listener, starts the lookup and returns at once. The
 * result arrives later in the callback, which fills an address bean, wraps it in a result object,
 * hands it to the listener and then destroys the geocoder.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.OnGetAddressResult;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OnGetAddressListener;

/**
 * 地图工具: 坐标反查省市区街道
 */
public class MapUtil {

    /**
     * 反地理编码, 成功时回调省、市、区、街道名称; 失败时不回调
     */
    public static void getAddressName(LatLng latLng, final OnGetAddressListener listener) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code skips the listener entirely, so the caller gets
                // no callback at all for a failed lookup.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    AddressNameBean addressNameBean = new AddressNameBean();
                    addressNameBean.setProvince(result.getAddressDetail().province);
                    addressNameBean.setCity(result.getAddressDetail().city);
                    addressNameBean.setRegion(result.getAddressDetail().district);
                    addressNameBean.setStreet(result.getAddressDetail().street);
                    OnGetAddressResult addressResult = new OnGetAddressResult();
                    addressResult.addressNameBean = addressNameBean;
                    listener.onGetAddressResult(addressResult);
                }
                // Destroy runs on both paths, after the listener has returned, so each lookup
                // releases its own geocoder exactly once.
                geoCoder.destroy();
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
}
