/*
 * Shows the user's vehicles in a pull-to-refresh list. onResume calls audoRefresh and registers a
 * pull-down handler that resets the status and calls initList(true). initList requests a page
 * through CarDao and fills carDataBeen, which the adapter shares. CarListManager deletes or edits
 * rows by index into that list. getAddCarIs shows or hides btn_addCar from a server check and runs
 * after init, each list response and each delete.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.view.View;
import android.widget.Button;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.LogiCarListAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.CarListFunDao;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_vehicle_management)
public class VehicleManagementActivity extends BaseActivity {


    @ViewById(R.id.pullRefreshView)
    PullRefreshView pullRefreshView;
    @ViewById(R.id.btn_addCar)
    Button btn_addCar;


    /**
     * Set in init; initList, logoutCar and getAddCarIs all need it set first.
     */
    CarDao dao;
    LogiCarListAdapter logiCarListAdapter;
    /**
     * Sent to get_car_list; reset to 0 on refresh and raised only after a non-refresh load returns
     * rows.
     */
    int page = 0;
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll rather
     * than replaced.
     */
    List<CarDataBean> carDataBeen = new ArrayList<>();


    @AfterViews
    protected void init() {
        dao = GetService.getRestClient(CarDao.class);
        //判断是否添加了车辆信息
        getAddCarIs();

    }


    @Click(R.id.btn_addCar)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_addCar:
                // Add and edit both open Logi_addCar_activity_ with request code 203.
                Logi_addCar_activity_.intent(VehicleManagementActivity.this).startForResult(203);
                break;
        }
    }


    /**
     * Example: a refresh returning 5 rows leaves 5 in the list with page 0; a later load with
     * false returning 3 rows gives 8 rows and page 1.
     */
    public void initList(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        Call<CarBean> call = dao.get_car_list(page);
        new RestServiceImpl().post(null, null, call, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarBean carBean = (CarBean) response.body();
                // Error code 0 means success; any other code toasts the server message and leaves
                // the list as it was.
                if (carBean.getErrorCode() == 0) {
                    if (isRefresh) {
                        carDataBeen.clear();
                    }

                    if (carBean.getData() != null && carBean.getData().size() > 0) {
                        carDataBeen.addAll(carBean.getData());
                        if (!isRefresh) {
                            page++;
                        }
                        pullRefreshView.setStatusData();
                    } else {
                        // An empty refresh shows the no-data state; an empty load with false
                        // leaves the status alone.
                        if (isRefresh) {
                            pullRefreshView.setStatusNoData(GetConfig.logi_car_list);
                        }
                    }
                } else {
                    GetToastUtil.getToads(VehicleManagementActivity.this, carBean.getMessage());

                }

                // Built once on the first response, even an error one; later responses only notify
                // it.
                if (logiCarListAdapter == null) {
                    logiCarListAdapter = new LogiCarListAdapter(VehicleManagementActivity.this, carDataBeen, new CarListManager());
                    pullRefreshView.setDividerPadding(20);
                    pullRefreshView.getListView().setAdapter(logiCarListAdapter);
                }
                logiCarListAdapter.notifyDataSetChanged();
                //判断是否添加了车辆信息
                getAddCarIs();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // The error state's retry reloads from page 0.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }


    public class CarListManager implements CarListFunDao {

        /**
         * index is a row position in carDataBeen; the row is read only after the user confirms.
         */
        @Override
        public void logout(final int index) {

            GetDialogUtil.normalDialog(VehicleManagementActivity.this, "提示", "确认要删除吗？", "确定", "取消", new ConfirmButton() {
                @Override
                public void confirm() {


                    CarDataBean carDataBean = carDataBeen.get(index);

                    logoutCar(carDataBean);


                }
            }, null);
        }

        @Override
        public void update(int index) {

            // Passes the row as extra "carDataBean" to the screen used for adding.
            CarDataBean carDataBean = carDataBeen.get(index);

            Logi_addCar_activity_.intent(VehicleManagementActivity.this)
                    .extra("carDataBean", carDataBean)
                    .startForResult(203);


        }
    }


    /**
     * On success, reloads the list from page 0, then rechecks the button and shows a success
     * toast; on failure, toasts the failure message.
     */
    public void logoutCar(CarDataBean carDataBean) {
        Call<BeanBase> call = dao.delete_car(carDataBean.getId());
        new RestServiceImpl().post(null, null, call, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {

                    initList(true);

                    //判断是否添加了车辆信息
                    getAddCarIs();
                    GetToastUtil.getSuccess(VehicleManagementActivity.this);

                } else {
                    GetToastUtil.getToads(VehicleManagementActivity.this, beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(VehicleManagementActivity.this, t.getMessage());

            }
        });
    }

    /**
     * 判断是否添加了车辆信息
     */
    public void getAddCarIs() {

        Call<BeanBase> call = dao.add_car_check();
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                BeanBase beanBase = (BeanBase) response.body();
                // Code 0 shows the add button and any other code hides it; on failure the
                // visibility stays as it was.
                if (beanBase.getErrorCode() == 0) {
                    btn_addCar.setVisibility(View.VISIBLE);
                } else {
                    btn_addCar.setVisibility(View.GONE);
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

                GetToastUtil.getToads(VehicleManagementActivity.this, t.getMessage());

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the handler is registered again each time.
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pullRefreshView.setStatusStart();
                initList(true);
            }

            @Override
            public void UpLoading() {

            }
        });
    }
}
