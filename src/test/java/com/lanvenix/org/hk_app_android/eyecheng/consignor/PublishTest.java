/*
 * Tests publishing box goods from the shipper's home screen. publish() ticks rows and opens the
 * publish form, waiting until et_freight holds the freight. Each test then picks a transport mode,
 * time, price or insurance and confirms. Results are checked in the stored goods through data, and
 * on the carriers' lists through waitingForCarriers, which calls a list endpoint on server.
 * pickTime() and the weight prompt press dialog buttons by kind or by child position, so they
 * depend on those dialog layouts.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_fabu_goods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_underwayOrder_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishing goods from the box: the price the server counts, bargaining, insurance, merged goods; the
 * published goods leave the box and show in the orders tab and on the carriers' goods lists.
 */
public class PublishTest extends ShipperTest {

    /** Ticks the box goods in these rows and opens publishing. */
    private Cons_fabu_goods_activity_ publish(Consignor_main_activity_ main, int... rows) {
        View home = fragment(main, Cons_homePage_fragment.class).getView();
        ListView list = list(home, R.id.pullRefreshView);
        // The test waits for at least as many rows as are ticked. The arguments are positions, so
        // 0 and 1 mean the first two box goods.
        until(() -> rows(list) >= rows.length);
        settled();
        for (int row : rows) {
            clickIn(row(list, row), R.id.iv_selectid);
        }
        clickIn(home, R.id.btn_operation);
        Cons_fabu_goods_activity_ fabu = next(Cons_fabu_goods_activity_.class);
        // The freight arrives after the form opens; reading it earlier would give an empty price.
        until(() -> !text(fabu, R.id.et_freight).isEmpty());
        settled();
        return fabu;
    }

