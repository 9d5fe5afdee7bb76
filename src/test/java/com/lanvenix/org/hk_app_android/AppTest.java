package com.lanvenix.org.hk_app_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.StartPageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.SPUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * Base of the app's tests: the local platform server (started once, reset before each test), the app's
 * static state cleared, and helpers that drive the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static LocalServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = LocalServer.start(0);
            System.setProperty("hk.server", server.url());
        }
        server.reset();
        newProcess();
    }

    /** The app's static state as a new process has it (the screens of the old one are gone). */
    protected void newProcess() {
        MyApplication.userBean = null;
        MyApplication.activities.clear();
        GetConfig.INITUMENG = 0;
        GetConfig.isPhone = false;
        Comm_tongzhi_activity.isOpen = 0;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts and creates it from that intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, started[0]);
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the app from the launcher intent, as the launcher does. */
    protected StartPageActivity_ launch() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the screens of an earlier start opened
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(StartPageActivity_.class, intent);
    }

    /** Starts the app and lets the splash run its 3 s, with the platform's configuration loaded. */
    protected void launchAndWait() {
        launch();
        until(() -> SharedPreferencesUtil.getPublicType(app()) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the app (privacy already accepted) and comes to the login screen. */
    protected LoginActivity_ loginScreen() {
        privacyAccepted();
        launchAndWait();
        return next(LoginActivity_.class);
    }

    /** Logs in on the login screen. */
    protected void logIn(LoginActivity_ login, String phone, String pwd) {
        type(login, R.id.logPhone, phone);
        type(login, R.id.logPwd, pwd);
        click(login, R.id.log);
    }

    /** Agrees to the privacy policy, as on the first start, so the login screen shows no dialog. */
    protected void privacyAccepted() {
        SPUtil.put(app(), "sp_privacy", true);
        SPUtil.put(app(), "sp_version_code", 96L);
    }

    /** The password as the app sends it (PwdEncryptUtil). */
    protected static String md5(String pwd) {
        return MD5Util.getMD5String(pwd);
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Hands the result a screen finished with (e.g. the image picker's) back to the screen that started it for a result. */
    protected void returnResult(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the confirm button (btn_queding) of the latest dialog, as in the app's prompts. */
    protected void confirm() {
        dialog().findViewById(R.id.btn_queding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
