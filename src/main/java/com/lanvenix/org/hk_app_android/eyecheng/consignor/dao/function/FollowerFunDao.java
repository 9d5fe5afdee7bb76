/*
 * Callback: select receives a position together with the caller's stata value.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

public interface FollowerFunDao {
    void select(int position, int stata);
}
