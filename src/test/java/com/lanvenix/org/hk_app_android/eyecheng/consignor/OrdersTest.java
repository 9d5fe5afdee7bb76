/*
 * Tests the shipper's orders tab against goods and orders seeded through data. published() puts
 * box goods up for carriers, and order() advances them to a given status for the carrier. The
 * tests then find rows by record id and check the button text and which screen each click starts.
 * Clicks that open another activity are checked through started() and its Intent extras; only
 * evaluation is actually submitted and checked in the stored record. The returned JsonObjects are
 * read again after actions, so the tests rely on them reflecting the stored state.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_shaiDan_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_completeOrder_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_evaluation_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_underwayOrder_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_choose_receipt_img_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import localserver.Orders;

/** The orders tab (货单): underway and completed lists, their rows and actions; receipt; evaluation. */
public class OrdersTest extends ShipperTest {

    /**
     * Phone of a second shipper account, passed to boxGoods as the receiver so that account can
     * log in and confirm receipt.
     */
    private static final String RECEIVER = "13800000009";

    private JsonObject published(String name) {
        // Every single-goods order in this file uses the same boxGoods arguments, apart from the
        // name.
        return published(boxGoods(name, "1", "1", "4", "李四", 20.0400, 110.3500));
    }

    private JsonObject order(String name, String status) {
        // Returns what data.advance gives for the published goods, the carrier and the status; the
        // tests read id, format_id and status from it.
        return data.advance(published(name), user(CARRIER), status);
    }

    @Test
    public void ordersTabListsOrdersAndEachRowDoesWhatItsStatusSays() {
        JsonObject waiting = published("纸箱");
        JsonObject toPay = order("桌子", Orders.PAY);
        JsonObject merged = data.publishMerged(shipper, Arrays.asList(
                boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600),
                boxGoods("沙发", "2", "2", "4", "王五", 20.0500, 110.3400)), "0", "1");
        JsonObject done = order("椅子", Orders.EVALUATE);
        JsonObject shown = order("柜子", Orders.EVALUATE);
        // The record is changed in place before login, which turns this completed order's action
        // from rating into showing the order, as asserted below.
        shown.addProperty("show_from_shipper", "1");
        Consignor_main_activity_ main = shipperMain();
        ListView underway = orderList(main, Cons_underwayOrder_fragment.class);
        // Three underway rows: the waiting goods, the order to pay and the merged order. The two
        // EVALUATE orders appear only under completed.
        until(() -> rows(underway) == 3);
        settled();

        // Rows are located by record id rather than position, so the list's ordering is not relied
        // on.
        int waitingRow = rowOf(underway, waiting.get("id").getAsString());
        assertEquals("待接单", cell(underway, waitingRow, R.id.tv_status_name));
        clickRow(underway, waitingRow);
        // Waiting goods open the goods detail with goodsId, not the order detail.
        Intent goods = started(Logi_goodsOrderInfo_activity_.class);
        assertEquals(waiting.get("id").getAsString(), goods.getStringExtra("goodsId"));

        int payRow = rowOf(underway, toPay.get("id").getAsString());
        assertEquals("去支付", cell(underway, payRow, R.id.btn_tijiao));
        clickIn(row(underway, payRow), R.id.btn_tijiao);
        // The pay button and the row click lead to different screens. Pay gets format_id as a
        // string extra, while the detail gets the whole OrderItemBean under "order".
        assertEquals(toPay.get("format_id").getAsString(), started(CommPayActivity_.class).getStringExtra("format_id"));
        clickRow(underway, payRow);
        Intent detail = started(Comm_orderInfo_activity_.class);
        assertEquals(toPay.get("format_id").getAsString(), ((OrderItemBean) detail.getSerializableExtra("order")).getFormat_id());

