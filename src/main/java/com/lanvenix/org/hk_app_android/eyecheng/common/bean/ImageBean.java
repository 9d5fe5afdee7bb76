/*
 * Plain data holder for an image record: an id, an image URL and a type, all strings. It is
 * Serializable, so it can be put in an Intent extra or a Bundle.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

import java.io.Serializable;

/**
 * 图片: id, 地址, 类型
 */

public class ImageBean implements Serializable {
    private String id;
    private String img_url;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
