/*
 * Holds the list of remembered login accounts; the list is null until setList is called.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his;

import java.util.List;

/**
 * 登录历史
 */

public class UserHisBean {
    private List<UserHisItemBean> list;

    public List<UserHisItemBean> getList() {
        return list;
    }

    public void setList(List<UserHisItemBean> list) {
        this.list = list;
    }
}
