/*
 * Adds a private data list of car-type items to BeanBase's error code and message; the class
 * declares no getter for it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.carType;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 车型列表返回: {"ErrorCode":0,"message":"","data":[CarTypeItemBean]}
 */
public class CarTypeBean extends BeanBase {

    private List<CarTypeItemBean> data;
}
