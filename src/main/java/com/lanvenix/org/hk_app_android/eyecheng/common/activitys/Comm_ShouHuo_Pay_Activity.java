/*
 * Takes payment for an order through three payment tabs, then either closes or confirms receipt of
 * the goods. init reads the type and orderId extras, requests the order's collection info, and
 * registers broadcastReceiver; only when that request succeeds are the price, barcode URL and
 * nickname stored and the tabs built. A completed payment can be reported three ways: an activity
 * result with request code 40, a pay_result extra, or a broadcast of type wxpay or receiptPush.
 * Each leads to the same choice: with TYPE_FINISH the screen returns RESULT_OK, otherwise
 * receiptGoods confirms receipt at the current location before returning RESULT_OK.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.ViewPagerAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PagerItem;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.fragment.Pay_wechat_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.common.fragment.Pay_yinlian_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.common.fragment.Pay_zhifubao_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.SlidingTabLayout;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat.CollpayInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat.PayWechatUrlBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*
用于3种支付方式支付
*/
@EActivity(R.layout.act_comm_shouhuo_pay_yinlian)
public class Comm_ShouHuo_Pay_Activity extends BaseFragment {

    public static final String TAG = "Comm_ShouHuo_Pay_Activity";

    private List<PagerItem> mTab = new ArrayList<PagerItem>();

    private static final int TYPE_FINISH = 1;//直接finish
    private static final int TYPE_RECEIPT_GOODS = 2;//收货.完成
    /**
     * Decides what a completed payment does. TYPE_FINISH only returns RESULT_OK, while
     * TYPE_RECEIPT_GOODS or any other value calls receiptGoods first.
     */
    private int type = TYPE_FINISH;
    private String orderId;
    /**
     * Holds the amount as text after getCollpayInfo divides the server price by 100; barcode_url
     * and nickname stay null until that request succeeds.
     */
    private String collpay_value = "";
    private String barcode_url;
    private String nickname;
    @ViewById
    ViewPager id_view_pager;
    @ViewById
    SlidingTabLayout st_tab;

    /**
     * Starts this screen for a result through the generated Comm_ShouHuo_Pay_Activity_ intent
     * builder, passing orderId and type. When payment handling finishes, the caller's
     * onActivityResult receives RESULT_OK under requestCode.
     */
    public static void navToActivity(Activity activity, String orderId, int requestCode, int type) {
        Comm_ShouHuo_Pay_Activity_.intent(activity)
                .extra("orderId", orderId)
                .extra("type", type)
                .startForResult(requestCode);
    }

