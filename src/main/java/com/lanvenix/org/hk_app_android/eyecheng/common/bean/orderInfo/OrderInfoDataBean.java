/*
 * Bundles an order's AbstractBean summary with an AddressBean; with no import, AddressBean
 * resolves to this orderInfo package, not the province one.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

public class OrderInfoDataBean {

    private AbstractBean abstractBean;
    private AddressBean addressBean;

    public AbstractBean getAbstractBean() {
        return abstractBean;
    }

    public void setAbstractBean(AbstractBean abstractBean) {
        this.abstractBean = abstractBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }
}
