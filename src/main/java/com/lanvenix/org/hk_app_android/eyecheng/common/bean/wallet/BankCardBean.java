/*
 * One bank card: id, holder name, card number in raw and formatted form, bank, formatted card
 * type, mobile, colour and picture, all strings with getters only. It implements Serializable, and
 * every field is a String, so a whole card can go into a Bundle or Intent extra.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import java.io.Serializable;

/**
 * 银行卡
 */

public class BankCardBean implements Serializable {
    private String id;
    private String real_name;
    private String card_number;
    private String card_number_format;
    private String card_bank;
    private String card_type_format;
    private String mobile;
    private String color;
    private String app_pic;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCard_number_format() {
        return card_number_format;
    }

    public String getCard_bank() {
        return card_bank;
    }

    public String getCard_type_format() {
        return card_type_format;
    }

    public String getMobile() {
        return mobile;
    }

    public String getColor() {
        return color;
    }

    public String getApp_pic() {
        return app_pic;
    }
}
