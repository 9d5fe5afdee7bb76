/*
 * Binds CarryItemBean entries to rows showing name, specialty, address and price, with edit and
 * delete buttons. Clicks are not handled here: on each bind, getView attaches new listeners that
 * forward to the Listener given to the constructor. Edit reports the row position, and delete
 * reports the item's id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryItemBean;

import java.util.List;

/**
 * 我的搬运列表: 每行显示名称, 搬运特长, 地址, 价格, 带 "编辑" 和 "删除".
 */
public class MyCarryAdapter extends BaseAdapter {

    private List<CarryItemBean> mData;
    private Activity mActivity;
    private Listener mListener;

    class ViewHolder {
        public TextView tv_name;
        public TextView tv_specialty;
        public TextView tv_address;
        public TextView tv_price;
        public TextView tv_edit;
        public TextView tv_delete;
    }

    public MyCarryAdapter(Activity activity, List<CarryItemBean> list, Listener listener) {
        mActivity = activity;
        mData = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_my_carry, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_specialty = (TextView) convertView.findViewById(R.id.tv_specialty);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CarryItemBean itemBean = mData.get(position);
        holder.tv_name.setText(itemBean.getName());
        // The specialty text comes from the item's type field.
        holder.tv_specialty.setText(itemBean.getType());
        holder.tv_address.setText(itemBean.getAddress());
        // The price string is shown exactly as getPrice returns it; no unit or formatting is
        // added.
        holder.tv_price.setText(itemBean.getPrice());
        // Listeners are replaced on every bind, so a recycled row always reports its current
        // position and item rather than the ones it showed before.
        holder.tv_edit.setOnClickListener(v -> mListener.editClick(position));
        // Delete passes the item's id rather than its position.
        holder.tv_delete.setOnClickListener(v -> mListener.deleteClick(itemBean.getId()));
        return convertView;
    }

    /**
     * Implemented by the caller. editClick receives the row index into the list, and deleteClick
     * receives the id string of that row's item.
     */
    public interface Listener {
        void editClick(int position);

        void deleteClick(String id);
    }
}
