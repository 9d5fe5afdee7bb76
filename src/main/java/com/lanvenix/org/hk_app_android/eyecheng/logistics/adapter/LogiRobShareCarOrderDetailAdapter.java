/*
 * Shows the entries of a shared-car order detail, each row with sender and receiver names, phones
 * and addresses plus an optional service note. An up/down icon folds the receiver address and
 * service sections. Instead of recycling convertView, one row view is inflated per position and
 * kept in the lamp map, so a position gets back its own view object and keeps the folded state
 * changeStatus gave it through scrolling. Each getView call still rebinds the texts, the fold
 * listener and both phone icons from the bean at that position. Phone icons are wired through
 * GetDialogUtil.tel with the matching name and number.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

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

public class LogiRobShareCarOrderDetailAdapter extends BaseAdapter {

    private List<ShareCarDetailItemBean> shareCarDetailItemBeans;
    private LayoutInflater layoutInflater = null;
    private Activity activity;
    /**
     * Cache from position to row view. Entries are only added, on a position's first display, and
     * each row is rebound from the current bean on every call.
     */
    private Map<Integer, View> lamp = new HashMap<>();

    public LogiRobShareCarOrderDetailAdapter(List<ShareCarDetailItemBean> shareCarDetailItemBeans, Activity activity) {
        this.shareCarDetailItemBeans = shareCarDetailItemBeans;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return shareCarDetailItemBeans.size();
    }

    public Object getItem(int position) {
        return shareCarDetailItemBeans.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Lookup is by position in lamp, not by the recycled convertView the list passes in.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ShareCarOrderDetailInfo shareCarOrderDetailInfo;
        // The first display of a position inflates the row, builds its holder and caches it. Later
        // displays take the cached view and read the holder from its tag.
        if (lamp.get(position) == null) {
            view = layoutInflater.inflate(R.layout.item_rob_share_car_order_detail, null);
            shareCarOrderDetailInfo = new ShareCarOrderDetailInfo();
            shareCarOrderDetailInfo.tvSenderName = view.findViewById(R.id.tv_send_name);
            shareCarOrderDetailInfo.tvSenderTel = view.findViewById(R.id.tv_send_phone);
            shareCarOrderDetailInfo.tvSenderAddress = view.findViewById(R.id.tv_send_address);
            shareCarOrderDetailInfo.tvReceiverName = view.findViewById(R.id.tv_get_name);
            shareCarOrderDetailInfo.tvReceiverTel = view.findViewById(R.id.tv_get_phone);
            shareCarOrderDetailInfo.tvReceiverAddress = view.findViewById(R.id.tv_get_address);
            shareCarOrderDetailInfo.tvService = view.findViewById(R.id.tv_service);
            shareCarOrderDetailInfo.imUpAndDown = view.findViewById(R.id.im_up_and_down);
            shareCarOrderDetailInfo.iv_send_phone = view.findViewById(R.id.iv_send_phone);
            shareCarOrderDetailInfo.iv_get_phone = view.findViewById(R.id.iv_get_phone);
            shareCarOrderDetailInfo.recieveAddress = view.findViewById(R.id.ll_get_address);
            shareCarOrderDetailInfo.service = view.findViewById(R.id.ll_service);
            view.setTag(shareCarOrderDetailInfo);
            lamp.put(position, view);
        } else {
            view = lamp.get(position);
            shareCarOrderDetailInfo = (ShareCarOrderDetailInfo) view.getTag();

        }
        final ShareCarDetailItemBean shareCarDetailItemBean = shareCarDetailItemBeans.get(position);
        shareCarOrderDetailInfo.tvSenderName.setText(shareCarDetailItemBean.getSenderName());
        shareCarOrderDetailInfo.tvSenderTel.setText(shareCarDetailItemBean.getSenderPhone());
        shareCarOrderDetailInfo.tvSenderAddress.setText(shareCarDetailItemBean.getSenderAddress());
        shareCarOrderDetailInfo.tvReceiverName.setText(shareCarDetailItemBean.getReceiverName());
        shareCarOrderDetailInfo.tvReceiverTel.setText(shareCarDetailItemBean.getReceiverPhone());
        shareCarOrderDetailInfo.tvReceiverAddress.setText(shareCarDetailItemBean.getReceiverAddress());
        // The service text is set and made visible only when non-blank. The service container
        // itself is left for changeStatus to show or hide.
        if (!StringUtils.isBlank(shareCarDetailItemBean.getService())) {
            shareCarOrderDetailInfo.tvService.setText(shareCarDetailItemBean.getService());
            shareCarOrderDetailInfo.tvService.setVisibility(View.VISIBLE);
        }
        // A new listener is set per bind and captures this bind's holder and bean, so folding uses
        // the row's current data.
        shareCarOrderDetailInfo.imUpAndDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(shareCarOrderDetailInfo, shareCarDetailItemBean, v);
            }
        });

        // Each phone icon is handed to GetDialogUtil.tel with its own name and number, sender
        // first and then receiver.
        GetDialogUtil.tel(activity, shareCarOrderDetailInfo.iv_send_phone, shareCarDetailItemBean.getSenderName(), shareCarDetailItemBean.getSenderPhone());
        GetDialogUtil.tel(activity, shareCarOrderDetailInfo.iv_get_phone, shareCarDetailItemBean.getReceiverName(), shareCarDetailItemBean.getReceiverPhone());
        return view;
    }

    /**
     * Toggles on the receiver-address container's visibility. When it is visible, the address and
     * service containers are hidden and the icon set to down. Otherwise the address is shown, the
     * service container only if the service text is non-blank, and the icon set to up; v is the
     * clicked icon, cast to ImageView.
     */
    private void changeStatus(ShareCarOrderDetailInfo shareCarOrderDetailInfo, ShareCarDetailItemBean shareCarDetailItemBean, View v) {
        if (shareCarOrderDetailInfo.recieveAddress.getVisibility() == View.VISIBLE) {
            shareCarOrderDetailInfo.recieveAddress.setVisibility(View.GONE);
            shareCarOrderDetailInfo.service.setVisibility(View.GONE);
            ((ImageView) v).setImageResource(R.drawable.down);
        } else {
            shareCarOrderDetailInfo.recieveAddress.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(shareCarDetailItemBean.getService())) {
                shareCarOrderDetailInfo.tvService.setText(shareCarDetailItemBean.getService());
                shareCarOrderDetailInfo.service.setVisibility(View.VISIBLE);
            }
            ((ImageView) v).setImageResource(R.drawable.up);
        }
    }

    /**
     * Holder for one row's views: recieveAddress and service are the containers changeStatus
     * folds, and tvService is the text inside service.
     */
    class ShareCarOrderDetailInfo {
        TextView tvSenderName;
        TextView tvSenderTel;
        TextView tvSenderAddress;
        TextView tvReceiverName;
        TextView tvReceiverTel;
        TextView tvReceiverAddress;
        TextView tvService;
        LinearLayout service;
        ImageView imUpAndDown;
        ImageView iv_get_phone;
        ImageView iv_send_phone;
        LinearLayout recieveAddress;
    }
}
