/*
 * Adapter for the outlet list that adds nothing to Comm_wangDian_adapter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;

import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_wangDian_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;

import java.util.List;

/**
 * 网点列表适配器, 每行与选择网点对话框相同: 名称、距离、地址、电话
 */
public class Cons_screentone_list_adapter extends Comm_wangDian_adapter {

    public Cons_screentone_list_adapter(Activity context, List<ScreenToneItemBean> ls) {
        // All row building and data handling happen in Comm_wangDian_adapter, which gets the
        // activity and list unchanged.
        super(context, ls);
    }
}
