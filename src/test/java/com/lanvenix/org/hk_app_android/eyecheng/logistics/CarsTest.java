/*
 * Covers the carrier's car management, the car position switch and a shipper's first car with its
 * usual route. Forms are filled in their validation order, and each refused save is checked by its
 * toast. Saves are then checked in the server's car and route records, or, for the position
 * switch, in the car location kept in shared preferences. drivingLicencePicked serves both car
 * forms, and saved reads the preferences.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.SelectImageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiCarLocateActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiUsualLineActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_addCar_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_carTypeShow_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.VehicleManagementActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import localserver.Platform;

/** The carrier's cars (我的 → 车辆管理), the car position switch (设置 → 车辆定位) and the usual route of an application. */
public class CarsTest extends CarrierTest {

    /** The driving licence photo picked on the image screen the car form opens. */
    private void drivingLicencePicked(Logi_addCar_activity_ form) {
        click(form, R.id.ll_up_xingshi);
        SelectImageActivity_ images = next(SelectImageActivity_.class);
        GridView grid = images.findViewById(R.id.gv_select_image);
        // Clicking the first cell opens the MatisseActivity picker, from which the photo made by
        // photo() is taken.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        back(next(MatisseActivity.class), images);
        click(images, R.id.btn_confirm);
        back(images, form);
        // The form reports how many images were picked.
        assertEquals("已选择1图片", text(form, R.id.tv_xingshiImage));
    }

    @Test
    public void carsAreAddedWithTypeAndPhotoEditedWhenRefusedAndDeleted() {
        photo("licence.png");
        photosOffered();
        // A refused car (status "2") sits beside the carrier's own car, so the list starts with
        // two rows, the refused one first.
        JsonObject refused = data.car(user(CARRIER), "琼A00009", "2");
        Logi_main_activity_ main = carrierMain();
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_vehicle);
        Intent intent = started(VehicleManagementActivity_.class);
        // A second instance is built from the started intent so the test holds its controller and
        // can pause and resume it below to reload the list.
        ActivityController<VehicleManagementActivity_> controller =
                org.robolectric.Robolectric.buildActivity(VehicleManagementActivity_.class, intent).setup();
        VehicleManagementActivity_ vehicles = controller.get();
        ListView list = list(vehicles);
        until(() -> rows(list) == 2);
        assertEquals("审核未通过(行驶证不清晰)", text(row(list, 0), R.id.tv_status_name));
        // Only the refused car can be edited.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_edit).getVisibility());
        until(() -> vehicles.findViewById(R.id.btn_addCar).getVisibility() == View.VISIBLE);

        click(vehicles, R.id.btn_addCar);
        Logi_addCar_activity_ form = next(Logi_addCar_activity_.class);
        // The phone field starts with the carrier's account number.
        assertEquals(CARRIER, text(form, R.id.et_phone));
        click(form, R.id.btn_queding);
        // The plate, then the driver name, then the licence photo are required in turn.
        assertEquals("请填写车牌号码", toast());
        type(form, R.id.et_carNum, "琼A 66666");
        // The space typed in the plate is dropped.
        assertEquals("琼A66666", text(form, R.id.et_carNum));
        click(form, R.id.btn_queding);
        assertEquals("请填写司机姓名", toast());
        type(form, R.id.et_siji, "赵师傅");
        click(form, R.id.btn_queding);
        assertEquals("请上传行驶证图片", toast());
        click(form, R.id.ll_carTypeShow);
        Logi_carTypeShow_activity_ types = next(Logi_carTypeShow_activity_.class);
        // The fourth type in the list, saved as type "4".
        clickRow((ListView) types.findViewById(R.id.pullRefreshView), 3);
        click(types, R.id.back);
        back(types, form);
        drivingLicencePicked(form);
        click(form, R.id.btn_queding);
        toast("操作成功");
        back(form, vehicles);
        JsonObject added = data.cars().get(data.cars().size() - 1);
        assertEquals("琼A66666", added.get("number").getAsString());
        assertEquals("4", added.get("type").getAsString());
        assertEquals("赵师傅", added.get("contact_name").getAsString());
        // A new car is stored with status "1".
        assertEquals("1", added.get("status").getAsString());
        assertEquals(1, added.getAsJsonArray("vehicle_license_image_info").size());

        // Pausing and resuming reloads the list: three rows, with the new car first, which pushes
        // the refused car to row 1.
        controller.pause().resume();
        until(() -> rows(list) == 3);
        assertEquals("琼A66666", text(row(list, 0), R.id.tv_car_num));
        clickIn(row(list, 1), R.id.btn_edit);
        Logi_addCar_activity_ edit = next(Logi_addCar_activity_.class);
        until(() -> text(edit, R.id.et_carNum).equals("琼A00009"));
        type(edit, R.id.et_siji, "钱师傅");
        click(edit, R.id.btn_queding);
        until(edit::isFinishing);
        assertEquals("钱师傅", refused.get("contact_name").getAsString());
        // Saving the edit sets the refused car's status back to "1".
        assertEquals("1", refused.get("status").getAsString());

