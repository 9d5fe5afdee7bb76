/*
 * Lets the user publish or edit a transport capacity entry: car number, transport type, goods
 * type, start time, and origin and destination addresses with coordinates. On start, a capacity
 * bean passed in the intent means edit mode, and bindData loads its details by id. Without one,
 * the car list is fetched, the first car is preselected, and updateTransportCapacityDetail
 * prefills the form from the capacity stored for that car and type. Addresses can also be picked
 * in a map screen and come back through onActivityResult. All three paths write the shared address
 * beans and coordinate fields that releaseTransportCapacity validates, packs into a form map and
 * posts.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.SelectReultAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FindCarDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CapacityDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.validate.CapacityReleaseValid;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发布运力
 */
@EActivity(R.layout.act_release)
public class ReleaseCapacityActivity extends BaseActivity {
    @ViewById
    Button btn_release;
    @ViewById
    TextView tv_carNum;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_goods_type;
    @ViewById
    TextView tv_transport_type;
    @ViewById
    EditText et_address_floor;
    @ViewById
    TextView tv_address;
    /**
     * Divider shown and hidden together with rl_starting_time whenever the start-time row is
     * toggled.
     */
    @ViewById
    View v_star_time;

    @ViewById
    RelativeLayout rl_starting_time;
    @ViewById
    EditText et_get_address_floor;
    @ViewById
    TextView tv_get_address;
    /**
     * 接口需要传纬度和经度值
     */
    double originLongitude;
    /**
     * Coordinates default to 0.0 until an address pick, bindData or a capacity lookup sets them;
     * an unset value is sent as the string "0.0".
     */
    double originLatitude;
    double destinationLongitude;
    double destinationLatitude;
    /**
     * Bound to the main looper so the capacity-lookup callback can post its view updates to the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * poiInfo is the origin and get_poiInfo the destination; both stay null until a pick or a
     * server load fills them, and the release request reads their address names and codes.
     */
    MapsAddressBean poiInfo = null, get_poiInfo = null;
    /**
     * 修改时有值
     */
    String capacityId = null;

    /**
     * Present only when the screen was opened with an existing entry; it then supplies the id and
     * contact fields of the submitted form.
     */
    TransportCapacityBean transportCapacityBean;
    /**
     * Result of the last lookup by car number and transport type; when there is no intent bean, it
     * supplies the id and contact fields on release.
     */
    TransportCapacityBean carTransportCapacityBean;
    /**
     * Car currently chosen from the fetched list; it is the last fallback for vehicle type and
     * contact data when neither capacity bean is set.
     */
    CarDataBean carDataBean;

    /**
     * True when the type-0 label is selected; it skips the start-time check and sends begin_time
     * as "0".
     */
    boolean isFastCapacity = false;

