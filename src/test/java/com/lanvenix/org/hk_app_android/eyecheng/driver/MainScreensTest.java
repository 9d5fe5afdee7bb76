/*
 * Drives the main screens of four carrier-side roles through shared steps. bellTabsAndSettings
 * opens and leaves the message centre, checks the unread badge, then hands over to tabsAndSettings
 * for the tracking tab, the Mine tab and its settings icon. backTwiceLeaves checks the double back
 * press. Each role seeds its own messages first, so the badge count is known.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.AppletWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys.Disp_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.CarrierTest;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Login_follower_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_follower_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_main_activity_;

import org.junit.Test;

/** The main screens of the driver, dispatcher, grab-order member and branch point: tabs, messages, settings, leaving. */
public class MainScreensTest extends CarrierTest {

    /**
     * The bell opens the message centre and shows the role's unread count once back from it (before that only
     * the first main screen of a process counts them) on the home tab; Mine shows the settings icon that opens the settings.
     */
    private void bellTabsAndSettings(FragmentActivity main, Class<? extends Fragment> trackTab) {
        click(main, R.id.right);
        MessageActivity_ messages = next(MessageActivity_.class);
        // Leaving through onBackPressed and then back returns control to the main screen, which
        // reloads the count.
        messages.onBackPressed();
        back(messages, main);
        // Two in every role that uses this: the driver has two messages for "500" (the one for
        // "100" is not counted), the grab-order member two for "700", and the branch point two for
        // "400".
        until(() -> "2".equals(badge(main.findViewById(R.id.right))));
        assertTrue(main.findViewById(R.id.buttom_shouye).isSelected());
        tabsAndSettings(main, trackTab);
    }

    /**
     * Switches to the tracking tab and checks it is selected and shown. It then switches to Mine,
     * where trackTab must be hidden and the settings icon opens SettingActivity_.
     */
    private void tabsAndSettings(FragmentActivity main, Class<? extends Fragment> trackTab) {
        click(main, R.id.buttom_genzong);
        assertTrue(main.findViewById(R.id.buttom_genzong).isSelected());
        until(() -> shown(main, trackTab));
        click(main, R.id.buttom_wode);
        until(() -> shown(main, Cons_menu_new_fragment.class));
        // The two tabs replace each other, so the tracking fragment is not shown under Mine.
        assertFalse(shown(main, trackTab));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_setting).getVisibility());
        click(main, R.id.iv_setting);
        started(SettingActivity_.class);
    }

    /** Back once warns, back again at once leaves. */
    private void backTwiceLeaves(FragmentActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only warns.
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        // No time passes between the presses, so the second one counts as at once and finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void driversMainScreen() {
        data.message(user(DRIVER), "500", "运单已调度");
        data.message(user(DRIVER), "500", "运单已取消");
        // Addressed to another role, so the badge stays at 2.
        data.message(user(DRIVER), "100", "别的角色");
        located();
        Driv_main_activity_ main = logInAs(DRIVER, "driver500", Driv_main_activity_.class);
        bellTabsAndSettings(main, Login_follower_fragment.class);
        backTwiceLeaves(main);
    }

    @Test
    public void dispatchersMainScreen() {
        // No located() and no messages here, because the dispatcher's count is not checked.
        Disp_main_activity_ main = logInAs(DISPATCHER, "dispatch600", Disp_main_activity_.class);
        // the dispatcher's bell opens the message centre without a result (its count shows on the first main screen only)
        click(main, R.id.right);
        started(MessageActivity_.class);
        tabsAndSettings(main, Login_follower_fragment.class);
        backTwiceLeaves(main);
    }

    @Test
    public void grabOrderMembersMainScreen() {
        data.message(user(GRABBER), "700", "有新的货源");
        data.message(user(GRABBER), "700", "运单已支付");
        located();
        Grab_main_activity_ main = logInAs(GRABBER, "grab700", Grab_main_activity_.class);
        // No double back check is made for this role.
        bellTabsAndSettings(main, Login_follower_fragment.class);
    }

    @Test
    public void branchPointsMainScreen() {
        data.message(user(POINT), "400", "有货物待代收");
        data.message(user(POINT), "400", "有货物待提");
        // The branch point's login lands on a web view, and its main screen is started from there
        // with an explicit intent.
        AppletWebViewActivity_ web = logInAs(POINT, "point400", AppletWebViewActivity_.class);
        Scre_main_activity_ main = start(Scre_main_activity_.class, new Intent(web, Scre_main_activity_.class));
        bellTabsAndSettings(main, Scre_follower_fragment.class);
        backTwiceLeaves(main);
    }
}
