package com.lanvenix.org.hk_app_android.eyecheng.common.dao.common;

/**
 * 上拉和下拉刷新的时候需要用到的接口
 */
public interface PullRefreshDao {
    /**
     * 下拉刷新的数据
     */
    public void DownRefresh();

    /**
     * 上拉刷新的数据
     */
    public void UpLoading();
}
