/*
 * Selection callback that passes a RechargeItemBean together with its position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeItemBean;

public interface RechargeListenerDao {

    public void select(RechargeItemBean bean, int position);
}
