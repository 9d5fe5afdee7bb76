/*
 * Lets the user turn vehicle locating on or off for a plate number, and keeps that choice in
 * shared preferences as a CarDataBean stored under the current account. On view setup it restores
 * the saved plate and toggle state. If nothing is saved, it prefills the plate from the vehicle
 * list instead. For menu id "500" it loads the driver's vehicle and locks locating on. Turning the
 * toggle on checks the plate with the server before it saves an enabled setting and locks the
 * plate field. Turning it off saves a disabled setting and unlocks the field.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarCommBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.RestService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_logi_car_ding_wei)
public class Logi_carDingWei_activity extends BaseActivity {
    @ViewById
    EditText carNum;
    @ViewById
    ToggleButton isDingWei;
    /**
     * Setting read for the current account at startup; null when none has been stored, which
     * decides whether the plate is looked up on the server instead.
     */
    CarDataBean car = null;

    @AfterViews
    void init() {
        car = SharedPreferencesUtil.getCarDingWei(this, MyApplication.userBean.getAccount());
        // Menu id "500" takes the driver path, where the plate comes from the server and the
        // toggle is locked; every other id restores the saved setting or looks the plate up.
        if (!MyApplication.userBean.getSelectMenuId().equals("500")) {
            if (car == null) {
                // Runs before the listener below is attached, so clearing the toggle here neither
                // calls the server nor writes a setting.
                isDingWei.setChecked(false);
                initListView();
            } else {
                // Restoring the saved plate and checked state also happens before the listener
                // exists, so a saved enabled setting is shown without a fresh server check.
                carNum.setText(car.getCARNUMBER());
                isDingWei.setChecked(car.isDingWei());
            }
        } else {
            initListDriver();
        }

        // Attached last so that restoring state above does not fire it; user toggles and later
        // programmatic setChecked calls do.
        isDingWei.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Starts as an empty string so that a null Editable counts as no plate below.
                String carNumber_ = "";
                if (carNum.getText() != null) {
                    carNumber_ = carNum.getText().toString();
                }

                if (isChecked) {
                    if (!carNumber_.equals("")) {
                        isCar(carNumber_);
                    } else {
                        Toast.makeText(getApplicationContext(), "请先设置您的车牌号", Toast.LENGTH_SHORT).show();
                        // Unchecking re-enters this listener with isChecked false, which takes the
                        // else branch and saves a disabled setting with the empty plate.
                        isDingWei.setChecked(false);
                    }
                } else {
                    // Turning off unlocks the plate field and stores dingWei false with whatever
                    // plate is typed, replacing any earlier enabled setting.
                    carNum.setEnabled(true);
                    CarDataBean carbean = new CarDataBean();
                    carbean.setDingWei(false);
                    carbean.setCARNUMBER(carNumber_);
                    SharedPreferencesUtil.setCarDingWei(Logi_carDingWei_activity.this, MyApplication.userBean.getAccount(), carbean);
                }
            }
        });
    }

    /**
     * 检查车牌号是否存在
     */
    public void isCar(final String carNumber) {
        // Asks the server whether the plate is registered; the result only changes the field lock,
        // the toggle and the stored setting.
        CarDao dao = GetService.getRestClient(CarDao.class);
        Call<BeanBase> call = dao.has_car(carNumber);
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                // Error code 0 means the plate matched, so the field is locked to keep the typed
                // plate equal to the verified one, and an enabled setting is stored.
                if (beanBase.getErrorCode() == 0) {
                    //配置定位
                    carNum.setEnabled(false);
                    CarDataBean carbean = new CarDataBean();
                    carbean.setCARNUMBER(carNumber);
                    carbean.setDingWei(true);
                    SharedPreferencesUtil.setCarDingWei(Logi_carDingWei_activity.this, MyApplication.userBean.getAccount(), carbean);
                } else if (beanBase.getErrorCode() == 300002) {
                    // Code 300002 means no matching vehicle; unchecking below re-enters the toggle
                    // listener, which saves a disabled setting. Any other code leaves the toggle
                    // checked and saves nothing.
                    Toast.makeText(getApplicationContext(), "没有匹配到车辆，请重新添加", Toast.LENGTH_LONG).show();
                    isDingWei.setChecked(false);
                    carNum.setEnabled(true);
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failed request only shows the message; the toggle stays checked and nothing is
                // stored.
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 获取运力-车辆列表
     */
    public void initListView() {
        // Fetches only page "1" of the vehicle list, to prefill the plate when no setting was
        // saved.
        Call<CarBean> call = GetService.getRestClient(CarDao.class).getconsigncar("1");
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                CarBean carBean = (CarBean) response.body();
                if (carBean.getErrorCode() == 0) {
                    if (carBean.getData() != null) {
                        // Each vehicle whose STATUS is "0" overwrites the field, so the last match
                        // in list order wins: with matches at index 1 and 3, the plate at index 3
                        // is shown. With no match the field is left as it was.
                        for (int i = 0; i < carBean.getData().size(); i++) {
                            if (carBean.getData().get(i).getSTATUS().equals("0")) {
                                carNum.setText(carBean.getData().get(i).getCARNUMBER());
                            }
                        }
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), carBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }

    public void initListDriver() {
        // Loads the driver's vehicle, then forces locating on and stores that setting in place of
        // any saved one.
        CarDao dao = GetService.getRestClient(CarDao.class);
        Call<CarCommBean> call = dao.driver_car();
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarCommBean carBean = (CarCommBean) response.body();
                // A null body ends the callback before getErrorCode is called on it.
                if (carBean == null) {
                    return;
                }
                if (carBean.getErrorCode() == 0) {
                    if (carBean != null && carBean.getData() != null) {
                        carNum.setText(carBean.getData().getCARNUMBER());
                        // If the listener from init is attached when this runs, checking the
                        // toggle also fires it and calls isCar with the plate just set.
                        isDingWei.setChecked(true);
                        // Disabling the toggle keeps the driver from switching locating off.
                        isDingWei.setEnabled(false);
                        CarDataBean carbean = new CarDataBean();
                        carbean.setCARNUMBER(carBean.getData().getCARNUMBER());
                        carbean.setDingWei(true);
                        SharedPreferencesUtil.setCarDingWei(Logi_carDingWei_activity.this, MyApplication.userBean.getAccount(), carbean);
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), carBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }
}