    /**
     * Runs once the views are bound and picks either edit mode or new-entry mode, depending on the
     * intent extra.
     */
    @AfterViews
    void init() {
        transportCapacityBean = (TransportCapacityBean) getIntent().getSerializableExtra("transportCapacityBean");

        // Must run before the switch below, so the transport-type text watcher is already attached
        // when setText fires and the start-time row and isFastCapacity follow the loaded type.
        initView();

        if (transportCapacityBean != null) {
            // Only types 0, 2 and 8 get a label; any other value leaves the label and tag
            // untouched. The tag is stored as an Integer here.
            switch (transportCapacityBean.getTraffic_type()) {
                case 0:
                    tv_transport_type.setText("快车");
                    tv_transport_type.setTag(transportCapacityBean.getTraffic_type());
                    break;
                case 2:
                    tv_transport_type.setText("顺路车");
                    tv_transport_type.setTag(transportCapacityBean.getTraffic_type());
                    break;
                case 8:
                    tv_transport_type.setText("返程车");
                    tv_transport_type.setTag(transportCapacityBean.getTraffic_type());
                    break;
            }

            // bindData runs asynchronously. The number set on the next line shows at once and is
            // later overwritten by the detail response.
            bindData(transportCapacityBean.getId());
            tv_carNum.setText(transportCapacityBean.getNumber());
        } else {
            // New-entry mode: requests the car list, with 0 as the argument, so a default car can
            // be chosen.
            Call<CarBean> call = GetService.getRestClient(CarDao.class).get_car_list(0);
            new RestServiceImpl().post(ReleaseCapacityActivity.this, null, call, tv_carNum, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    CarBean carBean = (CarBean) response.body();
                    if (carBean.getErrorCode() == 0) {
                        List<CarDataBean> carDataList = carBean.getData();

                        // 没有车辆时没有默认车
                        if (carDataList == null || carDataList.isEmpty()) {
                            // With an empty list no default car is set and no click listener is
                            // attached to the car number, so no car dialog can open.
                            return;
                        }

                        // The first car in the list becomes the default selection.
                        tv_carNum.setText(carDataList.get(0).getNumber());

                        tv_transport_type.setText("快车");
                        // This tag is the String "0", while server loads store an Integer. Both
                        // serialize the same way through toString() on release.
                        tv_transport_type.setTag("0");

                        carDataBean = carDataList.get(0);
                        // Prefills addresses from any capacity stored for this car under type 0.
                        updateTransportCapacityDetail(carDataBean.getNumber(), "0");
                        // Each tap opens the car dialog and calls tvCarNumChange with the same
                        // list, so the selected number is mapped back to a CarDataBean.
                        tv_carNum.setOnClickListener(v -> {
                            initTVCarNum(carDataList);
                            tvCarNumChange(carDataList);
                        });
                    } else {
                        GetToastUtil.getToads(ReleaseCapacityActivity.this, carBean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(ReleaseCapacityActivity.this);
                }
            });
        }
    }

    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @Click({R.id.btn_release, R.id.tv_address, R.id.tv_get_address, R.id.tv_transport_type})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_get_address:
                // Request code 232 marks a destination pick; onActivityResult routes the returned
                // address to get_poiInfo.
                CommSelectAddressWebViewActivity_
                        .intent(ReleaseCapacityActivity.this).startForResult(232);
                break;
            case R.id.tv_address:
                // Request code 231 marks an origin pick, which is stored in poiInfo.
                CommSelectAddressWebViewActivity_
                        .intent(ReleaseCapacityActivity.this).startForResult(231);
                break;
            case R.id.btn_release:
                releaseTransportCapacity();
                break;
            case R.id.tv_transport_type:
                // Builds the three type options as id/name maps in the shape selectDialog expects.
                // The dialog writes the name to the label and the id, as a String, to the tag.
                String[] ids = {"0", "2", "8"};
                List<Map<String, String>> list = new ArrayList<>();
                for (String s : ids) {
                    Map<String, String> map = new HashMap<>();
                    switch (s) {
                        case "0":
                            map.put("id", s);
                            map.put("name", "快车");
                            break;
                        case "2":
                            map.put("id", s);
                            map.put("name", "顺路车");
                            break;
                        case "8":
                            map.put("id", s);
                            map.put("name", "返程车");
                            break;
                    }
                    list.add(map);
                }
                // After a type is chosen, the stored capacity for the current car number and the
                // new type is reloaded, which may replace or clear the addresses.
                selectDialog("运输类型", list, tv_transport_type, this, item -> {
                    updateTransportCapacityDetail(tv_carNum.getText().toString(), item.get("id"));
                });
                break;
        }
    }

    /**
     * Turns the car list into id/name rows, with the car id as the tag and the plate number as the
     * shown text.
     */
    private void initTVCarNum(List<CarDataBean> carDataList) {
        List<Map<String, String>> list = new ArrayList<>();
        for (CarDataBean bean : carDataList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            map.put("name", bean.getNumber());
            list.add(map);
        }

        // Choosing a car reloads its stored capacity with type "0", whatever label the transport
        // type currently shows.
        selectDialog("车牌号", list, tv_carNum, this, item -> updateTransportCapacityDetail(item.get("name"), "0"));
    }

    /**
     * Hooks up the goods-type and time pickers through the shared helpers, then ties the
     * start-time row to the transport-type label.
     */
    void initView() {
        new PublicDataUtil().getGoodsTypeDigl(tv_goods_type, this);
        new GetDialogUtil().getTime(this, tv_time);
        tv_transport_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact type-0 label hides the start-time row; any other text, including
                // empty, shows it and clears isFastCapacity.
                if (editable.toString().equals("快车")) {
                    rl_starting_time.setVisibility(View.GONE);
                    v_star_time.setVisibility(View.GONE);
                    isFastCapacity = true;
                } else {
                    rl_starting_time.setVisibility(View.VISIBLE);
                    v_star_time.setVisibility(View.VISIBLE);
                    isFastCapacity = false;
                }
            }
        });
    }

    /**
     * 发布运力
     */
    void releaseTransportCapacity() {
        // The validator receives both address beans; if it returns false, nothing is sent.
        if (!new CapacityReleaseValid().get(poiInfo, get_poiInfo, getApplicationContext())) {
            return;
        }

        // The start time is checked only for types other than 0. Text that does not match the
        // pattern is caught and logged, and the request still goes out.
        if (!isFastCapacity) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date;
            try {
                date = sdf.parse(tv_time.getText().toString());

                // Parsing is to the minute, so a time equal to or before the current instant is
                // rejected. For example, the current minute's own value counts as past as soon as
                // that minute has begun.
                if (date.getTime() <= System.currentTimeMillis()) {
                    GetToastUtil.getToads(this, "出发时间不能小于当前时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The id and contact fields come from the first non-null source: the intent bean (edit),
        // then the looked-up capacity, then the listed car. The car branch adds no id.
        Map<String, String> map = new HashMap<>();
        if (transportCapacityBean != null) {
            map.put("id", transportCapacityBean.getId() + "");
            map.put("vehicle_type", transportCapacityBean.getVehicle_type());
            map.put("contact_name", transportCapacityBean.getContact_name());
            map.put("contact_phone", transportCapacityBean.getContact_phone());
        } else if (carTransportCapacityBean != null) {
            map.put("id", carTransportCapacityBean.getId() + "");
            map.put("vehicle_type", carTransportCapacityBean.getVehicle_type());
            map.put("contact_name", carTransportCapacityBean.getContact_name());
            map.put("contact_phone", carTransportCapacityBean.getContact_phone());
        } else if (carDataBean != null) {
            map.put("vehicle_type", carDataBean.getType());
            map.put("contact_name", carDataBean.getContact_name());
            map.put("contact_phone", carDataBean.getContact_phone());
        }
        // The remaining fields come from the views and the address beans. Both beans are
        // dereferenced here, so they must be non-null once validation passes.
        map.put("number", tv_carNum.getText() + "");
        // The goods-type tag is set either by the goods-type helper or by bindData from the server
        // value.
        map.put("goods_type", tv_goods_type.getTag().toString());
        map.put("origin_province", poiInfo.getAddressNameBean().getProvinceCode());
        map.put("origin_province_name", poiInfo.getAddressNameBean().getProvince());
        map.put("origin_city", poiInfo.getAddressNameBean().getCityCode());
        map.put("origin_city_name", poiInfo.getAddressNameBean().getCity());
        map.put("origin_region", poiInfo.getAddressNameBean().getRegionCode());
        map.put("origin_region_name", poiInfo.getAddressNameBean().getRegion());
        map.put("origin_address", poiInfo.getName());
        map.put("origin_address_floor", et_address_floor.getText().toString());
        map.put("destination_province", get_poiInfo.getAddressNameBean().getProvinceCode());
        map.put("destination_province_name", get_poiInfo.getAddressNameBean().getProvince());
        map.put("destination_city", get_poiInfo.getAddressNameBean().getCityCode());
        map.put("destination_city_name", get_poiInfo.getAddressNameBean().getCity());
        map.put("destination_region", get_poiInfo.getAddressNameBean().getRegionCode());
        map.put("destination_region_name", get_poiInfo.getAddressNameBean().getRegion());
        map.put("destination_address", get_poiInfo.getName());
        map.put("destination_address_floor", et_get_address_floor.getText().toString());
        // Coordinates are sent as Java double strings, for example 116.4 becomes "116.4".
        map.put("origin_longitude", String.valueOf(originLongitude));
        map.put("origin_latitude", String.valueOf(originLatitude));
        map.put("destination_longitude", String.valueOf(destinationLongitude));
        map.put("destination_latitude", String.valueOf(destinationLatitude));
        // 快车不设出发时间
        if (!isFastCapacity) {
            // Sends the label text as shown, in the picker's format. For type 0, the literal "0"
            // is sent instead.
            map.put("begin_time", tv_time.getText() + "");
        } else {
            map.put("begin_time", "0");
        }
        // getTag() may hold an Integer (server load) or a String (dialog or default), and
        // toString() gives the same digits for both.
        map.put("traffic_type", tv_transport_type.getTag().toString());

        // Posts the form; a zero error code shows success and closes the screen, while any other
        // result toasts the server or failure message.
        Call<BeanBase> call = GetService.getRestClient(CapacityDao.class).commit_capacity_info(map);
        new RestServiceImpl().post(null, null, call, btn_release, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean = (BeanBase) response.body();
                if (bean.getErrorCode() == 0) {
                    GetToastUtil.getSuccess(ReleaseCapacityActivity.this);
                    finish();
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

    /**
     * 获取运力详情数据
     */
    void bindData(int id) {
        // Fetches the full detail of the entry being edited, passing the numeric id as a string.
        Call<CarInfoNewBean> call = GetService.getRestClient(FindCarDao.class)
                .get_capacity_detail("" + id);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarInfoNewBean bean = (CarInfoNewBean) response.body();
                if (bean != null && bean.getErrorCode() == 0) {
                    CarInfoNewDataBean result = bean.getData();
                    // A successful response without data leaves the form as it is and only marks
                    // capacityId as "0".
                    if (result == null) {
                        capacityId = "0";
                    }
                    if (result != null) {
                        ReleaseCapacityActivity.this.capacityId = result.getId();
                        tv_carNum.setText(result.getNumber());

                        tv_goods_type.setText(result.getGoods_type_name());
                        tv_goods_type.setTag(result.getGoods_type());
                        // 设置运输类型
                        if ("0".equals(result.getTraffic_type())) {
                            isFastCapacity = true;
                        } else {
                            isFastCapacity = false;
                            rl_starting_time.setVisibility(View.VISIBLE);
                            v_star_time.setVisibility(View.VISIBLE);

                            tv_time.setText(result.getBegin_time());
                        }

                        // parseDouble throws on a null or non-numeric coordinate, which would end
                        // the callback before the address beans are rebuilt.
                        originLongitude = Double.parseDouble(result.getOrigin_longitude());
                        originLatitude = Double.parseDouble(result.getOrigin_latitude());
                        destinationLongitude = Double.parseDouble(result.getDestination_longitude());
                        destinationLatitude = Double.parseDouble(result.getDestination_latitude());

                        // The origin bean is rebuilt from the flat response fields so that release
                        // can read it the same way as a map-picker result; the coordinates stay in
                        // the separate fields.
                        poiInfo = new MapsAddressBean();
                        poiInfo.setName(result.getOrigin_address());
                        AddressNameBean addressNameBean = new AddressNameBean();
                        addressNameBean.setProvinceCode(result.getOrigin_province());
                        addressNameBean.setProvince(result.getOrigin_province_name());
                        addressNameBean.setCityCode(result.getOrigin_city());
                        addressNameBean.setCity(result.getOrigin_city_name());
                        addressNameBean.setRegionCode(result.getOrigin_region());
                        addressNameBean.setRegion(result.getOrigin_region_name());
                        poiInfo.setAddressNameBean(addressNameBean);
                        et_address_floor.setText(result.getOrigin_address_floor());
                        // The shown address is province, city, region and street name joined with
                        // no separator.
                        tv_address.setText(result.getOrigin_province_name()
                                + result.getOrigin_city_name()
                                + result.getOrigin_region_name()
                                + result.getOrigin_address());

                        // The destination bean is rebuilt with the same field mapping as the
                        // origin, using the destination_* values.
                        get_poiInfo = new MapsAddressBean();
                        get_poiInfo.setName(result.getDestination_address());
                        AddressNameBean _addressNameBean = new AddressNameBean();
                        _addressNameBean.setProvinceCode(result.getDestination_province());
                        _addressNameBean.setProvince(result.getDestination_province_name());
                        _addressNameBean.setCityCode(result.getDestination_city());
                        _addressNameBean.setCity(result.getDestination_city_name());
                        _addressNameBean.setRegionCode(result.getDestination_region());
                        _addressNameBean.setRegion(result.getDestination_region_name());
                        get_poiInfo.setAddressNameBean(_addressNameBean);
                        et_get_address_floor.setText(result.getDestination_address_floor());
                        tv_get_address.setText(result.getDestination_province_name()
                                + result.getDestination_city_name()
                                + result.getDestination_region_name()
                                + result.getDestination_address());
                    }
                } else if (bean != null) {
                    GetToastUtil.getToads(ReleaseCapacityActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

            }
        });
    }

    /**
     * Attaches a watcher to the car-number text that keeps carDataBean matched to the shown plate.
     */
    void tvCarNumChange(List<CarDataBean> carDataBeanList) {
        tv_carNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_transport_type.removeTextChangedListener(this);
                for (CarDataBean carDataBean : carDataBeanList) {
                    // There is no break, so if two cars share a plate number the last one in the
                    // list wins; a number with no match leaves carDataBean unchanged.
                    if (editable.toString().equals(carDataBean.getNumber())) {
                        ReleaseCapacityActivity.this.carDataBean = carDataBean;
                    }
                }
            }
        });
    }

    /**
     * Returns early on a null argument. An empty car number is still sent.
     */
    private void updateTransportCapacityDetail(String carNumber, String trafficType) {
        if (carNumber == null || trafficType == null) {
            return;
        }

        // Asks the server for the capacity last stored for this car number and traffic type.
        Call<TransportCapacityResultBean> call = GetService.getRestClient(CapacityDao.class).get_capacity_info(carNumber, trafficType);
        new RestServiceImpl().post(this, null, call, null, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                TransportCapacityResultBean capacityBean = (TransportCapacityResultBean) response.body();
                if (capacityBean.getErrorCode() == 0) {
                    // Stored before the UI post so that a release started right after the response
                    // already uses this id and contact data.
                    carTransportCapacityBean = capacityBean.getData();

                    if (carTransportCapacityBean != null) {
                        // View and field updates are posted to the main handler, so they run after
                        // this callback returns.
                        handler.post(() -> {
                            // Switches on the Integer traffic type and stores it as the tag;
                            // values other than 0, 2 and 8 leave the label as it is.
                            switch (carTransportCapacityBean.getTraffic_type()) {
                                case 0:
                                    tv_transport_type.setText("快车");
                                    tv_transport_type.setTag(carTransportCapacityBean.getTraffic_type());
                                    break;
                                case 2:
                                    tv_transport_type.setText("顺路车");
                                    tv_transport_type.setTag(carTransportCapacityBean.getTraffic_type());
                                    break;
                                case 8:
                                    tv_transport_type.setText("返程车");
                                    tv_transport_type.setTag(carTransportCapacityBean.getTraffic_type());
                                    break;
                            }

                            // Fills the floor fields and the shown addresses, with the names
                            // concatenated exactly as bindData does.
                            et_address_floor.setText(carTransportCapacityBean.getOrigin_address_floor());
                            tv_address.setText(carTransportCapacityBean.getOrigin_province_name()
                                    + carTransportCapacityBean.getOrigin_city_name()
                                    + carTransportCapacityBean.getOrigin_region_name()
                                    + carTransportCapacityBean.getOrigin_address());

                            et_get_address_floor.setText(carTransportCapacityBean.getDestination_address_floor());
                            tv_get_address.setText(carTransportCapacityBean.getDestination_province_name()
                                    + carTransportCapacityBean.getDestination_city_name()
                                    + carTransportCapacityBean.getDestination_region_name()
                                    + carTransportCapacityBean.getDestination_address());

                            // Rebuilds both address beans from the response, so release sends
                            // these codes and names, not any earlier pick.
                            AddressNameBean addressNameBean = new AddressNameBean();
                            addressNameBean.setProvinceCode(carTransportCapacityBean.getOrigin_province());
                            addressNameBean.setProvince(carTransportCapacityBean.getOrigin_province_name());
                            addressNameBean.setCityCode(carTransportCapacityBean.getOrigin_city());
                            addressNameBean.setCity(carTransportCapacityBean.getOrigin_city_name());
                            addressNameBean.setRegionCode(carTransportCapacityBean.getOrigin_region());
                            addressNameBean.setRegion(carTransportCapacityBean.getOrigin_region_name());
                            poiInfo = new MapsAddressBean();
                            poiInfo.setName(carTransportCapacityBean.getOrigin_address());
                            poiInfo.setAddressNameBean(addressNameBean);

                            get_poiInfo = new MapsAddressBean();
                            AddressNameBean _addressNameBean = new AddressNameBean();
                            _addressNameBean.setProvinceCode(carTransportCapacityBean.getDestination_province());
                            _addressNameBean.setProvince(carTransportCapacityBean.getDestination_province_name());
                            _addressNameBean.setCityCode(carTransportCapacityBean.getDestination_city());
                            _addressNameBean.setCity(carTransportCapacityBean.getDestination_city_name());
                            _addressNameBean.setRegionCode(carTransportCapacityBean.getDestination_region());
                            _addressNameBean.setRegion(carTransportCapacityBean.getDestination_region_name());
                            get_poiInfo.setName(carTransportCapacityBean.getDestination_address());
                            get_poiInfo.setAddressNameBean(_addressNameBean);
                            // Replaces the coordinates last, after the views and beans; a bad
                            // value throws here, once the beans are already set.
                            originLongitude = Double.parseDouble(carTransportCapacityBean.getOrigin_longitude());
                            originLatitude = Double.parseDouble(carTransportCapacityBean.getOrigin_latitude());
                            destinationLongitude = Double.parseDouble(carTransportCapacityBean.getDestination_longitude());
                            destinationLatitude = Double.parseDouble(carTransportCapacityBean.getDestination_latitude());
                        });
                    } else {
                        // Without stored capacity, both address beans and texts are cleared, but
                        // the coordinate fields keep their previous values.
                        handler.post(() -> {
                            // No stored capacity: the addresses are cleared along with their texts.
                            poiInfo = null;
                            get_poiInfo = null;
                            et_address_floor.setText("");
                            tv_address.setText("");

                            et_get_address_floor.setText("");
                            tv_get_address.setText("");
                        });
                    }
                } else {
                    // A non-zero error code only toasts the message and leaves the form and
                    // carTransportCapacityBean unchanged.
                    GetToastUtil.getToads(ReleaseCapacityActivity.this, capacityBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

            }
        });
    }

    /**
     * Handles results from the map picker. Only result code 10 with request code 231 or 232 is
     * acted on; anything else is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 231 && resultCode == 10) {
            // Replaces the origin bean with the "info" extra and shows its joined address.
            poiInfo = (MapsAddressBean) data
                    .getSerializableExtra("info");
            AddressNameBean address = poiInfo.getAddressNameBean();
            tv_address.setText(address.getProvince() + address.getCity() + address.getRegion() + poiInfo.getName());

            // Takes the coordinates from the picked bean, overriding values loaded from the
            // server.
            originLatitude = poiInfo.getLatitude();
            originLongitude = poiInfo.getLongitude();
        } else if (requestCode == 232 && resultCode == 10) {
            // Same as the origin branch, but for the destination bean and its coordinates.
            get_poiInfo = (MapsAddressBean) data
                    .getSerializableExtra("info");
            AddressNameBean address = get_poiInfo.getAddressNameBean();
            tv_get_address.setText(address.getProvince() + address.getCity() + address.getRegion() + get_poiInfo.getName());

            destinationLatitude = get_poiInfo.getLatitude();
            destinationLongitude = get_poiInfo.getLongitude();
        }
    }


    /**
     * Callback used by selectDialog to hand the chosen row's map back to the caller.
     */
    interface ItemEventDao {
        void invoke(Map<String, String> map);
    }


    /**
     * Shows a titled list dialog of id/name rows. Choosing a row writes its name and id into
     * showTextView, runs the callback, then closes the dialog.
     */
    private void selectDialog(String title, List<Map<String, String>> list, TextView showTextView, Context context, ItemEventDao cb) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.act_comm_select, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtExit = (TextView) view.findViewById(R.id.txtExit);

        txtTitle.setText(title);

        builder.setView(view);

        // The adapter binds each row's "name" value to the R.id.name view of the item layout.
        SelectReultAdapter adapter = new SelectReultAdapter(context, list,
                R.layout.act_comm_item_selecte, new String[]{"name"},
                new int[]{R.id.name});
        listView.setAdapter(adapter);

        // With more than 10 rows, the list height is capped at a third of the screen height. For
        // example, a 1920 px tall display gives (int) 633.6 = 633 px.
        if (listView.getCount() > 10) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            double height = size.y * 0.33;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = (int) height;
            listView.setLayoutParams(params);
        }

        AlertDialog dialog = builder.create();
        // The exit text only cancels; it does not change showTextView or run the callback.
        txtExit.setOnClickListener(v -> {
            dialog.cancel();
        });
        // The text and tag are set before the callback, so text watchers on showTextView have
        // already run when the callback starts.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Map<String, String> modelDialog = list.get(position);
            showTextView.setText(modelDialog.get("name"));
            showTextView.setTag(modelDialog.get("id"));

            if (cb != null) {
                cb.invoke(modelDialog);
            }

            dialog.cancel();
        });
        dialog.show();
    }
}
