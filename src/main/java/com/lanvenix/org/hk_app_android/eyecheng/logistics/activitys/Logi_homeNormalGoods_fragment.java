/*
 * Shows a paged, pull-to-refresh list of fast express goods and opens the detail screen for a
 * tapped row. Pull-down calls getData(true), which resets page to 0 and replaces the rows. Pull-up
 * calls getData(false), which advances page and appends. The fragment owns the data list and
 * shares it with the adapter, so rows change in place and the adapter is only notified. Row taps
 * and both adapter callbacks go through navToDetail.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_findGoods_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.FindGoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.logi_fragment_finduse)
public class Logi_homeNormalGoods_fragment extends Fragment{

    @ViewById
    PullRefreshView pullRefreshView;

    private Logi_findGoods_adapter logi_findGoods_adapter;

    /**
     * Sent to fast_express_list. It is advanced before each load-more request and reset to 0 on
     * refresh.
     */
    private int page=0;
    /**
     * Survives view recreation. Only a successful refresh response clears it, and navToDetail
     * indexes into it by row position.
     */
    private List<FindGoodsItemBean> data=new ArrayList<>();

    @AfterViews
    protected void init(){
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
    private void getData(final boolean refauto) {

        if(refauto){
            pullRefreshView.setStatusStart();
            this.page=0;
        }else {
            this.page++;
        }


        Call<FindGoodsBean> call= GetService.getRestClient(FindGoodsDao.class).fast_express_list(page);
        new RestServiceImpl().post(null,null,call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // A null view reference means there is nothing left to update, so the result is
                // dropped.
                if(pullRefreshView==null){
                    return;
                }
                FindGoodsBean bean= (FindGoodsBean) response.body();
                if(bean!=null){
                    if(bean.getErrorCode()==0){

                        // A refresh clears the old rows only once a successful response arrives,
                        // so the previous list stays in place until then.
                        if(refauto){
                            data.clear();
                        }

                        if(bean.getData()!=null){
                            data.addAll(bean.getData());
                            pullRefreshView.setStatusData();
                        }

                        // The empty state is checked only on refresh; an empty load-more page
                        // keeps the rows already shown.
                        if(refauto){
                            if(data.isEmpty()){
                                pullRefreshView.setStatusNoData(GetConfig.logi_goods_list);
                            }
                        }

                    }else {
                        GetToastUtil.getToads(getActivity(),bean.getMessage());
                    }

                    // The adapter is created on the first non-null response for each view and holds
                    // the same data list. Later responses only notify it.
                    if(logi_findGoods_adapter==null){
                        // Both adapter callbacks open the same detail screen as a row tap.
                        logi_findGoods_adapter=new Logi_findGoods_adapter(getActivity(), data, new FindGoodsFunDao() {
                            @Override
                            public void qiangdan(int i) {
                                navToDetail(i);
                            }

                            @Override
                            public void itemClick(int i) {
                                navToDetail(i);
                            }
                        });
                        pullRefreshView.getListView().setAdapter(logi_findGoods_adapter);
                    }
                    logi_findGoods_adapter.notifyDataSetChanged();
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if(pullRefreshView==null){
                    return;
                }
                // On failure the view shows an error state whose retry runs a full refresh from
                // page 0.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getData(true);
                    }
                });
            }
        });

    }

    private void navToDetail(int i) {
        String goodsId=data.get(i).getId();
        // A blank id shows a toast instead of opening the detail screen.
        if(StringUtils.isBlank(goodsId)){
            GetToastUtil.getToads(getActivity(),"未知错误请重试");
        }else {
            // traffic_type "0" makes the detail screen use the fast express grab. The screen
            // starts with request code 201, and a successful grab there returns result code 10.
            Logi_goodsOrderInfo_activity_.intent(getActivity()).extra("goodsId",goodsId).extra("traffic_type","0").startForResult(201);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, so it reflects the server state after
        // returning from the detail screen.
        pullRefreshView.audoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so the next view creates a fresh adapter and attaches it to its
        // new list view.
        logi_findGoods_adapter=null;
    }

}
