/*
 * Tests the settings screen for both roles. The carrier's rows each start their own screen. The
 * call switch is read back after a new process start, which shows that the setting is kept. A
 * shipper changes the password, logs out and logs in again. The message settings list is toggled,
 * saved on leaving and reloaded on the next visit. The shipper helper registers an account before
 * logging in, and the message helpers wait for the expandable list's adapter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ToggleButton;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.MessageSettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.WebActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiCarLocateActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.ModifyPwdActivity_;

import org.junit.Test;

import java.util.Collections;

/** The settings screen: its rows and the call switch, changing the password, the message settings. */
public class SettingsTest extends AppTest {

    /**
     * Registers the account with the MD5 of its password before logging in, then opens settings
     * from the shipper's main screen.
     */
    private SettingActivity_ shipperSettings(String phone, String pwd) {
        server.platform().addUser(phone, md5(pwd));
        return settings(logInAs(phone, pwd, Consignor_main_activity_.class));
    }

    @Test
    public void carrierRowsOpenTheirScreensAndTheCallSwitchIsKeptAcrossStarts() {
        SettingActivity_ settings = settings(logInAs(CARRIER, "carrier300", Logi_main_activity_.class));
        click(settings, R.id.rl_identification);
        started(IdentificationActivity_.class);
        click(settings, R.id.rl_car_dingwei);
        started(LogiCarLocateActivity_.class);
        click(settings, R.id.rl_message_setting);
        started(MessageSettingActivity_.class);
        click(settings, R.id.rl_contact_list);
        // The contact list is opened with type "setting", and the legal row opens WebActivity on
        // GetApiUrl.zhucexieyi.
        assertEquals("setting", started(ContactListActivity_.class).getStringExtra("type"));
        click(settings, R.id.rl_legal_provisions);
        assertEquals(GetApiUrl.zhucexieyi, started(WebActivity_.class).getStringExtra("url"));

        ToggleButton callWithoutAsking = settings.findViewById(R.id.tb_set_call);
        // The call switch starts off, and a single tap sets GetConfig.isPhone.
        assertFalse(callWithoutAsking.isChecked());
        click(settings, R.id.tb_set_call);
        assertTrue(GetConfig.isPhone);

        // After a new process and launch, the carrier's main screen opens without a login. Both
        // the static flag and the toggle read on, so the choice outlives the process.
        newProcess();
        launchAndWait();
        Logi_main_activity_ main = next(Logi_main_activity_.class);
        assertTrue(GetConfig.isPhone);
        assertTrue(((ToggleButton) settings(main).findViewById(R.id.tb_set_call)).isChecked());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        SettingActivity_ settings = shipperSettings("13800000041", "oldsecret1");
        click(settings, R.id.rl_modify_pwd);
        ModifyPwdActivity_ modify = next(ModifyPwdActivity_.class);
        type(modify, R.id.et_old_pwd, "wrongsecret");
        type(modify, R.id.et_new_pwd, "newsecret1");
        type(modify, R.id.et_repeat_pwd, "newsecret1");
        click(modify, R.id.btn_confirm);
        // A wrong old password is refused and the screen stays open. Only the right old password
        // succeeds and closes the screen.
        toast("原密码错误");
        type(modify, R.id.et_old_pwd, "oldsecret1");
        click(modify, R.id.btn_confirm);
        toast("修改成功");
        assertTrue(modify.isFinishing());

        click(settings, R.id.btn_exit);
        confirm();
        LoginActivity_ login = next(LoginActivity_.class);
        // After logout, the old password is rejected and the new one opens the shipper's main
        // screen.
        logIn(login, "13800000041", "oldsecret1");
        toast("账号或密码错误");
        logIn(login, "13800000041", "newsecret1");
        next(Consignor_main_activity_.class);
    }

    private MessageSettingActivity_ messageSettings(SettingActivity_ settings) {
        click(settings, R.id.rl_message_setting);
        MessageSettingActivity_ screen = next(MessageSettingActivity_.class);
        until(() -> messageList(screen).getExpandableListAdapter() != null);
        return screen;
    }

    private static ExpandableListView messageList(Activity screen) {
        return screen.findViewById(R.id.el_message_list);
    }

    /**
     * Builds the child row through getChildView with no view to reuse and takes its tb_setService.
     * It therefore reflects the adapter's state for that group and child.
     */
    private static ToggleButton toggle(Activity screen, int group, int child) {
        return messageList(screen).getExpandableListAdapter().getChildView(group, child, false, null, messageList(screen))
                .findViewById(R.id.tb_setService);
    }

    @Test
    public void turnedOffMessagesAreSavedOnLeavingAndShownOnTheNextVisit() {
        SettingActivity_ settings = shipperSettings("13800000042", "secret123");
        MessageSettingActivity_ screen = messageSettings(settings);
        // Three groups load, only the first is expanded, and its first child is on by default.
        assertEquals(3, messageList(screen).getExpandableListAdapter().getGroupCount());
        assertTrue(messageList(screen).isGroupExpanded(0));
        assertFalse(messageList(screen).isGroupExpanded(1));
        ToggleButton orderStatus = toggle(screen, 0, 0);
        assertTrue(orderStatus.isChecked());
        orderStatus.performClick();
        assertFalse(orderStatus.isChecked());

        // Leaving through back asks to save. Confirming sends the switched-off list, which here
        // holds only setting "101".
        click(screen, R.id.back);
        confirm();
        until(screen::isFinishing);
        assertEquals(Collections.singletonList("101"), server.platform().user("13800000042").messageSettingsOff);

        // Reopening from the same settings screen loads the saved state: the first child is off
        // and the second is still on.
        MessageSettingActivity_ again = messageSettings(settings);
        assertFalse(toggle(again, 0, 0).isChecked());
        assertTrue(toggle(again, 0, 1).isChecked());
    }
}
