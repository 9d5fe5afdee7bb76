/*
 * Carry listing screen with two tabs, "nearby" and "followed". Each tab has its own pull-refresh
 * view, list, adapter and page counter. Tapping a tab styles it, sets `status`, resets that tab's
 * page and list, and calls `getCarryList`. Pull-down resets the page to 0 and pull-up moves to the
 * next page. `getCarryList` checks location permissions, gets the current position and requests
 * the page for the current `status`, and its callback replaces the list on page 0 or appends to it
 * otherwise. Adapter follow taps go through `setFollow`. The operation button checks the cached
 * identification and then opens the user's own carry screens or an identification prompt.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.CarryAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryListDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.carry.CarryDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 搬运
 */
@EActivity(R.layout.activity_carry)
public class CarryActivity extends BaseActivity{

    /**
     * Values of an item's `is_follow` flag, which `setFollow` reads and flips.
     */
    private static final String FOLLOW = "1";       // 是否关注：关注
    private static final String NOT_FOLLOW = "0";   // 是否关注：没关注

    /**
     * `status` selects the endpoint and callback in `getCarryList`, and in `setFollow` it decides
     * whether a toggled row is removed.
     */
    private static final int STATUS_NEARBY = 0;     // 在页面状态：附近
    private static final int STATUS_FOLLOW = 1;     // 在页面状态：关注

    @ViewById protected TextView tv_nearby;                 // 附近
    @ViewById protected TextView tv_follow;                 // 关注
    @ViewById protected View view_nearby;
    @ViewById protected View view_follow;
    @ViewById protected TextView operation;                 // 我有搬运
    @ViewById protected PullRefreshView pr_carry_nearby;    // 附近布局
    @ViewById protected PullRefreshView pr_carry_follow;    // 关注布局

    private CarryAdapter mAdapterNearby;                // 附近适配器
    private CarryAdapter mAdapterFollow;                // 关注适配器
    private List<CarryItemBean> mDataNearby = new ArrayList<>();       // 附近数据源
    private List<CarryItemBean> mDataFollow = new ArrayList<>();       // 关注数据源

    /**
     * Page index per tab; 0 is the first page, and the callbacks clear their list before adding
     * when it is 0.
     */
    private int followNextId = 0;                       // 关注下一页id
    private int nearbyNextId = 0;                       // 附近下一页id
    private int status = STATUS_NEARBY;                 // 默认附近

    @AfterViews
    void init () {

        // Simulates a tab tap, so the first load goes through the same `onClick` path as a user
        // tap: style the tab, reset the page, then fetch.
        tv_nearby.performClick();

        // The "我有搬运" button is hidden when the user's selected menu id is 500, 600 or 700.
        if (MyApplication.userBean.getSelectMenuId().equals("500") ||
                MyApplication.userBean.getSelectMenuId().equals("600") ||
                MyApplication.userBean.getSelectMenuId().equals("700")) {
            operation.setVisibility(View.GONE);
        }

        pr_carry_nearby.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Resetting to 0 makes `NearByCallBack` clear the old rows before adding the fresh
                // first page.
                nearbyNextId = 0;
                getCarryList();
            }

