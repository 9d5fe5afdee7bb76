/*
 * Plain holder for a waybill's sender and receiver addresses, with one getter and one setter per
 * field and no logic of its own. Both sides carry name, phone, address, floor, province, city and
 * region names, and longitude and latitude. Every field is a String.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order;

/**
 * 运单的发货/收货地址(转成JSON交给跟踪地图页面)
 */
public class OrderDetailDataAddressBean {
    /**
     * Sender fields; each stays null until set or filled from data.
     */
    private String sender_name;
    private String sender_phone;
    private String sender_address;
    /**
     * Stored apart from sender_address, and nothing in this class joins the two.
     */
    private String sender_address_floor;
    /**
     * Coordinates are kept as strings and never parsed here, so empty or malformed values pass
     * through unchanged.
     */
    private String sender_longitude;
    private String sender_latitude;
    /**
     * Province, city and region are held as names, not codes.
     */
    private String sender_province_name;
    private String sender_city_name;
    private String sender_region_name;
    /**
     * Receiver fields mirror the sender ones, using the receipt_ prefix.
     */
    private String receipt_name;
    private String receipt_phone;
    private String receipt_province_name;
    private String receipt_city_name;
    private String receipt_region_name;
    private String receipt_address;
    /**
     * Kept separate from receipt_address, as on the sender side.
     */
    private String receipt_address_floor;
    /**
     * Receiver coordinates are also strings, with no range or format check.
     */
    private String receipt_longitude;
    private String receipt_latitude;

    /**
     * Getters return the stored value as is, including null.
     */
    public String getSender_name() {
        return sender_name;
    }

    /**
     * Setters overwrite without validation and accept null or empty strings, so the bean can be
     * filled by hand before it is turned into JSON.
     */
    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    public String getSender_address_floor() {
        return sender_address_floor;
    }

    public void setSender_address_floor(String sender_address_floor) {
        this.sender_address_floor = sender_address_floor;
    }

    public String getSender_longitude() {
        return sender_longitude;
    }

    /**
     * Nothing ties longitude to latitude, so one can be set while the other stays null.
     */
    public void setSender_longitude(String sender_longitude) {
        this.sender_longitude = sender_longitude;
    }

    public String getSender_latitude() {
        return sender_latitude;
    }

    public void setSender_latitude(String sender_latitude) {
        this.sender_latitude = sender_latitude;
    }

    public String getSender_province_name() {
        return sender_province_name;
    }

    public void setSender_province_name(String sender_province_name) {
        this.sender_province_name = sender_province_name;
    }

    public String getSender_city_name() {
        return sender_city_name;
    }

    public void setSender_city_name(String sender_city_name) {
        this.sender_city_name = sender_city_name;
    }

    public String getSender_region_name() {
        return sender_region_name;
    }

    public void setSender_region_name(String sender_region_name) {
        this.sender_region_name = sender_region_name;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    /**
     * Receiver setters behave like the sender ones: a plain assignment with no checks.
     */
    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getReceipt_phone() {
        return receipt_phone;
    }

    public void setReceipt_phone(String receipt_phone) {
        this.receipt_phone = receipt_phone;
    }

    public String getReceipt_province_name() {
        return receipt_province_name;
    }

    public void setReceipt_province_name(String receipt_province_name) {
        this.receipt_province_name = receipt_province_name;
    }

    public String getReceipt_city_name() {
        return receipt_city_name;
    }

    public void setReceipt_city_name(String receipt_city_name) {
        this.receipt_city_name = receipt_city_name;
    }

    public String getReceipt_region_name() {
        return receipt_region_name;
    }

    public void setReceipt_region_name(String receipt_region_name) {
        this.receipt_region_name = receipt_region_name;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    public String getReceipt_address_floor() {
        return receipt_address_floor;
    }

    public void setReceipt_address_floor(String receipt_address_floor) {
        this.receipt_address_floor = receipt_address_floor;
    }

    public String getReceipt_longitude() {
        return receipt_longitude;
    }

    /**
     * Like the sender coordinates, longitude and latitude are set independently.
     */
    public void setReceipt_longitude(String receipt_longitude) {
        this.receipt_longitude = receipt_longitude;
    }

    public String getReceipt_latitude() {
        return receipt_latitude;
    }

    public void setReceipt_latitude(String receipt_latitude) {
        this.receipt_latitude = receipt_latitude;
    }
}
