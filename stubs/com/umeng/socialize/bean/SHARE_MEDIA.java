package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list (not the real library).
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
