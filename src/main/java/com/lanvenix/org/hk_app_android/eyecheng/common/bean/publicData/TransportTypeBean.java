/*
 * Stores one int per transport kind on top of BeanBase, read and written through plain accessors.
 * As primitives, unset fields read as 0 rather than null, so a caller cannot tell a missing value
 * from a real zero.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * Integer values per transport kind; trafficType.TrafficTypeBean uses the same four keys for names.
 */
public class TransportTypeBean extends BeanBase{

    /**
     * No sum or range rule links the four fields; any int, negatives included, is stored exactly
     * as given.
     */
    private int general_car;
    private int specially_car;
    private int ontheway_car;
    private int small_car;

    public int getGeneral_car() {
        return general_car;
    }

    public void setGeneral_car(int general_car) {
        this.general_car = general_car;
    }

    public int getSpecially_car() {
        return specially_car;
    }

    public void setSpecially_car(int specially_car) {
        this.specially_car = specially_car;
    }

    public int getOntheway_car() {
        return ontheway_car;
    }

    public void setOntheway_car(int ontheway_car) {
        this.ontheway_car = ontheway_car;
    }

    public int getSmall_car() {
        return small_car;
    }

    public void setSmall_car(int small_car) {
        this.small_car = small_car;
    }
}
