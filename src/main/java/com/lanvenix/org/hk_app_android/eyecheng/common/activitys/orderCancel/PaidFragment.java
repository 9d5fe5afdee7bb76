/*
 * Loads a paged list of PaidOrderBean items into a pull-refresh view. init registers reload and
 * load-more callbacks around getData. getData requests page index for the current selected menu
 * id. On success it replaces or extends the shared list and passes it to initListView, which binds
 * one adapter or notifies it. index and list are shared by every callback, so each reload sets
 * index to 0 before it calls getData(false).
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.PaidAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.PaidOrderBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.PaidOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderCancelDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PaidFragment extends Fragment {

    /**
     * PaidFragment_ sets this to null when the view is destroyed, and onResponse checks for that.
     */
    PullRefreshView pr_paid;

    void init(){
        pr_paid.audoRefresh();
        pr_paid.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // A reload asks for page 0 with isUp false, so the response replaces the list.
                index=0;
                getData(false);
            }

            @Override
            public void UpLoading() {
                // After a reload at 0, two load-more calls request pages 1 and then 2, and each
                // page is appended.
                index++;
                getData(true);
            }
        });
    }

    /**
     * 网络请求的集合
     */
    private List<PaidOrderBean> list=new ArrayList<>();

    /**
     * This is the page number of the next request, and 0 is the first page.
     */
    private int  index=0;

    private void getData(boolean isUp){
        // Only a reload shows the start status, so a load-more keeps the current rows visible.
        if(!isUp){
            pr_paid.setStatusStart();
        }
        // The menu id is read again for every request, so a changed selection applies from the
        // next page on.
        String type=MyApplication.userBean.getSelectMenuId();
        // The page is sent as a string, so index 2 becomes "2".
        Call<PaidOrderDataBean> call= GetService.getRestClient(OrderCancelDao.class).get_paid_order_list(index+"",type);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // A response that arrives after the view is gone is ignored.
                if(pr_paid==null){
                    return;
                }
                PaidOrderDataBean bean= (PaidOrderDataBean) response.body();
                if(bean.getErrorCode()==0){
                    // A load-more keeps the earlier pages, and only a reload clears them.
                    if(!isUp){
                        list.clear();
                    }
                    if(bean.getData()!=null&&bean.getData().size()>0){
                        list.addAll(bean.getData());
                        initListView();
                        pr_paid.setStatusData();
                    } else {
                        // An empty page still refreshes the adapter. The no-data status is shown
                        // only for a reload, so an empty load-more page just adds no rows.
                        initListView();
                        if(!isUp){
                            pr_paid.setStatusNoData(GetConfig.order_quxiao_yifabu);
                        }
                    }
                }else{
                    // For a nonzero error code the server message is shown as a toast, and the
                    // list is left unchanged.
                    GetToastUtil.getToads(getActivity(),bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                // The error state's retry starts again from page 0.
                pr_paid.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        index=0;
                        getData(false);
                    }
                });
            }
        });
    }


    PaidAdapter paidAdapter;

    /**
     * The adapter is created once for this list instance and bound to each new list view. Later
     * calls only notify it, and its callback reloads from page 0.
     */
    private void initListView(){
        if(paidAdapter==null){
            paidAdapter=new PaidAdapter(getActivity(), list, () -> {
                index=0;
                getData(false);
            });
        }
        if(pr_paid.getListView().getAdapter()!=paidAdapter){
            pr_paid.getListView().setAdapter(paidAdapter);
        }else{
            paidAdapter.notifyDataSetChanged();
        }
    }


}
