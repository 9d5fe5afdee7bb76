/*
 * Callback contract for submitting one DrivOrderDataBean together with its list position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.dao.fun;

import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;

public interface DrivOrderSubmintFunDao {
    void submit(DrivOrderDataBean dataBean, int position);
}
