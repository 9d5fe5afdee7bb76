/*
 * Holds one goods order as flat text fields: the goods and vehicle description, sender and
 * receiver contact and address data, prices, insurance amounts, status and several 0/1 flags, each
 * read and written through a getter and setter pair. Every field is a String, including prices,
 * coordinates and flags, so any arithmetic or comparison needs parsing by the caller. Most
 * accessors pass values through unchanged, but three getters rewrite what they return: the payment
 * way falls back to "1" when null or empty, the sender floor becomes an empty string when blank,
 * and a screentone id of "0" comes back as null. The collection flag is reachable through two
 * accessor pairs that share one field.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

/**
 * Has no constructor of its own, so the implicit no-argument constructor creates an instance with
 * every field null until a setter runs.
 */
public class GoodsBean {

    /**
     * Kept apart from order_id and consign_id; no accessor here derives one id from another.
     */
    private String id;
    private String uid;
    /**
     * 货物名称
     */
    private String goods_name;
    /**
     * The type name, id and picture are set independently, so nothing here keeps the name and
     * picture in step with the id.
     */
    private String goods_type_name;
    private String goods_type_id;
    private String goods_type_pic;

    /**
     * 期望承运时间
     */
    private String period_validity;
    /**
     * Id counterpart of period_validity; the two are stored separately and never cross-checked.
     */
    private String period_validity_id;
    /**
     * 车辆类型
     */
    private String vehicle_type_name;
    /**
     * Id counterpart of vehicle_type_name; setting one leaves the other unchanged.
     */
    private String vehicle_type_id;

    /**
     * 货物描述
     */
    private String describe;
    /**
     * 订单图片
     */
    private String img;

    /**
     * Kept as text in whatever format it is set; no parsing or date check happens here.
     */
    private String add_time;
    /**
     * 寄件人 姓名
     */
    private String sender_name;
    /**
     * Separate from sender_name; neither getter falls back to the other, so a caller choosing one
     * must handle null itself.
     */
    private String secrecy_sender_name;
    /**
     * 寄件人 性别
     */
    private String sender_sex;
    /**
     * Display text paired with the sender_sex code; setting one leaves the other unchanged.
     */
    private String sender_sex_name;
    /**
     * 寄件人 电话
     */
    private String sender_phone;

    /**
     * 寄件人 省编码
     */
    private String sender_province;
    /**
     * 寄件人 省名称
     */
    private String sender_province_name;
    /**
     * 寄件人 市编码
     */
    private String sender_city;
    /**
     * 寄件人 市名称
     */
    private String sender_city_name;
    /**
     * 寄件人 区编码
     */
    private String sender_region;
    /**
     * 寄件人 区名称
     */
    private String sender_region_name;
    /**
     * 寄件人 详细地址
     */
    private String sender_address;
    /**
     * Read through a getter that replaces a blank value with an empty string, unlike
     * receipt_address_floor.
     */
    private String sender_address_floor;
    /**
     * 寄件人 固定电话
     */
    private String sender_fixed_line;
    /**
     * 经度坐标
     */
    private String sender_longitude;
    /**
     * 纬度坐标
     */
    private String sender_latitude;


    private String receipt_image;
    private String receipt_name;
    /**
     * Separate from receipt_name; neither getter falls back to the other.
     */
    private String secrecy_receipt_name;
    /**
     * 收件人 性别
     */
    private String receipt_sex;
    /**
     * Display text paired with the receipt_sex code; the two are set independently.
     */
    private String receipt_sex_name;
    /**
     * 收件人 电话
     */
    private String receipt_phone;

    /**
     * 收件人 省编码
     */
    private String receipt_province;
    /**
     * 收件人 省名称
     */
    private String receipt_province_name;
    /**
     * 收件人 市编码
     */
    private String receipt_city;
    /**
     * 收件人 市名称
     */
    private String receipt_city_name;
    /**
     * 收件人 区编码
     */
    private String receipt_region;
    /**
     * 收件人 区名称
     */
    private String receipt_region_name;
    /**
     * 收件人 详细地址
     */
    private String receipt_address;
    /**
     * Returned as stored, so unlike the sender floor a null or blank value reaches the caller
     * unchanged.
     */
    private String receipt_address_floor;
    /**
     * 收件人 固定电话
     */
    private String receipt_fixed_line;
    /**
     * 经度
     */
    private String receipt_longitude;
    /**
     * 纬度
     */
    private String receipt_latitude;

    //    收件人公司
    private String receipt_company;
    //    寄件人公司
    private String sender_company;

    /**
     * This and the other money fields below, such as expect_price, collection_price and the
     * insure_ values, are strings; no getter converts or formats them.
     */
    private String total_price;
    private String luid;
    private String consign_id;
    private String parent_id;
    /**
     * 父订单
     * 1:是,0:否
     */
    private String is_merge;

