/*
 * Static helpers that turn null or blank input into safe defaults, check phone and ID-number
 * formats by regex, and format numeric strings with BigDecimal for display.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * 字符串工具
 */

public class StringUtils {

    //空或只有空白
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    //空时返回""
    public static String isBlankReturn(String str) {
        return isBlank(str) ? "" : str;
    }

    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }

    //JSON对象中的字符串, 键不存在或为null时返回null
    public static String optString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static String getfromatString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    //11位手机号
    public static boolean isPhone(String str) {
        return str != null && str.matches("^1\\d{10}$");
    }

    //18位身份证号, 末位可为X
    public static boolean isIdCard(String str) {
        return str != null && str.matches("^\\d{17}[\\dXx]$");
    }

    //隐藏手机号中间四位
    public static String hideTel(String tel) {
        if (tel == null || tel.length() < 11) {
            return tel;
        }
        // Keeps the first three and the last four digits of an 11-digit number, so 13812345678
        // becomes 138****5678; longer input keeps everything from index 7 on.
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    //距离(km)保留一位小数
    public static String juliUtil(String distance) {
        if (isBlank(distance)) {
            return "0";
        }
        // Rounds half up to one decimal place: "3.45" gives "3.5" and "2" gives "2.0". Text that
        // is not a number throws NumberFormatException.
        return new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    //分转元
    public static String fenToYuan(String fen) {
        if (isBlank(fen)) {
            return "0";
        }
        // Dividing by 100 is exact, and trailing zeros are stripped: "12345" gives "123.45" and
        // "1250" gives "12.5". toPlainString keeps "1000" as "10" instead of "1E+1".
        return new BigDecimal(fen).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
    }
}
