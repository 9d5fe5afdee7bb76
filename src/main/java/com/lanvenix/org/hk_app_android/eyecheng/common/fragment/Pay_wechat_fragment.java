/*
 * Shows the amount to collect and a payment code image to scan. Tapping the pay button starts a
 * WeChat in-app payment for the current order. init reads the order id from the host activity's
 * intent and casts the host to Comm_ShouHuo_Pay_Activity for the amount, the code image URL and
 * the payee nickname, so the fragment works only inside that activity. initPay requests payment
 * parameters for the order, copies them into a PayReq and hands that to WeiXinZhiFuUtil together
 * with the order details. Server errors and network failures are shown as toasts.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.WechatPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.WeiXinZhiFuUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fra_comm_pay_weixin)
public class Pay_wechat_fragment extends Fragment {
    @ViewById
    ImageView iv_pay_url;
    @ViewById
    TextView tv_money, tv_pay, tv_shouhuoren;
    private String orderId;
    /**
     * The host activity is kept from init so that initPay can read the amount again when the user
     * pays.
     */
    Comm_ShouHuo_Pay_Activity collpay;

    @AfterViews
    void init() {
        orderId = getActivity().getIntent().getStringExtra("orderId");
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        collpay = (Comm_ShouHuo_Pay_Activity) getActivity();
        tv_money.setText(collpay.getCollpay_value());
        Glide.with(getActivity()).load(collpay.getBarcode_url()).into(iv_pay_url);
        // The caption is set only when the host has a nickname; otherwise the layout's own text
        // stays.
        if (collpay.getNickname() != null) {
            tv_shouhuoren.setText("扫码向" + collpay.getNickname() + "转账");
        }
    }

    @Click(R.id.tv_pay)
    void click(View v) {
        int i = v.getId();
        if (i == R.id.tv_pay) {
            initPay();

        }
    }

    private void initPay() {
        WechatPayBean wechatPayBean = new WechatPayBean();
        wechatPayBean.setActivity(getActivity());
        wechatPayBean.setOrderId(orderId);
        wechatPayBean.setMoney(collpay.getCollpay_value());
        // The request is created before the call and filled inside the callback. The anonymous
        // class can capture it because the variable is effectively final.
        PayReq req = new PayReq();

        Call<JsonObject> call = GetService.getRestClient(PayDao.class).get_wechat_collect(orderId);
        CallBackService callBackService = new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                JsonObject baseBean = (JsonObject) response.body();
                // ErrorCode 0 means success. Any other value shows the server's message field
                // instead.
                if (baseBean.get("ErrorCode").getAsInt() == 0) {
                    JsonObject jsonObject = baseBean.get("data").getAsJsonObject();
                    // Each signing field is copied from the data object by its key into the
                    // matching PayReq field.
                    req.appId = jsonObject.get("appid").getAsString();
                    req.partnerId = jsonObject.get("partnerid").getAsString();
                    req.prepayId = jsonObject.get("prepayid").getAsString();
                    req.packageValue = jsonObject.get("package").getAsString();
                    req.nonceStr = jsonObject.get("noncestr").getAsString();
                    req.timeStamp = jsonObject.get("timestamp").getAsString();
                    req.sign = jsonObject.get("sign").getAsString();
                    // The instance is not kept. The constructor receives both the order details
                    // and the filled request.
                    new WeiXinZhiFuUtil(wechatPayBean, req);
                } else {
                    GetToastUtil.getToads(getActivity(), baseBean.get("message").getAsString());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getActivity(), t.getMessage());
            }
        };

        // Unlike the other payment fragments, this passes an empty progress message and the pay
        // button to the shared post helper.
        new RestServiceImpl().
                post(getActivity(), "", call, tv_pay, callBackService);
    }
}
