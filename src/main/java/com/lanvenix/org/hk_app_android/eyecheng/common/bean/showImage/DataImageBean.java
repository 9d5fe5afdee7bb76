/*
 * One promotional image, made of its image address, a target address and a type string, all
 * read-only through getters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage;

/**
 * 宣传图片
 */

public class DataImageBean {
    private String image_url;
    private String to_url;
    private String type;

    public String getImage_url() {
        return image_url;
    }

    public String getTo_url() {
        return to_url;
    }

    public String getType() {
        return type;
    }
}
