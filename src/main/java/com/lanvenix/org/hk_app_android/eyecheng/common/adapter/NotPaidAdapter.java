/*
 * Shows the caller's list of unpaid orders as list rows and lets the user cancel one of them.
 * getView fills each row from its NotPaidOrderBean and sets a click listener on the cancel button.
 * The listener loads the stored cancel reasons for the selected menu id ("100" or "300") and
 * offers them in a choice dialog. The chosen reason's id goes to cancel, which needs location
 * permissions, fetches a location and sends the cancel request with its longitude and latitude. If
 * errorCode is 0, adapterRefresh.refreshData() is called so the owner can reload the list.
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
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.NotPaidOrderBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderCancelReasonItem;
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
 * 未付款的订单的数据适配器
 */
public class NotPaidAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, reading string resources, dialogs, toasts, permission checks and
     * location lookup.
     */
    private Activity mActivity;
    /**
     * Stored as passed in; getCount and getView read it on every call, so the adapter always
     * reflects the owner's current contents.
     */
    private List<NotPaidOrderBean> datalist;
    // 接口回调,主要用于取消订单后刷新数据
    private AdapterRefresh adapterRefresh;

    /**
     * No argument is checked; a null datalist fails at the first getCount call.
     */
    public NotPaidAdapter(Activity activity, List<NotPaidOrderBean> datalist, AdapterRefresh adapterRefresh) {
        this.mActivity = activity;
        this.datalist = datalist;
        this.adapterRefresh = adapterRefresh;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows, so no listener is ever set.
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but it is replaced by the tagged one when a
        // recycled view is passed in.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_not_paid, null);
            viewHolder.state = convertView.findViewById(R.id.tv_state);
            viewHolder.expectedPrice = convertView.findViewById(R.id.tv_expected_price);
            viewHolder.goodsName = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.goodsWeight = convertView.findViewById(R.id.tv_goods_weight);
            viewHolder.orderNumber = convertView.findViewById(R.id.tv_order_number);
            viewHolder.cancel = convertView.findViewById(R.id.btn_cancel);
            // The holder kept in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click lambda captures this row's order; because the listener is
        // set again on every bind, a recycled button always cancels the order it currently shows.
        final NotPaidOrderBean bean = datalist.get(position);

        viewHolder.state.setText(bean.getStatus_name());
        // The text from the yuan string resource is put directly before the price, e.g. price
        // "120" is shown right after that text with no space.
        viewHolder.expectedPrice.setText(mActivity.getString(R.string.yuan) + bean.getExpect_price());
        viewHolder.goodsName.setText(bean.getGoods_name());
        // Weight and unit are joined by one space, e.g. "5" and "kg" give "5 kg".
        viewHolder.goodsWeight.setText(bean.getGoods_weight() + " " + bean.getUnit_name());
        viewHolder.orderNumber.setText(bean.getFormat_id());

        viewHolder.cancel.setOnClickListener(view -> {
            // The menu id is read when the button is tapped, not when the row is bound.
            String roleType = MyApplication.userBean.getSelectMenuId();
            // This stays null unless the menu id is "100" (member reasons) or "300" (logistics
            // reasons), and the loop below needs a list.
            List<OrderCancelReasonItem> cancelReason = null;
            // 获取所有的取消的原因列表
            if (roleType.equals("100"))
                cancelReason = SharedPreferencesUtil.getPublicType(mActivity).getCancel_reason().getMember_cancel_reason();
            if (roleType.equals("300"))
                cancelReason = SharedPreferencesUtil.getPublicType(mActivity).getCancel_reason().getLogistics_cancel_reason();

            // Both lists are filled in the same order, so the index the dialog returns also
            // selects the matching id.
            final List<String> reasonTextList = new ArrayList<>();
            final List<String> reasonIdList = new ArrayList<>();

            // Example: reasons (id "a", text "X") and (id "b", text "Y") give texts [X, Y] and ids
            // [a, b]; choosing the second entry sends reason "b" with this row's format id.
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

    // 取消待付款的订单
    private void cancel(String reasonId, String formatId) {
        // The request sends the user's coordinates, so it is only built after the permissions are
        // granted and a location has arrived.
        OrderCancelDao dao = GetService.getRestClient(OrderCancelDao.class);

        // hasPermissions needs all three permissions. If any is missing, a request with code 20 is
        // made and this method does not resume the cancel, so the user has to tap again.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // The menu id is read again inside the location callback to choose the role argument.
            GetLocation.invokeByLocation(mActivity, bean -> {
                // 根据不同的菜单,调用不同的取消接口
                String roleType = MyApplication.userBean.getSelectMenuId();

                // call stays null if the menu id is neither "100" nor "300"; each branch passes
                // that same id as the role argument.
                Call<BeanBase> call = null;
                if (roleType.equals("100")) {
                    call = dao.cancel_unpaid_order(formatId, reasonId, "100", bean.getLongitude(), bean.getLatitude());
                }
                if (roleType.equals("300")) {
                    call = dao.cancel_unpaid_order(formatId, reasonId, "300", bean.getLongitude(), bean.getLatitude());
                }

                RestServiceImpl impl = new RestServiceImpl();
                impl.post(null, "正在取消", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        // The cast works because the call was built as Call<BeanBase>. An
                        // errorCode of 0 means success; any other code shows the server's message,
                        // and the list is not refreshed.
                        BeanBase result = (BeanBase) response.body();
                        if (result.getErrorCode() == 0) {
                            GetToastUtil.getToads(mActivity, "取消成功");
                            adapterRefresh.refreshData();
                        } else {
                            GetToastUtil.getToads(mActivity, result.getMessage());
                        }
                    }

                    // A failed request gets no toast and no refresh.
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
     * Holds the row's views so that getView can rebind a recycled row without looking them up
     * again.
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
