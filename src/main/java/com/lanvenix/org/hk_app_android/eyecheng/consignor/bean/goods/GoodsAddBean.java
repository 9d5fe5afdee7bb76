/*
 * Holds one shipment record as plain Serializable state: the goods themselves, price and transport
 * choices, sender and receiver contacts, addresses and coordinates, order status, insurance and
 * collection amounts, and shop and image fields. Every field is a String, including ids, weights,
 * prices and flags, so no parsing or range check happens here and callers must convert and
 * validate. Most accessors just read or write a field. The two floor getters turn a blank value
 * into an empty string, getWangdian_id turns "0" into null, and the four is_* getters default a
 * blank flag to "0". Those four getters write the default back into the field, so reading a flag
 * before the object is serialized changes what gets stored.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.io.Serializable;

/**
 * The class declares no explicit serialVersionUID, so Java serialization derives one from the
 * class structure. Adding, removing or renaming a field or method changes that value, and
 * instances serialized earlier then fail to deserialize with InvalidClassException.
 */
public class GoodsAddBean implements Serializable {
	/**
	 * Ids are kept as text. The sample value in the trailing note has 18 digits, far beyond the
	 * 10-digit int range, so any numeric handling of it would need long or must stay string-based.
	 */
	private String id; 					// :151212180541000001,
										// //需求id
	private String user_id; 			// : 1,
										// //用户id
	private String goods_name; 			// : "xxbh",
										// //商品名称
	private String goods_type;			// : "电器类"
	/**
	 * Each type-like text field here travels with a matching id field (goods_type/goods_type_id,
	 * period_validity/period_validity_id, transport_type/transport_type_id,
	 * price_unit/price_unit_id, vehicle_type/vehicle_type_id). Every setter touches only its own
	 * field, so whoever changes one half must change the other to keep text and id in step.
	 */
	private String goods_type_id;		// : 1
	private String goods_type_pic;		// : "图片地址",
	/**
	 * Numeric quantities such as weight, volume and expected price are held as strings, and the
	 * setters accept any text, including null or "abc". A caller doing Float.parseFloat("15.5")
	 * gets 15.5, but it must handle NumberFormatException or NullPointerException itself.
	 */
	private String goods_weight;		// : 15.5,
	private String period_validity;	// : "2",		//周期有效类型（0.长期有效 1.单批次有效 2.周期有效）
	private String period_validity_id;	// : 1,		//周期有效类型id
	private String goods_volume;		// : 5.5,       //商品体积
	private String transport_type;		// : "汽运"	//运输方式类型
	private String transport_type_id;	// : 1			运输方式类型id
	private String expect_price; 		// : 500,		//期望价格
	private String price_unit; 			// : "吨",		//价格单位
	/**
	 * unit, unit_name and price_unit are three independent fields with separate setters. Nothing
	 * in the class copies one into another, so each must be filled on its own.
	 */
	private String unit; 				// : "吨",		//价格单位
	private String unit_name; 			// : "吨",		//价格单位
	private String price_unit_id; 		// : 1,			//价格单位id
	private String vehicle_type; 		// : "car类型",	//车型
	private String vehicle_type_id; 	// : 1,			//车型id
	private String describe; 	// : "特殊描述",		//特殊描述
	/**
	 * Unlike the is_* flags further down, this 0/1 value gets no default in its getter, so an
	 * absent value is read back as null.
	 */
	private String peisongtime; 	// : 1，		//是否要求配送时间（0.不要求  1.要求）
	/**
	 * Several image names share one string separated by |. Callers that split it with String.split
	 * must escape the bar, since split takes a regular expression: "a.jpg|b.jpg".split("\\|")
	 * gives two entries, while split("|") breaks the text into single characters.
	 */
	private String img; // 商品图(多张用|隔开)
	private String add_time;