    /** Opens the time picker, which sets the earliest time (in four hours), and leaves it so. */
    private void pickTime(Cons_fabu_goods_activity_ fabu) {
        settled();
        // The negative button closes the picker and keeps the time it already set.
        click(fabu, R.id.iv_date);
        ((android.app.AlertDialog) dialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    private JsonObject waitingForCarriers(String list, String id) {
        Map<String, String> params = new HashMap<>();
        // Only the page starting at next_id "0" is searched, and null is returned when the id is
        // not there, so tests can assert both presence and absence.
        params.put("next_id", "0");
        for (JsonElement goods : server.call(list, params, new HashMap<>()).getAsJsonArray("data")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void shipperPublishesGoodsAtOwnPriceForBargaining() {
        JsonObject goods = boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600);
        Consignor_main_activity_ main = shipperMain();
        Cons_fabu_goods_activity_ fabu = publish(main, 0);
        // The server's price is saved before switching to own price, because total_price must
        // still equal it while expect_price holds the typed 80.
        String systemPrice = text(fabu, R.id.et_freight);
        // The freight field stays disabled until iv_price_mode is clicked.
        assertFalse(fabu.findViewById(R.id.et_freight).isEnabled());
        click(fabu, R.id.iv_price_mode);
        type(fabu, R.id.et_freight, "80");
        click(fabu, R.id.btn_queding);
        toast("发布成功");
        back(fabu, main);

        // release goes from "0" to "1" on publishing; the range test checks that it stays "0" when
        // refused.
        assertEquals("1", goods.get("release").getAsString());
        assertEquals("0", goods.get("traffic_type").getAsString());
        assertEquals("1", goods.get("vehicle_type_id").getAsString());
        assertEquals(systemPrice, goods.get("total_price").getAsString());
        assertEquals("80", goods.get("expect_price").getAsString());
        assertEquals("1", goods.get("bargaining").getAsString());
        ListView box = list(fragment(main, Cons_homePage_fragment.class).getView(), R.id.pullRefreshView);
        until(() -> rows(box) == 0);
        ListView underway = orderList(main, Cons_underwayOrder_fragment.class);
        until(() -> rows(underway) == 1);
        assertEquals("待接单", text(row(underway, 0), R.id.tv_status_name));
        // The underway row shows the expected price rather than the server's, prefixed with the
        // yen sign.
        assertEquals("\u00A580", text(row(underway, 0), R.id.tv_price));
        assertTrue(waitingForCarriers("fast_express_list", goods.get("id").getAsString()) != null);
    }

    @Test
    public void mergedGoodsArePublishedAsOneInsuredSpecialOrder() {
        data.identified(shipper, "张三");
        // level 4 and above insure by default
        shipper.level = "4";
        JsonObject fridge = boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600);
        JsonObject sofa = boxGoods("沙发", "2", "2", "4", "王五", 20.0500, 110.3400);
        Consignor_main_activity_ main = shipperMain();
        Cons_fabu_goods_activity_ fabu = publish(main, 0, 1);
        assertEquals("家电家具(3.00件)", text(fabu, R.id.tv_goods_name));
        click(fabu, R.id.tv_sharing_car);
        // Shared car is refused for merged goods with only a toast, so the express price is still
        // shown and can be compared next.
        assertEquals("拼车不能进行合并发布", toast());
        String expressPrice = text(fabu, R.id.et_freight);
        click(fabu, R.id.tv_special_car);
        // Switching to special car changes the freight; the test only checks that it differs.
        until(() -> !text(fabu, R.id.et_freight).equals(expressPrice));
        pickTime(fabu);
        // The insurance fields show without any click, because of the level set above.
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.ll_premium_number).getVisibility());
        type(fabu, R.id.et_price_baofei, "30000");
        click(fabu, R.id.btn_queding);
        until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_premium_price) != null);
        // A declared value of 30000 gives a premium of 150, that is 0.5 percent. It is shown in
        // the confirm dialog and stored as insure_fee.
        assertEquals("150元", text(dialog(), R.id.tv_premium_price));
        clickDialog(R.id.btn_queding);
        toast("发布成功");
        back(fabu, main);

        JsonObject merged = null;
        // The merged record is the one with sub_ids; if more than one had them, the last one found
        // would be kept.
        for (JsonObject record : data.goodsOf(shipper)) {
            if (record.has("sub_ids")) {
                merged = record;
            }
        }
        assertEquals("1", merged.get("traffic_type").getAsString());
        assertEquals("1", merged.get("is_merge").getAsString());
        assertEquals("5", merged.get("merge_price").getAsString());
        assertEquals("150", merged.get("insure_fee").getAsString());
        // Both source goods point to the merged record through parent_id. Only the merged record
        // is on the carriers' list, not the source goods.
        assertEquals(merged.get("id").getAsString(), fridge.get("parent_id").getAsString());
        assertEquals(merged.get("id").getAsString(), sofa.get("parent_id").getAsString());
        assertTrue(waitingForCarriers("fast_express_list", merged.get("id").getAsString()) != null);
        assertTrue(waitingForCarriers("fast_express_list", fridge.get("id").getAsString()) == null);
    }

    @Test
    public void bookedGoodsGoToTheBookingList() {
        JsonObject goods = boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600);
        Consignor_main_activity_ main = shipperMain();
        Cons_fabu_goods_activity_ fabu = publish(main, 0);
        click(fabu, R.id.tv_book_car);
        // Booking changes the time label to pickup time. Confirming the picker without changes
        // keeps the preset time.
        until(() -> text(fabu, R.id.time).equals("取货时间"));
        String time = text(fabu, R.id.tv_time);
        click(fabu, R.id.tv_time);
        ((android.app.AlertDialog) dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(time, text(fabu, R.id.tv_time));
        click(fabu, R.id.btn_queding);
        toast("发布成功");
        // Booked goods are stored with traffic_type "7" and appear on the booking list instead of
        // the express list.
        assertEquals("7", goods.get("traffic_type").getAsString());
        assertTrue(waitingForCarriers("order_express_list", goods.get("id").getAsString()) != null);
    }

    @Test
    public void sharedCarPublishingOpensAGroupOthersMayJoin() {
        JsonObject goods = boxGoods("纸巾", "1", "2", "4", "李四", 20.0400, 110.3500);
        Consignor_main_activity_ main = shipperMain();
        Cons_fabu_goods_activity_ fabu = publish(main, 0);
        String expressPrice = text(fabu, R.id.et_freight);
        click(fabu, R.id.tv_sharing_car);
        until(() -> !text(fabu, R.id.et_freight).equals(expressPrice));
        assertEquals("截止时间", text(fabu, R.id.time));
        pickTime(fabu);
        click(fabu, R.id.btn_queding);
        // goods counted in pieces: the weight is estimated in tonnes first
        ViewGroup prompt = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) prompt.getChildAt(1)).setText("0.5");
        ((ViewGroup) prompt.getChildAt(2)).getChildAt(1).performClick();
        // The first confirm only raised the weight prompt; this second confirm publishes.
        click(fabu, R.id.btn_queding);
        toast("发布成功");
        // Shared car stores traffic_type "4", the joining status, and a joint_id starting with J,
        // and total_price equals the shared price shown.
        assertEquals("4", goods.get("traffic_type").getAsString());
        assertEquals("拼车中", goods.get("joint_status_name").getAsString());
        assertEquals(text(fabu, R.id.et_freight), goods.get("total_price").getAsString());
        assertTrue(goods.get("joint_id").getAsString().startsWith("J"));
    }

    @Test
    public void priceOutsideTheServersRangeIsRefused() {
        boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600);
        Consignor_main_activity_ main = shipperMain();
        Cons_fabu_goods_activity_ fabu = publish(main, 0);
        click(fabu, R.id.iv_price_mode);
        // Own prices are checked in order: too small, too large, then not a number. Each gives its
        // own message and nothing is published.
        type(fabu, R.id.et_freight, "1");
        click(fabu, R.id.btn_queding);
        assertTrue(toast().startsWith("运输费用不能小于 "));
        type(fabu, R.id.et_freight, "100000");
        click(fabu, R.id.btn_queding);
        assertTrue(toast().startsWith("运输费用不能大于于 "));
        type(fabu, R.id.et_freight, "abc");
        click(fabu, R.id.btn_queding);
        assertEquals("期望运费输入有误，请重新输入", toast());
        assertEquals("0", data.goodsOf(shipper).get(0).get("release").getAsString());
    }
}
