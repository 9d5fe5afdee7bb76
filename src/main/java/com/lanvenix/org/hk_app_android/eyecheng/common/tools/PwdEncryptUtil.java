/*
 * Turns a password into its 32-character lowercase MD5 hex digest by calling MD5Util.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

/**
 * 密码加密: 提交给服务器的密码为原密码的MD5
 */

public class PwdEncryptUtil {

    public static String getEncryptPwd(String pwd) {
        return MD5Util.getMD5String(pwd);
    }
}
