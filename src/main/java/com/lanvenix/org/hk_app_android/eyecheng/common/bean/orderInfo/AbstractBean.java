/*
 * Holds an order's summary values as eleven private String fields; OrderInfoDataBean keeps one
 * instance of this class.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

public class AbstractBean {

    private String order_id;//订单id
    private String name;

    private String type;
    private String vehicle;

    private String weight;
    private String unit;

    private String money_hope;
    private String money_real;

    private String wangdian_id;//网点id
    private String traffic_type;


    private String peisongTime;
}
