package com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 发送验证码bean
 */

public class CodeBean extends BeanBase {
}
