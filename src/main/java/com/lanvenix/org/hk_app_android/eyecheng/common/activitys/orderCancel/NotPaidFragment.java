/*
 * Shows a paged list of NotPaidOrderBean items inside a pull-refresh view. init registers a reload
 * callback and a load-more callback, and both of them drive getData. getData requests one page for
 * the user's selected menu id. On success it fills the shared list and passes it to initListView,
 * which binds a single adapter or notifies it. The index, type and list fields are shared by every
 * callback, so each reload path sets index to 0 before it calls getData(false).
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.NotPaidAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.NotPaidOrderBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.NotPaidOrderDataBean;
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

public class NotPaidFragment extends Fragment {

    /**
     * init uses this view at once, so it has to be assigned before init is called.
     */
    PullRefreshView pr_not_paid;

    void init(){
        // The menu id is read only here and reused for every page, so a later change to the
        // selection is not seen until init runs again.
        type=MyApplication.userBean.getSelectMenuId();
        pr_not_paid.audoRefresh();
        pr_not_paid.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pr_not_paid.setStatusStart();
                // A reload asks for page 0 with isUp false, so the response replaces the list
                // instead of adding to it.
                index=0;
                getData(false);
            }

            @Override
            public void UpLoading() {
                // index grows before the request. After a reload at 0, two load-more calls request
                // pages 1 and then 2, and each page is appended.
                index++;
                getData(true);
            }
        });
    }

    /**
     * 网络请求的集合
     */
    private List<NotPaidOrderBean> list=new ArrayList<>();

    /**
     * This is the page number sent with each request, and 0 is the first page.
     */
    private int  index=0;

    /**
     * This is the selected menu id passed as the second request argument. It stays empty until
     * init assigns it.
     */
    private String type="";

    private void getData(boolean isUp){
        Call<NotPaidOrderDataBean> call= GetService.getRestClient(OrderCancelDao.class).get_unpaid_order_list(index,type);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // A response can arrive after the view field has been cleared, and it is dropped
                // in that case.
                if(pr_not_paid==null){
                    return;
                }
                NotPaidOrderDataBean bean= (NotPaidOrderDataBean) response.body();
                if(bean.getErrorCode()==0){
                    // Only a reload clears the list, so a load-more keeps the earlier pages.
                    if(!isUp){
                        list.clear();
                    }
                    if(bean.getData()!=null&&bean.getData().size()>0){
                        list.addAll(bean.getData());
                        pr_not_paid.setStatusData();
                    }
                    // The empty state is checked against the whole list, so a load-more page with
                    // no rows leaves an already filled list on screen.
                    if(list.size()==0){
                       pr_not_paid.setStatusNoData(GetConfig.order_quxiao_list);
                    }
                    // This runs on every successful response, including empty ones, so the adapter
                    // also sees a list cleared by a reload that returned nothing.
                    initListView();
                }else{
                    // For a nonzero error code the server message is shown as a toast, and the
                    // list and status stay as they were.
                    GetToastUtil.getToads(getActivity(),bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                // A failed request shows the error state. Its retry goes back to page 0, so the
                // next success replaces the list.
                pr_not_paid.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        pr_not_paid.setStatusStart();
                        index=0;
                        getData(false);
                    }
                });
            }
        });
    }


    NotPaidAdapter notPaidAdapter;

    /**
     * The adapter is created once, holds this list instance and is bound to each new list view.
     * Later calls only notify it, so list must be changed in place and never reassigned.
     */
    private void initListView(){
        if(notPaidAdapter==null){
            // The adapter's callback reloads from page 0.
            notPaidAdapter=new NotPaidAdapter(getActivity(), list, () -> {
                index=0;
                getData(false);
            });
        }
        if(pr_not_paid.getListView().getAdapter()!=notPaidAdapter){
            pr_not_paid.getListView().setAdapter(notPaidAdapter);
        }else{
            notPaidAdapter.notifyDataSetChanged();
        }
    }


}
