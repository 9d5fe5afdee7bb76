/*
 * Binds a caller-supplied list of GoodsUnvalidItemBean rows to swipeable list rows, using a
 * Mandatory holder stored in each row's tag so that recycled views skip the view lookups. On each
 * bind, getView fills the text fields, loads the goods picture with Glide and picks the checkbox
 * icon from the bean's select state. The delete and checkbox clicks are passed on to the
 * GoodsDelDao and GoodsSelectDao callbacks with the item id and position. A row click opens the
 * goods editor only while Cons_homePage_fragment.updateInfo is 1.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.SwipeMenuLayout;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_addGoods_activity;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnvalidItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsSelectDao;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Cons_goodsListUnvalid_adapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    /**
     * Replaced by the constructor argument, which is kept by reference, so the caller's later
     * changes to that list show up on the next getCount or getView.
     */
    List<GoodsUnvalidItemBean> list = new ArrayList<>();
    /**
     * Set to true once any row with select state 1 is bound; nothing in this class sets it back to
     * false.
     */
    boolean is_select = false;
    Activity activity;
    GoodsDelDao goodsDelDao;
    GoodsSelectDao goodsSelectDao;

    /**
     * Keeps the activity for Glide, the phone helper and the editor launch, and creates the
     * inflater from it.
     */
    public Cons_goodsListUnvalid_adapter(Activity activity, List<GoodsUnvalidItemBean> list, GoodsDelDao goodsDelDao, GoodsSelectDao goodsSelectDao) {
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
        // Uses the position as the id, so ids shift whenever rows are inserted or removed before
        // an item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Mandatory mandatory;
        // Inflates only when no recycled row is offered; with a null parent the root layout's own
        // layout params are not applied.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_item_goodslistunvalid, null);
            mandatory = new Mandatory();

            mandatory.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe);
            mandatory.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            mandatory.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            mandatory.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mandatory.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            mandatory.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            mandatory.service = (TextView) convertView.findViewById(R.id.service);
            mandatory.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            mandatory.btn_del = (Button) convertView.findViewById(R.id.btn_del);
            mandatory.iv_selectid = (ImageView) convertView.findViewById(R.id.iv_selectid);
            mandatory.iv_goods_imag = (ImageView) convertView.findViewById(R.id.iv_goods_imag);

            // Stores the holder on the row, so a recycled row gets its views back from the tag in
            // the else branch.
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        // 防止地址文本的触摸与侧滑菜单冲突
        final SwipeMenuLayout swipeMenuLayout = mandatory.swipeMenuLayout;
        // The listener is set again on every bind, replacing the previous one, so it always refers
        // to the swipe layout of this row.
        mandatory.tv_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Swiping is blocked from finger down until up or cancel, and the touching
                        // flag is cleared when it ends.
                        swipeMenuLayout.setSwipeEnable(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeMenuLayout.setSwipeEnable(true);
                        swipeMenuLayout.setIsTouching(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the address text still handles
                // its own touches.
                return false;
            }
        });

        final GoodsUnvalidItemBean bean = list.get(position);
        mandatory.tv_type.setText(bean.getGoods_name());
        // Weight and unit name are joined by a space; for example, weight 12 and unit t give "12
        // t".
        mandatory.tv_num.setText(bean.getGoods_weight() + " " + bean.getGoods_unit_name());
        mandatory.tv_name.setText(bean.getReceipt_name());
        // Java concatenation renders any null part as the text null.
        mandatory.tv_address.setText(bean.getReceipt_province_name() + bean.getReceipt_city_name() + bean.getReceipt_region_name() + bean.getReceipt_address() + bean.getReceipt_address_floor());

        // The checkbox tag carries the item id.
        mandatory.iv_selectid.setTag(bean.getId());

        bean.getIs_carry().equals("0");
        bean.getIs_receipt().equals("0");
        bean.getIs_collection().equals("0");
        StringUtils.isBlank(bean.getScreentone_id());

        // The Glide load is skipped when there is no picture path.
        if (null != bean.getGoods_type_pic()) {
            Glide.with(activity).load(bean.getGoods_type_pic()).into(mandatory.iv_goods_imag);
        }
        // The delete button keeps the id and position under the tag_id and tag_index keys, which
        // clinck reads back.
        mandatory.btn_del.setTag(R.id.tag_id, bean.getId());
        mandatory.btn_del.setTag(R.id.tag_index, position);

        // Copied into a final local because the anonymous listener below can only capture an
        // effectively final variable, and convertView is a reassigned parameter.
        final View convertView_=convertView;
        mandatory.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view is passed along with the id and position, so the DAO receives the
                // exact row that was clicked.
                goodsDelDao.del(bean.getId(), position, convertView_);
            }
        });

        // Select state 1 shows the selected icon, 2 the normal icon and 3 the disabled icon; any
        // other value leaves the icon from the previous bind.
        if (bean.getSelect() == 1) {
            is_select = true;
            mandatory.iv_selectid.setImageResource(R.drawable.ic_checkbox_selected);
        } else if (bean.getSelect() == 2) {
            mandatory.iv_selectid.setImageResource(R.drawable.ic_checkbox_normal);
        } else if (bean.getSelect() == 3) {
            mandatory.iv_selectid.setImageResource(R.drawable.ic_checkbox_disable);
        }
        mandatory.iv_selectid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // State 3 rows ignore taps. For other states, the icon only changes when the DAO
                // updates the bean and the list is bound again.
                if (bean.getSelect() != 3) {
                    String tab_id = v.getTag().toString();
                    goodsSelectDao.select(bean.getId(), position);
                }
            }
        });

        mandatory.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is allowed only while the static flag on the home page fragment equals
                // 1.
                if (Cons_homePage_fragment.updateInfo == 1) {
                    Cons_addGoods_activity.toActivityModifyGoods(activity, bean.getId());
                }
            }
        });
        // Passes this row's phone icon and the receiver's name and number to the dialog helper on
        // every bind.
        GetDialogUtil.tel(activity, mandatory.iv_phone, bean.getReceipt_name(), bean.getReceipt_phone());
        return convertView;
    }

    /**
     * Holds the views of one inflated row; its fields are filled once, at inflation time.
     */
    public final class Mandatory {
        SwipeMenuLayout swipeMenuLayout;

        TextView tv_type;
        TextView tv_num;
        TextView tv_name;
        ImageView iv_phone;
        TextView tv_address;
        TextView service;
        LinearLayout ll_item;
        ImageView iv_goods_imag;

        Button btn_del;
        ImageView iv_selectid;
    }


    /**
     * Reads the tag_id and tag_index values that getView puts on the delete button; the cast needs
     * tag_index to hold an Integer.
     */
    public class clinck implements
            View.OnClickListener {
        @Override
        public void onClick(View v) {
            String tab_id = v.getTag(R.id.tag_id).toString();
            int position = (int) v.getTag(R.id.tag_index);
            int i = v.getId();
        }
    }
}
