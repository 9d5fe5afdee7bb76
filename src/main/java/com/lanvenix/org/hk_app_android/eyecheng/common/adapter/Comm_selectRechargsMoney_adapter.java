/*
 * Lists recharge amount choices, each drawn with act_item_select_recharge_money. Beans with an id
 * show recharge_value formatted by StringUtils.fenToYuan, and a bean without an id shows a fixed
 * label for another amount. isSelect picks a blue or grey background. Taps go to the
 * RechargeListenerDao that was passed in, which receives the bean and its position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.RechargeListenerDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择充值金额
 */
public class Comm_selectRechargsMoney_adapter extends BaseAdapter {
	LayoutInflater layoutInflater = null;  
	List<RechargeItemBean> list = new ArrayList<>();
	Activity activity;
	/**
	 * Receives every tap; this adapter never changes isSelect itself, so the highlight moves only
	 * when the caller updates the beans and refreshes the list.
	 */
	RechargeListenerDao rechargeListenerDao;
	
	public Comm_selectRechargsMoney_adapter(Activity activity,List<RechargeItemBean> list,RechargeListenerDao rechargeListenerDao){
		this.layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;
		this.rechargeListenerDao = rechargeListenerDao;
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
		Mandatory mandatory = null;  
		// New cells are inflated and their views stored in a Mandatory tag; recycled cells reuse
		// that tag.
		if (convertView == null) {  
			convertView = layoutInflater.inflate(R.layout.act_item_select_recharge_money, null);  
			mandatory = new Mandatory();
			mandatory.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			mandatory.tv_money = (TextView) convertView.findViewById(R.id.tv_money);

			convertView.setTag(mandatory);  
		} else {  
			mandatory = (Mandatory) convertView.getTag();  
		}

		final RechargeItemBean bean = list.get(position);
		// A null id marks the open-amount entry, which shows a label instead of a value.
		if (bean.getId()!=null) {
			mandatory.tv_money.setText(StringUtils.fenToYuan(bean.getRecharge_value()));
		}else {
			mandatory.tv_money.setText("其他金额");
		}
		
		// Only isSelect == 1 counts as selected; 0 or any other value gets the grey square.
		if(bean.getIsSelect() == 1){
			mandatory.ll_bg.setBackgroundResource(R.drawable.btn_blue_square);
		}else{
			mandatory.ll_bg.setBackgroundResource(R.drawable.btn_grey_square);
		}
		
		// A new listener on every bind keeps the bean and position matched to the row currently
		// shown.
		mandatory.ll_bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rechargeListenerDao.select(bean, position);
			}
		});
		  
		return convertView;  
	}
	
	
	/**
	 * Tag holder for one cell's background and amount views.
	 */
	public final class Mandatory {  
        public LinearLayout ll_bg;
        public TextView tv_money;  
    }




}