    /**
     * 是否已申请待发货
     * 1:是(等待同意申请) 0:否（未同意申请）
     **/
    private String is_screentone;
    /**
     * Shared by getIs_collection/setIs_collection and getIs_collpay/setIs_collpay, so a write
     * through either pair is visible through both.
     */
    private String is_collection;

    /**
     * 总体积
     */
    private String goods_volume;
    /**
     * 总毛重
     */
    private String goods_weight;

    /**
     * 订单描述图片
     */
    private String desc_img;
    /**
     * 运输方式
     */
    private String transport_type;
    private String transport_type_id;
    /**
     * 期望价格
     */
    private String expect_price;
    private String price_unit;
    /**
     * 货物计量
     */
    private String goods_unit;
    /**
     * Display name for goods_unit; not derived from it.
     */
    private String goods_unit_name;
    /**
     * Id paired with the price_unit text; both are set independently.
     */
    private String price_unit_id;

    /**
     * Kept as text; no date parsing happens here.
     */
    private String delivery_time;
    /**
     * 物流方uid
     */
    private String logistics_uid;

    /**
     * 订单状态
     */
    private String status;
    /**
     * 订单状态名称
     */
    private String status_name;
    private String order_id;
    private String unpassreason;

    /**
     * //是否需要搬运 0:否 1:是
     */
    private String is_carry;
    /**
     * //是否需要装卸 0:否 1:是
     */
    private String is_unload;
    /**
     * //是否需要签收 0:否 1:是 需签收
     */
    private String is_receipt;


    /**
     * The getter reports null or empty as "1", so callers never see a missing value there, while
     * the field itself stays null until a setter runs.
     */
    private String pay_way;
    /**
     * Named in camel case, unlike the snake_case fields around it, and kept separate from
     * vehicle_image.
     */
    private String carTypeImage;


    private String format_id;

    /*1-县内配送，2-市内配送，3-跨省2，1种状态下允许开单时选择平台物流方，3 随便选择物流方 必填*/
    private String traffic_type;
    /*自己的 （卖货类型，记录来源）
    * 货源类型：1：一般货源11：任意拼车订单
    * */
    private String source_type;

    private String collection_price;

    /*保险字段*/
    private String insure_fee;
    private String insure_total;
    /**
     * Separate from insure_fee and insure_total; nothing here computes one amount from the others.
     */
    private String insure_total_payable;

    /**
     * Its getter reports "0" as null, so a caller testing for null treats "0" the same as absent;
     * any other value, including empty, passes through.
     */
    private String screentone_id;
    /**
     * The screentone phone, name and address are returned as stored, with none of the "0" mapping
     * used for the id.
     */
    private String screentone_phone;
    private String screentone_name;
    private String screentone_address;
    private String vehicle_image;


    /**
     * Example: null or "" gives "1", and "2" gives "2"; a string of spaces is not empty, so it
     * passes through unchanged.
     */
    public String getPay_way() {
        if (pay_way == null || pay_way.equals(""))
            return "1";
        return pay_way;
    }

    /**
     * Stores the value as given; setting "" still reads back as "1" through the getter.
     */
    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    /**
     * Returns the raw text; parsing to a number and handling null fall to the caller, and the same
     * holds for the other coordinate getters.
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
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

    /**
     * Returned unformatted; nothing here combines it with price_unit or price_unit_id.
     */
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

    public String getPrice_unit_id() {
        return price_unit_id;
    }

