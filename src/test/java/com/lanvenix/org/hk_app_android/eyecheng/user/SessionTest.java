/*
 * Tests the ways a session ends (log out, deregister, a login on another device) and switching an
 * account between its roles. settingsOf seeds an account, logs in as a shipper, keeps that main
 * screen in the field main, and opens the settings. After logging out or being forced offline, the
 * app is restarted with newProcess and launchAndWait and must open the login screen again, so
 * nothing of the session survives a restart. The role test switches the other way and checks that
 * the chosen role is what a restart opens.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.MessageSettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Leaving a session (log out, deregister, forced offline) and switching between the roles of an account. */
public class SessionTest extends AppTest {

    /**
     * Set only by settingsOf, so only tests that call it can check that the main screen was
     * closed.
     */
    private Consignor_main_activity_ main;

    /** A new shipper logs in and opens the settings from the main screen. */
    private SettingActivity_ settingsOf(String phone, String pwd) {
        server.platform().addUser(phone, md5(pwd));
        main = logInAs(phone, pwd, Consignor_main_activity_.class);
        return settings(main);
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartAsksForTheLogin() {
        SettingActivity_ settings = settingsOf("13800000031", "secret123");
        click(settings, R.id.btn_exit);
        // confirm() accepts the confirmation dialog that the exit button opens.
        confirm();
        next(LoginActivity_.class);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // The server's loggedIn flag is false, so the logout request reached the platform and did
        // not just clear local state.
        assertFalse(server.platform().user("13800000031").loggedIn);

        // A new process plus a full launch stands for a cold restart; landing on login shows that
        // no saved session was kept.
        newProcess();
        launchAndWait();
        next(LoginActivity_.class);
    }

    @Test
    public void deregisteredAccountCanNoLongerLogIn() {
        SettingActivity_ settings = settingsOf("13800000032", "secret123");
        click(settings, R.id.rl_remove_passport);
        confirm();
        LoginActivity_ login = next(LoginActivity_.class);
        // The platform no longer knows the account at all; user() gives null.
        assertNull(server.platform().user("13800000032"));
        logIn(login, "13800000032", "secret123");
        // Logging in again with the old password gets the same message as a wrong password.
        toast("账号或密码错误");
    }

    @Test
    public void loginElsewhereSendsTheAppToTheLoginScreen() {
        SettingActivity_ settings = settingsOf("13800000033", "secret123");
        click(settings, R.id.rl_message_setting);
        MessageSettingActivity_ messages = next(MessageSettingActivity_.class);
        // The settings list must finish loading first, so that its own load request is answered
        // before the second login below.
        until(() -> ((ExpandableListView) messages.findViewById(R.id.el_message_list)).getExpandableListAdapter() != null);

        Map<String, String> elsewhere = new HashMap<>();
        elsewhere.put("mobile", "13800000033");
        elsewhere.put("pwd", md5("secret123"));
        elsewhere.put("identifiers", "android_elsewhere");
        // A second login is made directly against the server with another device's identifiers;
        // ErrorCode 0 means it was accepted while this device still holds its session.
        assertEquals(0, server.call("login", elsewhere, Collections.emptyMap()).get("ErrorCode").getAsInt());
        // this device's next request (sending the message settings) is answered with 100002
        click(messages, R.id.back);
        // The app shows a dialog about being logged out, and only after confirm() does it return
        // to the login screen.
        confirm();
        next(LoginActivity_.class);
        // Every screen of the old session, main, settings and messages, is closed, not only the
        // one that made the request.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(messages.isFinishing());

        newProcess();
        launchAndWait();
        next(LoginActivity_.class);
    }

    @Test
    public void roleBarAndRoleDialogSwitchTheMainScreenAndTheChoiceIsKept() {
        // A carrier account; the role bar on its main screen can switch to the shipper role after
        // a confirmation dialog.
        Logi_main_activity_ carrier = logInAs("13900000300", "carrier300", Logi_main_activity_.class);
        click(carrier, R.id.tv_consignor);
        clickDialog(R.id.tv_confirm);
        next(Consignor_main_activity_.class);
        assertTrue(carrier.isFinishing());

        newProcess();
        launchAndWait();
        // After the restart the app opens the shipper's screen directly, so the switch was stored
        // and not just shown.
        Consignor_main_activity_ shipper = next(Consignor_main_activity_.class);
        click(shipper, R.id.ll_jiaose);
        ListView roles = dialog().findViewById(R.id.listview);
        // The role dialog lists two roles for this account; item 0 leads to the carrier screen, as
        // the next line expects.
        assertEquals(2, roles.getAdapter().getCount());
        roles.performItemClick(null, 0, 0);
        carrier = next(Logi_main_activity_.class);

        // not joined as a branch point: the hint, and no screen
        click(carrier, R.id.tv_screentone);
        clickDialog(R.id.tv_confirm);
        assertEquals("您还未加盟网点，请点击“我的”->“加盟赚钱”里面进行申请加盟",
                text(dialog(), R.id.text));
    }
}