    /**
     * Runs after view injection. type keeps TYPE_FINISH when the extra is missing, and the
     * receiver registered here under TAG is unregistered in onDestroy.
     */
    @AfterViews
    void init() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", TYPE_FINISH);
        }
        orderId = getIntent().getStringExtra("orderId");
        getCollpayInfo();

        registerBroadcast(this, broadcastReceiver, TAG);
    }

    /**
     * These accessors expose the payment mode and fetched data; all values except type are
     * meaningful only after getCollpayInfo succeeds.
     */
    public int getType() {
        return type;
    }

    public String getCollpay_value() {
        return collpay_value;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 40 counts as a completed payment whatever resultCode is.
        if (requestCode == 40) {
            Log.wtf("pay", "支付成功,走的onActivityResult");
            if (type == TYPE_FINISH) {
                setResult(RESULT_OK);
                finish();
            } else {
                receiptGoods(orderId);
            }
        }

        //银联支付回调
        if (data == null || data.getExtras() == null) {
            return;
        }

        String msg = "";
        String str = data.getExtras().getString("pay_result");
        // A blank or missing pay_result also returns without a toast.
        if (StringUtils.isBlank(str)) {
            return;
        }
        /**
         * success：代表支付成功
         * fail：代表支付失败
         * cancel : 代表用户取消
         */
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            if (type == TYPE_FINISH) {
                setResult(RESULT_OK);
                finish();
            } else {
                receiptGoods(orderId);
            }

        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }

        GetToastUtil.getToads(getApplicationContext(), msg);
        Log.wtf("pay", "支付成功,走的银联回调");
    }

    /**
     * Builds the three tabs in a fixed order and binds them to the pager and tab strip. It is
     * called only from a successful getCollpayInfo, so the pager has no adapter before then, and
     * each further call would add three more tabs.
     */
    private void initView() {
        mTab.add(new PagerItem("微信", new Pay_wechat_fragment_()));
        mTab.add(new PagerItem("支付宝", new Pay_zhifubao_fragment_()));
        mTab.add(new PagerItem("银联", new Pay_yinlian_fragment_()));

        id_view_pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mTab));
        st_tab.setViewPager(id_view_pager);
    }

    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    /* 获取订单支付信息 */
    private void getCollpayInfo() {
        // Fetches collection info, passing a progress message to post. A non-zero errorCode toasts
        // the server message and a failed call shows the generic error toast; in both cases no
        // tabs are built.
        Call<PayWechatUrlBean> call = GetService.getRestClient(PayDao.class).get_wechat_barcode(orderId);
        new RestServiceImpl().post(this, "正在获取支付信息请稍后...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PayWechatUrlBean collpayJsonString = (PayWechatUrlBean) response.body();
                if (collpayJsonString.getErrorCode() == 0) {
                    CollpayInfoBean collpayInfo = collpayJsonString.getData().getCollection();
                    try {
                        // The price string is parsed and divided by 100 as a double, so "1250"
                        // becomes "12.5" and "1200" becomes "12.0". A price that does not parse
                        // skips initView entirely.
                        double price = Double.parseDouble(collpayInfo.getCollection_price());
                        collpay_value = price / 100 + "";
                        barcode_url = collpayJsonString.getData().getBarcode_url();
                        nickname = collpayJsonString.getData().getNickname();
                        initView();
                    } catch (Exception e) {
                    }
                } else {
                    GetToastUtil.getToads(Comm_ShouHuo_Pay_Activity.this.getApplicationContext(), collpayJsonString.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(Comm_ShouHuo_Pay_Activity.this.getApplicationContext());
            }
        });
    }

    //收货
    public void receiptGoods(String orderId) {
        // The location is obtained first, and confirm_receipt_order is sent from its callback with
        // that latitude and longitude, so nothing is sent until a position arrives.
        GetLocation.invokeByLocation(Comm_ShouHuo_Pay_Activity.this, (PositionBean location) -> {
            Call<BeanBase> call = GetService.getRestClient(OrderDao.class).confirm_receipt_order(orderId, location.getLatitude(), location.getLongitude());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase beanBase = (BeanBase) response.body();
                    // Success, server error and network failure all end with RESULT_OK and finish,
                    // differing only in the toast; the toast uses the application context, so it
                    // still shows after finish.
                    if (beanBase.getErrorCode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                        GetToastUtil.getToads(getApplicationContext(), "收货成功");
                    } else {
                        GetToastUtil.getToads(getApplicationContext(), beanBase.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });

    }

    // 接收广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // param stays empty when the broadcast has no type extra, so it matches neither branch
            // and the broadcast is ignored.
            String param = "";
            if (intent.hasExtra("type")) {
                param = intent.getStringExtra("type");
            }

            Log.wtf(TAG, "收到广播");
            Log.wtf(TAG, "广播类型 " + param);
//            收到微信支付通知，然后调用上门收货接口
            if (param.equals("wxpay")) {
                // A missing errCode defaults to 0 and is treated as success; any non-zero code
                // only writes a log entry.
                int errCode = intent.getIntExtra("errCode", 0);
                if (errCode == 0) {
                    Log.wtf("pay", "支付成功");
                    if (type == TYPE_FINISH) {
                        finishActivity();
                    } else {
                        receiptGoods(orderId);
                    }

                } else {
                    Log.wtf("pay", "未支付成功");
                }
            } else if (param.equals("receiptPush")) {
                // A receiptPush broadcast follows the success path without checking any code.
                if (type == TYPE_FINISH) {
                    finishActivity();
                } else {
                    receiptGoods(orderId);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init so it no longer fires after this screen is
        // gone.
        unregisterBroadcast(this, broadcastReceiver);
    }
}
