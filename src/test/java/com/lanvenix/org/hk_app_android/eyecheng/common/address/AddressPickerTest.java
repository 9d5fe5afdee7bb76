/*
 * Covers both address pickers end to end. The web picker is reached from the add-contact form and
 * must load the map page at the stored position. When the page dispatches returnAddress with a
 * place as JSON, the picker must finish with result code 10 and put the place, as a
 * MapsAddressBean, under "info"; the contact form then shows it. The map screen is started
 * directly. Its nearby list must fill, and typing a name must fill a search list whose first row
 * becomes the result.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.Comm_select_address_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

/** The address pickers: the web map page and the (older) Baidu map screen. */
public class AddressPickerTest extends SharedTest {

    @Test
    public void webMapPickerOpensAtThePositionAndReturnsThePlace() {
        shipper("13800000081");
        Consignor_main_activity_ main = logInAs("13800000081", "secret123", Consignor_main_activity_.class);
        click(settings(main), R.id.rl_contact_list);
        // The contact list is only a step on the way to the add-contact form; its instance is not
        // kept.
        next(ContactListActivity_.class);
        AddContactActivity_ contact = next(AddContactActivity_.class);
        click(contact, R.id.ll_address);

        CommSelectAddressWebViewActivity_ picker = next(CommSelectAddressWebViewActivity_.class);
        PositionBean position = PositionBean.getInstance();
        // The expected URL is built from the PositionBean singleton, so the assertion holds for
        // whatever coordinates the device setup stored.
        assertEquals(GetApiUrl.MAP_URL + "/map/eyecheng/mobile_index?longitude=" + position.getLongitude()
                + "&latitude=" + position.getLatitude(), shadowOf((BridgeWebView) picker.findViewById(R.id.bridge_web_view)).getLastLoadedUrl());
        ((BridgeWebView) picker.findViewById(R.id.bridge_web_view)).dispatchFromPage("returnAddress",
                "{\"name\":\"国贸大厦\",\"uid\":\"p1\",\"address\":\"国贸大道2号\",\"city\":\"460100\",\"longitude\":110.3124,"
                        + "\"latitude\":20.0291,\"province_name\":\"海南省\",\"province\":\"460000\",\"city_name\":\"海口市\","
                        + "\"region_name\":\"龙华区\",\"region\":\"460106\"}", null);
        // The picker is expected to finish with code 10, not RESULT_OK; the place travels in the
        // result intent rather than through the page.
        assertEquals(10, shadowOf(picker).getResultCode());
        MapsAddressBean place = (MapsAddressBean) shadowOf(picker).getResultIntent().getSerializableExtra("info");
        // The JSON's "region" value is expected back through getRegionCode, showing that the
        // page's codes are carried into the bean.
        assertEquals("460106", place.getAddressNameBean().getRegionCode());
        back(picker, contact);
        // After the result is delivered, the contact form must show the place's name, not its
        // street address.
        assertEquals("国贸大厦", text(contact, R.id.tv_address));
    }

    @Test
    public void baiduPickerListsPlacesNearTheMapCentreAndByName() {
        shipper("13800000082");
        Consignor_main_activity_ main = logInAs("13800000082", "secret123", Consignor_main_activity_.class);
        // the one screen that opened this picker (Logi_fabu_yunli_activity) is left out of the build
        Comm_select_address_activity_ picker = start(Comm_select_address_activity_.class,
                new Intent(main, Comm_select_address_activity_.class));
        ListView nearby = picker.findViewById(R.id.lv_address);
        // The nearby list fills after the screen starts, so the test waits for at least one row
        // before it types a search.
        until(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);

        type(picker, R.id.et_select, "金贸");
        ListView found = picker.findViewById(R.id.lv_sousuos);
        until(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        // The search panel must become visible once matches exist; the nearby list stays in place
        // underneath.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_sousuo).getVisibility());
        clickRow(found, 0);
        // Choosing a row finishes the picker, but not at once, so the result intent is read only
        // after isFinishing turns true.
        until(picker::isFinishing);
        MapsAddressBean place = (MapsAddressBean) shadowOf(picker).getResultIntent().getSerializableExtra("info");
        assertEquals("金贸大厦", place.getName());
        assertEquals("460000", place.getAddressNameBean().getProvinceCode());
        assertEquals("460100", place.getAddressNameBean().getCityCode());
        assertEquals("460106", place.getAddressNameBean().getRegionCode());
    }
}
