/*
 * Holds app-wide static values: string keys, each equal to its field name except
 * release_joint_order, plus mutable flags and counters. None of them is final, so any class can
 * read or overwrite them at any time.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

public class GetConfig {
    public static String jiameng_zhuanqian = "jiameng_zhuanqian";//加盟赚钱
    public static String my_card_list = "my_card_list";//我的卡片列表
    public static String genzong_list = "genzong_list";//跟踪列表
    public static String siji_order_list = "siji_order_list";//司机订单列表
    public static String qiangdanyuan_order_list = "qiangdanyuan_order_list";//抢单员订单列表
    public static String account_info_list = "account_info_list";//账户管理列表
    public static String logi_car_list = "logi_car_list";//车主车队车辆列表
    public static String logi_order_list = "logi_order_list";//车主运单列表
    public static String logi_goods_list = "logi_goods_list";//车主车队货源
    public static String cons_order_list = "cons_order_list";//货主运单列表
    public static String wangdian_daishou_list = "wangdian_daishou_list";
    public static String wangdian_daiti_list = "wangdian_daiti_list";
    public static String wangdian_yiti_list = "wangdian_yiti_list";
    public static String cons_pay_coupons = "cons_pay_coupons";//待支付订单
    public static String cons_findcar_guanzhu = "cons_findcar_guanzhu";//货主关注的车
    public static String cons_findcar_yiyong = "cons_findcar_yiyong";//货主 找车 常用车辆
    public static String cons_findcar_incidentally = "cons_findcar_incidentally";//货主 找车 附近车辆
    public static String order_quxiao_list = "order_quxiao_list";//无车可保订单列表
    public static String order_quxiao_yifabu = "order_quxiao_yifabu";//无车可保 已经发布的单子
    public static String message_list = "message_list";//未读消息列表
    public static String contact_manage_list = "contact_manage_list";//联系人管理
    public static String diaoduyuan_shouye = "diaoduyuan_shouye";//首页调度员列表
    public static String li_bao_list = "li_bao_list";//礼包列表
    public static String youhuiquan_list = "youhuiquan_list";//优惠券列表
    public static String release_joint_order = "no_datas";//联合发单
    /**
     * These process-wide counters start at 0, and nothing here persists them, so they return to 0
     * after a restart.
     */
    public static int APPUPDATE = 0;//应用市场更新
    public static int UNREADNUM = 0;//未读消息数量
    public static boolean isPhone = false;//手机是否注册

    /**
     * Written by the role-switch callbacks in DialogSwitchRole: true after switching to menu id
     * "300", and false after leaving "车主" for "100" or "400".
     */
    public static boolean SHOWGOODPUSH = false;//车主跳转货源

    public static int INITUMENG = 0;//第一次进入首页不初始化友盟
}
