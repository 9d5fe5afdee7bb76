/*
 * Tests the join flow (加盟赚钱), reached from a shipper's mine tab. The role list holds two rows: row
 * 0 is the vehicle-owner application and row 1 the branch point. Each row's hint reflects the
 * server's state: under review, refused with a reason, or gone once approved. The vehicle-owner
 * path runs from the personal form through adding a first car and a usual route. The tests then
 * check what the server stored and what the list shows after approval. Further tests resubmit a
 * refused branch point and walk both forms through their missing-field refusals in the order they
 * check them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.SelectImageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.ApplyRoleActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.LogisticsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.PersonalFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.ScreentoneActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.JoinNetPointWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.ApplyItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiUsualLineActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_addCar_activity_;

import org.junit.Test;

import localserver.Platform;

/** 加盟赚钱: the joinable roles, the vehicle-owner application with its first car and route, branch points. */
public class RoleTest extends SharedTest {

    private ListView roles(ApplyRoleActivity_ apply) {
        return list(apply, R.id.pr_apply_role);
    }

    /**
     * Reads the hint of a role row from the adapter's ApplyItemBean rather than from a row view,
     * so it works without laying the row out. Position 0 is the vehicle owner and position 1 the
     * branch point.
     */
    private String hint(ApplyRoleActivity_ apply, int position) {
        return ((ApplyItemBean) roles(apply).getAdapter().getItem(position)).getHint();
    }

