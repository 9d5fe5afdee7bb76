/*
 * Checks that each web-backed screen loads its page from the test server's host and that back
 * steps through the web history before it closes the screen. Robolectric's shadow WebView keeps
 * only the history the test pushes into it. followLink imitates a tapped link by pushing both
 * pages around the load, and stepsBack uses it to show that one back returns to the first page and
 * a second back closes the screen. The coin mall test also calls the JavaScript bridge from the
 * page's side and checks the javascript: URLs the app loads in reply.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvenix.org.hk_app_android.R;
import com.youth.banner.Banner;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.coin.CoinActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.NewbieGuideActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.WebActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

/** The app's web pages: each loads its page from the platform's host, and back steps back through the pages. */
public class WebPagesTest extends SharedTest {

    /**
     * Registers the shipper, logs in and opens the Mine tab, where the menu entries are.
     */
    private Consignor_main_activity_ menu(String phone) {
        shipper(phone);
        Consignor_main_activity_ main = logInAs(phone, "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_wode);
        return main;
    }

    /**
     * The page shown has loaded, and the user taps a link on it: the page's client opens it in the same view,
     * and it loads too (pages enter the view's history as they load).
     */
    private void followLink(WebView page, String url) {
        // The current page is pushed before navigating, so it becomes the entry that back returns
        // to.
        shadowOf(page).pushEntryToHistory(page.getUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // As in a real WebView, the client may take the link over; the URL is loaded directly only
        // when there is no client or the client declines.
        if (client == null || !client.shouldOverrideUrlLoading(page, url)) {
            page.loadUrl(url);
        }
        // Pushing the target as well leaves the history with the new page after the old one, so
        // there is one step to go back.
        shadowOf(page).pushEntryToHistory(url);
    }

    /** Loads the page, follows a link, then back returns to the page and back again closes the screen. */
    private void stepsBack(Activity screen, WebView page, String url, boolean titleBack) {
        assertEquals(url, page.getUrl());
        // The screen must have loaded its own URL, and that URL must be on the test server.
        assertTrue(url.startsWith(server.url() + "/"));
        followLink(page, server.url() + "/h5/more");
        assertEquals(server.url() + "/h5/more", page.getUrl());
        // The title bar's back button or the hardware back key, and either one should step back
        // within the page first.
        if (titleBack) {
            click(screen, R.id.back);
        } else {
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertEquals(url, page.getUrl());
        assertFalse(screen.isFinishing());
        // With no history left, back closes the screen.
        click(screen, R.id.back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuPagesLoadTheirPagesAndStepBack() {
        Consignor_main_activity_ main = menu("13800000071");

        click(main, R.id.ll_menu_price);
        WebActivity_ price = next(WebActivity_.class);
        // The price page goes back with the hardware key and the call centre with the title
        // button, so both ways are covered.
        stepsBack(price, price.findViewById(R.id.wv_webview), GetApiUrl.charge_standard, false);

        click(main, R.id.ll_menu_call_center);
        WebActivity_ service = next(WebActivity_.class);
        assertEquals("呼叫中心", text(service, R.id.title));
        stepsBack(service, service.findViewById(R.id.wv_webview),
                GetApiUrl.HK_KEFU + "/" + MyApplication.userBean.getUid(), true);

        click(main, R.id.ll_menu_guide);
        NewbieGuideActivity_ guide = next(NewbieGuideActivity_.class);
        stepsBack(guide, guide.findViewById(R.id.wv_newbie_guide), GetApiUrl.NEWBIE_GUIDE, false);
    }

    @Test
    public void coinMallPageGetsTheLoginAndPicksAContactAndAnAddress() {
        Consignor_main_activity_ main = menu("13800000072");
        data.addContact(user("13800000072"), "李四", "13700000001", "海甸岛五西路2号",
                "20.06", "110.34", "0");
        click(main, R.id.ll_menu_coin);
        CoinActivity_ coin = next(CoinActivity_.class);
        BridgeWebView page = coin.findViewById(R.id.wv_webview);
        followLink(page, server.url() + "/h5/coin/goods");
        click(coin, R.id.back);
        // Back from the goods page returns to the mall's index page.
        assertEquals(GetApiUrl.COIN_INDEX, page.getUrl());
        // A key other than back is ignored, and the screen stays open.
        coin.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(coin.isFinishing());

        String uid = MyApplication.userBean.getUid();
        String[] answer = new String[1];
        // getLoginInfo replies with JSON whose userId is the uid, then &, then the MD5 of the uid
        // joined with a suffix, computed here the same way.
        page.dispatchFromPage("getLoginInfo", "", reply -> answer[0] = reply);
        assertEquals("{\"userId\":\"" + uid + "&" + MD5Util.getMD5String(uid + "|SIGN_KEY_PLACEHOLDER") + "\"}", answer[0]);

        // navToAddressList opens the contact list; picking a row and coming back hands the contact
        // to the page.
        page.dispatchFromPage("navToAddressList", "", null);
        ContactListActivity_ contacts = next(ContactListActivity_.class);
        ListView list = list(contacts, R.id.pr_contact_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        clickRow(list, 0);
        back(contacts, coin);
        // The reply is a javascript: URL that calls setReceiptInfo only if the page defines it,
        // with the address prefixed by city and district.
        assertEquals("javascript:if(window.setReceiptInfo){window.setReceiptInfo({\"name\":\"李四\",\"mobile\":\"13700000001\","
                + "\"address\":\"海口市龙华区海甸岛五西路2号\",\"addressDetail\":\"\"})}", shadowOf(page).getLastLoadedUrl());

        // navToMap opens the map picker, and the place picked comes back through setAddress the
        // same way.
        page.dispatchFromPage("navToMap", "", null);
        pickAddress(coin, "国贸大厦", 20.0284, 110.3117);
        assertEquals("javascript:if(window.setAddress){window.setAddress({\"address\":\"海口市龙华区国贸大厦\"})}",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bannerLinkLoadsAndStepsBack() {
        shipper("13800000073");
        Consignor_main_activity_ main = logInAs("13800000073", "secret123", Consignor_main_activity_.class);
        Banner banner = main.findViewById(R.id.iil_cons_viewPager);
        // The banner fills asynchronously, so the test waits for its first child before clicking
        // it.
        until(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        BridgeWebViewActivity link = next(BridgeWebViewActivity.class);
        stepsBack(link, link.findViewById(R.id.bridge_web_view), server.url() + "/h5/activity", false);
    }
}
