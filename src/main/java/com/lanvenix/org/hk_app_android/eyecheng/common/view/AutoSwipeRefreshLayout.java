/*
 * Adds autoRefresh(), which shows the spinner from code and then calls the refresh listener that
 * setOnRefreshListener remembered.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 可以用代码触发刷新的SwipeRefreshLayout
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener listener;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // The listener is kept here because setRefreshing(true) from code does not call onRefresh,
        // so autoRefresh must invoke it itself.
        this.listener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * 显示刷新圈并回调刷新; 延后执行, 之后才设置的监听也会收到
     */
    public void autoRefresh() {
        post(() -> {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }
}
