/*
 * Holds one goods record as a flat set of String fields covering cargo, sender, receiver,
 * screentone, logistics and insurance details, with one getter and one setter per field. Every
 * setter stores its argument as given, and most getters return the field unchanged, so values keep
 * whatever text form they arrived in and any number parsing is left to callers. A few getters
 * normalise instead: the two address-floor getters return an empty string for blank text,
 * getScreentone_id reports a stored "0" as null, and the getters for is_unload, is_carry,
 * is_receipt and is_collection write "0" into a blank field before returning it. Because those
 * four getters change state, the first read leaves the field at "0" until a setter replaces it.
 * Implementing Serializable lets instances go through Java serialization.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-arg constructor leaves every field null; fields
 * are filled only through the setters, one at a time, and nothing checks that related fields, such
 * as an ID and its display name, agree.
 */
public class GoodsBean implements Serializable {
    /**
     * id, user_id and the other identifier fields are plain strings; none is checked for presence,
     * so a new bean has all of them null.
     */
    private String id;//货物id
    private String user_id;//所属人
    private String goods_name;//货物名称
    /**
     * goods_type_id and goods_type_pic are stored independently; setting the ID does not refresh
     * the picture, so a caller changing the type must set both.
     */
    private String goods_type_id;//货物详细ID
    private String goods_type_pic;//货物类型详细图片
    /**
     * Weight and volume are kept as text, with no unit or range check here; numeric parsing, and
     * handling of null or non-numeric input, is left to whoever reads them.
     */
    private String goods_weight;//货物重量
    private String period_validity;//货物有效期
    private String period_validity_id;//货物有效期ID
    private String goods_volume;//货物体积
    private String transport_type;//运输类型
    private String transport_type_id;//运输类型ID
    /**
     * The expected price is plain text, like price_unit and price_unit_id below it; no method here
     * links the unit name to its ID.
     */
    private String expect_price;//预期价格
    private String price_unit;//价格单位
    /**
     * goods_unit and goods_unit_name have no getter logic tying them together, so a caller that
     * changes one must also set the other to keep them consistent.
     */
    private String goods_unit;
    private String goods_unit_name;
    private String price_unit_id;//价格单位ID
    private String vehicle_type_name;//车辆类型名称
    private String vehicle_type;//车辆类型
    private String describe;//货物描述
    private String delivery_time;//取货时间
    private String receipt_image;//回单照片id
    private String add_time;//提交时间
    private String sender_name;//发货人姓名
    /**
     * secrecy_sender_name is a separate field from sender_name; neither setter touches the other,
     * so each must be filled on its own, and either can be null while the other is set.
     */
    private String secrecy_sender_name;
    /**
     * Each sex code has a matching display name in the next field; the two are set separately and
     * never derived from each other.
     */
    private String sender_sex;//发货人性别
    private String sender_sex_name;//发货人性别名字
    private String sender_phone;//发货人电话
    private String sender_company;//发货人公司
    /**
     * The sender location is held as province, city and region name/ID pairs; the declaration
     * order interleaves them, but each has its own plain getter and setter, and none is looked up
     * from another.
     */
    private String sender_province_name;//发货人公司所在省份
    private String sender_province;//发货人公司所在省份ID
    private String sender_city_name;//发送市名
    private String sender_region_name;
    private String sender_region;//发货人公司所在地区ID
    private String sender_city;//发货人公司所在城市ID
    /**
     * Coordinates arrive and stay as strings; nothing here converts them to numbers, so a blank or
     * null value reaches whatever reads them unchanged.
     */
    private String sender_longitude;//发送方经度
    private String sender_latitude;//发送方纬度
    private String sender_address;//发货人公司地址
    /**
     * Read through getSender_address_floor, which returns an empty string for blank text without
     * changing this field.
     */
    private String sender_address_floor;//发送方公司地址详细地址
    private String sender_fixed_line;//发货人固定电话
    private String receipt_name;//收货人姓名
    /**
     * Like secrecy_sender_name, this is independent of receipt_name and is set on its own.
     */
    private String secrecy_receipt_name;
    private String receipt_sex;//收货人性别
    private String receipt_sex_name;//收货人性别名字
    private String receipt_phone;//收货人电话
    private String receipt_company;//收货人公司
    private String receipt_province_name;//收货人公司所在省份名字
    private String receipt_province;//收货人公司所在省份ID
    /**
     * receipt_region_name and receipt_region follow the sender region pair; neither is filled from
     * the other.
     */
    private String receipt_region_name;
    private String receipt_region;
    private String receipt_city_name;//收货人公司城市名字
    private String receipt_city;//收货人公司城市ID
    /**
     * Receiving coordinates are stored as text, the same as the sender's, with no parsing or
     * validation.
     */
    private String receipt_longitude;//收货经度
    private String receipt_latitude;//收货纬度
    private String receipt_address;//收货人公司地址
    /**
     * Its getter mirrors getSender_address_floor and returns an empty string for blank text.
     */
    private String receipt_address_floor;//收货方公司地址详细地址
    private String receipt_fixed_line;//收货人固定电话
    /**
     * status and status_name are independent strings; changing status does not update the name
     * stored for it.
     */
    private String status;//订单状态
    private String status_name;//状态名
    /**
     * order_id, luid, consign_id and parent_id are separate strings; no method relates them to
     * each other or to id.
     */
    private String order_id;//合同id
    private String total_fee;//总金额
    private String luid;//单行情id
    private String consign_id;//所属货单id
    private String parent_id;//所属父ID
    /**
     * is_zhenghe gets no default in its getter, unlike the is_unload group, so it can be read back
     * as null.
     */
    private String is_zhenghe;//是否整合单id
    /**
     * getScreentone_id reports a stored "0" as null, so the raw field and the getter can disagree.
     */
    private String screentone_id;//筛单ID
    /**
     * The other screentone fields are returned as stored; they are not cleared when the ID reads
     * as null.
     */
    private String screentone_name;//筛单名字
    private String screentone_img;//筛单图片
    private String screentone_address;//筛单地址
    private String screentone_longitude;//筛单地址经度
    private String screentone_latitude;//筛单地址纬度
    private String screentone_phone;//筛单电话
    /**
     * goods_type_name and desc_img have plain accessors and stay null until set.
     */
    private String goods_type_name;
    private String desc_img;
    private String appointlogistics;//定向物流
    private String unpassreason;//不通过理由
    /**
     * These four flag fields are read through getters that write "0" into them when
     * StringUtils.isBlank reports them blank, so after the first read they hold "0" rather than
     * the blank value they had.
     */
    private String is_unload;//是否人工卸货
    private String is_carry;//是否装回
    private String is_receipt;//包含回单
    private String is_collection;//是否开启代收货款
    /**
     * is_merge gets no "0" default; getIs_merge returns whatever was stored, including null.
     */
    private String is_merge;//是否为合并订单
    /**
     * vehicle_id, logistics_name and logistics_call are three separate fields; nothing keeps the
     * name and phone in step with the ID.
     */
    private String vehicle_id;//指定包车id
    private String logistics_name;//指定包车名称
    private String logistics_call;//指定包车电话
    private String img;//图片显示路径
    private String carNumber;//车牌号
    /**
     * saveId and imageId are kept apart from id and order_id; no accessor copies one into another.
     */
    private String saveId;//订单id
    private String imageId;//图片id
    /**
     * Insurance amounts are strings with no arithmetic here; this class does not compare
     * insure_fee with insure_total or insure_presented_fee.
     */
    private String insure_fee;//保额
    private String insure_total;//保险最高限额
    private String insure_total_payable;//保险支出
    private String insure_presented_fee;//免费投保
    /**
     * collection_price is stored whatever is_collection holds; no method checks the two against
     * each other.
     */
    private String collection_price;//代收货款金额
    private String traffic_type;//交通方式
    private String pay_way;//支付方式
    /**
     * vehicle_image has only a plain getter and setter and starts null.
     */
    private String vehicle_image;

