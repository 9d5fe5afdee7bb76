/*
 * Callback pair keyed by int position, one for item clicks and one for qiangdan.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function;

public interface FindGoodsFunDao {

    void itemClick(int position);

    void qiangdan(int position);
}
