package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import localserver.CarrierData;
import localserver.Orders;
import localserver.Platform;

/**
 * Base of the carrier's and the other carrier-side roles' tests: the platform's accounts, the server's test
 * data, a device with a GPS fix, and the moves the screens need (list rows, dialogs, results back to the
 * caller, the map page).
 */
public abstract class CarrierTest extends AppTest {

    protected static final String CARRIER = "13900000300";
    protected static final String DRIVER = "13900000500";
    protected static final String DISPATCHER = "13900000600";
    protected static final String GRABBER = "13900000700";
    protected static final String POINT = "13900000400";

    protected CarrierData data;

    @Before
    public void carrierData() throws ReflectiveOperationException {
        data = new CarrierData(server);
        // a new process has no local broadcast receivers (the main screens of earlier tests are still registered)
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        // the grab-order member's push receiver is kept in statics of its main screen
        Class<?> grabMain = Class.forName("com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity");
        Field receiver = grabMain.getDeclaredField("broadcastReceiver_grab");
        receiver.setAccessible(true);
        receiver.set(null, null);
        Field message = grabMain.getDeclaredField("messgeId_");
        message.setAccessible(true);
        message.set(null, "");
        Comm_tongzhi_activity.isOpen = 0;
    }

    /** The app's requests still on their way are answered before the next test starts (a new process has none). */
    @After
    public void allAnswered() {
        answered();
    }

    /** Waits until the server has answered every request the app sent and the app has handled the replies. */
    protected void answered() {
        Retrofit retrofit;
        try {
            Field field = GetService.class.getDeclaredField("restRetrofit");
            field.setAccessible(true);
            retrofit = (Retrofit) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (retrofit != null) {
            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            for (int round = 0; round < 2; round++) {
                until(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
            }
        }
    }

    protected Orders orders() {
        return Orders.of(server.platform());
    }

    protected Platform.User user(String phone) {
        return data.user(phone);
    }

    /** Location allowed, GPS on, and a fix in 海口 (WGS-84), as the device reports it. */
    protected void located() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(20.0250);
        fix.setLongitude(110.3000);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Logs in from the app's start and returns the main screen it opens. */
    protected <T extends Activity> T logInAs(String phone, String pwd, Class<T> main) {
        logIn(loginScreen(), phone, pwd);
        return next(main);
    }

    /** The platform's carrier on the carrier's main screen (home tab), on a device that knows its position. */
    protected Logi_main_activity_ carrierMain() {
        located();
        return logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
    }

    /** The next activity the app starts, not created (screens of other parts, or only the intent matters). */
    protected Intent started(Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (started[0].getComponent() == null || !expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0] + ", expected " + expected.getName());
        }
        return started[0];
    }

    /** The screen has finished: its result goes back to the screen that started it for a result. */
    protected void back(Activity child, Activity caller) {
        until(child::isFinishing);
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ListView list(View root) {
        return ((PullRefreshView) root.findViewById(R.id.pullRefreshView)).getListView();
    }

    protected ListView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    protected int rows(ListView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The row's view as the list's adapter makes it. */
    protected View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row, as the user does. */
    protected void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view inside a row. */
    protected void clickIn(View row, int id) {
        View view = row.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the latest dialog. */
    protected void clickDialog(int id) {
        assertTrue(dialog().isShowing());
        View view = dialog().findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end, which asks a paged list for its next page. */
    protected void scrollToEnd(ListView list) {
        try {
            Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
            field.setAccessible(true);
            AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
            int count = list.getAdapter().getCount();
            listener.onScroll(list, 0, count, count);
            listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map page of the address picker answers with a place of 海口市 (codes as the platform's). */
    protected void pickAddress(Activity caller, String name, String region, String regionName, double lat, double lng) {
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
        back(map, caller);
    }
}
