/*
 * Drives the carrier's home tab, where published goods sit in four lists: normal, small, booked
 * and shared-car. Each list is a fragment whose rows open a detail screen. Goods are seeded
 * through data. Grabbing is checked on screen, by toast and the orders tab, and on the server's
 * goods record, whose logistics_uid names who holds the goods.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiRobShareCarOrderActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeNormalGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeSmallGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeBookCarGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeShareCarGoods_fragment;

import org.junit.Test;

/** The carrier's home tab: the goods shippers published, in four lists, each row opening its goods. */
public class GoodsTest extends CarrierTest {

    @Test
    public void homeListsShowPublishedGoodsPagedAndOpenTheirDetail() {
        // Eleven goods of traffic type "0": the first page shows 10, newest first, so 家具11 is row
        // 0 and 家具1 is row 10 after paging.
        for (int i = 1; i <= 11; i++) {
            data.published("家具" + i, "0");
        }
        JsonObject small = data.smallGoods("文件袋");
        // Traffic type "7" lands in the booked list and is passed on to its detail screen.
        JsonObject booked = data.published("冰箱", "7");
        // Two goods joined in one group; the returned id is what the group screen receives.
        String joint = data.jointGroup("水果", "蔬菜");
        Logi_main_activity_ main = carrierMain();

        ListView normal = fragmentList(main, Logi_homeNormalGoods_fragment.class);
        until(() -> rows(normal) == 10);
        assertEquals("家具11", text(row(normal, 0), R.id.tv_goodsName));
        scrollToEnd(normal);
        until(() -> rows(normal) == 11);
        clickRow(normal, 10);
        Logi_goodsOrderInfo_activity_ detail = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("家具1"));
        assertEquals("0", detail.getIntent().getStringExtra("traffic_type"));

        ListView smallList = fragmentList(main, Logi_homeSmallGoods_fragment.class);
        until(() -> rows(smallList) == 1);
        clickRow(smallList, 0);
        // For small goods only the started intent is checked, with their id and push_type.
        Intent smallDetail = started(Logi_goodsOrderInfo_activity_.class);
        assertEquals(small.get("format_id").getAsString(), smallDetail.getStringExtra("goodsId"));
        assertEquals("small_express_push", smallDetail.getStringExtra("push_type"));

        ListView bookedList = fragmentList(main, Logic_homeBookCarGoods_fragment.class);
        until(() -> rows(bookedList) == 1);
        clickRow(bookedList, 0);
        Logi_goodsOrderInfo_activity_ bookedDetail = next(Logi_goodsOrderInfo_activity_.class);
        assertEquals("7", bookedDetail.getIntent().getStringExtra("traffic_type"));
        until(() -> text(bookedDetail, R.id.tv_goodsName).equals(booked.get("goods_name").getAsString()));

        ListView shared = fragmentList(main, Logic_homeShareCarGoods_fragment.class);
        until(() -> rows(shared) == 1);
        clickRow(shared, 0);
        LogiRobShareCarOrderActivity_ group = next(LogiRobShareCarOrderActivity_.class);
        assertEquals(joint, group.getIntent().getStringExtra("goodsId"));
        until(() -> text(group, R.id.tv_goodsName).equals("日用百货"));
    }

    @Test
    public void grabbingGoodsMakesThemTheCarriersOrderAndGrabbedGoodsAreRefused() {
        JsonObject goods = data.published("家具", "0");
        JsonObject taken = data.published("衣柜", "0");
        Logi_main_activity_ main = carrierMain();
        ListView normal = fragmentList(main, Logi_homeNormalGoods_fragment.class);
        // Both rows are shown; 衣柜, made last, is row 0.
        until(() -> rows(normal) == 2);

        // The row's grab button opens the goods' detail rather than grabbing at once.
        clickIn(row(normal, 0), R.id.btn_qingdan);
        Logi_goodsOrderInfo_activity_ other = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(other, R.id.tv_goodsName).equals("衣柜"));
        // Another member grabs the goods on the server while the detail is open, so this grab is
        // refused and the goods stay with that member.
        data.grab(taken.get("id").getAsString(), user(GRABBER));
        click(other, R.id.btn_qiangdan);
        toast("该货源已被抢");
        assertEquals(user(GRABBER).uid, taken.get("logistics_uid").getAsString());

        clickRow(normal, 1);
        Logi_goodsOrderInfo_activity_ detail = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("家具"));
        click(detail, R.id.btn_qiangdan);
        toast("操作成功");
        // The grab records the carrier as holder, and the goods then show as its order.
        assertEquals(user(CARRIER).uid, goods.get("logistics_uid").getAsString());
        back(detail, main);
        until(() -> rows(shownList(main, Logi_order_fragment.class)) == 1);
        assertEquals(goods.get("format_id").getAsString(), text(row(shownList(main, Logi_order_fragment.class), 0), R.id.tv_orderNumber));
    }

    @Test
    public void goodsOpenedFromTheirMessageAreGrabbedAsTheirOwnTrafficType() {
        JsonObject booked = data.published("冰箱", "7");
        // A goods_push message that points at the booked goods by id.
        data.message(user(CARRIER), "300", "goods_push", booked.get("id").getAsString(), "有新的预约货源");
        Logi_main_activity_ main = carrierMain();
        click(main, R.id.right);
        MessageActivity_ messages = next(MessageActivity_.class);
        ListView list = list(messages, R.id.pr_message);
        until(() -> rows(list) == 1);
        // Opening the message opens the goods' detail.
        clickRow(list, 0);
        Logi_goodsOrderInfo_activity_ detail = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("冰箱"));
        click(detail, R.id.btn_qiangdan);
        toast("操作成功");
        assertEquals(user(CARRIER).uid, booked.get("logistics_uid").getAsString());
    }

    @Test
    public void sharedCarGroupIsGrabbedAfterTheCallQuestion() {
        String joint = data.jointGroup("水果", "蔬菜");
        Logi_main_activity_ main = carrierMain();
        ListView shared = fragmentList(main, Logic_homeShareCarGoods_fragment.class);
        until(() -> rows(shared) == 1);
        clickIn(row(shared, 0), R.id.btn_qingdan);
        LogiRobShareCarOrderActivity_ group = next(LogiRobShareCarOrderActivity_.class);
        until(() -> ((ListView) group.findViewById(R.id.lv_detail)).getAdapter() != null);
        // The group holds the two goods it was made with.
        assertEquals(2, ((ListView) group.findViewById(R.id.lv_detail)).getAdapter().getCount());

        click(group, R.id.btn_rob_order);
        assertEquals("是否已经和货主电话沟通？", text(dialog(), R.id.text));
        // Cancelling the call question grabs nothing.
        clickDialog(R.id.btn_quxiao);
        assertEquals(null, data.goods(firstOf(joint)).get("logistics_uid"));
        click(group, R.id.btn_rob_order);
        confirm();
        toast("操作成功");
        back(group, main);
        // Each goods of the group becomes one of the carrier's orders.
        until(() -> rows(shownList(main, Logi_order_fragment.class)) == 2);
    }

    private String firstOf(String joint) {
        // Counts ids up from 1 and returns the first whose goods carry the group's joint_id; ids
        // with no goods are skipped.
        for (int id = 1; ; id++) {
            JsonObject goods = data.goods(String.valueOf(id));
            if (goods != null && goods.has("joint_id") && goods.get("joint_id").getAsString().equals(joint)) {
                return String.valueOf(id);
            }
        }
    }
}
