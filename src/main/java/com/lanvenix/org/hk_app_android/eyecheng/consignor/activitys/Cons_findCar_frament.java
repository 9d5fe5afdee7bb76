/*
 * Shows a paged, pull-to-refresh list of available vehicles for a consignor, filtered by one of
 * four tabs (nearby, return trip, followed, incidental). Each tab click sets four 0/1 filter flags
 * and calls initList, which fetches the device location and then posts a list request carrying the
 * page number and flags. Results go into the shared findCarItemBeen list, which backs the adapter
 * and every position-based action. Adapter callbacks route through CaoZuo to follow/unfollow an
 * item or to check a grab limit before opening the consign screen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_findCar_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FindCarDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.FindCarFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment whose list, page counter and filter flags are shared by the refresh callbacks, the tab
 * handler and the item actions.
 */
public class Cons_findCar_frament extends Fragment {

    LinearLayout ll_fujin_tab, ll_return_tab, ll_guanzhu_tab, ll_free_rider_tab;
    TextView tv_fujin, tv_return, tv_guanzhu, tv_free_rider;
    View view_fujin, view_return, view_guanzhu, view_free_rider;
    PullRefreshView pullRefreshView;
    Cons_findCar_adapter cons_findCar_adapter;
    /**
     * Backing list handed to the adapter, so it is cleared and appended in place and never
     * replaced; positions from list clicks index straight into it.
     */
    List<FindCarItemBean> findCarItemBeen = new ArrayList<>();
    /**
     * Zero-based page sent to the server: a fresh load or tab switch sets it to 0, and each
     * pull-up adds one, so two pull-ups after a refresh request pages 1 and 2.
     */
    int page = 0;
    FindCarDao findCarDao = null;
    /**
     * Key passed to setStatusNoData for an empty first page; while null, "no_datas" is used.
     */
    String activity_type = null;
    /**
     * Type code sent with check_grab_limit in check.
     */
    final int CONSIGN_CAR = 5;
    /**
     * Request filters sent as 0/1 ints; each tab branch in clik sets exactly one of them to 1.
     */
    int isNearby = 1, isFollow = 0, isReturnCar = 0, isIncidentalCar = 0;
    /**
     * selected records the active tab so follow knows when it is on the followed tab (2); tab is
     * the index passed to tab(int) for highlighting.
     */
    int selected = 0, tab = 0;

    /**
     * Expects the views above to be bound before it runs, since it dereferences pullRefreshView at
     * once.
     */
    protected void init() {
        findCarDao = GetService.getRestClient(FindCarDao.class);
        pullRefreshView.audoRefresh();
        // Pull-down reloads from page 0 and pull-up appends the next page, both through initList.
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                initList(true);
            }

