/*
 * Read-only id and img_url pair with getters only; it is Serializable so it can be put into an
 * Intent or Bundle.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car;

import java.io.Serializable;

/**
 * 道路运输证图片: {"id":"","img_url":""}
 */
public class TransportLicenseBean implements Serializable {

    private String id;
    private String img_url;

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }
}
