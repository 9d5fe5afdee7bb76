/*
 * Holds one route record as plain string fields. It has an origin and a destination, each
 * described by province, city and region values paired with _name fields, a street address, a
 * floor and longitude/latitude text, plus an id and a goods type with its name. Every field has
 * its own getter and setter, which store or return the reference as given, with no checks,
 * defaults or links between fields. AutoYunliBean carries one instance as its data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.autoPublishYunli;

/**
 * Unlike its AutoYunliBean wrapper, this class does not extend BeanBase, so it holds only the
 * route fields and none of the base type's members.
 */
public class YunliBean {
   /**
    * The goods type value is kept apart from goods_type_name further down; setting one never
    * updates the other, so the two can drift unless both are set.
    */
   private String goods_type;
   /**
    * Each origin level comes as a _name field plus a bare field, such as origin_province_name and
    * origin_province, and each is stored on its own.
    */
   private String origin_province_name;
   private String origin_province;
   private String origin_city_name;
   private String origin_city;
   private String origin_region_name;
   private String origin_region;
   /**
    * Street address and floor are separate strings, and nothing in this class joins them into one
    * line.
    */
   private String origin_address;
   private String origin_address_floor;
   /**
    * The destination fields mirror the origin set, though they are declared in province, region,
    * city order; that order has no effect on behaviour.
    */
   private String destination_province_name;
   private String destination_province;
   private String destination_region_name;
   private String destination_region;
   private String destination_city_name;
   private String destination_city;
   private String destination_address;
   private String destination_address_floor;
   /**
    * Coordinates are strings, so any caller doing arithmetic must parse them itself and handle
    * null or non-numeric text, since each field is null until its setter runs.
    */
   private String origin_longitude;
   private String origin_latitude;
   private String destination_longitude;
   private String destination_latitude;
   /**
    * The id is a String here, while TransportCapacityBean keeps its id as an int.
    */
   private String id;
   private String goods_type_name;

   public String getGoods_type() {
      return goods_type;
   }

   /**
    * Like every setter below, this stores the value as passed, including null or empty strings.
    */
   public void setGoods_type(String goods_type) {
      this.goods_type = goods_type;
   }

   public String getOrigin_province_name() {
      return origin_province_name;
   }

   public void setOrigin_province_name(String origin_province_name) {
      this.origin_province_name = origin_province_name;
   }

   public String getOrigin_province() {
      return origin_province;
   }

   public void setOrigin_province(String origin_province) {
      this.origin_province = origin_province;
   }

   public String getOrigin_city_name() {
      return origin_city_name;
   }

   public void setOrigin_city_name(String origin_city_name) {
      this.origin_city_name = origin_city_name;
   }

   public String getOrigin_city() {
      return origin_city;
   }

   public void setOrigin_city(String origin_city) {
      this.origin_city = origin_city;
   }

   public String getOrigin_region_name() {
      return origin_region_name;
   }

   public void setOrigin_region_name(String origin_region_name) {
      this.origin_region_name = origin_region_name;
   }

   public String getOrigin_region() {
      return origin_region;
   }

   public void setOrigin_region(String origin_region) {
      this.origin_region = origin_region;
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

   public String getDestination_province_name() {
      return destination_province_name;
   }

   public void setDestination_province_name(String destination_province_name) {
      this.destination_province_name = destination_province_name;
   }

   public String getDestination_province() {
      return destination_province;
   }

   public void setDestination_province(String destination_province) {
      this.destination_province = destination_province;
   }

   public String getDestination_region_name() {
      return destination_region_name;
   }

   public void setDestination_region_name(String destination_region_name) {
      this.destination_region_name = destination_region_name;
   }

   public String getDestination_region() {
      return destination_region;
   }

   public void setDestination_region(String destination_region) {
      this.destination_region = destination_region;
   }

   public String getDestination_city_name() {
      return destination_city_name;
   }

   public void setDestination_city_name(String destination_city_name) {
      this.destination_city_name = destination_city_name;
   }

   public String getDestination_city() {
      return destination_city;
   }

   public void setDestination_city(String destination_city) {
      this.destination_city = destination_city;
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
    * Returns null until setId has been called, as every getter in this class does for its own
    * field.
    */
   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getGoods_type_name() {
      return goods_type_name;
   }

   /**
    * goods_type_name is independent of goods_type, and setting the name does not check it against
    * the type.
    */
   public void setGoods_type_name(String goods_type_name) {
      this.goods_type_name = goods_type_name;
   }
}
