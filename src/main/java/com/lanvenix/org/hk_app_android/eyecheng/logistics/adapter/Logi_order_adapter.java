/*
 * Binds a list of order records to item rows for a logistics order list, showing each order's type
 * icon, price, goods, contact, sub-orders and the actions allowed for its status. getView reuses
 * each recycled row through the Mandatory holder stored in the view tag and rebuilds every row
 * from its OrderItemBean. Clicks on the expand arrow, submit button, receipt label and collection
 * label all come back to this adapter's onClick, which reads the data stored in the view's tags
 * and passes it to the DAO callbacks given to the constructor. Sub-orders appear in a nested
 * ListView whose height is set from the summed heights of its children.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.List;

/**
 * The adapter registers itself as the click listener on several row views, so onClick must tell
 * them apart by view id.
 */
public class Logi_order_adapter extends BaseAdapter implements View.OnClickListener {

    private String TAG = "Logi_order_adapter";
    private LayoutInflater layoutInflater;
    private List<OrderItemBean> list;

    private Activity activity;
    private OrderShowSubDao orderShowSubDao;
    private OrderSubmitFunDao orderSubmintFunDao;
    private OrderOperationDao orderOperationDao;
    /**
     * Called once per bound row to decide whether the submit button is shown, enabled or greyed
     * out.
     */
    private OrderStatusUtil getOrderStatusUtil = new OrderStatusUtil();

    /**
     * orderOperationDao may be null; the receipt and collection actions are then never shown, and
     * their click branches do nothing.
     */
    public Logi_order_adapter(Activity activity, List<OrderItemBean> list, OrderShowSubDao orderShowSubDao, OrderSubmitFunDao orderSubmintFunDao, OrderOperationDao orderOperationDao) {
        layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.orderShowSubDao = orderShowSubDao;
        this.orderSubmintFunDao = orderSubmintFunDao;
        this.orderOperationDao = orderOperationDao;
    }

    /**
     * Passes a null orderOperationDao, so rows built through this constructor never offer the
     * receipt or collection actions.
     */
    public Logi_order_adapter(Activity activity, List<OrderItemBean> list, OrderShowSubDao orderShowSubDao, OrderSubmitFunDao orderSubmintFunDao) {
        this(activity, list, orderShowSubDao, orderSubmintFunDao, null);
    }

    @Override
    public int getCount() {
        // Reads the list reference held since construction, so changes the caller makes to that
        // list appear once the view refreshes.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are only stable while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View rootView, ViewGroup parent) {
        // Standard holder pattern: a new row is inflated and its views are looked up once, while a
        // recycled row gets its holder back from the tag.
        Mandatory mandatory = null;
        View converView = rootView;
        if (converView == null) {
            converView = layoutInflater.inflate(R.layout.act_logi_item_order_new, null);
            mandatory = new Mandatory();
            mandatory.tv_status_name = (TextView) converView.findViewById(R.id.tv_status_name);
            mandatory.tv_price = (TextView) converView.findViewById(R.id.tv_price);
            mandatory.tv_goodstype = (TextView) converView.findViewById(R.id.tv_goodstype);
            mandatory.tv_goods_weight = (TextView) converView.findViewById(R.id.tv_goods_weight);
            mandatory.tv_orderNumber = (TextView) converView.findViewById(R.id.tv_orderNumber);
            mandatory.tv_goods_ower = (TextView) converView.findViewById(R.id.tv_goods_ower);
            mandatory.tv_prce_name = (TextView) converView.findViewById(R.id.tv_prce_name);

            mandatory.iv_phone = (ImageView) converView.findViewById(R.id.iv_phone);
            mandatory.iv_more = (ImageView) converView.findViewById(R.id.iv_more);
            mandatory.iv_chat = (ImageView) converView.findViewById(R.id.iv_chat);
            mandatory.ll_list_sub = (LinearLayout) converView.findViewById(R.id.ll_list_sub);
            mandatory.lv_sub = (ListView) converView.findViewById(R.id.lv_sub);
            mandatory.btn_tijiao = (Button) converView.findViewById(R.id.btn_tijiao);
            mandatory.operation_receipt = (TextView) converView.findViewById(R.id.tv_operation_receipt);
            mandatory.operation_collpay = (TextView) converView.findViewById(R.id.tv_operation_collpay);

            mandatory.iv_goods_img = (ImageView) converView.findViewById(R.id.iv_goods_img);
            mandatory.tv_goods_type = (TextView) converView.findViewById(R.id.tv_goods_type);
            mandatory.iv_order_type = (ImageView) converView.findViewById(R.id.iv_order_type);
            // Storing the holder in the tag lets later binds of this recycled view skip every
            // findViewById call.
            converView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) converView.getTag();
        }

