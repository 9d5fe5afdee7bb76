/*
 * Plain holder of one car type's string fields (name, pictures, remarks, load and length), with no
 * accessors declared.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.carType;

/**
 * 车型配置的一项（公共数据 car_type_date）
 */
public class CarTypeItemBean {

    private String id;
    private String car_name;
    private String selectPic;
    private String noselectPic;
    private String remarks;
    private String car_load;
    private String car_length;
}
