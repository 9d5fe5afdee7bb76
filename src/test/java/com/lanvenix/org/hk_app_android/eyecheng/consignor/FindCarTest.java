/*
 * Tests the shipper's find-car screens against capacity records seeded for the carrier user.
 * capacity() builds one record with a fixed route and vehicle type and stores it through
 * data.addCapacity. carList() switches the main screen to the find-car fragment and returns its
 * list, and listNumber() reads a plate from the adapter's bean. Each test seeds its data before
 * calling shipperMain(), so the lists are loaded after the records exist, then drives tabs, rows
 * and follow-on screens and checks either rows or stored goods.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsSearchCarActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_addGoods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_fabu_goods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_findCarInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_findCar_frament;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import java.util.List;

import localserver.Orders;

/** Find car (找车): the capacity tabs near the shipper, follow, the car's detail, consigning goods to it; search. */
public class FindCarTest extends ShipperTest {

    /** Capacity the platform's carrier published: a car of type 3 from near 国贸 to 三亚. */
    private JsonObject capacity(String trafficType, String number, double lat, double lng) {
        // Only the plate, traffic_type and origin coordinates vary between calls. Tabs are told
        // apart by traffic_type, and cars by plate. Every record gets vehicle_type "3", which the
        // consign test expects to carry over to the goods as vehicle_type_id.
        JsonObject fields = new JsonObject();
        fields.addProperty("number", number);
        fields.addProperty("vehicle_type", "3");
        fields.addProperty("goods_type", "1");
        fields.addProperty("traffic_type", trafficType);
        fields.addProperty("contact_name", "平台司机");
        fields.addProperty("contact_phone", "13900000500");
        fields.addProperty("origin_province_name", "海南省");
        fields.addProperty("origin_city_name", "海口市");
        fields.addProperty("origin_region_name", "龙华区");
        fields.addProperty("origin_address", "国贸路");
        fields.addProperty("origin_latitude", String.valueOf(lat));
        fields.addProperty("origin_longitude", String.valueOf(lng));
        fields.addProperty("destination_province_name", "海南省");
        fields.addProperty("destination_city_name", "三亚市");
        fields.addProperty("destination_region_name", "");
        fields.addProperty("destination_address", "三亚湾");
        fields.addProperty("destination_latitude", "18.2500");
        fields.addProperty("destination_longitude", "109.5000");
        fields.addProperty("begin_time", "0");
        // The stored record is returned so a caller can read its id later, as the consign test
        // does when matching vehicle_id.
        return data.addCapacity(user(CARRIER), fields);
    }

    private ListView carList(Consignor_main_activity_ main) {
        click(main, R.id.buttom_zhaoche);
        // The fragment's view is read after the bottom-tab click, so that click must come first.
        return list(fragment(main, Cons_findCar_frament.class).getView());
    }

