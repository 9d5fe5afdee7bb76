/*
 * Single-method callback that passes one string to its implementer.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

public interface BaseDao {
    public void get(String str);

}
