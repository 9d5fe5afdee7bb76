/*
 * Holds one small-goods listing as fourteen String fields, with plain getters and setters that
 * store and return values unchanged. It shares names such as goods_name, distance and pay_way with
 * FindGoodsItemBean but has no link to it. It has format_id where that class has id, and carries
 * its own type name, weight unit and amount fields, so code that converts between the two must map
 * each field itself. FindSmallGoodsBean carries a list of these as its data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findSamllGoods;

public class FIndSmallGoodsItemBean {

    private String format_id;
    private String goods_name;
    private String goods_weight;
    /**
     * unit_name and weight_unit are two separate strings, both kept exactly as set, and nothing
     * here ties either one to goods_weight.
     */
    private String unit_name;
    private String goods_type_name;
    private String weight_unit;
    /**
     * amount_real is text like every other field. Nothing here checks that it is a number, so a
     * parse can fail on blank or null input.
     */
    private String amount_real;
    private String vehicle_type_name;
    private String delivery_time;
    private String goods_type_image;
    private String pay_way;
    private String distance;
    private String sender_address;
    private String receipt_address;


    public String getFormat_id() {
        return format_id;
    }

    public void setFormat_id(String format_id) {
        this.format_id = format_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getAmount_real() {
        return amount_real;
    }

    public void setAmount_real(String amount_real) {
        this.amount_real = amount_real;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getGoods_type_image() {
        return goods_type_image;
    }

    public void setGoods_type_image(String goods_type_image) {
        this.goods_type_image = goods_type_image;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

}
