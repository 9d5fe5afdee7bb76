/*
 * Publishes and then edits capacity from the carrier's 运力 tab. The release form is filled step by
 * step, and each missing field's toast is checked in the order the form checks them. The server's
 * capacity record is read back after each save, and the edit reuses the same form, opened from the
 * list row.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.ReleaseCapacityActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.TransportCapacityFragment;

import org.junit.Test;

/** The carrier's capacity (运力) tab: its published capacity, publishing and editing it. */
public class CapacityTest extends CarrierTest {

    /**
     * Clicking the tab creates its fragment, whose view holds the list.
     */
    private ListView capacityTab(Logi_main_activity_ main) {
        click(main, R.id.buttom_zhaoche);
        return list(fragment(main, TransportCapacityFragment.class).getView());
    }

    /** Picks an entry of the latest choice dialog (act_comm_select). */
    private void choose(int position) {
        // Positions count from 0: choose(1) picks the second entry, saved as goods type "2", or as
        // traffic type "2" for 顺路车.
        clickRow((ListView) dialog().findViewById(R.id.listview), position);
    }

    @Test
    public void capacityIsPublishedForTheFirstCarThenListedAndEdited() {
        Logi_main_activity_ main = carrierMain();
        ListView list = capacityTab(main);
        // The release button appears only once the tab has loaded.
        until(() -> main.findViewById(R.id.btn_release) != null);
        click(main, R.id.btn_release);
        ReleaseCapacityActivity_ release = next(ReleaseCapacityActivity_.class);
        // The form starts from the carrier's first car and its transport type.
        until(() -> text(release, R.id.tv_carNum).equals("琼A12345"));
        assertEquals("快车", text(release, R.id.tv_transport_type));
        settled();

        click(release, R.id.tv_goods_type);
        choose(1);
        click(release, R.id.btn_release);
        // With the goods type set, the departure is checked next, then the destination.
        assertEquals("请选择有效出发地", toast());
        click(release, R.id.tv_address);
        // Address, area code, district, latitude and longitude of the picked place.
        pickAddress(release, "国贸路1号", "460106", "龙华区", 20.0284, 110.3117);
        click(release, R.id.btn_release);
        assertEquals("请选择有效目的地", toast());
        click(release, R.id.tv_get_address);
        pickAddress(release, "海甸岛五西路2号", "460108", "美兰区", 20.0600, 110.3400);
        click(release, R.id.btn_release);
        toast("操作成功");
        until(release::isFinishing);

        JsonObject capacity = data.capacities().iterator().next();
        assertEquals("0", capacity.get("traffic_type").getAsString());
        assertEquals("2", capacity.get("goods_type").getAsString());
        assertEquals("海甸岛五西路2号", capacity.get("destination_address").getAsString());
        // The latitude 20.0600 given above comes back as "20.06".
        assertEquals("20.06", capacity.get("destination_latitude").getAsString());
        assertEquals("已发布运力", data.cars().get(0).get("capacity_status_name").getAsString());

        // back on the main screen: the tab reloads as it resumes
        fragment(main, TransportCapacityFragment.class).onResume();
        until(() -> rows(list) == 1);
        clickIn(row(list, 0), R.id.btn_release);
        ReleaseCapacityActivity_ edit = next(ReleaseCapacityActivity_.class);
        // The edit form shows the full address, with province and city before the district and
        // street.
        until(() -> text(edit, R.id.tv_get_address).equals("海南省海口市美兰区海甸岛五西路2号"));
        click(edit, R.id.tv_transport_type);
        choose(1);
        assertEquals("顺路车", text(edit, R.id.tv_transport_type));
        // 顺路车 has no capacity yet: the form starts again from blank addresses
        until(() -> text(edit, R.id.tv_get_address).isEmpty());
        settled();
        click(edit, R.id.tv_address);
        pickAddress(edit, "国贸路1号", "460106", "龙华区", 20.0284, 110.3117);
        click(edit, R.id.tv_get_address);
        pickAddress(edit, "府城鼓楼", "460107", "琼山区", 20.0000, 110.3500);
        type(edit, R.id.tv_time, "2020-01-01 08:00");
        click(edit, R.id.btn_release);
        // A departure time in the past is refused.
        assertEquals("出发时间不能小于当前时间", toast());
        type(edit, R.id.tv_time, "2099-01-01 08:00");
        click(edit, R.id.btn_release);
        toast("操作成功");
        until(edit::isFinishing);
        assertEquals(1, data.capacities().size());
        JsonObject edited = data.capacities().iterator().next();
        // The edit keeps the one record and its id, even though the transport type changed.
        assertEquals(capacity.get("id").getAsString(), edited.get("id").getAsString());
        assertEquals("2", edited.get("traffic_type").getAsString());
        assertEquals("府城鼓楼", edited.get("destination_address").getAsString());
        assertTrue(edited.get("begin_time").getAsString().startsWith("2099-01-01"));
    }
}
