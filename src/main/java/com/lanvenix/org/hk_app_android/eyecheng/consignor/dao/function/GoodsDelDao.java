/*
 * Callback: del receives an id, its position and the related View.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function;

import android.view.View;

public interface GoodsDelDao {
    void del(String id, int position, View mView);
}
