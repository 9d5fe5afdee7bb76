/*
 * Checks the dispatcher's home tab. Three carrier orders are seeded at statuses "34", "33" and
 * "48"; only the "34" order appears with a 调度 button. Dispatching it from the car list must store
 * status "48" and the car's driver. It must also drop the order from the home list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys.Disp_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys.Disp_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.CarrierTest;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_select_dispatch_activity_;

import org.junit.Test;

/** The dispatcher's home tab: paid orders waiting for a car, and dispatching one. */
public class DispatcherTest extends CarrierTest {

    @Test
    public void paidOrderWaitingForACarIsDispatchedToOneOfItsCarriersCars() {
        JsonObject paid = data.order("冰箱", user(CARRIER), "34");
        data.order("未支付", user(CARRIER), "33");
        data.order("已调度", user(CARRIER), "48");
        Disp_main_activity_ main = logInAs(DISPATCHER, "dispatch600", Disp_main_activity_.class);
        // Of the three seeded orders, only the one at status "34" is expected here.
        ListView list = fragmentRows(main, Disp_order_fragment.class, 1);
        View row = row(list, 0);
        assertEquals(paid.get("format_id").getAsString(), text(row, R.id.tv_orderNumber));
        assertEquals("调度", text(row, R.id.btn_tijiao));
        clickIn(row, R.id.btn_tijiao);

        Logi_select_dispatch_activity_ dispatch = next(Logi_select_dispatch_activity_.class);
        assertEquals(paid.get("format_id").getAsString(), text(dispatch, R.id.tv_orderNumber));
        ListView cars = list(dispatch);
        until(() -> rows(cars) == 1);
        // The carrier has one car, and dispatching to it assigns the order.
        clickIn(row(cars, 0), R.id.btn_diaodu);
        toast("操作成功");
        JsonObject order = data.order(paid.get("format_id").getAsString());
        // After dispatch the order has the same status as the seeded "48" order, which never
        // showed on the home list.
        assertEquals("48", order.get("status").getAsString());
        assertEquals("平台司机", order.get("car_person").getAsString());
        back(dispatch, main);
        // Back on the home tab, the dispatched order must be gone.
        until(() -> rows(list) == 0);
    }
}
