/*
 * Launches the app the way a user would and prints the visible text of each screen it reaches.
 * start drives the whole run: it shows the launcher screen, waits until the splash has stored a
 * public type, advances the main looper, and opens the activity that was started next. A showing
 * dialog is printed and passed through its enter button. With the hk.phone property set, it also
 * fills in the login form and prints the screen that follows. open reads the application's queue
 * of started intents, so each call takes the next intent in that queue.
 */
package com.lanvenix.org.hk_app_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start (README): launches the app from the manifest's launcher intent under Robolectric, with the
 * local platform server running, lets the splash run, and prints what the screen shows. With
 * -Dhk.phone and -Dhk.pwd it also logs in and prints the main screen. Run: mvn -B -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("local platform server: " + server.url());
        show(launch());
        // The public type in shared preferences is what marks the splash as far enough along; open
        // below expects an intent already started, and a null intent would fail at getComponent().
        until(() -> SharedPreferencesUtil.getPublicType(app()) != null);
        // Three seconds of main-looper time let the splash's delayed posts run before the next
        // screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = open();
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
            dialog.findViewById(R.id.btn_enter).performClick();
        }
        show(screen);
        String phone = System.getProperty("hk.phone");
        if (phone != null) {
            type(screen, R.id.logPhone, phone);
            type(screen, R.id.logPwd, System.getProperty("hk.pwd", ""));
            click(screen, R.id.log);
            // A deadline 3000 ms ahead: the condition handed to until turns true only once that
            // time has passed, which gives the login reply time to arrive before the next screen
            // is opened.
            long end = System.currentTimeMillis() + 3000;
            until(() -> System.currentTimeMillis() > end);
            show(open());
            System.out.println("last message: " + toast());
        }
    }

    private Activity open() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        try {
            // Builds the started activity from its own intent, so its extras are kept, and runs it
            // through setup (create, start, resume); a class name that cannot be loaded fails the
            // run as an AssertionError.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void show(Activity activity) {
        if (activity != null) {
            System.out.println("screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree; the indent is never
        // deepened, so nested text prints flat in tree order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
