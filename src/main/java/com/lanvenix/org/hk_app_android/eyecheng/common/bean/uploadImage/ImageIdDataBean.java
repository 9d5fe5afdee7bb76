/*
 * Holds ids and urls as two separate lists, and nothing in this class ties an id to a url by
 * position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.uploadImage;

import java.util.List;

/**
 * 上传图片的id与地址
 */

public class ImageIdDataBean {
    private List<String> id;
    private List<String> url;

    public List<String> getId() {
        return id;
    }

    public List<String> getUrl() {
        return url;
    }
}
