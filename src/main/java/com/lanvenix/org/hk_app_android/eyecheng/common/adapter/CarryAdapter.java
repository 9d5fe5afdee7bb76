/*
 * Backs a list of CarryItemBean rows drawn with act_item_carry, showing name, address, type,
 * price, avatar, distance and a follow icon. The host activity passes a Listener, and tapping a
 * row's follow icon reports that row's position to it. The phone icon, the item's name and its
 * mobile are passed to GetDialogUtil.tel on every bind.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;

import java.util.List;

public class CarryAdapter extends BaseAdapter {


    /**
     * The caller's list is used as is, so its contents and size decide getCount and getView.
     */
    private List<CarryItemBean> mData;
    private Activity mActivity;
    /**
     * Receives follow taps; it is called from click listeners set in getView.
     */
    private Listener mListener;

    /**
     * Caches a row's child views in its tag, so recycled rows avoid repeated findViewById calls.
     */
    class ViewHolder{
        public ImageView iv_user_img;
        public TextView tv_name;
        public ImageView iv_phone;
        public TextView tv_distance;
        public ImageView iv_follow;
        public TextView tv_address;
        public TextView tv_specialty;
        public TextView tv_price;
    }

    public CarryAdapter(Activity activity,List<CarryItemBean> list,Listener listener){
        mData = list;
        mActivity = activity;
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
        View view;
        // Inflation and lookups happen only for new rows; recycled rows reuse the holder stored in
        // their tag.
        if(convertView==null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.act_item_carry, null);
            holder.iv_user_img = (ImageView) view.findViewById(R.id.iv_user_img);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.iv_follow = (ImageView) view.findViewById(R.id.iv_follow);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_specialty = (TextView) view.findViewById(R.id.tv_specialty);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        CarryItemBean itemBean = mData.get(position);
        holder.tv_name.setText(itemBean.getName());
        holder.tv_address.setText(itemBean.getAddress());
        holder.tv_specialty.setText(itemBean.getType());
        holder.tv_price.setText(itemBean.getPrice());

        // If the avatar fails to load, touxiang is shown instead.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity).load(itemBean.getUser_img()).error(R.drawable.touxiang);
        requestBuilder.into(holder.iv_user_img);
        // Only "0" and "1" choose an icon; any other value sets no image.
        if(itemBean.getIs_follow().equals("0")) {
            holder.iv_follow.setImageResource(R.drawable.ic_guanzhu_grey);
        }else if(itemBean.getIs_follow().equals("1")) {
            holder.iv_follow.setImageResource(R.drawable.ic_guanzhu_light);
        }
        // A distance of "3.5" displays as "3.5公里".
        String distance = itemBean.getDistance() + "公里";
        holder.tv_distance.setText(distance);
        // The listener is set again on every bind, so a recycled row reports the position it shows
        // now, not the one it was inflated for.
        holder.iv_follow.setOnClickListener((View.OnClickListener) v -> mListener.follow(position));
        GetDialogUtil.tel(mActivity,holder.iv_phone,itemBean.getName(),itemBean.getMobile());
        return view;
    }

    /**
     * Implemented by the host; follow receives the adapter position of the tapped row, which can
     * be passed to getItem.
     */
    public interface Listener{
        public void follow(int position);
    }



}
