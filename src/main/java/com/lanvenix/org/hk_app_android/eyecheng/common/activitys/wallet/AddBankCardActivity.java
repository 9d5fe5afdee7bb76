/*
 * A form for adding a bank card from a holder name, a card number and a bank name that the server
 * resolves. Tapping the bank field sends the name and the space-free number to get_bankcard_info,
 * and fills in the bank name and card type that add_bankcard later sends. Any edit to the card
 * number clears the resolved bank, and validate rejects an empty bank, so after each change to the
 * number a new lookup is needed before saving. The text watcher regroups the digits into blocks of
 * four separated by spaces and keeps the cursor in place. After a successful add the screen
 * returns REFRESH and closes.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class AddBankCardActivity extends BaseActivity {

    /**
     * Result code 10. BankCardActivity reloads its list when the add screen returns this value.
     */
    public static final int REFRESH = 0xa;
    EditText et_card_num, et_name;
    TextView tv_phone, tv_bank;

    View btn_add;

    /**
     * Bank name and card type from the last lookup. They are reset to "" when a lookup starts or
     * the card number changes, and are sent unchanged with add_bankcard.
     */
    private String card_bank = "", card_type = "";
    /**
     * True when no bank lookup is running. It is set false when a request is sent and true again
     * on reply or failure, so repeated taps do not start overlapping lookups.
     */
    private boolean is_get_carInfo = true;

    void init() {
        tv_phone.setText(MyApplication.userBean.getAccount());
        et_card_num.addTextChangedListener(new myWatcher());
    }

    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                boolean result = validate();
                if (result) {

                    addBankCard();
                }
                break;
            case R.id.tv_bank:
                // The lookup needs both the holder name and the card number, so it is blocked
                // until both fields hold text.
                if (et_name.getText().toString().equals("")) {
                    GetToastUtil.getToads(AddBankCardActivity.this, "持卡人不能为空");

                } else if (et_card_num.getText().toString().equals("")) {
                    GetToastUtil.getToads(AddBankCardActivity.this, "银行卡号不能为空");

                } else {
                    getCardBank();
                }
                break;
        }

    }

    private void getCardBank() {
        // A tap while a lookup is still running is ignored.
        if (!is_get_carInfo) {
            return;
        }
        is_get_carInfo = false;
        card_bank = "";
        card_type = "";
        tv_bank.setText("");
        // The number shown with grouping spaces, such as "6222 0200", is sent as "62220200".
        String card_num = et_card_num.getText().toString().replace(" ", "");
        String name = et_name.getText().toString().trim();
        Call<BankDataBean> call = GetService.getRestClient(WalletDao.class).get_bankcard_info(name, card_num);
        new RestServiceImpl().post(AddBankCardActivity.this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BankDataBean bank_data_bean = (BankDataBean) response.body();
                int error_code = bank_data_bean.getErrorCode();
                if (error_code == 0) {
                    BankCardBean bean = bank_data_bean.getData();
                    tv_bank.setText(bean.getCard_bank());
                    card_bank = bean.getCard_bank();
                    card_type = bean.getCard_type_format();
                } else {
                    GetToastUtil.getToads(AddBankCardActivity.this, bank_data_bean.getMessage());
                }

                // The guard is reopened whether the server accepted the card or returned an error
                // code.
                is_get_carInfo = true;
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(AddBankCardActivity.this);
                is_get_carInfo = true;

            }
        });
    }

    private void addBankCard() {
        String card_num = et_card_num.getText().toString().replace(" ", "");
        String name = et_name.getText().toString().trim();
        Call<BeanBase> call = GetService.getRestClient(WalletDao.class).add_bankcard(name, card_num, card_bank, card_type);
        new RestServiceImpl().post(null, "加载中", call, btn_add, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base = (BeanBase) response.body();
                int error_code = base.getErrorCode();
                if (error_code == 0) {
                    GetToastUtil.getToads(AddBankCardActivity.this, "添加成功");
                    // REFRESH is the signal the list screen checks in onActivityResult before it
                    // reloads.
                    setResult(REFRESH);
                    finish();
                } else {
                    GetToastUtil.getToads(AddBankCardActivity.this, base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(AddBankCardActivity.this);
            }
        });
    }

    /**
     * Checks the name, then the number, then the bank, and shows a toast for the first one that is
     * empty or only whitespace. Save goes ahead only when all three have text.
     */
    boolean validate() {
        if (et_name.getText() == null) {
            GetToastUtil.getToads(this, "请输入持卡人真实姓名");
            return false;
        } else if (et_name.getText().toString().trim().equals("")) {
            GetToastUtil.getToads(this, "请输入持卡人真实姓名");
            return false;
        } else if (et_card_num.getText() == null) {
            GetToastUtil.getToads(this, "请输入银行卡号");
            return false;
        } else if (et_card_num.getText().toString().trim().equals("")) {
            GetToastUtil.getToads(this, "请输入银行卡号");
            return false;
        } else if (tv_bank.getText() == null) {
            GetToastUtil.getToads(this, "开户行不能为空");
            return false;
        } else if (tv_bank.getText().toString().trim().equals("")) {
            GetToastUtil.getToads(this, "开户行不能为空");
            return false;
        }
        return true;
    }

    /**
     * 银行卡输入框的四位空格加一的键盘事件监听器
     */
    class myWatcher implements TextWatcher {
        /**
         * Length before the edit, used to tell whether the edit changed the length.
         */
        int beforeTextLength = 0;
        int onTextLength = 0;
        /**
         * Toggle that marks a pending reformat. setText in afterTextChanged runs the watcher
         * again, and that nested pass turns the flag off, so the reformat does not repeat itself.
         */
        boolean isChanged = false;

        int location = 0;// 记录光标的位置
        private char[] tempChar;
        private StringBuffer buffer = new StringBuffer();
        int konggeNumberB = 0;// 空格的个数
        /**
         * 19 digits plus 4 group spaces make 23 characters. Formatting only takes place while the
         * field length is within this limit.
         */
        int maxLen = 23;// 默认输入框只有这些长度

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (et_card_num.length() <= maxLen) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // A reformat is needed when the length changed and there are more than 3
                // characters. During the nested pass caused by setText the flag is still true, so
                // this branch turns it off.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Editable editable = et_card_num.getText();
            beforeTextLength = s.length();
            if (editable.length() <= maxLen) {
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including the watcher's own setText, makes the resolved bank out of
            // date.
            card_bank = "";
            card_type = "";
            tv_bank.setText("");
            if (isChanged) {
                location = et_card_num.getSelectionEnd();
                int index = 0;
                // Deletes every space in place, without moving index past the next character,
                // which leaves only the digits.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int konggeNumberC = 0;
                while (index < buffer.length()) {
                    // A space goes before the 5th, 9th, 13th and 17th digit. For example,
                    // "123456789" becomes "1234 5678 9", because each inserted space moves the
                    // next digits along by one place.
                    if ((index == 4 || index == 9 || index == 14 || index == 19)) {
                        buffer.insert(index, ' ');
                        konggeNumberC++;
                    }
                    index++;
                }

                // The cursor moves right by the number of spaces that were added. Typing a fifth
                // digit into "1234" moves it from 5 to 6, so it sits after "1234 5".
                if (konggeNumberC > konggeNumberB) {
                    location += (konggeNumberC - konggeNumberB);
                }

                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // Limits the cursor to the new text so that setSelection stays within range.
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }

                et_card_num.setText(str);
                Editable etable = et_card_num.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
            }
        }

    }
}
