/*
 * Lists the user's vehicles in a pull-to-refresh view, loading pages from the vehicle service into
 * a list that the adapter shares. Each resume registers a pull-down handler that clears the list
 * and reloads page 1. Row actions from the adapter arrive through CarListManager by index:
 * publishing capacity, deleting after a confirmation dialog, and reapplying. Adding a vehicle
 * first asks the server whether it is allowed. Child screens are started with request code 203,
 * and returning from one reloads the list from page 1.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.RestService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.QueDingButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_car_list_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.CarListFunDao;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.act_logi_car_list)
public class Logi_car_list_fragment extends Fragment {
    @ViewById
    PullRefreshView pullRefreshView;
    @ViewById
    Button btn_addCar;
    /**
     * Next page number sent to getconsigncar; set back to 1 on each refresh.
     */
    int page = 1;
    /**
     * Shared by reference with the adapter, so appending here and calling notifyDataSetChanged
     * updates the rows, and the row indexes passed to CarListManager index into this list.
     */
    List<CarDataBean> carDataBeen = new ArrayList<>();
    Logi_car_list_adapter logi_car_list_adapter;
    CarDao dao;

    @AfterViews
    protected void init() {
        // Every server call in this fragment uses this client, so those calls rely on view setup
        // having run first.
        dao = GetService.getRestClient(CarDao.class);
    }

    @Click({R.id.btn_addCar})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_addCar://添加车辆
                getAddCarIs();
                break;
        }
    }

    public void initList(final boolean b) {
        // A refresh restarts at page 1 and empties the list before the request, so the old rows
        // are gone even if the request fails.
        if (b) {
            page = 1;
            carDataBeen.clear();
        }

        Call<CarBean> call = dao.getconsigncar(page + "");
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarBean carBean = (CarBean) response.body();
                if (carBean.getErrorCode() == 0) {
                    if (carBean.getData() != null && carBean.getData().size() > 0) {
                        carDataBeen.addAll(carBean.getData());
                        // Only a non-refresh call advances the page. With page 1 and b false, page
                        // "1" is requested and, if rows arrive, page becomes 2. A refresh leaves
                        // page at 1.
                        if (!b) {
                            page = page + 1;
                        }
                        pullRefreshView.setStatusData();
                    } else if (b) {
                        // The empty state is shown only on refresh; an empty later page leaves the
                        // current rows and status as they are.
                        pullRefreshView.setStatusNoData(GetConfig.logi_car_list);
                    }
                } else {
                    GetToastUtil.getToads(getContext(), carBean.getMessage());
                }

                // The adapter is built on the first response, even an error one, and reused after
                // that; it wraps the same list and a new CarListManager for row actions.
                if (logi_car_list_adapter == null) {
                    logi_car_list_adapter = new Logi_car_list_adapter(getActivity(), carDataBeen, new CarListManager());
                    pullRefreshView.getListView().setAdapter(logi_car_list_adapter);
                }
                logi_car_list_adapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // On failure the error view offers a retry that reloads from page 1.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Each screen this fragment starts uses request code 203; on return the list reloads
            // from page 1 whatever the result code.
            case 203:
                initList(true);
                break;
        }
    }

    /**
     * Row action handler handed to the adapter; each method receives a row index into carDataBeen.
     */
    public class CarListManager implements CarListFunDao {

        /**
         * 发布运力
         */
        @Override
        public void fabuyunli(int index) {
            CarDataBean car = carDataBeen.get(index);
            // Passes the selected vehicle to the capacity publishing screen, which reloads the
            // list on return.
            Logi_fabu_yunli_activity_.intent(Logi_car_list_fragment.this.getActivity()).extra("carDataBean", car).startForResult(203);
        }

        @Override
        public void zhuxiao(int index) {
            GetDialogUtil.DialogBiaoZhun(getActivity(), "提示", "确认要删除吗？", "确定", "取消", new QueDingButton() {
                @Override
                public void queDing() {
                    // The vehicle is looked up only when the user confirms, so the index is read
                    // against the list as it stands at that moment.
                    CarDataBean car = carDataBeen.get(index);
                    zhuXiaoCar(car);
                }
            }, null);
        }

        /**
         * 重新申请
         */
        @Override
        public void chongxinshenqing(int index) {
            final CarDataBean car = carDataBeen.get(index);
            // Opens the add-vehicle screen prefilled with the chosen vehicle so it can be
            // submitted again.
            Logi_addCar_activity_.intent(getActivity()).extra("carDataBean", car).startForResult(203);
        }
    }

    /**
     * 删除车辆信息
     */
    public void zhuXiaoCar(CarDataBean carDataBean) {
        // Deletes by the vehicle's ID. Success reloads the list from page 1 and then shows the
        // success toast; other codes show the server message.
        Call<BeanBase> call = dao.del_car(carDataBean.getID());
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    initList(true);
                    GetToastUtil.getSuccess(getActivity());
                } else {
                    GetToastUtil.getToads(getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * 添加车辆信息时判断是否可以添加
     */
    public void getAddCarIs() {
        // The server decides whether another vehicle may be added; only error code 0 opens the add
        // screen, otherwise its message is shown.
        Call<BeanBase> call = dao.checkAddCar();
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    Logi_addCar_activity_.intent(getActivity()).startForResult(203);
                } else {
                    GetToastUtil.getToads(getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pullRefreshView.audoRefresh();
        // The handler is registered again on every resume; a pull down shows the loading status
        // and reloads the list from page 1.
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
