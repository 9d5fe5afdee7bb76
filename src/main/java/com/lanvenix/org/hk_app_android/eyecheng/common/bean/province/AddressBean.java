/*
 * One province, city or district node; its children are found by matching their parent_id to this
 * node's id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.province;

/**
 * 省市区: 编码, 名称, 上级编码
 */

public class AddressBean {
    private String id;
    private String name;
    private String parent_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }
}
