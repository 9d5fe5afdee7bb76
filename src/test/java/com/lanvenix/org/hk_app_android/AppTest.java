/*
 * Lays the groundwork each test builds on, in a fixed order: startServer brings up the shared
 * local server once, clears it, wraps it in fresh TestData and resets the app's statics; the test
 * drives real screens; endOfProcess waits for network traffic to stop and detaches the windows.
 * Everything waits through until, which pumps the main looper because replies come back on OkHttp
 * threads. The screen, list, fragment and dialog helpers share one rule: they wait until a view is
 * visible, then tap it and idle the looper. tapping records how many toasts came before each tap,
 * so toast(text) accepts only toasts that arrived after it.
 */
package com.lanvenix.org.hk_app_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.StartPageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.SPUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import localserver.LocalServer;
import localserver.Platform;
import localserver.TestData;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Base of the app's tests: the local platform server (started once, reset before each test) and its test
 * data, the app's static state as a new process has it, and helpers that drive the real screens (lists,
 * dialogs, fragments, results back to the caller, the map page, the image picker).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The platform's own accounts (stubs/localserver/platform.json). */
    protected static final String CARRIER = "13900000300";
    protected static final String POINT = "13900000400";
    protected static final String DRIVER = "13900000500";
    protected static final String DISPATCHER = "13900000600";
    protected static final String GRABBER = "13900000700";

    /**
     * Static, so it outlives each test instance that JUnit creates and is started at most once for
     * all tests in the JVM.
     */
    protected static LocalServer server;

    /** The server's state, seeded and read by the tests. */
    protected TestData data;

    /** The test's own files (photos on the phone). */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** How many toasts had been shown when the latest tap began: a toast waited for comes after them. */
    private int toastsBeforeTap;

    @Before
    public void startServer() throws IOException {
        // Only the first test starts the server and publishes its url in the hk.server property;
        // later tests reuse both.
        if (server == null) {
            server = LocalServer.start(0);
            System.setProperty("hk.server", server.url());
        }
        // The reset comes before data is built, so every test seeds its own state from an empty
        // server.
        server.reset();
        data = new TestData(server);
        // newProcess comes last, once the server is ready, so the app starts each test from
        // cleared statics.
        newProcess();
    }

    /**
     * The app's requests still on their way are answered before the next test starts (a new process has
     * none), and the screens of this test leave the window manager, so they lay out no more in later tests.
     */
    @After
    public void endOfProcess() {
        // settled comes first so that a reply still on its way can't reach a screen after its
        // decor view has left the window manager.
        settled();
        // A copy is walked, so changes to MyApplication.activities while windows are removed can't
        // disturb the loop.
        for (Activity activity : new ArrayList<>(MyApplication.activities)) {
            // peekDecorView gives null for a screen whose window never built a decor; those are
            // skipped.
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
        // Undoes photosOffered, so a later test's picker doesn't see this test's folder.
        System.clearProperty("hk.matisse.dir");
    }

    /** The app's static state as a new process has it (the screens of the old one are gone). */
    protected void newProcess() {
        // Statics outlive the activities between tests in the same JVM, so each is set back by
        // hand; a static added to the app would keep its old value across tests unless it is reset
        // here too.
        MyApplication.userBean = null;
        MyApplication.activities.clear();
        GetConfig.INITUMENG = 0;
        GetConfig.isPhone = false;
        Comm_tongzhi_activity.isOpen = 0;
        // the lists' loading lock, the home list's selection mode, the taps' throttle
        PullRefreshView.status = 0;
        Cons_homePage_fragment.updateInfo = 1;
        ReflectionHelpers.setStaticField(TimeCountUtil.class, "lastClickTime", 0L);
        // no local broadcast receivers (the main screens of the old process are still registered)
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // the push receiver and the last push that the grab-order member's and the carrier's main screens keep in statics
        ReflectionHelpers.setStaticField(Grab_main_activity.class, "broadcastReceiver_grab", null);
        ReflectionHelpers.setStaticField(Grab_main_activity.class, "messgeId_", "");
        ReflectionHelpers.setStaticField(Logi_main_activity.class, "broadcastReceiver_", null);
        ReflectionHelpers.setStaticField(Logi_main_activity.class, "messgeId_", "");
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    protected void until(BooleanSupplier condition) {
        // A 15 s deadline of wall-clock time, not looper time; on failure the message carries the
        // latest toast to hint at what the app said.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Idling runs what the background threads posted, and the 5 ms sleep lets those
            // threads make progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs what its last step posted; a condition
        // already true at the start costs just this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no request to the server is on its way and every reply has been handled: none running
     * or queued on the app's REST and file clients, and no OkHttp thread running a call (also those of the
     * clients made for a single request, e.g. the position's conversion).
     */
    protected void settled() {
        // A one-element array because the lambda can't assign a local. It takes three quiet checks
        // in a row (> 2), and any busy check resets the count to 0, since a handled reply may
        // start the next call. Example: quiet, quiet, busy, quiet, quiet, quiet ends on the sixth
        // check.
        int[] quiet = {0};
        until(() -> {
            quiet[0] = calls("restRetrofit") + calls("fileRetrofit") == 0 && !callRunning() ? quiet[0] + 1 : 0;
            return quiet[0] > 2;
        });
    }

    /** The calls running or queued on one of GetService's clients. */
    private static int calls(String retrofitField) {
        // The client is read by field name; one that is not built yet counts as no calls.
        Retrofit retrofit = ReflectionHelpers.getStaticField(GetService.class, retrofitField);
        if (retrofit == null) {
            return 0;
        }
        // This assumes the Retrofit instance was built on an OkHttpClient, since its dispatcher is
        // what counts the running and queued calls.
        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** OkHttp names the thread of an asynchronous call after its request while it runs the call and its callback. */
    private static boolean callRunning() {
        // Every live thread is checked, so this also sees calls of clients that GetService does
        // not hold in these two fields.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    // ---- screens ----

    /** The next activity the app starts, not created (screens of other parts, or only the intent matters). */
    protected Intent started(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each call uses up one start,
        // and an unexpected one fails the test instead of being skipped.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // An intent without a component, i.e. one naming no class, fails just like one naming
        // another class.
        if (started[0].getComponent() == null || !expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0] + ", expected " + expected.getName());
        }
        return started[0];
    }

    /** Waits for the next activity the app starts and creates it from that intent. */
    protected <T extends Activity> T next(Class<T> expected) {
        // The created screen gets the same intent the app sent, extras included.
        return start(expected, started(expected));
    }

    /** Opens the settings from a main screen: its Mine tab shows the settings button. */
    protected SettingActivity_ settings(Activity main) {
        // The Mine tab has to be shown before iv_setting is visible, which click waits for.
        click(main, R.id.buttom_wode);
        click(main, R.id.iv_setting);
        return next(SettingActivity_.class);
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, so its views are attached and laid out before the test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    /** The screen has finished: its result goes back to the screen that started it for a result. */
    protected void back(Activity screen, Activity caller) {
        // Waits for finish() first, because the result code and data are only final by then.
        until(screen::isFinishing);
        // The screen's own intent is what the caller's shadow uses to find the request code it was
        // started with, so this works only for screens the caller started for a result.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs what onActivityResult posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        // Waits for the field to show before typing, since a hidden field never receives the
        // user's input.
        until(() -> visible(field));
        field.setText(text);
    }

    protected void click(Activity activity, int id) {
        // Searched from the activity's decor view, so views in a dialog's own window are not found
        // here; clickDialog covers those.
        clickIn(activity.getWindow().getDecorView(), id);
    }

    /** Taps a view inside a part of the screen (a row, a tab's view). */
    protected void clickIn(View root, int id) {
        View view = root.findViewById(id);
        // A missing id fails at once here instead of timing out in until.
        assertNotNull(view);
        until(() -> visible(view));
        // The toast count is taken before performClick, so toasts caused by this tap count as new.
        tapping();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user types and taps only what is shown: the view and its parents are visible (a row made by the adapter has no window). */
    private static boolean visible(View view) {
        // Walks up while the parent is a View, stopping at the window's root or at a row with no
        // parent. Example: a VISIBLE button inside a GONE container gives false.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The text a view of the screen shows. */
    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text a view in a part of the screen (a row, a tab's view) shows. */
    protected String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a view of the dialog shows. */
    protected String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected String toast() {
        // The latest toast at any time, even one shown before the current tap.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text, shown since the latest tap began (one shown before answers an earlier step). */
    protected void toast(String text) {
        until(() -> {
            List<Toast> shown = shadowOf(app()).getShownToasts();
            // The search starts after the toasts counted at the last tap; if the list is now
            // shorter than that count it starts from 0. Example: 3 toasts before the tap, 5 shown
            // now: only indexes 3 and 4 are checked.
            for (int i = toastsBeforeTap > shown.size() ? 0 : toastsBeforeTap; i < shown.size(); i++) {
                // The text is read from the shadow's field, because Toast itself offers no getter
                // for it.
                if (text.equals(ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text"))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A tap begins: the toasts shown so far answered earlier steps. */
    private void tapping() {
        toastsBeforeTap = shadowOf(app()).getShownToasts().size();
    }

    protected Dialog dialog() {
        // The most recent dialog, whether it is still showing or not.
        return ShadowDialog.getLatestDialog();
    }

    /** The count BadgeView shows over the view (it puts the view and the badge in a new parent), or null while it shows none. */
    protected String badge(View view) {
        // Assumes index 0 of the new parent is the view itself and index 1 the badge. Example: a
        // parent with one child gives null, as does a hidden or non-text second child.
        ViewGroup parent = (ViewGroup) view.getParent();
        View badge = parent.getChildCount() > 1 ? parent.getChildAt(1) : null;
        return badge instanceof TextView && badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : null;
    }

    /** Taps the confirm button (btn_queding) of the latest dialog, as in the app's prompts. */
    protected void confirm() {
        tapping();
        // Unlike clickDialog, this neither checks that the dialog is showing nor waits for
        // visibility; it taps straight away.
        dialog().findViewById(R.id.btn_queding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the latest dialog. */
    protected void clickDialog(int id) {
        // Fails at once on a dismissed dialog instead of waiting on a view that will never show.
        assertTrue(dialog().isShowing());
        clickIn(dialog().getWindow().getDecorView(), id);
    }

    /** The user's taps come more than a second apart (TimeCountUtil ignores quicker repeats). */
    protected void aMomentLater() {
        // Same value newProcess sets, so the next tap is not taken as a quick repeat.
        ReflectionHelpers.setStaticField(TimeCountUtil.class, "lastClickTime", 0L);
    }

    // ---- lists ----

    /** The list of the PullRefreshView with this id. */
    protected ListView list(View root, int pullRefreshViewId) {
        // The view with this id must be a PullRefreshView, or the cast fails.
        return ((PullRefreshView) root.findViewById(pullRefreshViewId)).getListView();
    }

    protected ListView list(Activity activity, int pullRefreshViewId) {
        return list(activity.getWindow().getDecorView(), pullRefreshViewId);
    }

    /** The list of the (one) PullRefreshView, R.id.pullRefreshView. */
    protected ListView list(View root) {
        return list(root, R.id.pullRefreshView);
    }

    protected ListView list(Activity activity) {
        return list(activity, R.id.pullRefreshView);
    }

    /** The rows the list shows (none while it has no list or no adapter). */
    protected int rows(AbsListView list) {
        // Null-safe, so it can run inside until while a list is still being set up.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The row's view as the list's adapter makes it. */
    protected View row(AbsListView list, int position) {
        // With no view to reuse the adapter builds a fresh one, detached from the list that is on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row, as the user does. */
    protected void clickRow(AbsListView list, int position) {
        tapping();
        // Passes the row, position and the adapter's id to the list's item-click listener, just as
        // a real tap would.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end, which asks a paged list for its next page. */
    protected void scrollToEnd(ListView list) {
        try {
            // The scroll listener is private to AbsListView and has no getter, so it is read by
            // reflection.
            Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
            field.setAccessible(true);
            AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
            int count = list.getAdapter().getCount();
            // First visible 0, visible count = total = count, so every row, the last one too,
            // counts as on screen. With 10 rows the call is onScroll(list, 0, 10, 10).
            listener.onScroll(list, 0, count, count);
            // Settling to IDLE comes after the scroll, for listeners that load only once scrolling
            // stops.
            listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- fragments (a main screen's tabs and the pages inside them) ----

    private static Fragment find(List<Fragment> fragments, Predicate<Fragment> wanted) {
        for (Fragment fragment : fragments) {
            if (wanted.test(fragment)) {
                return fragment;
            }
            // Depth-first, a parent before its children, and the first match wins. A fragment's
            // children are searched only if it is added, because getChildFragmentManager throws
            // before it is attached.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), wanted) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The fragment of this type the screen holds. */
    protected <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), type::isInstance);
        if (found == null) {
            // Fails with the type's name instead of returning null.
            throw new AssertionError("no " + type.getSimpleName());
        }
        return type.cast(found);
    }

    /** The view of the fragment of this type, or null before it has one. */
    protected View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // Fragments of this type without a view are passed over, so a later instance with a view
        // can still match.
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), f -> type.isInstance(f) && f.getView() != null);
        return found == null ? null : found.getView();
    }

    /** Whether a fragment of this type is shown. */
    protected boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager().getFragments(), f -> type.isInstance(f) && f.isVisible()) != null;
    }

    /** The list of the fragment of this type (e.g. a role's order list), or null before it has its view. */
    protected ListView fragmentList(FragmentActivity activity, Class<? extends Fragment> type) {
        View view = fragmentView(activity, type);
        return view == null ? null : list(view);
    }

    /** The list of the fragment of this type while it is shown, or null. */
    protected ListView shownList(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), f -> type.isInstance(f) && f.isVisible());
        // isVisible holds only for an added fragment with a view, so getView is not null here.
        return found == null ? null : list(found.getView());
    }

    /** Waits until the fragment's list shows this many rows, and returns it. */
    protected ListView fragmentRows(FragmentActivity activity, Class<? extends Fragment> type, int count) {
        // The fragment is looked up again on every check, so one replaced while loading is still
        // found; the count must match exactly.
        until(() -> {
            ListView list = fragmentList(activity, type);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
        // Found once more after the wait, so the list returned is the one that showed count rows.
        return fragmentList(activity, type);
    }

    // ---- the app's start and the accounts ----

    /** Starts the app from the launcher intent, as the launcher does. */
    protected StartPageActivity_ launch() {
        // Empties the queue of started intents on purpose, so started() after this launch sees
        // only what this start opens.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the screens of an earlier start opened
        }
        // The launcher intent comes from the manifest, so the start page is the one the manifest
        // marks as launcher.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(StartPageActivity_.class, intent);
    }

    /** Starts the app and lets the splash run its 3 s, with the platform's configuration loaded. */
    protected void launchAndWait() {
        launch();
        // The configuration must have arrived before the looper clock moves, or the start page
        // would go on without it.
        until(() -> SharedPreferencesUtil.getPublicType(app()) != null);
        // Advances the looper's clock by 3 s, running the splash's delayed work without waiting
        // that long in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the app (privacy already accepted) and comes to the login screen. */
    protected LoginActivity_ loginScreen() {
        // Written before launch, so the start reads the accepted state from the outset.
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

    /** Logs in from the app's start and returns the main screen it opens. */
    protected <T extends Activity> T logInAs(String phone, String pwd, Class<T> main) {
        logIn(loginScreen(), phone, pwd);
        // settled waits for the calls the login still has running after the main screen opens, so
        // the test starts from a quiet state.
        T screen = next(main);
        // what the login asks for on its way (e.g. the identification it caches) has arrived
        settled();
        return screen;
    }

    /** Agrees to the privacy policy, as on the first start, so the login screen shows no dialog. */
    protected void privacyAccepted() {
        // Writes the same keys the privacy screen reads to decide whether to ask again.
        SPUtil.put(app(), "sp_privacy", true);
        SPUtil.put(app(), "sp_version_code", 96L);
    }

    /** The password as the app sends it (PwdEncryptUtil). */
    protected static String md5(String pwd) {
        return MD5Util.getMD5String(pwd);
    }

    protected Platform.User user(String phone) {
        return data.user(phone);
    }

    /** A new account with the password secret123 (a shipper, as registering makes it). */
    protected Platform.User shipper(String phone) {
        // The stored password is hashed with the same function the app applies before sending, so
        // logging in with secret123 matches.
        return server.platform().addUser(phone, md5("secret123"));
    }

    // ---- the device ----

    /** Location allowed, GPS on, and a fix in 海口 (WGS-84), as the device reports it. */
    protected void located() {
        // The permissions are granted first and then the provider enabled, so location requests
        // the app makes later are neither refused nor left unanswered.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(20.0250);
        fix.setLongitude(110.3000);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        // Delivered to the manager as a fix the device just reported; listeners registered later
        // still see it as the last known location.
        shadowOf(manager).simulateLocation(fix);
    }

    /** The camera, the photos and the storage allowed. */
    protected void mediaAllowed() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A small PNG file in the test's folder, as a photo on the phone. */
    protected File photo(String name) {
        try {
            File file = new File(folder.getRoot(), name);
            // A 4 x 4 image is enough for an image file; for PNG the quality value 100 has no
            // effect, since PNG is lossless.
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            // IO failures become AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The image picker (the Matisse stand-in) offers the photos of the test's folder; the camera and photos are allowed. */
    protected void photosOffered() {
        mediaAllowed();
        // endOfProcess clears this property, so it holds only for the current test.
        System.setProperty("hk.matisse.dir", folder.getRoot().getPath());
    }

    /** The map page of the address picker answers with a place of 海口市 (codes as the platform's). */
    protected void pickAddress(Activity caller, String name, String region, String regionName, double lat, double lng) {
        // The map screen must have been started by the caller; next fails if the app opened
        // anything else first.
        CommSelectAddressWebViewActivity_ map = next(CommSelectAddressWebViewActivity_.class);
        JsonObject place = new JsonObject();
        place.addProperty("name", name);
        place.addProperty("uid", "poi-" + name);
        place.addProperty("address", name);
        place.addProperty("city", "460100");
        place.addProperty("longitude", lng);
        place.addProperty("latitude", lat);
        place.addProperty("province", "460000");
        place.addProperty("province_name", "海南省");
        place.addProperty("city_name", "海口市");
        place.addProperty("region", region);
        place.addProperty("region_name", regionName);
        ((BridgeWebView) map.findViewById(R.id.bridge_web_view)).dispatchFromPage("returnAddress", place.toString(), null);
        // Waits for the map screen to finish, then hands its result to the caller.
        back(map, caller);
    }

    /** The map page answers with a place of 海口市龙华区. */
    protected void pickAddress(Activity caller, String name, double lat, double lng) {
        // Fills in region 460106 and its name for the six-argument form.
        pickAddress(caller, name, "460106", "龙华区", lat, lng);
    }
}
