/*
 * Shows the consignor's in-progress orders in a pull-to-refresh list, loading them page by page
 * from the server and opening detail, payment, receipt or evaluation screens based on each order's
 * fields. init wires pull-down to a reset reload (getData(true)) and pull-up to the next page
 * (getData(false)); both fill orderItemBeanList, which the adapter reads by reference. The adapter
 * gets three callbacks: ShowSub toggles a row's expanded flag, Submit picks an action from the
 * order's status and flags, and OrderOperation routes to the collection-payment or receipt-upload
 * screens. Confirming receipt goes through orderShouHuo, which needs location permission, sends
 * the current coordinates and then reloads from page 0.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_shaiDan_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_order_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_choose_receipt_img_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class Cons_underwayOrder_fragment extends Fragment {
    PullRefreshView pullRefreshView;
    Cons_order_adapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and appended to in place rather than
     * replaced; the adapter only sees changes after notifyDataSetChanged.
     */
    List<OrderItemBean> orderItemBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent to the server: reset to 0 on refresh and incremented before each
     * load-more request.
     */
    int page = 0;

    protected void init() {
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
        // The click position indexes orderItemBeanList directly, so the list's order must match
        // the rows the adapter shows.
        pullRefreshView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            OrderItemBean bean = orderItemBeanList.get(position);
            //拼车
            if(bean.getTraffic_type().equals("4")){
                if("0".equals(bean.getFormat_id())){
                    ConsShareCarDetail_.intent(getActivity()).extra("goodsId",bean.getJoint_id()).extra("isOrderDetailPageJumps",true).start();
                }else{
                    Comm_orderInfo_activity_.intent(getContext()).extra("order", bean).startForResult(271);
                }
            }else{
                if(bean.getFormat_id().equals("0")){
                    Logi_goodsOrderInfo_activity_.intent(getActivity()).extra("goodsId",bean.getId()).extra("type","1").extra("trafficType",bean.getTraffic_type()).start();
                }else{
                    Comm_orderInfo_activity_.intent(getContext()).extra("order", bean).startForResult(271);
                }
            }
        });
    }

    /**
     * With b true the list is emptied and the adapter notified before the request, so stale rows
     * disappear while the first page loads. With b false the next page is requested. Example:
     * after two load-mores page is 2, and a pull-down sets it back to 0.
     */
    public void getData(boolean b) {
        if (b) {
            page = 0;
            orderItemBeanList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pullRefreshView.setStatusStart();
        } else {
            // Incremented before the request, so the first load-more after a refresh asks for page
            // 1.
            page++;
        }
        Call<OrderBaseResultBean> call = GetService.getRestClient(OrderDao.class).proceeding_order_lists(page);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                // Returns without touching the UI when the view field is null at the time the
                // response arrives.
                if(pullRefreshView==null){
                    return;
                }
                OrderBaseResultBean bean = (OrderBaseResultBean) response.body();
                if (bean.getErrorCode().equals("0")) {
                    List<OrderItemBean> data = bean.getData();
                    // On a refresh the list was cleared earlier, so after this call it holds
                    // exactly the first page.
                    orderItemBeanList.addAll(data);
                    // Any rows at all give the data state; an empty result shows the no-data state
                    // only on a refresh. An empty load-more page on an empty list leaves the
                    // status as it was.
                    if (orderItemBeanList.size() > 0) {
                        pullRefreshView.setStatusData();
                    } else if (b) {
                        pullRefreshView.setStatusNoData(GetConfig.cons_order_list);
                    }
                    // Created lazily on the first successful response. onDestroyView nulls it, so
                    // after the view is recreated a new adapter is attached to the new list view.
                    if (adapter == null) {
                        adapter = new Cons_order_adapter(getActivity(), orderItemBeanList, new ShowSub(), new Submit(), new OrderOperation());
                        pullRefreshView.getListView().setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    GetToastUtil.getToads(getContext(), "请求异常");
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if(pullRefreshView==null){
                    return;
                }
                // The error state's retry restarts from page 0 rather than repeating the failed
                // page.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getData(true);
                    }
                });
            }
        });


    }


    /**
     * Forwards the adapter's per-row operations to the two navigation helpers with the order id
     * the adapter supplies.
     */
    private class OrderOperation implements OrderOperationDao {

        @Override
        public void collpay(String orderId) {
            navToCollpayActivity(orderId);
        }

        @Override
        public void receipt(String orderId) {
            navToReceiptActivity(orderId);
        }
    }

    private class Submit implements OrderSubmitFunDao {

        /**
         * The first matching branch wins. PAY opens payment with format_id, and CONFIRM_RECEIVE
         * calls orderShouHuo at once. LOGISTICS_PICK_UP with no screentone id takes the pickup
         * flow below. Otherwise show_from_shipper "1" opens the shaiDan screen, and EVALUATE opens
         * evaluation. Because show_from_shipper is tested first, an EVALUATE order with that flag
         * set goes to shaiDan. Other statuses do nothing.
         */
        @Override
        public void submit(OrderItemBean orderItemBean, int position) {
            String status = orderItemBean.getStatus();
            String screentone_id = orderItemBean.getScreentone_id();
            String show_from_shipper = orderItemBean.getShow_from_shipper();
            if (status.equals(OrderStatusUtil.PAY)) {
                CommPayActivity_.intent(getActivity()).extra("format_id", orderItemBean.getFormat_id()).startForResult(102);
            } else if (status.equals(OrderStatusUtil.CONFIRM_RECEIVE)) {
                orderShouHuo(orderItemBean, position);
            } else if (status.equals(OrderStatusUtil.LOGISTICS_PICK_UP) && (screentone_id == null || screentone_id.equals("null") || screentone_id.equals("") || screentone_id.equals("0"))) {
                // When the current user is the order's member, an order with collection or receipt
                // service flagged "1" gets only a hint dialog. Any other order gets a confirm
                // dialog that calls orderShouHuo.
                if (MyApplication.userBean.getUid().equals(orderItemBean.getMember_uid())) {
                    if ((orderItemBean.getIs_collection() != null && orderItemBean.getIs_collection().equals("1"))
                            || (orderItemBean.getIs_receipt() != null && orderItemBean.getIs_receipt().equals("1"))) {
                        GetDialogUtil.hint(getActivity(), "该运单有代收货款或者点货回单服务，无法进行确认收货，由司机进行确认收货");
                    } else {
                        GetDialogUtil.normalDialog(getActivity(),
                                "提示", "您是否已经确认收货人已经取到货物，进行确认取货！"
                                , "确认", "取消", new ConfirmButton() {
                                    @Override
                                    public void confirm() {
                                        orderShouHuo(orderItemBean, position);
                                    }
                                }, () -> {
                                });
                    }
                } else {
                    // For any other user, a pending receipt (is_receipt "1", receipt_finish "0")
                    // is checked before a pending collection (is_collection "1", collpay_finish
                    // "0"). If both are pending, the receipt-upload dialog is the one shown. Only
                    // when neither applies does the plain confirmation appear.
                    if (orderItemBean.getIs_receipt() != null && orderItemBean.getIs_receipt().equals("1")
                            && orderItemBean.getReceipt_finish() != null && orderItemBean.getReceipt_finish().equals("0")
                    ) {
                        GetDialogUtil.normalDialog(getActivity(),
                                "提示", "运单需要上传回单才能完成收货",
                                "确定", "取消",
                                new ConfirmButton() {
                                    @Override
                                    public void confirm() {
                                        navToReceiptActivity(orderItemBean.getFormat_id());
                                    }
                                }, new CancelButton() {
                                    @Override
                                    public void cancel() {

                                    }
                                });
                    } else if (orderItemBean.getIs_collection() != null && orderItemBean.getIs_collection().equals("1")
                            && orderItemBean.getCollpay_finish() != null && orderItemBean.getCollpay_finish().equals("0")) {
                        GetDialogUtil.normalDialog(getActivity(),
                                "提示", "此运单有代收货款服务，需要完成代收货款，才能确认收货哦！",
                                "去收款", "在想下",
                                new ConfirmButton() {
                                    @Override
                                    public void confirm() {
                                        navToCollpayActivity(orderItemBean.getFormat_id());
                                    }
                                }, () -> {
                                });

                    } else {
                        GetDialogUtil.normalDialog(getActivity(), "提示", "e椰城提醒您确认收货"
                                , "确定", "取消"
                                , new ConfirmButton() {
                                    @Override
                                    public void confirm() {
                                        orderShouHuo(orderItemBean, position);
                                    }
                                }, null);
                    }
                }
            } else if ("1".equals(show_from_shipper)) {

                Comm_shaiDan_activity_.intent(getActivity()).extra("orderId", orderItemBean.getFormat_id()).startForResult(102);
            } else if (status.equals(OrderStatusUtil.EVALUATE)) {
                Cons_evaluation_activity_.intent(getActivity()).extra("orderId", orderItemBean.getFormat_id()).startForResult(102);
            }
        }
    }

    /**
     * Flips is_show_sub: "0" becomes "1", and any other value becomes "0". It then redraws and
     * scrolls the list so the toggled row is selected.
     */
    public class ShowSub implements OrderShowSubDao {
        @Override
        public void show(int position) {
            if (orderItemBeanList.get(position).getIs_show_sub().equals("0")) {
                orderItemBeanList.get(position).setIs_show_sub("1");
            } else {
                orderItemBeanList.get(position).setIs_show_sub("0");
            }
            adapter.notifyDataSetChanged();
            pullRefreshView.getListView().setSelection(position);
        }
    }

    /**
     * Uses request code 261, the same code navToReceiptActivity uses.
     */
    private void navToCollpayActivity(String orderId) {
        Comm_ShouHuo_Pay_Activity_.intent(getActivity()).extra("orderId", orderId).startForResult(261);
    }

    private void navToReceiptActivity(String orderId) {
        Logi_choose_receipt_img_activity_.intent(getActivity()).extra("orderId", orderId).startForResult(261);
    }

    /**
     * With all three location permissions granted, it gets a location and posts a receipt
     * confirmation with format_id, latitude and longitude, showing a progress message. Success
     * toasts and reloads from page 0; a server error toasts the server's message. Without the
     * permissions it requests them with request code 20, and no confirmation is sent in that call.
     */
    public void orderShouHuo(OrderItemBean orderItemBean, int position) {
        String[] perms = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        };
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            GetLocation.invokeByLocation(getActivity(), location -> {
                Call<BeanBase> call = GetService.getRestClient(OrderDao.class).confirm_receipt_order(orderItemBean.getFormat_id(), location.getLatitude(), location.getLongitude());
                new RestServiceImpl().post(getActivity(), "请稍后", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase bean = (BeanBase) response.body();
                        // Here the error code is compared as a number, with 0 meaning success.
                        if (bean.getErrorCode() == 0) {
                            GetToastUtil.getToads(getActivity(), getString(R.string.act_base_successful));
                            getData(true);
                        } else {
                            GetToastUtil.getToads(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getToads(getContext(), t.getMessage());
                    }
                });
            });
        } else {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next successful getData build a fresh one and attach it
        // to the recreated list view.
        adapter = null;
    }


}
