/*
 * Shows the stops of a share-car order, one row per ShareCarDetailItemBean with sender and
 * receiver names, phones and addresses plus an optional service note. getView ignores convertView
 * and instead caches one inflated row per position in lamp, so each position keeps the same view
 * and whatever expanded or collapsed state it was left in. The arrow icon calls changeStatus,
 * which uses the receiver block's visibility as the row's state and flips it together with the
 * service block and the arrow image. With a single item the receiver block is forced open and the
 * arrow control hidden. Both phone icons are handed to GetDialogUtil.tel on every bind.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.shareCar.ShareCarDetailItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：消费者拼车详情适配器
 */

public class ConsShareCarOrderDetailAdapter  extends BaseAdapter{
    private LayoutInflater layoutInflater = null;// 用来加载布局
    /**
     * Cache of one row per list position; entries are only ever added in this class, so a position
     * seen once is served from here for the adapter's lifetime.
     */
    private  Map<Integer,View> lamp= new HashMap<>();
    private List<ShareCarDetailItemBean> shareCarDetailItemBeans;//拼车详情列表
    private Activity activity;

    public ConsShareCarOrderDetailAdapter(List<ShareCarDetailItemBean> shareCarDetailItemBeans, Activity activity) {
        this.shareCarDetailItemBeans = shareCarDetailItemBeans;
        this.activity = activity;
        this.layoutInflater =LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return shareCarDetailItemBeans.size();
    }