            @Override
            public void UpLoading() {
                initList(false);
            }
        });
        // Opens the detail screen for the tapped item with request code 103, the same as
        // CaoZuo.itemClick.
        pullRefreshView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
            Cons_findCarInfo_activity_.intent(getContext()).extra("findCarItemBean", findCarItemBean).startForResult(103);
        });
    }

    /**
     * Each branch resets page to 0, sets the filter flags for one tab and highlights it; any other
     * view id changes no state but still reloads.
     */
    void clik(View view) {
        switch (view.getId()) {
            case R.id.ll_fujin_tab:
                selected = 0;
                page = 0;
                activity_type = null;
                isNearby = 1;
                isFollow = 0;
                isReturnCar = 0;
                isIncidentalCar = 0;
                tab = 0;
                tab(tab);
                break;
            case R.id.ll_return_tab:
                selected = 1;
                page = 0;
                isNearby = 0;
                isFollow = 0;
                isIncidentalCar = 0;
                isReturnCar = 1;
                tab = 1;
                tab(tab);
                break;
            case R.id.ll_guanzhu_tab:
                selected = 2;
                page = 0;
                activity_type = GetConfig.cons_findcar_guanzhu;
                isNearby = 0;
                isFollow = 1;
                isIncidentalCar = 0;
                isReturnCar = 0;
                tab = 2;
                tab(tab);
                break;
            case R.id.ll_free_rider_tab:
                selected = 3;
                page = 0;
                activity_type = GetConfig.cons_findcar_incidentally;
                isNearby = 0;
                isFollow = 0;
                isIncidentalCar = 1;
                isReturnCar = 0;
                tab = 3;
                tab(tab);
                break;
        }
        // Reloads with the new filters, clearing the old tab's items first.
        initList(true);
    }

    /**
     * Resets all four underlines to invisible and all labels to the normal color, then highlights
     * only the chosen tab.
     */
    public void tab(int i) {
        view_fujin.setVisibility(View.INVISIBLE);
        view_return.setVisibility(View.INVISIBLE);
        view_guanzhu.setVisibility(View.INVISIBLE);
        view_free_rider.setVisibility(View.INVISIBLE);

        tv_fujin.setTextColor(getResources().getColor(R.color.ziti));
        tv_return.setTextColor(getResources().getColor(R.color.ziti));
        tv_guanzhu.setTextColor(getResources().getColor(R.color.ziti));
        tv_free_rider.setTextColor(getResources().getColor(R.color.ziti));
        if (i == 0) {
            view_fujin.setVisibility(View.VISIBLE);
            tv_fujin.setTextColor(getResources().getColor(R.color.light_gray));
        } else if (i == 1) {
            view_return.setVisibility(View.VISIBLE);
            tv_return.setTextColor(getResources().getColor(R.color.light_gray));
        } else if (i == 2) {
            view_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setTextColor(getResources().getColor(R.color.light_gray));
        } else if (i == 3) {
            view_free_rider.setVisibility(View.VISIBLE);
            tv_free_rider.setTextColor(getResources().getColor(R.color.light_gray));
        } else {
            view_fujin.setVisibility(View.VISIBLE);
            tv_fujin.setTextColor(getResources().getColor(R.color.light_gray));
        }
    }

    /**
     * When falst is true the list is cleared, the adapter told at once so no stale rows show, and
     * page reset to 0; otherwise page is incremented before the request.
     */
    public void initList(boolean falst) {
        if (falst) {
            pullRefreshView.setStatusStart();
            page = 0;
            findCarItemBeen.clear();
            if (cons_findCar_adapter != null) {
                cons_findCar_adapter.notifyDataSetChanged();
            }
        } else
            page = page + 1;
        // The request is built only inside the location callback, so page and the filter flags are
        // read when the location arrives, not when initList was called.
        GetLocation.invokeByLocation(getActivity(), locationBean -> {

            String x = locationBean.getLongitude();
            String y = locationBean.getLatitude();

            // Coordinates go out as longitude (x) then latitude (y).
            Call<FindCarBean> call = GetService.getRestClient(FindCarDao.class)
                    .find_capacity_list(page, String.valueOf(x), String.valueOf(y), isNearby, isFollow, isReturnCar, isIncidentalCar);
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    // Returns without touching the list when the view field is null.
                    if (pullRefreshView == null) {
                        return;
                    }

                    FindCarBean bean = (FindCarBean) response.body();
                    // Success is the string "0" here, unlike the int comparison used for BeanBase
                    // in follow and check.
                    if (bean.getErrorCode().equals("0")) {
                        List<FindCarItemBean> list = bean.getData();
                        // Non-empty results are appended after existing items, so pages accumulate
                        // in order.
                        if (list != null && list.size() > 0) {
                            pullRefreshView.setStatusData();
                            findCarItemBeen.addAll(list);
                        } else {
                            // Only an empty first page shows the no-data state; an empty later
                            // page leaves the loaded items and status as they are.
                            if (page == 0) {
                                if (activity_type != null) {
                                    pullRefreshView.setStatusNoData(activity_type);
                                } else {
                                    pullRefreshView.setStatusNoData("no_datas");
                                }
                            }
                        }
                    } else {
                        GetToastUtil.getToads(getContext(), bean.getMessage());
                    }
                    // The adapter is created on the first response and attached with a CaoZuo
                    // handler; later responses only notify it.
                    if (cons_findCar_adapter == null) {
                        cons_findCar_adapter = new Cons_findCar_adapter(getActivity(), findCarItemBeen, new CaoZuo());
                        pullRefreshView.getListView().setAdapter(cons_findCar_adapter);
                    } else {
                        cons_findCar_adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    if (pullRefreshView == null) {
                        return;
                    }
                    // On failure both the pull callback and the error-state retry reload from page
                    // 0.
                    pullRefreshView.setPullRefreshCallDao(() -> initList(true));
                    pullRefreshView.setStatusError(new PullRefreshCallDao() {
                        @Override
                        public void init() {
                            initList(true);
                        }
                    });
                }
            });
        });

    }

    // Handles the item actions raised by the list adapter.
    public class CaoZuo implements FindCarFunDao {


        /**
         * Forwards the follow toggle for the given row to the fragment.
         */
        @Override
        public void follow(int position) {
            Cons_findCar_frament.this.follow(position);
        }

        /**
         * Runs the grab-limit check before consigning to the car at this row.
         */
        @Override
        public void tuoyun(int position) {
            Cons_findCar_frament.this.check(position);
        }

        /**
         * Same navigation as the list's own item click, with request code 103.
         */
        @Override
        public void itemClick(int position) {
            FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
            Cons_findCarInfo_activity_.intent(getContext()).extra("findCarItemBean", findCarItemBean).startForResult(103);
        }
    }

    /**
     * Sends "cancel" when the item's is_follow is "1" and "set" for any other value, then updates
     * the local flag only after the server reports errorCode 0.
     */
    void follow(int position) {
        FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
        String oper_type;
        if (findCarItemBean.getIs_follow().equals("1"))
            oper_type = "cancel";
        else
            oper_type = "set";
        Call<BeanBase> call = GetService.getRestClient(FindCarDao.class)
                .operate_capacity_info(findCarItemBean.getId(), oper_type);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    // Reads the same item object, still unchanged at this point, so a "0" becomes
                    // "1" and any other value becomes "0".
                    if (findCarItemBean.getIs_follow().equals("0"))
                        findCarItemBeen.get(position).setIs_follow("1");
                    else {
                        findCarItemBeen.get(position).setIs_follow("0");
                        // On the follow tab an unfollowed item leaves the list
                        if (selected == 2)
                            findCarItemBeen.remove(position);
                    }
                    // The adapter must exist here, since items to follow come only from a list the
                    // adapter displays.
                    cons_findCar_adapter.notifyDataSetChanged();
                } else
                    GetToastUtil.getToads(getContext(), beanBase.getMessage());
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Asks the server whether this item's uid may be consigned to; only errorCode 0 opens the
     * add-goods screen for the item.
     */
    private void check(final int position) {
        final String getuid = findCarItemBeen.get(position).getUid();
        Call<BeanBase> call = GetService.getRestClient(FindCarDao.class).check_grab_limit(getuid, CONSIGN_CAR);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                // The item is looked up again by position when the response arrives, so it is
                // whatever row sits at that index at that moment.
                if (beanBase.getErrorCode() == 0) {
                    FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
                    Cons_addGoods_activity.toActivityConsign(getActivity(),
                            findCarItemBean);
                } else {
                    GetToastUtil.getToads(getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

}
