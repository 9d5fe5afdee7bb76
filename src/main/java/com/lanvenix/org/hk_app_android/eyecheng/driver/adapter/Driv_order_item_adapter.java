/*
 * Shows each sub-order of a driver order as a list row and sends taps on the row's controls to
 * callbacks supplied by the host. getView fills a recycled holder from one DrivOrderDataBean. It
 * asks OrderStatusUtil for the driver's next action and turns the answer into the submit button's
 * state. It shows the collection-payment and receipt actions only for status value "64". onClick
 * reads back the bean, position or order id that getView stored in the tapped view's tags and
 * passes them to DrivOrderSubmintFunDao or OrderOperationDao.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.dao.fun.DrivOrderSubmintFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener instance serves every row, so onClick tells controls apart by view id and
 * identifies the order from the view's tags.
 */
public class Driv_order_item_adapter extends BaseAdapter implements
		View.OnClickListener {
	GoodsDelDao goodsDelDao;
	private LayoutInflater layoutInflater = null;
	private List<DrivOrderDataBean> list = new ArrayList<DrivOrderDataBean>();
	private OrderStatusUtil getOrderStatusUtil = new OrderStatusUtil();
	private Activity activity;
	private DrivOrderSubmintFunDao orderSubmintFunDao;
	private OrderOperationDao orderOperationDao;

	public Driv_order_item_adapter(Activity activity,
			List<DrivOrderDataBean> list, DrivOrderSubmintFunDao orderSubmintFunDao, OrderOperationDao orderOperationDao) {
		super();
		this.layoutInflater = LayoutInflater.from(activity);
		// The caller's list is kept by reference, so items the caller adds or removes appear after
		// notifyDataSetChanged.
		this.list = list;
		this.activity = activity;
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
		// Row ids are plain positions, so an id does not stay with an order when the list is
		// reordered.
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		Mandatory holder = null;
		// Rows are recycled: children are looked up once per inflated view and the holder is then
		// reused from the tag. That is why every visibility and listener below is set again on
		// each bind.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.act_logi_item_sub_order_new, null);
			holder = new Mandatory();
			holder.tv_status_name = (TextView) view.findViewById(R.id.tv_status_name);
			holder.tv_goodstype = (TextView) view.findViewById(R.id.tv_goodstype);
			holder.tv_goods_weight = (TextView) view.findViewById(R.id.tv_goods_weight);
			holder.tv_orderNumber = (TextView) view.findViewById(R.id.tv_orderNumber);
			holder.tv_goods_ower = (TextView) view.findViewById(R.id.tv_goods_ower);
			holder.iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
			holder.btn_tijiao = (Button) view.findViewById(R.id.btn_tijiao);
			holder.iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
			holder.operation_receipt = (TextView) view.findViewById(R.id.tv_operation_receipt);
			holder.operation_collpay = (TextView) view.findViewById(R.id.tv_operation_collpay);
			holder.ll_contact_info = (LinearLayout) view.findViewById(R.id.ll_contact_info);
			holder.tv_goods_type = (TextView)view.findViewById(R.id.tv_goods_type);
			view.setTag(holder);
		} else {
			holder = (Mandatory) view.getTag();
		}
		// 隐藏聊天
		holder.iv_chat.setVisibility(View.GONE);

		final DrivOrderDataBean bean = list.get(position);
		if(StringUtils.isBlank(bean.getMember_name())){
			holder.ll_contact_info.setVisibility(View.GONE);
		} else{
			holder.ll_contact_info.setVisibility(View.VISIBLE);
		}
		holder.tv_status_name.setText(bean.getStatus_name());
		holder.tv_goodstype.setText(bean.getType());
		holder.tv_goods_weight.setText(bean.getWeight());
		holder.tv_orderNumber.setText(bean.getFormat_id());
		holder.tv_goods_ower.setText(bean.getMember_name());
		holder.iv_phone.setVisibility(View.GONE);
		holder.tv_goods_type.setText(bean.getType());
		// 填充按钮状态
		OrderStatusBean os = getOrderStatusUtil.getDriverOrderStatus(bean);
		// There are three button states. With both a code and a name, the button is active. With a
		// name but no code, it shows the discard background and its listener is removed, so a
		// recycled row cannot keep an earlier row's handler. With no name, it is hidden.
		if (os.getStatusCode() != null && os.getStatusName() != null) {
			holder.btn_tijiao.setVisibility(View.VISIBLE);
			holder.btn_tijiao.setText(os.getStatusName());
			holder.btn_tijiao.setTag(R.id.tag_obj, bean);
			// This index is the position inside this sub-order list, not inside the parent order
			// list.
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
		// Both actions start hidden on every bind, so a recycled row never keeps them from an
		// earlier order.
		holder.operation_collpay.setVisibility(View.GONE);
		holder.operation_receipt.setVisibility(View.GONE);

		// Each action appears when its flag is "1" and its finish flag is "0". For example,
		// is_collpay "1" with collpay_finish "0" shows the collection action, while collpay_finish
		// "1" leaves it hidden.
		if (bean.getStatus_v() != null && bean.getStatus_v().equals("64")) {
			// 代收款回执信息
			if(bean.getIs_collpay() != null
					&& bean.getIs_collpay().equals("1") && bean.getCollpay_finish() != null
					&& bean.getCollpay_finish().equals("0")){
				// onClick passes this format id to OrderOperationDao.collpay.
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
		TextView tv_goodstype;
		TextView tv_goods_weight;
		TextView tv_orderNumber;
		TextView tv_goods_ower;
		ImageView iv_phone;
		ImageView iv_chat;
		Button btn_tijiao;
		TextView operation_receipt;
		TextView operation_collpay;
		LinearLayout ll_contact_info;
		TextView tv_goods_type;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_tijiao:
				// These casts match the types that getView's active-button branch stored, and that
				// branch is the only place this listener is attached to the button.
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


	// 提交司机指令
	public void tijiao(DrivOrderDataBean bean, int index) {
		// Passes the sub-order and its position in this sub list to the host's submit.
		orderSubmintFunDao.submit(bean, index);
	}
}