        // the goods of a merged order expand under it
        int mergedRow = rowOf(underway, merged.get("id").getAsString());
        View row = row(underway, mergedRow);
        assertEquals(View.GONE, row.findViewById(R.id.ll_list_sub).getVisibility());
        clickIn(row, R.id.iv_more);
        // After the expand click the row view is fetched again before checking that the sub list
        // is visible and holds both goods.
        View expanded = row(underway, mergedRow);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.ll_list_sub).getVisibility());
        assertEquals(2, ((ListView) expanded.findViewById(R.id.lv_sub)).getAdapter().getCount());

        // completed orders: the rating action
        clickIn(fragment(main, Cons_order_fragment.class).getView(), R.id.ll_xiaoqu_tab);
        // The completed fragment's list is read only after its tab has been clicked.
        ListView completed = orderList(main, Cons_completeOrder_fragment.class);
        until(() -> rows(completed) == 2);
        assertEquals("评价", cell(completed, rowOf(completed, done.get("id").getAsString()), R.id.btn_tijiao));
        int shownRow = rowOf(completed, shown.get("id").getAsString());
        assertEquals("晒单", cell(completed, shownRow, R.id.btn_tijiao));
        clickIn(row(completed, shownRow), R.id.btn_tijiao);
        // The show action passes format_id under the key orderId.
        assertEquals(shown.get("format_id").getAsString(), started(Comm_shaiDan_activity_.class).getStringExtra("orderId"));
    }

    @Test
    public void underwayOrdersArePaged() {
        // Twelve goods against a first page of ten rows; scrolling to the end loads the remaining
        // two, making twelve.
        for (int i = 0; i < 12; i++) {
            published("货" + i);
        }
        Consignor_main_activity_ main = shipperMain();
        ListView underway = orderList(main, Cons_underwayOrder_fragment.class);
        until(() -> rows(underway) == 10);
        settled();
        scrollToEnd(underway);
        until(() -> rows(underway) == 12);
    }

    @Test
    public void receiverConfirmsReceiptUnlessReceiptPhotoOrCollectionIsPending() {
        // Three DELIVERING orders for the same receiver: a plain one, one with is_receipt, and one
        // with is_collection at a price of 100. The extra map carries those flags into the goods.
        JsonObject plain = order(boxGoods("电视", "2", "1", "4", "赵六", RECEIVER, 20.0400, 110.3500, new HashMap<>()),
                Orders.DELIVERING);
        Map<String, String> receipt = new HashMap<>();
        receipt.put("is_receipt", "1");
        JsonObject withReceipt = order(boxGoods("空调", "2", "1", "4", "赵六", RECEIVER, 20.0400, 110.3500, receipt),
                Orders.DELIVERING);
        Map<String, String> collection = new HashMap<>();
        collection.put("is_collection", "1");
        collection.put("collection_price", "100");
        JsonObject withCollection = order(boxGoods("洗衣机", "2", "1", "4", "赵六", RECEIVER, 20.0400, 110.3500, collection),
                Orders.DELIVERING);
        shipper(RECEIVER);
        // The receiver gets an account and logs in, and its underway list shows all three orders.
        Consignor_main_activity_ main = shipperMain(RECEIVER, PWD);
        ListView underway = orderList(main, Cons_underwayOrder_fragment.class);
        until(() -> rows(underway) == 3);
        settled();

        int receiptRow = rowOf(underway, withReceipt.get("id").getAsString());
        assertEquals("确认收货", cell(underway, receiptRow, R.id.btn_tijiao));
        clickIn(row(underway, receiptRow), R.id.btn_tijiao);
        // An order needing a receipt stops at a dialog; its confirm opens the receipt image picker
        // with format_id as orderId, and the order does not complete.
        assertEquals("运单需要上传回单才能完成收货", text(dialog(), R.id.text));
        clickDialog(R.id.btn_queding);
        assertEquals(withReceipt.get("format_id").getAsString(), started(Logi_choose_receipt_img_activity_.class).getStringExtra("orderId"));

        clickIn(row(underway, rowOf(underway, withCollection.get("id").getAsString())), R.id.btn_tijiao);
        assertEquals("此运单有代收货款服务，需要完成代收货款，才能确认收货哦！", text(dialog(), R.id.text));
        clickDialog(R.id.btn_queding);
        // An order with collection likewise opens the collection payment screen instead of
        // completing.
        assertEquals(withCollection.get("format_id").getAsString(), started(Comm_ShouHuo_Pay_Activity_.class).getStringExtra("orderId"));

        clickIn(row(underway, rowOf(underway, plain.get("id").getAsString())), R.id.btn_tijiao);
        assertTrue(text(dialog(), R.id.text).endsWith("提醒您确认收货"));
        clickDialog(R.id.btn_queding);
        toast("操作成功");
        // Only the plain order completes: its record moves to EVALUATE, the receipt order stays
        // DELIVERING, and the underway list drops from three rows to two.
        assertEquals(Orders.EVALUATE, plain.get("status").getAsString());
        assertEquals(Orders.DELIVERING, withReceipt.get("status").getAsString());
        until(() -> rows(underway) == 2);
    }

    @Test
    public void shipperEvaluatesTheCarrier() {
        JsonObject done = order("椅子", Orders.EVALUATE);
        Consignor_main_activity_ main = shipperMain();
        orderList(main, Cons_underwayOrder_fragment.class);
        // The orders tab is opened through the underway list first, because the completed tab is
        // clicked inside the same orders fragment.
        clickIn(fragment(main, Cons_order_fragment.class).getView(), R.id.ll_xiaoqu_tab);
        ListView completed = orderList(main, Cons_completeOrder_fragment.class);
        until(() -> rows(completed) == 1);
        settled();
        clickIn(row(completed, 0), R.id.btn_tijiao);
        Cons_evaluation_activity_ evaluation = next(Cons_evaluation_activity_.class);
        ((RatingBar) evaluation.findViewById(R.id.intactScoreRatingBar)).setRating(4);
        ((RatingBar) evaluation.findViewById(R.id.efficiencyScoreRatingBar)).setRating(3);
        type(evaluation, R.id.evaluation, "司机很准时");
        click(evaluation, R.id.btn_submit);
        toast("操作成功");
        back(evaluation, main);
        // Only the intact and efficiency bars were set, to 4 and 3. These are stored as
        // integrity_score and efficiency_score, while service_score, untouched by the test, is
        // stored as 5.0.
        JsonObject given = done.getAsJsonObject("shipper_evaluation");
        assertEquals("4.0", given.get("integrity_score").getAsString());
        assertEquals("5.0", given.get("service_score").getAsString());
        assertEquals("3.0", given.get("efficiency_score").getAsString());
        assertEquals("司机很准时", given.get("comment").getAsString());
        // Once evaluated, the button reads done and no longer has a click listener.
        until(() -> "已评价".equals(cell(completed, 0, R.id.btn_tijiao)));
        assertTrue(!row(completed, 0).findViewById(R.id.btn_tijiao).hasOnClickListeners());
    }
}
