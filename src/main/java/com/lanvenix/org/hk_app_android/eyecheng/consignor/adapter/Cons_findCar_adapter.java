/*
 * Lists available vehicles: getView binds a FindCarItemBean into a recycled row showing the
 * vehicle image, star level, route, distance, price, owner, load, length and starting distance.
 * Each bind stores the row's position under tag_index on the consign button, the follow icon and
 * the address area, and gives all three a clinck listener. clinck reads that tag and, by the
 * clicked view's id, calls tuoyun, follow or itemClick on the FindCarFunDao passed to the
 * constructor, so the screen owning that object decides what each action does.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetLevelUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.FindCarFunDao;

import java.util.List;

/**查找车辆adapter*/
public class Cons_findCar_adapter extends BaseAdapter{

	LayoutInflater layoutInflater ;// 用来加载布局    
	List<FindCarItemBean> list ;
	Activity activity;
	FindCarFunDao findCarFunDao;
	public   Cons_findCar_adapter( Activity activity,List<FindCarItemBean>  list,FindCarFunDao findCarFunDao) {
		layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;
		this.findCarFunDao = findCarFunDao;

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

    	Mandatory mandatory ;

    	if (convertView == null) {

    		convertView = layoutInflater.inflate(R.layout.act_item_find_car_new, null);

    		mandatory = new Mandatory();
    		mandatory.iv_zhaoche = (ImageView) convertView.findViewById(R.id.iv_zhaoche);
    		mandatory.tv_qidian = (TextView) convertView.findViewById(R.id.tv_qidian);
    		mandatory.tv_zhongdian = (TextView) convertView.findViewById(R.id.tv_zhongdian);
    		mandatory.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
    		mandatory.tv_guanzhu = (ImageView) convertView.findViewById(R.id.tv_guanzhu);
    		mandatory.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
    		mandatory.tv_chezhu = (TextView) convertView.findViewById(R.id.tv_chezhu);
			mandatory.ll_lv = (LinearLayout) convertView.findViewById(R.id.ll_lv);

			mandatory.btn_tuoyun = (Button) convertView.findViewById(R.id.btn_tuoyun);

			mandatory.tv_car_load = (TextView) convertView.findViewById(R.id.tv_car_load);
			mandatory.tv_car_length = (TextView) convertView.findViewById(R.id.tv_car_length);
			mandatory.tv_start_distance = (TextView) convertView.findViewById(R.id.tv_start_distance);
			mandatory.ll_address = (LinearLayout) convertView.findViewById(R.id.ll_address);

    		convertView.setTag(mandatory);

		} else {

    		mandatory = (Mandatory) convertView.getTag();
		}
		
    	FindCarItemBean findCarItemBean = list.get(position);
    	
		Glide.with(activity).
				load(findCarItemBean.getVehicle_image()).
				into(mandatory.iv_zhaoche);
		
		// GetLevelUtil renders the comment level into the ll_lv container.
		GetLevelUtil.getLevel(findCarItemBean.getComments_level(), activity,mandatory.ll_lv);
		
		// Start and end labels are the city name followed directly by the region name with no
		// separator, so city "X市" and region "Y区" give "X市Y区".
		String qidian = findCarItemBean.getOrigin_city_name()
				+findCarItemBean.getOrigin_region_name();
		String zhongdian = findCarItemBean.getDestination_city_name()
				+findCarItemBean.getDestination_region_name();

    	mandatory.tv_qidian.setText(qidian);
    	mandatory.tv_zhongdian.setText(zhongdian);
    	// The raw distance goes through StringUtils.juliUtil and gets a "km" suffix.
    	mandatory.tv_juli.setText(StringUtils.juliUtil(findCarItemBean.getDistance())+"km");

    	mandatory.tv_price.setText(findCarItemBean.getStart_price());
    	mandatory.tv_chezhu.setText(findCarItemBean.getContact_name());

		// Load and length are wrapped in parentheses and the starting distance is prefixed with a
		// slash, so a load of "5吨" shows as "(5吨)".
		mandatory.tv_car_load.setText("("+findCarItemBean.getCar_load()+")");
		mandatory.tv_car_length.setText("("+findCarItemBean.getCar_length()+")");
		mandatory.tv_start_distance.setText("/"+findCarItemBean.getStart_distance());

    	// Is_follow "0" shows the grey follow icon; any other value shows the lit one.
    	if(findCarItemBean.getIs_follow().equals("0")){
    		
    		mandatory.tv_guanzhu.setImageResource(R.drawable.ic_follow_grey);
		}else{
			mandatory.tv_guanzhu.setImageResource(R.drawable.ic_follow_light);
		}
    	
    	// Tags are rewritten on every bind so a recycled row reports the position it now shows,
    	// not the one it was inflated for.
    	mandatory.btn_tuoyun.setTag(R.id.tag_index,position);
    	mandatory.tv_guanzhu.setTag(R.id.tag_index,position);

		// Traffic type "2" hides the follow icon, so that row offers no follow click.
		if(findCarItemBean.getTraffic_type().equals("2")){
			mandatory.tv_guanzhu.setVisibility(View.GONE);
		}else{
			mandatory.tv_guanzhu.setVisibility(View.VISIBLE);
		}

    	mandatory.ll_address.setTag(R.id.tag_index,position);
    	
    	// clinck keeps no state of its own; the position comes only from the tags set above.
    	mandatory.btn_tuoyun.setOnClickListener(new clinck());
    	mandatory.tv_guanzhu.setOnClickListener(new clinck());
    	mandatory.ll_address.setOnClickListener(new clinck());
    	return convertView;
	}

    
    /**
     * Holder kept in each row's tag; filled once when the row is inflated.
     */
    public final class Mandatory {

		ImageView iv_zhaoche;

		TextView tv_qidian;//起点

		LinearLayout ll_lv;//星级
		TextView tv_zhongdian;//终点

		TextView tv_juli;//距离
		ImageView tv_guanzhu;//是否已经关注
		TextView tv_price;//运费
		TextView tv_car_load;//载重
		TextView tv_car_length;//车长
		TextView tv_start_distance;//起步距离
		TextView tv_chezhu;//车主

		Button btn_tuoyun;
		LinearLayout ll_address;
    }

	/**
	 * Click handler shared by the three tagged views; the id switch routes btn_tuoyun, tv_guanzhu
	 * and ll_address to the matching FindCarFunDao call, and any other id does nothing.
	 */
	private class clinck implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			int index = (int) v.getTag(R.id.tag_index);

			switch (v.getId()){

				case R.id.btn_tuoyun:

					findCarFunDao.tuoyun(index);

					break;

				case R.id.tv_guanzhu:

					findCarFunDao.follow(index);

					break;

				case R.id.ll_address:

					findCarFunDao.itemClick(index);

					break;
			}

		}
	}
	
}
