/*
 * Binds TransportCapacityBean entries into rows that describe an offered vehicle: type image,
 * load, length, full origin and destination addresses, start price, start distance, a traffic-type
 * icon and contact name. The release button starts ReleaseCapacityActivity_ with the row's bean as
 * the "transportCapacityBean" extra. Widgets are cached in a Mandatory holder kept as the row
 * view's tag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.ReleaseCapacityActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityBean;

import java.util.List;

public class TransportCapacityAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;
	/**
	 * Held by reference; the release button reads from this list when it is tapped, not when the
	 * row is bound.
	 */
	List<TransportCapacityBean> list;
	Activity activity;

	public TransportCapacityAdapter(Activity activity,
			List<TransportCapacityBean> list) {
		layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		// The bean is fetched before the holder is set up; it is only used for binding after the
		// view is ready.
		TransportCapacityBean bean = list.get(position);

		Mandatory mandatory;
		// Only a fresh row is inflated and searched; a recycled row brings back its holder, and
		// each field below overwrites the previous item's values.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.transport_capacity_item, null);
			mandatory = new Mandatory();
			mandatory.iv_car_image = (ImageView) convertView
					.findViewById(R.id.iv_car_image);
			mandatory.tv_car_load = (TextView) convertView
					.findViewById(R.id.tv_car_load);
			mandatory.tv_car_length = (TextView) convertView
					.findViewById(R.id.tv_car_length);
			mandatory.tv_start_point = (TextView) convertView
					.findViewById(R.id.tv_start_point);
			mandatory.tv_end_point = (TextView) convertView
					.findViewById(R.id.tv_end_point);
			mandatory.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			mandatory.tv_start_distance = (TextView) convertView
					.findViewById(R.id.tv_start_distance);
			mandatory.iv_traffic_type = (ImageView) convertView
					.findViewById(R.id.iv_traffic_type);
			mandatory.tv_logistics = (TextView) convertView
					.findViewById(R.id.tv_logistics);
			mandatory.btn_release = (Button) convertView
					.findViewById(R.id.btn_release);

			convertView.setTag(mandatory);
		} else {
			mandatory = (Mandatory) convertView.getTag();
		}
		
		Glide.with(activity).load(bean.getVehicle_type_image()).into(mandatory.iv_car_image);//车的类型图片

		mandatory.tv_car_load.setText(bean.getCar_load());//车的载重
		mandatory.tv_car_length.setText(bean.getCar_length());//车的长度

		// Province, city, region, address and floor are joined with no separator into one line.
		mandatory.tv_start_point.setText(bean.getOrigin_province_name()
				+ bean.getOrigin_city_name() + bean.getOrigin_region_name()
				+ bean.getOrigin_address() + bean.getOrigin_address_floor());//出发地

		// The destination is built the same way from its five parts.
		mandatory.tv_end_point.setText(bean.getDestination_province_name()
				+ bean.getDestination_city_name()
				+ bean.getDestination_region_name()
				+ bean.getDestination_address()
				+ bean.getDestination_address_floor());//目的地

		mandatory.tv_price.setText(bean.getStart_price());//价格

		mandatory.tv_start_distance.setText(bean.getStart_distance());//距离起点

		// The lambda captures position and calls list.get(position) at click time, so it sends
		// whatever bean sits at that index when the button is tapped.
		mandatory.btn_release.setOnClickListener(v -> {//发布按钮
					ReleaseCapacityActivity_.intent(activity).extra("transportCapacityBean", list.get(position)).start();
				}
		);
	
		// Traffic types 0, 2 and 8 each load their own drawable; for any other value nothing is
		// loaded, and the ImageView keeps whatever image it already had.
		switch (bean.getTraffic_type()) {
		case 0:
			Glide.with(activity).load(R.drawable.icon_fast_car).into(mandatory.iv_traffic_type);
			break;
		case 2:
			Glide.with(activity).load(R.drawable.icon_hitch_car).into(mandatory.iv_traffic_type);
			break;
		case 8:
			Glide.with(activity).load(R.drawable.icon_return_car).into(mandatory.iv_traffic_type);
			break;
		}

		// The contact name fills the logistics text view.
		mandatory.tv_logistics.setText(bean.getContact_name());

		return convertView;
	}

	/**
	 * Holder for the row widgets, created once per inflated row and reused through the view tag.
	 */
	public final class Mandatory {

		ImageView iv_car_image, iv_traffic_type;

		TextView tv_car_load, tv_car_length, tv_start_point, tv_end_point,
				tv_price, tv_start_distance, tv_logistics;

		Button btn_release;
	}
}
