/*
 * Renders the login-history list through SimpleAdapter's normal column binding and adds a delete
 * action to each row. Each row's delete icon carries that row's phone as its tag. A tap hands that
 * phone to the AdapterRefresh callback, which is responsible for removing the entry and refreshing
 * the list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.AdapterRefresh;

import java.util.List;
import java.util.Map;

public class User_login_his_adapter extends SimpleAdapter {
    /**
     * Receiver of delete taps. It must be non-null, because the click listener calls it without a
     * check.
     */
    AdapterRefresh adapterRefresh;

    public User_login_his_adapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, AdapterRefresh adapterRefresh) {
        super(context, data, resource, from, to);
        this.adapterRefresh =adapterRefresh;
    }

    public User_login_his_adapter(Activity activity, List<? extends Map<String, ?>> data,
                                  int resource, String[] from,int[] to, AdapterRefresh adapterRefresh) {
        super(activity,data , resource, from, to);
        this.adapterRefresh=adapterRefresh;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding of the from/to columns is left to SimpleAdapter; only the delete icon is
        // adjusted afterwards.
        View view = super.getView(position, convertView, parent);
        Map map = (Map) getItem(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.delete);
        // The phone is read from the tag at click time. Because the tag is reset on every bind, a
        // recycled row view reports the phone from its latest binding.
        imageView.setTag(StringUtils.getfromatString(map.get("phone")));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = v.getTag().toString();
                adapterRefresh.refreshData(phone);
            }
        });
        return view;
    }

}
