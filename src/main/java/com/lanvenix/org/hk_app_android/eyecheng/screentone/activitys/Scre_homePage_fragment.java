/*
 * Shows a paged, searchable list of orders fetched over REST, plus a toggle that mirrors a remote
 * status flag. init wires pull-down refresh, pull-up loading and the search box to initList, then
 * reads the flag through getSrvice. initList shares page, listSeq, pars and orderItemBeen with its
 * callbacks, and listSeq lets it discard responses from a superseded refresh. Confirming a row
 * through ShouHuo's dialog calls tijiao, which refreshes the list on success. Clicking the toggle
 * calls setService, which rereads the flag with getSrvice.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.adapter.Scre_shouhuo_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.bean.service.ServiceBean;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.ScreentoneDao;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.function.ScreShouHuoFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Scre_homePage_fragment extends Fragment {

    EditText et_select;
    PullRefreshView pullRefreshView;
    ToggleButton tb_setService;
    /**
     * One-based page number sent as the first request argument; reset to 1 on refresh and
     * incremented on each load-more.
     */
    int page = 1;
    /**
     * Backing list handed to the adapter; cleared on refresh and appended to by every successful
     * response.
     */
    List<OrderItemBean> orderItemBeen = new ArrayList<>();
    Scre_shouhuo_adapter scre_shouhuo_adapter;
    /**
     * Current search text, or null when the box is blank; initList sends "0" in its place.
     */
    String pars = null;
    /**
     * Generation counter bumped on every refresh; for example, refresh A captures 1, typing starts
     * refresh B which bumps it to 2, and A's late response sees 1 != 2 and returns without
     * touching the list.
     */
    int listSeq = 0;

    /**
     * Dereferences pullRefreshView and et_select, so both views must be assigned before this runs.
     */
    protected void init() {
        pullRefreshView.audoRefresh();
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
        et_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box only resets pars; the filtered results stay on screen until the
                // next refresh.
                if(s!=null&&!StringUtils.isBlank(s.toString())){
                    pars=s.toString();
                    initList(true);
                }else{
                    pars=null;
                }
            }
        });
        getSrvice();
    }

    void click(View v){
        // Only the toggle's id is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.tb_setService:
                setService();
                break;

        }
    }

    public void initList(final boolean refresh) {
        // A refresh empties the list and notifies the adapter before the request, so stale rows
        // disappear immediately.
        if (refresh) {
            page = 1;
            listSeq++;
            orderItemBeen.clear();
            if (scre_shouhuo_adapter != null) {
                scre_shouhuo_adapter.notifyDataSetChanged();
            }
            pullRefreshView.setStatusStart();
        }else {
            // Load-more keeps listSeq unchanged, so its response is still accepted unless a
            // refresh has started meanwhile.
            page = page + 1;
        }
        final int seq = listSeq;
        // A local copy lets null be replaced with "0" without altering the pars field.
        String pars_=pars;
        if (pars == null) {
           pars_ = "0";
        }
        Call<OrderBaseResultBean> call = GetService.getRestClient(ScreentoneDao.class).wangdian_lists(page+"","1",pars_);
        new RestServiceImpl().post(null,null,call,new CallBackService(){
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Skips stale responses, and also skips when the list view is null.
                if (seq != listSeq || pullRefreshView == null) {
                    return;
                }
                OrderBaseResultBean orderBaseResultBean=(OrderBaseResultBean)response.body();
                // The error code is compared as a String here, while the other handlers compare
                // BeanBase codes with 0 as an int.
                if(orderBaseResultBean.getErrorCode().equals("0")){
                    if(orderBaseResultBean.getData()!=null){
                        orderItemBeen.addAll(orderBaseResultBean.getData());
                        pullRefreshView.setStatusData();
                    }else{
                        // A null page on load-more leaves the status unchanged; only a refresh
                        // shows the empty state.
                        if(refresh){
                            pullRefreshView.setStatusNoData(GetConfig.wangdian_daishou_list);
                        }
                    }
                }else{
                    GetToastUtil.getToads(getContext(),orderBaseResultBean.getMessage());
                }
                // The adapter is created on the first handled response and bound to the same list
                // object, so later additions appear after notifyDataSetChanged.
                if(scre_shouhuo_adapter==null){
                    scre_shouhuo_adapter=new Scre_shouhuo_adapter(getActivity(),orderItemBeen,new ShouHuo());
                    pullRefreshView.getListView().setAdapter(scre_shouhuo_adapter);
                }
               scre_shouhuo_adapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (seq != listSeq || pullRefreshView == null) {
                    return;
                }
                // Retrying from the error state restarts from page 1 through a full refresh.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });

    }

    public void tijiao(OrderItemBean orderItemBean) {
        // Sends the item's format id together with the fixed value "arrive_end".
        Call<BeanBase> call= GetService.getRestClient(ScreentoneDao.class).wangdian_confirmshouhuo(orderItemBean.getFormat_id(),"arrive_end");
        // Unlike the other requests, this one passes the activity and a message string to post.
        new RestServiceImpl().post(getActivity(),"请稍后",call,new CallBackService(){
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base=(BeanBase) response.body();
                if(base.getErrorCode()==0){
                    GetToastUtil.getSuccess(getActivity());
                    // A successful submit reloads the whole list from page 1 rather than removing
                    // the one row.
                    initList(true);
                }else{
                    GetToastUtil.getToads(getContext(),base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(),t.getMessage());
            }
        });
    }

    /**
     * Fired by the toggle click; on success it rereads the flag instead of trusting the toggle's
     * local checked state.
     */
    void setService(){
        Call<BeanBase> call= GetService.getRestClient(ScreentoneDao.class).set_wangdian_status();
        new RestServiceImpl().post(null,null,call,new CallBackService(){
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base=(BeanBase) response.body();
                if(base.getErrorCode()==0){
                    GetToastUtil.getSuccess(getActivity());
                    getSrvice();
                }else{
                    GetToastUtil.getToads(getContext(),base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(),t.getMessage());
            }
        });
    }

    void getSrvice(){
        Call<ServiceBean> call= GetService.getRestClient(ScreentoneDao.class).get_wangdian_status();
        new RestServiceImpl().post(null,null,call,new CallBackService(){
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Drops the response if the toggle view is null.
                if (tb_setService == null) {
                    return;
                }
                ServiceBean base=(ServiceBean) response.body();
                if(base.getErrorCode()==0){
                    // Any service value other than "0" checks the toggle; a null data object would
                    // throw here.
                    boolean isChoosed = true;
                    if(base.getData().getService().equals("0")){
                        isChoosed = false;
                    }
                    tb_setService.setChecked(isChoosed);
                }else{
                    GetToastUtil.getToads(getContext(),base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(),t.getMessage());
            }
        });
    }

    /**
     * Passed to the adapter as its row action; position indexes orderItemBeen, so it must lie
     * within the list's current size.
     */
    public class ShouHuo implements ScreShouHuoFunDao {
        @Override
        public void shouhuo(final int position) {
            // The item is fetched before the dialog opens, so the submit uses this object even if
            // a refresh clears the list while the dialog is shown.
            final OrderItemBean itemBean=orderItemBeen.get(position);
            // Only the confirm button submits; the cancel button has no handler.
            GetDialogUtil.normalDialog(getActivity(), "提示", "仔细检查一下货物哟~确认代收，货物就归您管了哦！", "立即代收", "取消", new ConfirmButton() {
                @Override
                public void confirm() {
                    tijiao(itemBean);
                }
            }, null);

        }
    }
}
