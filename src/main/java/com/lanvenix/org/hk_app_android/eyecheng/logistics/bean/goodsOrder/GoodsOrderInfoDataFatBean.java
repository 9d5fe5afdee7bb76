/*
 * Holds one goods order's full record as flat String fields: cargo details, sender and receiver
 * contacts and addresses, coordinates, pricing, status, settlement ids and service flags. Almost
 * every getter and setter passes its field through unchanged, so callers must handle null and
 * parse numbers, coordinates and flags themselves. Only two getters change what they return: the
 * sender floor when StringUtils.isBlank reports it blank, and a wangdian_id of "0". The class
 * keeps no state beyond its fields and needs no particular order of calls.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

/**
 * Declares no constructor, so the implicit no-argument one leaves every field null until its
 * setter is called; nothing here validates or copies values.
 */
public class GoodsOrderInfoDataFatBean {


    /**
     * id : id
     * user_id : 货主信息id
     * goods_name : 商品名称
     * goods_type : 货物类型
     * transport_type : 对应订单的运输类别
     * expect_price : 期望价格
     * price_unit : 价格单位
     * vehicle_type : 车辆类型
     * describe : 描述
     * img : 图片路径 多张图片用逗号分隔
     * add_time : 下单时间
     * secrecy_sender_name : 加密发货人姓名
     * sender_sex : 货主 性别
     * sender_iphone : 发货人电话
     * sender_company : 发货人公司
     * sender_city : 发货地 市
     * sender_address : 发货人 地址
     * sender_fixed_line : 发货人 固话
     * secrecy_receipt_name : 加密收货人姓名
     * receipt_sex : 收货人 性别
     * receipt_iphone : 收货人电话
     * receipt_company : 收货人公司
     * receipt_city : 收货地 市
     * receipt_address : 收货人 地址
     * receipt_fixed_line : 收货人 固话
     * status : 状态码
     * status_name : 状态名
     * order_id : 订单账户id
     * total_fee : 费用
     * luid : 交易编号
     * consign_id : 全局派车id
     * is_zhenghe : 是否是未拆分的整合订单
     * parent_id : 整合订单的父订单id
     */

