/*
 * Lists goods orders in pages from order_express_list and opens an order's detail screen when a
 * row or its button is tapped. Pull-down calls getData(true), which resets the page to 0. Pull-up
 * calls getData(false), which advances the page and appends. Response callbacks return early once
 * pullRefreshView is null, so a reply that arrives after the view is gone changes nothing.
 * onResume starts a refresh on every return to the screen.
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
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.LogiBookCarGoodsAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Logic_homeBookCarGoods_fragment extends Fragment {

    PullRefreshView pullRefreshView;
    private LogiBookCarGoodsAdapter logiBookCarGoodsAdapter;
    /**
     * The first request always comes from a refresh, which sets page to 0 before use.
     */
    private int page = 1;
    private List<FindGoodsItemBean> data = new ArrayList<>();

    protected void init() {
        // 初始化视图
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
        pullRefreshView.getListView().setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navToDetail(position);
            }
        });
    }

    private void getData(boolean reFresh) {
        if (reFresh) {
            // The list is put in its loading state before the request is sent.
            pullRefreshView.setStatusStart();
            page = 0;
        } else
            page++;
        Call<FindGoodsBean> call = GetService.getRestClient(OrderDao.class).order_express_list(page);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // The view may have been torn down while the request was pending; in that case the
                // reply is dropped.
                if(pullRefreshView==null){
                    return;
                }
                FindGoodsBean daos = (FindGoodsBean) response.body();
                // A null body returns before any status change, so the list stays in the loading
                // state set above.
                if (daos == null) {
                    return;
                }
                if (daos.getErrorCode() == 0) {
                    // 若是下拉刷新，则先清空数据列表，再添加。若是上拉加载更多，就 不进行清除操作。
                    if (reFresh) {
                        // Rows are cleared only inside a successful response, so a refresh that
                        // fails keeps the old rows on screen.
                        data.clear();
                    }

                    if (daos.getData() != null && !daos.getData().isEmpty()) {
                        data.addAll(daos.getData());
                        pullRefreshView.setStatusData();
                    } else {
                        // An empty page shows the no-data state only on a refresh. On a load-more
                        // it changes nothing, though page has already been advanced.
                        if (reFresh)
                            pullRefreshView.setStatusNoData(GetConfig.logi_goods_list);
                    }
                } else {
                    GetToastUtil.getToads(getActivity(), daos.getMessage());
                }
                // The adapter is created once per view and holds data itself. Both its callbacks
                // open the same detail screen.
                if (logiBookCarGoodsAdapter == null) {
                    logiBookCarGoodsAdapter = new LogiBookCarGoodsAdapter(getActivity(), data, new FindGoodsFunDao() {
                        @Override
                        public void qiangdan(int index) {
                            navToDetail(index);
                        }

                        @Override
                        public void itemClick(int index) {
                            navToDetail(index);
                        }
                    });

                    pullRefreshView.getListView().setAdapter(logiBookCarGoodsAdapter);
                }
                logiBookCarGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if(pullRefreshView==null){
                    return;
                }
                // The error state offers a retry that always runs a full refresh from page 0.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getData(true);
                    }
                });
            }
        });
    }

    private void navToDetail(int index) {
        // index must be a valid position in data; the goods id and traffic type are read from that
        // same row.
        String goodsId = data.get(index).getId();
        String carType = data.get(index).getTraffic_type();
        if (!StringUtils.isBlank(goodsId)) {//跳详情上级
            // Request code 201 identifies this detail screen's result when it returns.
            Logi_goodsOrderInfo_activity_.intent(getActivity()).extra("goodsId", goodsId).extra("traffic_type", carType).startForResult(201);
        } else {
            GetToastUtil.getToads(getActivity(), "未知错误请重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers a reload each time the fragment resumes, including the first time.
        pullRefreshView.audoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next response on a recreated view build a new one and
        // attach it to the new list view.
        logiBookCarGoodsAdapter = null;
    }
}
