/*
 * Shows the logistics user's order list in pages with pull-to-refresh, and lets each order's
 * action button move it to its next state. init starts an automatic refresh and wires pull-down to
 * reload page 0 and pull-up to fetch the next page through initList. initList fills the shared
 * orderItemBeen list that the adapter renders. The adapter receives three callbacks: ShowSub
 * toggles an order's sub-detail, Submit picks an action from the order status, and OrderOperation
 * opens the collection-payment or receipt-upload screens. Price confirmation, pick-up and receipt
 * confirmation each need location permission and a location fix before posting, and each reloads
 * page 0 on success.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_shaiDan_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.RestService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_order_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class Logi_order_fragment extends Fragment {
    PullRefreshView pullRefreshView;
    /**
     * Backing list shared with the adapter. It is only cleared and appended to, never reassigned,
     * so the adapter sees changes once notifyDataSetChanged runs.
     */
    List<OrderItemBean> orderItemBeen = new ArrayList<>();
    Logi_order_adapter logi_order_adapter;
    /**
     * Zero-based page index sent to get_order_list. It is reset to 0 on refresh and incremented
     * before each load-more.
     */
    int page = 0;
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

        // The row position is used directly as the index into orderItemBeen. Merged orders
        // (is_merge not "0") open nothing on tap. 401 is the request code for the detail screen.
        pullRefreshView.getListView().setOnItemClickListener((adapterView, view, i, l) -> {
            OrderItemBean orderItemBean = orderItemBeen.get(i);
            if (orderItemBean.getIs_merge().equals("0")) {
                Comm_orderInfo_activity_.intent(getContext()).extra("order",orderItemBean).startForResult(401);
            }
        });
    }

    /**
     * With isfrist true, page resets to 0 and the view shows its loading state. The list is
     * cleared only when the response arrives, so old rows stay visible meanwhile. With isfrist
     * false, page is incremented before the request, e.g. 0 becomes 1 on the first pull-up.
     */
    public void initList(boolean isfrist) {
        if (isfrist) {
            page = 0;
            pullRefreshView.setStatusStart();
        } else {
            page++;
        }
        Logi_orderDao restClient = GetService.getRestClient(Logi_orderDao.class);
        Call<OrderBaseResultBean> call = restClient.get_order_list(page);
        // Null is passed for the context and message that the action requests below fill with the
        // activity and a wait text.
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Skips all view work when the callback arrives while pullRefreshView is null.
                if (pullRefreshView == null) {
                    return;
                }
                OrderBaseResultBean orderBaseResultBean = (OrderBaseResultBean) response.body();
                // Here the error code is compared as the string "0", while the BeanBase responses
                // below compare it as an int.
                if (orderBaseResultBean.getErrorCode().equals("0")) {
                    List<OrderItemBean> list = orderBaseResultBean.getData();
                    if (isfrist) {
                        orderItemBeen.clear();
                    }
                    // An empty page on load-more leaves the status as it was. Only an empty first
                    // page switches to the no-data view, with setActivity called just before it.
                    if (!list.isEmpty()) {
                        orderItemBeen.addAll(list);
                        pullRefreshView.setStatusData();
                    } else {
                        if (isfrist) {
                            pullRefreshView.setActivity(getActivity());
                            pullRefreshView.setStatusNoData(GetConfig.logi_order_list);
                        }
                    }

                } else {
                    GetToastUtil.getToads(getContext(), orderBaseResultBean.getMessage());
                }
                // The adapter is created on the first response, success or not, with the shared
                // list and the three callbacks. Later responses only notify it.
                if (logi_order_adapter == null) {
                    logi_order_adapter = new Logi_order_adapter(getActivity(), orderItemBeen, new ShowSub(), new Submit(), new OrderOperation());
                    pullRefreshView.getListView().setAdapter(logi_order_adapter);
                } else {
                    logi_order_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (pullRefreshView == null) {
                    return;
                }
                // Retry from the error view always restarts from page 0.
                pullRefreshView.setStatusError(() -> {
                    initList(true);
                });
            }
        });
    }

    /**
     * Flips is_show_sub for row i: "0" becomes "1", and any other value becomes "0". It then
     * redraws and scrolls the list to row i.
     */
    public class ShowSub implements OrderShowSubDao {

        @Override
        public void show(int i) {
            if (orderItemBeen.get(i).getIs_show_sub().equals("0")) {
                orderItemBeen.get(i).setIs_show_sub("1");
            } else {
                orderItemBeen.get(i).setIs_show_sub("0");
            }
            logi_order_adapter.notifyDataSetChanged();
            pullRefreshView.getListView().setSelection(i);
        }
    }

    public class Submit implements OrderSubmitFunDao {

        @Override
        public void submit(OrderItemBean orderItemBean, int status) {
            // Status branches are checked before show_from_logistics. So the share screen opens
            // only for orders outside the modify, dispatch, wait-take and pick-up states, even
            // ahead of EVALUATE.
            String order_status = orderItemBean.getStatus();
            String showEvaluate = orderItemBean.getShow_from_logistics();
            // In the modify state, pay_way "0" confirms the expected price unchanged. A null or
            // other pay_way first asks the user to type a price.
            if (order_status.equals(OrderStatusUtil.MODIFY_ORDER)) {
                if (orderItemBean.getPay_way() != null && orderItemBean.getPay_way().equals("0")) {
                    updatePrice(orderItemBean, orderItemBean.getExpect_price());
                } else {
                    GetDialogUtil.inputPrice(getActivity(), "请输入运输费用", price -> updatePrice(orderItemBean, price));
                }
            } else if (order_status.equals(OrderStatusUtil.DISPATCH)) {
                Logi_select_dispatch_activity_.intent(getContext()).extra("orderItemBean", orderItemBean).startForResult(202);
            } else if (order_status.equals(OrderStatusUtil.WAIT_TAKE)) {
                GetDialogUtil.normalDialog(getActivity(), "提示", "e椰城提醒您确认取货", "确定", "取消", new ConfirmButton() {
                    @Override
                    public void confirm() {
                        // Pick-up is confirmed with an empty code string.
                        confirmPickUp(orderItemBean, "");
                    }
                }, null);
            } else if (order_status.equals(OrderStatusUtil.LOGISTICS_PICK_UP)) {
                // Receipt upload is checked before collection payment. An order with both pending
                // (is_receipt "1" with receipt_finish "0", and is_collection "1" with
                // collpay_finish "0") goes to receipt upload first. Receipt is confirmed only when
                // neither is pending, and null fields count as not pending.
                if(orderItemBean.getIs_receipt()!=null&&orderItemBean.getIs_receipt().equals("1")&&orderItemBean.getReceipt_finish()!=null&&orderItemBean.getReceipt_finish().equals("0")){
                    GetDialogUtil.normalDialog(getActivity(), "提示", "运单需要上传回单才能完成收货", "确定", "取消", new ConfirmButton() {
                        @Override
                        public void confirm() {
                            navToReceiptActivity(orderItemBean.getFormat_id());

                        }
                    }, () -> {
                    });
                }else if(orderItemBean.getIs_collection()!=null&&orderItemBean.getIs_collection().equals("1")&&orderItemBean.getCollpay_finish()!=null&&orderItemBean.getCollpay_finish().equals("0")){
                    GetDialogUtil.normalDialog(getActivity(), "提示", "此运单有代收货款服务，需要完成代收货款，才能确认收货哦！", "去收款", "在想下", () -> {
                        navToCollpayActivity(orderItemBean.getFormat_id());
                    }, () -> {

                    });
                }else{
                    GetDialogUtil.normalDialog(getActivity(), "提示", "e椰城提醒您确认收货", "确定", "取消", new ConfirmButton() {
                        @Override
                        public void confirm() {
                            // Receipt is confirmed with an empty extra string.
                            querenshouhuo(orderItemBean, "");
                        }
                    }, null);
                }

            }else if("1".equals(showEvaluate)){
                Comm_shaiDan_activity_.intent(getActivity()).extra("orderId", orderItemBean.getFormat_id())
                        .startForResult(202);
            }else if(order_status.equals(OrderStatusUtil.EVALUATE)){
                Logi_evaluation_activity_.intent(getActivity()).extra("orderItemBean", orderItemBean).startForResult(202);
            }
        }
    }
    /**
     * Shares request code 261 with navToReceiptActivity; both pass only the order's format id.
     */
    private void navToCollpayActivity(String orderFid){
        Comm_ShouHuo_Pay_Activity_.intent(getActivity()).extra("orderId",orderFid).startForResult(261);
    }

    private void navToReceiptActivity(String orderFid){
        Logi_choose_receipt_img_activity_.intent(getActivity()).extra("orderId",orderFid).startForResult(261);
    }

    /**
     * If any of the three location permissions is missing, it requests them with request code 20
     * and returns without sending. Otherwise it waits for a location fix and posts the order id,
     * the price, and the coordinates.
     */
    public void updatePrice(OrderItemBean orderItemBean, String price) {
        Logi_orderDao restClient = GetService.getRestClient(Logi_orderDao.class);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
            return;
        }
        GetLocation.invokeByLocation(getActivity(), location -> {
            // Coordinates go longitude first here, whereas pick-up and receipt pass latitude
            // first. Each call must keep the order its DAO method expects.
            Call<BeanBase> call = restClient.logistics_confirm_price(orderItemBean.getFormat_id(), price,location.getLongitude(), location.getLatitude());
            new RestServiceImpl().post(getActivity(), "请稍后", call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase beanBase = (BeanBase) response.body();
                    // On success the list reloads from page 0 so the order shows its new status.
                    // Otherwise the server message is shown.
                    if (beanBase.getErrorCode() == 0) {
                        GetToastUtil.getToads(getActivity(), getString(R.string.act_base_successful));
                        initList(true);
                    } else {
                        GetToastUtil.getToads(getContext(), beanBase.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getContext());
                }
            });
        });
    }

    /**
     * Uses the same permission gate and location fix as updatePrice, then posts the format id,
     * code, latitude and longitude to logistics_pickup_goods behind a wait message.
     */
    public void confirmPickUp(OrderItemBean orderItemBean, String code) {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
            return;
        }
        GetLocation.invokeByLocation(getActivity(), location -> {
            Logi_orderDao restClient = GetService.getRestClient(Logi_orderDao.class);
            Call<BeanBase> call = restClient.logistics_pickup_goods(orderItemBean.getFormat_id(), code, location.getLatitude(), location.getLongitude());
            new RestServiceImpl().post(getActivity(), "请稍后", call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase beanBase = (BeanBase) response.body();
                    if (beanBase.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(getActivity());
                        initList(true);
                    } else {
                        GetToastUtil.getToads(getContext(), beanBase.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getContext());
                }
            });
        });

    }

    /**
     * Follows the same sequence as confirmPickUp (permission gate, location fix, post, refresh),
     * calling logistics_confirm_receipt with str as its second argument.
     */
    public void querenshouhuo(OrderItemBean orderItemBean, String str) {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
            return;
        }
        GetLocation.invokeByLocation(getActivity(), location -> {
            RestService service = new RestServiceImpl();
            Logi_orderDao orderDao = GetService.getRestClient(Logi_orderDao.class);
            Call<BeanBase> call = orderDao.logistics_confirm_receipt(orderItemBean.getFormat_id(), str, location.getLatitude(), location.getLongitude());
            service.post(getActivity(), "请稍后", call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase beanBase1 = (BeanBase) response.body();
                    if (beanBase1.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(getActivity());
                        initList(true);
                    } else {
                        GetToastUtil.getToads(getContext(), beanBase1.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getContext());
                }
            });
        });
    }

    /**
     * Lets the adapter open the collection-payment and receipt-upload screens directly by order
     * format id, through the same helpers the pick-up dialogs use.
     */
    private class OrderOperation implements OrderOperationDao{

        @Override
        public void collpay(String orderFid) {
            navToCollpayActivity(orderFid);
        }

        @Override
        public void receipt(String orderFid) {
            navToReceiptActivity(orderFid);
        }
    }

}
