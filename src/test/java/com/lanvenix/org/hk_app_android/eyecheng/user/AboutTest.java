/*
 * Covers the about screen, reached from a shipper's 我的 tab, and the guide screen of web pages. The
 * update check runs twice. In between, the release data returned by data.appUpdate is changed. The
 * first check finds nothing newer; the second finds a version whose confirm opens its download
 * link. Call us and the privacy link are then tried on the same screen. The guide test walks a
 * table of row id, expected title and expected page url.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.UserGuideActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.WebActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.PrivacyPolicyActivity;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.CopyrightActivity_;

import org.junit.Test;

/** The about screen (version, update check, call us, privacy policy) and the user guide. */
public class AboutTest extends AppTest {

    @Test
    public void aboutShowsTheVersionChecksForUpdatesOffersTheCallAndThePolicy() {
        shipper("13800000061");
        Consignor_main_activity_ main = logInAs("13800000061", "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_about);
        CopyrightActivity_ about = next(CopyrightActivity_.class);
        // The trailing space is part of the version text the screen shows.
        assertEquals("6.1.4 ", text(about, R.id.tv_version));

        click(about, R.id.ll_appUpdate);
        // Before the release data is changed, the check reports 无可用更新.
        toast("无可用更新");
        // The returned JsonObject is changed in place, and the second check sees those values.
        JsonObject release = data.appUpdate();
        release.addProperty("app_version", "97");
        release.addProperty("url", server.url() + "/download/app-97.apk");
        release.addProperty("size", "20M");
        release.addProperty("content", "修复已知问题");
        click(about, R.id.ll_appUpdate);
        // The dialog may not be built yet, so the test polls for its title view before reading its
        // text.
        until(() -> dialog().findViewById(R.id.title) != null && text(dialog(), R.id.title).equals("有可用更新"));
        // The message is "新版本大小：" and the size, then a newline, then the release content.
        assertEquals("新版本大小：20M\n修复已知问题", text(dialog(), R.id.text));
        confirm();
        // Confirming starts an ACTION_VIEW intent on the release url.
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "/download/app-97.apk", download.getDataString());

        click(about, R.id.ll_call_us);
        assertEquals("电话：4000000000", text(dialog(), R.id.text));
        // The permission is granted before confirming so that the call intent is started; the
        // dialog text and the tel: uri carry the same number.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        confirm();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        click(about, R.id.ll_privacy);
        next(PrivacyPolicyActivity.class);
    }

    @Test
    public void eachGuideRowOpensItsPageWithItsTitle() {
        // Each entry is the row to tap, the title the web page must show, and the url it must
        // receive as its "url" extra.
        Object[][] rows = {
                {R.id.rl_add_car, "添加车辆", GetApiUrl.ADD_CAR}, {R.id.rl_add_follow, "添加关注", GetApiUrl.ADD_FOLLOW},
                {R.id.rl_consign, "有货托运", GetApiUrl.CONSIGN}, {R.id.rl_grab_order, "一键抢单", GetApiUrl.GRAB_GOODS},
                {R.id.rl_join_us, "加盟赚钱", GetApiUrl.ALLIANCE}, {R.id.rl_merge_order, "合并订单", GetApiUrl.MERGE_ORDER},
                {R.id.rl_order_cancel, "运单取消", GetApiUrl.ORDER_CANCEL}, {R.id.rl_receive_gift, "领取礼包", GetApiUrl.RECEIVE_GIFT},
                {R.id.rl_register_login, "注册登录", GetApiUrl.REGISTER_LOGIN}, {R.id.rl_release_car, "发布运力", GetApiUrl.RELEASE_CAR},
                {R.id.rl_release_goods, "发布货源", GetApiUrl.PUBLISH_GOODS}, {R.id.rl_share, "分享有礼", GetApiUrl.SHARE_SURPRISE},
                {R.id.rl_small_express, "小件快运", GetApiUrl.SMALL_EXPRESS}, {R.id.rl_video_guide, "视频教程", GetApiUrl.VIDEO_GUIDE},
                {R.id.rl_withdraw, "平台提现", GetApiUrl.WITHDRAW}};
        // declared, though no screen of the app opens it
        UserGuideActivity_ guide = start(UserGuideActivity_.class, new Intent(app(), UserGuideActivity_.class));
        // Every row is tapped on the same guide screen, and each tap opens its own WebActivity_.
        for (Object[] row : rows) {
            click(guide, (int) row[0]);
            WebActivity_ page = next(WebActivity_.class);
            assertEquals(row[1], text(page, R.id.title));
            assertEquals(row[2], page.getIntent().getStringExtra("url"));
        }
    }
}
