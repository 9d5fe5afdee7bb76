package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 提现返回
 */

public class WithdrawBean extends BeanBase {
}
