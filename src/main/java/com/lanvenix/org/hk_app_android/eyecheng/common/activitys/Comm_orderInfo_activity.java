/*
 * Shows the full detail of one order to whichever role the signed-in user has selected, and lets
 * that user take the next step on it. init reads the list item passed under the "order" extra and
 * calls initView. initView fetches the detail by the item's format_id, fills the views, builds
 * newOrderItemBean from the response, and ends with init_order_operate, which decides whether the
 * operate button is shown and what it says. Pressing that button runs order_operate, which
 * branches on the status to open another screen, ask for a price or confirm pickup or receipt.
 * Each confirm call needs location permission, posts the current location and calls initView on
 * success, as onRestart also does.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageParsBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl.InputPriceDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_evaluation_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_screentoneList_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_evaluation_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_select_dispatch_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 货主 物流 司机订单详情
 */
@EActivity(R.layout.act_base)
public class Comm_orderInfo_activity extends BaseActivity {
    /**
     * Log tag used only by the two Log.e calls in the pickup branch of order_operate.
     */
    private static final String TAG = "Comm_orderInfo_activity";
    /**
     * Request code for the outlet list opened from btn_screentone_receipt; onActivityResult
     * matches it to pass RESULT_OK on to this screen's caller.
     */
    private static final int REQUEST_CODE_SELECT_SCREENTONE = 10;
    // 仅在 activity 里定义获取控件
    @ViewById
    Button btn_operate;
    /**
     * tv_expenses and tv_price show either the actual or the expected freight, chosen in initView
     * by how many status log entries the response holds.
     */
    @ViewById
    TextView tv_status_name,// 状态名字
            tv_time,//派车时间
            tv_expenses, tv_price, // 代表两个 一个是期望运费 ,一个是 实际运费
            tv_time_label,
            tv_pay_way, // 定价 询价
            tv_send_name, // 发件人
            tv_get_name, // 收货人
            tv_send_phone, // 发件人电话
            tv_get_phone, // 收货人电话
            tv_send_address, // 发件人详细地址
            tv_get_address, // 收货人详细地址
            tv_banyun, // 装卸货
            tv_huokuan_money, // 回单转账货款金额
            tv_huokuan_shoukuan, // 回单转账收款
            tv_huidan, // 接收图片的按钮
            tv_wangdian;
    /**
     * ll_service is made visible in initView when loading or unloading, collection, receipt or an
     * outlet applies. ll_screentone_hint is shown only when none of them applies and the role and
     * status checks also pass.
     */
    @ViewById
    LinearLayout ll_status,// 状态
            ll_shoukuan, // 回单指定收款
            ll_get_address, // 收货址
            ll_huidan, // 回单指定
            ll_daishou, //代收货款区域
            ll_wangdian, // 网点
            ll_service, // 服务区域
            ll_screentone_hint, // 网点提示
            ll_operate; // 操作按钮区域

    /**
     * iv_question gets its time dialog in init; the two phone icons get their call dialogs bound
     * in initView on every load.
     */
    @ViewById
    ImageView iv_huidan, // 接收 回单图片的
            iv_get_phone, // 打电话的图片按钮
            iv_send_phone, // 打电话的图片按钮
            iv_question, // 问号
            iv_carType; // 车辆类型的图片显示


    // 处理数据
    String orderId;//订单ID
    String imageUrl = null;
    /**
     * Receipt image URLs for the viewer; null until initView finds the order needs a receipt, and
     * while null the tv_huidan click shows a toast instead of opening the viewer.
     */
    ShowImageParsBean showImageParsBean = null;
    /**
     * Set true in initView when is_screentone is present, not blank and not "0"; nothing in this
     * class sets it back to false, so it keeps its value across reloads.
     */
    boolean hasScreenTone = false; // 是否有刷单网点
    /**
     * Rebuilt from the server response near the end of each successful initView and handed to
     * order_operate when the button is pressed; null until the first response has been parsed.
     */
    OrderItemBean newOrderItemBean; //底层公用 order_operate
    /**
     * List item passed in by the caller; its format_id drives every fetch, and the carry, unload,
     * collection, receipt, finish and share flags are read from it rather than from the response.
     */
    OrderItemBean orderItem;//上层列表传过来的数据
    //查看网点
    private String receipt_region;
    /**
     * With receipt_region, these coordinates are filled only when initView shows the outlet hint,
     * and are passed to the outlet list when btn_screentone_receipt is pressed.
     */
    private String receipt_latitude;
    private String receipt_longitude;
    /**
     * Selected menu id read once in init; order_operate uses it to pick the receipt and evaluation
     * calls, while other places re-read the id from MyApplication.userBean.
     */
    private String role;
    /**
     * Set at the outlet click: "logistics" for role 300 and "drive" for any other role.
     */
    private String type;

