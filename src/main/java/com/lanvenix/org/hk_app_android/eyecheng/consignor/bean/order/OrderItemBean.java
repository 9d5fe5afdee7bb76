/*
 * Holds one order record as String fields, plus a list of nested orders of the same type. Most
 * accessors simply read or write their field. Two getters change what they return:
 * getScreentone_id turns a stored "0" into null, and getIs_show_sub turns a blank value into "0".
 * Status values, payment ways and yes/no flags all stay as text, so callers must compare them as
 * strings, not numbers. The class is Serializable and declares no transient fields, so default
 * serialization carries the nested orders and the image list along with the record.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so every field starts as null until a setter fills it. Apart
 * from the two normalising getters, any getter can therefore return null.
 */
public class OrderItemBean implements Serializable {
    private String id;//订单id
    private String goods_type_image;//商品类型图片
    /**
     * The setter does no validation, so a value outside the listed codes, or null, is stored as
     * given. Such a value matches none of "1", "2" or "3" when a caller compares strings.
     */
    private String pay_way;//结算方式：1-面议，2-一口价，3-竞价
    private String traffic_type;//货源类型：1-汽车货源，2-车皮货源
    /**
     * Together with receipt_finish below, a field that was never set holds null rather than "0",
     * so a test for "0" does not cover the unset case.
     */
    private String collpay_finish;//第二结算调度确认：0-未确认，1-已确认
    private String receipt_finish;//第三结算调度确认：0-未确认，1-已确认
    private String nextphone;
    private String nextphone_uid;//司机uid
    private String format_id;//车型
    private String goods_id;
    private String goods_name;//货名
    /**
     * The weight is kept apart from its unit in unit_name, so showing a weight with its unit needs
     * both fields.
     */
    private String goods_weight;//货重
    private String goods_type_id;//货物类型,1-零担；2-专线；3-专车
    /**
     * Both prices here are text, so any arithmetic needs parsing first, and a null or non-numeric
     * value cannot be parsed as a number.
     */
    private String expect_price; //价格
    private String amount_real; //实际发布价格
    private String logistics_name;//物流公司名称
    /**
     * Any string outside the listed codes passes through the setter and getter unchanged.
     */
    private String status;//订单状态,5-进行中；8-已发布但未完成报价；9-已经结束但未付款；11-待签收；
    private String cmt_from_shipper;//货主评价
    private String cmt_from_logistics;//物流公司评价
    private String is_merge;//合并状态，0-不是，1-主单，2-副单
    private String parent_id;//上级单id，主单id、副单id、转包单id
    /**
     * The value is stored exactly as received, including "0". Only getScreentone_id maps "0" to
     * null, so code reading this field directly inside the class still sees "0".
     */
    private String screentone_id;//网点id
    private String total_price;//其他竞价列表总额
    private String discount_type;//优惠类型，0-无优惠，1-满载，3-送货上门，4-长途
    private String discount_info;//优惠备注，如里程
    private String receipt_name_title;//物流收货方名，标题用
    private String nextaddress;//配货地址
    /**
     * Latitude and longitude share one string here, unlike the separate longitude and latitude
     * fields further down, so a caller must split it at the comma. For example, "30.5,114.3" gives
     * latitude 30.5 and longitude 114.3. Only a getter exists, and it returns the raw string
     * unparsed.
     */
    private String nextaddress_value;//纬度，经度，使用英文逗号（,）隔开
    private String is_carry;//是否需要搬运，0-不需要，1-需要
    private String is_unload;//是否卸货，0-不需要，1-需要
    private String joint_id;//合作id
    private String is_receipt;//是否为点单，1-不是，2-是
    private String member_uid;//货主id
    private String logistics_uid;//物流公司id
    private String is_collection;//是否代收货款，0-取消，1-所有，2-网点，3-货主
    private String collection_price;//代收货款

    private String joint_status_name;//合作状态
    /**
     * member_name, and car_person and car_phone below, have getters but no setters in this class.
     * They are read-only through its API.
     */
    private String member_name;

    private String car_person;
    private String car_phone;

    /**
     * Because this field's own name starts with get, its accessors are named getGetPhone and
     * setGetPhone.
     */
    private String getPhone;//总部电话
    private String getUserName;

    private String contacts;//联系人

    /**
     * The raw value may be null or blank. getIs_show_sub reports "0" in that case, so code that
     * reads the field directly does not get that default.
     */
    private String is_show_sub;//是否显示子单信息，0-不显示，1-显示

    private String screentone_name;
    private String screentone_phone;
    private String screentone_address;
    /**
     * The outlet's coordinates are two separate strings, with no parsing or range check in this
     * class.
     */
    private String screentone_longitude;
    private String screentone_latitude;

    private String status_name;

    private String member_phone;

    private String shop_id;


    private String joint_status;
    /**
     * This flag and screentone_id are stored independently, and nothing here keeps them
     * consistent. For example, is_screentone "1" together with screentone_id "0" makes
     * getScreentone_id() return null while the flag still reads "1".
     */
    private String is_screentone; //是否关联网点（是否选择上车网点）：0-没有，1-有

