/*
 * Switches the user's active role. jump searches the user's menu list for the requested id and
 * records the chosen role and menu on the shared user bean. It saves that bean through
 * SharedPreferencesUtil, opens the matching main screen via switchRole, and only then runs an
 * optional callback. When no usable entry exists, it shows a hint for ids "300" and "400" and does
 * nothing for any other id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.AppletWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys.Disp_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import java.util.List;

public class GetJumpRole {

    public void jump(Activity context, String menuID) {
        // Shorthand for a jump with no success callback.
        jump(context, menuID, null);
    }


    /**
     * 选择跳转
     *
     * @param context
     * @param menuID
     */
    public void jump(Activity context, String menuID, SelectSuccess selectSuccess) {
        // Assumes MyApplication.userBean and its menu list are non-null; either being null throws
        // here.
        List<MenulistBean> menuList = MyApplication.userBean.getMenu_list();

        for (int i = 0; i < menuList.size(); i++) {
            MenulistBean menulistBean = menuList.get(i);
            // The first entry with the same id and a non-null sub-menu list wins. An entry that
            // matches the id but has no sub-menus is skipped as if absent.
            if (menuID.equals(menulistBean.getId()) && menulistBean.getMenu_list() != null) {
                MyApplication.userBean.setSelectRoleId(menulistBean.getRole_id());
                MyApplication.userBean.setSelectMenuId(menulistBean.getId());
                SharedPreferencesUtil.setUserInfo(context, MyApplication.userBean);
                // The selection is persisted before switchRole. The callback runs after the new
                // activity is started and, except for "400", after this one is finished.
                switchRole(context, menuID);
                if (selectSuccess != null) {
                    selectSuccess.select();
                }
                return;
            }
        }

        String message = null;
        // Fallback path: only "300" and "400" get a hint. For example, "100" with no usable entry
        // returns silently, and selectSuccess is never called.
        if (menuID.equals("300")) {
            message = "您还未加盟车主，请点击“我的”->“加盟赚钱”里面进行申请加盟";
        } else if (menuID.equals("400")) {
            message = "您还未加盟网点，请点击“我的”->“加盟赚钱”里面进行申请加盟";
        } else {
            return;
        }
        GetDialogUtil.hint(context, message);
    }


    /**
     * 切换角色
     *
     * @param content
     * @param menuID
     */
    public void switchRole(Activity content, String menuID) {
        // Unknown ids fall through to default, which opens the same screen as "100".
        switch (menuID) {
            case "100":
                Consignor_main_activity_.intent(content).start();
                content.finish();
                break;
            case "300":
                Logi_main_activity_.intent(content).start();
                content.finish();
                break;
            case "400":
                // Id "400" opens a web view at a path built on APPLET_HEADER and passes the
                // caller's local class name. It is the only case that keeps the current activity
                // open.
                AppletWebViewActivity_.intent(content).extra("webUrl", GetApiUrl.APPLET_HEADER + "/screentone/screentone_index").extra("activity", content.getLocalClassName()).start();
                break;
            case "500":
                Driv_main_activity_.intent(content).start();
                content.finish();
                break;
            case "600":
                Disp_main_activity_.intent(content).start();
                content.finish();
                break;
            case "700":
                Grab_main_activity_.intent(content).start();
                content.finish();
                break;
            default:
                Consignor_main_activity_.intent(content).start();
                content.finish();
                break;
        }
    }

    public interface SelectSuccess {
        void select();
    }
}
