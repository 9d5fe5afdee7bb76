/*
 * Runs the app's recharge payment. The screen shows the amount from the "money" extra, which is in
 * hundredths, divided by 100. Tapping a payment row requests a recharge number from the server for
 * that amount and hands the order to the WeChat Pay, Alipay or UnionPay helper. UnionPay needs a
 * second request to fetch a transaction number before its plugin starts. onActivityResult finishes
 * the screen on request code 40 or on a "success" pay_result, and reports the UnionPay outcome as
 * a toast.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.AliPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay.WechatPayBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeNoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.RechargeDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.AlipayZhiFuBaoUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.pay.WeiXinZhiFuUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.PayBaseBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PayDao;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Response;

/**
 * app充值界面
 */
public class Comm_recharge_activity extends BaseActivity {
    TextView tv_money;
    LinearLayout ll_weixin_pay, ll_yinlian_pay, ll_zhifubao_pay,ll_peisongjuan;

    DecimalFormat df = new DecimalFormat("#0.00");
    boolean iszhifu = false;

    //payonline
    /*******************************************************
     *
     * 1. 如果需要测试，则把serverMode改为01
     *  01：代表线下环境
     *  00：代表线上环境
     *******************************************************/
    String serverMode = "00";

    /**
     * The raw extra in hundredths. It is sent to the server unchanged.
     */
    String money;



/**
 * Example: an extra of "12345" displays as 123.45, while "1000" displays as 10.0 because
 * String.valueOf of a double keeps one decimal.
 */
void init(){
    money=getIntent().getStringExtra("money").toString();
    double moneyD=Double.parseDouble(money)/100;
    tv_money.setText(String.valueOf(moneyD));
}

    /**
     * Maps each payment row's id to a type code. Taps on any other view do nothing.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin_pay://微信
                getPrice(weixin);
                break;
            case R.id.ll_zhifubao_pay://支付宝
                getPrice(zhifubao);
                break;
            case R.id.ll_yinlian_pay://银联
                getPrice(yinlian);
                break;
        }
    }

    /**
     * These codes are compared with equals inside the getPrice callback to choose the payment
     * path.
     */
    String zhifubao = "1";
    String weixin = "2";
    String yinlian = "3";
    /**
     * The error code that counts as success when compared with a server response.
     */
    int successful=0;

    /**
     * 获取充值金额
     */
    public void getPrice(final String type) {
        // The recharge-number request always uses the amount from the intent extra, not the amount
        // returned by the server.
        final Call<RechargeNoBean> call = GetService.getRestClient(RechargeDao.class).get_chongzhi_no(money);
       RestServiceImpl implbyBackService= new RestServiceImpl();
        implbyBackService.post(this, "正在支付信息请稍后...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                RechargeNoBean respon = (RechargeNoBean) response.body();
                // Any other error code is ignored without a message.
                if (respon.getErrorCode() == successful) {
                    // The server's amount is in hundredths. For example, "500" becomes 5.0 and is
                    // passed as "5.0" to the WeChat bean only.
                    double moneyD=Double.parseDouble(respon.getData().getMoney())/100;
                    if(type.equals(weixin)){
                        WechatPayBean wechatPayBean=new WechatPayBean();
                        wechatPayBean.setActivity(Comm_recharge_activity.this);
                        wechatPayBean.setOrderId(respon.getData().getNo());
                        wechatPayBean.setMoney(String.valueOf(moneyD));
                        // The WeChat notify URL is chosen between two hosts by the
                        // GetApiUrl.isZhengShi flag.
                        wechatPayBean.setBackUrl(GetApiUrl.isZhengShi?"https://www.shipper.example/callback/consignweixinpay/recharge_notify"
                                : "https://test.www.shipper.example/callback/consignweixinpay/recharge_notify");
                        wechatPayBean.setGoodsName("充值");
                        new WeiXinZhiFuUtil(wechatPayBean, new PayReq());
                    }else if(type.equals(zhifubao)){
                        AliPayBean aliPayBean=new AliPayBean();
                        aliPayBean.setOrderId(respon.getData().getNo());
                        aliPayBean.setActivity(Comm_recharge_activity.this);
                        // Alipay receives only the order number and this activity, with no amount.
                        AlipayZhiFuBaoUtil.pay(aliPayBean);

                    }else if(type.equals(yinlian)){

                        // UnionPay receives the server's amount still in hundredths, without the
                        // division above.
                        getTN(respon.getData().getNo(), respon.getData().getMoney());
                    }
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // Network failures show the exception message as a toast.
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }
    private void getTN(String no, String money) {
        // Second request: exchanges the recharge number and amount for a UnionPay transaction
        // number (tn).
        Call<PayBaseBean> call = GetService.getRestClient(PayDao.class).get_app_pay_recharge_no(no, money);
        RestServiceImpl implbyBackService= new RestServiceImpl();
        implbyBackService.post(this, "正在获取支付信息请稍后...", call, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PayBaseBean respon = (PayBaseBean) response.body();
                if (respon.getErrorCode() == 0) {//成功
                    String tn = respon.getData().getTn();
                    GetToastUtil.getLog(tn);
                    /*************************************************
                     * 步骤2：通过银联工具类启动支付插件
                     ************************************************/
                    UPPayAssistEx.startPay(Comm_recharge_activity.this, null, null, tn, serverMode);

                } else {
                    // A non-zero error code shows the server's message instead of starting the
                    // plugin.
                    GetToastUtil.getToads(BMapManager.getContext(),respon.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());

            }
        });
    }
    /*****************************************************************
     * 重写onActivityResult方法
     *****************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int pay=40;
        // Request code 40 finishes the screen but does not return, so the checks below still run
        // on the same data.
        if(requestCode==pay){
            Log.wtf("pay", "支付成功,走的onActivityResult");
            finish();
        }

        /*************************************************
         * 步骤3：处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }

        String msg;
        String str = data.getExtras().getString("pay_result");

        // A blank pay_result means this is not a UnionPay result, so it is handed to super
        // unchanged.
        if(StringUtils.isBlank(str)){
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // On success the screen is finished before the toast, and the toast still appears. An
        // unrecognised result value produces an empty toast.
        if (str.equalsIgnoreCase("success")) {
            finish();
            msg="支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg="支付失败！";

        } else if (str.equalsIgnoreCase("cancel")) {
            msg="用户取消了支付";
        }else{
            msg="";
        }
        GetToastUtil.getToads(getApplicationContext(), msg);
        Log.wtf("pay", "支付成功,走的银联回调");
        // Every non-blank pay_result reaches super after the toast.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
