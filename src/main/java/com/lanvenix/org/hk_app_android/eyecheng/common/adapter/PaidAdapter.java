/*
 * Shows the caller's list of paid orders as list rows and lets the user cancel one. getView binds
 * each PaidOrderBean and sets a click listener on the cancel button. The listener picks the reason
 * list by the selected menu id ("100" or "300") and shows the reason texts in a choice dialog. The
 * matching reason id goes to cancel, which needs location permissions, gets a location and calls
 * cancel_paid_order with it. If errorCode is 0, adapterRefresh.refreshData() lets the owner reload
 * the list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderCancelReasonItem;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.PaidOrderBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AdapterRefresh;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderCancelDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 已付款的数据适配器
 */
public class PaidAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, string resources, dialogs, toasts, permissions and location lookup.
     */
    private Activity mActivity;
    /**
     * Kept as passed in; row count and row data are read from it on every call.
     */
    private List<PaidOrderBean> datalist;
    /**
     * Called after a successful cancel so the owner can reload the list.
     */
    private AdapterRefresh adapterRefresh;

    public PaidAdapter(Activity activity, List<PaidOrderBean> datalist, AdapterRefresh adapterRefresh) {
        this.mActivity = activity;
        this.datalist = datalist;
        this.adapterRefresh = adapterRefresh;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is discarded when a recycled view already carries one in its tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_paid, null);

            viewHolder.state = convertView.findViewById(R.id.tv_state);
            viewHolder.expectedPrice = convertView.findViewById(R.id.tv_expected_price);
            viewHolder.goodsName = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.goodsWeight = convertView.findViewById(R.id.tv_goods_weight);
            viewHolder.orderNumber = convertView.findViewById(R.id.tv_order_number);
            viewHolder.cancel = convertView.findViewById(R.id.btn_cancel);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured by the click lambda; the listener is replaced on every bind, so a recycled row
        // cancels the order it now shows.
        final PaidOrderBean bean = datalist.get(position);

        viewHolder.state.setText(bean.getStatus_name());
        // The price follows the yuan string resource with no separator.
        viewHolder.expectedPrice.setText(mActivity.getString(R.string.yuan) + bean.getExpect_price());
        viewHolder.goodsName.setText(bean.getGoods_name());
        // e.g. weight "5" and unit "kg" are shown as "5 kg".
        viewHolder.goodsWeight.setText(bean.getGoods_weight() + " " + bean.getUnit_name());
        viewHolder.orderNumber.setText(bean.getFormat_id());

        viewHolder.cancel.setOnClickListener(v -> {
            String roleType = MyApplication.userBean.getSelectMenuId();
            // This list is loaded only for menu ids "100" or "300"; the loop below expects one of
            // them.
            List<OrderCancelReasonItem> cancelReason = null;
            // 获取所有的取消的原因列表
            if (roleType.equals("100"))
                cancelReason = SharedPreferencesUtil.getPublicType(mActivity).getCancel_reason().getMember_cancel_reason();
            if (roleType.equals("300"))
                cancelReason = SharedPreferencesUtil.getPublicType(mActivity).getCancel_reason().getLogistics_cancel_reason();

            // These are parallel lists, so the index chosen in the dialog picks the id at the same
            // index; e.g. choosing the first text sends the first id.
            final List<String> reasonTextList = new ArrayList<>();
            final List<String> reasonIdList = new ArrayList<>();

            for (OrderCancelReasonItem itemBean : cancelReason) {
                // 用来弹窗使用
                reasonTextList.add(itemBean.getText());
                // 用来提交出去,提交的是id
                reasonIdList.add(itemBean.getId());
            }

            // 弹出选择框,可以选择取消的原因
            GetDialogUtil.chooseDialog(reasonTextList, mActivity, which ->
                    cancel(reasonIdList.get(which), bean.getFormat_id()));
        });

        return convertView;
    }

    // 取消已付款的订单
    private void cancel(String reasonId, String formatId) {
        // Unlike the unpaid cancel, this request carries no role id, only the order, the reason
        // and the coordinates.
        OrderCancelDao dao = GetService.getRestClient(OrderCancelDao.class);

        // All three permissions must be held. Otherwise a request with code 20 is made and this
        // tap's cancel is dropped.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // The request is built only after a location arrives, since it carries longitude and
            // latitude.
            GetLocation.invokeByLocation(mActivity, bean -> {
                Call<BeanBase> call = dao.cancel_paid_order(formatId, reasonId, bean.getLongitude(), bean.getLatitude());
                RestServiceImpl impl = new RestServiceImpl();
                impl.post(null, "正在取消", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        // The cast matches the Call<BeanBase> built above. errorCode 0 shows a
                        // success toast and triggers a refresh; any other code shows the server
                        // message.
                        BeanBase result = (BeanBase) response.body();
                        if (result.getErrorCode() == 0) {
                            GetToastUtil.getToads(mActivity, "取消成功");
                            adapterRefresh.refreshData();
                        } else {
                            GetToastUtil.getToads(mActivity, result.getMessage());
                        }
                    }

                    // On failure nothing happens: no toast and no refresh.
                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {

                    }
                });
            });
        } else {
            EasyPermissions.requestPermissions(mActivity, "需要开启位置权限", 20, perms);
        }
    }

    /**
     * Caches the row's views in the convertView tag for reuse.
     */
    class ViewHolder {
        /**
         * 订单状态
         */
        TextView state;
        /**
         * 预期价格
         */
        TextView expectedPrice;
        /**
         * 商品名称
         */
        TextView goodsName;
        /**
         * 商品重量和单位
         */
        TextView goodsWeight;
        /**
         * 订单编号
         */
        TextView orderNumber;
        /**
         * 取消订单按钮
         */
        Button cancel;
    }
}
