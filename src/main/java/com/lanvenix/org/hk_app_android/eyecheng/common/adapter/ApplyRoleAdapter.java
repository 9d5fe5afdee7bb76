/*
 * Feeds a ListView from a list of ApplyItemBean, one row per item showing an icon resource, a
 * title and a hint. The list is kept by reference, not copied, so the caller changes it and then
 * calls notifyDataSetChanged to refresh. getView reuses recycled rows and their ViewHolder, and
 * looks up the three child views only when a row is first inflated.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.ApplyItemBean;

import java.util.List;

/**
 * 加盟申请列表: 每行显示角色图标, 名称和审核提示.
 */
public class ApplyRoleAdapter extends BaseAdapter {

    private List<ApplyItemBean> mData;
    private Activity mActivity;

    /**
     * Caches a row's child views. It is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        public ImageView iv_image;
        public TextView tv_title;
        public TextView tv_hint;
    }

    public ApplyRoleAdapter(Activity activity, List<ApplyItemBean> list) {
        mActivity = activity;
        mData = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_apply_role, null);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views are reset on every call, because a recycled row still shows the item it
        // held before.
        ApplyItemBean bean = mData.get(position);
        holder.iv_image.setImageResource(bean.getImage());
        holder.tv_title.setText(bean.getTitle());
        holder.tv_hint.setText(bean.getHint());
        return convertView;
    }
}
