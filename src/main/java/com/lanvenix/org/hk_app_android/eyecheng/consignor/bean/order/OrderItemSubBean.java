/*
 * Carries one sub-order row as String fields, each with a plain getter and setter and no other
 * logic. The class implements Serializable and declares no transient fields, so every value goes
 * along when an instance is serialized. Status, merge and comment-state values stay as text. There
 * is no explicit constructor, so a field that was never set reads as null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order;

import java.io.Serializable;

public class OrderItemSubBean implements Serializable {
    private String order_id;//货源编号
    /**
     * This field and logistics_name below each have their own setter, and nothing copies one into
     * the other, so the two can hold different values.
     */
    private String name;//物流公司名称
    private String weight;//货物重量
    private String type;//货物类型
    /**
     * Both amounts are text. Comparing or adding them needs parsing first, and null or non-numeric
     * input cannot be parsed as a number.
     */
    private String money_hope;//期望金额
    private String money_real;//实际金额
    /**
     * status_v is independent of status on the next line. Setting one does not change the other,
     * and neither setter checks its value.
     */
    private String status_v;//状态
    private String status;//订单状态，1-进行中；2-已经结束未付款；3-结束已付款
    private String removed_reason;
    private String shop_id;//承运物流网店id
    /**
     * cmt_status_member and cmt_status_logistics are plain text, with no values listed or checked
     * here.
     */
    private String cmt_status_member;
    private String cmt_status_logistics;

    private String goods_id;
    /**
     * The setter stores any string as given. A caller that passes this value when choosing a main
     * order must itself make sure it is "0" or "1".
     */
    private String is_zhenghe;//是否整合，0-不是，1-是，整合了，为主单。选主单的时候，需要传值
    private String parent_id;//上级单id，主单id、副单id、转包单id
    /**
     * This field is kept separately from shop_id, and neither one is derived from the other.
     */
    private String wangdian_id;//网店id

    private String logistics_name;//物流公司名称

    private String contacts;//联系人


    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney_hope() {
        return money_hope;
    }

    public void setMoney_hope(String money_hope) {
        this.money_hope = money_hope;
    }

    public String getMoney_real() {
        return money_real;
    }

    public void setMoney_real(String money_real) {
        this.money_real = money_real;
    }

    public String getStatus_v() {
        return status_v;
    }

    public void setStatus_v(String status_v) {
        this.status_v = status_v;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemoved_reason() {
        return removed_reason;
    }

    public void setRemoved_reason(String removed_reason) {
        this.removed_reason = removed_reason;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCmt_status_member() {
        return cmt_status_member;
    }

    public void setCmt_status_member(String cmt_status_member) {
        this.cmt_status_member = cmt_status_member;
    }

    public String getCmt_status_logistics() {
        return cmt_status_logistics;
    }

    public void setCmt_status_logistics(String cmt_status_logistics) {
        this.cmt_status_logistics = cmt_status_logistics;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getIs_zhenghe() {
        return is_zhenghe;
    }

    public void setIs_zhenghe(String is_zhenghe) {
        this.is_zhenghe = is_zhenghe;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getWangdian_id() {
        return wangdian_id;
    }

    public void setWangdian_id(String wangdian_id) {
        this.wangdian_id = wangdian_id;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
}
