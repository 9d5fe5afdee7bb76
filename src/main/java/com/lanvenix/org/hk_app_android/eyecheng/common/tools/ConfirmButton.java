/*
 * A single-method callback that lets implementers react to a confirm action.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

public interface ConfirmButton {
    public void confirm();
}
