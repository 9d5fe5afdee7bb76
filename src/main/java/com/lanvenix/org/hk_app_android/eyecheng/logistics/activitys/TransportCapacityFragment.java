/*
 * Lists capacity entries in a PullRefreshView. init obtains the CarDao client that initList uses,
 * so it must run first. onResume triggers an automatic refresh and registers a pull-down handler
 * that calls initList(true). initList clears the list, fetches get_capacity_list and appends the
 * results to a list shared with the adapter. The release button opens ReleaseCapacityActivity_,
 * and a failed request shows an error state whose retry runs a full refresh.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.TransportCapacityAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityListResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TransportCapacityFragment extends Fragment {
    /**
     * Null while unbound; the response and failure callbacks check pullRefreshView and return
     * early when it is null.
     */
    PullRefreshView pullRefreshView;
    Button btn_release;

    CarDao dao;
    /**
     * Reset to 0 on refresh and incremented only after a successful non-refresh load that returned
     * data.
     */
    int page = 0;
    /**
     * The adapter holds this same instance, so clear and addAll followed by a notify update the
     * list view; reassigning the field would detach it.
     */
    List<TransportCapacityBean> transportCapacityBeanArrayList = new ArrayList<>();

    protected void init() {
        dao = GetService.getRestClient(CarDao.class);

    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_release:
                // Starts the release screen from the host activity without asking for a result.
                ReleaseCapacityActivity_.intent(getActivity()).start();
                break;
        }
    }

    TransportCapacityAdapter transportCapacityAdapter;
    public void initList(boolean refresh) {

        // On refresh the list is cleared and the adapter notified at once, so old rows disappear
        // before the response arrives.
        if (refresh) {
            page = 0;
            transportCapacityBeanArrayList.clear();
            if (transportCapacityAdapter != null) {
                transportCapacityAdapter.notifyDataSetChanged();
            }
        }
        Call<TransportCapacityListResultBean> call = dao.get_capacity_list();


        RestServiceImpl service = new RestServiceImpl();
        service.post(null, null, call, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                if (pullRefreshView == null) {
                    return;
                }
                TransportCapacityListResultBean result = (TransportCapacityListResultBean) response.body();
                // On success the rows are appended. An empty result shows the no-data state only
                // on refresh; a non-refresh load with no rows leaves the status as it was.
                if (result.getErrorCode() == 0) {

                    if (result.getData()!=null&&result.getData().size()>0){
                        transportCapacityBeanArrayList.addAll(result.getData());

                        if (!refresh) {
                            page++;//上拉加载的页码
                        }
                    pullRefreshView.setStatusData();//设置正常页面显示
                    }else{
                        if (refresh){  //整个数据为空
                            pullRefreshView.setStatusNoData(GetConfig.logi_car_list);
                        }

                    }
                } else {
                    GetToastUtil.getToads(getContext(), result.getMessage());
                }

                //绑定数据
                if (transportCapacityAdapter==null){
                    // The adapter is created on the first response, even an error reply, and bound
                    // to the shared list; later responses only notify it.
                    transportCapacityAdapter=new TransportCapacityAdapter(getActivity(), transportCapacityBeanArrayList);
                    pullRefreshView.setDividerPadding(20);
                    pullRefreshView.getListView().setAdapter(transportCapacityAdapter);
                }

                transportCapacityAdapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (pullRefreshView == null) {
                    return;
                }
                // The error state's retry runs a full refresh from page 0.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume triggers a refresh and registers the pull handler again; pull-down sets the
        // loading state and then reloads with refresh true.
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pullRefreshView.setStatusStart();//设置上拉下拉刷新中显示
                initList(true);
            }

            @Override
            public void UpLoading() {
            }
        });
    }
}
