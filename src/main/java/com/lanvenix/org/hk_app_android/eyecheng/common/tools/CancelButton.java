/*
 * A single-method callback that lets implementers react to a cancel action.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

public interface CancelButton {
    public void cancel();
}
