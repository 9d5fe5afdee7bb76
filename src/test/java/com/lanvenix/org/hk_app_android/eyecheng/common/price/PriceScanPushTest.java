/*
 * Covers three screens reached without the order list. The freight price table is started directly
 * with an intent and pages in more rows when scrolled to its end. The scanner takes a typed
 * waybill code, returns to the main screen and opens the scan result for a known or an unknown
 * number. A goods push is fed straight into the push service; the pop-up it starts leads the
 * carrier back to the main screen's order tab.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.PriceActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.ScanResultActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.umeng.MyPushIntentService;
import com.lanvenix.org.hk_app_android.eyecheng.common.zxing.app.CaptureActivity;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import org.junit.Test;
import org.robolectric.Robolectric;

import localserver.Orders;

/** The freight price table, the scan result screen and the pop-up of a goods push. */
public class PriceScanPushTest extends SharedTest {

    @Test
    public void priceTableLoadsPageByPage() {
        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        // the menus that opened it (the older "mine" tabs) are left out of the build: the intent they fired
        PriceActivity_ prices = start(PriceActivity_.class, new Intent(main, PriceActivity_.class));
        ListView list = list(prices, R.id.pr_price);
        // The first page holds 10 price rows. Scrolling to the end requests the next page, which
        // adds 2 rows for 12 in all; the last of them is a 中货车.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals("小面包车", text(row(list, 0), R.id.tv_cartype));
        assertEquals("35", text(row(list, 0), R.id.tv_unit_price));
        scrollToEnd(list);
        until(() -> list.getAdapter().getCount() == 12);
        assertEquals("中货车", text(row(list, 11), R.id.tv_cartype));
    }

    @Test
    public void shipperScansAnOrderCode() {
        JsonObject order = data.order(shipper("13800000091"), user(CARRIER), "冰箱", Orders.DISPATCH);
        Consignor_main_activity_ main = logInAs("13800000091", "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_order);
        click(main, R.id.iv_scan);
        CaptureActivity scanner = next(CaptureActivity.class);
        // The scanner accepts a typed code in et_scan_result. Confirming returns to the main
        // screen, which then starts the result screen, so back must come before next.
        type(scanner, R.id.et_scan_result, order.get("format_id").getAsString());
        click(scanner, R.id.btn_confirm);
        back(scanner, main);
        ScanResultActivity_ result = next(ScanResultActivity_.class);
        // For a known waybill, the result screen echoes the scanned format_id, and its confirm
        // button simply closes it.
        assertEquals(order.get("format_id").getAsString(), text(result, R.id.tv_scan_result));
        click(result, R.id.btn_confirm);
        assertTrue(result.isFinishing());

        click(main, R.id.iv_scan);
        scanner = next(CaptureActivity.class);
        // An unknown waybill number still opens the result screen, but with the not-found message
        // in tv_message instead of the id.
        type(scanner, R.id.et_scan_result, "HK99999999");
        click(scanner, R.id.btn_confirm);
        back(scanner, main);
        result = next(ScanResultActivity_.class);
        assertEquals("运单不存在", text(result, R.id.tv_message));
    }

    @Test
    public void goodsPushPopsUpAndOpensTheOrders() {
        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        // The service is created and given an intent whose MESSAGE_BODY is a goods_push JSON, with
        // start id 1. No real push channel is involved.
        Robolectric.buildService(MyPushIntentService.class).create().get().onStartCommand(
                new Intent().putExtra(MyPushIntentService.MESSAGE_BODY, "{\"pushType\":\"goods_push\",\"messageid\":\"shared-m1\"}"), 0, 1);
        Comm_tongzhi_activity_ popUp = next(Comm_tongzhi_activity_.class);
        assertEquals("您有新的货源", text(popUp, R.id.tv_tongzhi));
        // btn_look closes the pop-up, and the main screen behind it ends with its order tab
        // selected.
        click(popUp, R.id.btn_look);
        back(popUp, main);
        assertTrue(main.findViewById(R.id.buttom_order).isSelected());
    }
}
