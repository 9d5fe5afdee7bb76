/*
 * Follows a grab-order member from a new-goods push to a grabbed order. Goods are seeded and the
 * push service is started by hand with a message body. The pop-up it raises is followed back to
 * the main screen, and the goods are then grabbed from their detail screen. The orders tab and the
 * server's goods record are checked afterwards.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.umeng.MyPushIntentService;
import com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys.Grab_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.CarrierTest;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeNormalGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The grab-order member: the goods list and grabbing, its orders tab, and the pop-up of a new-goods push. */
public class GrabMemberTest extends CarrierTest {

    @Test
    public void newGoodsPushPopsUpThenGoodsAreGrabbedIntoTheOrdersTab() {
        // Goods of traffic type "0", the one row the home goods list should show.
        JsonObject goods = data.published("家具", "0");
        located();
        Grab_main_activity_ main = logInAs(GRABBER, "grab700", Grab_main_activity_.class);
        until(() -> rows(shownList(main, Logi_homeNormalGoods_fragment.class)) == 1);

        // the push service hands the platform's message to the role's main screen
        Intent push = new Intent(app(), MyPushIntentService.class)
                .putExtra(MyPushIntentService.MESSAGE_BODY, "{\"pushType\":\"goods_push\",\"messageid\":\"m1\"}");
        // Creates the service and sends it one start with flags 0 and start id 1.
        Robolectric.buildService(MyPushIntentService.class, push).create().startCommand(0, 1);
        Comm_tongzhi_activity_ popUp = next(Comm_tongzhi_activity_.class);
        // The pop-up text is the one for a goods_push message.
        assertEquals("您有新的货源", text(popUp, R.id.tv_tongzhi));
        click(popUp, R.id.btn_look);
        back(popUp, main);
        // Looking at the pop-up leaves the main screen showing its orders tab.
        until(() -> shownList(main, Logi_order_fragment.class) != null);

        // Back to the home tab to reach the goods list again.
        click(main, R.id.buttom_shouye);
        ListView goodsList = shownList(main, Logi_homeNormalGoods_fragment.class);
        clickRow(goodsList, 0);
        Logi_goodsOrderInfo_activity_ detail = next(Logi_goodsOrderInfo_activity_.class);
        until(() -> text(detail, R.id.tv_goodsName).equals("家具"));
        click(detail, R.id.btn_qiangdan);
        toast("操作成功");
        back(detail, main);
        until(() -> rows(shownList(main, Logi_order_fragment.class)) == 1);
        assertEquals(goods.get("format_id").getAsString(),
                text(row(shownList(main, Logi_order_fragment.class), 0), R.id.tv_orderNumber));
        // The goods now belong to the grabber, whose uid the server records as logistics_uid.
        assertEquals(user(GRABBER).uid, goods.get("logistics_uid").getAsString());
    }
}
