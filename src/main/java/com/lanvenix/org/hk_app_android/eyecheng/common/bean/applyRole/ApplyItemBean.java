/*
 * Holds one entry of the role-application menu as plain mutable properties. Every field starts
 * null or 0 and is filled only through the setters, which perform no checks.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole;

/**
 * 申请角色菜单项
 */

public class ApplyItemBean {
    private String id;
    private String title;
    private String hint;
    /**
     * Kept as an int rather than a string or address, so it reads 0 until setImage is called.
     */
    private int image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
