package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiRobShareCarOrderActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeNormalGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeSmallGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeBookCarGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeShareCarGoods_fragment;

import org.junit.Test;

/** The carrier's home tab: the goods shippers published, in four lists, each row opening its goods. */
public class GoodsTest extends CarrierTest {

    /** The page of the home tab's pager holding this list. */
    protected ListView goodsList(Logi_main_activity_ main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Logi_homePage_fragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(child)) {
                        return list(child.getView());
                    }
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The orders tab's list, or null while the tab is not shown. */
    protected ListView ordersTab(Logi_main_activity_ main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Logi_order_fragment && fragment.isVisible()) {
                return list(fragment.getView());
            }
        }
        return null;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsShowPublishedGoodsPagedAndOpenTheirDetail() {
        for (int i = 1; i <= 11; i++) {
            data.published("家具" + i, "0");
        }
        JsonObject small = data.smallGoods("文件袋");
        JsonObject booked = data.published("冰箱", "7");
        String joint = data.jointGroup("水果", "蔬菜");
        Logi_main_activity_ main = carrierMain();

        ListView normal = goodsList(main, Logi_homeNormalGoods_fragment.class);
        until(() -> rows(normal) == 10);
        assertEquals("家具11", text(row(normal, 0), R.id.tv_goodsName));
        scrollToEnd(normal);
        until(() -> rows(normal) == 11);
        clickRow(normal, 10);
        Logi_goodsOrderInfo_activity_ detail = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("家具1"));
        assertEquals("0", detail.getIntent().getStringExtra("traffic_type"));

        ListView smallList = goodsList(main, Logi_homeSmallGoods_fragment.class);
        until(() -> rows(smallList) == 1);
        clickRow(smallList, 0);
        Intent smallDetail = started(Logi_goodsOrderInfo_activity_.class);
        assertEquals(small.get("format_id").getAsString(), smallDetail.getStringExtra("goodsId"));
        assertEquals("small_express_push", smallDetail.getStringExtra("push_type"));

        ListView bookedList = goodsList(main, Logic_homeBookCarGoods_fragment.class);
        until(() -> rows(bookedList) == 1);
        clickRow(bookedList, 0);
        Logi_goodsOrderInfo_activity_ bookedDetail = next(Logi_goodsOrderInfo_activity_.class);
        assertEquals("7", bookedDetail.getIntent().getStringExtra("traffic_type"));
        until(() -> text(bookedDetail, R.id.tv_goodsName).equals(booked.get("goods_name").getAsString()));

        ListView shared = goodsList(main, Logic_homeShareCarGoods_fragment.class);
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
        ListView normal = goodsList(main, Logi_homeNormalGoods_fragment.class);
        until(() -> rows(normal) == 2);

        clickIn(row(normal, 0), R.id.btn_qingdan);
        Logi_goodsOrderInfo_activity_ other = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(other, R.id.tv_goodsName).equals("衣柜"));
        orders().grab(taken.get("id").getAsString(), user(GRABBER));
        click(other, R.id.btn_qiangdan);
        toast("该货源已被抢");
        assertEquals(user(GRABBER).uid, taken.get("logistics_uid").getAsString());

        clickRow(normal, 1);
        Logi_goodsOrderInfo_activity_ detail = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("家具"));
        click(detail, R.id.btn_qiangdan);
        toast("操作成功");
        assertEquals(user(CARRIER).uid, goods.get("logistics_uid").getAsString());
        back(detail, main);
        until(() -> rows(ordersTab(main)) == 1);
        assertEquals(goods.get("format_id").getAsString(), text(row(ordersTab(main), 0), R.id.tv_orderNumber));
    }

    @Test
    public void goodsOpenedFromTheirMessageAreGrabbedAsTheirOwnTrafficType() {
        JsonObject booked = data.published("冰箱", "7");
        data.message(user(CARRIER), "300", "goods_push", booked.get("id").getAsString(), "有新的预约货源");
        Logi_main_activity_ main = carrierMain();
        click(main, R.id.right);
        MessageActivity_ messages = next(MessageActivity_.class);
        ListView list = ((PullRefreshView) messages.findViewById(R.id.pr_message)).getListView();
        until(() -> rows(list) == 1);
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
        ListView shared = goodsList(main, Logic_homeShareCarGoods_fragment.class);
        until(() -> rows(shared) == 1);
        clickIn(row(shared, 0), R.id.btn_qingdan);
        LogiRobShareCarOrderActivity_ group = next(LogiRobShareCarOrderActivity_.class);
        until(() -> ((ListView) group.findViewById(R.id.lv_detail)).getAdapter() != null);
        assertEquals(2, ((ListView) group.findViewById(R.id.lv_detail)).getAdapter().getCount());

        click(group, R.id.btn_rob_order);
        assertEquals("是否已经和货主电话沟通？", ((TextView) dialog().findViewById(R.id.text)).getText().toString());
        clickDialog(R.id.btn_quxiao);
        assertEquals(null, data.goods(firstOf(joint)).get("logistics_uid"));
        click(group, R.id.btn_rob_order);
        confirm();
        toast("操作成功");
        back(group, main);
        until(() -> rows(ordersTab(main)) == 2);
    }

    private String firstOf(String joint) {
        for (int id = 1; ; id++) {
            JsonObject goods = data.goods(String.valueOf(id));
            if (goods != null && goods.has("joint_id") && goods.get("joint_id").getAsString().equals(joint)) {
                return String.valueOf(id);
            }
        }
    }

    private String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
