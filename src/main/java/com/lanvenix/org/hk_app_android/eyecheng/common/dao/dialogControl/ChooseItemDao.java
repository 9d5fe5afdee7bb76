/*
 * Callback reporting the position of the item the user picked in a dialog.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl;

/**
 * 选择item后的回调
 */
public interface ChooseItemDao {
    public void itemClick(int position);
}
