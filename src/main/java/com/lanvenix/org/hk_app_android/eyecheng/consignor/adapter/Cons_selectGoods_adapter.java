/*
 * Shows a list of GoodsTypeBean choices as rows of an icon and a name, reusing recycled views
 * through a Mandatory holder stored in the view tag. Each row's look depends only on the bean's
 * select_status. Changing the selection therefore means updating the beans and refreshing the
 * adapter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectGoodsDao;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择货物类型
 */
public class Cons_selectGoods_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    /**
     * Replaced by the caller's list reference in the constructor, so the adapter reads the
     * caller's live list.
     */
    List<GoodsTypeBean> list = new ArrayList<GoodsTypeBean>();
    Activity activity;
    GoodsDelDao goodsDelDao;

    public Cons_selectGoods_adapter(Activity activity, List<GoodsTypeBean> list,
                                    SelectGoodsDao selectGoodsDao) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        goodsDelDao = goodsDelDao;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position is used as the id, so ids shift when items move.
        return arg0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        final GoodsTypeBean beans = list.get(index);
        Mandatory mandatory;
        // Views are looked up only when a row is first inflated; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_item_select_goods, null);
            mandatory = new Mandatory();
            mandatory.img_shoukuan = (ImageView) convertView.findViewById(R.id.img_shoukuan);
            mandatory.txt_shoukuan = (TextView) convertView.findViewById(R.id.txt_shoukuan);
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        //货源标签为不选中
        if (beans.getSelect_status() == 0) {
            Glide.with(activity).load(beans.getGoods_img_nor_url())
                    .error(beans.getImageGrey())
                    .into(mandatory.img_shoukuan);
            // Both branches set the image and the text color, so a recycled row never keeps the
            // previous row's look.
            mandatory.txt_shoukuan.setTextColor(activity.getResources().getColor(R.color.act_ship_shipManager_tab));
        } else {
            Glide.with(activity).load(beans.getGoods_img_checked_url())
            .error(beans.getImageLight())
                    .into(mandatory.img_shoukuan);
            mandatory.txt_shoukuan.setTextColor(activity.getResources().getColor(R.color.bg_tab));
        }

       // The name is set the same way whatever the selection state.
       mandatory.txt_shoukuan.setText(beans.getGoods_name());

        return convertView;
    }

    /**
     * Holds the icon and name views of one row.
     */
    public final class Mandatory {
        ImageView img_shoukuan;
        TextView txt_shoukuan;
    }

}
