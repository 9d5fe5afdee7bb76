/*
 * Holds one goods entry as flat fields: sender and receiving contacts and addresses, goods type,
 * unit and weight, collpay_value, four is_ flag strings and an int select. Most getters and
 * setters pass values straight through, but six getters fill in a default on read: blank is_carry,
 * is_unload, is_receipt and is_collection read as "0", a blank receiving floor reads as "", and a
 * select of 0 reads as 2. These defaults are never written back, so the fields keep their raw
 * values, including null, while callers using the getters see the substitutes. Implementing
 * Serializable lets instances pass through Java serialization, and every field is a String or an
 * int.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.io.Serializable;

public class GoodsUnvalidItemBean implements Serializable {
    private String id;
    private String img;
    private String sender_name;
    private String sender_phone;
    /**
     * These province, city and region fields and the matching _name fields below are set
     * separately. Nothing here derives one from the other or checks that they agree.
     */
    private String sender_province;
    private String sender_city;
    private String sender_region;
    private String sender_address;
    private String sender_address_floor;
    private String goods_type_id;
    private String screentone_id;
    private String goods_name;
    private String goods_unit;
    private String goods_unit_name;
    private String goods_weight;
    /**
     * The receiving-side fields mirror the sender fields. Only the receiving floor getter replaces
     * a blank value, so the two floor getters behave differently.
     */
    private String receipt_name;
    private String receipt_phone;
    private String receipt_province;
    private String receipt_city;
    private String receipt_region;
    private String receipt_address;
    /**
     * Kept as a String with no parsing or range check, so its format is whatever the caller
     * stores.
     */
    private String collpay_value;
    private String receipt_address_floor;
    private String is_receipt;
    private String is_collection;
    private String is_carry;
    private String is_unload;
    private String goods_type_name;
    private String goods_type_pic;
    /**
     * Being a primitive int, this starts at 0 when no setter has run, and getSelect turns that 0
     * into 2.
     */
    private int select;
    private String sender_province_name;
    private String sender_city_name;
    private String sender_region_name;
    private String receipt_province_name;
    private String receipt_city_name;
    private String receipt_region_name;

    public String getCollpay_value() {
        return collpay_value;
    }

    public void setCollpay_value(String collpay_value) {
        this.collpay_value = collpay_value;
    }

    public String getReceipt_province() {
        return receipt_province;
    }

    public void setReceipt_province(String receipt_province) {
        this.receipt_province = receipt_province;
    }

    public String getReceipt_city() {
        return receipt_city;
    }

    public void setReceipt_city(String receipt_city) {
        this.receipt_city = receipt_city;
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

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    /**
     * A floor that StringUtils.isBlank reports as blank reads back as the empty string, which
     * callers can join onto an address directly. A stored "3F" comes back as "3F", and the field
     * itself is never changed.
     */
    public String getReceipt_address_floor() {
        if (StringUtils.isBlank(receipt_address_floor)) {
            return "";
        } else {
            return receipt_address_floor;
        }
    }

    public void setReceipt_address_floor(String receipt_address_floor) {
        this.receipt_address_floor = receipt_address_floor;
    }

    /**
     * Maps 0 to 2 and returns any other value unchanged: no call or setSelect(0) reads 2,
     * setSelect(1) reads 1, setSelect(-1) reads -1. Because 0 never comes back through this
     * getter, a caller cannot tell a stored 0 from a stored 2.
     */
    public int getSelect() {
        if (select == 0) {
            return 2;
        } else {
            return select;
        }
    }

    /**
     * Stores the value as given. The 0-to-2 mapping happens only in getSelect, so the field itself
     * can still hold 0.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Returns "0" when StringUtils.isBlank reports the stored flag as blank, and the stored text
     * otherwise. An unset flag reads "0", while a stored "1" reads "1".
     */
    public String getIs_carry() {
        if (StringUtils.isBlank(is_carry)) {
            return "0";
        } else {
            return is_carry;
        }
    }

    /**
     * Applies the same blank-to-"0" rule as getIs_carry, here to is_unload.
     */
    public String getIs_unload() {
        if (StringUtils.isBlank(is_unload)) {
            return "0";
        } else {
            return is_unload;
        }
    }

    public void setIs_unload(String is_unload) {
        this.is_unload = is_unload;
    }

    /**
     * Stores the raw value. A blank passed here still reads as "0" through getIs_carry.
     */
    public void setIs_carry(String is_carry) {
        this.is_carry = is_carry;
    }

    /**
     * Applies the same blank-to-"0" rule to is_receipt, so an unset value reads "0".
     */
    public String getIs_receipt() {
        if (StringUtils.isBlank(is_receipt)) {
            return "0";
        } else {
            return is_receipt;
        }
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    /**
     * Applies the same blank-to-"0" rule to is_collection, so an unset value reads "0".
     */
    public String getIs_collection() {
        if (StringUtils.isBlank(is_collection)) {
            return "0";
        } else {
            return is_collection;
        }
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getScreentone_id() {
        return screentone_id;
    }

    public void setScreentone_id(String screentone_id) {
        this.screentone_id = screentone_id;
    }

    public String getReceipt_phone() {
        return receipt_phone;
    }

    public void setReceipt_phone(String receipt_phone) {
        this.receipt_phone = receipt_phone;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getSender_province() {
        return sender_province;
    }

    public void setSender_province(String sender_province) {
        this.sender_province = sender_province;
    }

    public String getSender_city() {
        return sender_city;
    }

    public void setSender_city(String sender_city) {
        this.sender_city = sender_city;
    }

    public String getSender_region() {
        return sender_region;
    }

    public void setSender_region(String sender_region) {
        this.sender_region = sender_region;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    /**
     * Returns the sender floor as stored, with no blank substitution. For the same empty input it
     * can therefore differ from getReceipt_address_floor.
     */
    public String getSender_address_floor() {
        return sender_address_floor;
    }

    public void setSender_address_floor(String sender_address_floor) {
        this.sender_address_floor = sender_address_floor;
    }

    public String getReceipt_region() {
        return receipt_region;
    }

    public void setReceipt_region(String receipt_region) {
        this.receipt_region = receipt_region;
    }

    public String getGoods_type_pic() {
        return goods_type_pic;
    }

    public void setGoods_type_pic(String goods_type_pic) {
        this.goods_type_pic = goods_type_pic;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_unit_name() {
        return goods_unit_name;
    }

    public void setGoods_unit_name(String goods_unit_name) {
        this.goods_unit_name = goods_unit_name;
    }

    /**
     * The _name getters return only their own fields. They do not look anything up from the
     * matching province, city or region fields.
     */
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

}
