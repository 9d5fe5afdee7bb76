/*
 * Holds the update details and turns them into a single dialog call; the context passed in must be
 * an Activity, because it is cast before use.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * 版本更新: 弹出更新框, 确定后打开下载地址; 强制更新(must 为 "1")时取消即退出当前页面
 */
public class UpdateManager {

    private Context context;
    //latest_version, url, size, must, content
    private Map resultMap;

    public UpdateManager(Context context, Map resultMap) {
        this.context = context;
        this.resultMap = resultMap;
    }

    public void checkUpdate() {
        final Activity activity = (Activity) context;
        // Values are concatenated as they are, so a missing size or content shows the text "null".
        String text = "新版本大小：" + resultMap.get("size") + "\n" + resultMap.get("content");
        GetDialogUtil.mustUpdate(activity, text, () -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) resultMap.get("url"))));
        }, "1".equals(resultMap.get("must")) ? activity::finish : null);
    }
}
