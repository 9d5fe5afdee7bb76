/*
 * Carries one transport-capacity record: a plate number, an int type, an available-time string,
 * goods, vehicle and pricing text, contact details, and full origin and destination places with
 * coordinates. Each field is reached only through its own getter and setter, which store or return
 * values as given with no validation. The class is Serializable, so an instance can go through
 * Java serialization, which works because every field is a String or an int.
 * TransportCapacityResultBean wraps one instance and TransportCapacityListResultBean wraps a list
 * of them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity;

import java.io.Serializable;

/**
 * Because the class is Serializable, any field added later must also be serializable or marked
 * transient, or serializing an instance will throw NotSerializableException.
 */
public class TransportCapacityBean implements Serializable{

	/**
	 * The id is an int, so an unset record reads 0 rather than null, and its type differs from the
	 * String id in YunliBean.
	 */
	private int id;
	private String number;//运力车牌
	/**
	 * Unlike the String fields, traffic_type defaults to 0 when unset, so a real type 0 cannot be
	 * told apart from a missing one.
	 */
	private int traffic_type;//运力类型
	/**
	 * begin_time is plain text, and nothing here parses or checks its format.
	 */
	private String begin_time;//可用时间
	private String goods_type;//所拉货物
	private String goods_type_name;//所拉货物信息
	private String vehicle_type;//车型
	private String vehicle_type_image;//车型图标
	/**
	 * Price, start distance, length and load are all strings, so any comparison or sum needs
	 * parsing by the caller, and empty or null text must be handled there.
	 */
	private String start_price;//起步价
	private String start_distance;//起步里程
	private String car_length;//车长
	private String car_load;//吨数
	private String contact_name;//联系人
	/**
	 * The contact phone is kept as text, which keeps leading zeros and symbols that a numeric type
	 * would drop.
	 */
	private String contact_phone;//联系电话
//	起始地址
	private String origin_province;
	/**
	 * Each origin level pairs a bare field with a _name field, and the two are set separately, so
	 * nothing keeps them in step.
	 */
	private String origin_province_name;
	private String origin_city;
	private String origin_city_name;
	private String origin_region;
	private String origin_region_name;
	private String origin_address;
	private String origin_address_floor;
	private String origin_longitude;
	private String origin_latitude;
	//	目的地地址
	private String destination_province;
	/**
	 * The destination fields are split: province and city are declared here, while region,
	 * address, floor and coordinates are declared further down, after the accessors.
	 */
	private String destination_province_name;
	private String destination_city;
	private String destination_city_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getGoods_type_name() {
		return goods_type_name;
	}

	public void setGoods_type_name(String goods_type_name) {
		this.goods_type_name = goods_type_name;
	}

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public String getVehicle_type_image() {
		return vehicle_type_image;
	}

	public void setVehicle_type_image(String vehicle_type_image) {
		this.vehicle_type_image = vehicle_type_image;
	}

	public String getStart_price() {
		return start_price;
	}

	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}

	public String getStart_distance() {
		return start_distance;
	}

	public void setStart_distance(String start_distance) {
		this.start_distance = start_distance;
	}

	public String getCar_length() {
		return car_length;
	}

	public void setCar_length(String car_length) {
		this.car_length = car_length;
	}

	public String getCar_load() {
		return car_load;
	}

	public void setCar_load(String car_load) {
		this.car_load = car_load;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public String getOrigin_province() {
		return origin_province;
	}

	public void setOrigin_province(String origin_province) {
		this.origin_province = origin_province;
	}

	public String getOrigin_province_name() {
		return origin_province_name;
	}

	public void setOrigin_province_name(String origin_province_name) {
		this.origin_province_name = origin_province_name;
	}

	public String getOrigin_city() {
		return origin_city;
	}

	public void setOrigin_city(String origin_city) {
		this.origin_city = origin_city;
	}

	public String getOrigin_city_name() {
		return origin_city_name;
	}

	public void setOrigin_city_name(String origin_city_name) {
		this.origin_city_name = origin_city_name;
	}

	public String getOrigin_region() {
		return origin_region;
	}

	public void setOrigin_region(String origin_region) {
		this.origin_region = origin_region;
	}

	public String getOrigin_region_name() {
		return origin_region_name;
	}

	public void setOrigin_region_name(String origin_region_name) {
		this.origin_region_name = origin_region_name;
	}

	public String getOrigin_address() {
		return origin_address;
	}

	public void setOrigin_address(String origin_address) {
		this.origin_address = origin_address;
	}

	public String getOrigin_address_floor() {
		return origin_address_floor;
	}

	public void setOrigin_address_floor(String origin_address_floor) {
		this.origin_address_floor = origin_address_floor;
	}

	public String getOrigin_longitude() {
		return origin_longitude;
	}

	public void setOrigin_longitude(String origin_longitude) {
		this.origin_longitude = origin_longitude;
	}

	public String getOrigin_latitude() {
		return origin_latitude;
	}

	public void setOrigin_latitude(String origin_latitude) {
		this.origin_latitude = origin_latitude;
	}

	public String getDestination_province() {
		return destination_province;
	}

	public void setDestination_province(String destination_province) {
		this.destination_province = destination_province;
	}

	public String getDestination_province_name() {
		return destination_province_name;
	}

	public void setDestination_province_name(String destination_province_name) {
		this.destination_province_name = destination_province_name;
	}

	public String getDestination_city() {
		return destination_city;
	}

	public void setDestination_city(String destination_city) {
		this.destination_city = destination_city;
	}

	public String getDestination_city_name() {
		return destination_city_name;
	}

	public void setDestination_city_name(String destination_city_name) {
		this.destination_city_name = destination_city_name;
	}

	/**
	 * These accessors refer to fields declared below them; Java resolves field names across the
	 * whole class, so where a field is declared does not matter to methods.
	 */
	public String getDestination_region() {
		return destination_region;
	}

	public void setDestination_region(String destination_region) {
		this.destination_region = destination_region;
	}

	public String getDestination_region_name() {
		return destination_region_name;
	}

	public void setDestination_region_name(String destination_region_name) {
		this.destination_region_name = destination_region_name;
	}

	public String getDestination_address() {
		return destination_address;
	}

	public void setDestination_address(String destination_address) {
		this.destination_address = destination_address;
	}

	public String getDestination_address_floor() {
		return destination_address_floor;
	}

	public void setDestination_address_floor(String destination_address_floor) {
		this.destination_address_floor = destination_address_floor;
	}

	public String getDestination_longitude() {
		return destination_longitude;
	}

	public void setDestination_longitude(String destination_longitude) {
		this.destination_longitude = destination_longitude;
	}

	public String getDestination_latitude() {
		return destination_latitude;
	}

	public void setDestination_latitude(String destination_latitude) {
		this.destination_latitude = destination_latitude;
	}

	/**
	 * These are the remaining destination fields; being declared after their getters changes
	 * nothing in behaviour.
	 */
	private String destination_region;
	private String destination_region_name;
	private String destination_address;
	private String destination_address_floor;
	private String destination_longitude;
	private String destination_latitude;

	public int getTraffic_type() {
		return traffic_type;
	}

	/**
	 * Any int is accepted, and no range of valid types is enforced here.
	 */
	public void setTraffic_type(int traffic_type) {
		this.traffic_type = traffic_type;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
}
