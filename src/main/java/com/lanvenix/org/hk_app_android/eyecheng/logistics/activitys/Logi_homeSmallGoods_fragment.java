/*
 * Shows a paged list of small-express goods in a PullRefreshView and opens an order-detail screen
 * for a tapped item. init() sends pull-down to getData(true) and pull-up to getData(false).
 * getData requests one page by number; on success it merges that page into data, and initList then
 * either builds the adapter over data or notifies it. Row taps and both adapter callbacks all go
 * to navToDetail, which reads the item at that index in data. onResume refreshes each time the
 * fragment resumes, and onDestroyView drops the adapter so the next view gets a new one.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_findSmallGoods_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findSamllGoods.FIndSmallGoodsItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findSamllGoods.FindSmallGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.FindGoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Logi_homeSmallGoods_fragment extends Fragment {
    PullRefreshView pullRefreshView;
    /**
     * Page number sent to the server. getData sets it to 0 on refresh and adds one for each
     * load-more.
     */
    private int page = 1;
    /**
     * The adapter and navToDetail index this same list, so row positions and data indices match.
     */
    private List<FIndSmallGoodsItemBean> data = new ArrayList<>();
    private Logi_findSmallGoods_adapter adapter;

    protected void init() {
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                getData(true);
            }

            @Override
            public void UpLoading() {
                getData(false);
            }
        });
        pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navToDetail(position);
            }
        });
    }

    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            pullRefreshView.setStatusStart();
            // After a refresh page is 0, so two pull-ups then request pages 1 and 2. The increment
            // happens before the request is sent, whatever its outcome.
            page = 0;
        } else {
            page++;
        }
        Call<FindSmallGoodsBean> get_propaganda_urlCall = GetService.getRestClient(FindGoodsDao.class).small_express_list("" + page);
        new RestServiceImpl().post(null, null, get_propaganda_urlCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // The subclass nulls pullRefreshView in onDestroyView. A response that arrives
                // after the view is gone is therefore dropped here.
                if(pullRefreshView==null){
                    return;
                }
                FindSmallGoodsBean findSamllGoodsBean = (FindSmallGoodsBean) response.body();
                if (findSamllGoodsBean.getErrorCode() == 0) {
                    // data is cleared only when a successful refresh response arrives, so the old
                    // rows stay in data until then.
                    if (isRefresh)
                        data.clear();
                    // A null or empty page during load-more leaves both the list and the status as
                    // they were. Only an empty refresh shows the no-data state.
                    if (findSamllGoodsBean.getData() != null && findSamllGoodsBean.getData().size() > 0) {
                        data.addAll(findSamllGoodsBean.getData());
                        pullRefreshView.setStatusData();
                        initList();
                    } else if (isRefresh) {
                        pullRefreshView.setStatusNoData(GetConfig.logi_goods_list);
                    }
                } else {
                    // A non-zero error code shows the server message and leaves data unchanged.
                    GetToastUtil.getToads(getActivity(), findSamllGoodsBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {

            }
        });
    }


    /**
     * The adapter is built once per view over data itself, so later changes to data only need
     * notifyDataSetChanged.
     */
    private void initList() {
        if (adapter == null) {
            adapter = new Logi_findSmallGoods_adapter(getActivity(), data, new FindGoodsFunDao() {
                @Override
                public void qiangdan(int position) {
                    navToDetail(position);
                }

                @Override
                public void itemClick(int position) {
                    navToDetail(position);
                }
            });
            pullRefreshView.getListView().setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    private void navToDetail(int position) {
        // position indexes data directly. A blank id shows an error toast instead of opening the
        // detail screen.
        String ingfoId = data.get(position).getFormat_id();
        if (!StringUtils.isBlank(ingfoId)) {
            // The detail screen is started for a result with the host page's
            // GRAB_ORDER_REQUEST_CODE. The extras are passed through as given.
            Logi_goodsOrderInfo_activity_.intent(getActivity())
                    .extra("goodsId", ingfoId)
                    .extra("push_type", "small_express_push")
                    .extra("traffic_type", "3")
                    .startForResult(Logi_homePage_fragment.GRAB_ORDER_REQUEST_CODE);
        } else {
            GetToastUtil.getToads(getActivity(), "未知错误请重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, in addition to the refresh that init
        // requests.
        pullRefreshView.audoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With adapter null, the next successful load makes initList build a new adapter and
        // attach it to the new view's list.
        adapter = null;
    }
}