	private String sender_name;		// 发货人姓名
	/**
	 * The plain and secrecy_ name variants are stored side by side and set separately. No code
	 * here derives one from the other, so both must come from the source data.
	 */
	private String secrecy_sender_name;		// 发货人姓名(保密用)
	private String sender_sex;		// 发货人性别(0.男 1.女)
	/**
	 * The code in sender_sex and the display text in sender_sex_name are independent fields;
	 * setting one leaves the other as it was.
	 */
	private String sender_sex_name;		// 发货人性别(0.男 1.女)
	private String sender_iphone;			// 发货人手机号
	private String sender_company;			// 发货人公司名
	/**
	 * The loading location is held at three levels (city, city_area and qu), each as text plus its
	 * own id. The class does no lookup between names and ids, so all six values must be supplied
	 * together.
	 */
	private String sender_city;		// 装货市(中文字)
	private String sender_city_id;		// 装货市id
	private String sender_city_area;	// 装货区县(中文字)
	private String sender_qu;		// 装货区（中文字）
	private String sender_qu_id;		// 装货区id
	private String sender_city_area_id;	// 装货区县id
	private String sender_address;	// 装货详细地址
	/**
	 * Read through getSender_address_floor, which returns an empty string for a blank value while
	 * this field keeps whatever was set.
	 */
	private String sender_address_floor;	// 装货详细地址楼层
	private String sender_fixed_line;//发货人座机号

	private String receipt_name;		// 收货人姓名
	private String secrecy_receipt_name;		// 收货人姓名(保密用)
	private String receipt_sex;		// 收货人性别(0.男 1.女)
	private String receipt_sex_name;		// 收货人性别(0.男 1.女)
	private String receipt_iphone;			// 收货人手机号
	private String receipt_company;			// 收货人公司名
	/**
	 * The receiving location mirrors the sender block field for field, with the same three levels
	 * of name and id and the same independent setters.
	 */
	private String receipt_city;		// 收货市(中文字)
	private String receipt_city_id;		// 收货市id
	private String receipt_city_area;	// 收货区县(中文字)
	private String receipt_qu;		// 收货区(中文字)
	private String receipt_qu_id;		// 收货区id
	private String receipt_city_area_id;	// 收货区县id
	private String receipt_address;	// 收货详细地址
	private String receipt_address_floor;	// 收货详细地址楼层
	private String receipt_fixed_line;//收货人座机号
	/**
	 * status is paired with its display text in status_name. As with the other pairs, each setter
	 * changes one field and nothing keeps the two matched.
	 */
	private String status; //订单状态
	private String status_name; //"待签收",
	private String order_id;
	private String total_fee;
	private String luid;
	private String consign_id;
	private String parent_id;
	private String is_zhenghe;
	/**
	 * Stored exactly as received. Because getWangdian_id reports the value "0" as null, the raw
	 * field and the getter can disagree.
	 */
	private String wangdian_id;
	private String wangdian_name;
	private String desc_img;
	private String appointlogistics;
	private String unpassreason;
	/**
	 * These four flags are read through getters that turn a blank value into "0" and store that
	 * "0" back. After the first read, the field is no longer blank.
	 */
	private String is_unload;
	private String is_carry;
	private String is_receipt;
	private String is_collpay;
	/**
	 * Insurance and collection amounts are all text. The class does no arithmetic among
	 * insure_fee, insure_total, insure_total_payable and insure_presented_fee, so any relation
	 * between them must be kept by whoever fills them.
	 */
	private String insure_fee;//投保费
	private String insure_total;//投保总金额
	private String insure_total_payable;//投保金额(应付金额)
	private String insure_presented_fee;//赠送保费
	private String collpay_value;//代收货款金额

	private String shopId;		// 旺店ID
	private String logistics_name;	// 旺店的
	private String logistics_call;	// 旺店的
	private String imageUrl;	// 用于run网货提交
	private String carNumber;	// 用于run网货提交
	private String saveId;		// 用于run网货提交
	private String imageId;		// 用于run网货提交

