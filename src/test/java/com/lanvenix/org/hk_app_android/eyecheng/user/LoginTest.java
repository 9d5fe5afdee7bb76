/*
 * Checks login against the server: a shipper lands on the home tab of the shipper's main screen
 * with the password kept out of the request URL, and a wrong password leaves the login screen open
 * with the server's message. Each platform account is then opened in turn with saved login data
 * cleared before it, and each must reach its role's main screen. The point account is the
 * exception and must open the web view on the branch point page.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.AppletWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys.Disp_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.junit.Test;

/** Logging in opens the main screen of the user's role; a wrong password is refused. */
public class LoginTest extends AppTest {

    @Test
    public void shipperLogsInToTheHomeTab() {
        // The server stores the MD5 of the password, the form the app sends.
        server.platform().addUser("13800000002", md5("secret123"));
        LoginActivity_ login = loginScreen();
        logIn(login, "13800000002", "secret123");
        Consignor_main_activity_ main = next(Consignor_main_activity_.class);
        // Both the selected bottom button and the first fragment must show the home tab.
        assertTrue(main.findViewById(R.id.buttom_shouye).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof Cons_homePage_fragment_);
        // the password goes in the request's body, not in its address
        assertNull(GetService.getRestClient(UserDao.class).login("", "96", "13800000002", md5("secret123"), "0")
                .request().url().queryParameter("pwd"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        server.platform().addUser("13800000003", md5("secret123"));
        LoginActivity_ login = loginScreen();
        logIn(login, "13800000003", "wrong-pwd");
        // The toast carries the server's refusal message.
        toast("账号或密码错误");
        assertFalse(login.isFinishing());
        // No activity may have been started after the refusal.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Logs in with a fresh preference store and expects the given main screen to open.
     */
    private void platformAccountOpens(String phone, String pwd, Class<? extends Activity> main) {
        // each account on a phone of its own: no saved login from the one before
        app().getSharedPreferences("userInfo", 0).edit().clear().commit();
        logInAs(phone, pwd, main);
    }

    @Test
    public void eachPlatformAccountOpensItsOwnMainScreen() {
        // These accounts are not added by the test; they come with the server's starting platform
        // data.
        platformAccountOpens("13900000300", "carrier300", Logi_main_activity_.class);
        platformAccountOpens("13900000500", "driver500", Driv_main_activity_.class);
        platformAccountOpens("13900000600", "dispatch600", Disp_main_activity_.class);
        platformAccountOpens("13900000700", "grab700", Grab_main_activity_.class);
        // Cleared here directly, since this login needs the returned web view to read its address.
        app().getSharedPreferences("userInfo", 0).edit().clear().commit();
        AppletWebViewActivity_ page = logInAs("13900000400", "point400", AppletWebViewActivity_.class);
        // The point account's page is the branch point index under APPLET_HEADER.
        assertEquals(GetApiUrl.APPLET_HEADER + "/screentone/screentone_index", page.getIntent().getStringExtra("webUrl"));
    }
}
