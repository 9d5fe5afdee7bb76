/*
 * Shows the caller's list of released goods as rows and lets the user withdraw one. getView binds
 * each OrderInfoBean, including the consignee, and sets a cancel listener. The listener asks for
 * confirmation before calling cancelGoods. Unlike the order adapters, cancelGoods sends only the
 * goods id, with no reason and no location. An errorCode of 0 makes adapterRefresh.refreshData()
 * reload the owner's list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AdapterRefresh;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderCancelDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 已发布商品的数据适配器
 */
public class ReleaseAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, dialogs and toasts.
     */
    private Activity mActivity;
    /**
     * Held as passed in; getCount and getView read it live.
     */
    private List<OrderInfoBean> datalist;
    private AdapterRefresh adapterRefresh;

    /**
     * No argument is checked; a null datalist fails at the first getCount call.
     */
    public ReleaseAdapter(Activity activity, List<OrderInfoBean> datalist, AdapterRefresh adapterRefresh) {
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is replaced by the tagged one when a view is recycled.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_release, null);
            viewHolder.state = convertView.findViewById(R.id.tv_state);
            viewHolder.expectedPrice = convertView.findViewById(R.id.tv_expected);
            viewHolder.goodsName = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.goodsWeight = convertView.findViewById(R.id.tv_goods_weight);
            viewHolder.consignee = convertView.findViewById(R.id.tv_consignee);
            viewHolder.cancel = convertView.findViewById(R.id.btn_cancel);
            // Tagging the holder lets recycled rows skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the confirm callback cancels this row's goods; the listener is set
        // again on every bind, so recycling does not mix up rows.
        final OrderInfoBean orderInfoBean = datalist.get(position);
        viewHolder.state.setText(orderInfoBean.getStatus_name());
        // A literal ¥ is used here rather than a string resource; e.g. price "88" becomes "¥88".
        viewHolder.expectedPrice.setText("¥" + orderInfoBean.getExpect_price());
        viewHolder.goodsName.setText(orderInfoBean.getGoods_name());
        // The unit comes from getGoods_unit_name, joined to the weight by a space.
        viewHolder.goodsWeight.setText(orderInfoBean.getGoods_weight() + " " + orderInfoBean.getGoods_unit_name());
        viewHolder.consignee.setText(orderInfoBean.getReceipt_name());

        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second callback, for the 取消 button, is empty, so declining sends nothing.
                GetDialogUtil.normalDialog(mActivity, "提示", "你确定要取消吗", "确定", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                                cancelGoods(orderInfoBean.getId());
                            }
                        }, () -> {
                        });
            }
        });

        return convertView;
    }

    // 取消已发布的商品
    private void cancelGoods(String goodsId) {
        OrderCancelDao dao = GetService.getRestClient(OrderCancelDao.class);
        // The request needs only the goods id: no reason and no coordinates, and no permission
        // check.
        Call<BeanBase> call = dao.cancel_release_merchandise(goodsId);

        RestServiceImpl impl = new RestServiceImpl();
        impl.post(null, "正在取消", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // The cast matches the Call<BeanBase> above. errorCode 0 shows a toast and
                // triggers a refresh; otherwise the server message is shown.
                BeanBase result = (BeanBase) response.body();
                if (result.getErrorCode() == 0) {
                    GetToastUtil.getToads(mActivity, "取消成功");
                    adapterRefresh.refreshData();
                } else {
                    GetToastUtil.getToads(mActivity, result.getMessage());
                }
            }

            // A failed request is ignored, with no toast and no refresh.
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

            }
        });
    }

    /**
     * Caches the row's views, including the consignee, for reuse through the tag.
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
         * 收货人
         */
        TextView consignee;
        /**
         * 取消订单按钮
         */
        Button cancel;
    }
}
