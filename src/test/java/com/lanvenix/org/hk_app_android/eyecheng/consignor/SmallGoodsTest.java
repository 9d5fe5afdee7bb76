/*
 * Covers ordering small goods from the home tab up to the payment screen. Contacts are seeded
 * first. An early release without a goods type must be refused. A type and a branch point are then
 * chosen. The final release must start the payment screen with a format_id, through which the
 * stored order's status, traffic type, branch point and price are checked.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_releaseSmallGoods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_screentoneList_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_select_small_goods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import localserver.Orders;

/** Small goods (小件): sender, receiver, small-goods type, a branch point, the price; then checkout. */
public class SmallGoodsTest extends ShipperTest {

    @Test
    public void shipperOrdersSmallGoodsAndGoesToCheckout() {
        // Default sender and receiver contacts, so the form needs only goods type and branch
        // point.
        contact("张三", "13811112222", "国贸", SENDER[0], SENDER[1], "1");
        contact("李四", "13833334444", "海秀路", 20.0400, 110.3500, "2");
        Consignor_main_activity_ main = shipperMain();
        View home = fragment(main, Cons_homePage_fragment.class).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_small_goods).getVisibility());
        clickIn(home, R.id.iv_small_goods);
        Cons_releaseSmallGoods_activity_ small = next(Cons_releaseSmallGoods_activity_.class);
        // The price label is filled once it ends in 元.
        until(() -> text(small, R.id.tv_freight).endsWith("元"));

        click(small, R.id.btn_release);
        // Releasing before a goods type is chosen must be refused with this toast.
        assertEquals("请选择货物种类", toast());
        click(small, R.id.ll_goods);
        Cons_select_small_goods_activity_ goods = next(Cons_select_small_goods_activity_.class);
        GridView types = goods.findViewById(R.id.gv_goodstype);
        // Picks the grid's second type (position 1).
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        click(goods, R.id.btn_confirm);
        back(goods, small);
        // The label text, spaces included, must match exactly.
        assertEquals("小包裹(小包裹)      1小件", text(small, R.id.tv_goods));

        // a branch point collects it: the nearest first, another from the list
        click(small, R.id.ll_service_next);
        // Choosing the service option fills in the nearest branch point.
        until(() -> text(small, R.id.tv_wangdianName).equals("龙华网点"));
        click(small, R.id.ll_screentone);
        Cons_screentoneList_activity_ points = next(Cons_screentoneList_activity_.class);
        ListView list = list(points, R.id.pullRefreshView);
        // The list offers a single point; picking it keeps 龙华网点, so screentone_id stays "401".
        until(() -> rows(list) == 1);
        clickRow(list, 0);
        back(points, small);

        click(small, R.id.btn_release);
        // The payment screen's intent carries the format_id of the order just created.
        Intent pay = started(CommPayActivity_.class);
        String formatId = pay.getStringExtra("format_id");
        JsonObject order = data.order(formatId);
        assertEquals(Orders.PAY, order.get("status").getAsString());
        assertEquals("3", order.get("traffic_type").getAsString());
        assertEquals("401", order.get("screentone_id").getAsString());
        // The freight label must equal the stored total price with 元 appended.
        assertEquals(text(small, R.id.tv_freight), order.get("total_price").getAsString() + "元");
        // The form closes after handing over to payment.
        until(small::isFinishing);
    }
}
