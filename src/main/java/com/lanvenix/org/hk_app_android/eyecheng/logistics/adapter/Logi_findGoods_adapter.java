/*
 * Binds a list of FindGoodsItemBean cargo offers to rows of act_item_find_goods, showing route,
 * distance, price, goods, vehicle type, delivery time, image and payment mode. getView inflates a
 * row only when none is handed in for reuse, caches its child views in a Mandatory holder stored
 * as the view tag, and rewrites every shown field on each call so a recycled row carries no text
 * from its earlier item. Taps on the grab button and on the address block go to the
 * FindGoodsFunDao together with the row position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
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
 * 找货
 *
 */

public class Logi_findGoods_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    /**
     * The constructor replaces this with the caller's list, sharing it rather than copying, so
     * getCount and getView read whatever that list holds at call time.
     */
    List<FindGoodsItemBean> list = new ArrayList<FindGoodsItemBean>();

    Activity activity;
    FindGoodsFunDao findGoodsFunDao;

    public Logi_findGoods_adapter(Activity activity,
                                  List<FindGoodsItemBean> list, FindGoodsFunDao findGoodsFunDao) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.findGoodsFunDao = findGoodsFunDao;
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
        // The row position doubles as the id, so ids follow row order rather than the item itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Mandatory mandatory;
        // A null convertView means there is no row to recycle: inflate one, do each findViewById
        // once and keep the results in the tag so later binds skip the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_item_find_goods, null);
            mandatory = new Mandatory();
            mandatory.tv_juli = convertView.findViewById(R.id.tv_juli);
            mandatory.tv_goodsName = convertView.findViewById(R.id.tv_goodsName);
            mandatory.tv_goodsUnit = convertView.findViewById(R.id.tv_goodsUnit);
            mandatory.tv_carType = convertView.findViewById(R.id.tv_carType);
            mandatory.tv_peisongtime = convertView.findViewById(R.id.tv_peisongtime);
            mandatory.iv_goodImage = convertView.findViewById(R.id.iv_goodImage);
            mandatory.iv_question = convertView.findViewById(R.id.iv_question);
            mandatory.btn_qingdan = convertView.findViewById(R.id.btn_qingdan);
            mandatory.tv_price = convertView.findViewById(R.id.tv_price);//金额
            mandatory.tv_pay_way = convertView.findViewById(R.id.tv_pay_way);//付款方式
            mandatory.tv_send_address = convertView.findViewById(R.id.tv_send_address);//出发地
            mandatory.tv_receipt_address = convertView.findViewById(R.id.tv_receipt_address);//目的地
            mandatory.ll_address = convertView.findViewById(R.id.ll_address);//地址

            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        FindGoodsItemBean bean = list.get(position);
        mandatory.tv_send_address.setText(bean.getSender_address());
        mandatory.tv_receipt_address.setText(bean.getReceipt_address());
        // Null or blank distance becomes empty; e.g. "3.2" turns into "3.2km", while an empty
        // value is replaced by five spaces rather than left empty.
        String distance = bean.getDistance() == null ? "" : StringUtils.isBlank(bean.getDistance()) ? "" : bean.getDistance();
        if (distance.length() > 0) {
            distance = distance + "km";
        } else {
            distance = "     ";
        }
        mandatory.tv_juli.setText(distance);
        mandatory.tv_price.setText(bean.getTotal_price() + "元");
        mandatory.tv_goodsName.setText(bean.getGoods_name());
        // Weight and unit name are joined with no separator, e.g. 5 and kg give 5kg.
        mandatory.tv_goodsUnit.setText(bean.getGoods_weight() + bean.getGoods_unit_name());
        mandatory.tv_carType.setText(bean.getVehicle_type_name());
        mandatory.tv_peisongtime.setText(bean.getDelivery_time());
        mandatory.tv_peisongtime.setMovementMethod(new ScrollingMovementMethod());//配送时间过长时可滚动
        Glide.with(activity).load(bean.getGoods_type_pic()).into(mandatory.iv_goodImage);
        // Runs on every bind, recycled rows included, with this row's question icon.
        GetDialogUtil.showTime(activity, mandatory.iv_question);
        //支付方式标识 1-议价 0-定价
        String paywhat = (bean.getPay_way() == null
                || bean.getPay_way().equals("") || bean.getPay_way().equals("1"))
                ? "1" : "0";
        // Null, empty and "1" all map to the bargaining label; any other value, such as "0" or
        // "2", maps to the valuation label.
        mandatory.tv_pay_way.setText(paywhat.equals("1") ?
                activity.getString(R.string.pay_model_bargaining)
                : activity.getString(R.string.pay_model_valuation));

        // Both listeners are set again on each bind so a recycled row reports the position it now
        // shows, not the one it was built for; each anonymous listener captures the final
        // position.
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
     * Per-row holder kept as the row's tag; its package-visible fields are filled directly by
     * getView.
     */
    public final class Mandatory {
        Button btn_qingdan;
        ImageView iv_goodImage, iv_question;
        TextView tv_goodsName, tv_goodsUnit,
                tv_carType, tv_peisongtime, tv_address, tv_juli,
                tv_price, tv_pay_way, tv_send_address, tv_receipt_address;
        LinearLayout ll_address;
    }
}
