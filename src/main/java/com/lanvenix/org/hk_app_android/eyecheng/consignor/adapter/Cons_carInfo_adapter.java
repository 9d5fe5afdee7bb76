/*
 * Lists name and value pairs from CarInfoItemBean, one two-text row per item, reusing recycled
 * rows through the Mandatory holder kept in each row's tag. Counting, item lookup and ids come
 * straight from the list given to the constructor, with the position serving as the id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoItemBean;

import java.util.ArrayList;
import java.util.List;

/**车辆信息adapter*/
public class Cons_carInfo_adapter extends BaseAdapter{

	LayoutInflater layoutInflater = null;// 用来加载布局    

	List<CarInfoItemBean> list = new ArrayList<>();

	Activity activity;

	public   Cons_carInfo_adapter( Activity activity,List<CarInfoItemBean>  list) {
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

    	Mandatory mandatory = null;

    	// Only a newly inflated row does the findViewById lookups; a recycled row takes its holder
    	// from the tag, so each row reaching the binding below has both text views set.
    	if (convertView == null) {

    		convertView = layoutInflater.inflate(R.layout.act_cons_item_carinfo, null);

    		mandatory = new Mandatory();
    		mandatory.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
    		mandatory.tv_namevalue = (TextView) convertView.findViewById(R.id.tv_namevalue);
    		
    		convertView.setTag(mandatory);

		} else {

    		mandatory = (Mandatory) convertView.getTag();
		}
		
    	CarInfoItemBean carInfoItemBean = list.get(position);
    	mandatory.tv_name.setText(carInfoItemBean.getName());
    	mandatory.tv_namevalue.setText(carInfoItemBean.getValue());
    	return convertView;
	}

    
    public final class Mandatory {
    	TextView tv_name,tv_namevalue;
    }
	
}
