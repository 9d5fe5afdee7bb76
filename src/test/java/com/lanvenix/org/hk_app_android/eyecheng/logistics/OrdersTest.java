/*
 * Drives the carrier's orders tab through each step an order's action button offers: freight
 * confirmation, dispatch, pick-up, delivery, receipt upload and evaluation. Each test seeds orders
 * at a given status string with data.order and opens the carrier's main screen. It then waits for
 * the tab's rows through ordersTab and taps through act, which checks the button's label before
 * tapping it. The result is read back from the order data, such as status, amount_real or
 * car_number, and, where the list refreshes, from the row's new label. The list shows the newest
 * order first, so an order seeded later sits at a lower row index.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.chat.ui.ChatActivity;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_choose_receipt_img_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_evaluation_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_select_dispatch_activity_;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;


/** The carrier's orders tab: its orders, and the step each order's button takes. */
public class OrdersTest extends CarrierTest {

    /** The carrier on the orders tab, its list loaded with this many rows. */
    private ListView ordersTab(Logi_main_activity_ main, int count) {
        // The bottom bar button opens the tab; fragmentRows then waits until the order fragment's
        // list holds count rows and returns it.
        click(main, R.id.buttom_order);
        return fragmentRows(main, Logi_order_fragment.class, count);
    }

    /** Taps the row's action button, which says what the order's status asks for. */
    private void act(ListView list, int position, String label) {
        View row = row(list, position);
        // Checking the label first makes a test fail at the wrong status, rather than tapping a
        // button that does something else.
        assertEquals(label, text(row, R.id.btn_tijiao));
        clickIn(row, R.id.btn_tijiao);
    }

