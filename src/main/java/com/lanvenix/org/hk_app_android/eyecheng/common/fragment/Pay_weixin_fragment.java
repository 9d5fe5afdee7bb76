/*
 * Shows a scan-to-pay screen for one order and, when its button is tapped, fetches WeChat payment
 * details from the server and passes them to WeiXinZhiFuUtil. After the views are bound, init
 * reads orderId from the host activity's intent and fills in the amount, the QR image and the
 * payee text from that activity's getters. Tapping tv_pay runs initPay, which posts get_wechat_pay
 * for the stored orderId through RestServiceImpl while a progress message is shown. An errorCode
 * of zero builds a WechatPayBean and starts the payment; any other code, or a failed request,
 * shows a toast.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.WechatPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.RestService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.WeiXinZhiFuUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat.PayWechatUrlBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fra_comm_pay_weixin)
public class Pay_weixin_fragment extends Fragment {
    @ViewById
    ImageView iv_pay_url;
    @ViewById
    TextView tv_money, tv_shouhuoren, tv_pay;
    //订单id
    private String orderId;

    /**
     * The host activity must be a Comm_ShouHuo_Pay_Activity, or the cast throws
     * ClassCastException; orderId stays null if the intent lacks the extra.
     */
    @AfterViews
    void init() {
        //获取订单id
        orderId = getActivity().getIntent().getStringExtra("orderId");
        Comm_ShouHuo_Pay_Activity collpay = (Comm_ShouHuo_Pay_Activity) getActivity();
        tv_money.setText(collpay.getCollpay_value());
        Glide.with(getActivity()).load(collpay.getBarcode_url()).into(iv_pay_url);
        // With a null nickname the layout's own text is kept.
        if (collpay.getNickname() != null) {
            tv_shouhuoren.setText("扫码向" + collpay.getNickname() + "转账");
        }
    }

    /**
     * 点击事件
     */
    @Click(R.id.tv_pay)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                initPay();
                break;
        }
    }

    /**
     * 微信支付
     */
    private void initPay() {
        // Each tap builds a new call and service, so repeated taps send repeated requests.
        PayDao dao = GetService.getRestClient(PayDao.class);
        Call<PayWechatUrlBean> call = dao.get_wechat_pay(orderId);
        RestService restService = new RestServiceImpl();
        restService.post(getActivity(), "正在获取支付信息请稍后...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {//返回成功
                PayWechatUrlBean bean = (PayWechatUrlBean) response.body();
                // Only an errorCode of 0 goes on to payment; any other value shows the server's
                // message instead.
                if (bean.getErrorCode() == 0) {
                    WechatPayBean wechatPayBean = new WechatPayBean();
                    wechatPayBean.setActivity(getActivity());
                    // The order id is prefixed, so orderId 42 is sent as collpay42.
                    wechatPayBean.setOrderId("collpay" + orderId);
                    // GetApiUrl.isZhengShi chooses which callback host is set as the notify URL.
                    wechatPayBean.setBackUrl(GetApiUrl.isZhengShi ?
                            "https://www.payhost.example/callback/consignweixinpay/collpay_notify" :
                            "https://test.www.payhost.example/callback/consignweixinpay/collpay_notify");

                    //金额除以100
                    double str_yuyue_money = Double.parseDouble(bean.getData().getCollpay_info().getCollpay_value()) / 100.0;
                    // The amount arrives as a string in hundredths: 1250 parses to 1250.0, divides
                    // to 12.5 and is sent as 12.5, while 1200 becomes 12.0; a non-numeric value
                    // makes parseDouble throw NumberFormatException.
                    wechatPayBean.setMoney("" + str_yuyue_money);
                    /**
                     * 微信支付
                     */
                    new WeiXinZhiFuUtil(wechatPayBean);

                } else {
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {//返回失败
                // Network or conversion failures show the exception's message as a toast.
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }
}
