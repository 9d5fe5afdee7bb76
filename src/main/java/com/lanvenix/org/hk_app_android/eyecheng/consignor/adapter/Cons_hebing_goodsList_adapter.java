/*
 * Binds GoodsUnvalidItemBean rows to a layout that shows the receiver's name, phone and address,
 * plus a service section. getView reuses rows through a Mandatory holder kept in the view tag.
 * Each service sub-view is shown or hidden from the bean's carry, unload, receipt, screentone and
 * collection fields. The whole service container is shown only when at least one of those
 * sub-views is visible. selectAddress can start the contact list screen with the bean, so that a
 * result comes back under request code 202.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnvalidItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsSelectDao;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Cons_hebing_goodsList_adapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    /**
     * Replaced by the constructor argument and kept by reference, so getCount and getView read the
     * caller's list directly.
     */
    List<GoodsUnvalidItemBean> list = new ArrayList<>();
    boolean is_select = false;
    Activity activity;
    GoodsDelDao goodsDelDao;
    GoodsSelectDao goodsSelectDao;

    /**
     * Keeps the activity for inflating rows and for starting the contact list screen.
     */
    public Cons_hebing_goodsList_adapter(Activity activity, List<GoodsUnvalidItemBean> list, GoodsDelDao goodsDelDao, GoodsSelectDao goodsSelectDao) {
        layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.goodsDelDao = goodsDelDao;
        this.goodsSelectDao = goodsSelectDao;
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
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Mandatory mandatory;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_def_hebing_add_goods, null);
            mandatory = new Mandatory();

            mandatory.tv_send_name = (TextView) convertView.findViewById(R.id.tv_send_name);
            mandatory.tv_send_tel = (TextView) convertView.findViewById(R.id.tv_send_tel);

            mandatory.tv_shou_hint = (TextView) convertView.findViewById(R.id.tv_shou_hint);
            mandatory.tv_service = (TextView) convertView.findViewById(R.id.tv_service);

            mandatory.ll_shou = (LinearLayout) convertView.findViewById(R.id.ll_shou);

            mandatory.ll_service = (LinearLayout) convertView.findViewById(R.id.ll_service);
            mandatory.tv_carry = (TextView) convertView.findViewById(R.id.tv_carry);
            mandatory.rl_receipt = (RelativeLayout) convertView.findViewById(R.id.rl_receipt);

            mandatory.ll_show_receipt_img = (LinearLayout) convertView.findViewById(R.id.ll_show_receipt_img);

            mandatory.tv_screentone = (TextView) convertView.findViewById(R.id.tv_screentone);

            mandatory.ll_collpay_content = (LinearLayout) convertView.findViewById(R.id.ll_collpay_content);

            mandatory.tv_collpay_value = (TextView) convertView.findViewById(R.id.tv_collpay_value);

            // The holder is saved on the row, so a recycled row gets its views back from the tag
            // in the else branch.
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }

        final GoodsUnvalidItemBean bean = list.get(position);
        // Records whether any service sub-view is shown. Each branch below sets visibility both
        // ways because a recycled row keeps whatever visibility its previous item left.
        boolean enable = false;

        // The flags are compared with equals on the returned value, so each must be non-null.
        // Carry alone gives the carry label and unload alone gives the unload label. When both are
        // "1", str first becomes the carry label and is then non-null, so it is replaced by the
        // combined label.
        if(bean.getIs_unload().equals("1") || bean.getIs_carry().equals("1")) {
            String str = null;
            if(bean.getIs_carry().equals("1")) {
                str = "装货";
            }
            if(bean.getIs_unload().equals("1")) {
                str = str == null ? "卸货" : "装货、卸货";
            }
            mandatory.tv_carry.setText(str);
            mandatory.tv_carry.setVisibility(View.VISIBLE);
            enable = true;
        } else {
            mandatory.tv_carry.setVisibility(View.GONE);
        }

        if (bean.getIs_receipt().equals("1")) {
            mandatory.rl_receipt.setVisibility(View.VISIBLE);
            enable = true;
        } else {
            mandatory.rl_receipt.setVisibility(View.GONE);
        }

        // Any non-blank screentone id shows the same fixed label; the id itself is not displayed.
        if (!StringUtils.isBlank(bean.getScreentone_id())) {
            mandatory.tv_screentone.setText("网点代收");
            mandatory.tv_screentone.setVisibility(View.VISIBLE);
            enable = true;
        } else {
            mandatory.tv_screentone.setVisibility(View.GONE);
        }

        if (bean.getIs_collection().equals("1")) {
            // The currency suffix is appended to the raw value; for example, 50 is shown as "50元".
            mandatory.tv_collpay_value.setText(bean.getCollpay_value() + "元");
            mandatory.ll_collpay_content.setVisibility(View.VISIBLE);
            enable = true;
        } else {
            mandatory.ll_collpay_content.setVisibility(View.GONE);
        }

        // With all four checks false, the service container is hidden, so an empty section never
        // takes up space.
        if(enable)
            mandatory.ll_service.setVisibility(View.VISIBLE);
        else
            mandatory.ll_service.setVisibility(View.GONE);

        mandatory.ll_show_receipt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getImg() != null) {
                    List<String> list = new ArrayList<>();
                    list.add(bean.getImg());
                }
            }
        });
        // The send name and send phone fields are filled from the receipt name and phone.
        mandatory.tv_send_name.setText(bean.getReceipt_name());
        mandatory.tv_send_tel.setText(bean.getReceipt_phone());
        // Province, city and region names, joined with no separator.
        mandatory.tv_shou_hint.setText(bean.getReceipt_province_name() + bean.getReceipt_city_name() + bean.getReceipt_region_name() + bean.getReceipt_address() + bean.getReceipt_address_floor());

        return convertView;
    }

    /**
     * Sends the bean under "goodsListItem" and "hebingGoods" under "type". Request code 202 is
     * what the activity's result handler must match.
     */
    private void selectAddress(GoodsUnvalidItemBean bean) {
        ContactListActivity_.intent(activity).extra("goodsListItem", bean).extra("type", "hebingGoods").startForResult(202);
    }

    View convertView_;

    /**
     * Holds the views of one inflated row; its fields are filled once, at inflation time.
     */
    public final class Mandatory {
        TextView tv_send_name;
        TextView tv_send_tel;
        TextView tv_shou_hint;
        TextView tv_service;

        LinearLayout ll_shou;

        LinearLayout ll_service;
        TextView tv_carry;
        RelativeLayout rl_receipt;

        LinearLayout ll_show_receipt_img;
        TextView tv_screentone;

        LinearLayout ll_collpay_content;
        TextView tv_collpay_value;
    }

    private void initService() {

    }


}
