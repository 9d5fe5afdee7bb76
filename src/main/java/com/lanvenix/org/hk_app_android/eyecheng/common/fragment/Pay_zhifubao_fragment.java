/*
 * Shows the amount due. Tapping the pay control asks the server for an Alipay order string for the
 * current order and launches Alipay with it. init reads the order id from the host activity's
 * intent and the amount from Comm_ShouHuo_Pay_Activity, so the fragment must be hosted there.
 * initPay packs the order id, the host activity and payString into an AliPayBean for
 * AlipayZhiFuBaoUtil.pay. A non-zero ErrorCode or a network failure is shown as a toast.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.AliPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.AlipayZhiFuBaoUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fra_comm_pay_zhifubao)
public class Pay_zhifubao_fragment extends Fragment {
    @ViewById
    ImageView iv_pay_url;
    @ViewById
    TextView tv_money;
    /**
     * tv_pay is declared as a RelativeLayout, so the view with that id in fra_comm_pay_zhifubao
     * must be of that type or the cast during binding fails.
     */
    @ViewById
    RelativeLayout tv_pay;
    private String orderId;

    @AfterViews
    void init() {
        orderId = getActivity().getIntent().getStringExtra("orderId");
        // The cast requires Comm_ShouHuo_Pay_Activity as the host. The activity is not kept,
        // because initPay needs only orderId.
        Comm_ShouHuo_Pay_Activity collpay = (Comm_ShouHuo_Pay_Activity) getActivity();
        tv_money.setText(collpay.getCollpay_value());
    }

    @Click(R.id.tv_pay)
    void click(View v) {
        int i = v.getId();
        if (i == R.id.tv_pay) {
            initPay();

        }
    }

    private void initPay() {
        Call<JsonObject> call = GetService.getRestClient(PayDao.class).get_alipay_collect(orderId);
        CallBackService callBackService = new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // The body is read as a raw JsonObject rather than a bean, so the ErrorCode, data
                // and message keys are looked up by name.
                JsonObject baseBean = (JsonObject) response.body();
                if (baseBean.get("ErrorCode").getAsInt() == 0) {
                    JsonObject jsonObject = baseBean.get("data").getAsJsonObject();
                    AliPayBean aliPayBean = new AliPayBean();
                    aliPayBean.setOrderId(orderId);
                    aliPayBean.setActivity(getActivity());
                    // payString is the only field taken from data, and it is passed to the pay
                    // utility unchanged.
                    aliPayBean.setPayString(jsonObject.get("payString").getAsString());
                    AlipayZhiFuBaoUtil.pay(aliPayBean);
                } else {
                    GetToastUtil.getToads(getActivity(), baseBean.get("message").getAsString());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        };

        new RestServiceImpl().
                post(getActivity(), "正在获取支付信息请稍后...", call, callBackService);
    }

}
