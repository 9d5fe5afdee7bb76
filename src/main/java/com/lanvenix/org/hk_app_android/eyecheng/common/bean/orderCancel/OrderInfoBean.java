/*
 * Carries one order's display values as seven Strings with plain getters and setters, and
 * OrderInfoResultBean holds a list of these. No field is checked or converted, so each is null
 * until set and holds whatever text it was given.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

public class OrderInfoBean {

    private String id;
    private String goods_name;
    /**
     * Kept as text, so a value such as "12.50" must be parsed before it can be compared or summed.
     */
    private String expect_price;
    private String status_name;
    private String receipt_name;
    /**
     * The weight and its unit name are separate fields, so showing "3 kg" means joining
     * goods_weight with goods_unit_name.
     */
    private String goods_weight;
    private String goods_unit_name;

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

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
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
}
