/*
 * Lets the user choose a car plate and switch position uploading on or off, storing the choice for
 * each account in SharedPreferences as a CarDataBean. init restores the saved choice. When nothing
 * is saved, it turns the switch on and fills the plate from the car list, then attaches the
 * listeners. Every switch change first asks the server through hasCar whether the typed plate
 * matches a car, and only on success are the plate and flag saved. initListDriver instead loads
 * the driver's own car, locks the switch on and saves that choice directly.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarCommBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的车辆位置上传界面
 */
public class LogiCarLocateActivity extends BaseActivity {
    ToggleButton isUploadPosition;
    EditText carNum;
    /**
     * Saved choice for the current account, read in init; null when nothing has been stored yet.
     */
    CarDataBean car = null;


    /**
     * Needs isUploadPosition and carNum bound before it runs. The setChecked calls here happen
     * before the change listener is attached, so restoring state starts no server lookup and no
     * save.
     */
    void init() {
        car = SharedPreferencesUtil.getCarLocation(this, MyApplication.userBean.getAccount());
        // When the selected menu id equals "500", neither branch runs and both views keep their
        // layout state, but the listeners below are still attached.
        if (!MyApplication.userBean.getSelectMenuId().equals("500")) {
            if (car == null) {
                isUploadPosition.setChecked(true);
                // The plate is filled asynchronously, after init has returned.
                initListView();
            } else {
                carNum.setText(car.getNumber());
                isUploadPosition.setChecked(car.isUploadPosition());
            }

        }


        //点击车牌号时关闭定位开关
        carNum.setOnClickListener(v -> {
            // Turning the switch off here fires the change listener, so the current plate is
            // checked and stored with uploading off; if the switch is already off, nothing fires.
            isUploadPosition.setChecked(false);
        });


        //开关切换监听
        isUploadPosition.setOnCheckedChangeListener((v, isChecked) -> {
            // An empty text is still sent to the server lookup rather than being rejected here.
            String number = carNum.getText() == null ? "" : carNum.getText().toString();
            if (isChecked) {
                // Saving waits for the server to confirm the plate, so an unmatched plate is never
                // stored.
                hasCar(number, () -> {
                    CarDataBean carDataBean = new CarDataBean();
                    carDataBean.setNumber(number);
                    carDataBean.setUploadPosition(true);
                    SharedPreferencesUtil.setCarLocation(this, MyApplication.userBean.getAccount(), carDataBean);
                });


            } else {
                // Same path with the flag false: switching off also needs a confirmed plate before
                // the choice is saved.
                hasCar(number, () -> {
                    CarDataBean carDataBean = new CarDataBean();
                    carDataBean.setNumber(number);
                    carDataBean.setUploadPosition(false);
                    SharedPreferencesUtil.setCarLocation(this, MyApplication.userBean.getAccount(), carDataBean);
                });


            }
        });
    }


    //判断是否有这个车辆
    public void hasCar(String number, HasCarCallBack hasCarCallBack) {
        // Runs the callback only when get_car_info returns ErrorCode 0. Otherwise it shows a toast
        // and sets the switch off. If the switch was on, that change fires the listener again,
        // which repeats the lookup with uploading off and shows the toast a second time.
        Call<CarInfoBean> call = GetService.getRestClient(CarDao.class).get_car_info(number);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarInfoBean bean = (CarInfoBean) response.body();
                if (bean.getErrorCode() == 0) {
                    hasCarCallBack.callBack();
                } else {
                    Toast.makeText(getApplicationContext(), "没有匹配到车辆，请重新添加", Toast.LENGTH_LONG).show();
                    isUploadPosition.setChecked(false);
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A network failure only shows the message; the switch keeps whatever state the
                // user set.
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }


    //获取车辆列表，填入状态为0的车牌号
    public void initListView() {
        // Requests the car list with argument 0 and writes into carNum the plate of each entry
        // whose status is "0", so the last match wins: for statuses "1","0","0" the third plate is
        // shown. With no match the field is left unchanged.
        Call<CarBean> call = GetService.getRestClient(CarDao.class).get_car_list(0);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarBean bean = (CarBean) response.body();
                if (bean.getErrorCode() == 0) {
                    if (bean.getData() != null) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getStatus().equals("0")) {
                                carNum.setText(bean.getData().get(i).getNumber());
                            }
                        }
                    }

                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });

    }

    //初始化司机端的数据
    public void initListDriver() {
        // Takes the single car from driver_car, shows its plate, forces the switch on and disables
        // it so it cannot be turned off, then saves the plate with uploading on without going
        // through hasCar.
        Call<CarCommBean> call = GetService.getRestClient(CarDao.class).driver_car();
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarCommBean bean = (CarCommBean) response.body();
                if (bean != null && bean.getErrorCode() == 0) {
                    if (bean != null && bean.getData() != null) {
                        carNum.setText(bean.getData().getNumber());
                        // If the change listener is already attached and the switch was off, this
                        // also fires it, which runs hasCar for the plate set just above.
                        isUploadPosition.setChecked(true);
                        isUploadPosition.setEnabled(false);
                        //把上传位置存在SharedPreferences


                        CarDataBean carDataBean = new CarDataBean();
                        carDataBean.setNumber(bean.getData().getNumber());
                        carDataBean.setUploadPosition(true);
                        SharedPreferencesUtil.setCarLocation(LogiCarLocateActivity.this, MyApplication.userBean.getAccount(), carDataBean);
                    }
                } else if (bean != null) {
                    // A null body reaches neither branch, so nothing is shown.
                    GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });


    }


    /**
     * Deferred save step, run by hasCar only after the server confirms the plate.
     */
    interface HasCarCallBack {
        void callBack();
    }


}
