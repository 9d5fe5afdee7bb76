/*
 * Lets the user pick a withdrawal amount from preset buttons or a typed value, checks it, and
 * hands it on to the code-validation screen. `init` preselects 100 and starts an asynchronous load
 * of the balance and bank card. The callback fills `tv_withdraw_money`, the card views and
 * `card_number`. `checkNumber` later reads the balance back from `tv_withdraw_money`, so the
 * balance check only applies once that response has arrived. When the validation screen returns
 * `RESULT_OK`, this screen also finishes with `RESULT_OK`.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.WithdrawInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.WithdrawInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_withdraw)
public class WithdrawActivity extends BaseActivity {
  @ViewById
  RadioButton rb_100, rb_200, rb_500, rb_800, rb_1000, rb_1500, rb_2000, rb_other;
  @ViewById
  EditText et_num;
  @ViewById
  TextView tv_withdraw_money, tv_bank, tv_card_end;
  @ViewById
  ImageView iv_bank_pic;

  /**
   * Starts as "100" to match `rb_100`, which `init` checks first; `rb_other` leaves this value
   * untouched.
   */
  private String withdraw_money = "100";
  private String card_number;
  /**
   * Identifies the validation screen's result in `onActivityResult`.
   */
  private static final int NEXT_REQUEST_CODE = 1;

  @AfterViews
  void init() {

    // `performClick` runs the `@Click` handler, so `setChecked` and `withdraw_money` start in the
    // same state as after a real tap on 100.
    rb_100.performClick();
    initWithdrawPage();
    // Shows the amount field only while "other" is checked; when `setChecked` unchecks `rb_other`
    // for another choice, the field is hidden again.
    rb_other.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          et_num.setVisibility(View.VISIBLE);
        } else et_num.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Every amount button is routed here, and `setChecked` clears all of them before checking the
   * tapped one, so at most one amount shows as selected.
   */
  @Click({R.id.rb_100, R.id.rb_200, R.id.rb_500, R.id.rb_800, R.id.rb_1000, R.id.rb_1500, R.id.rb_2000, R.id.rb_other, R.id.btn_next})
  void click(View view) {
    switch (view.getId()) {
      case R.id.rb_100:
        setChecked(rb_100);
        withdraw_money = "100";
        break;// 提现金额
      case R.id.rb_200:
        setChecked(rb_200);
        withdraw_money = "200";
        break;
      case R.id.rb_500:
        setChecked(rb_500);
        withdraw_money = "500";
        break;
      case R.id.rb_800:
        setChecked(rb_800);
        withdraw_money = "800";
        break;
      case R.id.rb_1000:
        setChecked(rb_1000);
        withdraw_money = "1000";
        break;
      case R.id.rb_1500:
        setChecked(rb_1500);
        withdraw_money = "1500";
        break;
      case R.id.rb_2000:
        setChecked(rb_2000);
        withdraw_money = "2000";
        break;
      // No amount is stored here, because `btn_next` reads the typed amount from `et_num` when
      // "other" is checked.
      case R.id.rb_other:
        setChecked(rb_other);
        break;
      case R.id.btn_next:
        String withdraw_money_input;
        if (rb_other.isChecked()) {// 判断选择的金额是否为其他金额
          withdraw_money_input = et_num.getText().toString().trim();
        } else {
          withdraw_money_input = withdraw_money;
        }
        if (checkNumber(withdraw_money_input)) {
          next(withdraw_money_input);
        }
        break;
    }
  }

  /**
   * Resets every amount button to unchecked with the normal text color, then checks and recolors
   * only `rb`, so the order of these steps matters.
   */
  private void setChecked(RadioButton rb) {
    rb_100.setChecked(false);
    rb_200.setChecked(false);
    rb_500.setChecked(false);
    rb_800.setChecked(false);
    rb_1000.setChecked(false);
    rb_1500.setChecked(false);
    rb_2000.setChecked(false);
    rb_other.setChecked(false);

    int inv = ContextCompat.getColor(this, R.color.ziti);
    rb_100.setTextColor(inv);
    rb_200.setTextColor(inv);
    rb_500.setTextColor(inv);
    rb_800.setTextColor(inv);
    rb_1000.setTextColor(inv);
    rb_1500.setTextColor(inv);
    rb_2000.setTextColor(inv);
    rb_other.setTextColor(inv);
    rb.setChecked(true);
    rb.setTextColor(ContextCompat.getColor(this, R.color.bt));
  }

  /**
   * 数字判断
   */
  private boolean checkNumber(String number) {
    // A balance of -1 means "unknown" and disables the balance check below.
    int money = 0, balance = -1;
    try {
      // Empty text, decimals such as "150.5" and values outside the int range all fail here and
      // are rejected.
      money = Integer.parseInt(number);
    } catch (NumberFormatException a) {
      a.printStackTrace();
      GetToastUtil.getToads(this, "金额填写错误");
      return false;
    }
    try {
      // The text was formatted with "#.##", and `intValue` truncates it, so a balance of 1234.56
      // allows at most 1234. Before the balance has loaded, parsing fails and `balance` stays -1.
      Double a = Double.parseDouble(tv_withdraw_money.getText().toString());
      balance = a.intValue();
    } catch (NumberFormatException b) {
      b.printStackTrace();
    }

    // Accepted amounts run from 10 to 2000 inclusive.
    if (money < 10) {// 提款不小于10块
      GetToastUtil.getToads(this, "提款金额不小于10块");
      return false;
    }
    if (money > 2000) {// 提款不超过2000块
      GetToastUtil.getToads(this, "一次最多提款2000块");
      return false;
    }

    if (money > balance && balance != -1) {// 提款不超过账户余额
      GetToastUtil.getToads(this, "可提现余额不足");
      return false;
    }
    // Example: 155 gives 155 / 10 = 15, then 15 * 10 = 150, which is written into `et_num`; the
    // method returns false, so the user must press next again. Preset amounts are multiples of ten
    // and never reach this branch.
    if (money % 10 > 0) {// 提现整十
      GetToastUtil.getToads(this, "整十提现");
      int zt;
      zt = money / 10;
      zt = zt * 10;
      et_num.setText(String.valueOf(zt));
      return false;
    } else {
      return true;
    }
  }

  /**
   * 下一步
   */
  private void next(String number) {
    // The extra keys "card_num" and "withdraw_money" must match the ones
    // `WithdrawValidateActivity.init` reads.
    Intent intent = new Intent(this, WithdrawValidateActivity_.class);
    intent.putExtra("card_num", card_number);
    intent.putExtra("withdraw_money", number);
    startActivityForResult(intent, NEXT_REQUEST_CODE);
  }

  /**
   * 初始化账号信息
   */
  private void initWithdrawPage() {
    // The request runs asynchronously, so the views and `card_number` stay empty until
    // `onResponse` runs.
    Call<WithdrawInfoResultBean> call = GetService.getRestClient(WalletDao.class)
            .get_withdraw_info();
    new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
      @Override
      public <T> void onResponse(Call<T> call, Response<T> response) {
        WithdrawInfoResultBean withdrawInfoResultBean = (WithdrawInfoResultBean) response.body();
        if (withdrawInfoResultBean.getErrorCode() == 0) {
          WithdrawInfoBean withdrawInfoBean = withdrawInfoResultBean.getData();
          if (withdrawInfoBean != null) {
            DecimalFormat df = new DecimalFormat("#.##");
            // Example: a balance of 1234.567 displays as "1234.57", and 100.0 displays as "100".
            tv_withdraw_money.setText(df.format(Double.valueOf(withdrawInfoBean.getBalance())));
            if (!withdrawInfoBean.getList().isEmpty()) {
              // Only the first card is used.
              BankCardBean bankCardBean = withdrawInfoBean.getList().get(0);
              tv_bank.setText(bankCardBean.getCard_bank() + bankCardBean.getCard_type_format());
              tv_card_end.setText("(" + bankCardBean.getCard_number_format() + ")");
              // The unformatted number is kept for the withdrawal request; the formatted one is
              // used only for display.
              card_number = bankCardBean.getCard_number();
              if (!StringUtils.isBlank(bankCardBean.getApp_pic())) {
                Glide.with(WithdrawActivity.this)
                        .load(bankCardBean.getApp_pic())
                        .into(iv_bank_pic);
              } else {
                // Used when the card has no picture URL.
                iv_bank_pic.setImageResource(R.drawable.ic_dayuan);
              }
            }
          }
        } else
          GetToastUtil.getToads(WithdrawActivity.this,
                  withdrawInfoResultBean.getMessage());
      }

      @Override
      public <T> void onFailure(Call<T> call, Throwable t) {
        GetToastUtil.getError(WithdrawActivity.this);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful withdrawal closes this screen; if the user backs out of validation, it
    // stays open for another attempt.
    if (requestCode == NEXT_REQUEST_CODE && resultCode == RESULT_OK) {
      this.setResult(RESULT_OK);
      finish();
    }
  }
}
