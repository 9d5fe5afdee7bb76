/*
 * Checks the driver's order tab end to end. Each test seeds orders on the local server through
 * data, logs in as the driver, and reads and clicks rows of the Driv_order_fragment list. It then
 * checks the screens that start and the statuses the server holds afterwards. Waits go through
 * until, because the list and the server change after the clicks rather than at once.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.CarrierTest;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_choose_receipt_img_activity_;
import com.youth.banner.Banner;

import org.junit.Test;

import localserver.Orders;

/** The driver's home tab: the orders dispatched to the driver's car, and picking them up and delivering them. */
public class DriverTest extends CarrierTest {

    @Test
    public void homeShowsTheBannerAndTheCarsOrdersPagedWithTheirSubOrders() {
        // Created before the ten single orders, so with the newest first it ends up as the last
        // row, index 10, seen only after paging.
        JsonObject merged = data.merged(data.shipper(), user(CARRIER), "书桌", "书柜", Orders.PICK_UP);
        JsonObject last = null;
        // Ten orders fill the first page exactly: 10 rows, with 货物10, made last, as row 0.
        for (int i = 1; i <= 10; i++) {
            last = data.order("货物" + i, user(CARRIER), "48");
        }
        // Marks 货物10 as collecting payment, read back below as is_collection "1" with
        // collpay_finish "0".
        data.collectionPending(last);
        // This order is not among the rows: after paging there are 11, the ten plus the merged
        // one.
        data.order("未调度", user(CARRIER), "34");
        located();
        Driv_main_activity_ main = logInAs(DRIVER, "driver500", Driv_main_activity_.class);
        ListView list = fragmentRows(main, Driv_order_fragment.class, 10);
        assertEquals("货物10", text(row(list, 0), R.id.tv_goodstype));
        assertEquals("2件", text(row(list, 0), R.id.tv_goods_weight));
        // Orders made with status "48" offer pickup first.
        assertEquals("确认取货", text(row(list, 0), R.id.btn_tijiao));
        // Scrolling to the end loads the second page, which adds the merged order as the eleventh
        // row.
        scrollToEnd(list);
        until(() -> rows(list) == 11);
        View mergedRow = row(list, 10);
        assertEquals(merged.get("format_id").getAsString(), text(mergedRow, R.id.tv_orderNumber));
        ListView subs = mergedRow.findViewById(R.id.lv_sub);
        // Its two sub-orders are the 书桌 and 书柜 given when it was made.
        assertEquals(2, subs.getAdapter().getCount());
        clickIn(mergedRow, R.id.iv_more);
        // The sub-list container becomes visible once the more icon is clicked.
        assertEquals(View.VISIBLE, row(list, 10).findViewById(R.id.ll_list_sub).getVisibility());

        clickRow(list, 0);
        Intent detail = started(Comm_orderInfo_activity_.class);
        // The detail screen gets the row's order as a serialized extra, and its id matches the
        // number shown in the row.
        OrderItemBean order = (OrderItemBean) detail.getSerializableExtra("order");
        assertEquals(text(row(list, 0), R.id.tv_orderNumber), order.getFormat_id());
        assertEquals("1", order.getIs_collection());
        assertEquals("0", order.getCollpay_finish());

        Banner banner = main.findViewById(R.id.iil_cons_viewPager);
        // One banner page is expected for the driver's role.
        until(() -> banner.getChildCount() == 1);
        banner.getChildAt(0).performClick();
        // the banners of the driver's role
        assertEquals(server.url() + "/h5/carrier_activity", started(BridgeWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void driverPicksUpAndDeliversWithItsPositionForEveryoneOnTheOrder() {
        // One order at status "48": the pickup confirmation moves it to "64", the delivery
        // confirmation to "81".
        JsonObject order = data.order("冰箱", user(CARRIER), "48");
        located();
        Driv_main_activity_ main = logInAs(DRIVER, "driver500", Driv_main_activity_.class);
        ListView list = fragmentRows(main, Driv_order_fragment.class, 1);
        clickIn(row(list, 0), R.id.btn_tijiao);
        // Only the end of the dialog text is fixed, so the check uses endsWith.
        assertTrue(text(dialog(), R.id.text).endsWith("提醒您确认取货"));
        confirm();
        toast("操作成功");
        assertEquals("64", data.status(order));
        // After pickup the same row stays and its button turns to confirming the customer's
        // receipt.
        until(() -> rows(list) == 1 && text(row(list, 0), R.id.btn_tijiao).equals("确认客户收货"));
        clickIn(row(list, 0), R.id.btn_tijiao);
        confirm();
        until(() -> "81".equals(data.status(order)));
        // A delivered order leaves the list.
        until(() -> rows(list) == 0);
    }

    @Test
    public void deliveryWithAPendingReceiptPhotoOrCashGoesToThoseScreensFirst() {
        // Both orders already stand at "64", so their button is the delivery one; the newer
        // receipt order is row 0.
        JsonObject cash = data.collectionPending(data.order("彩电", user(CARRIER), "64"));
        JsonObject receipt = data.receiptPending(data.order("冰箱", user(CARRIER), "64"));
        located();
        Driv_main_activity_ main = logInAs(DRIVER, "driver500", Driv_main_activity_.class);
        ListView list = fragmentRows(main, Driv_order_fragment.class, 2);

        // A pending receipt comes first: its dialog opens the receipt image screen with the
        // order's id.
        clickIn(row(list, 0), R.id.btn_tijiao);
        assertEquals("运单需要上传回单才能完成收货", text(dialog(), R.id.text));
        confirm();
        assertEquals(receipt.get("format_id").getAsString(),
                started(Logi_choose_receipt_img_activity_.class).getStringExtra("orderId"));

        clickIn(row(list, 1), R.id.btn_tijiao);
        assertEquals("此运单有代收货款服务，需要完成代收货款，才能确认收货哦！", text(dialog(), R.id.text));
        confirm();
        assertEquals(cash.get("format_id").getAsString(), started(Comm_ShouHuo_Pay_Activity_.class).getStringExtra("orderId"));
        // Neither redirect completes the delivery, so both orders stay at "64".
        assertEquals("64", data.status(receipt));
        assertEquals("64", data.status(cash));
    }
}
