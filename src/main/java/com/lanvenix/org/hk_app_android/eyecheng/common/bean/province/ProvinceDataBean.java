/*
 * Holds three lists of AddressBean for provinces, cities and regions, each set and read on its
 * own, so any one may be null while the others are filled. With no import, AddressBean here
 * resolves to this province package, a different type from the one in orderInfo.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.province;

import java.util.List;

public class ProvinceDataBean {
    private List<AddressBean> province_list;
    private List<AddressBean> city_list;
    private List<AddressBean> region_list;

    public List<AddressBean> getProvince_list() {
        return province_list;
    }

    public void setProvince_list(List<AddressBean> province_list) {
        this.province_list = province_list;
    }

    public List<AddressBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<AddressBean> city_list) {
        this.city_list = city_list;
    }

    public List<AddressBean> getRegion_list() {
        return region_list;
    }

    public void setRegion_list(List<AddressBean> region_list) {
        this.region_list = region_list;
    }
}