    /**
     * In the sender block, each province, city and region field pairs with a matching _name field.
     * The code and its display text are held separately, so a caller must set both to keep them in
     * step.
     */
    private String sender_province;
    private String sender_province_name;
    private String sender_city;
    private String sender_city_name;
    private String sender_region;
    private String sender_region_name;
    private String sender_name;
    private String sender_phone;
    private String sender_address;
    private String sender_address_floor;
    private String sender_longitude;
    private String sender_latitude;

    /**
     * The receiver block mirrors the sender block field for field: codes with matching _name
     * texts, address, floor and coordinates as strings.
     */
    private String receipt_phone;
    private String receipt_name;
    private String receipt_province;
    private String receipt_province_name;
    private String receipt_city;
    private String receipt_city_name;
    private String receipt_region;
    private String receipt_region_name;
    private String receipt_address;
    private String receipt_address_floor;
    private String receipt_longitude;
    private String receipt_latitude;

    private String length;//货物长度


    private String unit_name;//重量单位
    private String goods_type_name;//货物类型
    private String vehicle_type_id;//车型
    private String vehicle_type_name;
    private String vehicle;//车辆
    /**
     * show_from_shipper and show_from_logistics are text flags. Only the exact string "1" matches
     * "1", so null and any other value both fall outside it.
     */
    private String show_from_shipper;//显示到货主 1是 0否
    private String show_from_logistics;//显示到物流公司 1是 0否

    /**
     * The field is declared as ArrayList rather than List. The setter keeps the caller's list
     * object and the getter returns that same object, so changes made through either reference
     * show up in both.
     */
    private ArrayList<String> receipt_image_array;

    /**
     * This field is package-private, with a getter but no setter. Each element is a full
     * OrderItemBean, so a sub-order can hold its own sub_order list, and nesting has no depth
     * limit in this class.
     */
    List<OrderItemBean> sub_order;//拆单

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    public String getCollpay_finish() {
        return collpay_finish;
    }

    public void setCollpay_finish(String collpay_finish) {
        this.collpay_finish = collpay_finish;
    }

    public String getReceipt_finish() {
        return receipt_finish;
    }

    public void setReceipt_finish(String receipt_finish) {
        this.receipt_finish = receipt_finish;
    }

    public String getNextphone_uid() {
        return nextphone_uid;
    }

    public void setNextphone_uid(String nextphone_uid) {
        this.nextphone_uid = nextphone_uid;
    }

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

    public String getGoods_type_id() {
        return goods_type_id;
    }

