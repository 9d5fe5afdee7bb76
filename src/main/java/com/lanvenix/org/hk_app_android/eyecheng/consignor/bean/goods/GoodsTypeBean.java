/*
 * Holds one goods-type entry: String fields for names, image URLs, rate, sort key and default
 * unit, plus int fields for images and status, each read and written through plain getters and
 * setters. No method derives one field from another, and unlike GoodsBean the class does not
 * implement Serializable.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

/**
 * The implicit no-arg constructor leaves the String fields null and the int fields 0.
 */
public class GoodsTypeBean {
    private String id;
    private String goods_name;
    private String goods_number;
    private String insurgoods_name;
    private String goods_img_url;
    /**
     * The checked and normal image URLs are stored apart from goods_img_url; nothing here picks
     * between them by select_status.
     */
    private String goods_img_checked_url;
    private String goods_img_nor_url;
    /**
     * rate and sortid are strings, so comparing sortid as text would put "10" before "9"; no
     * comparison is done in this class.
     */
    private String rate;
    private String sortid;
    private String create_time;
    private String goods_type;
    /**
     * imageLight and imageGrey are ints, not URLs; they start at 0 and keep whatever their setters
     * store.
     */
    private int imageLight;
    private int imageGrey;
    /**
     * status and select_status are primitives that default to 0, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int status;
    private int select_status;
    /**
     * default_unit, default_number and unit_name are stored independently of one another.
     */
    private String default_unit;
    private String default_number;
    private String unit_name;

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

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getInsurgoods_name() {
        return insurgoods_name;
    }

    public void setInsurgoods_name(String insurgoods_name) {
        this.insurgoods_name = insurgoods_name;
    }

    public String getGoods_img_url() {
        return goods_img_url;
    }

    public void setGoods_img_url(String goods_img_url) {
        this.goods_img_url = goods_img_url;
    }

    public String getGoods_img_checked_url() {
        return goods_img_checked_url;
    }

    public void setGoods_img_checked_url(String goods_img_checked_url) {
        this.goods_img_checked_url = goods_img_checked_url;
    }

    public String getGoods_img_nor_url() {
        return goods_img_nor_url;
    }

    public void setGoods_img_nor_url(String goods_img_nor_url) {
        this.goods_img_nor_url = goods_img_nor_url;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public int getImageLight() {
        return imageLight;
    }

    public void setImageLight(int imageLight) {
        this.imageLight = imageLight;
    }

    public int getImageGrey() {
        return imageGrey;
    }

    public void setImageGrey(int imageGrey) {
        this.imageGrey = imageGrey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelect_status() {
        return select_status;
    }

    public void setSelect_status(int select_status) {
        this.select_status = select_status;
    }

    public String getDefault_unit() {
        return default_unit;
    }

    public void setDefault_unit(String default_unit) {
        this.default_unit = default_unit;
    }

    public String getDefault_number() {
        return default_number;
    }

    public void setDefault_number(String default_number) {
        this.default_number = default_number;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
