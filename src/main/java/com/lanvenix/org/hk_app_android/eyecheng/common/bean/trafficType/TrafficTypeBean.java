/*
 * Holds six string values keyed by vehicle category, each with a plain getter and setter. Because
 * there are no checks, any value, null included, can be stored. Since the class extends BeanBase,
 * the same object also picks up ErrorCode and message when the JSON carries them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.trafficType;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * Has the same four keys as TransportTypeBean plus piece_car and order_car, which have no numeric
 * counterpart there.
 */
public class TrafficTypeBean extends BeanBase {
    /**
     * Held as strings, so a value that is never set is null rather than the 0 its int counterpart
     * would give.
     */
    private String general_car;
    private String specially_car;
    private String ontheway_car;
    private String small_car;
    private String piece_car;
    private String order_car;

    public String getGeneral_car() {
        return general_car;
    }

    /**
     * Stores the reference as given, with no trimming or validation, so a blank or null value is
     * kept as is.
     */
    public void setGeneral_car(String general_car) {
        this.general_car = general_car;
    }

    public String getSpecially_car() {
        return specially_car;
    }

    public void setSpecially_car(String specially_car) {
        this.specially_car = specially_car;
    }

    public String getOntheway_car() {
        return ontheway_car;
    }

    public void setOntheway_car(String ontheway_car) {
        this.ontheway_car = ontheway_car;
    }

    public String getSmall_car() {
        return small_car;
    }

    public void setSmall_car(String small_car) {
        this.small_car = small_car;
    }

    /**
     * Returns null when the key was absent, so callers should check for null or call equals on a
     * constant rather than on this value.
     */
    public String getPiece_car() {
        return piece_car;
    }

    public void setPiece_car(String piece_car) {
        this.piece_car = piece_car;
    }

    public String getOrder_car() {
        return order_car;
    }

    public void setOrder_car(String order_car) {
        this.order_car = order_car;
    }
}
