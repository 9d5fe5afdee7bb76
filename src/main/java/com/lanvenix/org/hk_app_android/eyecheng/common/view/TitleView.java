/*
 * Inflates view_title into itself and fills the title and the right image from android:text and
 * android:src on the tag. Callers hook the back view through setOnBackClickListener and reach the
 * image through getIv_picture.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

/**
 * 标题栏: 返回、标题(android:text)、右侧图片(android:src, 设置了才显示)
 */
public class TitleView extends LinearLayout {

    private ImageView iv_picture;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_title, this);
        iv_picture = findViewById(R.id.iv_picture);
        // Indices into the TypedArray follow this array's order: 0 is src and 1 is text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        Drawable picture = a.getDrawable(0);
        if (picture != null) {
            iv_picture.setImageDrawable(picture);
            iv_picture.setVisibility(VISIBLE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(a.getText(1));
        // The TypedArray must be recycled once both values are read.
        a.recycle();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        // The listener is called without a null check, so it must not be null.
        findViewById(R.id.back).setOnClickListener(v -> listener.onBackClick());
    }

    public ImageView getIv_picture() {
        return iv_picture;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
