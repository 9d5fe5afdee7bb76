/*
 * Callback that receives the phone number whose history entry should be removed.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.dao;

/**
 * 适配器数据刷新接口
 */
public interface AdapterRefresh {
    void refreshData(String phone);

}
