/*
 * change rounds the amount to whole fen, splits that into yuan, jiao and fen, and writes the yuan
 * part through integer, which walks the digits from the left in four-digit sections.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import java.math.BigDecimal;

/**
 * 金额转中文大写, 例如 1205.5 -> 壹仟贰佰零伍元伍角
 */
public class GetCasePriceUnit {

    private static final String[] NUM = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNIT = {"", "拾", "佰", "仟"};
    private static final String[] SECTION = {"", "万", "亿", "万亿"};

    public String change(String money) {
        // Rounds half up to two decimals and shifts to whole fen, e.g. 0.005 becomes 1 fen,
        // written 壹分; a null or non-numeric string makes BigDecimal throw.
        long fen = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        if (fen == 0) {
            return "零元整";
        }
        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            sb.append(integer(yuan)).append("元");
        }
        if (jiao == 0 && cent == 0) {
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(NUM[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (cent > 0) {
            sb.append(NUM[cent]).append("分");
        }
        return sb.toString();
    }

    //整数部分, 四位一节
    private String integer(long yuan) {
        String digits = String.valueOf(yuan);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int pos = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(NUM[d]).append(UNIT[pos % 4]);
            }
            // Adds 万, 亿 or 万亿 only when that four-digit section is non-zero: 10005 gives 壹万零伍, and
            // 100000000 gives 壹亿 with no 万 for its empty middle section. SECTION reaches index 3,
            // covering up to 16 integer digits.
            if (pos % 4 == 0 && pos > 0 && (yuan / (long) Math.pow(10000, pos / 4)) % 10000 > 0) {
                sb.append(SECTION[pos / 4]);
            }
        }
        return sb.toString();
    }
}
