/*
 * Empty subclass of BeanBase that adds no fields or methods.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.bean;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class test extends BeanBase {

}
