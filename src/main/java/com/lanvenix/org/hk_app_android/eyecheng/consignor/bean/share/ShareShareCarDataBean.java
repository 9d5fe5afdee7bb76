/*
 * Holds a share's title, content and image as strings with getters only; a field left unset reads
 * as null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.share;

/**
 * 拼车分享的标题、内容和图片
 */
public class ShareShareCarDataBean {
    private String title;
    private String content;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
