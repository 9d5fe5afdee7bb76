/*
 * Fills a ListView with rows built from the ScreenToneItemBean list given to the constructor, one
 * row per element. getView inflates the act_item_selecte_wang_dian layout only when no recycled
 * view is offered. It caches the row's child views in a Mandatory holder stored as the view's tag,
 * and on every call rewrites their texts from the bean at the requested position. The list is held
 * by reference, so the caller's later changes to it show once the adapter is told the data
 * changed.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;

import java.util.ArrayList;
import java.util.List;

public class Comm_wangDian_adapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    /**
     * The empty list here is replaced in the constructor by the caller's list, which is kept by
     * reference and not copied.
     */
    List<ScreenToneItemBean> list = new ArrayList<ScreenToneItemBean>();
    Activity activity;
    public Comm_wangDian_adapter(Activity context, List<ScreenToneItemBean> ls) {
        layoutInflater = LayoutInflater.from(context);
        list = ls;
        this.activity=context;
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
        // The position itself serves as the id, so ids shift whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Mandatory mandatory = null;
        // A recycled row already carries its holder in its tag, so only a fresh row needs
        // inflating and the findViewById lookups.
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout width and height attributes
            // are not applied against the list.
            convertView = layoutInflater.inflate(R.layout.act_item_selecte_wang_dian, null);
            mandatory = new Mandatory();
            mandatory.wangdianName = (TextView) convertView.findViewById(R.id.wangdianName);
            mandatory.juli = (TextView) convertView.findViewById(R.id.juli);
            mandatory.danwei = (TextView) convertView.findViewById(R.id.danwei);
            mandatory.dizhi = (TextView) convertView.findViewById(R.id.dizhi);
            mandatory.juli = (TextView) convertView.findViewById(R.id.juli);
            mandatory.tv_phone=(TextView)convertView.findViewById(R.id.tv_phone);
            mandatory.dianhua=(ImageView)convertView.findViewById(R.id.dianhua);
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag() ;
        }

        // Every field is rewritten on each call, because a recycled row still shows the values of
        // whatever bean it displayed before.
        ScreenToneItemBean bean = list.get(position);
        mandatory.wangdianName.setText(bean.getName());
        mandatory.juli.setText(bean.getDis());
        mandatory.danwei.setText(bean.getUnit());
        mandatory.dizhi.setText(bean.getAddress());
        mandatory.tv_phone.setText(bean.getPhone());
        // The phone number is kept as the tag of the dianhua image, so a click handler on that
        // image can read it from the view; this adapter attaches no listener itself.
        mandatory.dianhua.setTag(bean.getPhone());
        return convertView;
    }


    /**
     * Holder for one row's child views, created once per inflated row and reused through the row's
     * tag.
     */
    public final class Mandatory {
        TextView wangdianName;//网点名字
        TextView danwei;//距离单位
        TextView juli;//距离
        TextView dizhi;//地址
        TextView tv_phone;//电话
        ImageView dianhua;//电话按钮
    }
}