        final OrderItemBean bean = list.get(position);

        String name = null;
        String phone = null;

        // Status must be non-null here and numeric for the parseInt below. Status "48" shows the
        // sender as contact, "64" shows the receipt person, and any other status shows the member.
        if (bean.getStatus().equals("48")) {
            name = bean.getSender_name();
            phone = bean.getSender_phone();
        }
        //区分显示接运信息展示的电话
        else if (bean.getStatus().equals("64")) {
            name = bean.getReceipt_name();
            phone = bean.getReceipt_phone();
        } else {
            name = bean.getMember_name();
            phone = bean.getMember_phone();
        }

        //根据订单类型动态显示
        String traffic_type = bean.getTraffic_type();
        // A null traffic type would throw here, because switch on a String calls hashCode. Types
        // "0" to "8" each load their own icon, and other values leave the image unchanged.
        switch (traffic_type) {
            case "0":  //快车订单
                Glide.with(activity)
                        .load(R.drawable.ic_quick_car_order)
                        .into(mandatory.iv_order_type);
                break;
            case "1":  //专车订单
                Glide.with(activity)
                        .load(R.drawable.ic_special_car_order)
                        .into(mandatory.iv_order_type);
                break;
            case "2": //在途订单
                Glide.with(activity)
                        .load(R.drawable.ic_ontheway_car_order)
                        .into(mandatory.iv_order_type);
                break;
            case "3": //小件物品订单
                Glide.with(activity)
                        .load(R.drawable.ic_small_goods_order)
                        .into(mandatory.iv_order_type);
                break;
            case "4": //共享车订单
                Glide.with(activity)
                        .load(R.drawable.ic_share_car_order)
                        .into(mandatory.iv_order_type);
                break;
            case "5": //托运订单
                Glide.with(activity)
                        .load(R.drawable.ic_tuoyun_order)
                        .into(mandatory.iv_order_type);
                break;
            case "6": //加项订单
                Glide.with(activity)
                        .load(R.drawable.ic_additional_order)
                        .into(mandatory.iv_order_type);
                break;
            case "7": //预约送车订单
                Glide.with(activity)
                        .load(R.drawable.ic_book_car_order)
                        .into(mandatory.iv_order_type);
                break;
            case "8": //回程车订单
                Glide.with(activity)
                        .load(R.drawable.ic_back_order)
                        .into(mandatory.iv_order_type);
                break;
            default:
                break;
        }

        mandatory.tv_status_name.setText(bean.getStatus_name());

        // This text is replaced further down, where the choice between actual and expected price
        // is made.
        mandatory.tv_price.setText("¥" + bean.getAmount_real());

        mandatory.tv_goodstype.setText(bean.getGoods_name());

        mandatory.tv_goods_weight.setText(bean.getGoods_weight() + " " + bean.getUnit_name());

        mandatory.tv_orderNumber.setText(bean.getFormat_id());

        mandatory.tv_goods_ower.setText(name);

        mandatory.tv_goods_type.setText(bean.getGoods_type_name());

        Glide.with(activity)
                .load(bean.getGoods_type_image())
                .into(mandatory.iv_goods_img);
        // Parsed once and reused below for the status-64 actions and the status-below-96 chat
        // check.
        int parseInt = Integer.parseInt(bean.getStatus());

        // Shows the real amount unless it is exactly "0". For example, amount_real "0" with
        // expect_price "120" displays "¥120".
        if (!bean.getAmount_real().equals("0")) {
            mandatory.tv_price.setText("¥" + bean.getAmount_real());
        } else {
            mandatory.tv_price.setText("¥" + bean.getExpect_price());
        }

        // Only pay_way "0" is labelled as valuation. A null or any other value falls back to the
        // bargaining label.
        if (bean.getPay_way() != null
                && bean.getPay_way().equals("0")) {
            mandatory.tv_prce_name.setText("(" + activity.getString(R.string.pay_model_valuation) + ")");
        } else {
            mandatory.tv_prce_name.setText("(" + activity.getString(R.string.pay_model_bargaining) + ")");
        }

        // Without a phone number the call icon is hidden. Otherwise the icon, name and number go
        // to GetDialogUtil.tel.
        if (phone != null) {
            mandatory.iv_phone.setVisibility(View.VISIBLE);
            GetDialogUtil.tel(activity, mandatory.iv_phone, name, phone);
        } else {
            mandatory.iv_phone.setVisibility(View.GONE);
        }

