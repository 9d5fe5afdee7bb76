/*
 * Callback pair that receives a format id string rather than a position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function;

public interface OrderOperationDao {

    void collpay(String formatId);

    void receipt(String formatId);

}
