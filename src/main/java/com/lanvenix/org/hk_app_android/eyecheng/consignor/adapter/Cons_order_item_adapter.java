/*
 * Turns a list of OrderItemBean into order rows, reusing recycled row views through a Mandatory
 * holder kept in each view's tag. getView fills the row texts and loads the goods type image with
 * Glide. It then uses the order's numeric status and OrderStatusUtil to show or hide the status
 * strip and the action button, and turns chat on only below status 96. An active button carries
 * its bean and position as tags. The shared clinck listener reads them back and calls tijiao,
 * which hands them to the OrderSubmitFunDao given to the constructor.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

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
import com.tencent.imsdk.TIMConversationType;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ChatActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;

import java.util.ArrayList;
import java.util.List;

public class Cons_order_item_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    /**
     * The constructor replaces this empty list with the caller's list reference. Edits the caller
     * makes to that list therefore show up once the adapter is refreshed.
     */
    List<OrderItemBean> list = new ArrayList<OrderItemBean>();
    Activity activity;
    GoodsDelDao goodsDelDao;
    /**
     * One OrderStatusUtil instance serves every row when working out the button label and code.
     */
    OrderStatusUtil getOrderStatusUtil =new OrderStatusUtil();
    /**
     * Receives every submit through tijiao, so a null here only fails when an active button is
     * clicked.
     */
    OrderSubmitFunDao orderSubmintFunDao;
    public Cons_order_item_adapter(Activity activity, List<OrderItemBean> list, OrderSubmitFunDao orderSubmitFunDao) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.orderSubmintFunDao = orderSubmitFunDao;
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
        // The position doubles as the id, so ids follow positions and shift when rows are inserted
        // or removed.
        return arg0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        Mandatory mandatory;
        // A holder is built only for a freshly inflated view; a recycled view brings its holder
        // back through getTag and skips all the findViewById calls.
        if (convertView == null) {
            // Inflating with a null parent means the inflater does not apply the layout's root
            // layout parameters.
            convertView = layoutInflater.inflate(R.layout.act_item_cins_sub_order_new, null);
            mandatory = new Mandatory();
            mandatory.tv_status_name=(TextView) convertView.findViewById(R.id.tv_status_name);
            mandatory.tv_goodstype = (TextView) convertView.findViewById(R.id.tv_goodstype);
            mandatory.tv_goods_weight = (TextView) convertView.findViewById(R.id.tv_goods_weight);
            mandatory.tv_orderNumber = (TextView) convertView.findViewById(R.id.tv_orderNumber);
            mandatory.tv_car_ower = (TextView) convertView.findViewById(R.id.tv_car_ower);
            mandatory.ll_status = (LinearLayout) convertView.findViewById(R.id.ll_status);
            mandatory.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            mandatory.iv_chat = (ImageView) convertView.findViewById(R.id.iv_chat);
            mandatory.btn_tijiao = (Button) convertView.findViewById(R.id.btn_tijiao);
            mandatory.iv_goods_img = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            mandatory.tv_goods_type=convertView.findViewById(R.id.tv_goods_type);
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }

       final OrderItemBean bean         = list.get(index);
        mandatory.tv_status_name.setText(bean.getStatus_name());
        mandatory.tv_goodstype.setText(bean.getGoods_name());
        mandatory.tv_goods_weight.setText(bean.getGoods_weight());
        mandatory.tv_orderNumber.setText(bean.getFormat_id());
        mandatory.tv_car_ower.setText(bean.getLogistics_name());
        mandatory.iv_phone.setTag(bean.getContacts());
        mandatory.tv_goods_type.setText(bean.getGoods_type_name());
        Glide.with(activity).load(bean.getGoods_type_image())
                .into(mandatory.iv_goods_img);

        //判断是否显示物流不同流程
        Integer status = Integer.parseInt(bean.getStatus());
        // The row status and WAIT_TAKE are compared as integers. A null or non-numeric status
        // string has already thrown NumberFormatException on the line above.
        Integer when=Integer.parseInt(OrderStatusUtil.WAIT_TAKE);
        // Statuses up to and including WAIT_TAKE hide the strip and higher ones show it. For
        // example, if WAIT_TAKE parsed to 2, status 2 would hide and 3 would show. Both branches
        // set visibility, so a recycled row never keeps the previous order's state.
        if (status<=when){
            mandatory.ll_status.setVisibility(View.GONE);
        }else {
            mandatory.ll_status.setVisibility(View.VISIBLE);
        }


        // For LOGISTICS_PICK_UP and CONFIRM_RECEIVE the util is skipped, so the button is decided
        // by whatever a freshly built OrderStatusBean holds.
        OrderStatusBean orderStatusBean = new OrderStatusBean();

        if (!bean.getStatus().equals(OrderStatusUtil.LOGISTICS_PICK_UP)
                &&!bean.getStatus().equals(OrderStatusUtil.CONFIRM_RECEIVE)) {
            orderStatusBean = getOrderStatusUtil.getOrderStatus(bean);
        }
        //显示和隐藏按钮,处理不同状态下按钮点击
        if (orderStatusBean.getStatusCode() != null && orderStatusBean.getStatusName() != null) {
            mandatory.btn_tijiao.setVisibility(View.VISIBLE);
            mandatory.btn_tijiao.setText(orderStatusBean.getStatusName());
            // The bean and position travel on the button's tags so the single clinck handler can
            // find the row at click time.
            mandatory.btn_tijiao.setTag(R.id.tag_obj, bean);
            mandatory.btn_tijiao.setTag(R.id.tag_index, index);
            mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_confirm);
            mandatory.btn_tijiao.setOnClickListener(new clinck());
        } else if (orderStatusBean.getStatusName() != null && orderStatusBean.getStatusCode() == null) {
            mandatory.btn_tijiao.setVisibility(View.VISIBLE);
            mandatory.btn_tijiao.setText(orderStatusBean.getStatusName());
            mandatory.btn_tijiao.setTag(R.id.tag_obj, bean);
            mandatory.btn_tijiao.setTag(R.id.tag_index, index);
            mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_discard);
            // Clearing the listener matters because a recycled button may still hold the clinck
            // listener from an earlier active row.
            mandatory.btn_tijiao.setOnClickListener(null);
        } else {
            mandatory.btn_tijiao.setVisibility(View.GONE);
        }

        // 打电话
        GetDialogUtil.tel(activity,mandatory.iv_phone,bean.getLogistics_name(),bean.getContacts());

        mandatory.iv_chat.setVisibility(View.VISIBLE);
        //显示消息
        if (status<96){
            mandatory.iv_chat.setImageResource(R.drawable.icon_messag);
            mandatory.iv_chat.setClickable(true);
            mandatory.iv_chat.setVisibility(View.VISIBLE);
            mandatory.iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.navToChat(activity,"eyecheng_"+bean.getLogistics_uid(), TIMConversationType.C2C);
                }
            });
        }else {
            mandatory.iv_chat.setImageResource(R.drawable.icon_message_gray);
            mandatory.iv_chat.setVisibility(View.VISIBLE);
            // Only clickability is turned off here; a listener attached while this view showed a
            // lower status is not removed.
            mandatory.iv_chat.setClickable(false);
        }

        return convertView;
    }

    /**
     * 提交
     */
    public void tijiao(OrderItemBean OrderItems,int index) {
        // Submission is delegated with the bean and its list position; the adapter itself does not
        // change the list.
        orderSubmintFunDao.submit(OrderItems,index);
    }

    /**
     * Row view holder whose fields are filled once per inflated view in getView and reused on
     * every later bind.
     */
    public final class Mandatory {
        TextView tv_goodstype, tv_goods_weight, tv_orderNumber, tv_car_ower,tv_status_name;
        TextView tv_car_owner_title,tv_goods_type;
        ImageView iv_phone, iv_chat, iv_goods_img;
        Button btn_tijiao;
        LinearLayout ll_status;
    }

    /**
     * Shared click handler that acts only on the btn_tijiao id; clicks from any other id do
     * nothing.
     */
    public class clinck implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_tijiao:
                    OrderItemBean o = (OrderItemBean) v.getTag(R.id.tag_obj);
                    // The tag was stored as an Integer from the int index, so this cast unboxes
                    // it; a missing tag would throw here.
                    int i = (int) v.getTag(R.id.tag_index);
                    tijiao(o,i);
                    break;

            }

        }
    }
}
