package com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 获取验证码返回
 */

public class CodeResultBean extends BeanBase {
}
