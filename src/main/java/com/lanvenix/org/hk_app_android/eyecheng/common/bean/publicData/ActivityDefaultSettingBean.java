/*
 * Describes one default activity entry: a name and an image, plus four fields sharing the jump_
 * prefix, jump_type alongside jump_activity, jump_text and jump_web_url. All six are Strings with
 * plain accessors and stay null until set. Nothing here ties the value of jump_type to which of
 * the other three is filled, so that check falls to whatever code reads this bean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData;

public class ActivityDefaultSettingBean {

    private String name;
    private String image;
    private String jump_type;
    private String jump_activity;
    private String jump_text;
    private String jump_web_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_activity() {
        return jump_activity;
    }

    public void setJump_activity(String jump_activity) {
        this.jump_activity = jump_activity;
    }

    public String getJump_text() {
        return jump_text;
    }

    public void setJump_text(String jump_text) {
        this.jump_text = jump_text;
    }

    public String getJump_web_url() {
        return jump_web_url;
    }

    public void setJump_web_url(String jump_web_url) {
        this.jump_web_url = jump_web_url;
    }
}
