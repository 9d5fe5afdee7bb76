/*
 * Shows one order's details, fetched with the order id passed in the intent, and lets the user
 * share a fixed web link to WeChat, WeChat Moments, QQ or QZone. init reads the "orderId" extra,
 * gets the UMShareAPI instance and calls initView, whose callback fills the text views and level
 * layouts from the ShaiDanBean. click either opens the share panel or opens the rule page in
 * WebViewActivity. When the share library reports a successful share, shaidan() posts the same
 * order id to the server and hides the share button if the error code is zero.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetLevelUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.shaidan.ShaiDanBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.shaidan.ShaiDanItemBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Comm_shaiDan_activity extends BaseActivity {

	Button btn_fenxiang;

	UMShareAPI mShareAPI;
	/**
	 * Starts empty and is replaced in init by the intent extra, which is null if the extra is
	 * absent; shaidan() later sends whatever value this holds.
	 */
	String orderid = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so the share library can finish the platform round-trip; mShareAPI is
		// only assigned in init, so init must have run first.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	TextView tv_username;
	TextView tv_uid;
	TextView tv_name_carnum;
	TextView tv_orderid;
	TextView tv_money;
	TextView tv_num;
	TextView tv_ticket_price;
	LinearLayout ll_lv;
	LinearLayout ll_lv_1;

	void init() {
		// The key must match the "orderId" extra the caller puts in the intent.
		orderid = getIntent().getStringExtra("orderId");
		mShareAPI = UMShareAPI.get(this);
		initView(orderid);

	}

	// 显示数据
	void initView(String orderid) {
		Call<ShaiDanBean> call_no_sure =
				GetService.getRestClient(OrderInfoDao.class)
						.get_show_detail(orderid);
		// The callback runs when the request completes; an error code of 0 means success, and any
		// other code shows the server's message instead of filling the views.
		new RestServiceImpl().post(null, null, call_no_sure,
				new CallBackService() {
					@Override
					public <T> void onResponse(Call<T> call, Response<T> response) {
						ShaiDanBean orderBean = ((ShaiDanBean) response.body());
						if (orderBean.getErrorCode()==0){
							ShaiDanItemBean orderBean_data = orderBean.getData();
							String username = StringUtils.getfromatString(orderBean_data.getNickname());
							String caragenum = orderBean_data.getVehicle_number();
							// The formatted count gets "单" appended, so a count of 5 is shown as "
							// 5单" after the padding added below.
							String carrnum = StringUtils.getfromatString(orderBean_data.getOrder_counts())+"单";
							String level = StringUtils.getfromatString(orderBean_data.getLevel());
							String orderid = "运单号:"+StringUtils.getfromatString(orderBean_data.getFormat_id());
							String uid = "ID:"+StringUtils.getfromatString(orderBean_data.getUid());
							String money = orderBean_data.getAmount_real(); //  19.00
							String ticket_price = orderBean_data.getDescribe();
							// Parsing and printing the double changes the text, so an amount of
							// "19.00" is shown as "19.0".
							double a = Double.parseDouble(money);
							tv_name_carnum.setText(username + "•" + caragenum);
							tv_orderid.setText(orderid);
							tv_money.setText(a + "");
							tv_num.setText("   " + carrnum);
							tv_username.setText(username);
							tv_uid.setText(uid);
							tv_ticket_price.setText(ticket_price);
							// The same level value is drawn into both level layouts.
							GetLevelUtil.getLevel(level, Comm_shaiDan_activity.this, ll_lv);
							GetLevelUtil.getLevel(level, Comm_shaiDan_activity.this, ll_lv_1);
						}else {
							GetToastUtil.getToads(BMapManager.getContext(), orderBean.getMessage());
						}
					}

					@Override
					public <T> void onFailure(Call<T> call, Throwable t) {
						// Called when the request itself fails rather than returning an error
						// code; it shows a generic error toast.
						GetToastUtil.getError(Comm_shaiDan_activity.this.getApplicationContext());
					}
				});

	}


	TextView operation;


	/**
	 * A fixed share link that is the same for every order; open() wraps it in the UMWeb.
	 */
	String toUrl = GetApiUrl.SHOW_ORDER;

	/**
	 * Dispatches on the clicked view's id; ids other than the two handled here do nothing.
	 */
	void click(View view) {
		switch (view.getId()) {
			case R.id.btn_fenxiang:
				//	分享
				open();
				break;

			case R.id.operation:
				//提示页
				WebViewActivity.toIntent(this, GetApiUrl.SHARE_RULE);
				break;

		}
		;
	}


	/**
	 * The title, description and thumbnail are all fixed in code, and the thumbnail is decoded
	 * from a drawable each time the panel opens.
	 */
	public void open() {

		// 选择分享平台
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE
		};
		// 设置分享得图片/////支持多种方式
		UMImage umImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.fenxiang_log));
		UMWeb web = new UMWeb(toUrl);
		web.setTitle("共配运货,省钱省心,快分享给朋友吧");//标题
		web.setThumb(umImage);  //缩略图
		web.setDescription("Hi朋友,我在使用海口共配平台,刚完成一单,省了一半运费,快捷安全又省钱,推荐给你,下次运货就用它!");//描述


		new ShareAction(this).setDisplayList(displaylist)
				.withMedia(web)
				.setCallback(umShareListener).open();

	}

	/**
	 * Only onResult has any effect; errors and cancels are silent, so shaidan() runs only after a
	 * successful share.
	 */
	UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			/**
			 * 分享开始的回调
			 * @param platform 平台类型
			 */
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			shaidan();

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			/**
			 * 分享错误的回调
			 */
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			/**
			 * 分享取消的回调
			 */

		}
	};

	/**
	 * Reports the share for orderid. On success it removes the button from the layout, so the user
	 * cannot share again from this screen.
	 */
	public void shaidan() {

		final Call<BeanBase> call =
				GetService.getRestClient(OrderInfoDao.class)
						.set_show_info(orderid);
		new RestServiceImpl().post(null, null, call,
				new CallBackService() {
					@Override
					public <T> void onResponse(Call<T> call, Response<T> response) {

						BeanBase orderBean = ((BeanBase) response.body());
						if (orderBean.getErrorCode()==0){
							GetToastUtil.getToads(Comm_shaiDan_activity.this.getApplicationContext(), "晒单成功");
							btn_fenxiang.setVisibility(View.GONE);
						}else {
							GetToastUtil.getToads(BMapManager.getContext(), orderBean.getMessage());
						}

					}

					@Override
					public <T> void onFailure(Call<T> call, Throwable t) {
						GetToastUtil.getError(Comm_shaiDan_activity.this.getApplicationContext());
					}
				});


	}

	/**
	 * Shows a short toast for each outcome of a platform authorization: succeeded, failed or
	 * cancelled.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
			Toast.makeText(Comm_shaiDan_activity.this.getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(Comm_shaiDan_activity.this.getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(Comm_shaiDan_activity.this.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
		}
	};

}
