/*
 * Callback: show receives the position of the item concerned.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

public interface OrderShowSubDao {
    void show(int position);
}
