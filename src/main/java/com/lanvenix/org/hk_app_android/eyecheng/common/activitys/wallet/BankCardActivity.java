/*
 * Lists the user's bank cards in a pull-to-refresh list and allows only one card. A reply that
 * returns any card hides the add button, and the click handler also refuses to add when the list
 * is not empty. Tapping a card opens the delete screen with that card as a serializable extra. The
 * list is loaded in one request, so a pull-up does nothing. It reloads when the add screen returns
 * AddBankCardActivity.REFRESH or when the delete screen returns 20.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.BankCardAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BankCardActivity extends BaseActivity {
    /**
     * These request codes tell onActivityResult which child screen has returned.
     */
    private static final int ADD_BANK_CARD_REQUEST_CODE = 0x1;
    private static final int DELETE_BANK_CARD_REQUEST_CODE = 0x2;
    PullRefreshView pr_bank_car;
    Button btn_add;
    private List<BankCardBean> datalist;
    private BankCardAdapter mAdapter;

    public BankCardActivity() {
        this.datalist = new ArrayList<>();
    }

    void init() {
        pr_bank_car.audoRefresh();
        pr_bank_car.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pr_bank_car.setStatusStart();
                getBankCard();
            }

            // A pull-up does nothing because getBankCard always asks for the full list with the
            // fixed "0" argument.
            @Override
            public void UpLoading() {
            }
        });

        pr_bank_car.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BankCardBean bean = (BankCardBean) mAdapter.getItem(i);
                Intent intent = new Intent(BankCardActivity.this, DeleteBankCardActivity_.class);
                Bundle mBundle = new Bundle();
                // The delete screen reads the chosen card from the "bankCardInfo" key.
                mBundle.putSerializable("bankCardInfo", bean);
                intent.putExtras(mBundle);
                startActivityForResult(intent, DELETE_BANK_CARD_REQUEST_CODE);
            }
        });
    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // The add screen opens only when TimeCountUtil.isFastClick() returns true and no
                // card is listed yet.
                if (TimeCountUtil.isFastClick())
                    if (datalist.size() == 0) {
                        startActivityForResult(new Intent(this, AddBankCardActivity_.class),
                                ADD_BANK_CARD_REQUEST_CODE);
                    } else {
                        GetToastUtil.getToads(BankCardActivity.this, "只能添加一张银行卡");
                    }
                break;
        }
    }

    private void getBankCard() {
        Call<BankCardDataResultBean> call = GetService.getRestClient(WalletDao.class).get_bankcard_list("0");
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BankCardDataResultBean bean = (BankCardDataResultBean) response.body();
                int error_code = bean.getErrorCode();
                if (error_code == 0) {
                    // Clearing first means each reply replaces the whole list. An empty reply
                    // leaves the list empty, which allows adding a card again.
                    datalist.clear();

                    if (bean.getData() != null && bean.getData().size() > 0) {
                        datalist.addAll(bean.getData());
                        pr_bank_car.setStatusData();
                        // Hiding the button when a card exists enforces the one-card limit in the
                        // layout as well as in click.
                        btn_add.setVisibility(View.GONE);
                    } else {
                        pr_bank_car.setStatusNoData(GetConfig.my_card_list);
                        btn_add.setVisibility(View.VISIBLE);
                    }
                    initListView();
                } else {
                    GetToastUtil.getToads(BankCardActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                pr_bank_car.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getBankCard();
                    }
                });
            }
        });
    }

    private void initListView() {
        if (mAdapter == null) {
            // The adapter keeps datalist itself, so later loads only need notifyDataSetChanged.
            mAdapter = new BankCardAdapter(BankCardActivity.this, datalist);
            pr_bank_car.getListView().setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_BANK_CARD_REQUEST_CODE) {
            if (resultCode == AddBankCardActivity.REFRESH) {
                getBankCard();
            }
        } else if (requestCode == DELETE_BANK_CARD_REQUEST_CODE) {
            // The list reloads only when the delete screen returns result code 20. Any other code,
            // such as a cancel, leaves the list as it is.
            if (resultCode == 20) {
                getBankCard();
            }
        }
    }
}
