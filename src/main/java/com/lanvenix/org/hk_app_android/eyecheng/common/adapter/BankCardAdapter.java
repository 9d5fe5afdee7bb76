/*
 * Fills a list of bank cards from a List<BankCardBean>, one act_item_bank_car row per card. Each
 * row shows the last four characters of the mobile and the card number, the bank name joined with
 * the card type, a background color taken from the bean, and a logo loaded with Glide.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardBean;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	private Context mContext;
	private List<BankCardBean> dataList;
	/**
	 * Keeps the row's child views in its tag, so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder{
		ImageView iv_bank_pic;
		TextView tv_phone;
		View ll_bank_car_color;
		TextView tv_bank_name;
		TextView tv_car_num;
	}
	public BankCardAdapter(Context context,List<BankCardBean> list){
		this.mContext = context;
		this.dataList = list;
	}
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = new ViewHolder();
		// Only a freshly inflated view looks up its children; a recycled view brings back its
		// holder from the tag.
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.act_item_bank_car, null);
		holder.iv_bank_pic = (ImageView) view.findViewById(R.id.iv_bank_pic);
		holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		holder.tv_car_num = (TextView) view.findViewById(R.id.tv_car_num);
		holder.ll_bank_car_color = view.findViewById(R.id.ll_bank_car_color);
		holder.tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
		view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		BankCardBean bankCardBean = dataList.get(i);
		String mobile = bankCardBean.getMobile();
		String card_number = bankCardBean.getCard_number();
		String color = bankCardBean.getColor();
		String card_bank = bankCardBean.getCard_bank();
		String card_type_format = bankCardBean.getCard_type_format();
		// Joined with no separator, so the bank value is immediately followed by the card type
		// text.
		String bankName = card_bank + card_type_format;
		// Fallback color, kept when the bean's color is not valid hex: "1a2b3c" parses as #1a2b3c,
		// while null becomes "#null", throws, and leaves the fallback in place.
		int bankColor = Color.parseColor("#009cd3");
		try{
			bankColor =Color.parseColor("#" + color);
		}catch (Exception e){
			e.printStackTrace();
		}
		String app_pic = bankCardBean.getApp_pic();
		// Shows only the tail: a mobile of "12345678901" displays "8901", and the card number is
		// cut the same way.
		holder.tv_phone.setText(mobile.substring(mobile.length()-4,mobile.length()));
		holder.tv_car_num.setText(card_number.substring(card_number.length() - 4, card_number.length()));
		holder.ll_bank_car_color.setBackgroundColor(bankColor);
		holder.tv_bank_name.setText(bankName);
		Glide.with(mContext).load(app_pic).into(holder.iv_bank_pic);
		return view;
	}
}
