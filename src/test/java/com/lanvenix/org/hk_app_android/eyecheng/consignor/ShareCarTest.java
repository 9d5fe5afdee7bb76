/*
 * Drives the shipper app through the shared-car screens against the local platform's data and
 * checks both the screens and what the server stored. Groups are seeded by another shipper: the
 * inherited shipper field is pointed at a second account, used by the seeding helpers, then
 * restored before the tester's own contacts are saved and shipperMain logs in. One test searches,
 * joins a group with insured goods and sees it leave the open list. Another has a join refused.
 * The last has the opener share his group from the orders tab.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsJoinShareCarActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsJoinShareCarConfirmActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsShareCarActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsShareCarDetail_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_underwayOrder_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import localserver.Platform;

/** Shared car (拼车): the open groups, search, a group's detail, joining with own goods (insured); sharing one's group. */
public class ShareCarTest extends ShipperTest {

    @Test
    public void shipperJoinsASharedCarGroup() {
        // A second account to own the groups, so that joining is done by someone other than the
        // opener.
        Platform.User other = shipper("13800000011");
        Platform.User me = shipper;
        // boxGoods saves under whatever shipper holds, so both groups below belong to the other
        // account; the field must be restored before contact and data.identified, which also use
        // it.
        shipper = other;
        // Kept because its total_price, joint_id and joint_status are compared after the join.
        JsonObject opener = data.openJoint(boxGoods("纸巾", "1", "2", "4", "李四", 20.0400, 110.3500), "3");
        // A second group with other goods gives the list two rows, so the search for 纸巾 can be
        // seen narrowing it to one.
        data.openJoint(boxGoods("水果", "4", "20", "3", "王五", 20.0500, 110.3400), "3");
        shipper = me;
        data.identified(shipper, "张三");
        // Default type "1" makes this the sender contact, 0.002 of latitude off the seeded
        // sender's point (20.0270 against 20.0250).
        contact("张三", "13811112222", "国贸", SENDER[0] + 0.002, SENDER[1], "1");
        // Default type "2" makes this the receiver contact, at 20.0410, 110.3510, next to the
        // first group's receiver at 20.0400, 110.3500.
        contact("赵六", "13899990000", "海秀路", 20.0410, 110.3510, "2");
        Consignor_main_activity_ main = shipperMain();
        click(main, R.id.buttom_wode);
        clickIn(fragment(main, Cons_menu_new_fragment.class).getView(), R.id.ll_menu_share_car);
        ConsShareCarActivity_ groups = next(ConsShareCarActivity_.class);
        ListView list = list(groups, R.id.pullRefreshView);
        // Both seeded groups must be listed before the search is tried.
        until(() -> rows(list) == 2);
        settled();
        type(groups, R.id.edt_search_text, "纸巾");
        click(groups, R.id.ll_search);
        // Only the group whose goods are 纸巾 should remain.
        until(() -> rows(list) == 1);

        clickRow(list, 0);
        ConsShareCarDetail_ detail = next(ConsShareCarDetail_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("纸巾"));
        // The detail list holds the opener's goods alone, since nobody has joined yet.
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_detail)).getAdapter().getCount());
        click(detail, R.id.btn_join);
        ConsJoinShareCarActivity_ join = next(ConsJoinShareCarActivity_.class);
        // The join form is ready once it shows the contact saved with default type "2".
        until(() -> text(join, R.id.tv_send_name).equals("赵六"));
        click(join, R.id.btn_release);
        ConsJoinShareCarConfirmActivity_ confirm = next(ConsJoinShareCarConfirmActivity_.class);
        // The confirm screen's freight must equal the opener's total_price, read back as a string.
        until(() -> text(confirm, R.id.et_freight).equals(opener.get("total_price").getAsString()));
        // insured: the quote comes first, its confirm joins
        click(confirm, R.id.iv_select);
        // The insured value typed here is the insure_total asserted on the stored goods.
        type(confirm, R.id.et_price_baofei, "10000");
        click(confirm, R.id.btn_queding);
        // The first confirm only brings up the premium quote; the wait lasts until that dialog
        // shows its premium view.
        until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_premium_price) != null);
        // Confirming the quote is the step that performs the join.
        clickDialog(R.id.btn_queding);
        toast("拼单成功");
        // These three back steps unwind confirm, join and detail in order, leaving the groups list
        // on top for the last check.
        back(confirm, join);
        back(join, detail);
        back(detail, groups);

        // The tester saved no goods of his own in this test, so the first entry is the one created
        // by joining.
        JsonObject mine = data.goodsOf(shipper).get(0);
        // The joined goods must carry the opener's group id.
        assertEquals(opener.get("joint_id").getAsString(), mine.get("joint_id").getAsString());
        // Read from the object openJoint returned, not fetched again after the join.
        assertEquals("1", opener.get("joint_status").getAsString());
        assertEquals("拼车成功", mine.get("joint_status_name").getAsString());
        assertEquals("10000", mine.get("insure_total").getAsString());
        // With 10000 insured, the stored presented fee is "0".
        assertEquals("0", mine.get("insure_presented_fee").getAsString());
        // the full group leaves the open list
        until(() -> rows(list) == 1 && !"纸巾".equals(text(row(list, 0), R.id.tv_goodsName)));
    }

    @Test
    public void joiningIsRefusedForOtherGoodsOrFarAddresses() {
        // Same seeding swap as in the first test: the group belongs to another account.
        Platform.User other = shipper("13800000011");
        Platform.User me = shipper;
        shipper = other;
        // The only group carries goods type "4".
        data.openJoint(boxGoods("水果", "4", "20", "3", "王五", 20.0500, 110.3400), "3");
        shipper = me;
        contact("张三", "13811112222", "国贸", SENDER[0], SENDER[1], "1");
        // The receiver contact lies far from the group's receiver (18.25, 109.50 against 20.05,
        // 110.34).
        contact("赵六", "13899990000", "三亚湾", 18.2500, 109.5000, "2");
        Consignor_main_activity_ main = shipperMain();
        // The groups screen is started directly by intent; logging in first is still needed for
        // the session.
        ConsShareCarActivity_ groups = start(ConsShareCarActivity_.class, new android.content.Intent(app(), ConsShareCarActivity_.class));
        ListView list = list(groups, R.id.pullRefreshView);
        until(() -> rows(list) == 1);
        settled();
        clickRow(list, 0);
        ConsShareCarDetail_ detail = next(ConsShareCarDetail_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("水果"));
        click(detail, R.id.btn_join);
        ConsJoinShareCarActivity_ join = next(ConsJoinShareCarActivity_.class);
        until(() -> text(join, R.id.tv_send_name).equals("赵六"));
        click(join, R.id.btn_release);
        // The join ends at this refusal toast; no confirm screen is expected.
        toast("货物种类不同，不能参与拼车");
    }

    @Test
    public void openerSharesHisGroupFromTheOrdersTab() {
        // Seeded under the logged-in shipper, so the group shows up among his own underway orders.
        data.openJoint(boxGoods("纸巾", "1", "2", "4", "李四", 20.0400, 110.3500), "3");
        Consignor_main_activity_ main = shipperMain();
        ListView underway = orderList(main, Cons_underwayOrder_fragment.class);
        until(() -> rows(underway) == 1);
        settled();
        assertEquals("拼车中", cell(underway, 0, R.id.tv_status_name));
        clickRow(underway, 0);
        ConsShareCarDetail_ detail = next(ConsShareCarDetail_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("纸巾"));
        // For the opener the detail's join button reads 分享 and opens the share choices instead of
        // the join form.
        assertEquals("分享", text(detail, R.id.btn_join));
        click(detail, R.id.btn_join);
        // Waits until the share dialog is an AlertDialog with its list built, since the item is
        // clicked through that list.
        until(() -> dialog() != null && dialog().isShowing() && dialog() instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) dialog()).getListView() != null);
        ListView board = ((android.app.AlertDialog) dialog()).getListView();
        // A fresh view for position 0 is built from the adapter only to pass to performItemClick.
        board.performItemClick(board.getAdapter().getView(0, null, board), 0, 0);
        // The expected toast text starts with a space and must match exactly.
        toast(" 分享成功啦");
    }
}
