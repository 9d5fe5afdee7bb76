/*
 * A data holder with a single url field.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

/**
 * 教程
 */

public class CourseBean {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
