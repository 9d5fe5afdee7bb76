/*
 * Shows the image whose path or URI arrives as the "uri" intent extra, loading it with Glide into
 * the PhotoView pv_img without using Glide's memory cache.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;

public class PhotoViewActivity extends BaseActivity {

    PhotoView pv_img;

    void init() {
        String mPath = getIntent().getStringExtra("uri");
        if (mPath != null)
            Glide.with(this)
                .load(mPath)
                .skipMemoryCache(true)
                .into(pv_img);
    }

}
