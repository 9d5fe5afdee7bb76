/*
 * Runs the logistics-side screen for entering a supplementary order, from loading a vehicle
 * through to handing the created order to payment. initView calls initData, which fetches the
 * vehicle list and keeps the car-type catalogue entries matching the first vehicle's type. Only
 * after that does it load the default addresses, which in turn request a freight quote, and only
 * then does it fill in the goods. All form input collects in the shared goodsBean, which is passed
 * out to every picker and replaced by the copy each picker returns in onActivityResult. The click
 * actions that start a picker or submit do nothing while carTypeBeanListTmp is still empty. The
 * last good quote in freightResultBean gates the freight detail and the pay button.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.BMapManager;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_select_goods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_select_small_goods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_carType_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.FormatIdResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FreightDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.AddOrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 物流补录订单
 */
public class Logi_add_record_activity extends BaseActivity {


    /**
     * Pager showing carTypeBeanListTmp; its adapter is set once, in initData, after the vehicle
     * list arrives.
     */
    ViewPager vp_car_type;

    TextView tv_name;//发货人姓名
    TextView tv_tel;//发货人电话号码
    TextView tv_address;//发货人详细地址
    TextView tv_shou_hint;
    TextView tv_fa_hint;
    TextView tv_send_name;//收货人姓名
    TextView tv_send_tel;//收获人电话号码
    TextView tv_send_address;//收货人详细地址
    TextView tv_goods;//货物信息
    EditText et_freight;//运费
    TextView tv_time;//送达时间

    LinearLayout ll_fa;//添加发货人
    LinearLayout ll_shou;//添加收货人

    LinearLayout ll_goods;
    LinearLayout ll_freight_detail;

    LinearLayout ll_choice_sender;//选择发货人
    LinearLayout ll_choice_receiver;//选择收货人
    Button btn_pay;

    /**
     * Full car-type catalogue from PublicDataUtil; initData replaces it and filters it into
     * carTypeBeanListTmp.
     */
    private List<CarTypeBean> carTypeBeanList = new ArrayList<CarTypeBean>();
    /**
     * Vehicles returned by the car list request; only the first entry is read.
     */
    List<CarDataBean> carDataBeens = new ArrayList<>();
    /**
     * Single model for the whole form. It is sent as the "goodsAddBean" extra to every picker,
     * replaced by the returned copy, and read field by field when the order is submitted.
     */
    GoodsBean goodsBean = new GoodsBean();
    /**
     * Set from the last successful countPrice response and sent unchanged with the order.
     */
    String ratio;
    String distance;
    /**
     * Id of the first vehicle in the car list, sent as vehicle_id; stays null until that list
     * arrives with at least one entry.
     */
    String vehicle_id = null;
    /**
     * Type of the first vehicle; initData compares each catalogue id against it.
     */
    String carType = null;
    String distance_price = null;
    /**
     * Catalogue entries whose id equals the first vehicle's type. While it is empty, the click
     * actions that start a picker or submit do nothing. Its first element supplies the car type id
     * for every quote and chooses between the two goods pickers and goods lists.
     */
    List<CarTypeBean> carTypeBeanListTmp = new ArrayList<>();

    /**
     * Compared with the first matching car type id to choose the small-goods picker and the
     * small-car goods type list.
     */
    private static final String ELECTRIC_CAR_ID = "306";//电动车

    /**
     * Starts the vehicle load, then attaches the time picker to tv_time. The text is cleared and
     * only a hint shown, so validate rejects the order until a delivery time is chosen.
     */
    void initView() {

        initData();

         new GetDialogUtil().getTime(this, tv_time);
        tv_time.setText("");
        tv_time.setHint("选择送达时间");


    }

