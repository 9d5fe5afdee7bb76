/*
 * getRealFilePath resolves a Uri to a path string that getFile can wrap in a File; getFile itself
 * does no checks.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件工具: Uri 转本地路径
 */
public class FileUtils {

    /**
     * file 与无 scheme 的 Uri 直接取路径, content 的 Uri 查媒体库的 DATA 列; 查不到时为null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme is queried for the single DATA column; query may return null, and then
        // path stays null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    public static File getFile(String path) {
        return new File(path);
    }
}
