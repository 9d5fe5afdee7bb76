/*
 * Exercises the cancellation screen for a shipper and a carrier. Orders and goods are seeded on
 * the local platform through data, and the user opens the screen from the mine tab. Each tab's
 * list is waited on until its single row appears, that row is cancelled, and the test waits for
 * the row to disappear. The JsonObject returned by seeding is read after the action, so it is
 * expected to reflect the server's record: its new status and the chosen reason.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel.OrderCancelActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import org.junit.Test;

import localserver.Orders;
import localserver.Platform;

/** 我的取消: released goods, unpaid and paid orders, each cancelled on the server. */
public class CancelTest extends SharedTest {

    /** Taps the row's cancel button and picks the second of the platform's reasons. */
    private void cancelWithSecondReason(ListView list) {
        // Only the first row is used, so callers wait for exactly one row before calling this.
        clickIn(row(list, 0), R.id.btn_cancel);
        ListView reasons = dialog().findViewById(R.id.lv_dig_choose);
        // Row index 1 is the second reason; the tests expect it stored as cancel_reason "2" for a
        // shipper and "12" for a carrier, so each role gets its own reason list.
        clickRow(reasons, 1);
    }

    private OrderCancelActivity_ myCancellations(String phone) {
        Consignor_main_activity_ main = logInAs(phone, "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_cancel);
        return next(OrderCancelActivity_.class);
    }

    @Test
    public void shipperCancelsAnUnpaidAndAPaidOrder() {
        Platform.User shipper = shipper("13800000021");
        JsonObject unpaid = data.order(shipper, user(CARRIER), "衣柜", Orders.PAY);
        JsonObject paid = data.order(shipper, user(CARRIER), "冰箱", Orders.DISPATCH);

        OrderCancelActivity_ cancel = myCancellations("13800000021");
        // The unpaid tab has to be opened first; its list loads from the server only after the tab
        // is tapped, hence the wait for one row.
        click(cancel, R.id.tv_not_paid);
        until(() -> rows(list(cancel, R.id.pr_not_paid)) == 1);
        cancelWithSecondReason(list(cancel, R.id.pr_not_paid));
        until(() -> rows(list(cancel, R.id.pr_not_paid)) == 0);
        // The seeded order is expected to end with status "98" and the code of the reason picked
        // in the dialog.
        assertEquals("98", unpaid.get("status").getAsString());
        assertEquals("2", unpaid.get("cancel_reason").getAsString());

        click(cancel, R.id.tv_paid);
        until(() -> rows(list(cancel, R.id.pr_paid)) == 1);
        cancelWithSecondReason(list(cancel, R.id.pr_paid));
        until(() -> rows(list(cancel, R.id.pr_paid)) == 0);
        assertEquals("98", paid.get("status").getAsString());
    }

    @Test
    public void shipperCancelsReleasedGoods() {
        Platform.User shipper = shipper("13800000023");
        JsonObject goods = data.published(shipper, "沙发", "0");
        // An unpaid order is seeded as well, yet the released-goods list must hold only the one
        // goods row, so orders must not appear in it.
        data.order(shipper, user(CARRIER), "衣柜", Orders.PAY);

        OrderCancelActivity_ cancel = myCancellations("13800000023");
        until(() -> rows(list(cancel, R.id.pr_cencal_release)) == 1);
        clickIn(row(list(cancel, R.id.pr_cencal_release), 0), R.id.btn_cancel);
        // Released goods are cancelled through a confirm dialog instead of a reason list, and the
        // goods record is removed from the server, not just marked.
        confirm();
        toast("取消成功");
        assertFalse(data.hasGoods(goods.get("id").getAsString()));
        until(() -> rows(list(cancel, R.id.pr_cencal_release)) == 0);
    }

    @Test
    public void carrierCancelsAnUnpaidOrderWithACarriersReason() {
        JsonObject unpaid = data.order(shipper("13800000022"), user(CARRIER), "衣柜", Orders.PAY);
        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_cancel);
        OrderCancelActivity_ cancel = next(OrderCancelActivity_.class);
        // A carrier has no paid tab: ll_pay must be gone, so only unpaid orders can be cancelled
        // from here.
        assertEquals(View.GONE, cancel.findViewById(R.id.ll_pay).getVisibility());
        click(cancel, R.id.tv_not_paid);
        until(() -> rows(list(cancel, R.id.pr_not_paid)) == 1);
        cancelWithSecondReason(list(cancel, R.id.pr_not_paid));
        until(() -> rows(list(cancel, R.id.pr_not_paid)) == 0);
        assertEquals("12", unpaid.get("cancel_reason").getAsString());
    }
}