    public void setGoods_type_id(String goods_type_id) {
        this.goods_type_id = goods_type_id;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getAmount_real() {
        return amount_real;
    }

    public void setAmount_real(String amount_real) {
        this.amount_real = amount_real;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCmt_from_shipper() {
        return cmt_from_shipper;
    }

    public void setCmt_from_shipper(String cmt_from_shipper) {
        this.cmt_from_shipper = cmt_from_shipper;
    }

    public String getCmt_from_logistics() {
        return cmt_from_logistics;
    }

    public void setCmt_from_logistics(String cmt_from_logistics) {
        this.cmt_from_logistics = cmt_from_logistics;
    }

    public String getIs_merge() {
        return is_merge;
    }

    public void setIs_merge(String is_merge) {
        this.is_merge = is_merge;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Maps the stored "0" to null so that callers see no outlet id. For example, "0" gives null,
     * "15" gives "15", and null stays null. The check is exact string equality, so "00" or " 0"
     * come back unchanged.
     */
    public String getScreentone_id() {
        // The null test comes first so that equals is never called on a null field.
        if (screentone_id != null && screentone_id.equals("0")) {
            return null;
        } else {
            return screentone_id;
        }
    }

    public void setScreentone_id(String screentone_id) {
        this.screentone_id = screentone_id;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    /**
     * When StringUtils.isBlank reports the stored value blank, the method returns "0"; otherwise
     * it returns the stored text. For example, null gives "0" and "1" gives "1". The setter stores
     * whatever it receives, so this default applies only on read.
     */
    public String getIs_show_sub() {
        if (StringUtils.isBlank(is_show_sub)) {
            return "0";
        } else {
            return is_show_sub;
        }
    }

    public void setIs_show_sub(String is_show_sub) {
        this.is_show_sub = is_show_sub;
    }

    /**
     * Returns the stored list itself, not a copy. It is null if nothing filled the field, so
     * callers must check before iterating.
     */
    public List<OrderItemBean> getSub_order() {
        return sub_order;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getCar_person() {
        return car_person;
    }

    public String getCar_phone() {
        return car_phone;
    }

    public String getGetPhone() {
        return getPhone;
    }

    public void setGetPhone(String getPhone) {
        this.getPhone = getPhone;
    }

    public String getIs_carry() {
        return is_carry;
    }

    public void setIs_carry(String is_carry) {
        this.is_carry = is_carry;
    }

    public String getIs_unload() {
        return is_unload;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getReceipt_name_title() {
        return receipt_name_title;
    }

    public String getNextaddress() {
        return nextaddress;
    }

    public String getNextaddress_value() {
        return nextaddress_value;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getShow_from_shipper() {
        return show_from_shipper;
    }

    public void setShow_from_shipper(String show_from_shipper) {
        this.show_from_shipper = show_from_shipper;
    }

    public String getShow_from_logistics() {
        return show_from_logistics;
    }

    public void setShow_from_logistics(String show_from_logistics) {
        this.show_from_logistics = show_from_logistics;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getLogistics_uid() {
        return logistics_uid;
    }

    public String getJoint_id() {
        return joint_id;
    }

    public void setJoint_id(String joint_id) {
        this.joint_id = joint_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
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

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getIs_screentone() {
        return is_screentone;
    }

    public void setIs_screentone(String is_screentone) {
        this.is_screentone = is_screentone;
    }

    public String getSender_province() {
        return sender_province;
    }

    public void setSender_province(String sender_province) {
        this.sender_province = sender_province;
    }

    public String getSender_province_name() {
        return sender_province_name;
    }

    public void setSender_province_name(String sender_province_name) {
        this.sender_province_name = sender_province_name;
    }

    public String getSender_city() {
        return sender_city;
    }

    public void setSender_city(String sender_city) {
        this.sender_city = sender_city;
    }

    public String getSender_city_name() {
        return sender_city_name;
    }

    public void setSender_city_name(String sender_city_name) {
        this.sender_city_name = sender_city_name;
    }

    public String getSender_region() {
        return sender_region;
    }

    public void setSender_region(String sender_region) {
        this.sender_region = sender_region;
    }

    public String getSender_region_name() {
        return sender_region_name;
    }

    public void setSender_region_name(String sender_region_name) {
        this.sender_region_name = sender_region_name;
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

    public void setSender_longitude(String sender_longitude) {
        this.sender_longitude = sender_longitude;
    }

    public String getSender_latitude() {
        return sender_latitude;
    }

    public void setSender_latitude(String sender_latitude) {
        this.sender_latitude = sender_latitude;
    }

    public String getReceipt_phone() {
        return receipt_phone;
    }

    public void setReceipt_phone(String receipt_phone) {
        this.receipt_phone = receipt_phone;
    }

    public String getReceipt_province() {
        return receipt_province;
    }

    public void setReceipt_province(String receipt_province) {
        this.receipt_province = receipt_province;
    }

    public String getReceipt_province_name() {
        return receipt_province_name;
    }

    public void setReceipt_province_name(String receipt_province_name) {
        this.receipt_province_name = receipt_province_name;
    }

    public String getReceipt_city() {
        return receipt_city;
    }

    public void setReceipt_city(String receipt_city) {
        this.receipt_city = receipt_city;
    }

    public String getReceipt_city_name() {
        return receipt_city_name;
    }

    public void setReceipt_city_name(String receipt_city_name) {
        this.receipt_city_name = receipt_city_name;
    }

    public String getReceipt_region() {
        return receipt_region;
    }

    public void setReceipt_region(String receipt_region) {
        this.receipt_region = receipt_region;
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

    public void setReceipt_longitude(String receipt_longitude) {
        this.receipt_longitude = receipt_longitude;
    }

    public String getReceipt_latitude() {
        return receipt_latitude;
    }

    public void setReceipt_latitude(String receipt_latitude) {
        this.receipt_latitude = receipt_latitude;
    }

    public String getScreentone_name() {
        return screentone_name;
    }

    public void setScreentone_name(String screentone_name) {
        this.screentone_name = screentone_name;
    }

    public String getScreentone_phone() {
        return screentone_phone;
    }

    public void setScreentone_phone(String screentone_phone) {
        this.screentone_phone = screentone_phone;
    }

    public String getScreentone_address() {
        return screentone_address;
    }

    public void setScreentone_address(String screentone_address) {
        this.screentone_address = screentone_address;
    }

    public String getScreentone_longitude() {
        return screentone_longitude;
    }

    public void setScreentone_longitude(String screentone_longitude) {
        this.screentone_longitude = screentone_longitude;
    }

    public String getScreentone_latitude() {
        return screentone_latitude;
    }

    public void setScreentone_latitude(String screentone_latitude) {
        this.screentone_latitude = screentone_latitude;
    }

    /**
     * The display text is held apart from the status code. Nothing links the two here, so setting
     * one leaves the other unchanged.
     */
    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getJoint_status() {
        return joint_status;
    }

    public void setJoint_status(String joint_status) {
        this.joint_status = joint_status;
    }

    /**
     * The total arrives as text. This class does not add up the other bids itself.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getJoint_status_name() {
        return joint_status_name;
    }

    public void setJoint_status_name(String joint_status_name) {
        this.joint_status_name = joint_status_name;
    }

    /**
     * Returns the stored text as is, with no formatting or default, unlike getIs_show_sub.
     */
    public String getCollection_price() {
        return collection_price;
    }

    public void setCollection_price(String collection_price) {
        this.collection_price = collection_price;
    }

    public ArrayList<String> getReceipt_image_array() {
        return receipt_image_array;
    }

    public void setReceipt_image_array(ArrayList<String> receipt_image_array) {
        this.receipt_image_array = receipt_image_array;
    }
}
