/*
 * Backs an image grid whose last cell adds a picture. getCount is the image count plus one, and
 * getView uses position == mData.size() to pick the add cell. Every other cell loads its path or
 * URL with Glide and shows a delete icon, which reports the cell's position through the Del
 * callback set with delete. Grid positions match mData again only after the caller calls
 * notifyDataSetChanged.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;

import java.util.List;

/**
 * 图片网格: 每张图片 (本地路径或网址) 带删除按钮, 最后一格是 "添加图片" (位置等于图片数).
 */
public class ImageGridAdapter extends BaseAdapter {

    private List<String> mData;
    private Activity mActivity;
    private Del mDel;

    class ViewHolder {
        public ImageView iv_image;
        public ImageView iv_delete;
    }

    public ImageGridAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mData = list;
    }

    public void delete(Del del) {
        mDel = del;
    }

    @Override
    public int getCount() {
        return mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no image, so this returns null for it. With an empty list, position 0
        // is the add cell.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.act_item_image_grid, null);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == mData.size()) {
            // 添加图片
            holder.iv_image.setImageResource(R.drawable.ic_add_image);
            // The delete icon is hidden here and shown again below, because a recycled cell may
            // come from either kind of cell.
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            Glide.with(mActivity).load(mData.get(position)).into(holder.iv_image);
            holder.iv_delete.setVisibility(View.VISIBLE);
            // mDel must be set with delete before a delete icon is tapped. The lambda captures
            // this cell's position at bind time.
            holder.iv_delete.setOnClickListener(v -> mDel.del(position));
        }
        return convertView;
    }

    /**
     * 删除第 position 张图片
     */
    public interface Del {
        void del(int position);
    }
}
