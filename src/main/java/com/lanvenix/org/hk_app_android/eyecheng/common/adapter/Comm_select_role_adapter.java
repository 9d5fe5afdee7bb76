/*
 * Binds a list of MenulistBean to the role-switching dialog, showing each item's label on one row.
 * Rows are recycled, but the label is set on every call, so a reused row never keeps an older
 * role.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;

import java.util.List;

/**
 * 切换角色对话框的列表: 每行显示角色名称.
 */
public class Comm_select_role_adapter extends BaseAdapter {

    private List<MenulistBean> list;
    private LayoutInflater layoutInflater;

    public Comm_select_role_adapter(Activity activity, List<MenulistBean> ls) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_item_select_role, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_role)).setText(list.get(position).getLabel());
        return convertView;
    }
}
