/*
 * Collects three star ratings and a text review of the logistics provider, then submits them for
 * the order id passed in the "orderId" extra. The three scores start at 5 and are updated by a
 * single listener class that decides which score to set from the rating bar's id. A tap on
 * btn_submit sends the request, and the screen finishes whether the request succeeds or fails.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评价(顾客评价物流商)
 */

public class Cons_evaluation_activity extends BaseActivity
{
	RatingBar intactScoreRatingBar;// 货物完整性评分
	RatingBar serviceScoreRatingBar;// 服务质量评分
	RatingBar efficiencyScoreRatingBar;// 货运效率评分
	EditText evaluation;// 评价内容

	View btn_submit;
	/**
	 * Stays empty until init reads the "orderId" extra, which the completed-order list sets to the
	 * order's format id.
	 */
	String formatId = "";

	/**
	 * The defaults are what gets sent for any bar the user never touches.
	 */
	private float intactScore = 5;// 货物完整性评分
	private float serviceScore = 5;// 服务质量评分
	private float efficiencyScore = 5;// 货运效率评分

	void init()
	{
		formatId = getIntent().getStringExtra("orderId");
		// Each bar gets its own listener instance, but all of them dispatch on the bar's id, so
		// one class serves all three.
		intactScoreRatingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
		serviceScoreRatingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
		efficiencyScoreRatingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
	}

	void click(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_submit:
			evaluate();
			break;
		}
	}

	public void evaluate()
	{
		String format_id = formatId;
		String message = StringUtils.getfromatString(evaluation.getText().toString());
		// The scores are sent as String.valueOf of a float: a rating of 4.5 becomes "4.5" and an
		// untouched default becomes "5.0".
		Call<BeanBase> call = GetService.getRestClient(OrderDao.class).member_to_logistics(format_id, String.valueOf(intactScore), String.valueOf(serviceScore),
				String.valueOf(efficiencyScore), message);
		new RestServiceImpl().post(null, null, call, btn_submit, new CallBackService()
		{

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onResponse(Call<T> call, Response<T> response)
			{
				BeanBase responseBean = (BeanBase) response.body();
				// Result code 20 is set only on success; the activity finishes in both branches,
				// so an error message is shown as the screen closes.
				if (responseBean.getErrorCode() == 0)
				{
					setResult(20);
					GetToastUtil.getSuccess(Cons_evaluation_activity.this);
				} else
				{
					GetToastUtil.getToads(Cons_evaluation_activity.this, responseBean.getMessage());
				}
				finish();
			}

			@Override
			public <T> void onFailure(Call<T> call, Throwable t)
			{
				// On failure no result is set before finishing, so the caller gets the default
				// result.
				GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any screen started from here with request code 102 closes this screen too when it
		// returns.
		if (requestCode == 102)
		{
			finish();
		}
	}

	class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener
	{

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
		{
			int id = ratingBar.getId();
			// fromUser is not checked, so changes made in code also update the scores; ids of
			// other bars fall to default and are ignored.
			switch (id)
			{
			case R.id.intactScoreRatingBar:
				intactScore = rating;
				break;
			case R.id.serviceScoreRatingBar:
				serviceScore = rating;
				break;
			case R.id.efficiencyScoreRatingBar:
				efficiencyScore = rating;
				break;
			default:
				break;
			}

		}
	}
}
