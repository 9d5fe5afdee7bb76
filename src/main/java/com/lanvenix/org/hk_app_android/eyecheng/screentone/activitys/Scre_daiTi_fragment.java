/*
 * Lists a branch point's orders of type "2" that wait for their receivers, page by page in a
 * pull-refresh list, and hands one over on confirmation. Pull-down, pull-up, the error retry,
 * typing a code and a finished handover all funnel into initList, which shares page,
 * orderItemBeen, check_code and listSeq with its reply callbacks. The adapter's button reaches
 * TiHuo.shouhuo, whose dialog calls tijiao, and a successful tijiao reloads from page 1. init
 * needs pullRefreshView and et_select to be set before it runs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
import com.lanvenix.org.hk_app_android.eyecheng.screentone.adapter.Scre_tihuo_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.ScreentoneDao;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.function.ScreShouHuoFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网点 待提：已代收、等收货人来提的运单（type "2"）。输入收货人的提货验证码只列出对应运单，
 * 点“确认提货”把货交给收货人，运单转入已提。
 */
public class Scre_daiTi_fragment extends Fragment {
    /**
     * Replies are dropped while this field is null, so a reply arriving with no view to show it in
     * changes nothing.
     */
    PullRefreshView pullRefreshView;
    EditText et_select;

    /**
     * Built lazily by the first successful reply, so code before that point must check for null.
     */
    Scre_tihuo_adapter scre_tihuo_adapter;
    /**
     * The 1-based page sent to the server as a string: a refresh sets it back to 1 and each
     * load-more raises it before the request, so two load-mores after a refresh ask for page 3.
     */
    int page = 1;
    /**
     * Given to the adapter when it is built; replies append to it, a refresh empties it, and TiHuo
     * reads rows from it by position.
     */
    List<OrderItemBean> orderItemBeen = new ArrayList<>();
    //提货验证码
    String check_code = null;
    //每次从第1页重新加载时递增，旧请求的返回不再处理
    int listSeq = 0;

    protected void init() {
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Pull-down starts again from page 1 with the current code filter.
                initList(true);
            }

            @Override
            public void UpLoading() {
                // Pull-up fetches the next page and appends it.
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
                // 同待收、已提：输入不为空才重新加载，清空只去掉条件
                if (s != null && !StringUtils.isBlank(s.toString())) {
                    // Stored before initList because initList reads it to choose between the two
                    // queries.
                    check_code = s.toString();
                    initList(true);
                } else {
                    // Only the filter is cleared; the rows shown stay filtered until the next
                    // pull-down reloads.
                    check_code = null;
                }
            }
        });
    }

    /**
     * refresh true empties the list and starts at page 1; false asks for the next page. The reply
     * is applied only if no newer refresh began meanwhile.
     */
    public void initList(final boolean refresh) {
        if (refresh) {
            // Example: a request for the full list runs with seq 1, the user types a code and
            // listSeq becomes 2; the first reply sees 1 != 2 and is dropped, so its rows never mix
            // with the filtered ones.
            listSeq++;
            page = 1;
            orderItemBeen.clear();
            if (scre_tihuo_adapter != null) {
                // Tells the adapter at once that the list is now empty, before the new rows
                // arrive.
                scre_tihuo_adapter.notifyDataSetChanged();
            }
            pullRefreshView.setStatusStart();
        } else {
            // A load-more keeps listSeq, so it is only dropped when a refresh starts after it.
            page++;
        }
        final int seq = listSeq;
        // The two queries take the type "2" in different argument positions.
        ScreentoneDao dao = GetService.getRestClient(ScreentoneDao.class);
        // 有验证码时按验证码查询
        Call<OrderBaseResultBean> call = check_code == null
                ? dao.wangdian_lists(page + "", "2", "0")
                : dao.wangdian_lists_yanzeng(page + "", check_code, "2");
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                if (seq != listSeq || pullRefreshView == null) {
                    return;
                }
                OrderBaseResultBean bean = (OrderBaseResultBean) response.body();
                // ErrorCode is compared here as the text "0"; on any other code the server's
                // message is shown as a toast.
                if (bean.getErrorCode().equals("0")) {
                    // A non-null but empty page still sets the data status; null data shows the
                    // no-data status only on a refresh, and a load-more leaves the status as it
                    // was.
                    if (bean.getData() != null) {
                        orderItemBeen.addAll(bean.getData());
                        pullRefreshView.setStatusData();
                    } else if (refresh) {
                        pullRefreshView.setStatusNoData(GetConfig.wangdian_daiti_list);
                    }
                } else {
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
                // Made once, on the first reply, around the shared list and with TiHuo as its
                // button callback.
                if (scre_tihuo_adapter == null) {
                    scre_tihuo_adapter = new Scre_tihuo_adapter(getActivity(), orderItemBeen, new TiHuo());
                    pullRefreshView.getListView().setAdapter(scre_tihuo_adapter);
                }
                scre_tihuo_adapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (seq != listSeq || pullRefreshView == null) {
                    return;
                }
                // The retry always reloads from page 1, whatever page failed.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }

    /**
     * 收货人提走货物：运单状态报 "take_end"，成功后从第1页重新加载
     */
    public void tijiao(OrderItemBean orderItemBean) {
        // Reports the order, by its format_id, with the status "take_end".
        Call<BeanBase> call = GetService.getRestClient(ScreentoneDao.class).wangdian_confirmshouhuo(orderItemBean.getFormat_id(), "take_end");
        // Unlike the list requests, this passes the activity and a wait text.
        new RestServiceImpl().post(getActivity(), "请稍后", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base = (BeanBase) response.body();
                // Here ErrorCode is compared as a number, not as text as in the list reply.
                if (base.getErrorCode() == 0) {
                    GetToastUtil.getSuccess(getActivity());
                    // Reloading with the same code filter drops the handed-over order from the
                    // list.
                    initList(true);
                } else {
                    GetToastUtil.getToads(getContext(), base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * The callback the adapter uses for a row's button; position indexes orderItemBeen.
     */
    public class TiHuo implements ScreShouHuoFunDao {
        @Override
        public void shouhuo(final int position) {
            // The order is taken before the dialog opens, so confirming acts on that order even if
            // the list reloads while the dialog is open.
            final OrderItemBean itemBean = orderItemBeen.get(position);
            // Cancel passes null, so it only closes the dialog.
            GetDialogUtil.normalDialog(getActivity(), "提示", "请核对收货人的提货验证码，确认把货物交给收货人吗？", "确认提货", "取消", new ConfirmButton() {
                @Override
                public void confirm() {
                    tijiao(itemBean);
                }
            }, null);
        }
    }
}
