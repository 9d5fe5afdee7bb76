/*
 * Adapter for the goods-tracking list. Each row shows a numbered vehicle label and rebuilds its
 * waybill rows from FollowerItemBean.getOrders() every time it is bound. A tapped waybill is
 * reported to followerFunDao with the row position and the waybill's index in that list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower.FollowerItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.FollowerFunDao;

import java.util.List;

/**
 * 货物跟踪列表: 每行一辆车及其所载运单, 点击运单回调 FollowerFunDao.select(行, 运单序号)
 */
public class Cons_follower_adapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    /**
     * The caller's list object is stored, so size and contents always reflect that list.
     */
    List<FollowerItemBean> list;
    /**
     * Receives select(row, waybill index) for every waybill tap.
     */
    FollowerFunDao followerFunDao;

    /**
     * The inflater is taken from the activity, and the dynamically created TextViews use its
     * Context too.
     */
    public Cons_follower_adapter(Activity activity, List<FollowerItemBean> list, FollowerFunDao followerFunDao) {
        layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.followerFunDao = followerFunDao;
    }

    @Override
    public int getCount() {
        // Item count is the vehicle count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Mandatory mandatory;
        if (convertView == null) {
            // Inflates with a null parent, so the layout's root layout params are not applied.
            convertView = layoutInflater.inflate(R.layout.act_cons_item_follower, null);
            mandatory = new Mandatory();
            mandatory.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            mandatory.ll_orders = (LinearLayout) convertView.findViewById(R.id.ll_orders);
            // The holder is stored in the tag so a recycled row skips the findViewById calls.
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        FollowerItemBean bean = list.get(position);
        // Labels rows from 1, so position 0 shows vehicle 1 and position 4 shows vehicle 5.
        mandatory.tv_car.setText("车辆" + (position + 1));
        // 每个运单一行, 点击在地图上显示该运单
        mandatory.ll_orders.removeAllViews();
        List<String> orders = bean.getOrders();
        // A null orders list leaves the area empty; an empty list has the same result.
        if (orders != null) {
            for (int i = 0; i < orders.size(); i++) {
                // A final copy of i is captured so each listener keeps its own index; for three
                // orders these are 0, 1 and 2.
                final int index = i;
                TextView tv_order = new TextView(layoutInflater.getContext());
                tv_order.setPadding(0, 10, 0, 10);
                tv_order.setText("运单号:" + orders.get(i));
                tv_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final parameter position is captured, so a tap reports the row that
                        // was bound, for example select(2, 1) for the second waybill of the third
                        // vehicle.
                        followerFunDao.select(position, index);
                    }
                });
                mandatory.ll_orders.addView(tv_order);
            }
        }
        return convertView;
    }

    /**
     * Holder for the row's views, kept in the row's tag.
     */
    public final class Mandatory {
        TextView tv_car;// 车辆
        LinearLayout ll_orders;// 运单列表
    }
}
