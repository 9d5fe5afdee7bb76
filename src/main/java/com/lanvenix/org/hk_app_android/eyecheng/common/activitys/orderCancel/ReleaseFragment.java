/*
 * Loads a paged list of OrderInfoBean items into a pull-refresh view. Every page is requested with
 * the fixed second argument "1". init registers reload and load-more callbacks, and getData
 * fetches page index. On success it clears or extends the shared list and refreshes it through
 * initListView, which creates one adapter and then binds or notifies it. A failure shows an error
 * state whose retry starts again at page 0.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.ReleaseAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderInfoResultBean;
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

public class ReleaseFragment extends Fragment {

    /**
     * init uses this view at once, and onResponse checks it for null before it updates anything.
     */
    PullRefreshView pr_cencal_release;

    void init(){
        pr_cencal_release.audoRefresh();
        pr_cencal_release.pullRefresh(new PullRefreshDao() {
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
    private List<OrderInfoBean> list=new ArrayList<>();

    /**
     * This is the page number of the next request, and 0 is the first page.
     */
    private int  index=0;

    private void getData(boolean isUp){
        // Only a reload shows the start status, so the list stays visible while more rows load.
        if(!isUp){
            pr_cencal_release.setStatusStart();
        }
           // Both arguments are strings, so index 3 is sent as "3", and the second value is always
           // "1".
           Call<OrderInfoResultBean> call= GetService.getRestClient(OrderCancelDao.class).get_save_merchandise_list(index+"","1");
           new RestServiceImpl().post(null,"加载中",call,new CallBackService() {
               @Override
               public <T> void onResponse(Call<T> call, Response<T> response) {
                   // A response that arrives after the view field is null is dropped.
                   if(pr_cencal_release==null){
                       return;
                   }
                   OrderInfoResultBean bean= (OrderInfoResultBean) response.body();
                   if(bean.getErrorCode()==0){
                       // A load-more keeps the earlier pages, and only a reload clears them.
                       if(!isUp){
                           list.clear();
                       }
                       if(bean.getData()!=null&&bean.getData().size()>0){
                           list.addAll(bean.getData());
                           initListView();
                           pr_cencal_release.setStatusData();
                       } else {
                            // The adapter is refreshed even for an empty page, so a reload that
                            // returns nothing shows the cleared list. The no-data status is used
                            // only for a reload.
                            initListView();
                            if(!isUp){
                                pr_cencal_release.setStatusNoData(GetConfig.order_quxiao_yifabu);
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
                   // The retry resets index, so loading starts again at page 0 and the next
                   // success replaces the list.
                   pr_cencal_release.setStatusError(new PullRefreshCallDao() {
                       @Override
                       public void init() {
                            index = 0;
                           getData(false);
                       }
                   });
               }
           });
    }

    /**
     * 发货的adapter
     */
    ReleaseAdapter releaseAdapter;

    /**
     * 列表渲染
     */
    private void initListView(){
        // The adapter is created once, holds this list instance and is bound to each new list
        // view. Later calls only notify it, so list must be changed in place.
        if(releaseAdapter==null){
            // The adapter's callback reloads from page 0 and replaces the list on success.
            releaseAdapter=new ReleaseAdapter(getActivity(), list, () -> {
                index=0;
                getData(false);
            });
        }
        if(pr_cencal_release.getListView().getAdapter()!=releaseAdapter){
            pr_cencal_release.getListView().setAdapter(releaseAdapter);
        }else{
            releaseAdapter.notifyDataSetChanged();
        }
    }
}
