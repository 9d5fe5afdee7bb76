/*
 * Shows the consignor's completed orders as a paged pull-to-refresh list. init binds pull-down to
 * a reload from page 0 and pull-up to loading the next page, both through initListCompleteOrder.
 * That method appends results to orderItemBeen, a list shared by reference with the adapter, which
 * is created on the first successful response. A tapped row opens one of three detail screens
 * depending on its traffic type and format id, and the adapter's ShowSub and Submit callbacks
 * expand a row or open the review screens.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_shaiDan_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_order_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 已完成订单
 * 
 */

public class Cons_completeOrder_fragment extends Fragment
{

	protected void init()
	{
		pullRefreshView.audoRefresh();
		pullRefreshView.pullRefresh(new PullRefreshDao()
		{

			@Override
			public void DownRefresh()
			{
				initListCompleteOrder(true);

			}

			@Override
			public void UpLoading()
			{
				initListCompleteOrder(false);

			}
		});
		pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				OrderItemBean orderItemBean = orderItemBeen.get(position);
				// 类型 4:顺风车
				if (orderItemBean.getTraffic_type().equals("4"))
				{	
					// The constant is on the left of equals, so a null format id takes the else
					// branch; "0" opens the share-car detail keyed by the joint id rather than the
					// order id.
					if ("0".equals(orderItemBean.getFormat_id()))
					{
						ConsShareCarDetail_.intent(getActivity()).extra("goodsId", orderItemBean.getJoint_id()).extra("isOrderDetailPageJumps", true).start();
					} else
					{
						Comm_orderInfo_activity_.intent(getContext()).extra("order", orderItemBean).startForResult(271);						
					}

				} else
				{
					
					// For other traffic types, format id "0" opens the goods order screen by order
					// id with type "1"; any other value opens the order info screen for request
					// 271.
					if (orderItemBean.getFormat_id().equals("0"))
					{
						Logi_goodsOrderInfo_activity_.intent(getActivity()).extra("goodsId", orderItemBean.getId()).extra("type", "1").extra("trafficType", orderItemBean.getTraffic_type()).start();
					} else
					{
						Comm_orderInfo_activity_.intent(getContext()).extra("order", orderItemBean).startForResult(271);						
					}

				}

			}
		});
	}

	PullRefreshView pullRefreshView;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * replaced; a new list would not be seen by the adapter.
	 */
	List<OrderItemBean> orderItemBeen = new ArrayList<OrderItemBean>();
	Cons_order_adapter adapter;
	/**
	 * Zero-based page index sent to the server as text.
	 */
	int page = 0;

	/**
	 * @param isDownRefresh
	 *            下拉刷新
	 */
	public void initListCompleteOrder(final boolean isDownRefresh)
	{
		// Pull-down resets to page 0 and shows the start status; pull-up increments first, so
		// after two pull-ups the request asks for page "2" and a later pull-down asks for "0"
		// again.
		if (isDownRefresh)
		{
			page = 0;
			pullRefreshView.setStatusStart();
		} else
		{
			page++;
		}
		Call<OrderBaseResultBean> call = GetService.getRestClient(OrderDao.class).complete_order_lists(page + "");
		new RestServiceImpl().post(null, null, call, new CallBackService()
		{

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onResponse(Call<T> call, Response<T> response)

			{
				// The view is gone once the fragment's view is destroyed, so late responses are
				// dropped.
				if (pullRefreshView == null)
				{
					return;
				}
				OrderBaseResultBean responseBean = (OrderBaseResultBean) response.body();

				// The error code is compared as the string "0"; any other code only shows the
				// server's message and leaves the list unchanged.
				if (responseBean.getErrorCode().equals("0"))
				{
					if (isDownRefresh)
					{
						// Only a fresh load clears the list; pages loaded by pull-up are appended
						// after the existing rows.
						orderItemBeen.clear();
					}
					List<OrderItemBean> receiveBillItems = responseBean.getData();
					if (receiveBillItems != null)
					{					
						orderItemBeen.addAll(receiveBillItems);
					}
					pullRefreshView.setStatusData();
					// The data status is set first and is then overridden by the no-data status
					// when nothing has accumulated, such as an empty first page.
					if (orderItemBeen.size() == 0)
					{
						pullRefreshView.setStatusNoData("no_datas");
					}
					// onDestroyView clears adapter, so the first success after the view is
					// recreated builds a new adapter for the new list view.
					if (adapter == null)
					{
						adapter = new Cons_order_adapter(getActivity(), orderItemBeen, new ShowSub(), new Submit());
						pullRefreshView.getListView().setAdapter(adapter);
					} else
					{
						adapter.notifyDataSetChanged();
					}
				} else
				{
					GetToastUtil.getToads(getContext(), responseBean.getMessage());
				}

			}

			@Override
			public <T> void onFailure(Call<T> call, Throwable t)
			{
				if (pullRefreshView == null)
				{
					return;
				}
				// The retry offered by the error status always reloads from page 0.
				pullRefreshView.setStatusError(new PullRefreshCallDao()
				{

					@Override
					public void init()
					{
						initListCompleteOrder(true);

					}
				});

			}
		});

	}


	// 三角点击事件
	public class ShowSub implements OrderShowSubDao
	{

		@Override
		public void show(int position)
		{
			// Toggles the sub-row flag: "0" becomes "1" and any other value becomes "0"; the
			// selection then keeps the tapped row in view.
			if (orderItemBeen.get(position).getIs_show_sub().equals("0"))
			{
				orderItemBeen.get(position).setIs_show_sub("1");
			} else
			{
				orderItemBeen.get(position).setIs_show_sub("0");
			}
			adapter.notifyDataSetChanged();
			pullRefreshView.getListView().setSelection(position);
		}
	}

	// 底部按钮点击事件
	public class Submit implements OrderSubmitFunDao
	{

		@Override
		public void submit(OrderItemBean bean, int operate)
		{
			String status = bean.getStatus();
			// The shipper flag "1" takes precedence over status: it opens the share screen;
			// otherwise only orders in the EVALUATE status open the rating screen, and any other
			// status does nothing.
			if ("1".equals(bean.getShow_from_shipper()))
			{
				Comm_shaiDan_activity_.intent(getActivity()).extra("orderId", bean.getFormat_id()).startForResult(102);
			} else
			{//评价
				if (status.equals(OrderStatusUtil.EVALUATE))
				{
					Cons_evaluation_activity_.intent(getActivity()).extra("orderId", bean.getFormat_id()).startForResult(102);

				}

			}
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Dropping the adapter makes the next successful load create one bound to the new list
		// view.
		adapter = null;
	}
}
