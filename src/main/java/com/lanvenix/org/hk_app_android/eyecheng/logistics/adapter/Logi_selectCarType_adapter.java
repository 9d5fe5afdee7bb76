/*
 * Shows CarTypeBean entries as image-only rows, loading either the unselected or the selected
 * picture through Glide according to each bean's status string. A one-field Mandatory holder
 * caches the ImageView in the row's tag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;

import java.util.List;

public class Logi_selectCarType_adapter extends BaseAdapter {

	/**
	 * Held by reference, so a caller that flips a bean's status and refreshes the adapter gets the
	 * other picture on the next bind.
	 */
	List<CarTypeBean> list;

	Activity activity;

	LayoutInflater layoutInflater;

	public Logi_selectCarType_adapter(Activity activity,
			List<CarTypeBean> list) {
		this.list = list;
		this.activity = activity;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Mandatory mandatory;
		// Only a fresh row is inflated; a recycled one reuses the cached ImageView.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.act_item_select_car,
					null);
			mandatory = new Mandatory();
			mandatory.img_shoukuan = (ImageView) convertView
					.findViewById(R.id.img_shoukuan);

			convertView.setTag(mandatory);
		} else {
			mandatory = (Mandatory) convertView.getTag();
		}

		CarTypeBean bean = list.get(position);

		// Only "0" loads the unselected picture; any other status, such as "1" or an empty string,
		// loads the selected one. A null status throws.
		if (bean.getStatus().equals("0")) {// 未选中的图标
			Glide.with(activity).load(bean.getNoselectPic()).into(mandatory.img_shoukuan);
		} else {// 选中的图标
			Glide.with(activity).load(bean.getSelectPic()).into(mandatory.img_shoukuan);
		}

		return convertView;
	}

	public final class Mandatory {
		ImageView img_shoukuan;
	}
}
