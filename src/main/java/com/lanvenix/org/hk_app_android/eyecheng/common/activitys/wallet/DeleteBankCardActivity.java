/*
 * Shows one bank card's holder name, bank, reserved phone and number, which come from the
 * "bankCardInfo" intent extra. Tapping delete sends the card's id to delete_bankcard. On success
 * it sets result code REFRESH and finishes, so the screen that opened it can reload. Server errors
 * show the returned message, and request failures show a generic error toast.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 删除银行卡
 */
public class DeleteBankCardActivity extends BaseActivity {

    @ViewById
    TextView tv_name;       // 姓名
    @ViewById
    TextView tv_bank;       // 银行卡类型
    @ViewById
    TextView tv_phone;      // 银行预留手机
    @ViewById
    TextView tv_card_num;   // 银行卡号
    @ViewById
    View btn_delete;        // 删除

    /**
     * Set in init from the intent extra and sent as the only argument of the delete request, so
     * init must run before a delete.
     */
    private String CardId;      // 银行卡ID
    /**
     * Custom result code, not RESULT_OK, so the caller has to test for 20 to notice a deletion.
     */
    public static final int REFRESH = 20;

    @AfterViews
    void init() {
        // 获取intent
        Intent intent = getIntent();

        // 获取其中的数据
        BankCardBean bankCardBean = (BankCardBean) intent.getSerializableExtra("bankCardInfo");
        // Requires the "bankCardInfo" extra; init reads its fields with no null check.
        tv_phone.setText(bankCardBean.getMobile());
        tv_name.setText(bankCardBean.getReal_name());
        String cardNumber = bankCardBean.getCard_number();
        // Displays the number split into groups of four digits.
        tv_card_num.setText(CardNumberFormat(cardNumber));
        tv_bank.setText(bankCardBean.getCard_bank());
        CardId = bankCardBean.getId();
    }

    @Click({R.id.btn_delete})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteBankCard();
                break;
        }
    }

    private void deleteBankCard() {
        Call<BeanBase> call = GetService.getRestClient(WalletDao.class).delete_bankcard(CardId);
        new RestServiceImpl().post(null, "加载中", call, btn_delete, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                // An error code of 0 means the card was deleted; any other code shows the server
                // message and keeps the screen open.
                if (beanBase.getErrorCode() == 0) {
                    GetToastUtil.getToads(DeleteBankCardActivity.this, "删除成功");
                    // The result is set before finish so that it reaches the caller.
                    setResult(REFRESH);
                    finish();
                } else {
                    GetToastUtil.getToads(DeleteBankCardActivity.this, beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(DeleteBankCardActivity.this);
            }
        });
    }

    /**
     * Walks the number one character at a time and inserts a space before each character whose
     * index is a non-zero multiple of 4. For example, "1234567890" becomes "1234 5678 90". An
     * empty string returns an empty string.
     */
    private String CardNumberFormat(String cardNumber) {

        StringBuilder formatCardNumber = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            if ((i % 4 == 0) && (i != 0)) {
                formatCardNumber.append(" ");
            }
            formatCardNumber.append(cardNumber.charAt(i));
        }

        return formatCardNumber.toString();
    }

}
