/*
 * Row callback: follow, itemClick and tuoyun each receive a list position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

public interface FindCarFunDao {
    void follow(int position);

    void itemClick(int position);

    void tuoyun(int position);
}
