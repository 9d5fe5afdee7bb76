/*
 * Holds six private String fields (goods type, weight, and receipt name, address and floor) on top
 * of BeanBase. It declares no accessors, so they can be reached only from inside the class or by
 * reflection.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class test extends BeanBase
{
    private String id;
    private String goods_type ;

    private String receipt_name ;
    private String receipt_address ;
    private String receipt_address_floor ;

    private String goods_weight ;

    }
