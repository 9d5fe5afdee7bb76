/*
 * Mutable row holder for a share-car detail list: sender and receiver contact details plus a
 * service string. Each field is a String that starts null and is changed only through its setter,
 * with no validation, trimming or formatting. Blank or missing values therefore reach the display
 * as they are.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.shareCar;

/**
 * 拼车详情列表的一行：发货人、收货人及服务
 */
public class ShareCarDetailItemBean {

    private String senderName;
    private String senderPhone;
    private String senderAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * Kept as free text; nothing here limits its values.
     */
    private String service;

    public String getSenderName() {
        return senderName;
    }

    /**
     * Stores the given reference as it is; passing null clears the field.
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
