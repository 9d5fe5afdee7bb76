/*
 * Holds the logged-in user's data in one object: server fields such as uid, name, avatar,
 * messaging status and menu list, plus locally kept account state such as the phone account,
 * stored password, device identifier, logout flag and selected menu. getInstance creates one
 * shared instance on its first call and returns that same instance afterwards. uid, im_status and
 * menu_list have only getters, so nothing in this class writes them. The other fields are read and
 * written through plain accessors.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;

import java.util.List;

/**
 * 登录用户: 服务器返回的字段与本地保存的账号信息
 */

public class UserBean {

    /**
     * Null until getInstance first runs; this class never resets it.
     */
    private static UserBean instance;

    private String uid;
    private String user_name;
    private String user_img;
    private String im_status;//"1" 使用即时通讯
    /**
     * Null when no list was filled; getMenu_list returns this field itself, not a copy.
     */
    private List<MenulistBean> menu_list;//用户拥有的角色

    private String account;//手机号
    private String pwd;//加密后的密码
    private String identifiers;//设备登录标识
    /**
     * Defaults to false. ForceOfflineBroadCastReceiver sets it to true and saves the object, so
     * the logged-out state outlives the session.
     */
    private boolean logout;//已退出登录
    private String selectMenuId;//当前角色
    private String selectRoleId;
    private String im_account;
    private String im_usersig;
    private PositionBean positionBean;

    public static UserBean getInstance() {
        if (instance == null) {
            instance = new UserBean();
        }
        return instance;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getIm_status() {
        return im_status;
    }

    public List<MenulistBean> getMenu_list() {
        return menu_list;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(String identifiers) {
        this.identifiers = identifiers;
    }

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public String getSelectMenuId() {
        return selectMenuId;
    }

    public void setSelectMenuId(String selectMenuId) {
        this.selectMenuId = selectMenuId;
    }

    public void setSelectRoleId(String selectRoleId) {
        this.selectRoleId = selectRoleId;
    }

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getIm_usersig() {
        return im_usersig;
    }

    public void setIm_usersig(String im_usersig) {
        this.im_usersig = im_usersig;
    }

    public void setPositionBean(PositionBean positionBean) {
        this.positionBean = positionBean;
    }
}