        // Clearing the listener keeps a recycled row from still expanding for an order that has no
        // sub-orders.
        if (bean.getSub_order() == null) {
            mandatory.iv_more.setVisibility(View.GONE);
            mandatory.iv_more.setOnClickListener(null);
        } else {
            mandatory.iv_more.setVisibility(View.VISIBLE);
            // The position goes in the tag so onClick can pass it to orderShowSubDao.show.
            mandatory.iv_more.setTag(R.id.tag_index, position);
            mandatory.iv_more.setOnClickListener(this);
            // A new nested adapter is built on every bind, so the sub-order rows always match the
            // current bean.
            Logi_order_item_adapter item_sub_adapter =
                    new Logi_order_item_adapter(activity, bean.getSub_order(), orderSubmintFunDao, orderOperationDao);
            mandatory.lv_sub.setAdapter(item_sub_adapter);
            mandatory.lv_sub.setDivider(null);
            mandatory.lv_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Looks up the tapped sub-order when the tap happens, using the position
                    // inside the nested list.
                    OrderItemBean orderItemBean1 = bean.getSub_order().get(arg2);
                    // Opens the order detail screen for that sub-order with request code 401, so
                    // the host activity can handle the result.
                    Comm_orderInfo_activity_.intent(activity).extra("order", orderItemBean1).startForResult(401);
                }
            });
            // Fixes the nested list's height to its full content height, so all sub-orders show
            // inside the outer row.
            setListViewHeightBasedOnChildren(mandatory.lv_sub);
        }
        // getIs_show_sub must be non-null. Any value other than "0" expands the sub-order area and
        // shows the up arrow.
        if (!bean.getIs_show_sub().equals("0")) {
            mandatory.ll_list_sub.setVisibility(View.VISIBLE);
            mandatory.iv_more.setImageResource(R.drawable.ic_up);
        } else {
            mandatory.ll_list_sub.setVisibility(View.GONE);
            mandatory.iv_more.setImageResource(R.drawable.ic_down);
        }

        OrderStatusBean orderStatus = getOrderStatusUtil.getOrderStatus(bean);

        // Code and name both present gives an active button. A name alone gives a greyed,
        // unclickable button. No name hides the button.
        if (orderStatus.getStatusCode() != null && orderStatus.getStatusName() != null) {
            mandatory.btn_tijiao.setVisibility(View.VISIBLE);
            mandatory.btn_tijiao.setText(orderStatus.getStatusName());
            // The bean and position go in tags because onClick only receives the view.
            mandatory.btn_tijiao.setTag(R.id.tag_obj, bean);
            mandatory.btn_tijiao.setTag(R.id.tag_index, position);
            mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_confirm);
            mandatory.btn_tijiao.setOnClickListener(this);
        } else if (orderStatus.getStatusName() != null && orderStatus.getStatusCode() == null) {
            mandatory.btn_tijiao.setVisibility(View.VISIBLE);
            mandatory.btn_tijiao.setText(orderStatus.getStatusName());
            mandatory.btn_tijiao.setTag(R.id.tag_obj, bean);
            mandatory.btn_tijiao.setTag(R.id.tag_index, position);
            mandatory.btn_tijiao.setBackgroundResource(R.drawable.btn_discard);
            // Clearing the listener keeps a recycled row from submitting through a stale enabled
            // state.
            mandatory.btn_tijiao.setOnClickListener(null);
        } else {
            mandatory.btn_tijiao.setVisibility(View.GONE);
        }

        // By default chat goes to the order's member.
        String member_uid = bean.getMember_uid();

        // Both action labels start hidden so a recycled row does not carry them over from another
        // order.
        mandatory.operation_collpay.setVisibility(View.GONE);
        mandatory.operation_receipt.setVisibility(View.GONE);
        if (parseInt == 64) {
            if (bean.getReceipt_name_title() != null) {
                // For status 64 with a receipt title, chat goes to the next-phone user instead. A
                // blank uid becomes null, so tapping chat shows the not-a-platform-user toast.
                member_uid = StringUtils.isBlank(bean.getNextphone_uid()) ? null : bean.getNextphone_uid();
            }
            if (orderOperationDao != null) {
                // The collection action is offered only while collection is flagged "1" and not
                // yet finished ("0").
                if (bean.getIs_collection() != null
                        && bean.getIs_collection().equals("1")
                        && bean.getCollpay_finish() != null
                        && bean.getCollpay_finish().equals("0")) {
                    // The formatted order id in the tag is what onClick passes to
                    // orderOperationDao.collpay.
                    mandatory.operation_collpay.setTag(bean.getFormat_id());
                    mandatory.operation_collpay.setVisibility(View.VISIBLE);
                    mandatory.operation_collpay.setOnClickListener(this);
                }
                // Same rule for the receipt action: flagged "1" and receipt_finish "0". Its tag is
                // passed to orderOperationDao.receipt.
                if (bean.getIs_receipt() != null
                        && bean.getIs_receipt().equals("1")
                        && bean.getReceipt_finish() != null
                        && bean.getReceipt_finish().equals("0")) {
                    mandatory.operation_receipt.setTag(bean.getFormat_id());
                    mandatory.operation_receipt.setVisibility(View.VISIBLE);
                    mandatory.operation_receipt.setOnClickListener(this);
                }
            }
        }

        // Chat is active only for statuses below 96 when the logged-in user's IM status is "1".
        // MyApplication.userBean must be set, and its IM status must be non-null.
        if (parseInt < 96
                && MyApplication.userBean.getIm_status().equals("1") ) {
            mandatory.iv_chat.setImageResource(R.drawable.icon_messag);
            mandatory.iv_chat.setClickable(true);
            mandatory.iv_chat.setVisibility(View.VISIBLE);
            // A final copy is needed because the anonymous listener captures it.
            final String finalImUid = member_uid;
            mandatory.iv_chat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (finalImUid == null) {
                        GetToastUtil.getToads(activity, "该用户不是平台用户，无法发起聊天");
                    } else {
                        // The IM peer id is the uid with an "eyecheng_" prefix, opened as a
                        // one-to-one conversation.
                        ChatActivity.navToChat(activity, "eyecheng_" + finalImUid, TIMConversationType.C2C);
                    }
                }
            });
        } else {
            // The grey icon stays visible but is made non-clickable.
            mandatory.iv_chat.setImageResource(R.drawable.icon_message_gray);
            mandatory.iv_chat.setVisibility(View.VISIBLE);
            mandatory.iv_chat.setClickable(false);
        }


        return converView;
    }

    @Override
    public void onClick(View v) {
        // Each branch reads what getView stored in that view's tags, so the tag keys here must
        // match the ones set there.
        switch (v.getId()) {
            case R.id.iv_more://展开子订单
                // Casting the tag to int unboxes it, so a missing tag would throw here.
                int postion = (int) v.getTag(R.id.tag_index);
                // Only the position is passed. Expanding depends on getIs_show_sub changing and
                // the list being rebound, which orderShowSubDao.show is expected to handle.
                orderShowSubDao.show(postion);
                break;
            case R.id.btn_tijiao://提交订单
                OrderItemBean order = (OrderItemBean) v.getTag(R.id.tag_obj);
                int index = (int) v.getTag(R.id.tag_index);
                tijiao(order, index);
                break;
            case R.id.tv_operation_receipt:
                // Repeats the null check, since these labels are shown only when a DAO exists.
                if (orderOperationDao != null) {
                    orderOperationDao.receipt((String) v.getTag());
                }
                break;
            case R.id.tv_operation_collpay:
                if (orderOperationDao != null) {
                    orderOperationDao.collpay((String) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Works for any ListView whose adapter creates views. It renders every item once, outside any
     * recycling, to measure it.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Calls getView with a null convert view for each item, so a new item view is built just
        // for measuring.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Forwards the order and its row position to orderSubmintFunDao.submit, which carries out the
     * submit action.
     */
    public void tijiao(OrderItemBean order, int index) {
        orderSubmintFunDao.submit(order, index);

    }

    /**
     * Row view holder, filled once per inflated row and kept in the row's tag.
     */
    public final class Mandatory {
        TextView tv_status_name;       //状态
        TextView tv_price;        //价格
        TextView tv_goodstype;      //货物名称
        TextView tv_goods_weight;      //货物重量
        TextView tv_orderNumber; //订单号
        TextView tv_goods_ower;        //联系人姓名
        TextView tv_prce_name;         //价格名称
        TextView operation_receipt;//接运
        TextView operation_collpay;//收款
        ImageView iv_phone;       //点击联系
        ImageView iv_more;        //更多信息
        ImageView iv_chat;       //聊天
        LinearLayout ll_list_sub;    //子订单列表
        ListView lv_sub;          //子订单
        Button btn_tijiao;          //提交按钮

        ImageView iv_goods_img;//图标
        TextView tv_goods_type;//图标名称

        ImageView iv_order_type;//订单类型
    }
}
