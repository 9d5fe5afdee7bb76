/*
 * Single callback that hands a result string to its implementer.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

public interface TishiResDao {
    public void getTiShi(String  result);

}
