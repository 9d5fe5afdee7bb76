/*
 * Binds ShareCarGoodsBean entries into goods-finding rows that show the sender and receiver
 * addresses, distance, price, weight with unit, vehicle type, expiry time, goods image and payment
 * mode. It keeps no selection state. The grab-order button and the address block both report only
 * the row position to the supplied FindGoodsFunDao, which resolves the item itself. Row widgets
 * are cached in a Mandatory holder kept as the row's tag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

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
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.DateUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货
 *
 */
public class LogicShareCarGoodsAdapter extends BaseAdapter {

	LayoutInflater layoutInflater = null;

	/**
	 * The constructor replaces this empty list with the caller's list object; positions sent to
	 * FindGoodsFunDao index into that same list.
	 */
	List<ShareCarGoodsBean> list = new ArrayList<ShareCarGoodsBean>();

	Activity activity;
	
	FindGoodsFunDao findGoodsFunDao;

	public LogicShareCarGoodsAdapter(Activity activity,
			List<ShareCarGoodsBean> list,FindGoodsFunDao findGoodsFunDao) {
		layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;
		this.findGoodsFunDao = findGoodsFunDao;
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
		// Only a fresh row is inflated and searched; a recycled row reuses its holder, and every
		// field is set again below.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.act_item_find_share_car_goods, null);
			mandatory = new Mandatory();
			mandatory.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
			mandatory.tv_goodsName = (TextView) convertView
					.findViewById(R.id.tv_goodsName);
			mandatory.tv_goodsUnit = (TextView) convertView
					.findViewById(R.id.tv_goodsUnit);
			mandatory.tv_carType = (TextView) convertView
					.findViewById(R.id.tv_carType);
			mandatory.tv_peisongtime = (TextView) convertView
					.findViewById(R.id.tv_peisongtime);
			mandatory.iv_goodImage = (ImageView) convertView
					.findViewById(R.id.iv_goodImage);
			mandatory.iv_question = (ImageView) convertView
					.findViewById(R.id.iv_question);
			mandatory.btn_qingdan = (Button) convertView
					.findViewById(R.id.btn_qingdan);
			mandatory.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			
			mandatory.tv_pay_way = (TextView) convertView
					.findViewById(R.id.tv_pay_way);
			
			mandatory.tv_send_address = (TextView) convertView.findViewById(R.id.tv_send_address);
			mandatory.tv_receipt_address = (TextView) convertView.findViewById(R.id.tv_receipt_address);
			mandatory.ll_address = (LinearLayout) convertView.findViewById(R.id.ll_address);
			convertView.setTag(mandatory);
		} else {
			mandatory = (Mandatory) convertView.getTag();
		}
		final ShareCarGoodsBean bean = list.get(position);
		mandatory.tv_send_address.setText(bean.getSender_address());
		mandatory.tv_receipt_address.setText(bean.getReceipt_address());

		String distance = bean.getDistance();
		// A null or blank distance is shown as five spaces instead of the raw value.
		if(distance == null || StringUtils.isBlank(bean.getDistance())) {
			distance = "     ";
		}
		mandatory.tv_juli.setText(distance);
		// The total fee is shown as returned, with the yuan sign appended directly.
		mandatory.tv_price.setText(bean.getTotal_fee() + "元");
		
		mandatory.tv_goodsName.setText(bean.getGoods_name());
		// Weight and unit are joined with no separator, so a weight "5" with unit "吨" shows as
		// "5吨".
		mandatory.tv_goodsUnit.setText(bean.getGoods_weight() + bean.getJ_cargo_unit());
		mandatory.tv_carType.setText(bean.getVehicle_type_name());
		// The expiry value is turned into display text by DateUtils.getDateStringByLong.
		mandatory.tv_peisongtime.setText(DateUtils.getDateStringByLong(bean.getJ_expire_time()));
		Glide.with(activity).load(bean.getGood_type_image()).into(mandatory.iv_goodImage);
		
		// Hooks the question icon up through GetDialogUtil.showTime on every bind.
		GetDialogUtil.showTime(activity, mandatory.iv_question);
		
		// The payment mode is normalised to two values: null, empty or "1" become "1" and show the
		// bargaining string; anything else, such as "2", becomes "0" and shows the valuation
		// string.
		String pay_way = bean.getPay_way();
		if (pay_way == null || pay_way.equals("") || pay_way.equals("1")) {
			pay_way = "1";
		} else {
			pay_way = "0";
		}
		
		mandatory.tv_pay_way.setText((pay_way.equals("1") ? activity.getString(R.string.pay_model_bargaining) : activity.getString(R.string.pay_model_valuation)));
		
		// A new listener is attached on each bind, so a recycled button always reports the
		// position it was last bound to.
		mandatory.btn_qingdan.setOnClickListener(new View.OnClickListener() {//抢单

			@Override
			public void onClick(View v) {
				findGoodsFunDao.qiangdan(position);
				
			}
		});
		
		// Tapping the address block reports the position through itemClick rather than opening
		// anything here.
		mandatory.ll_address.setOnClickListener(new View.OnClickListener() {//地址栏

			@Override
			public void onClick(View v) {
				findGoodsFunDao.itemClick(position);
				
			}
		});

		return convertView;
	}

	public final class Mandatory {
		
		TextView tv_juli,tv_goodsName, tv_goodsUnit, tv_carType, tv_peisongtime;
		TextView tv_address, tv_price;
		ImageView iv_goodImage, iv_question;
		Button btn_qingdan;
		TextView tv_pay_way, tv_send_address, tv_receipt_address;
		LinearLayout ll_address;
		
	}
}
