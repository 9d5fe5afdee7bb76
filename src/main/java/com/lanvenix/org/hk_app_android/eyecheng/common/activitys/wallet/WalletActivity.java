/*
 * Wallet home screen that shows the account balance and links to the log, bank cards, coupons,
 * gifts, withdraw and recharge screens. The recharge entry is shown or hidden from a stored
 * rechargeable status. Withdraw first fetches the bank card list: with at least one card it opens
 * the withdraw screen, and otherwise it offers to add a card. The balance loads when the screen
 * opens and again when withdraw returns RESULT_OK or the gifts screen returns. Each onResume
 * recounts the vouchers not yet received and shows that number on a badge over the gift icon.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_recharge_select_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.AccountInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {

    /**
     * Request codes for the screens started here; onActivityResult acts only on
     * WITHDRAW_REQUEST_CODE and GIFTS_REQUEST_CODE and ignores results for the others.
     */
    private static final int ACCOUNT_LOG_REQUEST_CODE = 1;   // 流水
    private static final int BANK_CAR_REQUEST_CODE = 2;      // 银行卡
    private static final int COUPON_REQUEST_CODE = 3;        // 优惠券
    private static final int WITHDRAW_REQUEST_CODE = 4;      // 提现
    private static final int GIFTS_REQUEST_CODE = 5;         // 礼品
    private static final int ADD_BANK_REQUEST_CODE = 6;      // 添加银行卡

    @ViewById
    TextView tv_balance;        // 账户余额
    @ViewById
    TextView tv_chongzhi;       // 充值
    @ViewById
    ImageView iv_gifts;
    @ViewById
    View btn_withdraw;       // 提现按钮

    /**
     * 礼物后面的红点
     */
    BadgeView badge = null;

    @AfterViews
    void init() {
        // 如果不能充值，就不显示充值相应功能
        try {
            // A rechargeable status of "2" hides recharge, and any other value shows it.
            if (SharedPreferencesUtil.getPublicType(this).getRechargeable_status().equals("2")) {
                tv_chongzhi.setVisibility(View.GONE);
            } else {
                tv_chongzhi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while reading the stored setting hides the recharge entry.
            tv_chongzhi.setVisibility(View.GONE);
        }
        // The balance loads once here; after that it reloads only from onActivityResult.
        getAccountLog();
    }

    @Click({R.id.tv_bank_car, R.id.tv_coupon, R.id.iv_gifts,
            R.id.btn_withdraw, R.id.ll_account_log, R.id.tv_chongzhi})
    void click(View view) {
        switch (view.getId()) {
            // 流水
            case R.id.ll_account_log:
                startActivityForResult(new Intent(this, AccountLogActivity_.class), ACCOUNT_LOG_REQUEST_CODE);
                break;
            // 绑定的银行卡
            case R.id.tv_bank_car:
                startActivityForResult(new Intent(this, BankCardActivity_.class), BANK_CAR_REQUEST_CODE);
                break;
            // 优惠券
            case R.id.tv_coupon:
                startActivityForResult(new Intent(this, CouponsActivity_.class), COUPON_REQUEST_CODE);
                break;
            // 礼物
            case R.id.iv_gifts:
                startActivityForResult(new Intent(this, GiftsActivity_.class), GIFTS_REQUEST_CODE);
                break;
            // 提现
            case R.id.btn_withdraw:
                // Withdraw does not open directly: it first checks for a bound bank card.
                getBankCard();
                break;
            case R.id.tv_chongzhi:
                // 启动Comm_recharge_select_activity
                Comm_recharge_select_activity_.intent(this).start();
                break;
        }
    }

    /**
     * 获取账户流水记录
     */
    private void getAccountLog() {
        Call<AccountInfoResultBean> call = GetService.getRestClient(WalletDao.class).get_account_log(0);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AccountInfoResultBean bean = (AccountInfoResultBean) response.body();
                if (bean.getErrorCode() == 0) {
                    // Only the balance from the response is used, and it is shown as returned.
                    tv_balance.setText(bean.getData().getBalance());
                } else {
                    GetToastUtil.getToads(WalletActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(WalletActivity.this);
            }
        });
    }

    /**
     * 获取银行卡列表的接口
     */
    private void getBankCard() {
        Call<BankCardDataResultBean> call = GetService.getRestClient(WalletDao.class).get_bankcard_list("0");
        new RestServiceImpl().post(null, "加载中", call, btn_withdraw, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BankCardDataResultBean bean = (BankCardDataResultBean) response.body();
                if (bean.getErrorCode() == 0) {
                    // 判断是有绑定银行卡
                    if (bean.getData().size() > 0) {
                        Intent intent = new Intent(WalletActivity.this, WithdrawActivity_.class);
                        startActivityForResult(intent, WITHDRAW_REQUEST_CODE);
                    } else {
                        GetDialogUtil.normalDialog(WalletActivity.this, "提示",
                                "请绑定银行卡", "立即绑定", "再想想", new ConfirmButton() {
                                    @Override
                                    public void confirm() {
                                        Intent intent = new Intent(WalletActivity.this, AddBankCardActivity_.class);
                                        // The add-card result is not handled in onActivityResult,
                                        // so the user taps withdraw again after adding a card.
                                        startActivityForResult(intent, ADD_BANK_REQUEST_CODE);
                                    }
                                }, new CancelButton() {
                                    @Override
                                    public void cancel() {

                                    }
                                });

                    }
                } else {
                    GetToastUtil.getToads(WalletActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(WalletActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The balance reloads after withdraw only when it returns RESULT_OK.
            case WITHDRAW_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    getAccountLog();
                }
                break;
            case GIFTS_REQUEST_CODE:
                // Returning from the gifts screen reloads the balance whatever the result code.
                getAccountLog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断当前是否有礼券
        getGifts();
    }

    // 获取未使用的礼券的数量
    private void getGifts() {
        Call<GiftDataBean> call = GetService.getRestClient(WalletDao.class).get_enable_ticket_list();
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                GiftDataBean bean = (GiftDataBean) response.body();
                if (bean.getErrorCode() == 0) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // 统计未使用礼品的数量
                        int giftsNumber = 0;
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Uses the same "0" receive flag that GiftsActivity uses to choose
                            // which vouchers to list.
                            if (bean.getData().get(i).getReceive().equals("0")) {
                                giftsNumber += 1;
                            }
                        }
                        if (badge == null) {
                            badge = new BadgeView(WalletActivity.this, iv_gifts);
                        }
                        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                        String num = "" + giftsNumber;
                        // Counts above 99 are capped for display; for example, 120 shows "99+" and
                        // 5 shows "5".
                        if (giftsNumber > 99) {
                            num = "99+";
                        }
                        // A count of zero hides the badge instead of showing "0".
                        if (giftsNumber != 0) {
                            badge.setText(num);
                            badge.show();
                        } else {
                            badge.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty or null list hides an existing badge; if no badge was ever
                        // created, nothing changes.
                        if (badge != null) {
                            badge.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Failures are ignored, so the badge keeps its previous state.
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

            }
        });
    }


}
