/*
 * Binds the user's CouponBean list to coupon rows. getView inflates act_comm_item_coupons once per
 * row, keeps the row's four text views in a ViewHolder tagged on the row, and reads that holder
 * back from the tag when the row is reused. Each call rewrites all four texts from the coupon at
 * that position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.CouponBean;

import java.util.List;

/**
 * 我的优惠券适配器: 每行显示名称、面额、使用条件和到期时间
 */
public class CouponsAdapter extends BaseAdapter {
    private Activity mContext;
    private List<CouponBean> dataList;

    public CouponsAdapter(Activity context, List<CouponBean> ls) {
        this.mContext = context;
        this.dataList = ls;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // This new holder is filled only for a freshly inflated row; for a recycled row it is
        // replaced by the tagged one.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.act_comm_item_coupons, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.guize = (TextView) view.findViewById(R.id.guize);
            holder.enddate = (TextView) view.findViewById(R.id.enddate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CouponBean couponBean = dataList.get(i);
        holder.name.setText(couponBean.getName());
        // The price text is the R.string.yuan text followed directly by the quota, with no space
        // and no formatting. A quota of "20" gives that text plus "20".
        holder.tv_price.setText(mContext.getString(R.string.yuan) + couponBean.getQuota());
        holder.guize.setText(couponBean.getExplain());
        holder.enddate.setText(couponBean.getEnd_time());
        return view;
    }

    class ViewHolder {
        TextView name;
        TextView tv_price;
        TextView guize;
        TextView enddate;
    }
}