    private String id;
    /**
     * Every field is a String, including ids, prices, weights, coordinates and yes/no flags, so
     * any numeric or boolean use needs parsing by the caller, and a field that was never set stays
     * null.
     */
    private String user_id;
    private String goods_name;
    private String goods_type;
    /**
     * Display fields and their *_id partners (goods_type and goods_type_id, transport_type_id,
     * price_unit_id, vehicle_type_id, period_validity_id) have separate setters, and nothing keeps
     * a pair consistent, so updating one leaves the other as it was.
     */
    private String goods_type_id;
    private String goods_type_pic;
    /**
     * goods_weight and goods_volume carry no unit or range check; "12.5" and "abc" are stored
     * alike, so Double.parseDouble on them can throw NumberFormatException.
     */
    private String goods_weight;
    private String period_validity;
    private String period_validity_id;
    private String goods_volume;
    private String transport_type;
    private String transport_type_id;
    /**
     * The expected price stays as the exact text set, with its unit held separately in price_unit
     * and price_unit_id, so "120.5" is never rounded or reformatted here.
     */
    private String expect_price;
    private String price_unit;
    private String price_unit_id;
    /**
     * unit and unit_name are stored apart from price_unit, and nothing in this class links the
     * three.
     */
    private String unit;
    private String unit_name;
    private String vehicle_type;
    private String vehicle_type_id;
    private String describe;
    private String peisongtime;
    private String img;
    private String add_time;
    /**
     * sender_name and secrecy_sender_name are two independent fields; neither getter falls back to
     * the other, so choosing which name to show is up to the caller.
     */
    private String sender_name;
    private String secrecy_sender_name;//保密的真名字
    /**
     * sender_sex and sender_sex_name are separate values with separate setters; changing one does
     * not touch the other.
     */
    private String sender_sex;
    private String sender_sex_name;
    private String sender_iphone;
    private String sender_company;
    /**
     * The sender location is split into city, qu and city_area, each with an id, then street
     * address and floor; nothing here joins them, so code building a full address must null-check
     * each piece, since only the floor getter normalises blanks.
     */
    private String sender_city;
    private String sender_city_id;
    private String sender_qu;
    private String sender_qu_id;
    private String sender_city_area;
    private String sender_city_area_id;
    private String sender_address;
    /**
     * The only sender field with a normalising getter; see getSender_address_floor.
     */
    private String sender_address_floor;
    private String sender_fixed_line;
    /**
     * The receipt_* fields mirror the sender_* fields one for one, with the same split address and
     * paired id fields, but without the floor normalisation.
     */
    private String receipt_name;
    private String secrecy_receipt_name;//保密的真名字
    private String receipt_sex;
    private String receipt_sex_name;
    private String receipt_iphone;
    private String receipt_company;
    private String receipt_city;
    private String receipt_city_id;
    private String receipt_qu;
    private String receipt_qu_id;
    private String receipt_city_area;
    private String receipt_city_area_id;
    private String receipt_address;
    private String receipt_address_floor;
    private String receipt_fixed_line;
    /**
     * Coordinates are text; Double.parseDouble throws NumberFormatException on an empty string and
     * NullPointerException on null, so check before parsing.
     */
    private String sender_longitude;
    private String sender_latitude;
    private String receipt_longitude;
    private String receipt_latitude;
    /**
     * status and status_name are set independently; no mapping from one to the other happens here.
     */
    private String status;
    private String status_name;
    private String order_id;
    /**
     * The fee is kept as text, so any rounding or currency formatting is left to the caller.
     */
    private String total_fee;
    private String luid;
    private String consign_id;
    /**
     * is_zhenghe and parent_id are independent strings; setting one never changes the other, so
     * keeping the flag and the parent reference consistent rests with whoever fills them.
     */
    private String is_zhenghe;
    private String parent_id;
    /**
     * Read through getWangdian_id, which turns "0" into null; the field itself still holds "0"
     * when set that way.
     */
    private String wangdian_id;//  所属网点id
    private String wangdian_name;
    private String desc_img;//         如果用户上传了多张图片，图片url通过这里放回，如果没有则为空
    private String appointlogistics;//  预约物流公司失败，失败的原因通过这里放回
    private String unpassreason;//账目审核不通过时不通过原因通过这里放
    /**
     * The four is_* flags stay as text, so checks must compare exact strings; "1" and "true" are
     * different values here.
     */
    private String is_carry;//是否装货
    private String is_unload;//是否卸货
    private String is_receipt;//是否回单
    private String is_collpay;//是否代收款

    /**
     * Coordinate accessors do no range or format check: a setter accepts any text and the getter
     * hands it back as stored.
     */
    public String getSender_longitude() {
        return sender_longitude;
    }

    public void setSender_longitude(String sender_longitude) {
        this.sender_longitude = sender_longitude;
    }

    public String getSender_latitude() {
        return sender_latitude;
    }

    public void setSender_latitude(String sender_latitude) {
        this.sender_latitude = sender_latitude;
    }

    public String getReceipt_longitude() {
        return receipt_longitude;
    }

    public void setReceipt_longitude(String receipt_longitude) {
        this.receipt_longitude = receipt_longitude;
    }

    public String getReceipt_latitude() {
        return receipt_latitude;
    }

