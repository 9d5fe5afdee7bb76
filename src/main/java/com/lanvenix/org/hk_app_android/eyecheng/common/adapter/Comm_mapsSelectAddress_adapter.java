/*
 * Binds a list of MapsAddressBean to a ListView, one row per place showing its name and address.
 * The list is kept by reference, so changes the caller makes show up after notifyDataSetChanged.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AdapterRefresh;

import java.util.List;

/**
 * 地图选址的地点列表: 每行显示名称和地址.
 * 第三个参数与其他列表的刷新回调相同; 地点列表只读, 调用方传 null.
 */
public class Comm_mapsSelectAddress_adapter extends BaseAdapter {

    private List<MapsAddressBean> list;
    private LayoutInflater layoutInflater;

    public Comm_mapsSelectAddress_adapter(Activity activity, List<MapsAddressBean> ls, AdapterRefresh adapterRefresh) {
        layoutInflater = LayoutInflater.from(activity);
        list = ls;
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
        // Row ids are just positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. No holder is cached, so findViewById runs on every call,
        // and both texts are overwritten so that no earlier place is left showing.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_item_maps_address, null);
        }
        MapsAddressBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getAddress());
        return convertView;
    }
}
