/*
 * Binds each OrderItemBean into a recycled order row. For each row it picks which contact (sender,
 * receiver or member) to show and dial, asks OrderStatusUtil which action button to show, and uses
 * the numeric status to decide on the collection and receipt links and the chat icon. Row widgets
 * are cached in a Mandatory holder kept as the row's tag. The action button and both links share
 * this adapter's onClick, which reads the bean, position or format id back from view tags. It then
 * forwards them to OrderSubmitFunDao or OrderOperationDao, both supplied by the caller.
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
import com.tencent.imsdk.TIMConversationType;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ChatActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.ArrayList;
import java.util.List;

public class Logi_order_item_adapter extends BaseAdapter implements View.OnClickListener {

	GoodsDelDao goodsDelDao;

	private LayoutInflater layoutInflater = null;

	/**
	 * The constructor replaces this empty list with the caller's list object, so later edits the
	 * caller makes to that list change what getCount and getView return.
	 */
	private List<OrderItemBean> list = new ArrayList<OrderItemBean>();

	private OrderStatusUtil getOrderStatusUtil = new OrderStatusUtil();
	
	private Activity activity;
	
	private OrderSubmitFunDao orderSubmintFunDao;
	
	/**
	 * May be null; in that case getView never shows the collection or receipt links, so onClick
	 * can never reach this field through them.
	 */
	private OrderOperationDao orderOperationDao;

	public Logi_order_item_adapter(Activity activity, List<OrderItemBean> list,OrderSubmitFunDao orderSubmintFunDao,OrderOperationDao orderOperationDao) {
		layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;
		this.orderSubmintFunDao = orderSubmintFunDao;
		this.orderOperationDao = orderOperationDao;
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
		// The row position doubles as the item id, so ids follow list order rather than order
		// identity.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Mandatory mandatory;
		// Only a fresh row is inflated and searched with findViewById; a recycled row brings its
		// holder back through getTag, so every widget below must be reset on each bind.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.act_logi_item_sub_order_new, null);
			mandatory = new Mandatory();
			mandatory.tv_status_name = (TextView) convertView.findViewById(R.id.tv_status_name);
			mandatory.tv_goodstype = (TextView) convertView
					.findViewById(R.id.tv_goodstype);
			mandatory.tv_goods_weight = (TextView) convertView
					.findViewById(R.id.tv_goods_weight);

			mandatory.tv_orderNumber = (TextView) convertView
					.findViewById(R.id.tv_orderNumber);
			mandatory.tv_goods_ower = (TextView) convertView
					.findViewById(R.id.tv_goods_ower);

			mandatory.iv_phone = (ImageView) convertView
					.findViewById(R.id.iv_phone);

			mandatory.iv_chat = (ImageView) convertView
					.findViewById(R.id.iv_chat);

			mandatory.btn_tijiao = (Button) convertView
					.findViewById(R.id.btn_tijiao);
			mandatory.operation_receipt = (TextView) convertView.findViewById(R.id.tv_operation_receipt);
			mandatory.operation_collpay = (TextView) convertView.findViewById(R.id.tv_operation_collpay);
			mandatory.iv_goods_img = (ImageView) convertView.findViewById(R.id.iv_goods_img);
			mandatory.tv_goods_type = (TextView) convertView.findViewById(R.id.tv_goods_type);
			convertView.setTag(mandatory);
		} else {
			mandatory = (Mandatory) convertView.getTag();
		}
		final OrderItemBean bean = list.get(position);

		String userPhone = null;
		String userName = null;

		// Status "48" shows the sender, "64" the receiver, and any other value the member.
		// getStatus() must not be null, since equals is called on it.
		if (bean.getStatus().equals("48")) {
			userPhone = bean.getSender_phone();
			userName = bean.getSender_name();
		} else if (bean.getStatus().equals("64")) {
			userPhone = bean.getReceipt_phone();
			userName = bean.getReceipt_name();
		}else{
			userPhone = bean.getMember_phone();
			userName = bean.getMember_name();
		}

		mandatory.tv_status_name.setText(bean.getStatus_name());
		mandatory.tv_goodstype.setText(bean.getGoods_name());
		mandatory.tv_goods_weight.setText(bean.getGoods_weight());
		mandatory.tv_orderNumber.setText(bean.getFormat_id());
		mandatory.tv_goods_ower.setText(userName);
		// The phone number rides on the icon as its tag; it is null when the chosen contact has no
		// phone.
		mandatory.iv_phone.setTag(userPhone);
		mandatory.tv_goods_type.setText(bean.getGoods_type_name());
		Glide.with(activity).load(bean.getGoods_type_image()).into(mandatory.iv_goods_img);
		
		// With a phone, GetDialogUtil.tel hooks the icon up with the contact's name and number;
		// without one, the icon is removed from the layout.
		if (userPhone != null) {
			mandatory.iv_phone.setVisibility(View.VISIBLE);
			// 电话
			GetDialogUtil.tel(activity, mandatory.iv_phone, userName, userPhone);
		} else {
			mandatory.iv_phone.setVisibility(View.GONE);
		}

		
		OrderStatusBean orderStatus = getOrderStatusUtil.getOrderStatus(bean);

		// There are three cases. A code and a name give an active button with the confirm
		// background and this adapter as listener. A name alone gives a visible button with the
		// discard background. Neither hides the button.
		if((orderStatus.getStatusCode() != null)&&(orderStatus.getStatusName() != null)){
			//有fun按钮
			mandatory.btn_tijiao.setVisibility(View.VISIBLE);
			mandatory.btn_tijiao.setText(orderStatus.getStatusName());
			// Both tags are read back in onClick, so the click uses the bean and index bound last
			// to this recycled button.
			mandatory.btn_tijiao.setTag(R.id.tag_obj, bean);
			mandatory.btn_tijiao.setTag(R.id.tag_index, position);
			mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_confirm);
			mandatory.btn_tijiao.setOnClickListener(this);
		}else if ((orderStatus.getStatusName() != null)
				&& (orderStatus.getStatusCode() == null)) {
			// 有不可执行fun按钮
			mandatory.btn_tijiao.setVisibility(View.VISIBLE);
			mandatory.btn_tijiao.setText(orderStatus.getStatusName());
			mandatory.btn_tijiao.setTag(R.id.tag_obj, bean);
			mandatory.btn_tijiao.setTag(R.id.tag_index, position);
			mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_discard);
			// Clearing the listener matters because a recycled button may still carry this adapter
			// from an active row.
			mandatory.btn_tijiao.setOnClickListener(null);
		}else{
			mandatory.btn_tijiao.setVisibility(View.GONE);
		}

		//收款收货单据
		
		int intStatus = 0;
		// A null or non-numeric status is caught and leaves intStatus at 0. For example, "abc"
		// gives 0, which shows no links but still enables chat below.
		try {
			intStatus = Integer.parseInt(bean.getStatus());	
		} catch (Exception e) {	
		}
		// The chat target defaults to the member's uid; status 64 replaces it with the next-phone
		// uid.
		String imId = bean.getMember_uid();
		// Both links are hidden first so a recycled row cannot keep links from the item it showed
		// before.
		mandatory.operation_collpay.setVisibility(View.GONE);
		mandatory.operation_receipt.setVisibility(View.GONE);
		if (intStatus == 64) {
			//发货状态 显示 联系收货人
			imId = StringUtils.isBlank(bean.getNextphone_uid()) ? null : bean.getNextphone_uid(); 
			if (orderOperationDao != null) {
				//收款操作
				if (bean.getIs_collection() != null && bean.getIs_collection().equals("1")) {
					//有收款传送
					if (bean.getCollpay_finish() != null && bean.getCollpay_finish().equals("0")) {
						// The format id stored here is what onClick passes to collpay or receipt.
						mandatory.operation_collpay.setTag(bean.getFormat_id());
						mandatory.operation_collpay.setVisibility(View.VISIBLE);
						mandatory.operation_collpay.setOnClickListener(this);
					}
				}
				//收货操作
				if (bean.getIs_receipt() != null && bean.getIs_receipt().equals("1")) {
					//有收货传送
					if (bean.getReceipt_finish() != null && bean.getReceipt_finish().equals("0")) {
						mandatory.operation_receipt.setTag(bean.getFormat_id());
						mandatory.operation_receipt.setVisibility(View.VISIBLE);
						mandatory.operation_receipt.setOnClickListener(this);
					}
				}
			}
		}
		
		
		// Chat is enabled below 96, including the fallback value 0. For example, status "64" with
		// a blank next-phone uid still shows the active icon, but tapping it only shows the toast.
		if(intStatus < 96){
			//未完成交易
			 mandatory.iv_chat.setImageResource(R.drawable.icon_messag);
			 mandatory.iv_chat.setClickable(true);
			// The anonymous listener needs a final copy of imId, taken after any status-64
			// override.
			final String finalImUid = imId;
			mandatory.iv_chat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (finalImUid != null) {
						// The peer id is the uid prefixed with "eyecheng_", opened as a one-to-one
						// conversation.
						ChatActivity.navToChat(activity,
								"eyecheng_" + finalImUid,
								TIMConversationType.C2C);
					} else {
						GetToastUtil.getToads(activity, "该用户不是平台用户，无法发起聊天");
					}
				}
			});
				
					
		}else{
			//完成交易
			mandatory.iv_chat.setImageResource(R.drawable.icon_message_gray);
			mandatory.iv_chat.setClickable(false);
		}
		
		

		return convertView;
	}

	public final class Mandatory {
		TextView tv_goodstype, tv_goods_weight, tv_orderNumber, tv_goods_ower, tv_goods_type;

		ImageView iv_phone, iv_chat, iv_goods_img;
		
		Button btn_tijiao;
		
		TextView tv_status_name,operation_collpay,operation_receipt;

	}

	@Override
	public void onClick(View v) {
		// One listener serves three widget ids, so the branch is chosen by the clicked view's id.
		switch (v.getId()) {
		case R.id.btn_tijiao://按钮
			OrderItemBean bean = (OrderItemBean)v.getTag(R.id.tag_obj);
			// tag_index holds the position boxed as Integer in getView; the cast unboxes it.
			int position = (Integer)v.getTag(R.id.tag_index);
			tijiao(bean,position);
			break;
		case R.id.tv_operation_collpay:
			//收款点击
			orderOperationDao.collpay((String)v.getTag());
			break;
		case R.id.tv_operation_receipt:
			//收货点击
			orderOperationDao.receipt((String)v.getTag());
			break;
		}
	}
	
	/**
	 * Passes the row's bean and its position unchanged to the submit DAO.
	 */
	private void tijiao(OrderItemBean bean,int position) {
		//具体执行
		orderSubmintFunDao.submit(bean, position);
		
	}

}
