/*
 * ListView adapter for orders awaiting pickup, shown with the receiver's name and phone and a
 * submit button per row. As in the receive adapter, each bind stores the row position on the
 * button, and clinck passes it to screShouHuoFunDao.shouhuo. Views are reused through a Mandatory
 * holder kept as the row tag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.function.ScreShouHuoFunDao;

import java.util.ArrayList;
import java.util.List;

public class Scre_tihuo_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;//布局填充器对象
    List<OrderItemBean> list = new ArrayList<OrderItemBean>();       //数据list
    Activity activity;
    ScreShouHuoFunDao screShouHuoFunDao;

    public Scre_tihuo_adapter(Activity activity, List<OrderItemBean> data, ScreShouHuoFunDao s) {
        layoutInflater = LayoutInflater.from(activity);
        // The list is shared with the caller; positions reported by the button index into it.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is built with the row's first inflation and read back from the tag on reuse,
        // so findViewById runs once per row view.
        Mandatory holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_scre_item_tihuo, null);
            holder = new Mandatory();
            holder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
            holder.tv_goods_weight = (TextView) convertView.findViewById(R.id.tv_goods_weight);
            holder.tv_orderNumber = (TextView) convertView.findViewById(R.id.tv_orderNumber);
            holder.tv_car_ower = (TextView) convertView.findViewById(R.id.tv_car_ower);
            holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            holder.btn_tijiao = (Button) convertView.findViewById(R.id.btn_tijiao);
            holder.iv_goods_img = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.tv_goods_type = (TextView) convertView.findViewById(R.id.tv_goods_type);
            convertView.setTag(holder);
        } else {
            holder = (Mandatory) convertView.getTag();
        }
        OrderItemBean data = list.get(position);
        holder.tv_goodsname.setText(data.getGoods_name());
        holder.tv_goods_weight.setText(data.getGoods_weight());
        holder.tv_orderNumber.setText(data.getFormat_id());
        // Receiver name is shown here and also passed with the receiver phone to the call icon
        // below.
        holder.tv_car_ower.setText(data.getReceipt_name());
        holder.tv_goods_type.setText(data.getGoods_type_id());
        Glide.with(activity).load(data.getGoods_type_image()).into(holder.iv_goods_img);
        // Rewriting the tag on each bind keeps a recycled button from reporting the position of
        // the order it showed before.
        holder.btn_tijiao.setTag(R.id.tag_index, position);
        holder.btn_tijiao.setOnClickListener(new clinck());
        GetDialogUtil.tel(activity, holder.iv_phone, data.getReceipt_name(), data.getReceipt_phone());
        return convertView;
    }

    public final class Mandatory {
        TextView tv_goodsname;
        TextView tv_goods_weight;
        TextView tv_orderNumber;
        TextView tv_car_ower;
        TextView tv_goods_type;
        Button btn_tijiao;
        ImageView iv_phone;
        ImageView iv_goods_img;
    }

    /**
     * Reads the position stored on the tapped button and, for btn_tijiao only, passes it to
     * screShouHuoFunDao.shouhuo, the same call the receive adapter makes.
     */
    public class clinck implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer that getView stored under R.id.tag_index.
            int tag = (int) v.getTag(R.id.tag_index);
            switch (v.getId()) {
                case R.id.btn_tijiao:
                    screShouHuoFunDao.shouhuo(tag);
                    break;
            }
        }
    }
}
