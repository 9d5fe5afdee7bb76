/*
 * Typed as ArrayList rather than List, and the setter keeps the passed list itself, not a copy.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage;

import java.util.ArrayList;

/**
 * 查看大图的图片地址
 */

public class ShowImageParsBean {
    private ArrayList<String> images;

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
