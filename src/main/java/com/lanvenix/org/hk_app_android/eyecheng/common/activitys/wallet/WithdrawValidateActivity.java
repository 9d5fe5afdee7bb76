/*
 * Second withdrawal step: requests a verification code for the account's phone as soon as the
 * screen opens, then submits the card number, the amount from the intent and the typed code. Each
 * accepted code request disables the resend button for a 30-second countdown. A successful
 * withdrawal sets `RESULT_OK` and finishes, which `WithdrawActivity` forwards.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode.CodeResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TimeCountDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.GetCodeDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_withdraw_validate)
public class WithdrawValidateActivity extends BaseActivity {
  @ViewById
  Button btn_confirm, btn_send;
  @ViewById
  TextView tv_phone;
  @ViewById
  EditText et_code;

  private String card_num, withdraw_money;
  private TimeCountUtil time;

  @AfterViews
  void init() {
    // The phone number has to be set first, because `sendCode` reads the number back from
    // `tv_phone`.
    tv_phone.setText(MyApplication.userBean.getAccount());
    card_num = getIntent().getStringExtra("card_num");
    withdraw_money = getIntent().getStringExtra("withdraw_money");
    // The first code is sent automatically, without a button press.
    sendCode();
  }

  @Click({R.id.btn_confirm, R.id.btn_send})
  void init(View view) {
    switch (view.getId()) {
      case R.id.btn_send:
        sendCode();
        break;
      case R.id.btn_confirm:
        // Only a blank code is rejected here; whether the code is correct is decided by the
        // server's reply to `do_withdraw`.
        if (!StringUtils.isBlank(et_code.getText().toString())) {
          withdraw();
        } else {
          GetToastUtil.getToads(WithdrawValidateActivity.this, "请输入验证吗");
        }
        break;
    }
  }

  /**
   * 发送验证码
   */
  private void sendCode() {
    String mobile = tv_phone.getText().toString();
    Call<CodeResultBean> call = GetService.getRestClient(GetCodeDao.class).get_auth_code(mobile,
            "withdraw");
    new RestServiceImpl().post(null, "正在发送验证码", call, new CallBackService() {
      @Override
      public <T> void onResponse(Call<T> call, Response<T> response) {
        CodeResultBean codeResultBean = (CodeResultBean) response.body();
        if (codeResultBean.getErrorCode() == 0) {
          // The countdown starts only after the server accepts the request; on an error code or a
          // network failure, the send button stays usable.
          time();
        } else {
          GetToastUtil.getToads(getApplicationContext(), codeResultBean.getMessage());
        }
      }

      @Override
      public <T> void onFailure(Call<T> call, Throwable t) {
        GetToastUtil.getError(getApplicationContext());
      }
    });
  }

  /**
   * 提现
   */
  private void withdraw() {
    String code = et_code.getText().toString();
    Call<BeanBase> call = GetService.getRestClient(WalletDao.class).do_withdraw(card_num,
            withdraw_money, code);
    new RestServiceImpl().post(this, "", call, btn_confirm, new CallBackService() {
      @Override
      public <T> void onResponse(Call<T> call, Response<T> response) {
        BeanBase zoaResult = (BeanBase) response.body();
        if (zoaResult.getErrorCode() == 0) {
          GetToastUtil.getToads(getApplicationContext(), "提现成功");
          // `WithdrawActivity.onActivityResult` sees this `RESULT_OK` and closes the amount screen
          // as well.
          setResult(RESULT_OK);
          finish();
        } else {
          GetToastUtil.getToads(getApplicationContext(), zoaResult.getMessage());
        }
      }

      @Override
      public <T> void onFailure(Call<T> call, Throwable t) {
        GetToastUtil.getError(getApplicationContext());
      }
    });
  }

  /**
   * 上面的验证码显示时间倒计时
   */
  public void time() {
    // Runs 30000 ms with a 1000 ms tick. The label uses whole seconds, so 25400 ms remaining shows
    // 25.
    time = new TimeCountUtil(30000, 1000, new TimeCountDao() {

      @Override
      public void tick(long millisUntilFinished) {
        // Every tick reapplies the disabled look and blocks clicks, so the code cannot be resent
        // during the countdown.
        btn_send.setBackgroundResource(R.drawable.btn_discard);
        btn_send.setClickable(false);
        btn_send.setText((millisUntilFinished / 1000) + "秒后重新获取");
      }

      @Override
      public void finish() {
        // When the countdown ends, the original label, clickability and background are restored.
        btn_send.setText("获取验证码");
        btn_send.setClickable(true);
        btn_send.setBackgroundResource(R.drawable.btn_confirm);
        time.cancel();
      }
    });
    time.start();
  }
}
