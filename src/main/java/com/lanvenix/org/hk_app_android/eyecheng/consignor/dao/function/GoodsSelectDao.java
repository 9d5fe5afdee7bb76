/*
 * Callback: select receives an item id together with its list position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

public interface GoodsSelectDao {
    void select(String id, int position);
}
