package com.lanvenix.org.hk_app_android.eyecheng.common.bean.updateApp;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 版本更新返回
 */

public class UpdateAppResultBean extends BeanBase {
}
