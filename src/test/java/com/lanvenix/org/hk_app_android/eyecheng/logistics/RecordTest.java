/*
 * Follows an order the carrier records by hand from the orders tab to the checkout screen. The
 * record screen fills its contacts and a goods line by itself, then waits for a freight quote. Pay
 * checks the sender first, then the time. Only after both are present does it create the order and
 * start CommPayActivity_ with the order's format_id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_add_record_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import org.junit.Test;

/** An order the carrier records by hand (补录) from the orders tab, then pays on the checkout screen. */
public class RecordTest extends CarrierTest {

    @Test
    public void recordedOrderGoesOnTheCarriersCarWithTheServersPriceThenToCheckout() {
        // The contact added with "1" fills tv_name and acts as the sender; the one added with "2"
        // fills tv_send_name and ends up as the order's receipt_name.
        data.addContact(user(CARRIER), "张三", "13700000011", "国贸路1号", "20.0284", "110.3117", "1");
        data.addContact(user(CARRIER), "李四", "13700000012", "海甸岛五西路2号", "20.0600", "110.3400", "2");
        Logi_main_activity_ main = carrierMain();
        click(main, R.id.buttom_order);
        click(main, R.id.tv_add_record);
        Logi_add_record_activity_ record = next(Logi_add_record_activity_.class);
        // Empty freight means the quote has not arrived yet.
        until(() -> !text(record, R.id.et_freight).isEmpty());
        assertEquals("张三", text(record, R.id.tv_name));
        assertEquals("李四", text(record, R.id.tv_send_name));
        assertEquals("日用百货(日用百货)      1件", text(record, R.id.tv_goods));

        click(record, R.id.btn_pay);
        assertEquals("请输入时间", toast());
        click(record, R.id.tv_time);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !text(record, R.id.tv_time).isEmpty());
        // The shown price is kept so it can be compared with the expect_price of the created
        // order.
        String price = text(record, R.id.et_freight);
        click(record, R.id.btn_pay);

        Intent pay = started(CommPayActivity_.class);
        JsonObject order = data.order(pay.getStringExtra("format_id"));
        // The recorded order is created at "33" with traffic_type "6" and is already on the
        // carrier's car, 琼A12345.
        assertEquals("33", order.get("status").getAsString());
        assertEquals("6", order.get("traffic_type").getAsString());
        assertEquals(user(CARRIER).uid, order.get("logistics_uid").getAsString());
        assertEquals("琼A12345", order.get("car_number").getAsString());
        assertEquals(price, order.get("expect_price").getAsString());
        assertEquals("李四", order.get("receipt_name").getAsString());
    }

    @Test
    public void payNamesTheMissingSenderBeforeAnyQuote() {
        data.addContact(user(CARRIER), "李四", "13700000012", "海甸岛五西路2号", "20.0600", "110.3400", "2");
        Logi_main_activity_ main = carrierMain();
        click(main, R.id.buttom_order);
        click(main, R.id.tv_add_record);
        Logi_add_record_activity_ record = next(Logi_add_record_activity_.class);
        // Waiting for the receiver and the goods makes sure the refusal comes from the missing
        // sender and not from a screen still loading; the freight is not awaited.
        until(() -> text(record, R.id.tv_send_name).equals("李四") && !text(record, R.id.tv_goods).isEmpty());
        click(record, R.id.btn_pay);
        assertEquals("发货人信息不能为空", toast());
    }
}
