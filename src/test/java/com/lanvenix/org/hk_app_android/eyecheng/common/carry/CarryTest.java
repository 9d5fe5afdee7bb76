/*
 * Walks through the carry screens for a shipper and checks the limits for other users. Offers are
 * seeded on the local platform, and the shipper opens the carry screen from the mine tab. On the
 * nearby list the shipper calls an offer's phone, and follows and unfollows the offer through the
 * followed tab, each step checked on the server. The shipper then publishes an offer, edits it
 * from their own list, and deletes it. A second test checks that an unidentified user is sent to
 * identification, and that a driver gets no operation button.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.carry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry.AddCarryActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry.CarryActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry.MyCarryActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.driver.activitys.Driv_main_activity_;

import org.junit.Test;

import localserver.Platform;

/** 搬运: carry offers near the position and followed ones, calling, and the user's own offers. */
public class CarryTest extends SharedTest {

    /**
     * Shared path for a shipper: log in, open the mine tab, then the carry menu; the returned
     * screen is the one started last.
     */
    private CarryActivity_ carry(String phone) {
        Consignor_main_activity_ main = logInAs(phone, "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_carry);
        return next(CarryActivity_.class);
    }

    @Test
    public void shipperFollowsAndCallsNearbyCarryThenKeepsOwnOffers() {
        Platform.User shipper = shipper("13800000061");
        data.identified(shipper, "赵六");
        JsonObject near = data.carry(shipper("13800000062"), "老王搬家", 110.3117, 20.0284);
        // Two offers are seeded but only one nearby row is expected, so the second, placed far
        // off, checks that the nearby list filters by distance.
        data.carry(shipper("13800000063"), "三亚搬运", 109.5119, 18.2528);
        // Granted up front so that, after the confirm dialog, the phone icon starts an ACTION_CALL
        // intent to the offer owner's number.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);

        CarryActivity_ carry = carry("13800000061");
        until(() -> rows(list(carry, R.id.pr_carry_nearby)) == 1);
        View row = row(list(carry, R.id.pr_carry_nearby), 0);
        assertEquals("老王搬家", text(row, R.id.tv_name));
        // The distance is formatted text ending in the kilometre unit, so only its suffix is
        // checked, not the number.
        assertTrue(text(row, R.id.tv_distance).endsWith("公里"));
        clickIn(row, R.id.iv_phone);
        confirm();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000062", call.getDataString());

        clickIn(row, R.id.iv_follow);
        // The follow is checked on the server through data.followed before the followed tab is
        // opened, so that tab's single row comes from the server.
        until(() -> data.followed(shipper).contains(near.get("id").getAsString()));
        click(carry, R.id.tv_follow);
        until(() -> rows(list(carry, R.id.pr_carry_follow)) == 1);
        clickIn(row(list(carry, R.id.pr_carry_follow), 0), R.id.iv_follow);
        // Unfollowing from the followed tab removes the row there and the id from the server's
        // follow list.
        until(() -> rows(list(carry, R.id.pr_carry_follow)) == 0);
        assertFalse(data.followed(shipper).contains(near.get("id").getAsString()));

        click(carry, R.id.operation);
        // both start at once (startActivities): "my carry" is made when "add" above it closes
        AddCarryActivity_ add = next(AddCarryActivity_.class);
        // started only takes the intent for the screen underneath; that screen is not built until
        // start is called with this intent once the add form is done.
        Intent underneath = started(MyCarryActivity_.class);
        assertEquals("我有搬运", text(add, R.id.title));
        click(add, R.id.tv_carry_type);
        // Row 1 of the type dialog is expected to be saved as type "家电家具".
        clickRow((ListView) dialog().findViewById(R.id.listview), 1);
        click(add, R.id.tv_address);
        pickAddress(add, "国贸大厦", 20.0284, 110.3117);
        click(add, R.id.btn_release);
        toast("发布成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Index 2, because the two seeded offers come first and the new one is the third.
        JsonObject mineOnServer = data.carries().get(2);
        assertEquals("家电家具", mineOnServer.get("type").getAsString());
        assertEquals("国贸大厦", mineOnServer.get("address").getAsString());

        // The screen underneath is built from the intent taken earlier, so it lists the user's own
        // offer, which was just published.
        MyCarryActivity_ mine = start(MyCarryActivity_.class, underneath);
        until(() -> rows(list(mine, R.id.pr_my_carry)) == 1);
        clickIn(row(list(mine, R.id.pr_my_carry), 0), R.id.tv_edit);
        AddCarryActivity_ edit = next(AddCarryActivity_.class);
        type(edit, R.id.et_name, "赵六搬运队");
        aMomentLater();
        click(edit, R.id.btn_release);
        toast("修改成功");
        back(edit, mine);
        // The list refreshes after the edit, so the test waits for the new name rather than
        // asserting at once.
        until(() -> text(row(list(mine, R.id.pr_my_carry), 0), R.id.tv_name).equals("赵六搬运队"));

        clickIn(row(list(mine, R.id.pr_my_carry), 0), R.id.tv_delete);
        confirm();
        toast("删除成功");
        // After the delete, only the two seeded offers are left on the server.
        assertEquals(2, data.carries().size());
    }

    @Test
    public void carryOffersNeedIdentificationAndAreNotForDrivers() {
        shipper("13800000064");
        CarryActivity_ carry = carry("13800000064");
        click(carry, R.id.operation);
        // The operation button stays visible; the unidentified user gets a confirm dialog, and
        // confirming it starts identification instead of the add form.
        assertEquals(View.VISIBLE, carry.findViewById(R.id.operation).getVisibility());
        confirm();
        started(IdentificationActivity_.class);

        newProcess();
        // Clearing the userInfo preferences makes the driver log in without the shipper's stored
        // session.
        app().getSharedPreferences("userInfo", 0).edit().clear().commit();
        Driv_main_activity_ driver = logInAs(DRIVER, "driver500", Driv_main_activity_.class);
        click(driver, R.id.buttom_wode);
        click(driver, R.id.ll_menu_carry);
        // A driver can open the carry list but has no operation button, so cannot publish offers.
        assertEquals(View.GONE, next(CarryActivity_.class).findViewById(R.id.operation).getVisibility());
    }
}
