/*
 * Callback interface with one no-argument init() hook that implementers define.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

public interface PullRefreshCallDao {
    void init();
}
