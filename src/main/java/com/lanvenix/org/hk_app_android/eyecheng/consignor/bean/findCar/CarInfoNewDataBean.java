/*
 * Carries the details of one chosen vehicle as plain fields, each with a getter and setter. These
 * cover vehicle and contact info, prices, load and timing, route endpoints with coordinates and
 * administrative areas, company and shop data, and a list of image strings. Every field except
 * car_images is a String, including prices, coordinates and counts. Callers must parse them and
 * allow for null when a field was never set. The class extends BeanBase, adds no logic and returns
 * stored references unchanged.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.ArrayList;

/**
 *
 * 找车 选定的车辆信息
 */
public class CarInfoNewDataBean extends BeanBase {

    /**
     * A single vehicle image string, kept apart from the car_images list further down.
     */
    private String vehicle_image;
    /**
     * expect_price, price and start_price are three independent strings; nothing in this class
     * derives one from another or checks their order.
     */
    private String expect_price;

    private String number;
    /**
     * uid and id are two separate identifiers; this class neither links nor compares them.
     */
    private String uid;
    private String id;
    /**
     * unit is stored apart from the price and weight strings; pairing a unit with a number is left
     * to callers.
     */
    private String unit;
    private String vehicle_type;
    /**
     * The type value and its id are set independently, so nothing here keeps them consistent with
     * each other.
     */
    private String vehicle_type_id;
    private String price;
    /**
     * The name ends in an underscore, and its accessors keep it as getRemain_weight_ and
     * setRemain_weight_.
     */
    private String remain_weight_;
    private String contact_name;
    private String contact_phone;
    private String comments_level;
    /**
     * car_load and car_length are text, so ordering them needs parsing first. As strings,
     * "10".compareTo("9") is negative, which would put 10 before 9.
     */
    private String car_load;
    /**
     * begin_time is free text; no date or time format is enforced when it is set.
     */
    private String begin_time;

    /**
     * traffic_type is stored as a raw string with no fixed set of allowed values in this class.
     */
    private String traffic_type;
    /**
     * Coordinates are strings. Double.parseDouble turns "113.26" into a number, throws
     * NullPointerException on an unset field and NumberFormatException on non-numeric text.
     */
    private String origin_longitude;
    private String origin_latitude;
    private String destination_longitude;
    private String destination_latitude;
    /**
     * The goods type name and goods type code are stored independently of each other.
     */
    private String goods_type_name;
    private String goods_type;
    private String car_length;
    private String start_price;
    /**
     * is_follow is a String, not a boolean, so any check has to compare its text.
     */
    private String is_follow;
    /**
     * start_distance, order_counts and comments_level are text as well; parse them before any
     * arithmetic or numeric sorting.
     */
    private String start_distance;
    private String order_counts;
    /**
     * Each origin and destination area level, from province through city to region, has a code
     * field and a matching _name field that are set separately.
     */
    private String origin_province;
    private String origin_province_name;
    private String origin_city_name;
    private String origin_city;
    private String origin_region_name;
    private String origin_region;
    private String origin_address;
    /**
     * The _floor fields sit beside the main address strings; this class does not join them.
     */
    private String origin_address_floor;
    private String destination_province_name;
    private String destination_province;
    private String destination_city_name;
    private String destination_city;
    private String destination_region_name;
    private String destination_region;
    private String destination_address;
    private String destination_address_floor;
    /**
     * company_name, desc, shop_url and user_image are stored as given, with no format or URL
     * validation.
     */
    private String company_name;
    private String desc;
    private String shop_url;
    private String user_image;

    /**
     * The only non-String field, null until setCar_images is called.
     */
    private ArrayList<String> car_images;

    public String getVehicle_image() {
        return vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        this.vehicle_image = vehicle_image;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this bean.
     */
    public ArrayList<String> getCar_images() {
        return car_images;
    }

    /**
     * Keeps the caller's list reference as it is; later edits by the caller show up in this bean.
     */
    public void setCar_images(ArrayList<String> car_images) {
        this.car_images = car_images;
    }

    public String getRemain_weight_() {
        return remain_weight_;
    }

    public void setRemain_weight_(String remain_weight_) {
        this.remain_weight_ = remain_weight_;
    }

    public String getOrigin_address_floor() {
        return origin_address_floor;
    }

    public void setOrigin_address_floor(String origin_address_floor) {
        this.origin_address_floor = origin_address_floor;
    }

    public String getDestination_address_floor() {
        return destination_address_floor;
    }

    public void setDestination_address_floor(String destination_address_floor) {
        this.destination_address_floor = destination_address_floor;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    public String getOrigin_longitude() {
        return origin_longitude;
    }

    public void setOrigin_longitude(String origin_longitude) {
        this.origin_longitude = origin_longitude;
    }

    public String getOrigin_latitude() {
        return origin_latitude;
    }

    public void setOrigin_latitude(String origin_latitude) {
        this.origin_latitude = origin_latitude;
    }

    public String getDestination_longitude() {
        return destination_longitude;
    }

    public void setDestination_longitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    public String getDestination_latitude() {
        return destination_latitude;
    }

    public void setDestination_latitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the raw follow flag text exactly as it was set.
     */
    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getStart_distance() {
        return start_distance;
    }

    public void setStart_distance(String start_distance) {
        this.start_distance = start_distance;
    }

    public String getComments_level() {
        return comments_level;
    }

    public void setComments_level(String comments_level) {
        this.comments_level = comments_level;
    }

    public String getCar_load() {
        return car_load;
    }

    public void setCar_load(String car_load) {
        this.car_load = car_load;
    }

    public String getOrder_counts() {
        return order_counts;
    }

    public void setOrder_counts(String order_counts) {
        this.order_counts = order_counts;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }
}