    /**
     * Returns the stored text as is, which is null until setSender_longitude is called.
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

    public String getScreentone_img() {
        return screentone_img;
    }

    public void setScreentone_img(String screentone_img) {
        this.screentone_img = screentone_img;
    }

    public String getScreentone_address() {
        return screentone_address;
    }

    public void setScreentone_address(String screentone_address) {
        this.screentone_address = screentone_address;
    }

    public String getScreentone_phone() {
        return screentone_phone;
    }

    public void setScreentone_phone(String screentone_phone) {
        this.screentone_phone = screentone_phone;
    }

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, it stores the argument as given, null included, with no trimming or
     * checks.
     */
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

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public String getReceipt_image() {
        return receipt_image;
    }

    public void setReceipt_image(String receipt_image) {
        this.receipt_image = receipt_image;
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
     * Returns an empty string in place of text that StringUtils.isBlank reports blank, and
     * otherwise the text unchanged; the field is only read, not replaced, so after this call the
     * object still holds the original value for serialization or a later read.
     */
    public String getSender_address_floor() {
        if(StringUtils.isBlank(sender_address_floor)){
            return "";
        }
        return sender_address_floor;
    }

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
     * Same rule as getSender_address_floor: blank text is returned as "" and the field is left
     * untouched, unlike the is_* getters below, which store their default.
     */
    public String getReceipt_address_floor() {
        if(StringUtils.isBlank(receipt_address_floor)){
            return "";
        }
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

    /**
     * Returns the raw value; no default is applied.
     */
    public String getIs_zhenghe() {
        return is_zhenghe;
    }

    public void setIs_zhenghe(String is_zhenghe) {
        this.is_zhenghe = is_zhenghe;
    }

    /**
     * Translates the stored "0" to null so callers can test for absence with a null check; the
     * field is not modified, so setScreentone_id("0") followed by getScreentone_id() gives null
     * while the field still holds "0", and "15" comes back as "15".
     */
    public String getScreentone_id() {
        // "0" 表示未指定筛单
        if(screentone_id != null && screentone_id.equals("0")){
            // Only the exact string "0" maps here; equals is case- and whitespace-sensitive, so "
            // 0" or "00" are returned unchanged, and the null test before it keeps equals from
            // being called on a null field, which then falls through and returns null.
            return null;
        }
        return screentone_id;
    }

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
     * Unlike the address-floor getters, this one has a side effect: if the field is blank, "0" is
     * stored in it and returned, so later reads skip the replacement. A later setIs_unload
     * overrides the "0", and a blank value set afterwards is replaced again on the next read.
     */
    public String getIs_unload() {
        if (StringUtils.isBlank(is_unload)){
            // Assigning to the field rather than returning a literal means the default stays in
            // the object, including in its serialized form.
            is_unload = "0";
        }
        return is_unload;
    }

    public void setIs_unload(String is_unload) {
        this.is_unload = is_unload;
    }

    /**
     * Same lazy "0" default and write-back as getIs_unload.
     */
    public String getIs_carry() {
        if (StringUtils.isBlank(is_carry)){
            is_carry = "0";
        }
        return is_carry;
    }

    public void setIs_carry(String is_carry) {
        this.is_carry = is_carry;
    }

    /**
     * Same pattern: a blank is_receipt becomes "0" in the field on the first read.
     */
    public String getIs_receipt() {
        if (StringUtils.isBlank(is_receipt)){
            is_receipt = "0";
        }
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    /**
     * Same pattern again; collection_price is neither cleared nor checked when this returns "0".
     */
    public String getIs_collection() {
        if (StringUtils.isBlank(is_collection)){
           is_collection = "0";
        }
        return is_collection;
    }

    /**
     * Can store a blank value again, which the next getIs_collection call will turn back into "0".
     */
    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getLogistics_call() {
        return logistics_call;
    }

    public void setLogistics_call(String logistics_call) {
        this.logistics_call = logistics_call;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getSaveId() {
        return saveId;
    }

    public void setSaveId(String saveId) {
        this.saveId = saveId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Returned as stored text; no rounding or numeric formatting is applied.
     */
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

    public String getInsure_presented_fee() {
        return insure_presented_fee;
    }

    public void setInsure_presented_fee(String insure_presented_fee) {
        this.insure_presented_fee = insure_presented_fee;
    }

    public String getCollection_price() {
        return collection_price;
    }

    public void setCollection_price(String collection_price) {
        this.collection_price = collection_price;
    }

    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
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
     * pay_way is returned raw; no default is supplied when it is unset.
     */
    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getVehicle_image() {
        return vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        this.vehicle_image = vehicle_image;
    }

    /**
     * No blank check, so this can return null or an empty string, unlike the four is_* getters
     * that default to "0".
     */
    public String getIs_merge() {
        return is_merge;
    }

    public void setIs_merge(String is_merge) {
        this.is_merge = is_merge;
    }
}
