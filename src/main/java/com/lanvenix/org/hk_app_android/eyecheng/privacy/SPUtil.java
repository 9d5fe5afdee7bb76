/*
 * Stores and reads privacy-related values in the private "privacy" SharedPreferences file,
 * choosing the typed accessor from the runtime type of the value or the default.
 */
package com.lanvenix.org.hk_app_android.eyecheng.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 隐私政策相关的本地存储, 按默认值/存入值的类型读写
 */
public class SPUtil {
    private static final String FILE_NAME = "privacy";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, including null, is stored as its String.valueOf text, so null
            // becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 返回值与默认值类型相同(Boolean/Long/Integer/String)
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type, not the stored type, picks the getter; get(ctx, k, 0) on a stored
        // Long throws ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // A null default returns the stored string, or null if there is none.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
