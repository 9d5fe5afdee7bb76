/*
 * Shows the wallet summary (balance, withdrawn, income, outgoings) above a paged transaction log
 * in a pull-to-refresh list. A pull-down resets the page index to 0 and replaces the list, and a
 * pull-up asks for the next page and appends to it. Each successful reply updates the four summary
 * labels and turns each log entry into a map with description, time and signed money. The datalist
 * passed to the adapter is the same one the callbacks change, so it is cleared and refilled in
 * place and never replaced. The adapter is built on the first reply and only notified after that.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.AccountInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.AccountInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.TransInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AccountLogActivity extends BaseActivity {

    TextView tv_withdraw_num, tv_balance, tv_income, tv_expenditure;

    PullRefreshView pr_account_log;

    /**
     * Holds one map per log row, with keys description, time and money. It is created once in the
     * constructor because the SimpleAdapter keeps this exact list.
     */
    private List<Map<String, String>> datalist;
    private SimpleAdapter mAdapter;
    /**
     * Page number sent to get_account_log. It is reset to 0 by a pull-down or a retry and raised
     * by one on each pull-up.
     */
    private int index = 0;

    public AccountLogActivity() {
        datalist = new ArrayList<>();
    }

    void init() {
        pr_account_log.audoRefresh();
        pr_account_log.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pr_account_log.setStatusStart();
                // The reset must come before the request, because getAccountLog reads index when
                // it builds the call.
                index = 0;
                getAccountLog(true);
            }

            @Override
            public void UpLoading() {
                // Index goes up before the call, so the first pull-up after a refresh asks for
                // page 1.
                index++;
                getAccountLog(false);
            }
        });
    }

    private void getAccountLog(final boolean isDown) {
        Call<AccountInfoResultBean> call = GetService.getRestClient(WalletDao.class).get_account_log(index);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AccountInfoResultBean result_bean = (AccountInfoResultBean) response.body();
                int erroCode = result_bean.getErrorCode();
                if (erroCode == 0) {
                    AccountInfoBean data = result_bean.getData();
                    // A null summary field leaves that label showing its previous text instead of
                    // blanking it.
                    if (data.getBalance() != null) {
                        tv_balance.setText(data.getBalance());
                    }
                    if (data.getWithdraw() != null) {
                        tv_withdraw_num.setText(data.getWithdraw());
                    }
                    if (data.getIncome() != null) {
                        tv_income.setText(data.getIncome());
                    }
                    if (data.getOutcome() != null) {
                        tv_expenditure.setText(data.getOutcome());
                    }
                    // Only a pull-down reply clears old rows, so a pull-up reply adds its page
                    // after the rows already shown.
                    if (isDown) {
                        datalist.clear();
                    }
                    data.getLog();

                    List<TransInfoBean> income_bean_list = data.getLog();
                    if (income_bean_list != null && income_bean_list.size() > 0) {
                        for (int i = 0; i < income_bean_list.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            TransInfoBean bean = income_bean_list.get(i);
                            map.put("description", bean.getDescription());
                            map.put("time", bean.getTime());
                            // Operate "1" marks money going out. For example, money "12.50"
                            // becomes "-12.50" when operate is "1" and "+12.50" for any other
                            // operate value.
                            if (bean.getOperate().equals("1")) {
                                String money = "-" + bean.getMoney();
                                map.put("money", money);
                            } else {
                                String money = "+" + bean.getMoney();
                                map.put("money", money);
                            }
                            datalist.add(map);
                        }
                        pr_account_log.setStatusData();
                    } else {
                        // An empty page shows the no-data state only on a pull-down. An empty
                        // pull-up page leaves the rows and the status as they were.
                        if (isDown) {
                            pr_account_log.setStatusNoData(GetConfig.account_info_list);
                        }

                    }
                    // This runs on every successful reply, including empty ones, so that clearing
                    // the list on a pull-down reaches the screen.
                    initListView();
                } else {
                    GetToastUtil.getToads(AccountLogActivity.this, result_bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

                pr_account_log.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        // A retry starts again from page 0 with isDown true, so its reply
                        // replaces the whole list.
                        index = 0;
                        getAccountLog(true);
                    }
                });

            }
        });
    }

    private void initListView() {
        if (mAdapter == null) {
            // The keys and view ids pair up by position: description fills tv_transtype, time
            // fills tv_time and money fills tv_money in each act_item_trans_info row.
            mAdapter = new SimpleAdapter(AccountLogActivity.this, datalist, R.layout.act_item_trans_info, new String[]{"description", "time", "money"}, new int[]{R.id.tv_transtype
                    , R.id.tv_time, R.id.tv_money});
            pr_account_log.getListView().setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
