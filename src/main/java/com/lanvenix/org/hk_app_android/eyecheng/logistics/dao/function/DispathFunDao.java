/*
 * Single-method callback receiving the int position of the item to dispatch.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function;

public interface DispathFunDao {

    void dispath(int position);
}
