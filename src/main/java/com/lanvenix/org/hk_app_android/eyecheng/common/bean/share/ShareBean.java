/*
 * Holds share content as four strings; count is text too, so a caller must parse it before
 * treating it as a number.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.share;

/**
 * 分享内容
 */

public class ShareBean {
    private String title;
    private String content;
    private String image;
    private String count;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
    }
}
