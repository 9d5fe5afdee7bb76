/*
 * Shows a paged, pull-to-refresh list of orders and lets the user confirm a transport price on
 * them. init() wires the pull gestures to initList, which fetches one page through Logi_orderDao
 * and appends it to orderItemBeen, the list the adapter reads; a pull-down restarts at page 1 and
 * a pull-up moves to the next page. The adapter is built on the first response and is given
 * ShowSub and Submit, so row actions come back into this fragment. ShowSub toggles a row flag;
 * Submit asks for a price and calls updatePrice, which sends it with the device location and
 * reloads from page 1 on success. pullRefreshView must be assigned before init() is called,
 * because init() uses it at once.
 */
package com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl.InputPriceDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_order_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class Grab_order_fragment extends Fragment {

    PullRefreshView pullRefreshView;
    Logi_order_adapter logi_order_adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter created in initList always shows the current rows.
     */
    List<OrderItemBean> orderItemBeen = new ArrayList<>();
    /**
     * Page number of the last request, starting at 1. A pull-down resets it to 1 and each pull-up
     * increments it before requesting; for example, a reload followed by two pull-ups last asks
     * for page 3.
     */
    int page = 1;
    Logi_orderDao dao = null;

    protected void init() {
        // The client is created before the refresh starts because initList calls dao without
        // checking it.
        dao = GetService.getRestClient(Logi_orderDao.class);
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                initList(true);
            }

            @Override
            public void UpLoading() {
                initList(false);
            }
        });
        pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows whose is_merge is exactly "0" open the detail screen, with the order
                // as the "order" extra and request code 271; taps on other rows do nothing.
                OrderItemBean bean=orderItemBeen.get(i);
                if (bean.getIs_merge().equals("0")){
                    Comm_orderInfo_activity_.intent(getContext()).extra("order",bean).startForResult(271);
                }
            }
        });
    }

    /**
     * With b true the list is emptied and the adapter notified at once, so old rows disappear
     * before the request returns, and page goes back to 1. With b false the next page is requested
     * and its rows are appended to the existing ones.
     */
    public void initList(final boolean b) {
        if (b) {
            orderItemBeen.clear();
            if (logi_order_adapter != null) {
                logi_order_adapter.notifyDataSetChanged();
            }
            page = 1;
            pullRefreshView.setStatusStart();
        } else {
            page++;
        }
        Call<OrderBaseResultBean> call = dao.get_order_list(page);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderBaseResultBean bean = (OrderBaseResultBean) response.body();
                // errorCode is compared here as the string "0", unlike the numeric check in
                // updatePrice.
                if (bean.getErrorCode().equals("0")) {
                    List<OrderItemBean> data = bean.getData();
                    // A null data list on a later page is ignored and the existing rows stay; only
                    // a reload that gets no data shows the empty state.
                    if (data != null) {
                        orderItemBeen.addAll(data);
                        pullRefreshView.setStatusData();
                    } else {
                        if (b) {
                            pullRefreshView.setActivity(getActivity());
                            pullRefreshView.setStatusNoData(GetConfig.qiangdanyuan_order_list);
                        }
                    }
                } else
                {
                    GetToastUtil.getToads(Grab_order_fragment.this.getContext(),bean.getMessage());
                }
                // The adapter is created on the first response, even an error one, and reused
                // after that; because it holds orderItemBeen, later responses only need a notify.
                if (logi_order_adapter == null) {
                    logi_order_adapter = new Logi_order_adapter(getActivity(), orderItemBeen, new ShowSub(), new Submit());
                    pullRefreshView.getListView().setAdapter(logi_order_adapter);
                } else {
                    logi_order_adapter.notifyDataSetChanged();
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // On network failure the error view offers a retry that reloads from page 1,
                // whatever page was being fetched.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }
    /**
     * Row submit action handed to the adapter. Only orders whose status equals
     * OrderStatusUtil.MODIFY_ORDER get the price dialog; other statuses are ignored.
     */
    public class Submit implements OrderSubmitFunDao {

        @Override
        public void submit(OrderItemBean orderItemBean, int i) {
            if (orderItemBean.getStatus().equals(OrderStatusUtil.MODIFY_ORDER)) {
                GetDialogUtil.inputPrice(getActivity(), "请输入运输费用", new InputPriceDao() {
                    @Override
                    public void price(String s) {
                        // The entered text is passed to the server unchanged; this class does no
                        // parsing or checking of the price.
                        updatePrice(orderItemBean, s);
                    }
                });
            }
        }
    }

    /**
     * Sends the confirmed price together with the current location. All three location permissions
     * must be held; otherwise a permission request with code 20 is made and the price is not sent
     * on this path. The location arrives in a callback, so the request is built only after
     * GetLocation answers.
     */
    public void updatePrice(OrderItemBean bean, String s) {
        Logi_orderDao dao = GetService.getRestClient(Logi_orderDao.class);

        //判断获取定位的权限
        String[] locPerms = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        };
        if (EasyPermissions.hasPermissions(getActivity(), locPerms)) {
            GetLocation.invokeByLocation(getActivity(), (locationBean) -> {
                Call<BeanBase> call = dao.logistics_confirm_price(
                        bean.getFormat_id(), s,
                        locationBean.getLongitude(),
                        locationBean.getLatitude()
                );
                new RestServiceImpl().post(null, null, call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        // The reply can arrive after the fragment is detached, and getString needs
                        // an attached fragment, so the callback stops here in that case.
                        if (getActivity() == null) {
                            return;
                        }
                        BeanBase baseBean = (BeanBase) response.body();
                        // On success the list is fetched again from page 1, so the rows reflect
                        // the server after the price change.
                        if (baseBean.getErrorCode() == 0) {
                            GetToastUtil.getToads(getActivity(), getString(R.string.act_base_successful));
                            Grab_order_fragment.this.initList(true);
                        } else {
                            GetToastUtil.getToads(Grab_order_fragment.this.getContext(), baseBean.getMessage());
                        }
                    }
                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        GetToastUtil.getError(Grab_order_fragment.this.getContext());
                    }
                });
            });

        } else {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, locPerms);
        }
    }
    public class ShowSub implements OrderShowSubDao {
        @Override
        public void show(int i) {
            // Any value other than "0" becomes "0", so the flag toggles between "0" and "1".
            // setSelection then keeps the tapped row in view after the redraw.
            if (orderItemBeen.get(i).getIs_show_sub().equals("0"))
                orderItemBeen.get(i).setIs_show_sub("1");
            else
                orderItemBeen.get(i).setIs_show_sub("0");
            logi_order_adapter.notifyDataSetChanged();
            pullRefreshView.getListView().setSelection(i);
        }
    }
}
