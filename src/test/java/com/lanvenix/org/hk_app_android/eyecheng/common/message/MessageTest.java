/*
 * Checks the message centre for a carrier and a shipper. Messages are seeded per user with a type,
 * the id they open and a text. Each role lists only some types, so two of the three seeded
 * messages are expected. Tapping a row starts the screen for that message's type and marks it read
 * on the server, and the unread count follows. Mark-all clears the rest. Rows come newest first:
 * the message seeded last is row 0.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.GiftsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_findCarInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import org.junit.Test;

import localserver.Orders;
import localserver.Platform;

/** The message centre: the role's messages, the unread count, reading them, and what each type opens. */
public class MessageTest extends SharedTest {

    @Test
    public void carrierReadsAMessageThatOpensTheOrderThenMarksAllRead() {
        Platform.User carrier = user(CARRIER);
        JsonObject order = data.order(shipper("13800000011"), carrier, "小件包裹", Orders.DISPATCH);
        JsonObject push = data.message(carrier, "300", "small_express_push", order.get("format_id").getAsString(), "新的小件快运货单");
        JsonObject ticket = data.message(carrier, "300", "ticket", "", "优惠券到账");
        // Three messages are seeded but two rows are expected, so a carrier is not shown the
        // traffic_push message.
        data.message(carrier, "300", "traffic_push", "1", "新车源");

        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        click(main, R.id.right);
        MessageActivity_ messages = next(MessageActivity_.class);
        until(() -> rows(list(messages, R.id.pr_message)) == 2);
        assertEquals("还有2条未读消息", text(messages, R.id.tv_no_read_num));

        clickRow(list(messages, R.id.pr_message), 1);
        Intent detail = started(Logi_goodsOrderInfo_activity_.class);
        // The order message opens the goods order detail with the message's target id under
        // "goodsId".
        assertEquals(order.get("format_id").getAsString(), detail.getStringExtra("goodsId"));
        until(() -> "1".equals(push.get("is_read").getAsString()));
        // Opening the message marks it read on the server, and the count drops from 2 to 1 unread.
        until(() -> "还有1条未读消息".equals(text(messages, R.id.tv_no_read_num)));

        click(messages, R.id.tv_yijianyuedu);
        // Mark-all hides the unread bar, and the ticket message, never opened, is now read on the
        // server too.
        until(() -> messages.findViewById(R.id.rl_read_message).getVisibility() == View.GONE);
        assertEquals("1", ticket.get("is_read").getAsString());
    }

    @Test
    public void shipperSeesNoGoodsPushesAndOpensCarsAndGifts() {
        Platform.User shipper = shipper("13800000012");
        // The goods_push message is expected to be filtered out for a shipper, leaving the traffic
        // and ticket rows.
        data.message(shipper, "100", "goods_push", "1", "新货源");
        data.message(shipper, "100", "traffic_push", "7", "附近有新车源");
        data.message(shipper, "100", "ticket", "", "优惠券到账");

        Consignor_main_activity_ main = logInAs("13800000012", "secret123", Consignor_main_activity_.class);
        click(main, R.id.right);
        MessageActivity_ messages = next(MessageActivity_.class);
        until(() -> rows(list(messages, R.id.pr_message)) == 2);

        clickRow(list(messages, R.id.pr_message), 1);
        // A traffic message opens the car detail with a FindCarItemBean whose id is the message's
        // target, "7".
        FindCarItemBean car = (FindCarItemBean) started(Cons_findCarInfo_activity_.class).getSerializableExtra("findCarItemBean");
        assertEquals("7", car.getId());
        clickRow(list(messages, R.id.pr_message), 0);
        // Row 0 is the ticket seeded last, and it opens the gifts screen.
        started(GiftsActivity_.class);
    }
}
