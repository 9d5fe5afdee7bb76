/*
 * Holds version-update information as strings: the version, a download address, a size, an update
 * flag and description text.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

/**
 * 版本信息
 */

public class UpdateBean {
    private String app_version;
    private String url;
    private String size;
    /**
     * is_update is a string flag, so it must be compared as text, and a missing key gives null.
     */
    private String is_update;
    private String content;

    public String getApp_version() {
        return app_version;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getIs_update() {
        return is_update;
    }

    public String getContent() {
        return content;
    }
}
