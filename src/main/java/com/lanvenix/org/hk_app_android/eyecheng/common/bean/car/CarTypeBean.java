/*
 * Describes one vehicle type with a name, length, load and remarks, plus two picture addresses for
 * its unselected and selected look.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.car;

/**
 * 车型
 */

public class CarTypeBean {
    private String id;
    private String car_name;
    private String car_length;
    private String car_load;
    private String remarks;
    private String noselectPic;
    private String selectPic;
    /**
     * status is the only field with a setter, so it alone can be changed after deserialization;
     * all the other values stay as they were read.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_length() {
        return car_length;
    }

    public String getCar_load() {
        return car_load;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getNoselectPic() {
        return noselectPic;
    }

    public String getSelectPic() {
        return selectPic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
