package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.addOrder;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

// 单日发单限制发单人数量
public class LimitOrderNumBean extends BeanBase {

}
