/*
 * Holds the seven role IDs as String constants, from "100" to "700" in steps of 100, so callers
 * can use a named value instead of a literal.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

/**
 * 角色ID常量
 */
public class GetJiaoSeByIdUtil {

    //100:货主，200：点主，300：车主，400.网点，500：司机，600.调度，700.抢单员
    public static final String HUOZHU = "100";
    public static final String DIANZHU = "200";
    public static final String CHEZHU = "300";
    public static final String WANGDIAN = "400";
    public static final String SIJI = "500";
    public static final String DIAODU = "600";
    public static final String QIANGDANYUAN = "700";
}
