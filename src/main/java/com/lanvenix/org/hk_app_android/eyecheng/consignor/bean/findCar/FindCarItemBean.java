/*
 * Holds one entry's values as plain text fields, each with a getter and setter, and no logic
 * between them. Every field is a String, so distances, prices, ids and flags go in and come out as
 * text, and callers must parse or compare them themselves. Setters store exactly what they
 * receive, null included, and getters hand it back unchanged; no field is derived from another.
 * The class is Serializable with no declared serialVersionUID, so its serial form depends on the
 * field set: adding, removing or retyping a field stops older serialized instances from being read
 * back.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar;

import java.io.Serializable;

/**
 * There is no constructor that fills fields, so a new instance starts with every field null.
 */
public class FindCarItemBean implements Serializable{

    /**
     * start_distance and start_price are a pair of strings with the same names FreightBean uses;
     * nothing here checks that they are numeric.
     */
    private String start_distance;

    private String start_price;

    /**
     * price, start_price and expect_price are separate fields, and none is computed from the
     * others, so each must be set on its own.
     */
    private String price;

    /**
     * This flag is a string rather than a boolean, so any check on it is a text comparison made by
     * the caller.
     */
    private String is_follow;

    /**
     * id and uid are independent strings; setting one leaves the other untouched.
     */
    private String id;

    /**
     * goods_type_name and goods_type are two fields with no link between them, so updating one
     * does not update the other and both must be set to stay consistent.
     */
    private String goods_type_name;

    private String goods_type;

    private String car_load;

    private String car_length;

    private String expect_price;
    /**
     * vehicle_type_name and vehicle_type are likewise two unlinked fields that must be set
     * together.
     */
    private String vehicle_type_name;
    private String vehicle_type;
    private String uid;
    private String car_number;
    private String logistics_name;
    private String logistics_call;
    /**
     * Each level of the origin (province, city, region) is held twice, as a _name field and a bare
     * field, and origin_address stands apart; all seven are independent strings.
     */
    private String origin_province_name;
    private String origin_province;
    private String origin_city_name;
    private String origin_city;
    private String origin_region_name;
    private String origin_region;
    private String origin_address;
    /**
     * The destination fields mirror the origin's seven fields one for one, with the same name and
     * bare pairs and a separate address.
     */
    private String destination_province_name;
    private String destination_province;
    private String destination_city_name;
    private String destination_city;
    private String destination_region_name;
    private String destination_region;
    private String destination_address;
    private String company_name;
    /**
     * shop_url and vehicle_image are plain strings with no format check, so an empty or malformed
     * value passes through unchanged.
     */
    private String shop_url;
    private String vehicle_image;
    private String comments_level;
    /**
     * distance is separate from start_distance, and neither is derived from the other or from the
     * address fields.
     */
    private String distance;
    private String traffic_type;
    /**
     * contact_name, logistics_name and company_name are set independently; none falls back to
     * another when empty.
     */
    private String contact_name;

    /**
     * Getters return the stored reference directly, so an unset field reads as null, not as an
     * empty string.
     */
    public String getStart_distance() {
        return start_distance;
    }

    /**
     * Setters do no trimming, parsing or validation; whatever string is passed, empty or null,
     * becomes the field's value.
     */
    public void setStart_distance(String start_distance) {
        this.start_distance = start_distance;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getCar_load() {
        return car_load;
    }

    public void setCar_load(String car_load) {
        this.car_load = car_load;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getLogistics_call() {
        return logistics_call;
    }

    public void setLogistics_call(String logistics_call) {
        this.logistics_call = logistics_call;
    }

    public String getOrigin_province_name() {
        return origin_province_name;
    }

    public void setOrigin_province_name(String origin_province_name) {
        this.origin_province_name = origin_province_name;
    }

    public String getOrigin_province() {
        return origin_province;
    }

    public void setOrigin_province(String origin_province) {
        this.origin_province = origin_province;
    }

    public String getOrigin_city_name() {
        return origin_city_name;
    }

    public void setOrigin_city_name(String origin_city_name) {
        this.origin_city_name = origin_city_name;
    }

    public String getOrigin_city() {
        return origin_city;
    }

    public void setOrigin_city(String origin_city) {
        this.origin_city = origin_city;
    }

    public String getOrigin_region_name() {
        return origin_region_name;
    }

    public void setOrigin_region_name(String origin_region_name) {
        this.origin_region_name = origin_region_name;
    }

    public String getOrigin_region() {
        return origin_region;
    }

    public void setOrigin_region(String origin_region) {
        this.origin_region = origin_region;
    }

    public String getOrigin_address() {
        return origin_address;
    }

    public void setOrigin_address(String origin_address) {
        this.origin_address = origin_address;
    }

    public String getDestination_province_name() {
        return destination_province_name;
    }

    public void setDestination_province_name(String destination_province_name) {
        this.destination_province_name = destination_province_name;
    }

    public String getDestination_province() {
        return destination_province;
    }

    public void setDestination_province(String destination_province) {
        this.destination_province = destination_province;
    }

    public String getDestination_city_name() {
        return destination_city_name;
    }

    public void setDestination_city_name(String destination_city_name) {
        this.destination_city_name = destination_city_name;
    }

    public String getDestination_city() {
        return destination_city;
    }

    public void setDestination_city(String destination_city) {
        this.destination_city = destination_city;
    }

    public String getDestination_region_name() {
        return destination_region_name;
    }

    public void setDestination_region_name(String destination_region_name) {
        this.destination_region_name = destination_region_name;
    }

    public String getDestination_region() {
        return destination_region;
    }

    public void setDestination_region(String destination_region) {
        this.destination_region = destination_region;
    }

    public String getDestination_address() {
        return destination_address;
    }

    public void setDestination_address(String destination_address) {
        this.destination_address = destination_address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getVehicle_image() {
        return vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        this.vehicle_image = vehicle_image;
    }

    public String getComments_level() {
        return comments_level;
    }

    public void setComments_level(String comments_level) {
        this.comments_level = comments_level;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }
}
