/*
 * Checks the tracking tab's web-page handlers, the mine tab's balance, gift badge and menu
 * entries, and scanning an order code from the orders tab. Each test seeds its own data before
 * logging in. Handlers are called as the page would, through dispatchFromPage, and the replies are
 * parsed with JsonParser. Menu entries are checked by the intents they start.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.ScanResultActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel.OrderCancelActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.AccountLogActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.AddBankCardActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.zxing.app.CaptureActivity;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsShareCarActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsignorOrderTrackFragmentWebView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import localserver.Orders;

/** The tracking tab's page handlers, the mine tab, and scanning an order code. */
public class TrackingAndMineTest extends ShipperTest {

    @Test
    public void trackingPageGetsTheOrdersOnTheWayAndAnOrdersAddresses() {
        // Moved to DELIVERING so the order counts as on the way.
        JsonObject order = order(boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600), Orders.DELIVERING);
        Consignor_main_activity_ main = shipperMain();
        click(main, R.id.buttom_genzong);
        assertEquals("货物跟踪", text(main, R.id.tv_title));
        BridgeWebView page = fragment(main, ConsignorOrderTrackFragmentWebView.class).getView().findViewById(R.id.bridge_web_view);
        // A one-element array lets the reply callback store its value for the wait and parse
        // below.
        String[] answer = new String[1];
        page.dispatchFromPage("trackOrderList", "", reply -> answer[0] = reply);
        until(() -> answer[0] != null);
        // The reply is an array of cars, each with an orders array and a position array.
        JsonObject car = JsonParser.parseString(answer[0]).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(order.get("format_id").getAsString(), car.getAsJsonArray("orders").get(0).getAsString());
        // The first position entry must read as exactly this string.
        assertEquals("110.3117", car.getAsJsonArray("position").get(0).getAsString());

        // Cleared so the wait below sees the new reply, not the previous one.
        answer[0] = null;
        page.dispatchFromPage("getOrderDetail", order.get("format_id").getAsString(), reply -> answer[0] = reply);
        until(() -> answer[0] != null);
        JsonObject addresses = JsonParser.parseString(answer[0]).getAsJsonObject();
        assertEquals("张三", addresses.get("sender_name").getAsString());
        // The receiver address comes from boxGoods, as the receiver's name plus 小区.
        assertEquals("李四小区", addresses.get("receipt_address").getAsString());

        // No reply is needed; the handler shows a dialog with the phone number.
        page.dispatchFromPage("contactUser", "13900000500", null);
        assertEquals("电话：13900000500", text(dialog(), R.id.text));
    }

    @Test
    public void mineTabShowsBalanceAndGiftsAndOpensItsScreens() {
        // the platform's branch-point account, as a shipper (its wallet: 300.00 and one gift package)
        user("13900000400").roles.clear();
        // The account ends with exactly roles "100" and "400".
        user("13900000400").roles.addAll(java.util.Arrays.asList("100", "400"));
        Consignor_main_activity_ main = shipperMain("13900000400", "point400");
        click(main, R.id.buttom_wode);
        View mine = fragment(main, Cons_menu_new_fragment.class).getView();
        // The balance is shown with ￥ and two decimals.
        until(() -> text(mine, R.id.tv_balance).equals("￥300.00"));
        View gifts = mine.findViewById(R.id.iv_gifts);
        // The badge may appear after the tab shows, so the wait comes before the count is
        // compared.
        until(() -> badge(gifts) != null);
        assertEquals("1", badge(gifts));
        // This account's mine tab has no vehicle entry.
        assertTrue(mine.findViewById(R.id.ll_menu_vehicle) == null);

        clickIn(mine, R.id.ll_account_log);
        started(AccountLogActivity_.class);
        clickIn(mine, R.id.ll_menu_share_car);
        started(ConsShareCarActivity_.class);
        clickIn(mine, R.id.ll_menu_cancel);
        // The cancel screen is started with type "100".
        assertEquals("100", started(OrderCancelActivity_.class).getStringExtra("type"));
        clickIn(mine, R.id.ll_menu_withdraw);
        // Without a bound bank card, withdrawing brings up a dialog asking for one.
        until(() -> dialog() != null && dialog().isShowing()
                && "请先绑定银行卡".equals(text(dialog(), R.id.text)));
        clickDialog(R.id.btn_queding);
        // Confirming that dialog leads to adding a bank card.
        started(AddBankCardActivity_.class);
    }

    @Test
    public void scannedOrderCodeGoesToTheServerAndToTheScanResult() {
        JsonObject order = order(boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600), Orders.DELIVERING);
        Consignor_main_activity_ main = shipperMain();
        click(main, R.id.buttom_order);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_scan).getVisibility());
        click(main, R.id.iv_scan);
        CaptureActivity scanner = next(CaptureActivity.class);
        // The code is typed into the scanner's manual field instead of being read by the camera.
        type(scanner, R.id.et_scan_result, order.get("format_id").getAsString());
        click(scanner, R.id.btn_confirm);
        back(scanner, main);
        android.content.Intent result = started(ScanResultActivity_.class);
        // The scan result screen receives the scanned code unchanged.
        assertEquals(order.get("format_id").getAsString(), result.getStringExtra("scanResult"));

        click(main, R.id.iv_scan);
        CaptureActivity again = next(CaptureActivity.class);
        type(again, R.id.et_scan_result, "HK99999999");
        click(again, R.id.btn_confirm);
        back(again, main);
        // An unknown code reaches the scan result screen with a message instead.
        assertEquals("运单不存在", started(ScanResultActivity_.class).getStringExtra("message"));
    }
}
