/*
 * Holds one string status field, readable through getService, without a setter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.bean.service;

/**
 * 网点营业状态（get_wangdian_status 的 data）。
 */
public class ServiceItemBean {
    private String service;//营业状态：0-关闭，其它-开启

    public String getService() {
        return service;
    }
}
