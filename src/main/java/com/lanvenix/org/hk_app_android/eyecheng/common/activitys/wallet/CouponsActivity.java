/*
 * Shows the user's coupons under three tabs (not used, used, overdue) in a pull-to-refresh list
 * that loads page by page. init selects the not-used tab through the click handler, which restyles
 * the tabs, empties the list, sets status and requests page 0. Pull-down sets page back to 0 and
 * pull-up increments it, and both then call getCoupons, which reads the shared status and page
 * fields. A page 0 response replaces the list and later pages are appended. The adapter is created
 * on the first non-empty response and is only notified after that.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.CouponsAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.CouponBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.CouponDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 优惠券
 */
public class CouponsActivity extends BaseActivity {

    /**
     * Status codes sent as the first argument of get_ticket_list; the tab handler picks one before
     * each fetch.
     */
    private static final String NOT_USED_STATUS = "0";
    private static final String USED_STATUS = "1";
    private static final String OVERDUE_STATUS = "2";

    @ViewById
    PullRefreshView pr_coupons;    // 优惠券展示容器
    @ViewById
    TextView tv_overdue;           // 已过期
    @ViewById
    TextView tv_not_used;          // 未使用
    @ViewById
    TextView tv_used;              // 已使用
    @ViewById
    TextView operation;            // 说明
    @ViewById
    View view_overdue;
    @ViewById
    View view_used;
    @ViewById
    View view_not_used;

    /**
     * Passed to the adapter when it is first created; later loads only clear and refill this same
     * list before calling notifyDataSetChanged, and never replace it.
     */
    private List<CouponBean> datalist = new ArrayList<>();
    private CouponsAdapter mAdapter;
    /**
     * Stays null until a tab is clicked; init's performClick sets it before any request goes out.
     */
    private String status;
    /**
     * Index of the next page to request; 0 means the first page, whose response replaces the list
     * instead of adding to it.
     */
    private int page = 0;

    @AfterViews
    void init() {
        // Runs the click handler straight away, so the not-used tab is highlighted and its first
        // page requested when the screen opens.
        tv_not_used.performClick();

        pr_coupons.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // A pull-down always reloads from the first page of the current tab.
                page = 0;
                getCoupons();
            }

            @Override
            public void UpLoading() {
                // Moves to the next page before the request, so getCoupons asks for it and appends
                // its rows.
                page++;
                getCoupons();
            }
        });
    }

    @Click({R.id.tv_overdue, R.id.tv_not_used, R.id.tv_used})
    void click(View view) {
        // Each branch follows the same order: cancel the touch, restyle the tabs (which also
        // clears the list and sets page to 0), set status, then fetch page 0 of the new tab.
        switch (view.getId()) {
            case R.id.tv_overdue:
                // 取消列表当前的触摸事件
                pr_coupons.getListView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                setTabHost(tv_overdue, view_overdue);
                status = OVERDUE_STATUS;
                getCoupons();
                break;
            case R.id.tv_not_used:
                // 取消列表当前的触摸事件
                pr_coupons.getListView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                setTabHost(tv_not_used, view_not_used);
                status = NOT_USED_STATUS;
                getCoupons();
                break;
            case R.id.tv_used:
                pr_coupons.getListView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                setTabHost(tv_used, view_used);
                status = USED_STATUS;
                getCoupons();
                break;
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCoupons() {
        // Only a first-page load switches the view into its loading state; later pages keep the
        // current rows visible while they load.
        if (page == 0)
            pr_coupons.setStatusStart();

        // The request is built from the status and page fields as they are at this moment, so
        // callers must set both first.
        final Call<CouponDataBean> call = GetService.getRestClient(WalletDao.class).get_ticket_list(status, page);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CouponDataBean bean = (CouponDataBean) response.body();
                // An error code of 0 means success; a non-zero code shows the server message, and
                // a null body does nothing.
                if (bean != null && bean.getErrorCode() == 0) {

                    // 首先进行加载数据，如果是首页加载的话，需要全部清空并加载重置
                    if (page == 0) datalist.clear();
                    // Non-empty pages are appended; for example, page 0 with 10 rows followed by
                    // page 1 with 10 rows leaves 20 rows in the list.
                    if (bean != null && bean.getData().size() > 0) {
                        datalist.addAll(bean.getData());

                        pr_coupons.setStatusData();
                        initListView();

                    }
                    // An empty first page shows the no-data placeholder, while an empty later page
                    // leaves the rows already loaded in place.
                    if (bean.getData().size() == 0 && page == 0) {
                        pr_coupons.setStatusNoData(GetConfig.youhuiquan_list);
                    }
                } else if (bean != null) {
                    GetToastUtil.getToads(CouponsActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // The error state's retry calls getCoupons again with the same status and page.
                pr_coupons.setStatusError(CouponsActivity.this::getCoupons);
            }
        });

    }


    /**
     * Sets all three labels to the normal colour and deselects all three underlines, then
     * highlights the chosen pair. It also empties the list and resets paging so the next fetch
     * starts fresh.
     */
    private void setTabHost(TextView tv, View view) {
        tv_overdue.setTextColor(ContextCompat.getColor(this, R.color.ziti));
        tv_not_used.setTextColor(ContextCompat.getColor(this, R.color.ziti));
        tv_used.setTextColor(ContextCompat.getColor(this, R.color.ziti));

        view_overdue.setSelected(false);
        view_used.setSelected(false);
        view_not_used.setSelected(false);


        tv.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
        view.setSelected(true);

        // Clearing and notifying here removes the previous tab's rows at once, before the new
        // tab's response arrives.
        datalist.clear();
        page = 0;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化优惠券列表
     */
    private void initListView() {
        // The adapter is created lazily on the first non-empty load; after that, new data only
        // needs a notify.
        if (mAdapter == null) {
            mAdapter = new CouponsAdapter(this, datalist);
            pr_coupons.getListView().setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }


}
