/*
 * Describes one pushed message with its type, related object id, title, content, creation time and
 * a read flag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.message;

/**
 * 推送消息
 */

public class MsgListBean {
    private String id;
    private String message_type;
    private String object_id;
    private String title;
    private String content;
    private String create_time;
    /**
     * is_read is a string flag and the only field with a setter, so it is the one value callers
     * can update in place after the list arrives.
     */
    private String is_read;

    public String getId() {
        return id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
