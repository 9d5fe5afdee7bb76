/*
 * Binds MsgListBean items to message rows. Each row is inflated once, its views are kept in a
 * ViewHolder stored as the row's tag, and every field is rebound on each getView call.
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
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MsgListBean;

import java.util.List;

/**
 * 消息列表: 每行显示标题, 内容, 时间; 未读 (is_read "0") 的消息带红点.
 */
public class MessageAdapter extends BaseAdapter {

    private List<MsgListBean> mData;
    private Activity mActivity;

    class ViewHolder {
        public ImageView iv_unread;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_time;
    }

    public MessageAdapter(Activity activity, List<MsgListBean> list) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_message, null);
            holder = new ViewHolder();
            holder.iv_unread = (ImageView) convertView.findViewById(R.id.iv_unread);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgListBean bean = mData.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getCreate_time());
        // The read flag is compared as a string: only exactly "0" shows the dot, while "1", null
        // or any other value hides it. Because rows are recycled, the visibility must be set on
        // every call, not only for unread rows. INVISIBLE, unlike GONE, still reserves the dot's
        // space in the layout.
        holder.iv_unread.setVisibility("0".equals(bean.getIs_read()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
