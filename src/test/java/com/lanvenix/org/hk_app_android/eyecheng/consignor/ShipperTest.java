package com.lanvenix.org.hk_app_android.eyecheng.consignor;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import localserver.Orders;
import localserver.Platform;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Base of the shipper's tests: a shipper logged in on the main screen, the order store for seeding what
 * only carriers do, and the moves the screens need (results back to the caller, list rows, the map page).
 */
public abstract class ShipperTest extends AppTest {

    protected static final String PHONE = "13800000005";
    protected static final String PWD = "secret123";
    protected static final String CARRIER = "13900000300";

    protected Platform.User shipper;

    /** A shipper's account; location allowed, GPS on, and a fix in 海口 (WGS-84), as the device reports it. */
    @Before
    public void located() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(20.0250);
        fix.setLongitude(110.3000);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shipper = server.platform().addUser(PHONE, md5(PWD));
        // app statics a new process starts with: the lists' loading lock, the home list's selection mode
        PullRefreshView.status = 0;
        Cons_homePage_fragment.updateInfo = 1;
    }

    /** The screens of this test leave the window manager, so they lay out no more in later tests. */
    @After
    public void closeScreens() {
        for (Activity activity : new ArrayList<>(MyApplication.activities)) {
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
    }

    /** The shipper logs in; the main screen opens on the home tab. */
    protected Consignor_main_activity_ shipperMain() {
        return shipperMain(PHONE, PWD);
    }

    /** A shipper account logs in from the app's start; its main screen opens on the home tab. */
    protected Consignor_main_activity_ shipperMain(String phone, String pwd) {
        logIn(loginScreen(), phone, pwd);
        return next(Consignor_main_activity_.class);
    }

    protected Orders orders() {
        return Orders.of(server.platform());
    }

    protected Platform.User user(String phone) {
        return server.platform().user(phone);
    }

    /** Waits until no request to the server is on its way and every reply has been handled. */
    protected void settled() {
        int[] quiet = {0};
        until(() -> {
            quiet[0] = runningCalls() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] > 2;
        });
    }

    private static int runningCalls() {
        try {
            Field field = GetService.class.getDeclaredField("restRetrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app starts, not created (screens of other parts, or only the intent matters). */
    protected Intent started(Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return started[0];
    }

    /** The screen has finished: its result goes back to the screen that started it for a result. */
    protected void back(Activity child, Activity caller) {
        until(child::isFinishing);
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ListView list(Activity activity, int pullRefreshViewId) {
        return ((PullRefreshView) activity.findViewById(pullRefreshViewId)).getListView();
    }

    protected ListView list(View root, int pullRefreshViewId) {
        return ((PullRefreshView) root.findViewById(pullRefreshViewId)).getListView();
    }

    protected int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The row's view as the list's adapter makes it. */
    protected View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row whose item (a bean with getId) has this id. */
    protected int rowOf(ListView list, String id) {
        for (int i = 0; i < rows(list); i++) {
            try {
                Object item = list.getAdapter().getItem(i);
                if (id.equals(item.getClass().getMethod("getId").invoke(item))) {
                    return i;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return -1;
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

    /** The text of a view in a row. */
    protected String cell(ListView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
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

    /** The map page of the address picker answers with a place of 海口市龙华区 (codes as the platform's). */
    protected void pickAddress(Activity caller, String name, double lat, double lng) {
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
        place.addProperty("region", "460106");
        place.addProperty("region_name", "龙华区");
        ((BridgeWebView) map.findViewById(R.id.bridge_web_view)).dispatchFromPage("returnAddress", place.toString(), null);
        back(map, caller);
    }

    /** The fragment of this type the activity holds. */
    protected <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The orders tab's list of this page (underway or completed), once it has loaded. */
    protected ListView orderList(Consignor_main_activity_ main, Class<? extends Fragment> page) {
        click(main, R.id.buttom_order);
        Fragment orders = fragment(main, Cons_order_fragment.class);
        Fragment[] found = new Fragment[1];
        until(() -> {
            for (Fragment fragment : orders.getChildFragmentManager().getFragments()) {
                if (page.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return list(found[0].getView(), R.id.pullRefreshView);
    }

    /** The sender of the seeded goods: 张三 at 国贸 (海口市龙华区). */
    protected static final double[] SENDER = {20.0250, 110.3000};

    /**
     * Goods saved in the shipper's box as the goods form sends them: from 张三 at 国贸 to a receiver in
     * 海口市龙华区 at this place.
     */
    protected JsonObject boxGoods(String name, String typeId, String weight, String unit, String receiver, double lat, double lng) {
        return boxGoods(name, typeId, weight, unit, receiver, "13855556666", lat, lng, new HashMap<>());
    }

    /** Goods in the box for this receiver's phone, with further fields of the form (services). */
    protected JsonObject boxGoods(String name, String typeId, String weight, String unit, String receiver, String receiverPhone,
                                  double lat, double lng, Map<String, String> more) {
        Map<String, String> fields = new HashMap<>(more);
        fields.put("goods_name", name);
        fields.put("goods_type_id", typeId);
        fields.put("goods_weight", weight);
        fields.put("goods_unit", unit);
        place(fields, "sender_", "张三", "13811112222", "国贸", SENDER[0], SENDER[1]);
        place(fields, "receipt_", receiver, receiverPhone, receiver + "小区", lat, lng);
        return orders().saveGoods(shipper, fields);
    }

    static void place(Map<String, String> fields, String side, String name, String phone, String address, double lat, double lng) {
        fields.put(side + "name", name);
        fields.put(side + "phone", phone);
        fields.put(side + "province", "460000");
        fields.put(side + "province_name", "海南省");
        fields.put(side + "city", "460100");
        fields.put(side + "city_name", "海口市");
        fields.put(side + "region", "460106");
        fields.put(side + "region_name", "龙华区");
        fields.put(side + "address", address);
        fields.put(side + "address_floor", "");
        fields.put(side + "latitude", String.valueOf(lat));
        fields.put(side + "longitude", String.valueOf(lng));
    }

    /** A contact of the shipper, saved on the server (default_type "1" sender, "2" receiver, "0" none). */
    protected void contact(String name, String phone, String address, double lat, double lng, String defaultType) {
        orders().addContact(shipper, name, phone, address, String.valueOf(lat), String.valueOf(lng), defaultType);
    }
}
