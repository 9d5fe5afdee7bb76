/*
 * Represents one driver order as string fields plus an optional list of child orders of the same
 * type, so a merged order forms a tree. Being Serializable, a whole tree goes through Java
 * serialization together. Most fields are read-only; status_v, parent_id, is_merge, screentone_id
 * and is_show_sub have setters, so callers can change status, merge links and expansion on the
 * existing object. getIs_show_sub is the only getter that changes what it returns.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 司机运单列表的一条运单（含子单 sub_order），随 intent 传递，所以可序列化。
 */
public class DrivOrderDataBean implements Serializable {
    private String id;//运单id
    private String format_id;//运单编号
    private String name;//货名
    private String type;//货物类型
    private String weight;//货物重量
    private String unit;
    private String momey_real;//实际金额
    private String pay_way;//结算方式
    private String status_v;//状态
    private String status_name;//状态名称
    private String parent_id;//上级单id
    private String is_merge;//合并状态，0-不是，1-主单，2-副单
    private String screentone_id;//网点id
    private String is_carry;//装货
    private String is_collpay;//代收货款
    private String collpay_finish;//代收货款完成：0-未完成，1-已完成
    private String is_receipt;//回单
    private String receipt_finish;//回单完成：0-未完成，1-已完成
    private String member_name;//货主名
    private String mobile;//货主电话
    private String nextname_value;//下一联系人
    private String nextphone_value;//下一联系人电话
    private String is_show_sub;//是否展开子单
    /**
     * The element type is this class, so serializing a bean recurses through every child, and the
     * assigned List must itself be Serializable for that to succeed.
     */
    private List<DrivOrderDataBean> sub_order;//子单

    public String getId() {
        return id;
    }

    public String getFormat_id() {
        return format_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public String getUnit() {
        return unit;
    }

    public String getMomey_real() {
        return momey_real;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getStatus_v() {
        return status_v;
    }

    public void setStatus_v(String status_v) {
        this.status_v = status_v;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getIs_merge() {
        return is_merge;
    }

    /**
     * No check ties is_merge to the codes 0, 1 and 2 noted on the field, and parent_id is set
     * separately, so keeping the two consistent is up to the caller.
     */
    public void setIs_merge(String is_merge) {
        this.is_merge = is_merge;
    }

    public String getScreentone_id() {
        return screentone_id;
    }

    public void setScreentone_id(String screentone_id) {
        this.screentone_id = screentone_id;
    }

    public String getIs_carry() {
        return is_carry;
    }

    public String getIs_collpay() {
        return is_collpay;
    }

    public String getCollpay_finish() {
        return collpay_finish;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public String getReceipt_finish() {
        return receipt_finish;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNextname_value() {
        return nextname_value;
    }

    public String getNextphone_value() {
        return nextphone_value;
    }

    /**
     * 未下发时按 "0"（不展开）读。
     */
    public String getIs_show_sub() {
        // Anything StringUtils.isBlank treats as blank reads as "0", so callers always have a
        // value to compare. The stored field keeps its blank value, and after setIs_show_sub("1")
        // the getter returns "1".
        if (StringUtils.isBlank(is_show_sub)) {
            return "0";
        }
        return is_show_sub;
    }

    public void setIs_show_sub(String is_show_sub) {
        this.is_show_sub = is_show_sub;
    }

    public List<DrivOrderDataBean> getSub_order() {
        // Returns the stored list itself, so changes made through it change this bean; it is null
        // when no child list was set.
        return sub_order;
    }
}
