/*
 * Collects the server addresses the app uses. HOST is read once from a system property with a
 * built-in default, and every other address is HOST plus a fixed path. All of them are static
 * fields computed when the class loads, so assigning HOST later leaves the others unchanged, and
 * each would have to be reassigned itself. GetService uses URL as its Retrofit base URL, and
 * Retrofit requires a base URL to end in a slash, hence the trailing slash on /api/.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.config;

/**
 * 服务器地址. 系统属性 hk.server (例如 http://127.0.0.1:8089) 把所有地址指向另一台服务器.
 */

public class GetApiUrl {

    public static boolean isZhengShi = true;//正式环境

    //平台服务器
    public static String HOST = System.getProperty("hk.server", "https://www.platform.example");
    //接口
    public static String URL = HOST + "/api/";
    //地图接口与页面
    public static String MAP_URL = HOST;
    //小程序页面
    public static String APPLET_HEADER = HOST + "/applet";
    //图片
    public static String CARTYPEIAMEURL = HOST + "/uploads/car_type/";
    /**
     * This and CARTYPEIAMEURL are folder prefixes that already end in a slash, so callers append
     * only a file name.
     */
    public static String SHARE_IMAGE = HOST + "/uploads/share/";

    //接口签名
    public static String KEY = "hk_app_android_key";

    //网页
    public static String zhucexieyi = HOST + "/h5/agreement";//注册协议
    /**
     * The h5 addresses below are complete paths with no trailing slash, unlike the upload folders
     * above.
     */
    public static String charge_standard = HOST + "/h5/charge_standard";//收费标准
    public static String identification_service = HOST + "/h5/insurance_service";//保价服务
    public static String HK_KEFU = HOST + "/h5/kefu";//客服
    public static String SHARE = HOST + "/h5/share";//分享有礼
    public static String SHARE_DETAIL = HOST + "/h5/share_detail";//分享链接
    public static String SHARE_RULE = HOST + "/h5/share_rule";//分享规则
    public static String SHOW_ORDER = HOST + "/h5/show_order";//晒单
    public static String SHARE_JOINT = HOST + "/h5/share_joint";//拼车分享
    public static String COIN_INDEX = HOST + "/h5/coin/index";//金币商城

    //使用指南
    public static String NEWBIE_GUIDE = HOST + "/h5/guide/newbie";//新手指南
    /**
     * Guide pages under /h5/guide/, one per topic, built the same way.
     */
    public static String ADD_CAR = HOST + "/h5/guide/add_car";
    public static String ADD_FOLLOW = HOST + "/h5/guide/add_follow";
    public static String CONSIGN = HOST + "/h5/guide/consign";
    public static String GRAB_GOODS = HOST + "/h5/guide/grab_goods";
    public static String ALLIANCE = HOST + "/h5/guide/alliance";
    public static String MERGE_ORDER = HOST + "/h5/guide/merge_order";
    public static String ORDER_CANCEL = HOST + "/h5/guide/order_cancel";
    public static String RECEIVE_GIFT = HOST + "/h5/guide/receive_gift";
    public static String REGISTER_LOGIN = HOST + "/h5/guide/register_login";
    public static String RELEASE_CAR = HOST + "/h5/guide/release_car";
    public static String PUBLISH_GOODS = HOST + "/h5/guide/publish_goods";
    public static String SHARE_SURPRISE = HOST + "/h5/guide/share_surprise";
    public static String SMALL_EXPRESS = HOST + "/h5/guide/small_express";
    public static String VIDEO_GUIDE = HOST + "/h5/guide/video_guide";
    public static String WITHDRAW = HOST + "/h5/guide/withdraw";
}
