/*
 * Callback whose two methods each receive the int position of the affected item.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function;

public interface CarListFunDao {

    void update(int position);

    void logout(int position);
}
