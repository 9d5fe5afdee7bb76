/*
 * Looks up this app's own package info and returns its versionCode, an int widened to long.
 */
package com.lanvenix.org.hk_app_android.eyecheng.privacy;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具: 读取当前安装包的版本号
 */
public class AppUtil {

    /**
     * 当前版本号(manifest的versionCode), 读取失败返回0
     */
    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get 0 instead of a checked exception.
            return 0;
        }
    }
}
