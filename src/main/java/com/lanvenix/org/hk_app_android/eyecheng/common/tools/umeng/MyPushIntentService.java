/*
 * Turns each start request into local broadcasts. onStartCommand hands a non-null intent to
 * onMessage, which parses the body with Gson and asks getRoleTag for the action of the current
 * role's main screen. It broadcasts there, and then the service stops itself for that start id.
 * The role is read from the shared MyApplication.userBean when the message arrives, so switching
 * role changes where later messages go.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.umeng;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys.Disp_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_main_activity;

/**
 * 友盟推送消息处理服务: 把推送来的消息(extra "body", 内容为{"pushType":..,"messageid":..}的json)
 * 转成本地广播, 发给当前角色的主页面; 车源推送(traffic_push)另发给货主首页
 */
public class MyPushIntentService extends Service {
    public static final String MESSAGE_BODY = "body";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started, so a null binder is returned.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        // stopSelf(startId) ends the service only when no newer start request has arrived, and
        // START_NOT_STICKY keeps the system from restarting it with a null intent after it is
        // killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessage(Context context, Intent intent) {
        //没有消息内容时主页面按"audit"(审核)处理
        NotifBean notifBean = new Gson().fromJson(intent.getStringExtra(MESSAGE_BODY), NotifBean.class);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);

        Intent roleIntent = new Intent(getRoleTag());
        roleIntent.putExtra("notifBean", notifBean);
        manager.sendBroadcast(roleIntent);

        //车源推送, 货主首页显示消息条
        if (notifBean != null && "traffic_push".equals(notifBean.getPushType())) {
            Intent homeIntent = new Intent("Cons_homePage_fragment");
            homeIntent.putExtra("notifyBean", notifBean);
            manager.sendBroadcast(homeIntent);
        }
    }

    /**
     * 当前角色主页面注册广播用的action
     */
    private String getRoleTag() {
        // A missing user or a null menu id falls back to the consignor action, the same as an
        // unknown id in the default branch; for example "500" yields Driv_main_activity.driv_tag
        // and "999" yields Consignor_main_activity.cons_tag.
        String menuId = MyApplication.userBean == null ? null : MyApplication.userBean.getSelectMenuId();
        if (menuId == null) {
            return Consignor_main_activity.cons_tag;
        }
        switch (menuId) {
            case "300":
                return Logi_main_activity.logi_tag;
            case "400":
                return Scre_main_activity.scre_tag;
            case "500":
                return Driv_main_activity.driv_tag;
            case "600":
                return Disp_main_activity.disp_tag;
            case "700":
                return Grab_main_activity.grab_tag;
            default:
                return Consignor_main_activity.cons_tag;
        }
    }
}
