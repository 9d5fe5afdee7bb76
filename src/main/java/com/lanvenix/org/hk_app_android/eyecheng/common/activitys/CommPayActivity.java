/*
 * Loads one order by the format_id intent extra, shows its prices and any preselected coupon, and
 * lets the user pay through WeChat, Alipay, UnionPay or account balance. Each pay button funnels
 * into getPrice, which picks a channel by a one-character code. WeChat and Alipay first fetch
 * payment data from the server and hand it to SDK helpers, UnionPay fetches a transaction number,
 * and balance posts the amount directly. Results come back through onActivityResult, through a
 * local broadcast on the TAG action carrying errCode, or through the balance call's own response.
 * The shared orderStatus bean carries the order id and the amount to charge between these steps.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.mapapi.BMapManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.AliPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.WechatPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.AlipayZhiFuBaoUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.WeiXinZhiFuUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.PayBaseBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FreightDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Checkout page for one order, paid by WeChat, Alipay, UnionPay or account balance. A coupon picked on
 * another page lowers the amount sent for balance payment.
 */
public class CommPayActivity extends BaseActivity {
    public static final String TAG = "CommPayActivity";
    /**
     * Coupon id passed to the WeChat and Alipay requests. Empty means no coupon, and click then
     * sends "0" instead. It is filled from ticket_info when the order loads, or from the coupon
     * page's result.
     */
    String ticketId = "";
    String ticketPrice = "";
    /**
     * Formats the discounted amount with exactly two decimals, so 84.5 becomes "84.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    boolean iszhifu = false;

    //region 控件
    /**
     * 价格
     */
    TextView jiage;
    /**
     * 实付金额
     */
    TextView zhifujinge;
    /**
     * 商品名称
     */
    TextView name;
    LinearLayout ll_peisongjuan;
    LinearLayout ll_weixin_pay;
    LinearLayout ll_yinlian_pay;
    LinearLayout ll_zhifubao_pay;
    LinearLayout ll_gongpeibi_pay;
    TextView tv_gongpeibi_yue;
    TextView tv_premiumPrice;
    TextView tv_quanPrice;
    //endregion
    String serverMode = "00";// 开发测试环境：01 生产环境：00
    /**
     * Shared between loading and paying: it holds the order id, the name and the amount to charge,
     * and a coupon choice overwrites that amount with the reduced one.
     */
    OrderStatusBean orderStatus;
    /**
     * The expect_price string from the server; coupon discounts are subtracted from this value,
     * not from total_price. getPrice has a parameter of the same name that holds a channel code
     * instead.
     */
    String price;

    /**
     * Channel codes compared in getPrice; click passes one of these as getPrice's first argument.
     */
    String zhifubao = "1";
    String weixin = "2";
    String yinlian = "3";
    String gongpeibi = "4";
    int successful = 0;
    //region 初始化