    @Test
    public void shipperFindsFollowsAndConsignsToACar() {
        // Two contacts with default types "1" and "2" are seeded; the consign form later shows the
        // contact of type "2" in tv_send_name.
        contact("张三", "13811112222", "国贸", SENDER[0], SENDER[1], "1");
        contact("李四", "13833334444", "海秀路", 20.0400, 110.3500, "2");
        // Three cars with traffic types "0", "8" and "2" are seeded. The nearby tab lists all
        // three with the "0" car first, and the free-rider and return tabs each list one.
        JsonObject express = capacity("0", "琼A12345", 20.0300, 110.3100);
        capacity("8", "琼A55555", 20.0600, 110.3400);
        capacity("2", "琼A66666", 20.1000, 110.4000);
        Consignor_main_activity_ main = shipperMain();
        ListView list = carList(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
        until(() -> rows(list) == 3);
        // settled() runs before reading the adapter, so row 0 is checked once the list has stopped
        // changing.
        settled();
        assertEquals("琼A12345", listNumber(list, 0));

        View tabs = fragment(main, Cons_findCar_frament.class).getView();
        clickIn(tabs, R.id.ll_free_rider_tab);
        // The free-rider tab keeps only the "2" car, and the return tab only the "8" car.
        until(() -> rows(list) == 1 && listNumber(list, 0).equals("琼A66666"));
        clickIn(tabs, R.id.ll_return_tab);
        until(() -> rows(list) == 1 && listNumber(list, 0).equals("琼A55555"));

        // follow the return car (an incidental car shows no follow icon), see it on the followed tab, unfollow it there
        clickIn(row(list, 0), R.id.tv_guanzhu);
        // The tab is switched only after settled(), so the followed list is loaded after the
        // follow click.
        settled();
        clickIn(tabs, R.id.ll_guanzhu_tab);
        until(() -> rows(list) == 1 && listNumber(list, 0).equals("琼A55555"));
        clickIn(row(list, 0), R.id.tv_guanzhu);
        // Unfollowing on the followed tab removes its only row, leaving zero.
        until(() -> rows(list) == 0);

        // the car's detail, and goods consigned to it
        clickIn(tabs, R.id.ll_fujin_tab);
        until(() -> rows(list) == 3);
        // Row 0 of the nearby tab is the "0" car, so its detail must show that plate.
        clickRow(list, 0);
        Cons_findCarInfo_activity_ car = next(Cons_findCarInfo_activity_.class);
        until(() -> text(car, R.id.tv_car_number).equals("琼A12345"));
        click(car, R.id.btn_consign);
        Cons_addGoods_activity_ consign = next(Cons_addGoods_activity_.class);
        until(() -> text(consign, R.id.tv_send_name).equals("李四"));
        click(consign, R.id.btn_tuoyun_next);
        Cons_fabu_goods_activity_ fabu = next(Cons_fabu_goods_activity_.class);
        // The freight field of the publish form is filled after it opens, so the test waits for
        // text there and for settled() before confirming.
        until(() -> !text(fabu, R.id.et_freight).isEmpty());
        settled();
        click(fabu, R.id.btn_queding);
        toast("操作成功");
        back(fabu, consign);
        back(consign, car);
        back(car, main);
        // After the three screens close, the main screen has the orders bottom tab selected.
        assertTrue(main.findViewById(R.id.buttom_order).isSelected());

        List<JsonObject> published = data.goodsOf(shipper);
        assertEquals(1, published.size());
        JsonObject goods = published.get(0);
        // Goods consigned to a car are stored with traffic_type "5", the express car's id as
        // vehicle_id, the carrier's uid as appointlogistics, and the car's vehicle type "3".
        assertEquals("5", goods.get("traffic_type").getAsString());
        assertEquals(express.get("id").getAsString(), goods.get("vehicle_id").getAsString());
        assertEquals(user(CARRIER).uid, goods.get("appointlogistics").getAsString());
        assertEquals("3", goods.get("vehicle_type_id").getAsString());
    }

    private String listNumber(ListView list, int row) {
        // Reads the bean behind the row rather than a view, so plate checks do not depend on which
        // view shows the number.
        return ((com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean) list.getAdapter().getItem(row)).getCar_number();
    }

    @Test
    public void shipperSearchesCarsByPlateOwnerTypeAndAddress() {
        capacity("0", "琼A12345", 20.0300, 110.3100);
        capacity("8", "琼B88888", 20.0600, 110.3400);
        Consignor_main_activity_ main = shipperMain();
        carList(main);
        click(main, R.id.ll_search);
        ConsSearchCarActivity_ search = next(ConsSearchCarActivity_.class);
        ListView list = list(search, R.id.pullRefreshView);
        SearchView box = search.findViewById(R.id.sv_search);
        // Each search picks a field by its tab view and then submits the query. The plate prefix
        // matches one car, the owner query matches both, the type name matches none, and the
        // destination matches both, since every seeded car goes to the same place.
        click(search, R.id.tv_car_num);
        box.setQuery("琼B", true);
        until(() -> rows(list) == 1 && listNumber(list, 0).equals("琼B88888"));
        click(search, R.id.tv_name);
        box.setQuery("平台车主", true);
        until(() -> rows(list) == 2);
        click(search, R.id.tv_car_type);
        box.setQuery("中货车", true);
        until(() -> rows(list) == 0);
        click(search, R.id.tv_address);
        box.setQuery("三亚", true);
        until(() -> rows(list) == 2);
        click(search, R.id.tv_cancle);
        // Cancel finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void consigningIsRefusedAtTheCarriersLimit() {
        capacity("0", "琼A12345", 20.0300, 110.3100);
        // Five orders at DISPATCH for the carrier's goods are seeded before the list loads. With
        // these in place, consigning from the row's button is refused with a toast instead of
        // opening a form.
        for (int i = 0; i < 5; i++) {
            order(boxGoods("货" + i, "1", "1", "4", "李四", 20.0400, 110.3500), Orders.DISPATCH);
        }
        Consignor_main_activity_ main = shipperMain();
        ListView list = carList(main);
        until(() -> rows(list) == 1);
        clickIn(row(list, 0), R.id.btn_tuoyun);
        toast("该车主的运单已满，请选择其他车辆");
    }
}