    @Test
    public void ordersArePagedAndARowOpensTheOrderDetail() {
        // Eleven orders are one more than the first load shows: ten rows arrive, and the eleventh
        // appears only after scrolling to the end.
        for (int i = 1; i <= 11; i++) {
            data.order("货物" + i, user(CARRIER), "33");
        }
        // This order belongs to another user; the count staying at eleven shows it never joins the
        // carrier's list.
        data.order("别家的货", user(GRABBER), "33");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 10);
        // Newest first, so 货物11, seeded last, is row 0 and 货物1 ends at row 10.
        assertEquals("货物11", text(row(list, 0), R.id.tv_goodstype));
        scrollToEnd(list);
        until(() -> rows(list) == 11);
        clickRow(list, 10);
        Intent detail = started(Comm_orderInfo_activity_.class);
        // The detail screen receives the row's OrderItemBean as the serializable "order" extra.
        assertEquals("货物1", ((OrderItemBean) detail.getSerializableExtra("order")).getGoods_name());
    }

    @Test
    public void bargainedFreightIsConfirmedThroughThePriceDialog() {
        JsonObject order = data.order("冰箱", user(CARRIER), "16");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 1);
        // An order at status "16" offers 确认运费; without a fixed price the tap opens a dialog where
        // the price is typed.
        act(list, 0, "确认运费");
        ((EditText) dialog().findViewById(R.id.jiage)).setText("120");
        confirm();
        toast("操作成功");
        // Confirming moves the order from "16" to "33" and stores the typed price as amount_real,
        // which the refreshed row shows as ¥120.
        assertEquals("33", data.status(order));
        assertEquals("120", data.order(order.get("format_id").getAsString()).get("amount_real").getAsString());
        until(() -> rows(list) == 1 && text(row(list, 0), R.id.tv_price).equals("¥120"));
    }

    @Test
    public void freightDialogWantsAPriceAndAFixedPriceIsConfirmedAsIs() {
        JsonObject bargained = data.order("冰箱", user(CARRIER), "16");
        JsonObject fixed = data.order("彩电", user(CARRIER), "16");
        // The JsonObject is changed after seeding and the app loads the changed values, so this
        // order has pay_way "0" and expect_price 95.
        fixed.addProperty("pay_way", "0");
        fixed.addProperty("expect_price", "95");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 2);
        // The bargained order was seeded first and so sits at row 1; confirming its dialog with an
        // empty price is refused, and its status stays "16".
        act(list, 1, "确认运费");
        confirm();
        assertEquals("请输入价格", toast());
        assertEquals("16", data.status(bargained));

        // No dialog is confirmed here: the fixed-price order is confirmed on the tap and takes its
        // expect_price, 95, as amount_real.
        act(list, 0, "确认运费");
        toast("操作成功");
        JsonObject confirmed = data.order(fixed.get("format_id").getAsString());
        assertEquals("33", confirmed.get("status").getAsString());
        assertEquals("95", confirmed.get("amount_real").getAsString());
    }

    @Test
    public void dispatchPutsTheOrderOnOneOfTheCarriersCars() {
        JsonObject order = data.order("冰箱", user(CARRIER), "34");
        // Two more cars are added, one belonging to another user, yet the car list shows a single
        // row, 琼A12345, and the order is dispatched to that car.
        data.car(user(CARRIER), "琼A00002", "1");
        data.car(user(GRABBER), "琼A00003", "0");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 1);
        act(list, 0, "调度");
        Logi_select_dispatch_activity_ dispatch = next(Logi_select_dispatch_activity_.class);
        ListView cars = list(dispatch);
        until(() -> rows(cars) == 1);
        assertEquals("琼A12345", text(row(cars, 0), R.id.tv_carNum));
        clickIn(row(cars, 0), R.id.btn_diaodu);
        toast("操作成功");
        // Dispatch moves the order from "34" to "48" and records the chosen car's plate on it.
        assertEquals("48", data.status(order));
        assertEquals("琼A12345", data.order(order.get("format_id").getAsString()).get("car_number").getAsString());
        // Back on the main screen the list reloads, and the same order now offers 确认取货.
        back(dispatch, main);
        until(() -> rows(list) == 1 && text(row(list, 0), R.id.btn_tijiao).equals("确认取货"));
    }

    @Test
    public void pickUpAndDeliveryMoveTheOrderOnWithTheCarriersPosition() {
        JsonObject order = data.order("冰箱", user(CARRIER), "48");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 1);
        // Pick-up asks for confirmation, then moves the order from "48" to "64"; after that the
        // row offers 确认客户收货.
        act(list, 0, "确认取货");
        confirm();
        toast("操作成功");
        assertEquals("64", data.status(order));
        until(() -> rows(list) == 1 && text(row(list, 0), R.id.btn_tijiao).equals("确认客户收货"));
        act(list, 0, "确认客户收货");
        assertTrue(text(dialog(), R.id.text).endsWith("提醒您确认收货"));
        confirm();
        // The delivery confirmation completes later, so the status is polled until it reads "81".
        until(() -> "81".equals(data.status(order)));
    }

    @Test
    public void chatOnAnOrderOnItsWayGoesToTheDriverOfItsCar() {
        data.order("冰箱", user(CARRIER), "64");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 1);
        // The chat button of an order at "64" opens a chat whose title is "eyecheng_" followed by
        // the driver's uid.
        clickIn(row(list, 0), R.id.iv_chat);
        assertEquals("eyecheng_" + user(DRIVER).uid, text(next(ChatActivity.class), R.id.tv_chat_title));
    }

    @Test
    public void deliveryWithAPendingReceiptPhotoOrCashOnDeliveryGoesToThoseScreens() {
        // One order waits for a receipt photo and the other for cash on delivery; the cash one was
        // seeded later and so is row 0.
        JsonObject receipt = data.receiptPending(data.order("冰箱", user(CARRIER), "64"));
        JsonObject cash = data.collectionPending(data.order("彩电", user(CARRIER), "64"));
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 2);

        act(list, 0, "确认客户收货");
        assertEquals("此运单有代收货款服务，需要完成代收货款，才能确认收货哦！", text(dialog(), R.id.text));
        confirm();
        // The cash-on-delivery path ends on the payment screen, with the order's format_id as the
        // "orderId" extra.
        assertEquals(cash.get("format_id").getAsString(), started(Comm_ShouHuo_Pay_Activity_.class).getStringExtra("orderId"));

        act(list, 1, "确认客户收货");
        assertEquals("运单需要上传回单才能完成收货", text(dialog(), R.id.text));
        confirm();
        assertEquals(receipt.get("format_id").getAsString(), next(Logi_choose_receipt_img_activity_.class).getIntent().getStringExtra("orderId"));
        // Neither path completes the delivery by itself, so both orders stay at "64".
        assertEquals("64", data.status(receipt));
        assertEquals("64", data.status(cash));
    }

    @Test
    public void receiptPhotoPickedAndUploadedCompletesTheReceipt() {
        JsonObject order = data.receiptPending(data.order("冰箱", user(CARRIER), "64"));
        photo("receipt.png");
        photosOffered();
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 1);
        clickIn(row(list, 0), R.id.tv_operation_receipt);
        Logi_choose_receipt_img_activity_ receipt = next(Logi_choose_receipt_img_activity_.class);

        click(receipt, R.id.btn_confirm);
        // Confirming before any image is picked is refused with 请上传回单.
        assertEquals("请上传回单", toast());
        click(receipt, R.id.iv_choose_img);
        // Leaving the picker returns to the receipt screen, which then shows the chosen image.
        back(next(MatisseActivity.class), receipt);
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.iv_receipt_img).getVisibility());
        click(receipt, R.id.btn_confirm);
        toast("上传成功");
        // A successful upload closes the receipt screen; the order then has receipt_finish "1" and
        // a .png file as its first receipt image.
        until(receipt::isFinishing);
        JsonObject done = data.order(order.get("format_id").getAsString());
        assertEquals("1", done.get("receipt_finish").getAsString());
        assertTrue(done.getAsJsonArray("receipt_image_array").get(0).getAsString().endsWith(".png"));
    }

    @Test
    public void finishedOrderIsEvaluatedOnce() {
        JsonObject order = data.order("冰箱", user(CARRIER), "96");
        Logi_main_activity_ main = carrierMain();
        ListView list = ordersTab(main, 1);
        act(list, 0, "评价");
        Logi_evaluation_activity_ evaluation = next(Logi_evaluation_activity_.class);
        // The rating button chosen here is stored as "normal" in cmt_from_logistics, and the typed
        // text is stored as logistics_comment.
        click(evaluation, R.id.zhongping);
        type(evaluation, R.id.pingjia, "货主很准时");
        click(evaluation, R.id.btn_tijiao);
        toast("操作成功");
        JsonObject done = data.order(order.get("format_id").getAsString());
        assertEquals("normal", done.get("cmt_from_logistics").getAsString());
        assertEquals("货主很准时", done.get("logistics_comment").getAsString());
        back(evaluation, main);
        // Once evaluated, the row's button reads 已评价 and no longer offers 评价.
        until(() -> rows(list) == 1 && text(row(list, 0), R.id.btn_tijiao).equals("已评价"));
    }
}
