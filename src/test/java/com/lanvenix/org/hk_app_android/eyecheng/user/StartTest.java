/*
 * Drives the app's start path on Robolectric's paused main looper. The first test moves the clock
 * by hand to show that the splash opens the login screen after more than 2500 ms but within 3100
 * ms, and that on a first run a privacy dialog appears whose enter button stores sp_privacy as
 * true. The second logs in, restarts the process and expects the main screen without a login.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.SPUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import org.junit.Test;

import java.time.Duration;

/** The start: the splash, the privacy consent on a first run, and auto-login. */
public class StartTest extends AppTest {

    @Test
    public void splashWaitsThenOpensLoginAfterPrivacyConsent() {
        launch();
        // At 2500 ms after launch nothing has started yet; 600 ms more is enough for the login
        // screen to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        LoginActivity_ login = next(LoginActivity_.class);
        assertTrue(dialog().isShowing());
        clickDialog(R.id.btn_enter);
        assertFalse(dialog().isShowing());
        assertTrue((boolean) SPUtil.get(login, "sp_privacy", false));
    }

    @Test
    public void userWhoDidNotLogOutGoesStraightToTheMainScreen() {
        server.platform().addUser("13800000001", md5("secret123"));
        logInAs("13800000001", "secret123", Consignor_main_activity_.class);

        // A new process keeps the stored login, so the relaunch skips the login screen entirely.
        newProcess();
        launchAndWait();
        next(Consignor_main_activity_.class);
    }
}
