/*
 * Lets the user pick a usable coupon for an order and returns it to the caller. toActiviy starts
 * the screen for a result with the order id. init reads that id, starts an automatic refresh and
 * registers pull handlers that reset or advance a zero-based page and then call initListView.
 * initListView clears the list on page 0 and asks TicketDao for that page of coupons. It appends
 * each ticket as a string map, then shows either an empty state or the list through
 * Comm_couponsList_adapter. Tapping a row sends the coupon's id, quota and name back with result
 * code 20 and finishes.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_couponsList_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TicketDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket.OrderPayBaseBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket.OrderPayTicketItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择优惠券
 */
public class SelectCouponsActivity extends BaseActivity {

    /**
     * Shared row store; the adapter is built over this list once, so it is cleared and appended in
     * place.
     */
    List<Map<String, String>> couponsList = new ArrayList<>();
    Comm_couponsList_adapter couponsAdapter;
    PullRefreshView pullRefreshView;
    String orderId;
    /**
     * Zero-based page; 0 means a fresh load, which clears the list first.
     */
    private int page = 0;

    public static void toActiviy(Activity activity, String id) {
        Intent intent = new Intent(activity, SelectCouponsActivity_.class);
        intent.putExtra("orderId", id);
        // Request code 100; the caller receives the extras set in the item click handler, under
        // result code 20.
        activity.startActivityForResult(intent, 100);
    }

    void init() {
        orderId = getIntent().getStringExtra("orderId");
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                page = 0;
                // Marks the view as loading; initListView does this again when page is 0.
                pullRefreshView.setStatusStart();
                initListView();
            }

            @Override
            public void UpLoading() {
                // For example, after pages 0 and 1, a pull up requests page 2 and appends its
                // rows.
                page += 1;
                initListView();
            }
        });

        //ListView点击监听
        pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter's items being the string maps built in
                // initListView.
                Map<String, String> map = (Map<String, String>) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                // The keys id, quota and name are the ones filled in initListView.
                intent.putExtra("quanId", map.get("id").toString());
                intent.putExtra("quanPrice", map.get("quota").toString());
                intent.putExtra("name", map.get("name").toString());
                // The result code is 20, not RESULT_OK, so the caller has to check for 20.
                setResult(20, intent);
                finish();
            }
        });

    }

    /**
     * 初始化列表
     */
    public void initListView() {
        // On page 0 the old rows are dropped before the request is sent, so they disappear even if
        // the request then fails.
        if (page == 0) {
            couponsList.clear();
            if (couponsAdapter != null) {
                // Notifying right after the clear keeps the adapter in step with the emptied list
                // while the request runs.
                couponsAdapter.notifyDataSetChanged();
            }
            pullRefreshView.setStatusStart();
        }
        Call<OrderPayBaseBean> call = GetService.getRestClient(TicketDao.class)
                .get_usable_ticket_list(orderId, page);

        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderPayBaseBean t = (OrderPayBaseBean) response.body();
                //当返回的错误码为零时
                if (t.getErrorCode() == 0) {
                    List<OrderPayTicketItemBean> ticketItemBeans = t.getData();
                    // Null or empty data adds no rows.
                    if (ticketItemBeans != null && ticketItemBeans.size() > 0) {
                        for (int i = 0; i < ticketItemBeans.size(); i++) {
                            OrderPayTicketItemBean itemBean = ticketItemBeans.get(i);
                            Map<String, String> m = new HashMap<>();
                            m.put("ticket_info_id", itemBean.getTicket_info_id());
                            m.put("quota", itemBean.getQuota());
                            m.put("name", itemBean.getName());
                            m.put("end_time", itemBean.getEnd_time());
                            m.put("id", itemBean.getId());
                            couponsList.add(m);
                        }
                    }

                    // An empty first page shows the no-coupons state; an empty later page keeps
                    // the rows already loaded and rebinds them.
                    if (page == 0 && couponsList.size() == 0) {//如果是0行表示没有数据
                        pullRefreshView.setStatusNoData(GetConfig.cons_pay_coupons);
                    } else {
                        // Creates the adapter on the first data and only notifies it afterwards.
                        initListAdapter();
                        pullRefreshView.setStatusData();
                    }

                } else {
                    // 错误吐司提示
                    GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

                //请求失败时显示错误状态，可点击重新加载
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initListView();
                    }
                });
            }
        });
    }

    /**
     * 初始化优惠券列表适配器
     */
    void initListAdapter() {
        if (couponsAdapter == null) {//第一次刷新列表的时候
            //列表上显示的字段名称
            String[] from = new String[]{"ticket_info_id", "quota", "name", "end_time"};
            //列表子项控件的id
            int[] to = new int[]{R.id.name, R.id.tv_price, R.id.guize, R.id.enddate};
            //新建一个适配器对象
            couponsAdapter = new Comm_couponsList_adapter(this, couponsList, R.layout.act_comm_item_coupons, from, to);
            //为ListView设置适配器对象
            pullRefreshView.getListView().setAdapter(couponsAdapter);
            //当需要更新列表的时候，调用适配器的notifyDataSetChanged方法
        } else {
            couponsAdapter.notifyDataSetChanged();
        }
    }
}
