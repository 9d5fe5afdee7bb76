/*
 * Tests 分享有礼 and 晒单 from a shipper's account. The share screen loads the share page, shows a
 * referral count from the server, opens a share board whose first item is 微信 and opens the rules
 * in a web screen. Showing off a finished order starts from the completed tab and goes through the
 * detail's operate button to the show screen. Sharing from there hides its button and marks the
 * order as shown.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_shaiDan_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_share_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.WebActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_completeOrder_fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import localserver.Orders;
import localserver.Platform;

/** 分享有礼 (the referral count, sharing, the rules) and 晒单 (showing off a finished order). */
public class ShareTest extends SharedTest {

    /** Picks 微信 on the share stand-in's board. */
    private void shareToWeChat() {
        // Needs the board dialog to be showing already; item 0 is the first entry of the latest
        // AlertDialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void shipperSeesTheReferralCountSharesAndReadsTheRules() {
        Platform.User shipper = shipper("13800000041");
        // Three referrals give the count text "已成功分享3人,累计获得优惠券3张", with one coupon per referral.
        data.referred(shipper, 3);

        Consignor_main_activity_ main = logInAs("13800000041", "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_share);
        Comm_share_activity_ share = next(Comm_share_activity_.class);
        assertEquals(GetApiUrl.SHARE, shadowOf((WebView) share.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        until(() -> text(share, R.id.text_fenxiang)
                .equals("已成功分享3人,累计获得优惠券3张"));

        click(share, R.id.btn_fenxiang);
        // The share board is a dialog that appears after the tap, so it is awaited before an item
        // is clicked.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shareToWeChat();
        toast(" 分享成功啦");

        click(share, R.id.operation);
        // The rules link opens WebActivity on GetApiUrl.SHARE_RULE.
        assertEquals(GetApiUrl.SHARE_RULE, started(WebActivity_.class).getStringExtra("url"));
    }

    @Test
    public void shipperShowsOffAFinishedOrder() {
        Platform.User shipper = shipper("13800000042");
        JsonObject order = data.order(shipper, user(CARRIER), "冰箱", Orders.EVALUATE);
        // A show_from_shipper of "1" on a finished order is what gives the detail its "晒单" button.
        // Once shared, the flag reads "2".
        order.addProperty("show_from_shipper", "1");

        Consignor_main_activity_ main = logInAs("13800000042", "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_order);
        // Finished orders are listed under ll_xiaoqu_tab, in Cons_completeOrder_fragment.
        click(main, R.id.ll_xiaoqu_tab);
        clickRow(fragmentRows(main, Cons_completeOrder_fragment.class, 1), 0);
        Comm_orderInfo_activity_ detail = next(Comm_orderInfo_activity_.class);
        until(() -> ((Button) detail.findViewById(R.id.btn_operate)).getText().toString().equals("晒单"));
        click(detail, R.id.btn_operate);
        Comm_shaiDan_activity_ show = next(Comm_shaiDan_activity_.class);
        // tv_name_carnum joins the carrier's name and its plate with a "•".
        until(() -> text(show, R.id.tv_name_carnum).equals("平台车主•琼A12345"));
        assertEquals("运单号:" + order.get("format_id").getAsString(), text(show, R.id.tv_orderid));

        click(show, R.id.btn_fenxiang);
        shareToWeChat();
        toast("晒单成功");
        // A successful share hides the share button, so the order cannot be shown twice from this
        // screen.
        assertEquals(View.GONE, show.findViewById(R.id.btn_fenxiang).getVisibility());
        assertEquals("2", order.get("show_from_shipper").getAsString());
    }
}
