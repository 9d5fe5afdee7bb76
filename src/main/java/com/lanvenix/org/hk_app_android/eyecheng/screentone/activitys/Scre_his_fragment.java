/*
 * Lists history orders page by page, optionally filtered by text typed into et_select. init
 * connects pull-down to a reload from page 1, pull-up to the next page, and non-blank text changes
 * to a filtered reload, all through initList. initList shares orderItemBeen with one lazily
 * created adapter and tags each request with listSeq, so replies from superseded refreshes are
 * dropped.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.adapter.Scre_his_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.ScreentoneDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Scre_his_fragment extends Fragment {
    PullRefreshView pullRefreshView;
    EditText et_select;

    Scre_his_adapter scre_his_adapter;
    int page = 1;
    List<OrderItemBean> orderItemBeen = new ArrayList<>();

    /**
     * The current filter text. Null means no filter and is sent to the server as "0".
     */
    String pars=null;
    /**
     * A generation counter that every refresh increments. Load-more keeps it unchanged, so a
     * load-more reply is accepted unless a refresh started in the meantime.
     */
    int listSeq = 0;

    protected void init() {
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                pullRefreshView.setStatusStart();
                initList(true);
            }

            @Override
            public void UpLoading() {
                initList(false);
            }
        });
        et_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-blank text triggers a reload. Clearing the field just sets pars to
                // null, so the filtered rows stay until the next pull.
                if (editable!=null && !StringUtils.isBlank(editable.toString())){
                    pars=editable.toString();
                    initList(true);
                }else{
                    pars=null;
                }
            }
        });
    }


    public void initList(boolean isRefresh){
        if (isRefresh){
            page=1;
            listSeq++;
            // Clearing and notifying before the request makes the view empty out at once rather
            // than when the reply arrives.
            orderItemBeen.clear();
            if (scre_his_adapter != null) {
                scre_his_adapter.notifyDataSetChanged();
            }
        }else {
            page++;
        }
        // For example, refresh A captures seq 1 and typing then starts refresh B with seq 2; when
        // A's reply arrives, 1 != 2, so it is ignored.
        final int seq = listSeq;
        String p=pars;
        if (p==null)
            p="0";
        // The page number is sent as text, together with the fixed "3" argument and the filter.
        Call<OrderBaseResultBean> call = GetService.getRestClient(ScreentoneDao.class).wangdian_lists(page + "", "3", p);
             new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                if (seq != listSeq || pullRefreshView == null) {
                    return;
                }
                OrderBaseResultBean bean = (OrderBaseResultBean) response.body();
                // errorCode is compared as the string "0". Null data ends a load-more silently and
                // shows the no-data message only on a refresh.
                if (bean.getErrorCode().equals("0")) {
                    if (bean.getData() != null) {
                        orderItemBeen.addAll(bean.getData());
                        pullRefreshView.setStatusData();
                    } else {
                        if (isRefresh) {
                            pullRefreshView.setStatusNoData(GetConfig.wangdian_yiti_list);
                        }
                    }
                } else {
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
                    // The adapter is created once and bound to orderItemBeen, so later replies
                    // only need notifyDataSetChanged.
                    if (scre_his_adapter==null){
                        scre_his_adapter= new Scre_his_adapter(getActivity(),orderItemBeen,null );
                        pullRefreshView.getListView().setAdapter(scre_his_adapter);
                    }
                    scre_his_adapter.notifyDataSetChanged();
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (seq != listSeq || pullRefreshView == null) {
                    return;
                }
                // The retry reloads from page 1 with a new listSeq.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }
}