    public void setPrice_unit_id(String price_unit_id) {
        this.price_unit_id = price_unit_id;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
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

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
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

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getSender_company() {
        return sender_company;
    }

    public void setSender_company(String sender_company) {
        this.sender_company = sender_company;
    }

    public String getSender_province_name() {
        return sender_province_name;
    }

    public void setSender_province_name(String sender_province_name) {
        this.sender_province_name = sender_province_name;
    }

    public String getSender_province() {
        return sender_province;
    }

    public void setSender_province(String sender_province) {
        this.sender_province = sender_province;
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

    public String getSender_region() {
        return sender_region;
    }

    public void setSender_region(String sender_region) {
        this.sender_region = sender_region;
    }

    public String getSender_city() {
        return sender_city;
    }

    public void setSender_city(String sender_city) {
        this.sender_city = sender_city;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    /**
     * Returns "" whenever StringUtils.isBlank reports the stored floor blank, otherwise the stored
     * value with no trimming, so " 3F " keeps its spaces.
     */
    public String getSender_address_floor() {
        if (StringUtils.isBlank(sender_address_floor))
            return "";
        return sender_address_floor;
    }

    /**
     * Stores blank values as given; the substitution to "" happens only on read.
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

    public String getReceipt_phone() {
        return receipt_phone;
    }

    public void setReceipt_phone(String receipt_phone) {
        this.receipt_phone = receipt_phone;
    }

    public String getReceipt_company() {
        return receipt_company;
    }

    public void setReceipt_company(String receipt_company) {
        this.receipt_company = receipt_company;
    }

    public String getReceipt_province_name() {
        return receipt_province_name;
    }

    public void setReceipt_province_name(String receipt_province_name) {
        this.receipt_province_name = receipt_province_name;
    }

    public String getReceipt_province() {
        return receipt_province;
    }

    public void setReceipt_province(String receipt_province) {
        this.receipt_province = receipt_province;
    }

    public String getReceipt_region_name() {
        return receipt_region_name;
    }

    public void setReceipt_region_name(String receipt_region_name) {
        this.receipt_region_name = receipt_region_name;
    }

    public String getReceipt_region() {
        return receipt_region;
    }

    public void setReceipt_region(String receipt_region) {
        this.receipt_region = receipt_region;
    }

    public String getReceipt_city_name() {
        return receipt_city_name;
    }

    public void setReceipt_city_name(String receipt_city_name) {
        this.receipt_city_name = receipt_city_name;
    }

    public String getReceipt_city() {
        return receipt_city;
    }

    public void setReceipt_city(String receipt_city) {
        this.receipt_city = receipt_city;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    /**
     * No blank check here, unlike the sender floor getter, so null can be returned.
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
     * The status code and status_name are set separately, so nothing here keeps them consistent.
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

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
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

    public String getIs_merge() {
        return is_merge;
    }

    public void setIs_merge(String is_merge) {
        this.is_merge = is_merge;
    }

    /**
     * Example: "0" gives null, null gives null and "12" gives "12"; the comparison is exact, so
     * "00" or " 0" pass through.
     */
    public String getScreentone_id() {
        if (screentone_id != null && screentone_id.equals("0"))
            return null;

        return screentone_id;
    }

    /**
     * Stores "0" as given; only the getter maps it to null.
     */
    public void setScreentone_id(String screentone_id) {
        this.screentone_id = screentone_id;
    }

    public String getScreentone_name() {
        return screentone_name;
    }

    public void setScreentone_name(String screentone_name) {
        this.screentone_name = screentone_name;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public void setDesc_img(String desc_img) {
        this.desc_img = desc_img;
    }

    public String getLogistics_uid() {
        return logistics_uid;
    }

    public void setLogistics_uid(String logistics_uid) {
        this.logistics_uid = logistics_uid;
    }

    public String getUnpassreason() {
        return unpassreason;
    }

    public void setUnpassreason(String unpassreason) {
        this.unpassreason = unpassreason;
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

    public void setIs_unload(String is_unload) {
        this.is_unload = is_unload;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    /**
     * Reads is_collection, the same field that getIs_collection returns.
     */
    public String getIs_collpay() {
        return is_collection;
    }

    /**
     * Writes is_collection, overwriting any value set through setIs_collection.
     */
    public void setIs_collpay(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getCarTypeImage() {
        return carTypeImage;
    }

    public void setCarTypeImage(String carTypeImage) {
        this.carTypeImage = carTypeImage;
    }

    public String getFormat_id() {
        return format_id;
    }

    public void setFormat_id(String format_id) {
        this.format_id = format_id;
    }

    /**
     * Returns the stored text without checking it against the values listed on the field.
     */
    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    /**
     * Returned as stored; no check against the source types listed on the field.
     */
    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getIs_collection() {
        return is_collection;
    }

    /**
     * Shares its field with setIs_collpay; the later of the two writes wins.
     */
    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_screentone() {
        return is_screentone;
    }

    public void setIs_screentone(String is_screentone) {
        this.is_screentone = is_screentone;
    }

    public String getReceipt_image() {
        return receipt_image;
    }

    public void setReceipt_image(String receipt_image) {
        this.receipt_image = receipt_image;
    }

    public String getCollection_price() {
        return collection_price;
    }

    public void setCollection_price(String collection_price) {
        this.collection_price = collection_price;
    }

    public String getInsure_fee() {
        return insure_fee;
    }

    public void setInsure_fee(String insure_fee) {
        this.insure_fee = insure_fee;
    }

    public String getInsure_total() {
        return insure_total;
    }

    public void setInsure_total(String insure_total) {
        this.insure_total = insure_total;
    }

    public String getInsure_total_payable() {
        return insure_total_payable;
    }

    public void setInsure_total_payable(String insure_total_payable) {
        this.insure_total_payable = insure_total_payable;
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


    /**
     * Independent of carTypeImage; neither getter falls back to the other.
     */
    public String getVehicle_image() {
        return vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        this.vehicle_image = vehicle_image;
    }

}
