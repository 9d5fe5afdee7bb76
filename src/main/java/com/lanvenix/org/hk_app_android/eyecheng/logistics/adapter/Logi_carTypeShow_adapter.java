/*
 * Binds a list of car types, each row showing a name, remarks and an image. The image depends on
 * the type's status: "0" loads the no-select picture and any other status loads the select
 * picture. Changing a bean's status and notifying the adapter therefore swaps that row's icon. Row
 * views are recycled through a Mandatory holder kept as the view's tag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表
 */
public class Logi_carTypeShow_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    List<CarTypeBean> list = new ArrayList<>();
    Activity activity;

    public Logi_carTypeShow_adapter(Activity activity, List<CarTypeBean> list) {
        super();
        layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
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

    /**
     * All three views are set on each call, because a recycled convertView still holds another car
     * type's name, remarks and image.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Mandatory mandatory;
        if (convertView == null) {//中转换点(将xml文件转换为可操作布局文件)
            convertView = layoutInflater.inflate(R.layout.act_logi_item_cartypeshow, null);
            mandatory = new Mandatory();
            mandatory.iv_carTypeImage = (ImageView) convertView.findViewById(R.id.iv_carTypeImage);
            mandatory.tv_carTypeName = (TextView) convertView.findViewById(R.id.tv_carTypeName);
            mandatory.tv_carTypeDes = (TextView) convertView.findViewById(R.id.tv_carTypeDes);
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        CarTypeBean listData = list.get(position);

        mandatory.tv_carTypeName.setText(listData.getCar_name());
        mandatory.tv_carTypeDes.setText(listData.getRemarks());

        // Exact string comparison: status "0" loads getNoselectPic, while "1" or any other value
        // loads getSelectPic.
        if (listData.getStatus().equals("0")) {
            Glide.with(activity).load(listData.getNoselectPic()).into(mandatory.iv_carTypeImage);
        } else {
            Glide.with(activity).load(listData.getSelectPic()).into(mandatory.iv_carTypeImage);
        }
        return convertView;
    }

    /**
     * Holder for the row's name, remarks and image views, found again through the view tag.
     */
    public final class Mandatory {
        TextView tv_carTypeName, tv_carTypeDes;
        ImageView iv_carTypeImage;
    }

}
