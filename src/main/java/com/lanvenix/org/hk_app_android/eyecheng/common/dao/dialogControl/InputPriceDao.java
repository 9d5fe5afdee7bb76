package com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl;

/**
 * The amount arrives as the text that was entered, so any parsing is up to the implementor.
 */
public interface InputPriceDao {
    /**
     * 输入框提交金额后的回调接口
     * @param price 输入框里输入的金额
     */
    public void price(String price);
}
