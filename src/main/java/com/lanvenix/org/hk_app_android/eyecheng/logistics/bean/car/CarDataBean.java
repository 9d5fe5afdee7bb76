/*
 * Holds one vehicle record as plain mutable fields, each with a matching getter and setter that
 * store or return the value unchanged, with no parsing, validation or defaults beyond Java's own.
 * Every value but one is a String, including coordinates and identifiers, so callers must parse
 * numbers themselves and handle null for any field never set. The class implements Serializable,
 * so an instance can be written through Java object serialization, and CarBean and CarInfoBean
 * each carry these records as their data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car;

import java.io.Serializable;
import java.util.List;

public class CarDataBean implements Serializable {

    /**
     * id is kept as a String, so comparing two records' ids needs equals rather than ==.
     */
    private String id;
    private String shop_id;
    private String type;
    private String number;
    private String sex;
    private String own_name;
    private String own_phone;
    private String contact_name;
    private String contact_phone;
    /**
     * Longitude and latitude are kept as text, and nothing here checks that they are numeric or in
     * range, so a blank or malformed value reaches whoever parses it.
     */
    private String longitude;
    private String latitude;
    private String unpass_reason;
    private String vehicle_license_image;
    private String transportation_license_image;
    private String vehicle_license_number;
    private String transport_license_number;
    private String car_type_image;
    /**
     * status, status_name and capacity_status_name are each set separately, and nothing here keeps
     * a name in step with its code, so changing one leaves the others as they were.
     */
    private String status;
    private String vehicle_capacity_id;
    private String status_name;
    private String capacity_status_name;
    /**
     * The only primitive field, so it starts false rather than null and stays false until
     * setUploadPosition is called. Its accessors are named isUploadPosition and setUploadPosition,
     * so under JavaBeans naming the property is uploadPosition while the field itself is
     * isUploadPosition.
     */
    private boolean isUploadPosition;
    /**
     * Both image-info lists are held by reference: the setters keep the caller's list and the
     * getters return that same list, so a change made through either side shows up in this record.
     * Both are null until set.
     */
    private List<VehicleLicenseBean> vehicle_license_image_info;
    private List<TransportLicenseBean> transport_license_image_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOwn_name() {
        return own_name;
    }

    public void setOwn_name(String own_name) {
        this.own_name = own_name;
    }

    public String getOwn_phone() {
        return own_phone;
    }

    public void setOwn_phone(String own_phone) {
        this.own_phone = own_phone;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUnpass_reason() {
        return unpass_reason;
    }

    public void setUnpass_reason(String unpass_reason) {
        this.unpass_reason = unpass_reason;
    }

    public String getVehicle_license_image() {
        return vehicle_license_image;
    }

    public void setVehicle_license_image(String vehicle_license_image) {
        this.vehicle_license_image = vehicle_license_image;
    }

    public String getTransportation_license_image() {
        return transportation_license_image;
    }

    public void setTransportation_license_image(String transportation_license_image) {
        this.transportation_license_image = transportation_license_image;
    }

    public String getVehicle_license_number() {
        return vehicle_license_number;
    }

    public void setVehicle_license_number(String vehicle_license_number) {
        this.vehicle_license_number = vehicle_license_number;
    }

    public String getTransport_license_number() {
        return transport_license_number;
    }

    public void setTransport_license_number(String transport_license_number) {
        this.transport_license_number = transport_license_number;
    }

    public String getCar_type_image() {
        return car_type_image;
    }

    public void setCar_type_image(String car_type_image) {
        this.car_type_image = car_type_image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicle_capacity_id() {
        return vehicle_capacity_id;
    }

    public void setVehicle_capacity_id(String vehicle_capacity_id) {
        this.vehicle_capacity_id = vehicle_capacity_id;
    }

    public boolean isUploadPosition() {
        return isUploadPosition;
    }

    public void setUploadPosition(boolean uploadPosition) {
        isUploadPosition = uploadPosition;
    }

    public List<VehicleLicenseBean> getVehicle_license_image_info() {
        return vehicle_license_image_info;
    }

    public void setVehicle_license_image_info(List<VehicleLicenseBean> vehicle_license_image_info) {
        this.vehicle_license_image_info = vehicle_license_image_info;
    }

    public List<TransportLicenseBean> getTransport_license_image_info() {
        return transport_license_image_info;
    }

    public void setTransport_license_image_info(List<TransportLicenseBean> transport_license_image_info) {
        this.transport_license_image_info = transport_license_image_info;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCapacity_status_name() {
        return capacity_status_name;
    }

    public void setCapacity_status_name(String capacity_status_name) {
        this.capacity_status_name = capacity_status_name;
    }
}
