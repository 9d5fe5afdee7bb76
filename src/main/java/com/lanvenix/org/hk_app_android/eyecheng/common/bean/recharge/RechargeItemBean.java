/*
 * One top-up amount option, with an id, a value string and a selection flag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge;

/**
 * 充值金额(分)
 */

public class RechargeItemBean {
    private String id;
    private String recharge_value;
    /**
     * isSelect is an int that starts at 0 and, like recharge_value, can be changed in place
     * through its setter.
     */
    private int isSelect;

    public String getId() {
        return id;
    }

    public String getRecharge_value() {
        return recharge_value;
    }

    public void setRecharge_value(String recharge_value) {
        this.recharge_value = recharge_value;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