    void init() {
        // Balance payment is offered unless rechargeable_status is "2"; any exception while
        // reading that value also hides the option.
        try {
            if (SharedPreferencesUtil.getPublicType(this).getRechargeable_status().equals("2")) {
                ll_gongpeibi_pay.setVisibility(View.GONE);
            } else {
                ll_gongpeibi_pay.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            ll_gongpeibi_pay.setVisibility(View.GONE);
        }

        // Created before the request because the asynchronous callback fills it through initView;
        // the receiver registered next is removed in onDestroy.
        orderStatus = new OrderStatusBean();
        getOrderDetail(getIntent().getStringExtra("format_id"));
        register();
    }

    /**
     * The amount to charge starts as total_price, while the price field keeps expect_price for the
     * later coupon subtraction.
     */
    private void initView(OrderItemBean bean) {
        price = bean.getExpect_price();
        jiage.setText(bean.getExpect_price());
        name.setText(bean.getGoods_name());
        zhifujinge.setText(bean.getTotal_price());
        orderStatus.setFormatId(bean.getFormat_id());
        orderStatus.setOrderName(bean.getGoods_name());
        orderStatus.setOrderPrice(bean.getTotal_price());
    }
    //endregion

    //region 网络请求 （获取订单信息，获取支付信息，支付）

    // region 点击事件


    void click(View view) {
        // Each pay branch sends the current ticketId, or "0" when none is set. Only the balance
        // option asks for confirmation first, and the coupon row opens the picker for this order
        // id.
        switch (view.getId()) {
            case R.id.ll_gongpeibi_pay:
                GetDialogUtil.normalDialog(this, "提示", "您是否使用余额进行支付", "确认", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                                if (!ticketId.equals("")){
                                    getPrice(gongpeibi, orderStatus,ticketId);
                                }else {
                                    getPrice(gongpeibi, orderStatus,"0");
                                }
                            }
                        }, new CancelButton() {
                            @Override
                            public void cancel() {
                            }
                        });
                break;
            case R.id.ll_peisongjuan://打开选择优惠券页面
                SelectCouponsActivity.toActiviy(this, orderStatus.getFormatId());
                break;
            case R.id.ll_weixin_pay://微信支付
                iszhifu = true;
                if (!ticketId.equals("")){
                    getPrice(weixin, orderStatus,ticketId);
                }else {
                    getPrice(weixin, orderStatus,"0");
                }
                break;
            case R.id.ll_yinlian_pay://银联支付
                if (!ticketId.equals("")){
                    getPrice(yinlian, orderStatus,ticketId);
                }else {
                    getPrice(yinlian, orderStatus,"0");
                }
                break;
            case R.id.ll_zhifubao_pay://支付宝支付
                iszhifu = true;
                if (!ticketId.equals("")){
                    getPrice(zhifubao, orderStatus,ticketId);
                }else {
                    getPrice(zhifubao, orderStatus,"0");
                }
                break;
        }
    }
    // endregion

    public void getPrice(String price, OrderStatusBean orderStatus,String quanId) {

        // Here price is a channel code from "1" to "4", not an amount; it shadows the price field.
        // A code matching none of the four does nothing.
        if (price.equals(weixin)) {
            // 微信支付按钮
            final WechatPayBean wechatPayBean = new WechatPayBean();
            wechatPayBean.setActivity(this);
            wechatPayBean.setOrderId(orderStatus.getFormatId());
            wechatPayBean.setMoney(orderStatus.getOrderPrice());

            // Left empty until the server replies; it is final so the anonymous callback can fill
            // it.
            final PayReq req = new PayReq();
            Call<JsonObject> call = GetService.getRestClient(PayDao.class).get_wechat_prepay(orderStatus.getFormatId(),quanId);
            new RestServiceImpl().post(this, "", call, ll_weixin_pay, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    JsonObject result = (JsonObject) response.body();
                    // Only ErrorCode 0 builds the request. Each field is copied one to one from
                    // the server's data object, and the PayReq goes to WeiXinZhiFuUtil with the
                    // order id and the amount held at call time. Any other code shows the server's
                    // message.
                    if (result.get("ErrorCode").getAsInt() == 0) {
                        JsonObject data = result.get("data").getAsJsonObject();
                        req.appId = data.get("appid").getAsString();
                        req.partnerId = data.get("partnerid").getAsString();// 商家向财付通申请的商家id
                        req.prepayId = data.get("prepayid").getAsString();// 预支付订单
                        req.packageValue = data.get("package").getAsString();
                        req.nonceStr = data.get("noncestr").getAsString();// 随机串，防重发
                        req.timeStamp = data.get("timestamp").getAsString();// 时间戳，防重发
                        req.sign = data.get("sign").getAsString();// 商家根据文档填写的参数按照算法得到的签名
                        new WeiXinZhiFuUtil(wechatPayBean, req);
                    } else {
                        GetToastUtil.getToads(CommPayActivity.this, result.get("message").getAsString());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(CommPayActivity.this, t.getMessage());
                }
            });


        } else if (price.equals(zhifubao)) {
            // 支付宝支付按钮
            Call<JsonObject> call1 = GetService.getRestClient(PayDao.class).get_alipay_order(orderStatus.getFormatId(),quanId);
            new RestServiceImpl().post(this, "", call1, ll_weixin_pay, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    JsonObject result = (JsonObject) response.body();
                    // As with WeChat, ErrorCode 0 means the server returned a ready payString,
                    // which AlipayZhiFuBaoUtil.pay receives with the order id and this activity.
                    if (result.get("ErrorCode").getAsInt() == 0) {

                        JsonObject data = result.get("data").getAsJsonObject();
                        AliPayBean aliPay = new AliPayBean();
                        aliPay.setOrderId(orderStatus.getFormatId());
                        aliPay.setActivity(CommPayActivity.this);
                        aliPay.setPayString(data.get("payString").getAsString());
                        AlipayZhiFuBaoUtil.pay(aliPay);
                    } else {
                        GetToastUtil.getToads(CommPayActivity.this, result.get("message").getAsString());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(CommPayActivity.this, t.getMessage());
                }
            });

        } else if (price.equals(yinlian)) {
            // UnionPay takes only the order id; the coupon id is not sent on this path.
            getTN(orderStatus.getFormatId());
        } else if (!price.equals(yinlian) && price.equals(gongpeibi)) {
            // The balance amount is sent in hundredths: orderPrice "84.50" parses to 84.5, moves
            // two places to 8450, and goes out as the string "8450.0". It uses orderStatus's
            // current amount, so a coupon chosen earlier is already included; a non-numeric price
            // throws NumberFormatException.
            Double d = Double.parseDouble(orderStatus.getOrderPrice());
            pay_gongpeibi(orderStatus.getFormatId(), String.valueOf(BigDecimal.valueOf(d).movePointRight(2).doubleValue()));
        }

    }

    /**
     * 网络加载银联支付订单
     */
    private void getTN(String orderId) {

        // On ErrorCode 0 the returned transaction number starts the UnionPay plugin with
        // serverMode, and its outcome is read as pay_result in onActivityResult.
        Call<PayBaseBean> call = GetService.getRestClient(PayDao.class).get_app_pay_no(orderId);
        new RestServiceImpl().post(this, "正在获取支付信息请稍后...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PayBaseBean result = (PayBaseBean) response.body();
                if (result.getErrorCode() == 0) {
                    String tn = result.getData().getTn();
                    GetToastUtil.getLog(tn);
                    UPPayAssistEx.startPay(CommPayActivity.this, null, null, tn, serverMode);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), result.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }


        });
    }

    private int page = 0;



    /**
     * 网络加载公配币支付
     */
    private void pay_gongpeibi(String orderId, String total_fee) {

        // Charges the balance directly. The server's response is the final outcome, so success
        // closes the page here rather than through a later callback.
        Call<BeanBase> call = GetService.getRestClient(PayDao.class).set_gongpeibi_pay(orderId, total_fee);
        new RestServiceImpl().post(this, "正在获取支付信息请稍后...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase result = (BeanBase) response.body();
                if (result.getErrorCode() == 0) {
                    GetToastUtil.getToads(getApplicationContext(), "支付成功！");
                    finish();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), result.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }


        });
    }

    /**
     * 支付宝，微信，银联的回调集合
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //优惠券
        if (resultCode == 20){
            // Result code 20 carries the chosen coupon; data must be non-null here because it is
            // read before the null check below.
            ticketId = data.getStringExtra("quanId");
            ticketPrice = data.getStringExtra("quanPrice");
            // The discount is taken off price (expect_price): "100" minus "15.5" gives 84.5, which
            // is shown and stored as "84.50" for the balance path and the WeChat amount. This
            // needs the order detail loaded, since price is parsed here.
            float priceFl = Float.parseFloat(price);
            float quanFl = Float.parseFloat(ticketPrice);
            float zhifuPrice = priceFl-quanFl;
            tv_quanPrice.setText(ticketPrice);
            zhifujinge.setText(String.valueOf(df.format(zhifuPrice)));
            orderStatus.setOrderPrice(df.format(zhifuPrice));
        }

        // Request code 40 closes the page whatever the result code.
        if (requestCode==40){
            Log.wtf("pay","支付成功,走的onActivityResult");
            finish();
        }

        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/

        if (data == null || data.getExtras() == null) {
            // Without extras the method ends here, so super.onActivityResult is skipped on this
            // path.
            return;
        }
        String str = data.getExtras().getString("pay_result");

        // Only a non-blank pay_result is handled. Success also finishes the page, and any value
        // other than success, fail or cancel leaves msg empty.
        if (!StringUtils.isBlank(str)) {
            String msg = "";
            if (str.equalsIgnoreCase("success")) {
                finish();
                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "支付取消";
            }
            GetToastUtil.getToads(getApplicationContext(), msg);
            Log.wtf("pay","支付成功,走的银联回调");
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    //endregion

    /**
     * 获取订单详情的集合
     */
    private void getOrderDetail(String format_id) {
        // ticketId is still empty on first load. The response may preselect a coupon through
        // ticket_info, which then goes with later pay requests.
        Call<JsonObject> call = GetService.getRestClient(FreightDao.class).get_freight_info(format_id, ticketId);
        new RestServiceImpl().post(this, "加载中...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                JsonObject result = (JsonObject) response.body();
                // ErrorCode is compared as a string, so both a numeric 0 and a string "0" pass.
                if (result.get("ErrorCode").getAsString().equals("0")) {
                    JsonObject jsonObject = result.get("data").getAsJsonObject();
                    OrderItemBean bean = new OrderItemBean();
                    bean.setExpect_price(jsonObject.get("expect_price").getAsString());
                    bean.setFormat_id(format_id);
                    bean.setGoods_name(jsonObject.get("goods_name").getAsString());
                    bean.setTotal_price(jsonObject.get("total_price").getAsString());
                    tv_quanPrice.setText(jsonObject.get("discount_price").getAsString());
                    // ticket_info may be JSON null (no coupon), an array whose first entry is used
                    // and whose empty form is ignored, or a single object.
                    if (!jsonObject.get("ticket_info").isJsonNull()){
                        if (jsonObject.get("ticket_info").isJsonArray()){
                            JsonArray ticketArray = jsonObject.get("ticket_info").getAsJsonArray();
                            if (ticketArray.size()>0){
                                JsonObject ticketObject = ticketArray.get(0).getAsJsonObject();
                                ticketId = ticketObject.get("id").getAsString();
                            }
                        }else{
                            JsonObject ticketObject = jsonObject.get("ticket_info").getAsJsonObject();
                            ticketId = ticketObject.get("id").getAsString();
                        }
                    }
                    zhifujinge.setText(jsonObject.get("total_price").getAsString());
                    initView(bean);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), result.get("message").getAsString());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }
    //endregion

    private void finishActivity() {
        // Called from the broadcast receiver to close this page.
        finish();
    }

    //region 广播
    @Override
    protected void onDestroy() {
        // Unregistering stops LocalBroadcastManager from holding the receiver, and through it this
        // activity, after destruction.
        super.onDestroy();
        unregister();
    }

    /**
     * Listens on the TAG action. An intent without errCode reads as 0, counts as success and
     * closes the page; any other code is only logged.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.wtf(TAG, "收到广播");
            int errCode = intent.getIntExtra("errCode", 0);
            if (errCode == 0) {
                Log.wtf("pay", "支付成功");
                finishActivity();
            } else {
                Log.wtf("pay", "未支付成功");
            }
        }
    };

    /**
     * Registered from init and removed in onDestroy, and both use the same receiver instance.
     */
    private void register() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(broadcastReceiver, new IntentFilter(TAG));
    }

    private void unregister() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(broadcastReceiver);
    }
//endregion
}
