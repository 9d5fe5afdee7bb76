/*
 * Shows the amount due. Tapping the pay row fetches a transaction number for the order and starts
 * a UnionPay payment with it. init takes the order id from the host activity's intent and the
 * amount from Comm_ShouHuo_Pay_Activity, so the fragment must be hosted there. getTN posts the
 * request through RestServiceImpl with a loading message. A zero ErrorCode launches the payment;
 * any other code, or a network failure, shows a toast.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.unionpay.UPPayAssistEx;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.PayBaseBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fra_comm_pay_yinlian)
public class Pay_yinlian_fragment extends Fragment {
    // UnionPay server mode passed to startPay
    String serverMode = "00";

    @ViewById
    TextView tv_money;

    @ViewById
    RelativeLayout rl_pay;
    private String orderId;

    @AfterViews
    void init() {
        orderId = getActivity().getIntent().getStringExtra("orderId");
        // The cast throws ClassCastException if the host is any other activity. The host is not
        // kept, because getTN needs only orderId.
        Comm_ShouHuo_Pay_Activity collpay = (Comm_ShouHuo_Pay_Activity) getActivity();
        tv_money.setText(collpay.getCollpay_value());
    }

    @Click(R.id.rl_pay)
    void click(View v) {
        int i = v.getId();
        if (i == R.id.rl_pay) {
            getTN(orderId);
        }
    }

    private void getTN(String orderId) {
        Call<PayBaseBean> call = GetService.getRestClient(PayDao.class).get_app_pay_huokuan_no(orderId);
        CallBackService callBackService = new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PayBaseBean base = (PayBaseBean) response.body();
                // Zero means success, and the transaction number is then read from the nested data
                // object.
                if (base.getErrorCode() == 0) {
                    // The transaction number is the only value taken from the response, and it is
                    // logged before use.
                    String tn = base.getData().getTn();
                    GetToastUtil.getLog(tn);
                    UPPayAssistEx.startPay(getActivity(), null, null, tn, serverMode);

                } else {
                    // The server's own message is shown when the code is not zero.
                    GetToastUtil.getToads(getContext(), base.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        };

        new RestServiceImpl().post(getActivity(), "正在获取支付信息请稍后...", call, callBackService);

    }

}
