/*
 * Callback: submit receives an OrderItemBean together with its Position index.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;

public interface OrderSubmitFunDao {
    void submit(OrderItemBean bean, int Position);
}
