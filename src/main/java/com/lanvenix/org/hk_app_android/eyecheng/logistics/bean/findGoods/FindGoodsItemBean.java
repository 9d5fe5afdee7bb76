/*
 * Holds one goods listing as sixteen String fields, with plain getters and setters that pass
 * values through unchanged. Numbers such as weight, distance and price, and flags such as
 * is_merge, stay as text, so any arithmetic, sorting or yes/no test must parse them first and cope
 * with null or malformed input. The class neither extends BeanBase nor implements Serializable,
 * and FindGoodsBean carries a list of these as its data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods;

public class FindGoodsItemBean  {

    private String id;
    private String goods_name;
    private String goods_type_id;
    /**
     * goods_weight and goods_unit_name are separate strings, and nothing ties a weight to its
     * unit, so code that shows a weight should read both.
     */
    private String goods_weight;
    private String goods_unit_name;
    private String vehicle_type_id;
    private String delivery_time;
    private String sender_address;
    private String receipt_address;
    /**
     * distance and total_price hold the text they were given. Compared as strings, "12.5" sorts
     * before "9", so parse them before ordering or summing.
     */
    private String distance;
    private String total_price;
    private String goods_type_pic;
    private String traffic_type;
    /**
     * is_merge is a String rather than a boolean, so it holds whatever text was set, and null
     * means it was never set.
     */
    private String is_merge;
    private String vehicle_type_name;
    private String pay_way;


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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public String getGoods_unit_name() {
        return goods_unit_name;
    }

    public void setGoods_unit_name(String goods_unit_name) {
        this.goods_unit_name = goods_unit_name;
    }

    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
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

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getGoods_type_pic() {
        return goods_type_pic;
    }

    public void setGoods_type_pic(String goods_type_pic) {
        this.goods_type_pic = goods_type_pic;
    }

    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    public String getIs_merge() {
        return is_merge;
    }

    public void setIs_merge(String is_merge) {
        this.is_merge = is_merge;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
    }
}
