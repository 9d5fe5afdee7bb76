/*
 * Draws an order log as a timeline. SimpleAdapter binds each map's values into the row. getView
 * then restyles the connector views, the dot, the texts and the background, so the first entry is
 * set apart and the last entry's lower connector uses btn_white_normal.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Comm_orderLogTabAdapter extends SimpleAdapter{

	List<Map<String, Object>> maps = new ArrayList<Map<String,Object>>();
	Context context;

	public Comm_orderLogTabAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		// Holds the same list that SimpleAdapter reads, so maps.size() matches the row count used
		// below.
		this.maps = (List<Map<String, Object>>) data;
		this.context = context;
	}

	/**
	 * 重写getView方法，设置图片
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = super.getView(position, convertView, parent);

		View view_shang = view.findViewById(R.id.view_shang);
		View view_xia = view.findViewById(R.id.view_xia);
		ImageView iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
		TextView tv_mes = (TextView) view.findViewById(R.id.tv_mes);
		TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
		LinearLayout ll_beijing = (LinearLayout) view.findViewById(R.id.ll_beijing);

		// Only the final row's lower connector differs; with five entries, position 4 gets
		// btn_white_normal.
		if (position == maps.size()-1) {
			view_xia.setBackgroundResource(R.color.btn_white_normal);
		}else {
			view_xia.setBackgroundResource(R.color.zishousuobeijng);
		}

		// Each branch sets every styled view, because a recycled row keeps the styling it had
		// before.
		if (position == 0) {
			view_shang.setBackgroundResource(R.color.white);
			ll_beijing.setBackgroundResource(R.color.white);
			tv_mes.setTextColor(context.getResources().getColor(R.color.black));
			tv_date.setTextColor(context.getResources().getColor(R.color.black));
			iv_dian.setImageResource(R.drawable.ic_order_hongdian);
		}else {
			view_shang.setBackgroundResource(R.color.zishousuobeijng);
			iv_dian.setImageResource(R.drawable.ic_order_huidian);
			// Resource id 0 removes the background rather than setting one.
			ll_beijing.setBackgroundResource(0);
			tv_mes.setTextColor(context.getResources().getColor(R.color.zishousuobeijng));
			tv_date.setTextColor(context.getResources().getColor(R.color.zishousuobeijng));
		}
		return view;
	}


}