    @Override
    public Object getItem(int i) {
        return shareCarDetailItemBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        //声明变量
        View v;// 列表项布局
        // Final because the arrow's click listener captures it to toggle this row's views.
        final ShareCarOrderDetailInfo shareCarOrderDetailInfo;// 用于记录每个控件

        //判断view是否被实例化
        if(lamp.get(i)==null){
            v=layoutInflater.inflate(R.layout.item_rob_share_car_order_detail,null);
            //实例化变量
            shareCarOrderDetailInfo = new ShareCarOrderDetailInfo();
            shareCarOrderDetailInfo.tvSenderName= (TextView)v.findViewById(R.id.tv_send_name);
            shareCarOrderDetailInfo.tvSenderTel= (TextView)v.findViewById(R.id.tv_send_phone);
            shareCarOrderDetailInfo.tvSenderAddress= (TextView)v.findViewById(R.id.tv_send_address);

            shareCarOrderDetailInfo.tvReceiverName= (TextView)v.findViewById(R.id.tv_get_name);
            shareCarOrderDetailInfo.tvReceiverTel= (TextView)v.findViewById(R.id.tv_get_phone);
            shareCarOrderDetailInfo.tvReceiverAddress= (TextView)v.findViewById(R.id.tv_get_address);
            shareCarOrderDetailInfo.tvService= (TextView)v.findViewById(R.id.tv_service);
            shareCarOrderDetailInfo.imUpAndDown= (ImageView)v.findViewById(R.id.im_up_and_down);
            shareCarOrderDetailInfo.iv_send_phone = (ImageView) v.findViewById(R.id.iv_send_phone);
            shareCarOrderDetailInfo.iv_get_phone = (ImageView) v.findViewById(R.id.iv_get_phone);

            shareCarOrderDetailInfo.recieveAddress= (LinearLayout)v.findViewById(R.id.ll_get_address);
            shareCarOrderDetailInfo.service= (LinearLayout)v.findViewById(R.id.ll_service);
            shareCarOrderDetailInfo.ll_up_and_down= (LinearLayout)v.findViewById(R.id.ll_up_and_down);
            v.setTag(shareCarOrderDetailInfo);
            lamp.put(i,v);
        }else{
            //获取控件集合
            v=lamp.get(i);
            //在控件集合中获取控件
            shareCarOrderDetailInfo = (ShareCarOrderDetailInfo)v.getTag();
        }
        //获取对象中实体
        final ShareCarDetailItemBean shareCarDetailItemBean = shareCarDetailItemBeans.get(i);
        //绑定数据到组件中
        shareCarOrderDetailInfo.tvSenderName.setText(shareCarDetailItemBean.getSenderName());
        shareCarOrderDetailInfo.tvSenderTel.setText(shareCarDetailItemBean.getSenderPhone());
        shareCarOrderDetailInfo.tvSenderAddress.setText(shareCarDetailItemBean.getSenderAddress());
        shareCarOrderDetailInfo.tvReceiverName.setText(shareCarDetailItemBean.getReceiverName());
        shareCarOrderDetailInfo.tvReceiverTel.setText(shareCarDetailItemBean.getReceiverPhone());
        shareCarOrderDetailInfo.tvReceiverAddress.setText(shareCarDetailItemBean.getReceiverAddress());
        // A non-blank service sets the text and shows tvService itself; its enclosing service
        // layout only becomes visible in the single-item branch below or when changeStatus expands
        // the row.
        if(!StringUtils.isBlank(shareCarDetailItemBean.getService())){
            shareCarOrderDetailInfo.tvService.setText(shareCarDetailItemBean.getService());
            shareCarOrderDetailInfo.tvService.setVisibility(View.VISIBLE);
        }
        //list大小等于1时显示收货地址并隐藏展开按钮
        if(shareCarDetailItemBeans.size()==1){
            shareCarOrderDetailInfo.recieveAddress.setVisibility(View.VISIBLE);
            shareCarOrderDetailInfo.ll_up_and_down.setVisibility(View.GONE);
            if(!StringUtils.isBlank(shareCarDetailItemBean.getService())){
                shareCarOrderDetailInfo.tvService.setText(shareCarDetailItemBean.getService());
                shareCarOrderDetailInfo.service.setVisibility(View.VISIBLE);
            }
        }

        //点击上下按钮显示
        shareCarOrderDetailInfo.imUpAndDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(shareCarOrderDetailInfo,shareCarDetailItemBean,view);
            }
        });
        //点击打电话
        GetDialogUtil.tel(activity, shareCarOrderDetailInfo.iv_send_phone, shareCarDetailItemBean.getSenderName(), shareCarDetailItemBean.getSenderPhone());
        GetDialogUtil.tel(activity, shareCarOrderDetailInfo.iv_get_phone, shareCarDetailItemBean.getReceiverName(), shareCarDetailItemBean.getReceiverPhone());

        return v;
    }
    /*
   * 点击展开闭合
   * */
    private void changeStatus(ShareCarOrderDetailInfo shareCarOrderDetailInfo,ShareCarDetailItemBean shareCarDetailItemBean,View viewC){

        //状态为可见改为不可见
        if(shareCarOrderDetailInfo.recieveAddress.getVisibility() ==View.VISIBLE){
            //地址列表设为不可见
            shareCarOrderDetailInfo.recieveAddress.setVisibility(View.GONE);
            // Collapsing hides the receiver address and the service block together, whether or not
            // a service text exists; the receiver layout's visibility alone decides which way the
            // toggle goes.
            shareCarOrderDetailInfo.service.setVisibility(View.GONE);
            //view状态设为向下
            ((ImageView)viewC).setImageResource(R.drawable.down);
        }else{//否则设为可见
            // Expanding always shows the receiver address but shows the service block only for a
            // non-blank service; viewC is the clicked arrow, so its image switches to up.
            shareCarOrderDetailInfo.recieveAddress.setVisibility(View.VISIBLE);
            if(!StringUtils.isBlank(shareCarDetailItemBean.getService())){
                shareCarOrderDetailInfo.tvService.setText(shareCarDetailItemBean.getService());
                shareCarOrderDetailInfo.service.setVisibility(View.VISIBLE);
            }
            //view状态设为向上
            ((ImageView)viewC).setImageResource(R.drawable.up);

        }
    }

    /**
     * Holder stored as each cached row's tag so getView can rebind without repeating findViewById.
     */
    class ShareCarOrderDetailInfo {
        TextView tvSenderName;
        TextView tvSenderTel;
        TextView tvSenderAddress;
        TextView tvReceiverName;
        TextView tvReceiverTel;
        TextView tvReceiverAddress;
        TextView tvService;

        ImageView imUpAndDown;

        ImageView iv_send_phone;
        ImageView iv_get_phone;

        LinearLayout recieveAddress;
        /**
         * Layout wrapping tvService; making tvService visible does not show it while this stays
         * hidden.
         */
        LinearLayout service;
        LinearLayout ll_up_and_down;
    }
}