    /**
     * The shipper must already exist on the platform with the password secret123. The method waits
     * for both joinable rows, so callers may read hints right away.
     */
    private ApplyRoleActivity_ applyRole(String phone) {
        Consignor_main_activity_ main = logInAs(phone, "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_role);
        ApplyRoleActivity_ apply = next(ApplyRoleActivity_.class);
        until(() -> roles(apply).getAdapter() != null && roles(apply).getAdapter().getCount() == 2);
        return apply;
    }

    private View view(Fragment fragment, int id) {
        // Looks inside the fragment's own view, so the fragment must already have created it, or
        // getView returns null.
        return fragment.getView().findViewById(id);
    }

    @Test
    public void shipperAppliesAsVehicleOwnerWithFirstCarAndRoute() {
        Platform.User shipper = shipper("13800000051");
        ApplyRoleActivity_ apply = applyRole("13800000051");
        // Row 0 opens the vehicle-owner form on its personal fragment, with the phone filled in
        // from the logged-in account.
        clickRow(roles(apply), 0);
        LogisticsActivity_ form = next(LogisticsActivity_.class);
        Fragment personal = fragment(form, PersonalFragment.class);
        assertNotNull(personal);
        assertEquals("13800000051", ((TextView) view(personal, R.id.tv_personal_phone)).getText().toString());
        ((TextView) view(personal, R.id.et_personal_name)).setText("赵六");
        ((TextView) view(personal, R.id.et_personal_idcard)).setText("460100199001011234");
        // Each side of the ID card is tapped and then given a picked photo. The form demands both
        // sides before it moves on.
        view(personal, R.id.identify_card_front).performClick();
        pick(form, photo("front.png"));
        view(personal, R.id.identify_card_reverse_side).performClick();
        pick(form, photo("back.png"));
        view(personal, R.id.ll_address).performClick();
        // The address comes from a map pick with a name, latitude and longitude, and the name is
        // what tv_personal_address then shows.
        pickAddress(form, "国贸大厦", 20.0284, 110.3117);
        assertEquals("国贸大厦", ((TextView) view(personal, R.id.tv_personal_address)).getText().toString());
        // A complete personal form goes on to adding the first car, tagged "Personal" through its
        // intent.
        view(personal, R.id.btn_personal_apply).performClick();

        Logi_addCar_activity_ car = next(Logi_addCar_activity_.class);
        assertEquals("Personal", car.getIntent().getStringExtra("tag"));
        type(car, R.id.et_carNum, "琼A66666");
        type(car, R.id.et_siji, "赵六");
        clickRow((GridView) car.findViewById(R.id.gv_cartype), 2);
        click(car, R.id.ll_up_xingshi);
        SelectImageActivity_ licence = next(SelectImageActivity_.class);
        GridView grid = licence.findViewById(R.id.gv_select_image);
        // The licence photo goes through SelectImageActivity: tapping cell 0 opens the picker, the
        // picked photo fills that cell, and confirm returns to the car form.
        clickRow(grid, 0);
        pick(licence, photo("licence.png"));
        click(licence, R.id.btn_confirm);
        back(licence, car);

        click(car, R.id.ll_usual_line);
        LogiUsualLineActivity_ route = next(LogiUsualLineActivity_.class);
        click(route, R.id.tv_goods_type);
        // The goods type is chosen from the first row of the list dialog. The origin and
        // destination of the route are then picked from the map.
        clickRow((ListView) dialog().findViewById(R.id.listview), 0);
        click(route, R.id.tv_address);
        pickAddress(route, "国贸大厦", 20.0284, 110.3117);
        click(route, R.id.tv_get_address);
        pickAddress(route, "海甸岛", 20.06, 110.34);
        click(route, R.id.btn_confirm);
        back(route, car);

        // Confirming the car closes it, and the application form behind it closes as well. Only
        // then does the role list show row 0 under review.
        click(car, R.id.btn_queding);
        until(car::isFinishing);
        back(car, form);
        assertTrue(form.isFinishing());
        back(form, apply);
        until(() -> "正在审核".equals(hint(apply, 0)));

        // The server now holds the application with its two ID images and the car with its plate
        // number.
        JsonObject application = data.logisticsApplication(shipper);
        assertEquals("赵六", application.get("contact_name").getAsString());
        assertEquals(2, application.getAsJsonArray("images").size());
        assertEquals("琼A66666", data.carsOf(shipper).get(0).get("number").getAsString());

        // Approving role "300" adds it to the user. After a manual refresh the vehicle-owner row
        // is gone, leaving one row, the branch point.
        data.approve(shipper, "300");
        assertTrue(shipper.roles.contains("300"));
        ((PullRefreshView) apply.findViewById(R.id.pr_apply_role)).audoRefresh();
        until(() -> roles(apply).getAdapter().getCount() == 1);
        assertEquals("加盟网点", ((ApplyItemBean) roles(apply).getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void refusedBranchPointApplicationIsEditedAndSentAgain() {
        Platform.User shipper = shipper("13800000052");
        // Seeds a branch-point application and refuses it with a reason. Row 1's hint then reads
        // "拒绝：" followed by that reason.
        JsonObject application = data.screentoneApplied(shipper, "海甸网点");
        data.refuse(shipper, "400", "照片不清楚");
        ApplyRoleActivity_ apply = applyRole("13800000052");
        assertEquals("拒绝：照片不清楚", hint(apply, 1));

        clickRow(roles(apply), 1);
        ScreentoneActivity_ form = next(ScreentoneActivity_.class);
        // The form reloads the earlier application: its name, its type and its two photos.
        until(() -> text(form, R.id.et_screentone_name).equals("海甸网点"));
        assertEquals("仓库", text(form, R.id.tv_screentone_type));
        GridView photos = form.findViewById(R.id.gv_screentone_logistics);
        assertEquals(2, photos.getAdapter().getCount());
        type(form, R.id.et_screentone_name, "海甸二号网点");
        // Tapping photo cell 1 replaces that photo rather than adding one, so the server still
        // holds 2 images.
        clickRow(photos, 1);
        pick(form, photo("door.png"));
        click(form, R.id.btn_apply);
        toast("申请成功");
        back(form, apply);
        until(() -> "正在审核".equals(hint(apply, 1)));
        // The resubmission updates the seeded application object itself, which is why its new name
        // can be read from it here.
        assertEquals("海甸二号网点", application.get("name").getAsString());
        assertEquals(2, application.getAsJsonArray("img").size());
    }

    @Test
    public void branchPointFormRefusesMissingFields() {
        Platform.User shipper = shipper("13800000055");
        // The seeded application gets an empty img array so that the image check is the last one
        // left to fail.
        data.screentoneApplied(shipper, "海甸网点").add("img", new com.google.gson.JsonArray());
        data.refuse(shipper, "400", "资料不全");
        ApplyRoleActivity_ apply = applyRole("13800000055");
        clickRow(roles(apply), 1);
        ScreentoneActivity_ form = next(ScreentoneActivity_.class);
        until(() -> text(form, R.id.et_screentone_name).equals("海甸网点"));
        // The four text fields are blanked. Each tap then yields the next refusal in the form's
        // own order, after which that field is filled with "x".
        int[] fields = {R.id.et_screentone_name, R.id.et_screentone_contact, R.id.et_screentone_tel, R.id.tv_screentone_address};
        for (int id : fields) {
            type(form, id, "");
        }
        String[] refusals = {"请填写网点名称", "请填写网点联系人", "请填写电话", "请填写地址", "最少上传一张图片"};
        for (int i = 0; i < refusals.length; i++) {
            click(form, R.id.btn_apply);
            assertEquals(refusals[i], toast());
            // There are 5 refusals but only 4 fields. For i from 0 to 3 a field is filled after
            // the refusal; at i = 4 only the image refusal remains and nothing is filled.
            if (i < fields.length) {
                type(form, fields[i], "x");
            }
        }
    }

    @Test
    public void waitingApplicationOnlyTellsToWaitAndBranchPointsJoinOnTheirPage() {
        Platform.User shipper = shipper("13800000053");
        // A pending vehicle-owner application makes row 0 say it is under review, and tapping the
        // row only asks the user to wait.
        data.logisticsApplied(shipper);
        ApplyRoleActivity_ apply = applyRole("13800000053");
        assertEquals("正在审核", hint(apply, 0));
        clickRow(roles(apply), 0);
        toast("请等待工作人员审核");

        clickRow(roles(apply), 1);
        // Row 1 opens the join page in a web view, loaded from APPLET_HEADER plus
        // "/screentone/third_join".
        JoinNetPointWebViewActivity_ page = next(JoinNetPointWebViewActivity_.class);
        assertEquals(GetApiUrl.APPLET_HEADER + "/screentone/third_join",
                shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        page.finish();
        back(page, apply);
        // After the page is closed, the list still has both rows and row 0's hint is unchanged.
        until(() -> roles(apply).getAdapter().getCount() == 2 && "正在审核".equals(hint(apply, 0)));
    }

    @Test
    public void applicationFormsRefuseMissingFields() {
        shipper("13800000054");
        ApplyRoleActivity_ apply = applyRole("13800000054");
        clickRow(roles(apply), 0);
        LogisticsActivity_ form = next(LogisticsActivity_.class);
        // Index 0 of the fragment manager is the personal fragment. Index 1 is the company
        // fragment once tab 1 has been selected.
        Fragment personal = form.getSupportFragmentManager().getFragments().get(0);
        view(personal, R.id.btn_personal_apply).performClick();
        assertEquals("请填写姓名", toast());
        ((TextView) view(personal, R.id.et_personal_name)).setText("赵六");
        view(personal, R.id.btn_personal_apply).performClick();
        assertEquals("请填写身份证号", toast());
        ((TextView) view(personal, R.id.et_personal_idcard)).setText("460100199001011234");
        view(personal, R.id.btn_personal_apply).performClick();
        assertEquals("请填写地址", toast());
        ((TextView) view(personal, R.id.tv_personal_address)).setText("国贸大厦");
        view(personal, R.id.identify_card_front).performClick();
        pick(form, photo("front.png"));
        view(personal, R.id.btn_personal_apply).performClick();
        // With only one ID side, the refusal asks for both pictures. Adding the second lets the
        // form go on to the car screen, which shows that all checks passed.
        assertEquals("请上传身份证国徽面和人像面两张图片", toast());
        view(personal, R.id.identify_card_reverse_side).performClick();
        pick(form, photo("back.png"));
        view(personal, R.id.btn_personal_apply).performClick();
        next(Logi_addCar_activity_.class);

        ((TabLayout) form.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Fragment company = form.getSupportFragmentManager().getFragments().get(1);
        // The company contact phone starts out as the login number, so it is cleared to let the
        // last check before the images fire.
        assertEquals("13800000054", ((TextView) view(company, R.id.et_company_contact_phone)).getText().toString());
        ((TextView) view(company, R.id.et_company_contact_phone)).setText("");
        // Each step names the field to fill before tapping apply (empty for none) and the refusal
        // expected next. For example, the second step fills et_company_name and expects the
        // credit-code refusal. The last step fills the contact phone and reaches the image
        // refusal.
        String[][] steps = {{"", "请填写企业名称"}, {"et_company_name", "请填写统一社会信用代码"},
                {"et_company_license", "请填写企业电话"}, {"et_company_tel", "请填写地址"},
                {"tv_company_address", "请填写联系人姓名"}, {"et_company_contact_name", "请填写联系人电话"},
                {"et_company_contact_phone", "最少上传一张图片"}};
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                ((TextView) view(company, form.getResources().getIdentifier(step[0], "id", form.getPackageName()))).setText("x");
            }
            view(company, R.id.btn_company_apply).performClick();
            assertEquals(step[1], toast());
        }
    }
}
