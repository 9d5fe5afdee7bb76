/*
 * Forms a tree in which each entry holds a label, a role id and a nested menu_list of the same
 * type, so walking it needs recursion and a null check at each level.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

import java.util.List;

/**
 * 角色菜单: id 100货主 300车主 400网点 500司机 600调度员 700抢单员; menu_list 为空表示未加入该角色
 */

public class MenulistBean {
    private String id;
    private String label;
    private String role_id;
    private List<MenulistBean> menu_list;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getRole_id() {
        return role_id;
    }

    public List<MenulistBean> getMenu_list() {
        return menu_list;
    }
}