    public void setReceipt_latitude(String receipt_latitude) {
        this.receipt_latitude = receipt_latitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type_id() {
        return goods_type_id;
    }

    public void setGoods_type_id(String goods_type_id) {
        this.goods_type_id = goods_type_id;
    }

    public String getGoods_type_pic() {
        return goods_type_pic;
    }

    public void setGoods_type_pic(String goods_type_pic) {
        this.goods_type_pic = goods_type_pic;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getPeriod_validity() {
        return period_validity;
    }

    public void setPeriod_validity(String period_validity) {
        this.period_validity = period_validity;
    }

    public String getPeriod_validity_id() {
        return period_validity_id;
    }

    public void setPeriod_validity_id(String period_validity_id) {
        this.period_validity_id = period_validity_id;
    }

    public String getGoods_volume() {
        return goods_volume;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public String getTransport_type_id() {
        return transport_type_id;
    }

    public void setTransport_type_id(String transport_type_id) {
        this.transport_type_id = transport_type_id;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getPrice_unit_id() {
        return price_unit_id;
    }

    public void setPrice_unit_id(String price_unit_id) {
        this.price_unit_id = price_unit_id;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPeisongtime() {
        return peisongtime;
    }

    public void setPeisongtime(String peisongtime) {
        this.peisongtime = peisongtime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSecrecy_sender_name() {
        return secrecy_sender_name;
    }

    public void setSecrecy_sender_name(String secrecy_sender_name) {
        this.secrecy_sender_name = secrecy_sender_name;
    }

    public String getSender_sex() {
        return sender_sex;
    }

    public void setSender_sex(String sender_sex) {
        this.sender_sex = sender_sex;
    }

    public String getSender_sex_name() {
        return sender_sex_name;
    }

    public void setSender_sex_name(String sender_sex_name) {
        this.sender_sex_name = sender_sex_name;
    }

    public String getSender_iphone() {
        return sender_iphone;
    }

    public void setSender_iphone(String sender_iphone) {
        this.sender_iphone = sender_iphone;
    }

    public String getSender_company() {
        return sender_company;
    }

    public void setSender_company(String sender_company) {
        this.sender_company = sender_company;
    }

    public String getSender_city() {
        return sender_city;
    }

    public void setSender_city(String sender_city) {
        this.sender_city = sender_city;
    }

    public String getSender_city_id() {
        return sender_city_id;
    }

    public void setSender_city_id(String sender_city_id) {
        this.sender_city_id = sender_city_id;
    }

    public String getSender_city_area() {
        return sender_city_area;
    }

    public void setSender_city_area(String sender_city_area) {
        this.sender_city_area = sender_city_area;
    }

    public String getSender_qu() {
        return sender_qu;
    }

    public void setSender_qu(String sender_qu) {
        this.sender_qu = sender_qu;
    }

    public String getSender_qu_id() {
        return sender_qu_id;
    }

    public void setSender_qu_id(String sender_qu_id) {
        this.sender_qu_id = sender_qu_id;
    }

    public String getSender_city_area_id() {
        return sender_city_area_id;
    }

    public void setSender_city_area_id(String sender_city_area_id) {
        this.sender_city_area_id = sender_city_area_id;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    /**
     * Returns "" whenever StringUtils.isBlank reports the stored floor as blank, and the stored
     * value otherwise, so callers appending it to an address get an empty string instead of the
     * raw blank value.
     */
    public String getSender_address_floor() {
        if(StringUtils.isBlank(sender_address_floor))
            return "";

        return sender_address_floor;
    }

    /**
     * Stores the value as given; the blank-to-empty conversion happens only on read, so the field
     * itself can still hold a blank value.
     */
    public void setSender_address_floor(String sender_address_floor) {
        this.sender_address_floor = sender_address_floor;
    }

    public String getSender_fixed_line() {
        return sender_fixed_line;
    }

    public void setSender_fixed_line(String sender_fixed_line) {
        this.sender_fixed_line = sender_fixed_line;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getSecrecy_receipt_name() {
        return secrecy_receipt_name;
    }

    public void setSecrecy_receipt_name(String secrecy_receipt_name) {
        this.secrecy_receipt_name = secrecy_receipt_name;
    }

    public String getReceipt_sex() {
        return receipt_sex;
    }

    public void setReceipt_sex(String receipt_sex) {
        this.receipt_sex = receipt_sex;
    }

    public String getReceipt_sex_name() {
        return receipt_sex_name;
    }

    public void setReceipt_sex_name(String receipt_sex_name) {
        this.receipt_sex_name = receipt_sex_name;
    }

    public String getReceipt_iphone() {
        return receipt_iphone;
    }

    public void setReceipt_iphone(String receipt_iphone) {
        this.receipt_iphone = receipt_iphone;
    }

    public String getReceipt_company() {
        return receipt_company;
    }

    public void setReceipt_company(String receipt_company) {
        this.receipt_company = receipt_company;
    }

    public String getReceipt_city() {
        return receipt_city;
    }

    public void setReceipt_city(String receipt_city) {
        this.receipt_city = receipt_city;
    }

    public String getReceipt_city_id() {
        return receipt_city_id;
    }

    public void setReceipt_city_id(String receipt_city_id) {
        this.receipt_city_id = receipt_city_id;
    }

    public String getReceipt_qu() {
        return receipt_qu;
    }

    public void setReceipt_qu(String receipt_qu) {
        this.receipt_qu = receipt_qu;
    }

    public String getReceipt_qu_id() {
        return receipt_qu_id;
    }

    public void setReceipt_qu_id(String receipt_qu_id) {
        this.receipt_qu_id = receipt_qu_id;
    }

    public String getReceipt_city_area() {
        return receipt_city_area;
    }

    public void setReceipt_city_area(String receipt_city_area) {
        this.receipt_city_area = receipt_city_area;
    }

    public String getReceipt_city_area_id() {
        return receipt_city_area_id;
    }

    public void setReceipt_city_area_id(String receipt_city_area_id) {
        this.receipt_city_area_id = receipt_city_area_id;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    /**
     * Unlike getSender_address_floor, returns the raw field with no blank check, so the result may
     * be null or blank and callers concatenating it must check first.
     */
    public String getReceipt_address_floor() {
        return receipt_address_floor;
    }

    public void setReceipt_address_floor(String receipt_address_floor) {
        this.receipt_address_floor = receipt_address_floor;
    }

    public String getReceipt_fixed_line() {
        return receipt_fixed_line;
    }

    public void setReceipt_fixed_line(String receipt_fixed_line) {
        this.receipt_fixed_line = receipt_fixed_line;
    }

    /**
     * Returns the raw status string; status_name is a separate field and is not derived from this
     * value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getLuid() {
        return luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public String getConsign_id() {
        return consign_id;
    }

    public void setConsign_id(String consign_id) {
        this.consign_id = consign_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getIs_zhenghe() {
        return is_zhenghe;
    }

    public void setIs_zhenghe(String is_zhenghe) {
        this.is_zhenghe = is_zhenghe;
    }

    /**
     * The null test runs first so equals is never called on null. Only the exact string "0"
     * becomes null: "0" gives null, "15" gives "15", null gives null, and " 0" or "00" come back
     * unchanged because equals compares the whole string.
     */
    public String getWangdian_id() {

        if(wangdian_id != null && wangdian_id.equals("0"))
            return null;

        return wangdian_id;
    }

    /**
     * Stores "0" as given; the mapping to null applies only when reading through the getter.
     */
    public void setWangdian_id(String wangdian_id) {
        this.wangdian_id = wangdian_id;
    }

    public String getWangdian_name() {
        return wangdian_name;
    }

    public void setWangdian_name(String wangdian_name) {
        this.wangdian_name = wangdian_name;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public void setDesc_img(String desc_img) {
        this.desc_img = desc_img;
    }

    public String getAppointlogistics() {
        return appointlogistics;
    }

    public void setAppointlogistics(String appointlogistics) {
        this.appointlogistics = appointlogistics;
    }

    public String getUnpassreason() {
        return unpassreason;
    }

    public void setUnpassreason(String unpassreason) {
        this.unpassreason = unpassreason;
    }

    /**
     * Flag getters return raw text, so "1".equals(getIs_carry()) works on null while
     * getIs_carry().equals("1") throws NullPointerException when the flag was never set.
     */
    public String getIs_carry() {
        return is_carry;
    }

    public void setIs_carry(String is_carry) {
        this.is_carry = is_carry;
    }

    public String getIs_unload() {
        return is_unload;
    }

    public void setIs_unload(String is_unload) {
        this.is_unload = is_unload;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    public String getIs_collpay() {
        return is_collpay;
    }

    public void setIs_collpay(String is_collpay) {
        this.is_collpay = is_collpay;
    }

    /**
     * Plain pass-through of carTypeImage, which the field list above does not document.
     */
    public String getCarTypeImage() {
        return carTypeImage;
    }

    public void setCarTypeImage(String carTypeImage) {
        this.carTypeImage = carTypeImage;
    }

    /**
     * Declared after its accessors, which Java allows; with no initializer it starts as null like
     * every other field.
     */
    private String carTypeImage;
}
