/*
 * Holds only an OrderDetailDataAddressBean address behind a plain getter and setter. The address
 * reads null until it is set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order;

public class OrderDetailDataBean {

    private OrderDetailDataAddressBean address;


    public OrderDetailDataAddressBean getAddress() {
        return address;
    }

    public void setAddress(OrderDetailDataAddressBean address) {
        this.address = address;
    }
}