    /**
     * Runs once the views are bound. The "order" extra is a precondition, since orderItem is
     * dereferenced right after the check. Both service sections start hidden, and only initView
     * shows them again.
     */
    @AfterViews
    void init() {
        //获取
        if (getIntent().getSerializableExtra("order") != null) {
            orderItem = (OrderItemBean) getIntent().getSerializableExtra("order");
        }
        //问号显示时效
        GetDialogUtil.showTime(this, iv_question);
        // 判断用户的角色
        role = MyApplication.userBean.getSelectMenuId();
        ll_screentone_hint.setVisibility(View.GONE);
        ll_service.setVisibility(View.GONE);
        //按运输类型设置时间标签
        if (orderItem.getTraffic_type() != null && orderItem.getTraffic_type().equals("4")) {
            tv_time_label.setText("截止时间");
        }
        if (orderItem.getTraffic_type() != null && orderItem.getTraffic_type().equals("0")) {
            tv_time_label.setText("取货时间");
        }
        if (orderItem.getTraffic_type() != null && orderItem.getTraffic_type().equals("7")) {
            tv_time_label.setText("取货时间");
        }

        // initView only starts an asynchronous request, so the detail views keep their layout
        // defaults until the response arrives.
        initView();
    }

    /**
     * One handler for four views; btn_screentone_receipt is handled here by its id alone, with no
     * field bound to it.
     */
    @Click({R.id.ll_status, R.id.tv_huidan, R.id.btn_operate, R.id.btn_screentone_receipt})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_status: //  交易动态
                // Uses the list item's format_id rather than orderId, so the log screen can open
                // before the detail has loaded.
                Comm_OrderLogTabActivity_.intent(this).extra("orderId", orderItem.getFormat_id()).start();
                break;
            case R.id.tv_huidan: // 回单 页面 跳转
                if (showImageParsBean != null) {
                    CommonPictureShowActivity_.intent(this) // 查看大图
                            .stringArrayListExtra("images", showImageParsBean.getImages())
                            .start();
                } else {
                    GetToastUtil.getToads(getApplicationContext(), "照片有误");
                }
                break;
            case R.id.btn_operate: //状态 操作按钮点击
                // Passes the bean built by the last initView response; order_operate reads its
                // status directly.
                order_operate(newOrderItemBean);
                break;
            case R.id.btn_screentone_receipt: //查看网点
                // A null, empty or "0" region means no outlet nearby. receipt_region is set only
                // when initView showed the outlet hint, so before that it is null and this toast
                // appears.
                if (receipt_region == null || receipt_region.equals("") || receipt_region.equals("0")) {
                    GetToastUtil.getToads(getApplicationContext(), "附近无网点");
                    break;
                }
                // Read again from MyApplication.userBean rather than from the role field; both
                // come from the same selected menu id.
                type = MyApplication.userBean.getSelectMenuId().equals("300") ? "logistics" : "drive";
                Cons_screentoneList_activity_.intent(this)
                        .extra("receipt_region", receipt_region)
                        .extra("receipt_longitude", receipt_longitude)
                        .extra("receipt_latitude", receipt_latitude)
                        .extra("type", type)
                        .extra("order_id", orderId)
                        .startForResult(REQUEST_CODE_SELECT_SCREENTONE); // 选择网点后在 onActivityResult 中回传结果
                break;

        }
    }

    /**
     * 状态方面按钮的显示
     */
    private void init_order_operate(OrderItemBean orderItemBean) {
        // Asks OrderStatusUtil for the button state that fits the user's role; 100, 300, 700 and
        // 600 pass the bean directly, and 500 goes through a driver bean. For any other role ds1
        // stays the bean created here.
        String member_role = MyApplication.userBean.getSelectMenuId();// 确认角色

        OrderStatusUtil orderStatusUtil = new OrderStatusUtil();
        OrderStatusBean ds1 = new OrderStatusBean();
        if (member_role.equals("100")) {
            ds1 = orderStatusUtil.getConsignor(orderItemBean);
        } else if (member_role.equals("300")) {
            ds1 = orderStatusUtil.getLogistics(orderItemBean);
        } else if (member_role.equals("700")) {
            ds1 = orderStatusUtil.getGrabOrderMember(orderItemBean);
        } else if (member_role.equals("600")) {
            ds1 = orderStatusUtil.getDispatcher(orderItemBean);// 调度员
        } else if (member_role.equals("500")) {
            // The driver rule takes a DrivOrderDataBean, so only the status, parent id, merge flag
            // and outlet id are copied over; getDriver sees no other field.
            DrivOrderDataBean drivOrderDataBean = new DrivOrderDataBean();
            drivOrderDataBean.setStatus_v(orderItemBean.getStatus());

            drivOrderDataBean.setParent_id(orderItemBean.getParent_id());
            drivOrderDataBean.setIs_merge(orderItemBean.getIs_merge());
            drivOrderDataBean.setScreentone_id(orderItemBean.getScreentone_id());
            ds1 = orderStatusUtil.getDriver(drivOrderDataBean);// 司机
        }

        // A null status code means this role has no action at this stage, so the whole operate
        // area is hidden. order_operate later works from the status alone, not from this code.
        if (ds1.getStatusCode() != null) {
            ll_operate.setVisibility(View.VISIBLE);
            btn_operate.setText(ds1.getStatusName());
        } else {
            ll_operate.setVisibility(View.GONE);
        }
    }

    /**
     * 具体参数的获取
     */
    void initView() {
        // Fetches the detail by the list item's format_id. errorCode 0 means success; any other
        // code toasts the server message and leaves the views as they were. All parsing sits in
        // one try, so a missing key or wrong type stops the filling at that point, keeps whatever
        // was already set and shows a generic error.
        Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class)
                .get_order_info(orderItem.getFormat_id());
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderInfoBean orderBean = (OrderInfoBean) response.body();
                if (orderBean.getErrorCode() == 0) { // 根据 传输的ID 进行获取详情内容
                    if (orderBean.getData() != null) {
                        JsonObject data = orderBean.getData();
                        try {
                            //1.abstract 的内容
                            JsonObject abstractObj = data.getAsJsonObject("abstract");
                            // orderId from the response is what the price, pickup, receipt and
                            // outlet calls use later.
                            orderId = abstractObj.get("format_id").getAsString();
                            // 获取状态
                            tv_status_name.setText(abstractObj.get("status_name").getAsString());
                            // Kept for the collection and outlet-hint checks below, which both
                            // compare it with LOGISTICS_PICK_UP.
                            String status = abstractObj.get("status").getAsString();
                            //派车时间
                            tv_time.setText(abstractObj.get("delivery_time").getAsString());

                            JsonArray jsonArray = new JsonArray();
                            // getAsJsonArray throws if statusLogs is not an array, and the empty
                            // catch lets the freight display go on with the empty array. A missing
                            // key gives null, which the check below also handles.
                            try {
                                jsonArray = data.getAsJsonArray("statusLogs"); // 解析出日志
                            } catch (Exception e) {
                            }
                            // 日志多于一条显示运输费用，否则显示期望运费
                            if (jsonArray != null && jsonArray.size() > 1) {
                                tv_expenses.setText("运输费用:");
                                tv_price.setText(abstractObj.get("amount_real").getAsString() + "元");
                            } else {
                                tv_expenses.setText("期望运费:");
                                tv_price.setText(abstractObj.get("expect_price").getAsString() + "元");
                            }

                            // 设置定价 询价 数据 现在默认
                            String pay_way = "1";
                            // JSON null is tested first because getAsString throws on it. Null,
                            // empty or "1" map to "1", and any other value maps to "0". The result
                            // picks the label here and, through newOrderItemBean, how
                            // order_operate changes the price.
                            if (abstractObj.get("pay_way").isJsonNull() || abstractObj.get("pay_way").getAsString().equals("") || abstractObj.get("pay_way").getAsString().equals("1")) {
                                pay_way = "1";
                            } else {
                                pay_way = "0";
                            }
                            tv_pay_way.setText(pay_way.equals("1") ? getString(R.string.pay_model_bargaining) : getString(R.string.pay_model_valuation));
                            // get order vehicle icon
                            String vehicle_type_image = abstractObj.get("vehicle_type_image").getAsString();
                            // Glide loads the icon asynchronously into iv_carType, tied to this
                            // activity's lifecycle.
                            Glide.with(Comm_orderInfo_activity.this).load(vehicle_type_image).into(iv_carType);

                            // 2。获取发货人和收货人的详细信息
                            JsonObject addressObj = data.getAsJsonObject("address");
                            tv_send_name.setText(addressObj.get("sender_name").getAsString());
                            // The text view shows the number masked by StringUtils.hideTel, while
                            // the call dialog below gets the full number.
                            tv_send_phone.setText(StringUtils.hideTel(addressObj.get("sender_phone").getAsString()));
                            // 发件人详细地址
                            String startRegion = "";
                            if (!StringUtils.isBlank(addressObj.get("sender_province_name").getAsString())) {
                                startRegion += addressObj.get("sender_province_name").getAsString();
                            }
                            if (!StringUtils.isBlank(addressObj.get("sender_city_name").getAsString())) {
                                startRegion += addressObj.get("sender_city_name").getAsString();
                            }
                            if (!StringUtils.isBlank(addressObj.get("sender_region_name").getAsString())) {
                                startRegion += addressObj.get("sender_region_name").getAsString();
                            }

                            startRegion += addressObj.get("sender_address").getAsString();
                            if (!addressObj.get("sender_address_floor").isJsonNull() && !StringUtils.isBlank(addressObj.get("sender_address_floor").getAsString())) {
                                startRegion += addressObj.get("sender_address_floor").getAsString();
                            }
                            tv_send_address.setText(startRegion);
                            // 打电话
                            GetDialogUtil.tel(Comm_orderInfo_activity.this, iv_send_phone,
                                    addressObj.get("sender_name").getAsString(), addressObj.get("sender_phone").getAsString());

                            // is_screentone 不为空且不为0则为刷单网点数据
                            if (!abstractObj.get("is_screentone").isJsonNull()
                                    && !StringUtils.isBlank(abstractObj.get("is_screentone").getAsString())
                                    && !abstractObj.get("is_screentone").getAsString().equals("0")) {
                                hasScreenTone = true;
                            }
                            // Outlet id stored in newOrderItemBean when the order has no outlet.
                            String screentoneid = "0";
                            // 存在刷单且不是货主 则刷单信息取值不同 需要判断 (即司机 或者 物流查看有网点的时候 显示的信息是网点的信息)
                            if (hasScreenTone && !MyApplication.userBean.getSelectMenuId().equals("100")) {
                                tv_get_name.setText(addressObj.get("screentone_name").getAsString());
                                tv_get_phone.setText(StringUtils.hideTel(addressObj.get("screentone_phone").getAsString()));
                                // 加入判断 避免出现 空的显示
                                if (!addressObj.get("screentone_address").isJsonNull() && !StringUtils.isBlank(addressObj.get("screentone_address").getAsString())) {
                                    tv_get_address.setText(addressObj.get("screentone_address").getAsString());
                                }
                                // 收货人电话
                                GetDialogUtil.tel(Comm_orderInfo_activity.this, iv_get_phone,
                                        addressObj.get("screentone_name").getAsString(), addressObj.get("screentone_phone").getAsString());
                            } else {
                                tv_get_name.setText(addressObj.get("receipt_name").getAsString());
                                tv_get_phone.setText(StringUtils.hideTel(addressObj.get("receipt_phone").getAsString()));

                                // Same joining rule as the sender address, applied to the receipt
                                // fields.
                                String receiptRegion = "";
                                if (!StringUtils.isBlank(addressObj.get("receipt_province_name").getAsString())) {
                                    receiptRegion += addressObj.get("receipt_province_name").getAsString();
                                }
                                if (!StringUtils.isBlank(addressObj.get("receipt_city_name").getAsString())) {
                                    receiptRegion += addressObj.get("receipt_city_name").getAsString();
                                }
                                if (!StringUtils.isBlank(addressObj.get("receipt_region_name").getAsString())) {
                                    receiptRegion += addressObj.get("receipt_region_name").getAsString();
                                }
                                receiptRegion += addressObj.get("receipt_address").getAsString();

                                if (!addressObj.get("receipt_address_floor").isJsonNull() && !StringUtils.isBlank(addressObj.get("receipt_address_floor").getAsString())) {
                                    receiptRegion += addressObj.get("receipt_address_floor").getAsString();
                                }
                                tv_get_address.setText(receiptRegion);
                                GetDialogUtil.tel(Comm_orderInfo_activity.this, iv_get_phone,
                                        addressObj.get("receipt_name").getAsString()
                                        , addressObj.get("receipt_phone").getAsString());
                            }
                            // 装卸货显示
                            boolean isSwitchShow = false;// 服务区域是否显示的标志
                            // Both flags come from the list item, and any value other than null or
                            // "0" counts. Example: carry "1" and unload "1" give "装货 卸货", carry
                            // alone gives "装货 " with its trailing space, and unload alone gives
                            // "卸货".
                            String banyunHint = "";
                            if (orderItem.getIs_carry() != null && !orderItem.getIs_carry().equals("0")) {
                                banyunHint = "装货 ";
                            }
                            if (orderItem.getIs_unload() != null && !orderItem.getIs_unload().equals("0")) {
                                banyunHint += "卸货";
                            }
                            if (!banyunHint.equals("")) {
                                tv_banyun.setVisibility(View.VISIBLE);
                                tv_banyun.setText(banyunHint);
                                isSwitchShow = true;
                            }
                            // 代收货款显示不显示 照片显示不显示
                            if (orderItem.getIs_collection() != null && !orderItem.getIs_collection().equals("0")) {
                                // The collection area always shows when collection applies, but
                                // its receive-payment row only for roles 300 and 500 while the
                                // order is at LOGISTICS_PICK_UP.
                                if ((MyApplication.userBean.getSelectMenuId().equals("300")
                                        || MyApplication.userBean.getSelectMenuId().equals("500"))
                                        && status.equals(OrderStatusUtil.LOGISTICS_PICK_UP)) {
                                    ll_shoukuan.setVisibility(View.VISIBLE);
                                } else {
                                    ll_shoukuan.setVisibility(View.GONE);
                                }
                                tv_huokuan_money.setText("代收货款：" + orderItem.getCollection_price() + "元");
                                ll_daishou.setVisibility(View.VISIBLE);
                                // Only "1" marks the money as received; any other value, null
                                // included, attaches the click handler below.
                                if ("1".equals(orderItem.getCollpay_finish())) {
                                    tv_huokuan_shoukuan.setText("已收款");
                                    tv_huokuan_shoukuan.setTextColor(getResources().getColor(R.color.btn_gray));
                                } else {
                                    // 回单转账收款
                                    tv_huokuan_shoukuan.setOnClickListener(view -> {
                                        String member_role = MyApplication.userBean.getSelectMenuId();
                                        if (member_role.equals("300") || member_role.equals("500")) {// 物流 、司机 、回单指定收款
                                            Comm_ShouHuo_Pay_Activity_.intent(Comm_orderInfo_activity.this)
                                                    .extra("orderId", orderItem.getFormat_id())
                                                    .start();
                                        }
                                    });
                                }
                            }
                            // When receipt_image_array is absent, the receipt views are hidden but
                            // an empty list is still stored. Each element is read with
                            // getAsString, so every entry must be a string.
                            if (orderItem.getIs_receipt() != null && !orderItem.getIs_receipt().equals("0")) {
                                ll_huidan.setVisibility(View.VISIBLE);

                                showImageParsBean = new ShowImageParsBean();
                                ArrayList<String> list = new ArrayList<>();
                                JsonArray value = abstractObj.getAsJsonArray("receipt_image_array");
                                if (value != null) {
                                    for (JsonElement jsonElement : value) { // 遍历数组
                                        list.add(jsonElement.getAsString());
                                    }
                                } else {
                                    // 没有回单图片时隐藏
                                    tv_huidan.setVisibility(View.GONE);
                                    iv_huidan.setVisibility(View.GONE);
                                }

                                showImageParsBean.setImages(list);
                                isSwitchShow = true;
                            }
                            // Repeats the collection check so the service area shows even when
                            // collection is the only item; isSwitchShow only ever turns true.
                            if (orderItem.getIs_collection() != null && !orderItem.getIs_collection().equals("0")) {
                                // 代收货款 回单 可以共存
                                isSwitchShow = true;
                            }

                            //刷单网点 必须显示在服务区域中
                            if (hasScreenTone) {
                                ll_wangdian.setVisibility(View.VISIBLE);
                                isSwitchShow = true;
                            }

                            if (isSwitchShow) {
                                // Only made visible here; it was hidden in init, and a reload
                                // never hides it again.
                                ll_service.setVisibility(View.VISIBLE);
                            }

                            //是否显示 有网点暂时这个提示判断
                            if (!isSwitchShow && (MyApplication.userBean.getSelectMenuId().equals("300")
                                    || MyApplication.userBean.getSelectMenuId().equals("500")) && status.equals(OrderStatusUtil.LOGISTICS_PICK_UP)) {
                                // 获取网点
                                ll_screentone_hint.setVisibility(View.VISIBLE);

                                // getJsonStringValue turns a missing or null key into "", which
                                // the click handler treats as no outlet.
                                receipt_region = getJsonStringValue(addressObj, "receipt_region");
                                receipt_latitude = getJsonStringValue(addressObj, "receipt_latitude");
                                receipt_longitude = getJsonStringValue(addressObj, "receipt_longitude");
                            } else {
                                ll_screentone_hint.setVisibility(View.GONE);
                            }
                            //3.操作按钮代码
                            newOrderItemBean = new OrderItemBean();
                            newOrderItemBean.setFormat_id(orderId);
                            newOrderItemBean.setStatus(getJsonStringValue(abstractObj, "status"));
                            newOrderItemBean.setMember_uid(getJsonStringValue(abstractObj, "uid"));
                            newOrderItemBean.setMember_phone(getJsonStringValue(data, "member_phone"));

                            newOrderItemBean.setParent_id(getJsonStringValue(abstractObj, "parent_id"));
                            newOrderItemBean.setIs_merge(getJsonStringValue(abstractObj, "is_merge"));

                            newOrderItemBean.setCmt_from_shipper(getJsonStringValue(abstractObj, "cmt_status_member"));
                            newOrderItemBean.setCmt_from_logistics(getJsonStringValue(abstractObj, "cmt_status_logistics"));
                            newOrderItemBean.setShow_from_shipper(orderItem.getShow_from_shipper());
                            newOrderItemBean.setShow_from_logistics(orderItem.getShow_from_logistics());

                            newOrderItemBean.setPay_way(pay_way);
                            //是刷单 从 screentone_id 获取
                            newOrderItemBean.setScreentone_id(hasScreenTone ? getJsonStringValue(abstractObj, "screentone_id") : screentoneid);// 网点Id
                            newOrderItemBean.setReceipt_finish(orderItem.getReceipt_finish());
                            newOrderItemBean.setCollpay_finish(orderItem.getCollpay_finish());
                            newOrderItemBean.setIs_receipt(getJsonStringValue(abstractObj, "is_receipt"));
                            // The collection flag comes from the response key is_collpay.
                            newOrderItemBean.setIs_collection((getJsonStringValue(abstractObj, "is_collpay")));
                            newOrderItemBean.setGoods_name(getJsonStringValue(abstractObj, "goods_type_name"));
                            newOrderItemBean.setAmount_real(getJsonStringValue(abstractObj, "amount_real"));
                            newOrderItemBean.setExpect_price(getJsonStringValue(abstractObj, "expect_price"));// 期望运费

                            // Called last, so the button reflects the values from this load.
                            init_order_operate(newOrderItemBean);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                            GetToastUtil.getError(getApplicationContext());
                        }
                    }
                } else {
                    // Toasts here use BMapManager.getContext() as their context.
                    GetToastUtil.getToads(BMapManager.getContext(), orderBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /**
     * 状态定位显示
     */
    private void order_operate(OrderItemBean brsItem) {
        // The status is checked first. The share flags count only when the status matches none of
        // PAY, MODIFY_ORDER, DISPATCH, WAIT_TAKE or LOGISTICS_PICK_UP, and a set share flag wins
        // over EVALUATE.
        String status = brsItem.getStatus();
        String show_from_shipper = brsItem.getShow_from_shipper();
        String show_from_logistics = brsItem.getShow_from_logistics();
        // 中间流程 显示
        if (status.equals(OrderStatusUtil.PAY)) { // 未支付
            CommPayActivity_.intent(this).extra("format_id", brsItem.getFormat_id()).start();
        } else if (status.equals(OrderStatusUtil.MODIFY_ORDER)) { // 修改订单金额
            // 对于定价和议价修改的体现接口不同
            if (brsItem.getPay_way() != null && brsItem.getPay_way().equals("0")) {
                updatePrice(orderId, brsItem.getExpect_price());
            } else {
                GetDialogUtil.inputPrice(Comm_orderInfo_activity.this, "请输入运输费用", new InputPriceDao() {
                    @Override
                    public void price(String price) {
                        // 修改运费方法 单独的dialog
                        updatePrice(orderId, price);
                    }
                });
            }
        } else if (status.equals(OrderStatusUtil.DISPATCH)) { // 派单
            Logi_select_dispatch_activity_.intent(this).extra("orderItemBean", brsItem).start();
        } else if (status.equals(OrderStatusUtil.WAIT_TAKE)) { // 取货
            // The pickup request runs only when the user confirms; cancelling sends nothing.
            GetDialogUtil.normalDialog(this, "提示", "e椰城提醒您确认取货", "确定", "取消",
                    new ConfirmButton() {
                        @Override
                        public void confirm() {
                            confirmClaimGoods(orderId);
                        }
                    }, null);
        } else if (status.equals(OrderStatusUtil.LOGISTICS_PICK_UP)) { // 收货
            // get is_collpay 代收 回单
            Log.e(TAG, "is_collpay: " + brsItem.getIs_collection());
            Log.e(TAG, "collpay_finish: " + brsItem.getCollpay_finish());
            // Receipt is checked before collection, so an order with both an unfinished receipt
            // ("1" and "0") and unfinished collection shows only the receipt message. These two
            // dialogs do nothing on confirm, so the status stays as it is.
            if (brsItem.getIs_receipt() != null && brsItem.getIs_receipt().equals("1") &&
                    brsItem.getReceipt_finish() != null && brsItem.getReceipt_finish().equals("0")) {// 需要回单
                GetDialogUtil.normalDialog(this, "提示", "运单需要上传回单才能完成收货", "确定", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                            }
                        }, null);
            } else if (brsItem.getIs_collection() != null && brsItem.getIs_collection().equals("1") &&
                    brsItem.getCollpay_finish() != null && brsItem.getCollpay_finish().equals("0")) {
                // 有代收货款且未收款 需要代收完毕
                GetDialogUtil.normalDialog(this,
                        "提示", "此运单有代收货款服务，需要完成代收货款，才能确认收货哦！",
                        "确定", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                            }
                        }, null);
            } else {
                GetDialogUtil.normalDialog(this,
                        "提示", "e椰城提醒您确认收货",
                        "确定", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                                // Role 300 uses the logistics receipt call and role 100 the
                                // consignor one; any other role closes the dialog without a
                                // request.
                                if (role.equals("300")) {
                                    confirmDelivery(orderId);
                                } else if (role.equals("100")) {
                                    orderShouHuo(orderId);
                                }
                            }
                        }, null);
            }
        } else if ("1".equals(show_from_shipper)) { // 分享
            Comm_shaiDan_activity_.intent(this).extra("orderId", brsItem.getFormat_id()).start();
        } else if ("1".equals(show_from_logistics)) {
            Comm_shaiDan_activity_.intent(this).extra("orderId", brsItem.getFormat_id()).start();
        } else if (status.equals(OrderStatusUtil.EVALUATE)) { // 评价
            if (role.equals("100")) {
                //货主评价
                Cons_evaluation_activity_.intent(this).extra("orderId", brsItem.getFormat_id()).start();
            } else if (role.equals("300")) {
                // 物流评价。
                Logi_evaluation_activity_.intent(this).extra("orderItemBean", brsItem).start();
            }
        }
        // Runs after every branch, including those that only opened a dialog, so the calling
        // screen gets RESULT_OK whenever the button is pressed.
        setResult(RESULT_OK);
    }

    /*
     * 修改运费
     */
    private void updatePrice(String formatId, String price) {
        // Sends the price with the current location, longitude before latitude. Without all three
        // location permissions it only requests them with code 20 and sends nothing on this call.
        // On success it reloads the detail through initView.
        Logi_orderDao logi_orderDao = GetService.getRestClient(Logi_orderDao.class);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            GetLocation.invokeByLocation(this, location ->  {
                Call<BeanBase> call = logi_orderDao.logistics_confirm_price(formatId, price, location.getLongitude(), location.getLatitude());
                RestServiceImpl restService = new RestServiceImpl();
                restService.post(this, "请稍后", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase bean = (BeanBase) response.body();
                        if (bean.getErrorCode() == 0) {
                            GetToastUtil.getToads(Comm_orderInfo_activity.this
                                    , getString(R.string.act_base_successful));
                            initView();
                        } else {
                            GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getError(BMapManager.getContext());
                    }
                });
            });
        } else {// 没有权限进入权限申请界面
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

    // 确认取货
    private void confirmClaimGoods(String formatId) {
        // Same permission and location steps as updatePrice. The second argument is sent as an
        // empty string, and the coordinates go as numbers with latitude first.
        Logi_orderDao mLogi_orderDao = GetService.getRestClient(Logi_orderDao.class);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            GetLocation.invokeByLocation(this, location ->  {
                Call<BeanBase> call = mLogi_orderDao.logistics_pickup_goods(formatId,
                        "", location.getLatitude(), location.getLongitude());
                RestServiceImpl restService = new RestServiceImpl();
                restService.post(this, "请稍后", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase dataBean = (BeanBase) response.body();

                        if (dataBean.getErrorCode() == 0) {
                            GetToastUtil.getSuccess(Comm_orderInfo_activity.this);
                            initView();
                        } else {
                            GetToastUtil.getToads(BMapManager.getContext(), dataBean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getError(BMapManager.getContext());
                    }
                });
            });
        } else {// 没有权限进入权限申请界面
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

    /**
     * 确认收货
     *
     * @param formatId
     */
    private void confirmDelivery(String formatId) {
        // Builds its client inside the location callback and sends the coordinates as strings made
        // by concatenating each with "".
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            GetLocation.invokeByLocation(this, location ->  {
                Logi_orderDao mLogi_orderDao = GetService.getRestClient(Logi_orderDao.class);
                Call<BeanBase> call = mLogi_orderDao.logistics_confirm_receipt(formatId,
                        "", location.getLatitude() + "", location.getLongitude() + "");
                RestServiceImpl restService = new RestServiceImpl();
                restService.post(Comm_orderInfo_activity.this, "请稍后", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase dataBean = (BeanBase) response.body();

                        if (dataBean.getErrorCode() == 0) {
                            GetToastUtil.getSuccess(Comm_orderInfo_activity.this);
                            initView();
                        } else {
                            GetToastUtil.getToads(BMapManager.getContext(), dataBean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getError(BMapManager.getContext());
                    }
                });
            });
        } else {// 没有权限进入权限申请界面
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }


    /*
     * 确认收货
     */
    public void orderShouHuo(String formatId) {
        // The consignor's receipt confirmation through OrderDao. Unlike the other calls, a network
        // failure toasts the Throwable's own message instead of the generic error.
        OrderDao orderDao = GetService.getRestClient(OrderDao.class);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            GetLocation.invokeByLocation(this, location ->  {
                Call<BeanBase> call = orderDao.confirm_receipt_order(formatId, location.getLatitude(), location.getLongitude());
                RestServiceImpl restService = new RestServiceImpl();
                restService.post(this, "请稍后", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase dataBean = (BeanBase) response.body();
                        if (dataBean.getErrorCode() == 0) {
                            GetToastUtil.getToads(Comm_orderInfo_activity.this, Comm_orderInfo_activity.this.getString(R.string.act_base_successful));
                            initView();
                        } else {
                            GetToastUtil.getToads(BMapManager.getContext(), dataBean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
                    }
                });
            });
        } else {// 没有权限进入权限申请界面
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the activity comes back from the stopped state, for example after the
        // payment, dispatch, log or evaluation screens it opened, so the status and button match
        // changes made there.
        super.onRestart();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful outlet choice is passed on as RESULT_OK; other results and request
        // codes leave this screen's result as it was.
        if (requestCode == REQUEST_CODE_SELECT_SCREENTONE) {
            if (resultCode == RESULT_OK) setResult(RESULT_OK);
        }
    }

    // json 解析
    private String getJsonStringValue(JsonObject jsonObj, String key) {
        // Returns "" for a missing key or JSON null, so callers need no null checks. For an object
        // or array value getAsString may throw, which lands in initView's catch.
        String val = "";
        if (jsonObj.has(key) && !jsonObj.get(key).isJsonNull()) {
            val = jsonObj.get(key).getAsString();
        }
        return val;
    }
}
