/*
 * Shows the goods of one order as an expandable list: one group per GoodsBean and exactly one
 * child per group, the child showing the same bean. The group header gives name, weight with unit
 * and a counter of the group's place in the list; the child gives receiver name, masked phone,
 * full address and a line of extra services. Both views are inflated anew on every call without
 * using convertView, so nothing carries over between rows. The list passed in is shared, so the
 * group count follows its current size.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder.GoodsBean;

import java.util.List;

/**
 * 订单详情 - 物流 - 货物信息
 *
 */

public class Logi_goodsOrder_adapter extends BaseExpandableListAdapter {
    LayoutInflater layoutInflater = null;
    List<GoodsBean> chi;

    Activity activity;

    public Logi_goodsOrder_adapter(Activity activity, List<GoodsBean> chi) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.chi = chi;
        this.activity = activity;
    }


    @Override
    public int getGroupCount() {
        return chi.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, which getChild and getChildView take from the group's
        // own bean.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chi.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // each group has a single child showing the group's own bean
        return chi.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group the only child position is 0, so every group's child gets the
        // same id; hasStableIds returns false, declaring ids unstable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Inflates a fresh header each time through the system LayoutInflater instead of the
        // cached field, and convertView is never reused.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.act_login_goodsorderinfo_parent, null);
        TextView tv_goods_type = inflate.findViewById(R.id.tv_goods_type);
        TextView tv_goods_wegit = inflate.findViewById(R.id.tv_goods_wegit);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        tv_goods_type.setText(chi.get(groupPosition).getGoods_name());
        tv_goods_wegit.setText(chi.get(groupPosition).getGoods_weight() + chi.get(groupPosition).getGoods_unit_name());
        // The counter is one-based: group 0 of 3 shows (1/3), group 2 shows (3/3).
        tv_text.setText("(" + (groupPosition + 1) + "/" + chi.size() + ")");
        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        GoodsInfo goodsInfo;
        GoodsBean bean = chi.get(groupPosition);

        // convertView is replaced by a new inflation on every call and the GoodsInfo holder is not
        // stored as a tag, so each child view is built from scratch.
        convertView = layoutInflater.inflate(R.layout.act_logi_goodsorderinfo_item, null);

        goodsInfo = new GoodsInfo();
        goodsInfo.tv_get_name = convertView.findViewById(R.id.tv_get_name);
        goodsInfo.tv_get_phone = convertView.findViewById(R.id.tv_get_phone);
        goodsInfo.iv_get_phone = convertView.findViewById(R.id.iv_get_phone);
        goodsInfo.tv_get_address = convertView.findViewById(R.id.tv_get_address);
        goodsInfo.tv_service = convertView.findViewById(R.id.tv_service);
        goodsInfo.ll_service = convertView.findViewById(R.id.ll_service);
        goodsInfo.tv_get_name.setText(bean.getReceipt_name());
        // The visible number is the masked form from hideTel, while GetDialogUtil.tel and the icon
        // tag get the full number.
        goodsInfo.tv_get_phone.setText(StringUtils.hideTel(bean.getReceipt_phone()));
        GetDialogUtil.tel(activity, goodsInfo.iv_get_phone, bean.getReceipt_name(), bean.getReceipt_phone());
        goodsInfo.iv_get_phone.setTag(bean.getReceipt_phone());
        // Region, address and floor join with no separator.
        goodsInfo.tv_get_address.setText(bean.getReceipt_region_name() + bean.getReceipt_address() + bean.getReceipt_address_floor());
        //附加服务
        String text_ = "";
        // Each flag equal to "1", plus a non-blank screentone id, appends one label with a
        // trailing space; e.g. is_carry and is_collpay both "1" give two labels.
        if (bean.getIs_carry().equals("1"))
            text_ += "装货 ";
        if (bean.getIs_unload().equals("1"))
            text_ += "卸货 ";
        if (bean.getIs_receipt().equals("1"))
            text_ += "点货回单 ";
        if (!StringUtils.isBlank(bean.getScreentone_id()))
            text_ += "网点代收 ";
        if (bean.getIs_collpay().equals("1"))
            text_ += "代收货款 ";

        // With no service selected the whole service row is hidden with GONE and takes no space;
        // otherwise it is made visible.
        if (!text_.equals("")) {
            goodsInfo.tv_service.setText(text_);
            goodsInfo.ll_service.setVisibility(View.VISIBLE);
        } else {
            goodsInfo.ll_service.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so clicks on a child can reach the list's child-click
        // handling.
        return true;
    }


    /**
     * Local grouping of one child's views; filled in getChildView and not kept beyond that call.
     */
    public class GoodsInfo {
        TextView
                tv_get_name,
                tv_get_phone,
                tv_get_address,
                tv_service;
        ImageView iv_get_phone;
        LinearLayout
                ll_service;
    }


}
