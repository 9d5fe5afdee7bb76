/*
 * Adds nothing to SimpleAdapter. Each Map supplies one row, and its values for the keys in from go
 * to the views whose ids sit at the same index in to.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 选择对话框的列表 (每行一个 Map, 按 from/to 显示).
 */
public class SelectReultAdapter extends SimpleAdapter {

    public SelectReultAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                              String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
}
