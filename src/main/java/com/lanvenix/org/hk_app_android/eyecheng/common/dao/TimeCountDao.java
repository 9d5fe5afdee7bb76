/*
 * Countdown callback: tick receives the remaining milliseconds and finish marks the end.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

public interface TimeCountDao {
    public void tick(long millisUntilFinished);
    public void finish();
}
