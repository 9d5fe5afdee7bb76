/*
 * Callback for an order submit click, receiving the order and its list position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;

/**
 * 货主中心订单提交点击
 */
public interface OrderSubmintFunDao {
    void submit(OrderItemBean bean,int position);
}
