/*
 * Checks two tracking views: the carrier's web map page and the map tab of the driver's main
 * screen. For the web page, ask dispatches a handler call as the page would and blocks until the
 * app replies. On the native map, tapped turns a coordinate into a screen point, taps there and
 * reads back the pop-up the map shows.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LgstOrderTrackFragmentWebView;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Login_follower_fragment;

import org.junit.Test;

/** Tracking: the carrier's web map tab (its page's handlers) and the map tab of the carrier's staff. */
public class TrackTest extends CarrierTest {

    /** What the page gets back when it calls a handler of the app. */
    private String ask(BridgeWebView page, String handler, String data) {
        // A lambda can capture only effectively final locals, so the reply goes into a one-element
        // array; until polls until the callback has filled it.
        String[] answer = new String[1];
        page.dispatchFromPage(handler, data, reply -> answer[0] = reply);
        until(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void trackingPageListsTheCarriersOrdersOnTheWayAndTheirAddresses() {
        JsonObject onTheWay = data.order("冰箱", user(CARRIER), "64");
        data.order("彩电", user(CARRIER), "34");
        Logi_main_activity_ main = carrierMain();
        click(main, R.id.buttom_genzong);
        BridgeWebView page = fragment(main, LgstOrderTrackFragmentWebView.class).getView().findViewById(R.id.bridge_web_view);

        ask(page, "trackOrderList", "");
        // Only the order at "64" is listed; the one at "34" is left out.
        JsonArray cars = JsonParser.parseString(ask(page, "trackOrderList", "")).getAsJsonArray();
        assertEquals(1, cars.size());
        JsonObject car = cars.get(0).getAsJsonObject();
        // The first element of the position array is 110.3117, a longitude.
        assertEquals("110.3117", car.getAsJsonArray("position").get(0).getAsString());
        // Each car entry lists the format_ids of its orders.
        assertEquals(onTheWay.get("format_id").getAsString(), car.getAsJsonArray("orders").get(0).getAsString());

        // getOrderDetail takes a format_id as its data and answers with the order's sender and
        // receipt details as JSON.
        JsonObject address = JsonParser.parseString(ask(page, "getOrderDetail", onTheWay.get("format_id").getAsString())).getAsJsonObject();
        assertEquals("张三", address.get("sender_name").getAsString());
        assertEquals("海甸岛五西路2号", address.get("receipt_address").getAsString());
    }

    @Test
    public void driversMapTabShowsTheAddressesOfAnOrderOfItsCar() {
        JsonObject onTheWay = data.order("冰箱", user(CARRIER), "48");
        located();
        Driv_main_activity_ main = logInAs(DRIVER, "driver500", Driv_main_activity_.class);
        click(main, R.id.buttom_genzong);
        Fragment tab = fragment(main, Login_follower_fragment.class);
        ListView list = list(tab.getView());
        // The order at "48" is on the driver's car, so the list has one row, whose ll_orders holds
        // one child per order.
        until(() -> rows(list) == 1);
        ViewGroup orders = row(list, 0).findViewById(R.id.ll_orders);
        orders.getChildAt(0).performClick();
        MapView map = tab.getView().findViewById(R.id.mv_follower);
        // the receipt's marker (the car's stands over the sender's)
        until(() -> tapped(map, new LatLng(20.0600, 110.3400)).equals("海甸岛五西路2号"));
        // The child's text is "运单号:" followed by the format_id, so the prefix is removed before
        // comparing.
        assertEquals(onTheWay.get("format_id").getAsString(),
                ((TextView) orders.getChildAt(0)).getText().toString().replace("运单号:", ""));
    }

    /** Taps the map at a place; the text of the pop-up that the app shows there, or "". */
    private String tapped(MapView map, LatLng place) {
        // The projection turns the coordinate into a pixel point on the map view.
        Point p = map.getMap().getProjection().toScreenLocation(place);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // The map's last child is read as the pop-up; with no children, or a child that is not
        // text, the answer is "", which keeps until polling.
        View popup = map.getChildCount() == 0 ? null : map.getChildAt(map.getChildCount() - 1);
        return popup instanceof TextView ? ((TextView) popup).getText().toString() : "";
    }
}
