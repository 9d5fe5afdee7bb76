/*
 * Holds one real-name record, made of a user type plus a name and a code. It is read only through
 * getters and implements Serializable so it can be written out whole.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification;

import java.io.Serializable;

/**
 * 实名认证信息
 */

public class IdentificationBean implements Serializable {
    private String utype;
    private String identification_name;
    private String identification_code;

    public String getUtype() {
        return utype;
    }

    public String getIdentification_name() {
        return identification_name;
    }

    public String getIdentification_code() {
        return identification_code;
    }
}
