/*
 * Carries a flat record of String fields for one goods entry: joint_id and id, goods name, type
 * and weight, j_cargo_unit, vehicle type, j_expire_time, two addresses, distance, expect_price,
 * total_fee, good_type_image and pay_way. Every getter returns its field unchanged and every
 * setter overwrites it, with no defaults, parsing or checks, so any unset field reads as null.
 * Implementing Serializable lets instances pass through Java serialization, and all seventeen
 * fields are Strings.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import java.io.Serializable;

public class ShareCarGoodsBean implements Serializable {

    /**
     * joint_id and id are independent fields, and setting one leaves the other untouched.
     */
    private String joint_id;
    private String goods_name;
    /**
     * expect_price and total_fee are both Strings. This class does no arithmetic on them and does
     * not relate one to the other.
     */
    private String expect_price;
    private String goods_type_name;
    private String goods_type_id;
    private String goods_weight;
    private String j_cargo_unit;
    /**
     * vehicle_type_id and vehicle_type_name are set separately, as are goods_type_id and
     * goods_type_name. Nothing here keeps an id and its name in step.
     */
    private String vehicle_type_id;
    private String vehicle_type_name;
    /**
     * Stored as text with no date parsing, so its format is whatever the caller supplies.
     */
    private String j_expire_time;
    private String sender_address;
    private String receipt_address;
    /**
     * Kept as text with no unit handling or numeric check.
     */
    private String distance;
    private String total_fee;
    private String good_type_image;
    private String pay_way;
    private String id;

    public String getJoint_id() {
        return joint_id;
    }

    public void setJoint_id(String joint_id) {
        this.joint_id = joint_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getGoods_type_id() {
        return goods_type_id;
    }

    public void setGoods_type_id(String goods_type_id) {
        this.goods_type_id = goods_type_id;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getJ_cargo_unit() {
        return j_cargo_unit;
    }

    public void setJ_cargo_unit(String j_cargo_unit) {
        this.j_cargo_unit = j_cargo_unit;
    }

    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
    }

    public String getJ_expire_time() {
        return j_expire_time;
    }

    public void setJ_expire_time(String j_expire_time) {
        this.j_expire_time = j_expire_time;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getGood_type_image() {
        return good_type_image;
    }

    public void setGood_type_image(String good_type_image) {
        this.good_type_image = good_type_image;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
