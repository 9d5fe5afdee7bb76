/*
 * Supplies an ExpandableListView with groups from MessageSettingItemBean and children from each
 * group's getList(), showing one toggle per child message type. Group and child views are inflated
 * fresh on every call and the passed view is never reused. Each child's toggle is checked when its
 * select value is "0". The toggle is then handed, with its group and child indexes, to
 * MessageSettingDao.select; this adapter attaches no listener to it. Observer registration does
 * nothing, so the list view gets no change callbacks from here.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingListBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.message.MessageSettingDao;

import java.util.List;

public class MessageSettingAdapter implements ExpandableListAdapter {
    LayoutInflater layoutInflater = null;
    List<MessageSettingItemBean> messageSettingItemBeanList;
    Activity activity;
    MessageSettingDao messageSettingDao;

    public MessageSettingAdapter(Activity context, List<MessageSettingItemBean> list, MessageSettingDao messageSettingDao) {
        messageSettingItemBeanList = list;
        activity = context;
        layoutInflater = LayoutInflater.from(context);
        this.messageSettingDao =messageSettingDao;
    }

    /**
     * Registered observers are dropped, so the attached list view never receives data-change
     * callbacks from this adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public int getGroupCount() {
        return messageSettingItemBeanList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is the size of the group's inner list, so a group holding three settings
        // expands to three rows.
        return messageSettingItemBeanList.get(i).getList().size();
    }

    @Override
    public Object getGroup(int i) {
        return messageSettingItemBeanList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return messageSettingItemBeanList.get(i).getList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Every group and child id is 0 and hasStableIds returns false, so rows cannot be told
        // apart by id.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        // The passed view is overwritten with a new inflation from the system inflater service, so
        // group rows are never recycled.
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.act_comm_item_message_setting_group, null);
        TextView tv_tole_name = (TextView) view.findViewById(R.id.tv_tole_name);
        ImageView shangla = (ImageView) view.findViewById(R.id.iv_shangla);
        tv_tole_name.setText(messageSettingItemBeanList.get(i).getName());
        // The icon shows ic_xiala while the group is expanded and ic_shangla while collapsed.
        if (isExpanded) {
            shangla.setBackgroundResource(R.drawable.ic_xiala);
        } else {
            shangla.setBackgroundResource(R.drawable.ic_shangla);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        MessageSettingListBean bean = messageSettingItemBeanList.get(i).getList().get(i1);
        view = layoutInflater.inflate(R.layout.act_comm_item_message_setting_child, null);
        TextView tv_message_type = (TextView) view.findViewById(R.id.tv_message_type);
        ToggleButton tb_setService = (ToggleButton) view.findViewById(R.id.tb_setService);
        tv_message_type.setText(bean.getName());
        // Only select "0" checks the toggle; any other value unchecks it.
        if(bean.getSelect().equals("0")){
            //开启
            tb_setService.setChecked(true);
        }else{
            tb_setService.setChecked(false);
        }
        // The dao receives the toggle with group index i and child index i1, and the toggle's
        // change handling is left to that call.
        messageSettingDao.select(tb_setService,i,i1);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable, so taps on a child row produce no selection; the toggle is
        // the only control.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }
}
