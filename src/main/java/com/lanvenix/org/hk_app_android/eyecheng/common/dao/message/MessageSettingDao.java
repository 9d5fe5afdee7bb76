/*
 * Callback reporting which toggle changed, with its type and row position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.message;

import android.widget.ToggleButton;

public interface MessageSettingDao {
    public void select(ToggleButton in, int mCurType,int position);
}