	private String wangdian_address;
	private String wangdian_phone;
	/**
	 * Coordinates are text too, so any caller that needs numbers must parse them.
	 * Double.parseDouble throws NullPointerException for null and NumberFormatException for empty
	 * text, so check these values before converting.
	 */
	private String sender_longitude;	// 装货地经度
	private String sender_latitude;		// 装货地纬度
	private String receipt_longitude;	// 收货地经度
	private String receipt_latitude;	// 收货地纬度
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

	public String getWangdian_address() {
		return wangdian_address;
	}

	public void setWangdian_address(String wangdian_address) {
		this.wangdian_address = wangdian_address;
	}

	public String getWangdian_phone() {
		return wangdian_phone;
	}

	public void setWangdian_phone(String wangdian_phone) {
		this.wangdian_phone = wangdian_phone;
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

	public String getSender_address_floor() {
		// Returns "" whenever StringUtils.isBlank reports the value blank, otherwise the stored
		// text: a floor of "3" comes back as "3", a blank one as "". Unlike the is_* getters, this
		// one does not overwrite the field, so the original value stays stored.
		return StringUtils.isBlank(sender_address_floor) ? "" :  sender_address_floor;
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

	public String getReceipt_address_floor() {
		// Same rule as getSender_address_floor: a blank receiver floor is reported as "", and
		// receipt_address_floor itself is not rewritten.
		return StringUtils.isBlank(receipt_address_floor) ? "" : receipt_address_floor;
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

	public String getIs_zhenghe() {
		return is_zhenghe;
	}

	public void setIs_zhenghe(String is_zhenghe) {
		this.is_zhenghe = is_zhenghe;
	}

	public String getWangdian_id() {
		// Maps the exact text "0" to null and returns everything else unchanged, null included:
		// "0" gives null, "15" gives "15", and " 0" with a space stays " 0" because equals
		// compares the whole string. The null check before equals keeps a missing value from
		// throwing.
		return wangdian_id != null && wangdian_id.equals("0") ? null : wangdian_id;
	}

	/**
	 * Stores "0" as given; only the getter translates it, so anything reading the field directly
	 * still sees "0".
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

	public String getIs_unload() {
		// When StringUtils.isBlank reports the flag blank, "0" is written into the field before it
		// is returned, so this getter mutates the object. For example, a bean whose is_unload is
		// null returns "0" and from then on also serializes with "0".
		if(StringUtils.isBlank(is_unload)){
			is_unload = "0";
		}
		return is_unload;
	}

	/**
	 * This setter can put a null or blank value back; the next getIs_unload call replaces it with
	 * "0" again.
	 */
	public void setIs_unload(String is_unload) {
		this.is_unload = is_unload;
	}

	public String getIs_carry() {
		// Same default-and-store rule as getIs_unload, applied here to is_carry.
		if(StringUtils.isBlank(is_carry)){
			is_carry = "0";
		}
		return is_carry;
	}

	public void setIs_carry(String is_carry) {
		this.is_carry = is_carry;
	}

	public String getIs_receipt() {
		// Same rule again: a blank is_receipt becomes "0" on this read and stays "0".
		if(StringUtils.isBlank(is_receipt)){
			is_receipt = "0";
		}
		return is_receipt;
	}

	public void setIs_receipt(String is_receipt) {
		this.is_receipt = is_receipt;
	}

	public String getIs_collpay() {
		// A blank is_collpay is stored as "0" on read. collpay_value is not touched, so the flag
		// and the amount field are managed separately.
		if(StringUtils.isBlank(is_collpay)){
			is_collpay = "0";
		}
		return is_collpay;
	}

	public void setIs_collpay(String is_collpay) {
		this.is_collpay = is_collpay;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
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

	public String getCollpay_value() {
		return collpay_value;
	}

	public void setCollpay_value(String collpay_value) {
		this.collpay_value = collpay_value;
	}

}
