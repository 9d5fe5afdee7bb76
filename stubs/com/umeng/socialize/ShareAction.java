package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's ShareAction (not the real library). open() shows a plain
 * share board (an AlertDialog listing the display platforms); choosing one "shares" at once, with
 * no platform app: the listener gets onStart and then, on the main looper, onResult for that
 * platform, so the app's after-share path runs.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = name(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> share(displayList[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (callback == null) {
            return;
        }
        // onError and onCancel are never called here; the Umeng SDK calls them when a platform
        // share fails or is cancelled.
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(platform));
    }

    private static String name(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            default:
                return "QQ空间";
        }
    }
}
