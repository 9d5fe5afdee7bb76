/*
 * Both public methods pass a seconds-based timestamp string to format, each with its own pattern.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具: 服务器返回的时间戳(秒)转日期文字
 */
public class DateUtils {

    //时间戳(秒) -> yyyy.MM.dd
    public static String strToDateLong(String time) {
        return format(time, "yyyy.MM.dd");
    }

    //时间戳(秒) -> yyyy-MM-dd HH:mm
    public static String getDateStringByLong(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        if (StringUtils.isBlank(time)) {
            return "";
        }
        // Seconds times 1000 gives the milliseconds Date expects; formatting uses the device's
        // default time zone, and a non-numeric string throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000));
    }
}
