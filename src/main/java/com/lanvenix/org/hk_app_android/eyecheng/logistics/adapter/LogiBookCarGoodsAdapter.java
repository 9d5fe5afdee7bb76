/*
 * Binds goods rows for a find-goods list, each row filled from one FindGoodsItemBean. A row shows
 * the sender and receiver addresses, distance, total price, goods name, weight and unit, vehicle
 * type, delivery time, goods image and a pay-way label. The list is kept by reference, so the
 * caller's later edits appear once the adapter is notified of the change. Each row view is
 * inflated once, and its child views are kept in a Mandatory holder set as the view's tag, so
 * recycled rows skip the findViewById lookups. Taps on the button and on the address area go back
 * to the FindGoodsFunDao as the row position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货页面 list数据适配器
 */
public class LogiBookCarGoodsAdapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    List<FindGoodsItemBean> list = new ArrayList<FindGoodsItemBean>();
    Activity activity;
    /**
     * Receives the row actions raised by the click listeners set in getView.
     */
    FindGoodsFunDao findGoodsFunDao;

    public LogiBookCarGoodsAdapter(Activity activity, List<FindGoodsItemBean> list,
                                   FindGoodsFunDao findGoodsFunDao) {
        super();
        this.layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.findGoodsFunDao = findGoodsFunDao;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the ListView supplies one, then rebinds every field from the bean at
     * position, because a recycled row still shows the previous item's values until each one is
     * overwritten.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Mandatory mandatory;
        if (convertView == null) {
            //中转换点(将xml文件转换为可操作布局文件)
            convertView = layoutInflater.inflate(R.layout.act_item_find_book_car_goods, null);
            mandatory = new Mandatory();
            mandatory.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
            mandatory.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            mandatory.tv_goodsUnit = (TextView) convertView.findViewById(R.id.tv_goodsUnit);
            mandatory.tv_carType = (TextView) convertView.findViewById(R.id.tv_carType);
            mandatory.tv_peisongtime = (TextView) convertView.findViewById(R.id.tv_peisongtime);
            mandatory.iv_goodImage = (ImageView) convertView.findViewById(R.id.iv_goodImage);
            mandatory.iv_question = (ImageView) convertView.findViewById(R.id.iv_question);
            mandatory.btn_qingdan = (Button) convertView.findViewById(R.id.btn_qingdan);
            mandatory.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            mandatory.tv_pay_way = (TextView) convertView.findViewById(R.id.tv_pay_way);
            mandatory.tv_send_address = (TextView) convertView
                    .findViewById(R.id.tv_send_address);
            mandatory.tv_receipt_address = (TextView) convertView
                    .findViewById(R.id.tv_receipt_address);
            mandatory.ll_address = (LinearLayout) convertView.findViewById(R.id.ll_address);

            // The holder is stored as the tag so the else branch can recover it from a recycled
            // view without searching the tree again.
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        FindGoodsItemBean bean = list.get(position);

        mandatory.tv_send_address.setText(bean.getSender_address());
        mandatory.tv_receipt_address.setText(bean.getReceipt_address());
        String juli;
        // Worked example: a distance of "3.2" gives "3.2km"; a null or blank distance gives a
        // string of five spaces instead.
        if (bean.getDistance() != null && !StringUtils.isBlank(bean.getDistance())) {
            juli = bean.getDistance() + "km";
        } else {
            juli = "     ";
        }

        mandatory.tv_juli.setText(juli);

        mandatory.tv_price.setText(bean.getTotal_price() + "元");

        mandatory.tv_goodsName.setText(bean.getGoods_name());
        // Weight and unit name are joined with no separator, so "5" and "t" give "5t".
        mandatory.tv_goodsUnit.setText(bean.getGoods_weight() + bean.getGoods_unit_name());
        mandatory.tv_carType.setText(bean.getVehicle_type_name());
        mandatory.tv_peisongtime.setText(bean.getDelivery_time());

        // Glide loads the image asynchronously, and handing it the same ImageView again replaces
        // any load still pending for the row that view showed before.
        Glide.with(activity).load(bean.getGoods_type_pic()).into(mandatory.iv_goodImage);

        // GetDialogUtil.showTime is handed the question icon on every bind.
        GetDialogUtil.showTime(activity, mandatory.iv_question);

        //        支付方式
        String pay_way = "1";//默认议价
        // Pay way is reduced to "1" or "0": null or "" becomes "1", "1" stays "1", and any other
        // value such as "2" becomes "0". Then "1" picks the bargaining string and "0" the
        // valuation string.
        if (bean.getPay_way() != null && !bean.getPay_way().equals("")) {
            pay_way = bean.getPay_way();
            if (!bean.getPay_way().equals("1")) {
                pay_way = "0";
            }
        } else {
            pay_way = "1";//默认议价
        }
        if (pay_way.equals("1")) {
            mandatory.tv_pay_way.setText(activity.getString(R.string.pay_model_bargaining));
        } else {
            mandatory.tv_pay_way.setText(activity.getString(R.string.pay_model_valuation));
        }

        // A new listener is set on each bind and captures this call's position, so a recycled
        // button reports the row it shows now, not the row it was inflated for.
        mandatory.btn_qingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findGoodsFunDao.qiangdan(position);
            }
        });
        mandatory.ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findGoodsFunDao.itemClick(position);
            }
        });
        return convertView;
    }

    /**
     * Holder for one row's child views, created with the row and found again through the view tag.
     */
    public final class Mandatory {
        TextView tv_carType, tv_goodsName, tv_goodsUnit, tv_juli, tv_peisongtime, tv_address, tv_send_address, tv_receipt_address, tv_price, tv_pay_way;
        ImageView iv_goodImage, iv_question;
        Button btn_qingdan;
        LinearLayout ll_address;
    }

}
