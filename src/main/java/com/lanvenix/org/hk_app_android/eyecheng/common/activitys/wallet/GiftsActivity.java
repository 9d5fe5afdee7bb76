/*
 * Lists the gift vouchers that have not been received yet. getGifts fetches every voucher in one
 * request, clears dataList, and keeps only the entries whose receive flag is "0". It then sets the
 * view to data, no-data or error. Pull-down triggers getGifts, and pull-up does nothing because
 * there is no paging. The adapter is built once with dataList and is handed getGifts as a
 * callback.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.GiftsAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 礼券
 */
public class GiftsActivity extends BaseActivity {

    @ViewById
    PullRefreshView pr_gift;

    /**
     * Cleared and refilled on every successful load; it is passed to the adapter once and only
     * mutated after that.
     */
    private List<GiftBean> dataList = new ArrayList<>();
    private GiftsAdapter mAdapter;

    @AfterViews
    void init() {
        // 自动刷新
        pr_gift.audoRefresh();
        pr_gift.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Switches to the loading state before each pull-down reload.
                pr_gift.setStatusStart();
                getGifts();
            }

            @Override
            public void UpLoading() {

            }
        });
    }

    private void getGifts() {
        Call<GiftDataBean> call = GetService.getRestClient(WalletDao.class).get_enable_ticket_list();
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                GiftDataBean bean = (GiftDataBean) response.body();
                if (bean.getErrorCode() == 0) {
                    // Clearing first makes each successful load replace the list rather than add
                    // to it.
                    dataList.clear();
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // 过滤未使用礼品列表并添加至dataList中
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Keeps only entries whose receive flag is "0"; for example, flags
                            // "0", "1", "0" give two rows.
                            if (bean.getData().get(i).getReceive().equals("0")) {
                                dataList.add(bean.getData().get(i));
                            }
                        }
                        // Set whenever the server returned any entries, even if none pass the
                        // filter; the check below then switches to no-data, so this order matters.
                        pr_gift.setStatusData();
                    }

                    // 无礼品数据情况
                    if (dataList == null || dataList.size() == 0) {
                        pr_gift.setStatusNoData(GetConfig.li_bao_list);
                    }
                    // Runs even when nothing is left, so an existing adapter refreshes and shows
                    // the cleared list.
                    initListView();
                } else {
                    GetToastUtil.getToads(GiftsActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // The error state's retry simply runs getGifts again.
                pr_gift.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getGifts();
                    }
                });
            }
        });
    }

    /**
     * 礼券列表初始化
     */
    private void initListView() {
        if (mAdapter == null) {
            // The adapter receives getGifts as a callback alongside the list it displays.
            mAdapter = new GiftsAdapter(this, dataList, this::getGifts);
            pr_gift.getListView().setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
