/*
 * Write-only holder for a contact's name, mobile number, address and address detail. It has
 * setters but no getters, so outside this class its values can be read only through reflection,
 * for example by a JSON serializer.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.address;

/**
 * 联系人(传给网页)
 */

public class ContactBean {
    private String name;
    private String mobile;
    private String address;
    private String addressDetail;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
