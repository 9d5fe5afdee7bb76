/*
 * Binds FIndSmallGoodsItemBean offers to the same act_item_find_goods row layout used for regular
 * goods, reading the small-goods fields: real amount as price, unit_name, goods_type_image and a
 * fixed delivery-time label. getView builds a row once, keeps its child views in a Mandatory
 * holder attached as the tag, and on every call overwrites each shown field so a recycled row
 * never shows an earlier item. Grab-button and address-block taps are forwarded to the
 * FindGoodsFunDao with the row position.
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
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findSamllGoods.FIndSmallGoodsItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货
 *
 */

public class Logi_findSmallGoods_adapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    /**
     * Overwritten in the constructor by the caller's list, which is shared, not copied; the
     * adapter's count and rows follow that list's current contents.
     */
    private List<FIndSmallGoodsItemBean> list = new ArrayList<FIndSmallGoodsItemBean>();

    private Activity activity;
    private FindGoodsFunDao findGoodsFunDao;

    public Logi_findSmallGoods_adapter(Activity activity,
                                       List<FIndSmallGoodsItemBean> list, FindGoodsFunDao findGoodsFunDao) {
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
        // Position is returned as the id, so ids follow row order rather than item identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Mandatory mandatory;
        // First use of a row slot: inflate, look up each child view once and store them in the
        // tag; later calls cast the tag back instead of searching again.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.act_item_find_goods,
                    null);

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
            // This adapter alone fills tv_time, the view that gets the delivery-time label below.
            mandatory.tv_time = convertView.findViewById(R.id.tv_time);//送达时间

            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }

        FIndSmallGoodsItemBean bean = list.get(position);
        mandatory.tv_send_address.setText(bean.getSender_address());
        mandatory.tv_receipt_address.setText(bean.getReceipt_address());
        // Null or blank distance turns into three spaces; any other value gets a km suffix, e.g.
        // "12" shows as "12km".
        String distanceStr = bean.getDistance() == null ?
                "" : StringUtils.isBlank(bean.getDistance()) ? "" : bean.getDistance();
        if (distanceStr.length() > 0) {
            distanceStr = distanceStr + "km";
        } else {
            distanceStr = "   ";
        }
        mandatory.tv_juli.setText(distanceStr);
        mandatory.tv_price.setText(bean.getAmount_real() + "元");
        mandatory.tv_goodsName.setText(bean.getGoods_name());
        // Weight and unit name join directly, e.g. 20 and kg give 20kg.
        mandatory.tv_goodsUnit.setText(bean.getGoods_weight() + bean.getUnit_name());
        mandatory.tv_carType.setText(bean.getVehicle_type_name());
        mandatory.tv_peisongtime.setText(bean.getDelivery_time());
        // The label is written as fixed text on every bind rather than taken from the bean.
        mandatory.tv_time.setText("送达时间");
        // If the image load fails Glide shows ic_logo instead; each bind starts a new request for
        // this row's image view.
        Glide.with(activity).load(bean.getGoods_type_image()).error(R.drawable.ic_logo).into(mandatory.iv_goodImage);

        //支付方式标识 1-议价 0-定价
        String paywhat = (bean.getPay_way() == null
                || bean.getPay_way().equals("") || bean.getPay_way().equals("1"))
                ? "1" : "0";
        // Pay way null, empty or "1" selects the bargaining string; other values, e.g. "0", select
        // the valuation string.
        mandatory.tv_pay_way.setText(paywhat.equals("1") ?
                activity.getString(R.string.pay_model_bargaining)
                : activity.getString(R.string.pay_model_valuation));

        // Both listeners are replaced on every bind so taps on a recycled row pass the position
        // now bound, not a stale one.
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
     * Per-row holder stored as the view tag; it adds tv_time to the field set of the regular-goods
     * holder.
     */
    public final class Mandatory {
        Button btn_qingdan;
        ImageView iv_goodImage, iv_question;
        TextView tv_time, tv_goodsName, tv_goodsUnit,
                tv_carType, tv_peisongtime, tv_address, tv_juli,
                tv_price, tv_pay_way, tv_send_address, tv_receipt_address;
        LinearLayout ll_address;
    }
}
