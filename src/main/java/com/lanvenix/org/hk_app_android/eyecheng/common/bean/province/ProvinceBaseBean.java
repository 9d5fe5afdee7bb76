/*
 * Holds three separate lists of address entries for provinces, cities and districts (QuBean), each
 * with a plain getter and setter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.province;

import java.util.List;

/**
 * 地址信息
 */

public class ProvinceBaseBean {
    /**
     * The three lists are independent: nothing here links a city to its province or checks that
     * any list is non-null.
     */
    private List<ProvinceBean> province_list;
    private List<CityBean> city_list;
    private List<QuBean> qu_list;

    public List<ProvinceBean> getProvince_list() {
        return province_list;
    }

    public void setProvince_list(List<ProvinceBean> province_list) {
        this.province_list = province_list;
    }

    public List<CityBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityBean> city_list) {
        this.city_list = city_list;
    }

    public List<QuBean> getQu_list() {
        return qu_list;
    }

    public void setQu_list(List<QuBean> qu_list) {
        this.qu_list = qu_list;
    }
}
