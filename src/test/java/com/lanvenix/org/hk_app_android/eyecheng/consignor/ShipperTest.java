/*
 * Base for the shipper's tests. Before each test it sets up a located device and creates the
 * shipper account that shipperMain later logs in with. The shipper field is the account under
 * which boxGoods and contact save; subclasses may reassign it to seed data as another user.
 * boxGoods builds the flat field map of the goods form through place; published and order push
 * saved goods further, to a published order and then to a given status with the platform's
 * carrier. The remaining helpers read rows of list adapters and the orders tab's pages.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Before;

import java.util.HashMap;
import java.util.Map;

import localserver.Platform;

/**
 * Base of the shipper's tests: a shipper logged in on the main screen, on a device that knows its position;
 * the box goods and contacts the shipper's forms would have saved, and the rows of the orders tab.
 */
public abstract class ShipperTest extends AppTest {

    /**
     * Used both to create the account in shipperAccount and to log in through shipperMain, so the
     * logged-in user is the one the seeded data belongs to.
     */
    protected static final String PHONE = "13800000005";
    protected static final String PWD = "secret123";

    /**
     * Not final: tests reassign it to save goods or contacts under another account and must set it
     * back afterwards.
     */
    protected Platform.User shipper;

    /** A shipper's account; location allowed, GPS on, and a fix in 海口, as the device reports it. */
    @Before
    public void shipperAccount() {
        // The device is located before the account exists and before any screen opens.
        located();
        shipper = shipper(PHONE);
    }

    /** The shipper logs in; the main screen opens on the home tab. */
    protected Consignor_main_activity_ shipperMain() {
        return shipperMain(PHONE, PWD);
    }

    /** A shipper account logs in from the app's start; its main screen opens on the home tab. */
    protected Consignor_main_activity_ shipperMain(String phone, String pwd) {
        return logInAs(phone, pwd, Consignor_main_activity_.class);
    }

    /** The row whose item (a bean with getId) has this id. */
    protected int rowOf(ListView list, String id) {
        // The bound is taken from rows(list) on each pass.
        for (int i = 0; i < rows(list); i++) {
            try {
                Object item = list.getAdapter().getItem(i);
                // getId is looked up on each item's runtime class; a null id from the item never
                // matches, and a missing or failing getId turns into a test failure.
                if (id.equals(item.getClass().getMethod("getId").invoke(item))) {
                    return i;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // No row carries the id.
        return -1;
    }

    /** The text of a view in a row. */
    protected String cell(ListView list, int row, int id) {
        return text(row(list, row), id);
    }

    /** The orders tab's list of this page (underway or completed), once it has loaded. */
    protected ListView orderList(Consignor_main_activity_ main, Class<? extends Fragment> page) {
        click(main, R.id.buttom_order);
        // The page's list may not exist right after the tab click, so the wait repeats the lookup.
        until(() -> fragmentList(main, page) != null);
        // Looked up again because the value found inside the wait is not kept.
        return fragmentList(main, page);
    }

    /** The sender of the seeded goods: 张三 at 国贸 (海口市龙华区). */
    protected static final double[] SENDER = {20.0250, 110.3000};

    /**
     * Goods saved in the shipper's box as the goods form sends them: from 张三 at 国贸 to a receiver in
     * 海口市龙华区 at this place.
     */
    protected JsonObject boxGoods(String name, String typeId, String weight, String unit, String receiver, double lat, double lng) {
        // Default receiver phone and no extra fields.
        return boxGoods(name, typeId, weight, unit, receiver, "13855556666", lat, lng, new HashMap<>());
    }

    /** Goods in the box for this receiver's phone, with further fields of the form (services). */
    protected JsonObject boxGoods(String name, String typeId, String weight, String unit, String receiver, String receiverPhone,
                                  double lat, double lng, Map<String, String> more) {
        // Copying the map leaves the caller's unchanged; the puts that follow overwrite any keys
        // of the same name passed in more.
        Map<String, String> fields = new HashMap<>(more);
        fields.put("goods_name", name);
        fields.put("goods_type_id", typeId);
        fields.put("goods_weight", weight);
        fields.put("goods_unit", unit);
        // The sender is always 张三 at SENDER.
        place(fields, "sender_", "张三", "13811112222", "国贸", SENDER[0], SENDER[1]);
        // The receiver's address is the name plus 小区, so "李四" gives "李四小区", the value
        // TrackingAndMineTest reads back.
        place(fields, "receipt_", receiver, receiverPhone, receiver + "小区", lat, lng);
        return data.saveGoods(shipper, fields);
    }

    /**
     * Writes one side of an address under the given prefix, so side "sender_" yields keys such as
     * "sender_name" and "sender_latitude"; province, city and region are fixed to 海口市龙华区, and
     * coordinates become strings through String.valueOf, e.g. 20.04 to "20.04".
     */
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

    /** The box goods published as express goods for car type 1, at the server's price. */
    protected JsonObject published(JsonObject goods) {
        return data.publish(goods, "0", "1");
    }

    /** The box goods published, taken by the platform's carrier and moved on to the status. */
    protected JsonObject order(JsonObject goods, String status) {
        // The goods are published first, and the resulting order is then moved on with the
        // carrier's account.
        return data.advance(published(goods), user(CARRIER), status);
    }

    /** A contact of the shipper, saved on the server (default_type "1" sender, "2" receiver, "0" none). */
    protected void contact(String name, String phone, String address, double lat, double lng, String defaultType) {
        // Coordinates are sent as strings.
        data.addContact(shipper, name, phone, address, String.valueOf(lat), String.valueOf(lng), defaultType);
    }
}