    /**
     * Requests vehicle page 0. On success it fills carDataBeens and vehicle_id and builds
     * carTypeBeanListTmp from the catalogue. It then sets the pager adapter, starts the
     * default-address load and fills the goods. For example, if the first vehicle has type "x",
     * only the catalogue entries whose id is "x" are kept.
     */
    void initData() {

        Call<CarBean> call = GetService.getRestClient(CarDao.class).get_car_list(0);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarBean carBean = (CarBean) response.body();
                if (carBean.getErrorCode() == 0) {

                    // Only the first returned vehicle counts: its id becomes vehicle_id and its
                    // type drives the filtering below.
                    if(carBean.getData() !=null && carBean.getData().size()>0){
                        carDataBeens.addAll(carBean.getData());

                            vehicle_id = carBean.getData().get(0).getId();

                    }
                    if (!carDataBeens.isEmpty()) {
                        CarDataBean carDataBean = carDataBeens.get(0);
                        // The catalogue is looked up after the response arrives and replaces the
                        // field's initial empty list.
                        carTypeBeanList = new PublicDataUtil().getCarType(null, Logi_add_record_activity.this);
                        for (int i = 0; i < carTypeBeanList.size(); i++) {
                            String type = carTypeBeanList.get(i).getId();
                            // Reassigned on every pass with the same first-vehicle type, so
                            // carType ends holding that type.
                            carType = carDataBean.getType();
                            if (type.equals(carType)) {
                                carTypeBeanListTmp.add(carTypeBeanList.get(i));
                            }
                        }
                        //                加载车辆类型 之后加载地址
                        Cons_carType_adapter carType_adapter = new Cons_carType_adapter(Logi_add_record_activity.this, carTypeBeanListTmp);
                        vp_car_type.setAdapter(carType_adapter);
                        // Addresses load only after the filtered list exists, because
                        // getDefaultAddress ends by quoting with carTypeBeanListTmp.get(0).
                        getDefaultAddress();
                    } else {
                        // Reached when the request succeeded but returned no vehicles; the server
                        // message is shown and no address or quote request is made.
                        GetToastUtil.getToads(Logi_add_record_activity.this, carBean.getMessage());
                    }
                    // Runs even with no vehicles, but its default-goods branch needs a car type
                    // and then sets nothing. It is called right after the address request starts,
                    // and the two touch different goodsBean fields.
                    initHisData();

                } else {
                    GetToastUtil.getToads(Logi_add_record_activity.this, carBean.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(Logi_add_record_activity.this);
            }
        });


    }

    /**
     * Dispatches taps. Every branch except the charge-standard link first requires a loaded car
     * type.
     */
    void click(View v) {
        switch (v.getId()) {
            // Request code 100 marks a sender pick and 200 a receiver pick. onActivityResult uses
            // these codes to choose which half of goodsBean to fill.
            case R.id.ll_choice_sender:
                if (!carTypeBeanListTmp.isEmpty()) {
                    ContactListActivity_.intent(Logi_add_record_activity.this)
                            .extra("goodsAddBean", goodsBean)
                            .extra("type", "addGoods").startForResult(100);
                }
                break;
            case R.id.ll_choice_receiver:
                if (!carTypeBeanListTmp.isEmpty()) {
                    ContactListActivity_.intent(Logi_add_record_activity.this)
                            .extra("goodsAddBean", goodsBean)
                            .extra("type", "addGoods").startForResult(200);
                }

                break;
            // The add-contact form reuses codes 100 and 200, so a newly entered contact is handled
            // exactly like one picked from the list.
            case R.id.ll_fa:
                if (!carTypeBeanListTmp.isEmpty()) {
                    AddContactActivity_.intent(Logi_add_record_activity.this)
                            .extra("goodsAddBean", goodsBean)
                            .extra("type", "addSender").startForResult(100);
                }
                break;
            case R.id.ll_shou:
                if (!carTypeBeanListTmp.isEmpty() && !carTypeBeanListTmp.isEmpty()) {

                    AddContactActivity_.intent(Logi_add_record_activity.this)
                            .extra("goodsAddBean", goodsBean)
                            .extra("type", "addReceiver").startForResult(200);
                }
                break;
            // Code 300 returns goods. The picker is chosen by comparing the first car type with
            // ELECTRIC_CAR_ID.
            case R.id.ll_goods:

                if (!carTypeBeanListTmp.isEmpty()) {
                    if (carTypeBeanListTmp.get(0).getId().equals(ELECTRIC_CAR_ID)) {
                        Cons_select_small_goods_activity_.intent(Logi_add_record_activity.this)
                                .extra("goodsAddBean", goodsBean).startForResult(300);
                    }else {
                        Cons_select_goods_activity_.intent(Logi_add_record_activity.this)
                                .extra("goodsAddBean", goodsBean).startForResult(300);
                    }
                }

                break;
            case R.id.ll_freight_detail:
                // The freight breakdown is available only while a successful quote is held.
                if (!carTypeBeanListTmp.isEmpty() && freightResultBean != null) {
                    GetDialogUtil.freightDetail(this, freightResultBean.getData());
                }
                break;
            case R.id.btn_pay:
                // Submission needs a car type, all four fields filled and a held quote. Because of
                // short-circuiting, validate and its toast run only once a car type is loaded.
                if (!carTypeBeanListTmp.isEmpty() && validate(tv_address, tv_send_address, tv_goods, tv_time) && freightResultBean != null) {
                    // Request body for the supplementary order. Sender and receiver fields are
                    // copied from goodsBean, which the address pickers or default addresses
                    // filled.
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("sender_name", goodsBean.getSender_name());
                    param.put("sender_phone", goodsBean.getSender_phone());
                    param.put("sender_province", goodsBean.getSender_province());
                    param.put("sender_province_name", goodsBean.getSender_province_name());

                    param.put("sender_city", goodsBean.getSender_city());
                    param.put("sender_city_name", goodsBean.getSender_city_name());

                    param.put("sender_region", goodsBean.getSender_region());
                    param.put("sender_region_name", goodsBean.getSender_region_name());
                    param.put("sender_address", goodsBean.getSender_address());
                    param.put("sender_address_floor", goodsBean.getSender_address_floor());
                    param.put("sender_longitude", goodsBean.getSender_longitude());
                    param.put("sender_latitude", goodsBean.getSender_latitude());


                    param.put("receipt_name", goodsBean.getReceipt_name());
                    param.put("receipt_phone", goodsBean.getReceipt_phone());
                    param.put("receipt_province", goodsBean.getReceipt_province());
                    param.put("receipt_province_name", goodsBean.getReceipt_province_name());

                    param.put("receipt_city", goodsBean.getReceipt_city());
                    param.put("receipt_city_name", goodsBean.getReceipt_city_name());

                    param.put("receipt_region", goodsBean.getReceipt_region());
                    param.put("receipt_region_name", goodsBean.getReceipt_region_name());
                    param.put("receipt_address", goodsBean.getReceipt_address());
                    param.put("receipt_address_floor", goodsBean.getReceipt_address_floor());
                    param.put("receipt_longitude", goodsBean.getReceipt_longitude());
                    param.put("receipt_latitude", goodsBean.getReceipt_latitude());

                    param.put("vehicle_id", vehicle_id);
                    param.put("goods_name", goodsBean.getGoods_name());
                    param.put("goods_weight", goodsBean.getGoods_weight());
                    param.put("goods_unit", goodsBean.getGoods_unit());
                    param.put("goods_type", goodsBean.getGoods_type_id());
                    param.put("goods_type_name", goodsBean.getGoods_type_name());
                    // The total comes from the editable freight field, so it may differ from the
                    // quoted total. The min and max bounds below come from the quote itself.
                    param.put("total_price", et_freight.getText().toString());
                    // ratio, distance and distance_price hold the values from the last quote; pay
                    // waits until one has arrived.
                    param.put("ratio", ratio);
                    param.put("delivery_time", tv_time.getText().toString());
                    param.put("distance", distance);
                    param.put("distance_price", distance_price);
                    // Bounds from the same quote response that set ratio, distance and
                    // distance_price.
                    param.put("min_price", freightResultBean.getData().getMin_price());
                    param.put("max_price", freightResultBean.getData().getMax_price());
                    param.put("traffic_type", "6");
                    param.put("source_type", "1");//1-补录

                    // The pay button is passed to the request helper along with this activity and
                    // the loading text.
                    Call<FormatIdResultBean> call = GetService.getRestClient(AddOrderDao.class).release_single_supplement(param);
                    new RestServiceImpl().post(this, "加载中", call, btn_pay, new CallBackService() {

                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            FormatIdResultBean formatResultBean = (FormatIdResultBean) response.body();
                            if (formatResultBean.getErrorCode() == 0) {
                                JsonObject dataJson = formatResultBean.getData();
                                // The server returns the new order's format_id inside a JSON
                                // object. Payment opens with request code 400, whose result closes
                                // this screen.
                                String format_id = dataJson.get("format_id").getAsString();
                                CommPayActivity_.intent(Logi_add_record_activity.this).extra("format_id", format_id).startForResult(400);
                            } else {
                                GetToastUtil.getToads(Logi_add_record_activity.this, formatResultBean.getMessage());
                            }
                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            // A network failure shows the throwable's message through the map
                            // SDK's context.
                            GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
                        }
                    });
                }

                break;
            case R.id.operation:
                // Opens the charge-standard page; unlike the other actions it does not wait for
                // the vehicle load.
                WebViewActivity.toIntent(this,GetApiUrl.charge_standard);
                break;
        }
    }

    /**
     * Merges picker results into the form. Any result carrying "goodsAddBean" replaces goodsBean
     * wholesale. For codes 100 and 200 the "addressbean" extra is then copied into the sender or
     * receiver half, and a new quote is requested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (data.hasExtra("goodsAddBean")) {
                // Replacing the whole bean keeps whatever the picker changed, including fields
                // other than the one just picked.
                goodsBean = (GoodsBean) data.getSerializableExtra("goodsAddBean");
                if (requestCode == 100 || requestCode == 200) {
                    AddressItemBean addressBean = (AddressItemBean) data.getSerializableExtra("addressbean");
                    if (requestCode == 100) {
                        goodsBean.setSender_name(addressBean.getName());
                        goodsBean.setSender_phone(addressBean.getPhone());
                        goodsBean.setSender_province(addressBean.getProvince());
                        goodsBean.setSender_province_name(addressBean.getProvince_name());

                        goodsBean.setSender_city(addressBean.getCity());
                        goodsBean.setSender_city_name(addressBean.getCity_name());

                        goodsBean.setSender_region(addressBean.getRegion());
                        goodsBean.setSender_region_name(addressBean.getRegion_name());
                        goodsBean.setSender_address(addressBean.getAddress());
                        goodsBean.setSender_address_floor(addressBean.getAddress_detail());
                        goodsBean.setSender_longitude(addressBean.getLongitude());
                        goodsBean.setSender_latitude(addressBean.getLatitude());
                        tv_fa_hint.setVisibility(View.GONE);
                        tv_name.setText(goodsBean.getSender_name());
                        tv_tel.setText(goodsBean.getSender_phone());
                        tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name()
                                + goodsBean.getSender_region_name() + goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                        // Re-quotes with the first car type; countPrice sends nothing until both
                        // addresses are set.
                        countPrice(carTypeBeanListTmp.get(0).getId());

                    } else if (requestCode == 200) {
                        // A changed receiver address clears any stored screentone_id and tells the
                        // user to choose the outlet again.
                        if (goodsBean.getScreentone_id() != null) {
                            GetDialogUtil.hint(this, "收货地址已变化，请重新选择网点");
                            goodsBean.setScreentone_id(null);
                        }
                        goodsBean.setReceipt_name(addressBean.getName());
                        goodsBean.setReceipt_phone(addressBean.getPhone());
                        goodsBean.setReceipt_province(addressBean.getProvince());
                        goodsBean.setReceipt_province_name(addressBean.getProvince_name());

                        goodsBean.setReceipt_city(addressBean.getCity());
                        goodsBean.setReceipt_city_name(addressBean.getCity_name());

                        goodsBean.setReceipt_region(addressBean.getRegion());
                        goodsBean.setReceipt_region_name(addressBean.getRegion_name());
                        goodsBean.setReceipt_address(addressBean.getAddress());
                        goodsBean.setReceipt_address_floor(addressBean.getAddress_detail());
                        goodsBean.setReceipt_longitude(addressBean.getLongitude());
                        goodsBean.setReceipt_latitude(addressBean.getLatitude());

                        tv_shou_hint.setVisibility(View.GONE);

                        tv_send_name.setText(goodsBean.getReceipt_name());
                        tv_send_tel.setText(goodsBean.getReceipt_phone());
                        tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name()
                                + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                        countPrice(carTypeBeanListTmp.get(0).getId());
                    }
                }
                // Code 300 only refreshes the goods text. No re-quote follows, because countPrice
                // sends only the car type and the coordinates.
                if (requestCode == 300) {
                    tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
                }
            }
        }
        // Returning from payment closes the screen whatever the result or data.
        if (requestCode == 400) {
            finish();
        }
        // A result with code 404 and result code 20 is passed up to the caller as result 20 before
        // closing.
        if (requestCode == 404 && resultCode == 20) {
            setResult(20);
            finish();
        }
    }

    /**
     * Last quote response. It is kept on success and set to null on an error response, but left
     * unchanged on a network failure.
     */
    FreightResultBean freightResultBean;

    /**
     * Asks for a price only when both the sender and receiver addresses are set, sending the car
     * type, "6" and both coordinate pairs. For example, with a sender chosen but no receiver
     * address, no request is made and the old quote stands. On success the quoted total overwrites
     * whatever the user typed in the freight field.
     */
    private void countPrice(String carType) {
        if (goodsBean != null && goodsBean.getSender_address() != null && goodsBean.getReceipt_address() != null) {
            Call<FreightResultBean> call = GetService.getRestClient(FreightDao.class).count_price(carType, "6",
                    goodsBean.getSender_longitude(), goodsBean.getSender_latitude(),
                    goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
            new RestServiceImpl().post(null, "加载中", call, new CallBackService() {

                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    freightResultBean = (FreightResultBean) response.body();
                    if (freightResultBean.getErrorCode() == 0) {
                        et_freight.setText(freightResultBean.getData().getTotal_price());
                        ratio = freightResultBean.getData().getRatio();
                        distance = freightResultBean.getData().getDistance();
                        distance_price = freightResultBean.getData().getDistance_price();
                    } else {
                        GetToastUtil.getToads(BMapManager.getContext(), freightResultBean.getMessage());
                        // Clearing the quote blocks both the freight detail and pay until a later
                        // quote succeeds.
                        freightResultBean = null;
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Checks the sender, receiver, goods and time fields in that order. Only the first empty one
     * produces a toast, and only when all four pass does it return true.
     */
    boolean validate(TextView address, TextView sendAddress, TextView goods, TextView time) {
        boolean v = false;
        if (address.getText() == null || address.getText().equals("")) {
            GetToastUtil.getToads(this, "发货人信息不能为空");
        } else if (sendAddress.getText() == null || sendAddress.getText().equals("")) {
            GetToastUtil.getToads(this, "收货人信息不能为空");
        } else if (goods.getText() == null || goods.getText().equals("")) {
            GetToastUtil.getToads(this, "货物信息不能为空");
        } else if (time.getText() == null || time.getText().equals("")) {
            GetToastUtil.getToads(this, "请输入时间");
        } else {
            v = true;
        }
        return v;
    }

    /**
     * 初次进入页面加载默认地址
     */
    public void getDefaultAddress() {
        // Loads page 0 of the usual addresses without a loading text. Entries with default_type
        // "1" fill the sender and those with "2" fill the receiver. If several entries share a
        // type, the later one overwrites the earlier.
        Call<AddressBean> call = GetService.getRestClient(AddressDao.class).get_usual_address_list(0);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AddressBean addressBean = (AddressBean) response.body();
                if (addressBean.getErrorCode() == 0) {
                    List<AddressItemBean> addressItemBeanList = addressBean.getData();
                    if (addressItemBeanList != null) {
                        for (int i = 0; i < addressItemBeanList.size(); i++) {
                            // Entries of any other default type are skipped.
                            if (addressItemBeanList.get(i).getDefault_type().equals("1")) {
                                goodsBean.setSender_name(addressItemBeanList.get(i).getName());
                                goodsBean.setSender_phone(addressItemBeanList.get(i).getPhone());
                                goodsBean.setSender_province(addressItemBeanList.get(i).getProvince());
                                goodsBean.setSender_province_name(addressItemBeanList.get(i).getProvince_name());

                                goodsBean.setSender_city(addressItemBeanList.get(i).getCity());
                                goodsBean.setSender_city_name(addressItemBeanList.get(i).getCity_name());

                                goodsBean.setSender_region(addressItemBeanList.get(i).getRegion());
                                goodsBean.setSender_region_name(addressItemBeanList.get(i).getRegion_name());
                                goodsBean.setSender_address(addressItemBeanList.get(i).getAddress());
                                goodsBean.setSender_address_floor(addressItemBeanList.get(i).getAddress_detail());
                                goodsBean.setSender_longitude(addressItemBeanList.get(i).getLongitude());
                                goodsBean.setSender_latitude(addressItemBeanList.get(i).getLatitude());
                                tv_fa_hint.setVisibility(View.GONE);

                                tv_name.setText(goodsBean.getSender_name());
                                tv_tel.setText(goodsBean.getSender_phone());
                                tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name()
                                        + goodsBean.getSender_region_name() + goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                            } else if (addressItemBeanList.get(i).getDefault_type().equals("2")) {
                                goodsBean.setReceipt_name(addressItemBeanList.get(i).getName());
                                goodsBean.setReceipt_phone(addressItemBeanList.get(i).getPhone());
                                goodsBean.setReceipt_province(addressItemBeanList.get(i).getProvince());
                                goodsBean.setReceipt_province_name(addressItemBeanList.get(i).getProvince_name());

                                goodsBean.setReceipt_city(addressItemBeanList.get(i).getCity());
                                goodsBean.setReceipt_city_name(addressItemBeanList.get(i).getCity_name());

                                goodsBean.setReceipt_region(addressItemBeanList.get(i).getRegion());
                                goodsBean.setReceipt_region_name(addressItemBeanList.get(i).getRegion_name());
                                goodsBean.setReceipt_address(addressItemBeanList.get(i).getAddress());
                                goodsBean.setReceipt_address_floor(addressItemBeanList.get(i).getAddress_detail());
                                goodsBean.setReceipt_longitude(addressItemBeanList.get(i).getLongitude());
                                goodsBean.setReceipt_latitude(addressItemBeanList.get(i).getLatitude());
                                tv_shou_hint.setVisibility(View.GONE);

                                tv_send_name.setText(goodsBean.getReceipt_name());
                                tv_send_tel.setText(goodsBean.getReceipt_phone());
                                tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name()
                                        + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                            }

                        }
                    }
                    // In initData this runs only after the filtered list has been filled. The
                    // check keeps other callers from quoting without a car type.
                    if (!carTypeBeanListTmp.isEmpty()) {
                        countPrice(carTypeBeanListTmp.get(0).getId());
                    }
                } else {
                    GetToastUtil.getToads(Logi_add_record_activity.this, addressBean.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(Logi_add_record_activity.this);
            }
        });
    }

    /**
     * Fills the goods. A remembered goods entry from SharedPreferences takes priority, and its
     * name must be set for anything to be copied. With no remembered entry, the first goods type
     * whose select_status is 1 is used from the list matching the car type.
     */
    private void initHisData(){
        GoodsBean userGoods = SharedPreferencesUtil.getHisUserGoods(this);
        PublicDataBean publicType = SharedPreferencesUtil.getPublicType(this);

        // If a remembered entry exists but has no goods name, nothing is set and the default-type
        // branch is not tried either.
        if (userGoods!=null){
            if (userGoods.getGoods_name()!=null) {
                goodsBean.setGoods_name(userGoods.getGoods_name());
                goodsBean.setGoods_type_name(userGoods.getGoods_type_name());
                goodsBean.setGoods_type_id(userGoods.getGoods_type_id());
                goodsBean.setGoods_weight(userGoods.getGoods_weight());
                goodsBean.setGoods_unit(userGoods.getGoods_unit());
                goodsBean.setGoods_unit_name(userGoods.getGoods_unit_name());
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }
        }else {
            if (publicType!=null && publicType.getGoods_type_data()!=null && !carTypeBeanListTmp.isEmpty()) {
                List<GoodsTypeBean> goods_type_data = null;
                // The goods list follows the same car type test as the goods picker in click, so
                // the defaults match what that picker offers.
                if (carTypeBeanListTmp.get(0)
                        .getId()
                        .equals(ELECTRIC_CAR_ID)) {
                    goods_type_data = publicType.getGoods_type_small_car();
                }else {
                    goods_type_data = publicType.getGoods_type_data();
                }
                // 取默认选中的货物类型
                GoodsTypeBean goodsTypeBean = null;
                for (int i = 0; i < goods_type_data.size(); i++) {
                    if (goods_type_data.get(i).getSelect_status() == 1) {
                        goodsTypeBean = goods_type_data.get(i);
                        break;
                    }
                }
                // The goods type's name is used both as the goods name and as the type name. Its
                // default number and unit become the weight and unit.
                goodsBean.setGoods_name(goodsTypeBean.getGoods_name());
                goodsBean.setGoods_type_name(goodsTypeBean.getGoods_name());
                goodsBean.setGoods_type_id(goodsTypeBean.getId());
                goodsBean.setGoods_weight(goodsTypeBean.getDefault_number());
                goodsBean.setGoods_unit(goodsTypeBean.getDefault_unit());
                goodsBean.setGoods_unit_name(goodsTypeBean.getUnit_name());
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }

        }
    }
}
