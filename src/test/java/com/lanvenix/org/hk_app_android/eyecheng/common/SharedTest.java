package com.lanvenix.org.hk_app_android.eyecheng.common;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import localserver.Platform;
import localserver.SharedScreensData;

/**
 * Base of the shared screens' tests: the server's test data, the platform's accounts, and taps on list rows.
 */
public abstract class SharedTest extends AppTest {

    protected static final String CARRIER = "13900000300";
    protected static final String DRIVER = "13900000500";

    protected SharedScreensData data;

    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @Before
    public void sharedData() {
        data = new SharedScreensData(server);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // GPS on, with a fix in 海口 (WGS-84) as the device reports it
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(20.0250);
        fix.setLongitude(110.3000);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        aMomentLater();
    }

    protected Platform.User user(String phone) {
        return server.platform().user(phone);
    }

    /** A new shipper account. */
    protected Platform.User shipper(String phone) {
        return server.platform().addUser(phone, md5("secret123"));
    }

    /** Logs in from the app's start and returns the main screen it opens. */
    protected <T extends Activity> T logInAs(String phone, String pwd, Class<T> main) {
        logIn(loginScreen(), phone, pwd);
        return next(main);
    }

    /** The next activity the app starts, not created (for screens of other parts). */
    protected Intent started(Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return started[0];
    }

    /** Taps a row of a list, as the user does. */
    protected void clickRow(AbsListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view as the list's adapter makes it. */
    protected View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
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

    /** The list of a (possibly nested) fragment of the screen, e.g. a role's order list. */
    protected ListView fragmentList(FragmentActivity main, Class<? extends Fragment> type) {
        return fragmentList(main.getSupportFragmentManager().getFragments(), type);
    }

    private ListView fragmentList(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return ((PullRefreshView) fragment.getView().findViewById(R.id.pullRefreshView)).getListView();
            }
            ListView inner = fragmentList(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the fragment's list shows this many rows, and returns it. */
    protected ListView fragmentRows(FragmentActivity main, Class<? extends Fragment> type, int count) {
        until(() -> fragmentList(main, type) != null && fragmentList(main, type).getAdapter() != null
                && fragmentList(main, type).getAdapter().getCount() == count);
        return fragmentList(main, type);
    }

    /** A small PNG file in the test's folder, as a photo on the phone. */
    protected File photo(String name) {
        try {
            File file = new File(photos.getRoot(), name);
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the image picker the screen has just opened, as the user choosing these photos; its request. */
    protected Intent pick(Activity host, File... files) {
        ArrayList<Uri> chosen = new ArrayList<>();
        for (File file : files) {
            chosen.add(Uri.fromFile(file));
        }
        Intent request = started(MatisseActivity.class);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** The web map picker the screen opened: its page returns this place (海口市龙华区). */
    protected void pickPlace(Activity host, String name, double longitude, double latitude) {
        CommSelectAddressWebViewActivity_ picker = next(CommSelectAddressWebViewActivity_.class);
        String place = "{\"name\":\"" + name + "\",\"uid\":\"p1\",\"address\":\"海口市龙华区" + name + "\","
                + "\"city\":\"460100\",\"longitude\":" + longitude + ",\"latitude\":" + latitude + ","
                + "\"province_name\":\"海南省\",\"province\":\"460000\",\"city_name\":\"海口市\","
                + "\"region_name\":\"龙华区\",\"region\":\"460106\"}";
        ((BridgeWebView) picker.findViewById(R.id.bridge_web_view)).dispatchFromPage("returnAddress", place, null);
        returnResult(host, picker);
    }

    /** The user's taps come more than a second apart (TimeCountUtil ignores quicker repeats). */
    protected void aMomentLater() {
        try {
            Field last = TimeCountUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
