/*
 * Abstract activity base that hooks each subclass into app-wide bookkeeping: creation starts the
 * Umeng push agent and adds the activity to the shared MyApplication.activities collection, and
 * destruction removes it again. Resume and pause report to Umeng analytics so session time is
 * measured. The broadcast helpers, including the overridden sendBroadcast, go through
 * LocalBroadcastManager and so stay within this app's process. Permission results are passed to
 * EasyPermissions, which calls back into the denied handler to offer the system settings screen
 * after a permanent refusal.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this.getApplicationContext()).onAppStart(); //激活
        // Subclasses that override onCreate or onDestroy must call super, or the shared list gains
        // an entry that is never removed.
        MyApplication.activities.add(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activities.remove(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);  //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // region 全局广播
    public void registerBroadcast(Activity activity, BroadcastReceiver broadcastReceiver, String action) {
        // The receiver gets only intents whose action equals the given string, and it stays
        // registered until unregisterBroadcast is called with the same receiver.
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(broadcastReceiver, new IntentFilter(action));
    }

    public void unregisterBroadcast(Activity activity, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Because this override replaces the platform sendBroadcast, every subclass call to
        // sendBroadcast reaches only LocalBroadcastManager receivers, not ones registered through
        // the regular Context.
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .sendBroadcast(intent);
    }
    // endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // EasyPermissions checks the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }


    @Override
    public void onPermissionsGranted(int requestCode,  List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An ordinary denial is left alone. Only a permanent refusal shows a dialog that points to
        // the app settings, and every branch uses request code 0x2711.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            // Request codes 0x0a, 0x14 and 0x1e choose the phone-call, location and camera/album
            // wording; any other code gets the generic message.
            if (requestCode==0x0a){//拨打电话
                new AppSettingsDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setRationale("需要拨打电话权限以便进行相关业务")
                        .setRequestCode(0x2711)
                        .build()
                        .show();
            }else if (requestCode==0x14){//位置权限
                new AppSettingsDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setRationale("需要获取位置权限以便进行相关业务")
                        .setRequestCode(0x2711)
                        .build()
                        .show();
            }else if (requestCode==0x1e){//相机 相册权限
                new AppSettingsDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setRationale("需要相机及相册权限以便进行相关业务")
                        .setRequestCode(0x2711)
                        .build()
                        .show();
            }else {//没有相应权限
                new AppSettingsDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(0x2711)
                        .build()
                        .show();
            }
        }
    }
}
