/*
 * Binds a list of order beans to rows of a ListView. Each row's text, icons and action controls
 * are chosen from the order's status, traffic type, pay mode, flags and whether the logged-in
 * account posted it. All row clicks go to the adapter's single onClick. It reads the position,
 * bean or order number stored as view tags and passes them to the DAO callbacks the caller
 * supplied, so the caller performs the actions and refreshes the list. Orders with sub-orders get
 * a nested ListView with its own adapter, stretched to full height by
 * setListViewHeightBasedOnChildren.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMConversationType;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ChatActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.List;

public class Cons_order_adapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater layoutInflater;
    private List<OrderItemBean> list;
    /**
     * Turns an order into an OrderStatusBean whose code and name decide how btn_tijiao is shown.
     */
    private OrderStatusUtil getOrderStatusUtil = new OrderStatusUtil();
    /**
     * Receives btn_tijiao clicks through tijiao with the clicked order and its row position.
     */
    private OrderSubmitFunDao orderSubmintFunDao;
    /**
     * Receives the row position when the expand arrow is tapped; the row's expanded state comes
     * from getIs_show_sub on the next bind.
     */
    private OrderShowSubDao orderShowSubDao;
    /**
     * Null when the four-argument constructor is used, which is why onClick checks it before
     * receipt and collect-payment calls.
     */
    private OrderOperationDao orderOperationDao;
    private Activity activity;

    /**
     * The list is stored as given, not copied, so getCount and getView always read the caller's
     * current contents.
     */
    public Cons_order_adapter(Activity activity, List<OrderItemBean> list, OrderShowSubDao orderShowSubDao, OrderSubmitFunDao orderSubmintFunDao, OrderOperationDao orderOperationDao) {
        layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.orderShowSubDao = orderShowSubDao;
        this.orderSubmintFunDao = orderSubmintFunDao;
        this.orderOperationDao = orderOperationDao;
    }

    /**
     * Leaves orderOperationDao null, so taps on the receipt and collect-payment labels do nothing.
     */
    public Cons_order_adapter(Activity activity, List<OrderItemBean> list, OrderShowSubDao orderShowSubDao, OrderSubmitFunDao orderSubmintFunDao) {
        this(activity, list, orderShowSubDao, orderSubmintFunDao, null);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Mandatory mandatory;
        // Rows are recycled, so the holder is built once per inflated view and fetched from the
        // tag afterwards; every widget below must be set on each bind or it keeps the previous
        // order's state.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.act_item_cins_order_new, null);
            mandatory = new Mandatory();
            mandatory.tv_status_name = view.findViewById(R.id.tv_status_name);
            mandatory.tv_price = view.findViewById(R.id.tv_price);
            mandatory.tv_goodstype = view.findViewById(R.id.tv_goodstype);
            mandatory.tv_goods_weight = view.findViewById(R.id.tv_goods_weight);
            mandatory.tv_orderNumber = view.findViewById(R.id.tv_orderNumber);
            mandatory.tv_car_ower = view.findViewById(R.id.tv_car_ower);
            mandatory.tv_prce_name = view.findViewById(R.id.tv_prce_name);
            mandatory.iv_phone = view.findViewById(R.id.iv_phone);
            mandatory.iv_more = view.findViewById(R.id.iv_more);
            mandatory.ll_list_sub = view.findViewById(R.id.ll_list_sub);
            mandatory.lv_sub = view.findViewById(R.id.lv_sub);
            mandatory.btn_tijiao = view.findViewById(R.id.btn_tijiao);
            mandatory.ll_orderId = view.findViewById(R.id.ll_orderId);
            mandatory.iv_chat = view.findViewById(R.id.iv_chat);
            mandatory.operation_receipt = view.findViewById(R.id.tv_operation_receipt);
            mandatory.operation_collpay = view.findViewById(R.id.tv_operation_collpay);
            mandatory.iv_goods_img = view.findViewById(R.id.iv_goods_img);
            mandatory.iv_receipt_sign = view.findViewById(R.id.iv_receipt_sign);
            mandatory.tv_goods_type = view.findViewById(R.id.tv_goods_type);
            mandatory.iv_order_type = view.findViewById(R.id.iv_order_type);
            view.setTag(mandatory);
        } else {
            mandatory = (Mandatory) view.getTag();
        }
        final OrderItemBean orderItemBean = list.get(position);
        String contacts = "";
        String car_owner = "";
        boolean is_joint = false;
        // A format id longer than one character counts as a joint order, which shows the logistics
        // name and contacts; null, "" or "0" shows the receiver's name and phone instead.
        if (orderItemBean.getFormat_id() != null && orderItemBean.getFormat_id().length() > 1) {
            is_joint = true;
            car_owner = orderItemBean.getLogistics_name();
            contacts = orderItemBean.getContacts();
        } else {
            car_owner = orderItemBean.getReceipt_name();
            contacts = orderItemBean.getReceipt_phone();
        }
        // Traffic type chooses the order-type badge; a value with no case loads nothing, so a
        // recycled row keeps its old badge.
        switch (orderItemBean.getTraffic_type()) {
            case "0":
                Glide.with(activity).load(R.drawable.ic_quick_car_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "7":
                Glide.with(activity).load(R.drawable.ic_book_car_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "1":
                Glide.with(activity).load(R.drawable.ic_special_car_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "2":
                Glide.with(activity).load(R.drawable.ic_ontheway_car_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "8":
                Glide.with(activity).load(R.drawable.ic_back_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "6":
                Glide.with(activity).load(R.drawable.ic_additional_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "4":
                Glide.with(activity).load(R.drawable.ic_share_car_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "5":
                Glide.with(activity).load(R.drawable.ic_tuoyun_order).into(
                        mandatory.iv_order_type
                );
                break;
            case "3":
                Glide.with(activity).load(R.drawable.ic_small_goods_order).into(
                        mandatory.iv_order_type
                );
                break;
        }
        // A carpool order (type "4") with no order number yet (null, "0" or "") shows the joint
        // status name rather than the normal status name.
        if (orderItemBean.getTraffic_type().equals("4") && (orderItemBean.getFormat_id() == null || orderItemBean.getFormat_id().equals("0") || orderItemBean.getFormat_id().equals(""))) {
            mandatory.tv_status_name.setText(orderItemBean.getJoint_status_name());
        } else {
            mandatory.tv_status_name.setText(orderItemBean.getStatus_name());
        }
        mandatory.tv_price.setText("\u00A5" + orderItemBean.getAmount_real());
        mandatory.tv_goodstype.setText(orderItemBean.getGoods_name());
        mandatory.tv_goods_weight.setText(orderItemBean.getGoods_weight());
        mandatory.tv_orderNumber.setText(orderItemBean.getFormat_id());
        mandatory.tv_car_ower.setText(car_owner);
        // The phone icon carries the chosen contact as its tag, matching what is passed to
        // GetDialogUtil.tel.
        mandatory.iv_phone.setTag(contacts);
        // Both extra actions start hidden on every bind and are re-shown only in the logistics
        // pick-up branch further down.
        mandatory.operation_collpay.setVisibility(View.GONE);
        mandatory.operation_receipt.setVisibility(View.GONE);
        mandatory.tv_goods_type.setText(orderItemBean.getGoods_type_name());
        GetDialogUtil.tel(activity,
                mandatory.iv_phone,
                car_owner,
                contacts);
        Glide.with(activity).load(orderItemBean.getGoods_type_image())
                .into(mandatory.iv_goods_img);
        // Status is parsed as a number, so a non-numeric status throws NumberFormatException.
        // Below 33 the expected price is shown, otherwise the real amount: "20" shows
        // getExpect_price, "40" shows getAmount_real.
        int orderStatus = Integer.parseInt(orderItemBean.getStatus());
        if (orderStatus < 33) {
            mandatory.tv_price.setText("\u00A5" + orderItemBean.getExpect_price());
        } else {
            mandatory.tv_price.setText("\u00A5" + orderItemBean.getAmount_real());
        }
        // Only pay way "0" gets the valuation label; null or any other value gets the bargaining
        // label.
        if (orderItemBean.getPay_way() != null && orderItemBean.getPay_way().equals("0")) {
            mandatory.tv_prce_name.setText("(" + activity.getString(R.string.pay_model_valuation) + ")");
        } else {
            mandatory.tv_prce_name.setText("(" + activity.getString(R.string.pay_model_bargaining) + ")");
        }
        // Status "1" always hides the order number row. A carpool order with a joint status and
        // format id "0" hides it too; every other case shows it.
        if (orderItemBean.getStatus().equals("1")) {
            mandatory.ll_orderId.setVisibility(View.GONE);
        } else {

            if (orderItemBean.getTraffic_type().equals("4")) { //拼车
                if (orderItemBean.getJoint_status() != null && "0".equals(orderItemBean.getFormat_id())) {
                    mandatory.ll_orderId.setVisibility(View.GONE);
                } else {
                    mandatory.ll_orderId.setVisibility(View.VISIBLE);
                }
            } else {
                mandatory.ll_orderId.setVisibility(View.VISIBLE);
            }

        }


        // Without sub-orders the arrow is hidden and its listener cleared, so a recycled row can't
        // trigger show for this position.
        if (orderItemBean.getSub_order() == null) {
            mandatory.iv_more.setVisibility(View.GONE);
            mandatory.iv_more.setOnClickListener(null);
        } else {
            mandatory.iv_more.setVisibility(View.VISIBLE);
            // The position tag is what onClick hands to orderShowSubDao.show.
            mandatory.iv_more.setTag(R.id.tag_index, position);
            mandatory.iv_more.setOnClickListener(this);
            // A new inner adapter is built on every bind, and the nested list is resized right
            // after so all sub-orders show without scrolling inside the outer list.
            Cons_order_item_adapter cons_order_item_adapter =
                    new Cons_order_item_adapter(activity, orderItemBean.getSub_order(), orderSubmintFunDao);
            mandatory.lv_sub.setAdapter(cons_order_item_adapter);
            setListViewHeightBasedOnChildren(mandatory.lv_sub);
            mandatory.lv_sub.setOnItemClickListener((adapterView, view1, subposition, l) -> {
                OrderItemBean subItemBean = orderItemBean.getSub_order().get(subposition);
                // Only sub-orders whose is_merge is "0" open the detail screen; taps on other
                // sub-orders do nothing.
                if (subItemBean.getIs_merge().equals("0")) {
                    Comm_orderInfo_activity_.intent(activity)
                            .extra("order", subItemBean)
                            .start();
                }
            });
        }
        // Any value other than "0" counts as expanded: the sub list shows and the arrow points up.
        if (!orderItemBean.getIs_show_sub().equals("0")) {
            mandatory.ll_list_sub.setVisibility(View.VISIBLE);
            mandatory.iv_more.setImageResource(R.drawable.ic_up);
        } else {
            mandatory.ll_list_sub.setVisibility(View.GONE);
            mandatory.iv_more.setImageResource(R.drawable.ic_down);
        }
        // Starts empty, so the action button stays hidden unless a branch below fills it.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        // Orders posted by someone else get the sign icon, but a status is computed only for
        // pick-up, confirm-receive and pay. The receipt and collect-payment actions appear only at
        // pick-up, and only when the flag is "1" and the matching finish value is "0". Own orders
        // compute a status for every state except pick-up and confirm-receive.
        if (!MyApplication.userBean.getAccount().equals(orderItemBean.getMember_phone())) { //不是我发布的订单时 显示 我已收/发货
            mandatory.iv_receipt_sign.setVisibility(View.VISIBLE);
            if (orderItemBean.getStatus().equals(OrderStatusUtil.LOGISTICS_PICK_UP)
                    || orderItemBean.getStatus().equals(OrderStatusUtil.CONFIRM_RECEIVE)) {
                orderStatusBean = getOrderStatusUtil.getOrderStatus(orderItemBean);
            }
            if (orderItemBean.getStatus().equals(OrderStatusUtil.PAY)) {
                orderStatusBean = getOrderStatusUtil.getOrderStatus(orderItemBean);
            }
            if (orderItemBean.getStatus().equals(OrderStatusUtil.LOGISTICS_PICK_UP)) {
                if (orderItemBean.getIs_collection() != null && orderItemBean.getIs_collection().equals("1")) {
                    if (orderItemBean.getCollpay_finish() != null && orderItemBean.getCollpay_finish().equals("0")) {
                        // The order number stored here is what onClick passes to
                        // orderOperationDao.
                        mandatory.operation_collpay.setTag(orderItemBean.getFormat_id());
                        mandatory.operation_collpay.setVisibility(View.VISIBLE);
                        mandatory.operation_collpay.setOnClickListener(this);
                    }
                }
                if (orderItemBean.getIs_receipt() != null && orderItemBean.getIs_receipt().equals("1")) {
                    if (orderItemBean.getReceipt_finish() != null && orderItemBean.getReceipt_finish().equals("0")) {
                        mandatory.operation_receipt.setTag(orderItemBean.getFormat_id());
                        mandatory.operation_receipt.setVisibility(View.VISIBLE);
                        mandatory.operation_receipt.setOnClickListener(this);
                    }
                }
            }
        } else {
            if (!orderItemBean.getStatus().equals(OrderStatusUtil.LOGISTICS_PICK_UP)
                    && !orderItemBean.getStatus().equals(OrderStatusUtil.CONFIRM_RECEIVE)) {
                orderStatusBean = getOrderStatusUtil.getOrderStatus(orderItemBean);
            }
            mandatory.iv_receipt_sign.setVisibility(View.GONE);
        }

        // Code and name together make an active confirm-styled button. A name without a code shows
        // a discard-styled button with its listener removed. Anything else hides the button. The
        // tags are set in both visible cases so they always match the current row.
        if (orderStatusBean.getStatusCode() != null && orderStatusBean.getStatusName() != null) {
            mandatory.btn_tijiao.setVisibility(View.VISIBLE);
            mandatory.btn_tijiao.setText(orderStatusBean.getStatusName());
            mandatory.btn_tijiao.setTag(R.id.tag_obj, orderItemBean);
            mandatory.btn_tijiao.setTag(R.id.tag_index, position);
            mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_confirm);
            mandatory.btn_tijiao.setOnClickListener(this);
        } else if (orderStatusBean.getStatusName() != null && orderStatusBean.getStatusCode() == null) {
            mandatory.btn_tijiao.setVisibility(View.VISIBLE);
            mandatory.btn_tijiao.setText(orderStatusBean.getStatusName());
            mandatory.btn_tijiao.setTag(R.id.tag_obj, orderItemBean);
            mandatory.btn_tijiao.setTag(R.id.tag_index, position);
            mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_discard);
            mandatory.btn_tijiao.setOnClickListener(null);
        } else {
            mandatory.btn_tijiao.setVisibility(View.GONE);
        }

        // Chat is enabled only for a joint order whose status is below 96 and not "1", when the
        // user's IM status is "1". The peer id is "eyecheng_" plus the logistics uid. Otherwise
        // the icon is grey and made unclickable, but still shown.
        if (orderStatus < 96 && !orderItemBean.getStatus().equals("1") && is_joint && MyApplication.userBean.getIm_status().equals("1")) {
            mandatory.iv_chat.setImageResource(R.drawable.icon_messag);
            mandatory.iv_chat.setClickable(true);
            mandatory.iv_chat.setVisibility(View.VISIBLE);
            mandatory.iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity.navToChat(activity, "eyecheng_" + orderItemBean.getLogistics_uid(), TIMConversationType.C2C);
                }
            });
        } else {
            mandatory.iv_chat.setImageResource(R.drawable.icon_message_gray);
            mandatory.iv_chat.setVisibility(View.VISIBLE);
            mandatory.iv_chat.setClickable(false);
        }


        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tijiao:
                // The index tag was stored as an Integer and is unboxed here; the bean and index
                // are set together in getView whenever the button is shown.
                tijiao((OrderItemBean) view.getTag(R.id.tag_obj), (int) view.getTag(R.id.tag_index));
                break;
            case R.id.iv_more:
                int position = ((int) view.getTag(R.id.tag_index));
                orderShowSubDao.show(position);
                break;
            case R.id.tv_operation_receipt:
                // Guards the four-argument constructor case, where no operation DAO exists.
                if (this.orderOperationDao != null) {
                    this.orderOperationDao.receipt((String) view.getTag());
                }
                break;
            case R.id.tv_operation_collpay:
                if (this.orderOperationDao != null) {
                    this.orderOperationDao.collpay((String) view.getTag());
                }
                break;
        }
    }

    /**
     * Row view holder, kept as the inflated row's tag so lookups by id happen once per row view.
     */
    public final class Mandatory {
        TextView tv_status_name;
        TextView tv_price;
        TextView tv_goodstype;
        TextView tv_goods_weight;
        TextView tv_orderNumber;
        TextView tv_car_ower;
        TextView tv_prce_name;
        ImageView iv_phone;
        ImageView iv_more;
        LinearLayout ll_list_sub;
        ListView lv_sub;
        Button btn_tijiao;
        LinearLayout ll_orderId;
        ImageView iv_chat;
        TextView operation_receipt; // 收货
        TextView operation_collpay;// 收款
        ImageView iv_goods_img; //货物缩略图
        ImageView iv_receipt_sign; //我已收/发货
        TextView tv_goods_type;
        ImageView iv_order_type;
    }


    /**
     * Sums the measured height of every item plus one divider between each pair. For example,
     * three 100px items with a 2px divider give 300 + 2 × 2 = 304. It returns without change when
     * no adapter is set, and it needs the ListView to already have layout params.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (listAdapter == null) {
            return;
        }
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as the convert view builds a fresh item view for each measurement, so
            // no recycled state affects the height.
            View listItem = listAdapter.getView(i, null, listView);
            // Zero for both specs means MeasureSpec.UNSPECIFIED, so each item reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Forwards to orderSubmintFunDao; a null DAO here would fail on the first button tap.
     */
    public void tijiao(OrderItemBean orderItemBean, int position) {
        orderSubmintFunDao.submit(orderItemBean, position);
    }


}