            @Override
            public void UpLoading() {
                // The page is advanced before the request, so the response lands in a non-zero
                // page and is appended to the list.
                nearbyNextId++;
                getCarryList();
            }
        });

        pr_carry_follow.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Calls `getCarryList`, which picks the endpoint from `status`; this view is
                // visible only while `status` is `STATUS_FOLLOW`.
                followNextId = 0;
                getCarryList();
            }

            @Override
            public void UpLoading() {
                followNextId++;
                getCarryList();
            }
        });

    }

    @Click({R.id.operation, R.id.tv_follow, R.id.tv_nearby})
    void onClick (View v) {
        switch (v.getId()) {
            case R.id.operation:
                // 用来判断是否认证，去我有搬运或者认证界面
                getIdentification();
                break;
            case R.id.tv_follow:
                // Must run before `getCarryList`, since it sets `status` and resets the page that
                // the request uses.
                showFollowInfo();
                getCarryList();
                break;
            case R.id.tv_nearby:
                showNearbyInfo();
                getCarryList();
                break;
        }
    }

    // 获取搬运活动列表
    private void getCarryList () {
        // All three permissions must be granted; otherwise they are requested with code 20 and no
        // list is loaded on this call.
        String[] follow_permissions = { Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this,follow_permissions)) {
            GetLocation.invokeByLocation(this,
                    (positionBean) -> {
                        Call<CarryListDataBean> carryListCall;
                        if (status == STATUS_NEARBY) {
                            carryListCall = GetService.getRestClient(CarryDao.class).get_nearby_carry_list(nearbyNextId,
                                    positionBean.getLongitude(),positionBean.getLatitude());
                        } else {
                            carryListCall = GetService.getRestClient(CarryDao.class).get_follow_carry_list(followNextId,
                                    positionBean.getLongitude(),positionBean.getLatitude());
                        }
                        // `status` is read when the location arrives, so the endpoint and the
                        // callback are both chosen for the tab that is active at that moment.
                        new RestServiceImpl().post(null, "加载中", carryListCall, status == STATUS_NEARBY ? new NearByCallBack() : new FollowCallBack());
                    });
        } else {
            EasyPermissions.requestPermissions(this,"需要开启位置权限", 20,follow_permissions);
        }
    }

    /**
     * Merges a nearby page into `mDataNearby`. For example, page 0 with 10 items clears the list
     * and leaves 10; page 1 with 5 items grows it to 15. An empty later page leaves the rows and
     * view state unchanged, and the no-data state is shown only when the whole list is empty.
     */
    private class NearByCallBack implements CallBackService {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void onResponse(Call<T> call, Response<T> response) {
            CarryListDataBean carryListDataBean = (CarryListDataBean) response.body();
            if (carryListDataBean.getErrorCode() == 0) {
                if (nearbyNextId == 0) {
                    mDataNearby.clear();
                }

                if (carryListDataBean.getData() != null && carryListDataBean.getData().size() > 0) {
                    mDataNearby.addAll(carryListDataBean.getData());
                    pr_carry_nearby.setStatusData();
                }

                if (mDataNearby.size() <= 0) {
                    pr_carry_nearby.setStatusNoData("no_datas");
                }

                // The adapter is built on the first successful response and keeps a reference to
                // `mDataNearby`. The list is therefore only cleared and appended in place, never
                // reassigned, and later updates just notify.
                if (mAdapterNearby == null) {
                    mAdapterNearby = new CarryAdapter(CarryActivity.this, mDataNearby, new CarryAdapter.Listener() {
                        @Override
                        public void follow(int position) {
                            setFollow(position, mDataNearby);
                        }
                    });
                    pr_carry_nearby.getListView().setAdapter(mAdapterNearby);
                } else {
                    mAdapterNearby.notifyDataSetChanged();
                }
            } else {
                GetToastUtil.getToads(CarryActivity.this, carryListDataBean.getMessage());
            }
        }

        @Override
        public <T> void onFailure(Call<T> call, Throwable t) {
            GetToastUtil.getError(CarryActivity.this);
        }
    }

    /**
     * Same merge as `NearByCallBack`, applied to the follow tab's list, page counter, view and
     * adapter.
     */
    private class FollowCallBack implements CallBackService {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void onResponse(Call<T> call, Response<T> response) {
            CarryListDataBean carryListDataBean = (CarryListDataBean) response.body();
            if (carryListDataBean.getErrorCode() == 0) {
                if (followNextId == 0) {
                    mDataFollow.clear();
                }

                if (carryListDataBean.getData() != null && carryListDataBean.getData().size() > 0) {
                    mDataFollow.addAll(carryListDataBean.getData());
                    pr_carry_follow.setStatusData();
                }

                if (mDataFollow.size() <= 0) {
                    pr_carry_follow.setStatusNoData("no_datas");
                }

                if (mAdapterFollow == null) {
                    mAdapterFollow = new CarryAdapter(CarryActivity.this, mDataFollow, new CarryAdapter.Listener() {
                        @Override
                        public void follow(int position) {
                            setFollow(position, mDataFollow);
                        }
                    });
                    pr_carry_follow.getListView().setAdapter(mAdapterFollow);
                } else {
                    mAdapterFollow.notifyDataSetChanged();
                }
            } else {
                GetToastUtil.getToads(CarryActivity.this, carryListDataBean.getMessage());
            }
        }

        @Override
        public <T> void onFailure(Call<T> call, Throwable t) {
            GetToastUtil.getError(CarryActivity.this);
        }
    }

    // 操作关注
    private void setFollow (final int position, final List<CarryItemBean> mData) {
        // A flag of "0" sends "set"; any other value sends "cancel".
        String opt = mData.get(position).getIs_follow().equals(NOT_FOLLOW) ? "set" : "cancel";    // 操作关注类型
        String id = mData.get(position).getId();                                                   // 关注id
        Call<BeanBase> flagOperationCall = GetService.getRestClient(CarryDao.class).operate_carry_info(id, opt);
        new RestServiceImpl().post(null, "", flagOperationCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase BeanBase = (BeanBase) response.body();
                if (BeanBase.getErrorCode() == 0) {
                    // The local flag is flipped only after the server reports success, so a failed
                    // request leaves the row as it was.
                    mData.get(position).setIs_follow(mData.get(position).
                            getIs_follow().equals(NOT_FOLLOW) ? FOLLOW : NOT_FOLLOW);
                    // On the follow tab the toggle can only be an unfollow, so the row is removed;
                    // on the nearby tab the row stays and just redraws with the new flag.
                    if (status == STATUS_FOLLOW) {
                        mData.remove(position);
                        mAdapterFollow.notifyDataSetChanged();
                    } else {
                        mAdapterNearby.notifyDataSetChanged();
                    }
                } else {
                    GetToastUtil.getToads(CarryActivity.this, BeanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(CarryActivity.this);
            }
        });
    }


    // 获取认证信息
    private void getIdentification () {

        // Reads the identification result cached in shared preferences; no network request is made
        // here.
        IdentificationDataResultBean identificationDataResultBean = SharedPreferencesUtil.getIdentificationInfo(this);

        // The user counts as identified only when the cached error code is 0 and its data list is
        // non-empty.
        if (identificationDataResultBean.getErrorCode() == 0) {
            if (identificationDataResultBean.getData() != null && identificationDataResultBean.getData().size() > 0) {
                // 已认证
                startMyCarryOrAddCarry();
            } else {
                // 未认证
                showIdentificationDialog();
            }
        } else {
            // 请求失败
            GetToastUtil.getToads(this, identificationDataResultBean.getMessage());
        }

    }

    // 显示认证的 dialog
    private void showIdentificationDialog () {
        // The confirm button opens the identification screen; the cancel button only closes the
        // dialog.
        GetDialogUtil.normalDialog(this,
                "提示",
                "您还没有认证请先认证",
                "立即认证",
                "我再想想",
                ()-> IdentificationActivity_.intent(this).start(),
                ()-> {
                });
    }

    // 启动我的搬运或者我有搬运
    private void startMyCarryOrAddCarry () {
        // 获取我的搬运信息
        Call<CarryListDataBean> callCarryInfo = GetService.getRestClient(CarryDao.class).get_carry_info();
        // With no existing carry records, `MyCarryActivity` and `AddCarryActivity` start as one
        // stack, so the add form shows on top and back returns to the user's list; otherwise only
        // the list opens.
        new RestServiceImpl().post(null, "", callCarryInfo, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarryListDataBean carryListDataBean = (CarryListDataBean) response.body();
                if (carryListDataBean.getErrorCode() == 0) {
                    if (carryListDataBean.getData() == null || carryListDataBean.getData().size() <= 0) {
                        Intent[] intents = {new Intent(CarryActivity.this, MyCarryActivity_.class), new Intent(CarryActivity.this, AddCarryActivity_.class)};
                        startActivities(intents);
                    } else {
                        MyCarryActivity_.intent(CarryActivity.this).start();
                    }
                } else {
                    GetToastUtil.getToads(CarryActivity.this, carryListDataBean.getMessage());
                }

            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(CarryActivity.this);
            }
        });
    }

    // 显示关于附近相关的
    private void showNearbyInfo() {
        // The text colour and the selected indicator mark the nearby tab as active, and only its
        // list view is shown.
        tv_nearby.setTextColor(ContextCompat.getColor(this,R.color.bg_tab));
        tv_follow.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        view_follow.setSelected(false);
        view_nearby.setSelected(true);
        pr_carry_follow.setVisibility(View.GONE);
        pr_carry_nearby.setVisibility(View.VISIBLE);
        status = STATUS_NEARBY;

        // Clearing the list and notifying empties the visible rows at once, and the 0 page makes
        // the next response replace rather than append.
        nearbyNextId = 0;
        mDataNearby.clear();
        if(mAdapterNearby != null){
            mAdapterNearby.notifyDataSetChanged();
        }

    }

    // 显示关于关注的
    private void showFollowInfo() {
        tv_follow.setTextColor(ContextCompat.getColor(this,R.color.bg_tab));
        tv_nearby.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        view_nearby.setSelected(false);
        view_follow.setSelected(true);
        pr_carry_follow.setVisibility(View.VISIBLE);
        pr_carry_nearby.setVisibility(View.GONE);
        status = STATUS_FOLLOW;

        // Same reset as in `showNearbyInfo`, applied to the follow tab's page, list and adapter.
        followNextId = 0;
        mDataFollow.clear();
        if(mAdapterFollow != null){
            mAdapterFollow.notifyDataSetChanged();
        }
    }

}
