/*
 * Shows the order passed in through the intent, loads the list of vehicles that can take it, and
 * dispatches the order to the row the user picks. init fills the header views from the order and
 * hooks pull-down refresh to initList(true). initList posts logistics_dispatch_lists for the
 * order's format id and appends results to carDataBeen, which the adapter displays. The adapter's
 * dispath callback hands the chosen row's id to diaodu, which posts logistics_dispatch_vehicle and
 * closes the screen on success. orderItemBean must be set by init before either request runs,
 * since both read its format id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_dispatch_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.DispathFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The text views and pullRefreshView must be assigned before init runs, because init dereferences
 * each of them directly.
 */
public class Logi_select_dispatch_activity extends BaseActivity {
    PullRefreshView pullRefreshView;

    TextView tv_orderNumber, tv_goodsName, tv_goodsWeight, tv_carType;

    OrderItemBean orderItemBean = null;
    Logi_dispatch_adapter logi_dispatch_adapter;

    /**
     * Shared with the adapter by reference, so clear and addAll here reach the list view once
     * notifyDataSetChanged is called.
     */
    List<CarDataBean> carDataBeen = new ArrayList<>();
    int page = 0;

    void init() {
        // The order must be present under the extra key "orderItemBean", because every later
        // request builds its path from its format id.
        orderItemBean = (OrderItemBean) this.getIntent().getSerializableExtra("orderItemBean");
        tv_orderNumber.setText(orderItemBean.getFormat_id());
        tv_goodsName.setText(orderItemBean.getGoods_name());
        tv_goodsWeight.setText(orderItemBean.getGoods_weight());
        tv_carType.setText(orderItemBean.getVehicle());

        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                initList(true);
            }

            @Override
            public void UpLoading() {
            }
        });
    }

    //车队
    public void initList(boolean isReset) {
        // A reset clears the rows and notifies the adapter at once, so the list view never shows
        // rows that were just removed while the request is in flight.
        if (isReset) {
            page = 0;
            carDataBeen.clear();
            if (logi_dispatch_adapter != null)
                logi_dispatch_adapter.notifyDataSetChanged();
        } else {
            page++;
        }
        // Page 0 is requested after a reset; each non-reset call asks for the next page.
        Call<CarBean> call = GetService.getRestClient(Logi_orderDao.class).logistics_dispatch_lists(page,orderItemBean.getFormat_id());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            public <T> void onResponse(Call<T> call1, Response<T> response) {
                CarBean bean = (CarBean) response.body();
                // Only ErrorCode 0 adds rows, and a null data list adds nothing. Any other code
                // shows the server message and leaves the list as it was.
                if (bean.getErrorCode() == 0) {
                    if (bean.getData() != null)
                        carDataBeen.addAll(bean.getData());
                } else
                    GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
                // The adapter is built on the first response only and bound to carDataBeen itself,
                // so later responses need only the notify call below.
                if (logi_dispatch_adapter == null) {
                    logi_dispatch_adapter = new Logi_dispatch_adapter(Logi_select_dispatch_activity.this, carDataBeen, new DispathFunDao() {
                        @Override
                        public void dispath(int index) {
                            // The index is a position in carDataBeen, and that row's id is sent as
                            // the driver id.
                            String driverid = carDataBeen.get(index).getId();
                            diaodu(driverid);
                        }
                    });
                    pullRefreshView.getListView().setAdapter(logi_dispatch_adapter);
                }
                logi_dispatch_adapter.notifyDataSetChanged();
            }

            public <T> void onFailure(Call<T> call1, Throwable e) {
                GetToastUtil.getError(BMapManager.getContext());
            }
        });
    }

    //执行调度
    void diaodu(String driverid) {
        Call<BeanBase> call = GetService.getRestClient(Logi_orderDao.class).logistics_dispatch_vehicle(orderItemBean.getFormat_id(),driverid);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            public <T> void onResponse(Call<T> call1, Response<T> response) {
                BeanBase bean = (BeanBase) response.body();
                if (bean.getErrorCode() == 0) {
                    GetToastUtil.getSuccess(Logi_select_dispatch_activity.this);
                    // Result code 10 is set only after ErrorCode 0, so the caller can tell that a
                    // dispatch succeeded before this screen closes.
                    setResult(10);
                    finish();
                } else
                    GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
            }

            public <T> void onFailure(Call<T> call1, Throwable e) {
                GetToastUtil.getError(BMapManager.getContext());
            }
        });
    }
}
