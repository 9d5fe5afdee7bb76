/*
 * ListView adapter for read-only history rows of orders. Each row shows goods name, weight, order
 * number, receiver name and goods type, wires a call icon with the receiver's name and phone, and
 * loads the goods-type image with Glide. Row views are inflated once and reused through a
 * Mandatory holder stored as the view tag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.function.ScreShouHuoFunDao;

import java.util.ArrayList;
import java.util.List;

public class Scre_his_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;                                 //布局填充器对象
    List<OrderItemBean> list = new ArrayList<OrderItemBean>();       //数据list
    Activity activity;
    ScreShouHuoFunDao screShouHuoFunDao;

    public Scre_his_adapter(Activity activity, List<OrderItemBean> data,
                            ScreShouHuoFunDao s) {
        layoutInflater = LayoutInflater.from(activity);
        // Keeps the caller's list itself, so changes the caller makes show up after the adapter is
        // told the data changed.
        this.list = data;
        this.activity = activity;
        this.screShouHuoFunDao = s;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses its holder instead of calling findViewById again; every field is
        // set below on each call, so a reused row never keeps the previous order's text.
        Mandatory holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_scre_item_his,
                    null);
            holder = new Mandatory();
            holder.tv_goodsname = (TextView) convertView
                    .findViewById(R.id.tv_goodsname);
            holder.tv_goods_weight = (TextView) convertView
                    .findViewById(R.id.tv_goods_weight);
            holder.tv_orderNumber = (TextView) convertView
                    .findViewById(R.id.tv_orderNumber);
            holder.tv_car_ower = (TextView) convertView
                    .findViewById(R.id.tv_car_ower);
            holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            holder.iv_goods_img = (ImageView) convertView
                    .findViewById(R.id.iv_goods_img);
            holder.tv_goods_type = (TextView) convertView
                    .findViewById(R.id.tv_goods_type);
            convertView.setTag(holder);
        } else {
            holder = (Mandatory) convertView.getTag();
        }
        OrderItemBean data = list.get(position);
        holder.tv_goodsname.setText(data.getGoods_name());
        holder.tv_goods_weight.setText(data.getGoods_weight());
        holder.tv_orderNumber.setText(data.getFormat_id());
        holder.tv_car_ower.setText(data.getReceipt_name());
        holder.tv_goods_type.setText(data.getGoods_type_id());
        // The call icon uses the receiver's name and phone, matching the name shown in
        // tv_car_ower.
        GetDialogUtil.tel(activity, holder.iv_phone, data.getReceipt_name(), data.getReceipt_phone());
        Glide.with(activity).load(data.getGoods_type_image()).into(holder.iv_goods_img);
        return convertView;
    }

    /**
     * Caches one row's child views; it is stored as that row's tag and read back when the row is
     * recycled.
     */
    public final class Mandatory {
        TextView tv_goodsname;
        TextView tv_goods_weight;
        TextView tv_orderNumber;
        TextView tv_car_ower;
        TextView tv_goods_type;
        ImageView iv_phone;
        ImageView iv_goods_img;
    }
}
