/*
 * Tests the login screen's first-run privacy consent and its history of phones that logged in
 * before. The consent test taps the policy link inside the dialog and consents. It then calls
 * newProcess and launches again, to show the dialog is not asked a second time. The history test
 * logs two phones in and out, then types into the phone field. Its drop-down lists both phones,
 * fills the saved password when one is chosen, and drops one deleted from its row. inFront must
 * run before typing, because the drop-down needs a shown and focused window.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.PrivacyDialog;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.PrivacyPolicyActivity;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The login screen's privacy consent (first run) and its history of the phones that logged in. */
public class LoginScreenTest extends AppTest {

    private static long privacyDialogsShown() {
        // Counts every PrivacyDialog shown during the test, across both launches.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count();
    }

    @Test
    public void policyLinkOpensThePolicyAndTheConsentIsNotAskedAgain() {
        launchAndWait();
        LoginActivity_ login = next(LoginActivity_.class);
        TextView tips = dialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The first clickable span is the policy link; its text must be the privacy_tips_key
        // string.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(login.getString(R.string.privacy_tips_key),
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(tips);
        next(PrivacyPolicyActivity.class);
        // Consent is given with btn_enter, after the policy screen has been opened.
        clickDialog(R.id.btn_enter);

        newProcess();
        launchAndWait();
        next(LoginActivity_.class);
        // One dialog in total means the second launch did not ask again.
        assertEquals(1, privacyDialogsShown());
    }

    /** Logs in, then logs out through the settings, back to the login screen. */
    private LoginActivity_ logInAndOut(LoginActivity_ login, String phone, String pwd) {
        logIn(login, phone, pwd);
        // Returns the new login screen so calls can be chained, each one starting from the screen
        // the last logout left.
        SettingActivity_ settings = settings(next(Consignor_main_activity_.class));
        click(settings, R.id.btn_exit);
        confirm();
        return next(LoginActivity_.class);
    }

    /** The screen shown and focused (Robolectric leaves a window hidden and without focus; the drop-down needs both). */
    private static void inFront(Activity screen) {
        // The decor view's parent is the window's view root; its visibility is set through
        // reflection and its focus through the shadow.
        Object root = screen.getWindow().getDecorView().getParent();
        ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        // Idling the main looper runs the work that the visibility and focus changes posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String phoneAt(AutoCompleteTextView field, int position) {
        // Each adapter item is a Map whose "phone" entry is the stored number.
        return (String) ((Map<?, ?>) field.getAdapter().getItem(position)).get("phone");
    }

    @Test
    public void phoneFieldOffersEarlierLoginsFillsThePasswordAndForgetsADeletedOne() {
        server.platform().addUser("13800000021", md5("secret121"));
        server.platform().addUser("13800000022", md5("secret122"));
        LoginActivity_ login = logInAndOut(logInAndOut(loginScreen(), "13800000021", "secret121"),
                "13800000022", "secret122");

        AutoCompleteTextView phone = login.findViewById(R.id.logPhone);
        inFront(login);
        phone.requestFocus();
        // "138" matches both stored phones, and they are listed in the order they logged in.
        type(login, R.id.logPhone, "138");
        until(phone::isPopupShowing);
        assertEquals(2, phone.getAdapter().getCount());
        assertEquals("13800000021", phoneAt(phone, 0));
        assertEquals("13800000022", phoneAt(phone, 1));

        phone.setListSelection(0);
        phone.performCompletion();
        assertEquals("13800000021", phone.getText().toString());
        // Choosing a phone also fills the password saved with it.
        assertEquals("secret121", text(login, R.id.logPwd));

        type(login, R.id.logPhone, "138");
        until(phone::isPopupShowing);
        // getView builds the row for position 0, and tapping its delete button removes
        // 13800000021.
        clickIn(phone.getAdapter().getView(0, null, null), R.id.delete);
        // Typing again refilters the list, so the drop-down shows only the phone that is left.
        type(login, R.id.logPhone, "1380");
        until(() -> phone.isPopupShowing() && phone.getAdapter().getCount() == 1);
        assertEquals("13800000022", phoneAt(phone, 0));
        // The stored history has also shrunk to one entry.
        assertEquals(1, SharedPreferencesUtil.getUserHis(login).getList().size());
    }
}
