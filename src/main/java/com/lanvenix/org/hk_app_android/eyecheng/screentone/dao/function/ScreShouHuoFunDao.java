/*
 * Callback interface with one method, shouhuo, that receives an int argument.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.dao.function;

/**
 * 网店
 */
public interface ScreShouHuoFunDao {
    void shouhuo(int wei);
}
