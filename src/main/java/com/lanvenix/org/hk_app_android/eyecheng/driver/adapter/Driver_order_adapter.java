/*
 * Shows a driver's orders as list rows, and each row can expand into a nested list of sub-orders
 * driven by Driv_order_item_adapter. getView chooses the contact to show and formats the price,
 * weight unit and pay mode. When sub-orders exist, it builds a nested adapter, sizes the nested
 * ListView to fit all sub rows and opens an order detail screen when a sub row is tapped. The
 * bean's is_show_sub flag decides whether the row is expanded; tapping the expand icon only
 * reports the row position to OrderShowSubDao. Submit, collection-payment and receipt taps go
 * through onClick to the same DAOs that are passed to each nested adapter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.dao.fun.DrivOrderSubmintFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.ArrayList;
import java.util.List;

public class Driver_order_adapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater layoutInflater = null;
	private List<DrivOrderDataBean> list = new ArrayList<DrivOrderDataBean>();
	private OrderStatusUtil getOrderStatusUtil = new OrderStatusUtil();
	private Activity activity;
	private OrderShowSubDao orderShowSubDao;
	private DrivOrderSubmintFunDao orderSubmintFunDao;
	/**
	 * This DAO and orderSubmintFunDao are also given to every nested adapter, so taps in sub rows
	 * reach the same callbacks as taps in parent rows.
	 */
	private OrderOperationDao orderOperationDao;

	public Driver_order_adapter (Activity activity, List<DrivOrderDataBean> list, OrderShowSubDao orderShowSubDao
			, DrivOrderSubmintFunDao orderSubmintFunDao, OrderOperationDao orderOperationDao) {
		super();
		this.layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;
		this.orderShowSubDao = orderShowSubDao;
		this.orderSubmintFunDao = orderSubmintFunDao;
		this.orderOperationDao = orderOperationDao;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		Mandatory holder = null;
		// Children are looked up only when a view is first inflated; recycled views reuse the
		// holder, so every state below is set again on each bind.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.act_logi_item_order_new,
					null);
			holder = new Mandatory();
			holder.tv_status_name = (TextView) view
					.findViewById(R.id.tv_status_name);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_goodstype = (TextView) view
					.findViewById(R.id.tv_goodstype);
			holder.tv_goods_weight = (TextView) view
					.findViewById(R.id.tv_goods_weight);
			holder.tv_orderNumber = (TextView) view
					.findViewById(R.id.tv_orderNumber);
			holder.tv_goods_ower = (TextView) view
					.findViewById(R.id.tv_goods_ower);
			holder.tv_prce_name = (TextView) view
					.findViewById(R.id.tv_prce_name);
			holder.iv_phone = (ImageView) view
					.findViewById(R.id.iv_phone);
			holder.iv_more = (ImageView) view.findViewById(R.id.iv_more);
			holder.iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
			holder.ll_list_sub = (LinearLayout) view.findViewById(R.id.ll_list_sub);
			holder.lv_sub = (ListView) view.findViewById(R.id.lv_sub);
			holder.btn_tijiao = (Button) view.findViewById(R.id.btn_tijiao);
			holder.operation_receipt = (TextView) view.findViewById(R.id.tv_operation_receipt);
			holder.operation_collpay = (TextView) view.findViewById(R.id.tv_operation_collpay);
			holder.tv_goods_type = (TextView) view.findViewById(R.id.tv_goods_type);
			view.setTag(holder);

		} else {
			holder = (Mandatory) view.getTag();
		}
		// 隐藏聊天
		holder.iv_chat.setVisibility(View.GONE);
		final DrivOrderDataBean bean = list.get(position);
		String  Linkman;
		String phone;
		// A non-null next contact name takes priority, and its phone is shown with it even if that
		// phone is null. Otherwise the member name and mobile are used.
		if(bean.getNextname_value()!=null){
			 Linkman = bean.getNextname_value();
			 phone = bean.getNextphone_value();
		}else{
			 Linkman = bean.getMember_name();
	  		 phone = bean.getMobile();
		}
		// 赋值
		holder.tv_goods_type.setText(bean.getType());
		final String status_name = bean.getStatus_name();
		holder.tv_status_name.setText(status_name);
		// String concatenation turns a null amount into the text "null" after the prefix.
		holder.tv_price.setText("\u00a5"
				+ bean.getMomey_real() + "");
		holder.tv_goodstype.setText(bean.getName());
		holder.tv_goods_ower.setText(Linkman);
		GetDialogUtil.tel(activity, holder.iv_phone, Linkman, phone);
		String unit = bean.getUnit();
		String temp = "\u5428";
		// Unit codes "1" to "4" each select their own suffix. Any other code keeps the default,
		// which is the same as the suffix for "1". equals is called on getUnit(), so a null unit
		// throws.
		if (unit.equals("1")) {
			temp = "\u5428";
		} else if (unit.equals("2")) {
			temp = "\u7acb\u65b9\u7c73";
		} else if (unit.equals("3")) {
			temp = "\u5343\u514b";
		} else if (unit.equals("4")) {
			temp = "\u4ef6";
		}
		holder.tv_goods_weight.setText(bean.getWeight() + temp);
		holder.tv_orderNumber.setText(bean.getFormat_id());
		// 默认议价，非默认按件/吨
		if (bean.getPay_way() != null && bean.getPay_way().equals("0")) {
			// Pay way "0" gets the valuation label; every other value, including null, gets the
			// bargaining label.
			holder.tv_prce_name.setText("(" + activity.getString(R.string.pay_model_valuation) + ")");
		} else {
			holder.tv_prce_name.setText("(" + activity.getString(R.string.pay_model_bargaining) + ")");
		}
		// Orders with no sub-order list lose the expand icon and its listener, so a recycled row
		// cannot expand.
		if (bean.getSub_order() == null) {
			holder.iv_more.setVisibility(View.GONE);
			holder.iv_more.setOnClickListener(null);
		} else {
			holder.iv_more.setVisibility(View.VISIBLE);
			// onClick passes this parent position to OrderShowSubDao.show. This adapter never
			// changes is_show_sub itself.
			holder.iv_more.setTag(R.id.tag_index, position);
			holder.iv_more.setOnClickListener(this);
			final Driv_order_item_adapter adapter = new Driv_order_item_adapter(activity,
					bean.getSub_order(), orderSubmintFunDao, orderOperationDao);
			holder.lv_sub.setAdapter(adapter);
			// The nested list's height is fixed to the sum of its rows so that all sub-orders show
			// at once. This call must come after setAdapter, because the measurement reads the
			// adapter.
			setListViewHeightBasedOnChildren(holder.lv_sub);
			holder.lv_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int subPosition, long id) {
					// Builds the detail request from the tapped sub-order, and format_id is filled
					// from the sub-order's id. Only sub-orders whose is_merge is "0" open the
					// detail screen. Other values do nothing, and null throws.
					DrivOrderDataBean subBean = bean.getSub_order().get(subPosition);
					OrderItemBean itemBean = new OrderItemBean();
					itemBean.setIs_carry(subBean.getIs_carry());
					itemBean.setIs_collection(subBean.getIs_collpay());
					itemBean.setIs_receipt(subBean.getIs_receipt());
					itemBean.setCollpay_finish(subBean.getCollpay_finish());
					itemBean.setReceipt_finish(subBean.getReceipt_finish());
					itemBean.setScreentone_id(subBean.getScreentone_id());
					itemBean.setFormat_id(subBean.getId());
					if(subBean.getIs_merge().equals("0")){
						Comm_orderInfo_activity_.intent(activity).extra("order", itemBean).start();
					}
				}
			});
		}
		// The expansion flag is applied even when there are no sub-orders: "0" collapses the row
		// with the down arrow and any other value expands it with the up arrow. A null flag
		// throws.
		if (bean.getIs_show_sub().equals("0")) {
			holder.ll_list_sub.setVisibility(View.GONE);
			holder.iv_more.setImageResource(R.drawable.ic_down);
		} else {
			holder.ll_list_sub.setVisibility(View.VISIBLE);
			holder.iv_more.setImageResource(R.drawable.ic_up);
		}

		OrderStatusBean os = getOrderStatusUtil.getDriverOrderStatus(bean);
		// The button uses the same three states as the sub-order rows, but the index stored here
		// is the parent position.
		if (os.getStatusCode() != null && os.getStatusName() != null) {
			holder.btn_tijiao.setVisibility(View.VISIBLE);
			holder.btn_tijiao.setText(os.getStatusName());
			holder.btn_tijiao.setTag(R.id.tag_obj, bean);
			holder.btn_tijiao.setTag(R.id.tag_index, position);
			holder.btn_tijiao.setBackgroundResource(R.drawable.btn_confirm);
			holder.btn_tijiao.setOnClickListener(this);
		} else if (os.getStatusName() != null && os.getStatusCode() == null) {
			holder.btn_tijiao.setVisibility(View.VISIBLE);
			holder.btn_tijiao.setText(os.getStatusName());
			holder.btn_tijiao.setTag(R.id.tag_obj, bean);
			holder.btn_tijiao.setTag(R.id.tag_index, position);
			holder.btn_tijiao.setBackgroundResource(R.drawable.btn_discard);
			holder.btn_tijiao.setOnClickListener(null);
		} else {
			holder.btn_tijiao.setVisibility(View.GONE);
		}
		holder.operation_collpay.setVisibility(View.GONE);
		holder.operation_receipt.setVisibility(View.GONE);

		// The collection-payment and receipt actions follow the same status "64" rule as the
		// sub-order rows.
		if (bean.getStatus_v() != null && bean.getStatus_v().equals("64")) {
			// 代收款回执信息
			if(bean.getIs_collpay() != null
					&& bean.getIs_collpay().equals("1") && bean.getCollpay_finish() != null
					&& bean.getCollpay_finish().equals("0")){
				holder.operation_collpay.setTag(bean.getFormat_id());
				holder.operation_collpay.setVisibility(View.VISIBLE);
				holder.operation_collpay.setOnClickListener(this);
			}
			//回单
			if(bean.getIs_receipt() != null
					&& bean.getIs_receipt().equals("1") && bean.getReceipt_finish() != null
					&& bean.getReceipt_finish().equals("0")){
				holder.operation_receipt.setTag(bean.getFormat_id());
				holder.operation_receipt.setVisibility(View.VISIBLE);
				holder.operation_receipt.setOnClickListener(this);
			}
		}
		return view;
	}

	public final class Mandatory {
		TextView tv_status_name;
		TextView tv_price;
		TextView tv_goodstype;
		TextView tv_goods_weight;
		TextView tv_orderNumber;
		TextView tv_goods_ower;
		ImageView iv_phone;
		ImageView iv_more;
		ImageView iv_chat;
		TextView tv_prce_name;
		Button btn_tijiao;
		ListView lv_sub;
		LinearLayout ll_list_sub;
		TextView operation_receipt;
		TextView operation_collpay;
		TextView tv_goods_type;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_more:
				int index = (Integer) v.getTag(R.id.tag_index);
				orderShowSubDao.show(index);
				break;
			case R.id.btn_tijiao:
				tijiao((DrivOrderDataBean)v.getTag(R.id.tag_obj), (Integer)v.getTag(R.id.tag_index));
				break;
			case R.id.tv_operation_collpay:
				orderOperationDao.collpay((String)v.getTag());
				break;
			case R.id.tv_operation_receipt:
				orderOperationDao.receipt((String)v.getTag());
				break;
			default:
				break;
		}
	}

	/**
	 * Adds up the measured height of every adapter row plus the dividers between rows and writes
	 * the total into the list's layout params. Each row is built fresh with getView(i, null, ...)
	 * and measured with measure(0, 0), which leaves both sides unspecified. Example: three 100 px
	 * rows with 2 px dividers give 300 + 2 * 2 = 304 px. With an empty adapter the divider term is
	 * multiplied by -1, so the height becomes minus one divider height.
	 */
	private static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 计算所有子项的高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	// 提交司机指令
	private void tijiao(DrivOrderDataBean bean, int index) {
		// Passes the parent order and its position in this list to the host's submit.
		orderSubmintFunDao.submit(bean, index);
	}



}
