package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's PlatformConfig (not the real library): the platform keys are
 * only kept.
 */
public class PlatformConfig {

    static String weixinId;
    static String weixinSecret;
    static String qqZoneId;
    static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
