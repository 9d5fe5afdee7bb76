/*
 * Runs the order detail screen end to end for both roles. Each test seeds an order through data,
 * logs in, opens the order tab and taps the first row of that role's list fragment. It then checks
 * the detail screen and the screens it starts from there. The shipper follows the detail to its
 * log, its route and the receipt pictures. The carrier chooses a branch point, or picks up goods
 * and learns that no branch point is near. Whatever the server fills in is awaited with until
 * before it is read.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommonPictureShowActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_OrderLogTabActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_screentoneList_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_underwayOrder_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment;

import org.junit.Test;

import localserver.Orders;

/** The order detail as each role's order list opens it: its data, log, route, receipts and branch point. */
public class OrderDetailTest extends SharedTest {

    /**
     * Taps row 0 of the given list fragment on the main screen and returns the detail activity
     * that the tap starts. The order tab must already be showing, so callers click buttom_order
     * first.
     */
    private Comm_orderInfo_activity_ openFirstOrder(FragmentActivity main, Class<? extends Fragment> list) {
        clickRow(fragmentRows(main, list, 1), 0);
        return next(Comm_orderInfo_activity_.class);
    }

    @Test
    public void shipperOpensAnOrderWithItsLogRouteAndReceipts() {
        JsonObject order = data.order(shipper("13800000031"), user(CARRIER), "冰箱", Orders.DELIVERING);
        // An is_carry of "1" is what makes tv_banyun read "装货 " further down, trailing space
        // included.
        order.addProperty("is_carry", "1");
        data.receiptPending(order);
        JsonArray receipts = new JsonArray();
        // Both receipt URLs are served by the local server, and their count decides how many pages
        // the picture viewer shows at the end.
        receipts.add(server.url() + "/uploads/receipt1.png");
        receipts.add(server.url() + "/uploads/receipt2.png");
        order.add("receipt_image_array", receipts);

        Consignor_main_activity_ main = logInAs("13800000031", "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_order);
        Comm_orderInfo_activity_ detail = openFirstOrder(main, Cons_underwayOrder_fragment.class);
        // The detail fills in only after the server answers, so the status text is awaited before
        // any other field is read.
        until(() -> text(detail, R.id.tv_status_name).equals("运输中"));
        assertEquals("2024-05-01 09:00", text(detail, R.id.tv_time));
        assertEquals("运输费用:", text(detail, R.id.tv_expenses));
        assertEquals("80.00元", text(detail, R.id.tv_price));
        assertEquals("张三", text(detail, R.id.tv_send_name));
        assertEquals("海南省海口市龙华区国贸路1号", text(detail, R.id.tv_send_address));
        assertEquals("李四", text(detail, R.id.tv_get_name));
        assertEquals("装货 ", text(detail, R.id.tv_banyun));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_huidan).getVisibility());

        click(detail, R.id.ll_status);
        Comm_OrderLogTabActivity_ log = next(Comm_OrderLogTabActivity_.class);
        ListView logs = log.findViewById(R.id.lv_genzong);
        until(() -> logs.getAdapter() != null);
        // The seeded delivering order yields five log rows, and row 0 carries the in-transit entry
        // that matches the DELIVERING status.
        assertEquals(5, logs.getAdapter().getCount());
        assertEquals("运单运输中", text(row(logs, 0), R.id.tv_mes));
        click(log, R.id.ll_guiji_tab);
        // The route tab loads a route-planning page in the bridge web view, with origin and
        // destination given as longitude,latitude pairs (110.3117,20.0284 to 110.34,20.06).
        assertEquals(server.url() + "/map/eyecheng/route_planning?oriCoordinates=110.3117,20.0284&desCoordinates=110.34,20.06",
                shadowOf((BridgeWebView) log.findViewById(R.id.bridge_web_view)).getLastLoadedUrl());

        click(detail, R.id.tv_huidan);
        CommonPictureShowActivity_ pictures = next(CommonPictureShowActivity_.class);
        // Tapping tv_huidan opens the picture viewer with one ViewPager page per entry of
        // receipt_image_array, so there are 2 pages here.
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.detail_pictures)).getAdapter().getCount());
    }

    @Test
    public void carrierChoosesABranchPointToCollectTheGoods() {
        JsonObject order = data.order(shipper("13800000032"), user(CARRIER), "冰箱", Orders.DELIVERING);

        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        click(main, R.id.buttom_order);
        Comm_orderInfo_activity_ detail = openFirstOrder(main, Logi_order_fragment.class);
        // The branch-point hint shows only once the detail has loaded for the carrier, and its
        // button is what opens the point list.
        until(() -> detail.findViewById(R.id.ll_screentone_hint).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_screentone_receipt);
        Cons_screentoneList_activity_ points = next(Cons_screentoneList_activity_.class);
        // The point list is told who opened it through the "type" extra, which is "logistics" for
        // a carrier.
        assertEquals("logistics", points.getIntent().getStringExtra("type"));
        ListView list = list(points, R.id.pullRefreshView);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        // Picking a row asks for confirmation first; once confirmed, the list shows the success
        // toast and finishes.
        confirm();
        toast("选择成功");
        assertTrue(points.isFinishing());
        // The choice is written onto the seeded order itself: is_screentone becomes "1" and
        // screentone_id equals the id of the row that was tapped.
        assertEquals("1", order.get("is_screentone").getAsString());
        assertEquals(order.get("screentone_id").getAsString(), ((com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean)
                list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void carrierPicksUpFromTheDetailAndIsToldWhenNoBranchPointIsNear() {
        JsonObject waiting = data.order(shipper("13800000033"), user(CARRIER), "冰箱", Orders.PICK_UP);
        // A receipt_region of "0" is what makes the branch-point button answer that no point is
        // near, checked at the end of this test.
        waiting.addProperty("receipt_region", "0");

        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        click(main, R.id.buttom_order);
        Comm_orderInfo_activity_ detail = openFirstOrder(main, Logi_order_fragment.class);
        // For an order in PICK_UP the operate button reads "确认取货". The button is awaited because
        // its label comes from the server.
        until(() -> text(detail, R.id.btn_operate).equals("确认取货"));
        click(detail, R.id.btn_operate);
        confirm();
        until(() -> text(detail, R.id.tv_status_name).equals("运输中"));
        // Confirming the pick-up moves the order from PICK_UP to DELIVERING, both on screen and in
        // the seeded order.
        assertEquals(Orders.DELIVERING, waiting.get("status").getAsString());

        until(() -> detail.findViewById(R.id.ll_screentone_hint).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_screentone_receipt);
        assertEquals("附近无网点", toast());
        // With no point near, only a toast appears, so no activity is started and the next started
        // activity is null.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }
}
