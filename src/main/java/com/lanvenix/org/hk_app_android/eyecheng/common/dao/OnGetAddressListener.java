/*
 * Callback that delivers one OnGetAddressResult to its implementer.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.OnGetAddressResult;

public interface OnGetAddressListener {

    void onGetAddressResult(OnGetAddressResult bean);

}
