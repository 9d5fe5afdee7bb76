/*
 * Single no-argument callback, refreshData, through which an implementer is asked to reload its
 * data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

public interface AdapterRefresh {
    void refreshData();
}