        clickIn(row(list, 0), R.id.btn_delete);
        assertEquals("确认要删除吗？", text(dialog(), R.id.text));
        confirm();
        until(() -> rows(list) == 2);
        // The deleted car is gone from the server's cars.
        assertFalse(data.cars().contains(added));
    }

    @Test
    public void carPositionSwitchNeedsOneOfTheCarriersCars() {
        Logi_main_activity_ main = carrierMain();
        click(settings(main), R.id.rl_car_dingwei);
        LogiCarLocateActivity_ locate = next(LogiCarLocateActivity_.class);
        ToggleButton toggle = locate.findViewById(R.id.isUploadPosition);
        // The switch starts on, with the carrier's car.
        until(() -> text(locate, R.id.carNum).equals("琼A12345") && toggle.isChecked());

        // Touching the plate field turns the switch off, and that is saved with the same plate.
        click(locate, R.id.carNum);
        assertFalse(toggle.isChecked());
        until(() -> saved(locate, "琼A12345", false));

        // A plate that none of the carrier's cars has.
        type(locate, R.id.carNum, "琼B99999");
        // Counted before the switch, so the toasts of both refusals can be awaited.
        int toasts = ShadowToast.shownToastCount();
        toggle.setChecked(true);
        // refused, the switch goes off, and that too is refused
        until(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("没有匹配到车辆，请重新添加", toast());
        assertFalse(toggle.isChecked());
        // The refused plate is not saved, and the stored entry is unchanged.
        assertTrue(saved(locate, "琼A12345", false));

        type(locate, R.id.carNum, "琼A12345");
        toggle.setChecked(true);
        // A known plate is accepted and saved with upload on.
        until(() -> saved(locate, "琼A12345", true));
    }

    private boolean saved(LogiCarLocateActivity_ locate, String number, boolean upload) {
        // Null when nothing is saved for the carrier, which counts as no match.
        CarDataBean saved = SharedPreferencesUtil.getCarLocation(locate, CARRIER);
        return saved != null && saved.isUploadPosition() == upload && number.equals(saved.getNumber());
    }

    @Test
    public void applicantsUsualRouteIsEnteredWithTheFirstCar() {
        photo("licence.png");
        photosOffered();
        // A shipper account applies for its first car.
        Platform.User applicant = shipper("13800000201");
        Consignor_main_activity_ main = logInAs("13800000201", "secret123", Consignor_main_activity_.class);
        HashMap<String, String> info = new HashMap<>();
        // The extras the form reads are a car info map, no car id and the "Personal" tag; with
        // these it shows the usual route section.
        info.put("type", "1");
        info.put("contact_name", "孙先生");
        info.put("contact_phone", "13800000201");
        info.put("image_id", "1");
        Intent intent = new Intent(main, Logi_addCar_activity_.class);
        intent.putExtra("data", info);
        intent.putExtra("carId", (String) null);
        intent.putExtra("tag", "Personal");
        Logi_addCar_activity_ form = start(Logi_addCar_activity_.class, intent);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_contain_usual_line).getVisibility());
        type(form, R.id.et_carNum, "琼A77777");
        type(form, R.id.et_siji, "孙先生");
        GridView carTypes = form.findViewById(R.id.gv_cartype);
        // Picks the third car type in the form's grid.
        carTypes.performItemClick(carTypes.getAdapter().getView(2, null, carTypes), 2, 2);
        drivingLicencePicked(form);
        click(form, R.id.btn_queding);
        // Without a route the save is refused before anything reaches the server, so there is no
        // route and no car.
        assertEquals("请录入常驻路线", toast());
        settled();
        assertNull(data.usualRoute(applicant));
        assertFalse(data.cars().stream().anyMatch(c -> c.get("number").getAsString().equals("琼A77777")));

        click(form, R.id.ll_usual_line);
        LogiUsualLineActivity_ route = next(LogiUsualLineActivity_.class);
        click(route, R.id.btn_confirm);
        // The route screen checks the goods type, then the origin, then the destination.
        assertEquals("运输专长不能空", toast());
        click(route, R.id.tv_goods_type);
        // The third goods type, saved as "3".
        clickRow((ListView) dialog().findViewById(R.id.listview), 2);
        click(route, R.id.btn_confirm);
        assertEquals("发货地址不能为空", toast());
        click(route, R.id.tv_address);
        pickAddress(route, "国贸路1号", "460106", "龙华区", 20.0284, 110.3117);
        click(route, R.id.btn_confirm);
        assertEquals("收货地址不能为空", toast());
        click(route, R.id.tv_get_address);
        pickAddress(route, "府城鼓楼", "460107", "琼山区", 20.0000, 110.3500);
        type(route, R.id.et_get_address_floor, "2号仓");
        click(route, R.id.btn_confirm);
        back(route, form);

        click(form, R.id.btn_queding);
        until(form::isFinishing);
        // The form finishes with result code 200.
        assertEquals(200, shadowOf(form).getResultCode());
        // The route arrives after the form closes, so it is awaited.
        until(() -> data.usualRoute(applicant) != null);
        JsonObject saved = data.usualRoute(applicant);
        assertEquals("3", saved.get("goods_type").getAsString());
        assertEquals("国贸路1号", saved.get("origin_address").getAsString());
        assertEquals("府城鼓楼", saved.get("destination_address").getAsString());
        assertEquals("2号仓", saved.get("destination_address_floor").getAsString());
        assertEquals("琼A77777", saved.get("number").getAsString());
        assertTrue(data.cars().stream().anyMatch(c -> c.get("number").getAsString().equals("琼A77777")));
    }
}
