/*
 * Passes every argument straight to SimpleAdapter. SimpleAdapter binds each map's value for the
 * key at from[i] to the view whose id is at to[i].
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 选择优惠券列表的适配器: 每个Map的值按from/to填入act_comm_item_coupons的控件
 */
public class Comm_couponsList_adapter extends SimpleAdapter {

	public Comm_couponsList_adapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}

}
