package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng share SDK's UMImage (not the real library): a share thumbnail given as a
 * bitmap, a URL or a drawable id.
 */
public class UMImage {

    final Bitmap bitmap;
    final String url;
    final int resourceId;

    public UMImage(Context context, Bitmap bitmap) {
        this(bitmap, null, 0);
    }

    public UMImage(Context context, String url) {
        this(null, url, 0);
    }

    public UMImage(Context context, int resourceId) {
        this(null, null, resourceId);
    }

    private UMImage(Bitmap bitmap, String url, int resourceId) {
        this.bitmap = bitmap;
        this.url = url;
        this.resourceId = resourceId;
    }
}
