/*
 * Runs the branch point's screens against the server through CarrierTest's helpers, which create
 * orders, log in and wait on lists and toasts. The first test receives one of two incoming orders
 * by a partial order number and turns the service switch off. It then hands the order over only
 * with the right pickup code and checks it on the history tab, while the other order is checked on
 * the tracking tab. The second test destroys the screen while the server is held, so list replies
 * can only arrive once the screen is gone.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.AppletWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.CarrierTest;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_daiTi_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_follower_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_his_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys.Scre_main_activity_;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The branch point's screens (menu 400 opens the web page; the screens are declared and opened here
 * directly): goods on their way to the point, receiving them, the service switch, handing them over to
 * the receiver and the lists of both, and tracking.
 */
public class BranchPointTest extends CarrierTest {

    /** Types into the search field of the tab. */
    private void search(Scre_main_activity_ main, Class<? extends Fragment> type, String text) {
        ((TextView) fragmentView(main, type).findViewById(R.id.et_select)).setText(text);
    }

    /** An order of the carrier's, on its way to the platform's branch point (龙华网点, id 401). */
    private JsonObject toThePoint(String goods, String status) {
        JsonObject order = data.order(goods, user(CARRIER), status);
        order.addProperty("screentone_id", "401");
        order.addProperty("is_screentone", "1");
        return order;
    }

    @Test
    public void goodsAreReceivedAtThePointThenHandedOverWithTheReceiversCode() {
        JsonObject coming = toThePoint("冰箱", "64");
        JsonObject other = toThePoint("彩电", "64");
        // Status "48" keeps this order out of the to-receive list, which is expected to hold
        // exactly two rows.
        toThePoint("未取货", "48");
        // The point account's login lands on the web view, so the main screen is started with an
        // intent made from that activity.
        AppletWebViewActivity_ web = logInAs(POINT, "point400", AppletWebViewActivity_.class);
        Scre_main_activity_ main = start(Scre_main_activity_.class, new Intent(web, Scre_main_activity_.class));

        ListView toReceive = fragmentList(main, Scre_homePage_fragment.class);
        until(() -> rows(toReceive) == 2);
        // The order number from its seventh character on is enough to narrow the list to this one
        // order.
        search(main, Scre_homePage_fragment.class, coming.get("format_id").getAsString().substring(6));
        until(() -> rows(toReceive) == 1);
        assertEquals(coming.get("format_id").getAsString(), text(row(toReceive, 0), R.id.tv_orderNumber));
        clickIn(row(toReceive, 0), R.id.btn_tijiao);
        assertEquals("仔细检查一下货物哟~确认代收，货物就归您管了哦！", text(dialog(), R.id.text));
        confirm();
        // Once received, the order leaves the to-receive list; its pickup code is read from the
        // server data afterwards, as the handover step needs it.
        until(() -> rows(toReceive) == 0);
        String code = data.order(coming.get("format_id").getAsString()).get("check_code").getAsString();

        ToggleButton service = fragmentView(main, Scre_homePage_fragment.class).findViewById(R.id.tb_setService);
        // The switch starts on; turning it off must not stop the handover steps that follow.
        until(service::isChecked);
        service.performClick();
        until(() -> !service.isChecked());

        click(main, R.id.buttom_order);
        ListView toHandOver = fragmentList(main, Scre_daiTi_fragment.class);
        // Only the received order waits for pickup; the other one is still on its way.
        until(() -> rows(toHandOver) == 1);
        // Picks a code that can never match the real one, "000000" unless that is the code itself,
        // so the filtered list must become empty.
        search(main, Scre_daiTi_fragment.class, "000000".equals(code) ? "111111" : "000000");
        until(() -> rows(toHandOver) == 0);
        // Any non-blank text reloads, so the real code brings the row back.
        search(main, Scre_daiTi_fragment.class, code);
        until(() -> rows(toHandOver) == 1);
        clickIn(row(toHandOver, 0), R.id.btn_tijiao);
        confirm();
        toast("操作成功");
        // After "take_end" the server keeps the order with status "81".
        assertEquals("81", data.order(coming.get("format_id").getAsString()).get("status").getAsString());

        // The history tab shows the handed-over order by its goods name.
        click(main, R.id.buttom_zhaoche);
        ListView handedOver = fragmentList(main, Scre_his_fragment.class);
        until(() -> rows(handedOver) == 1);
        assertEquals("冰箱", text(row(handedOver, 0), R.id.tv_goodsname));

        // Tracking shows the order still coming; the first text in its row ends with that order's
        // number.
        click(main, R.id.buttom_genzong);
        ListView tracked = fragmentList(main, Scre_follower_fragment.class);
        until(() -> rows(tracked) == 1);
        assertTrue(((TextView) ((android.view.ViewGroup) row(tracked, 0).findViewById(R.id.ll_orders)).getChildAt(0))
                .getText().toString().endsWith(other.get("format_id").getAsString()));
    }

    @Test
    public void leavingTheScreenBeforeItsListArrivesShowsNoError() {
        toThePoint("冰箱", "64");
        AppletWebViewActivity_ web = logInAs(POINT, "point400", AppletWebViewActivity_.class);
        // The server's call synchronizes on this same platform object, so no reply can be sent
        // until the activity is destroyed and the block exits.
        synchronized (server.platform()) { // the server answers once the screen is gone
            Robolectric.buildActivity(Scre_main_activity_.class, new Intent(web, Scre_main_activity_.class))
                    .setup().pause().stop().destroy();
        }
        // After pending work settles, the last toast must not be the network-failure text.
        settled();
        assertNotEquals("网络连接失败,请稍后重试", toast());
    }
}
