/*
 * Renders gift voucher rows from a list of GiftBean and lets the user claim each one through
 * receipt_ticket_package on WalletDao. getView chooses the background, the visibility of the
 * remark and ticket views, and the click behaviour from the bean's type. Type "1000" first shows a
 * confirmation dialog quoting total_price, while every other type claims on tap. receiveGifts
 * posts the request through RestServiceImpl, handing it the row's ll_receive view. On errorCode 0
 * it calls AdapterRefresh.refreshData and shows a toast whose text depends on whether the type is
 * "1".
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AdapterRefresh;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.DateUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 礼券适配器
 */
public class GiftsAdapter extends BaseAdapter {
    private Activity mContext;
    private List<GiftBean> dataList;
    private AdapterRefresh adapterRefresh;

    public GiftsAdapter(Activity context, List<GiftBean> ls, AdapterRefresh adapterRefresh) {
        this.mContext = context;
        this.dataList = ls;
        this.adapterRefresh=adapterRefresh;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created on every call, but when a recycled view is passed it is replaced by
        // the holder stored in that view's tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.act_item_gifts, null);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_rule = (TextView) view.findViewById(R.id.tv_rule);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_ticket = (TextView) view.findViewById(R.id.tv_ticket);
            holder.ll_style = view.findViewById(R.id.ll_style);
            holder.ll_receive = view.findViewById(R.id.ll_receive);
            holder.ll_remark = (LinearLayout) view.findViewById(R.id.ll_remark);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GiftBean giftBean = dataList.get(i);
        // the listeners need an effectively final reference to the holder
        ViewHolder finalHolder = holder;
        // A recycled row may have shown any type before, so each branch sets the background, both
        // visibilities and the click listener again.
        if (giftBean.getType().equals("2")){
            //现金券
            holder.ll_style.setBackgroundResource(R.drawable.ic_xianjinquan);
            holder.ll_remark.setVisibility(View.VISIBLE);
            holder.tv_ticket.setVisibility(View.VISIBLE);
            holder.ll_receive.setOnClickListener((v)->{
                receiveGifts(giftBean,finalHolder);
            });
        }else if (giftBean.getType().equals("1000")){
            //金卡红包
            holder.ll_style.setBackgroundResource(R.drawable.ic_tunjinka);
            holder.ll_remark.setVisibility(View.GONE);
            holder.tv_ticket.setVisibility(View.GONE);
            holder.ll_receive.setOnClickListener((v)->{
                // The dialog text embeds total_price; the confirm action claims the gift, and the
                // second lambda makes cancel do nothing.
                GetDialogUtil.normalDialog(mContext, "恭喜", "新春共配囤金卡护身，获得奖励" + giftBean.getTotal_price() + "元，置办年货咯", "确定", "取消", new ConfirmButton() {
                    @Override
                    public void confirm() {
                        receiveGifts(giftBean,finalHolder);
                    }
                }, ()->{

                });
            });
        }else{
            //优惠券
            holder.ll_style.setBackgroundResource(R.drawable.ic_youhuiquan);
            holder.ll_remark.setVisibility(View.VISIBLE);
            holder.tv_ticket.setVisibility(View.VISIBLE);
            holder.tv_ticket.setVisibility(View.VISIBLE);
            holder.ll_receive.setOnClickListener((v)->{
                receiveGifts(giftBean,finalHolder);
            });
        }
        // The validity text joins create_time and end_time, each converted by
        // DateUtils.strToDateLong, with a dash between them.
        String validity="有效期:"+DateUtils.strToDateLong(giftBean.getCreate_time())+"-"+DateUtils.strToDateLong(giftBean.getEnd_time());
        // The price is the R.string.yuan text followed by total_price, so a total_price of 50
        // shows that prefix then "50".
        holder.tv_price.setText(mContext.getString(R.string.yuan) + giftBean.getTotal_price());
        holder.tv_rule.setText("使用条件:"+giftBean.getExplain());
        holder.tv_time.setText(validity);
        return view;
    }


    /**
     * Called from the click listeners with the bean and holder captured at bind time, so the claim
     * targets the gift shown when the listener was set.
     */
    private void  receiveGifts(GiftBean giftBean,ViewHolder holder){
        Call<BeanBase> call= GetService.getRestClient(WalletDao.class).receipt_ticket_package(giftBean.getId());
        // Besides the activity and progress text, the row's ll_receive view is passed to post
        // along with the callback.
        new RestServiceImpl().post(mContext, "加载中", call, holder.ll_receive, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean=(BeanBase) response.body();
                if (bean.getErrorCode()==0){
                    // The reload is requested before the toast, so the list refreshes whichever
                    // success message is shown.
                    adapterRefresh.refreshData();
                    // Type "1" gets a longer success message; every other type gets the short one.
                    if (giftBean.getType().equals("1")){
                        GetToastUtil.getToads(mContext,"领取成功，可在“我的-优惠券”中进行查看");
                    }else{
                        GetToastUtil.getToads(mContext,"领取成功");
                    }
                }else{
                    // A non-zero errorCode shows the server's message, and no reload is requested.
                    GetToastUtil.getToads(mContext,bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(mContext);
            }

        });
    }


    /**
     * Caches one row's child views; it is kept in the row's tag and also handed to receiveGifts.
     */
    class ViewHolder {
        TextView tv_price;
        TextView tv_rule;
        TextView tv_time;
        TextView tv_ticket;
        View ll_style;
        View ll_receive;
        LinearLayout ll_remark;
    }
}
