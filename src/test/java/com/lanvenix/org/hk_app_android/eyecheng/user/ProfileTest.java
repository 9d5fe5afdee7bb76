/*
 * Exercises the profile form and the real-name identification screen through a shipper's main
 * screen, checking both the app's widgets and the user record on the local server. shipperMain
 * creates and logs in a fresh shipper. profile goes Mine tab, avatar, profile form, and returns
 * only once the form has loaded. The first test covers a refused empty nickname, an avatar picked
 * through Matisse, the saved fields as the server stores them, and the form reopened. The second
 * tries a malformed ID number and a malformed credit code, then a valid ID, and checks that the
 * stored record is shown masked and read-only.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.UserInfoActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import localserver.Platform;

/** The user's profile (nickname, contacts, avatar) and the real-name identification. */
public class ProfileTest extends AppTest {

    /** A new shipper logs in; the main screen. */
    private Consignor_main_activity_ shipperMain(String phone) {
        // logInAs below always uses "secret123", so the account created by shipper(phone) has to
        // accept that password.
        shipper(phone);
        return logInAs(phone, "secret123", Consignor_main_activity_.class);
    }

    private UserInfoActivity_ profile(Consignor_main_activity_ main) {
        click(main, R.id.buttom_wode);
        click(main, R.id.iv_avatar);
        UserInfoActivity_ profile = next(UserInfoActivity_.class);
        // The nickname starts as the login phone (asserted just below), so an empty field means
        // the form has not yet been filled from the server; fields read before this wait would be
        // blank.
        until(() -> !text(profile, R.id.et_nickname).isEmpty());
        return profile;
    }

    @Test
    public void profileWithAPickedAvatarIsSavedAndShownAgain() throws IOException {
        Consignor_main_activity_ main = shipperMain("13800000051");
        UserInfoActivity_ profile = profile(main);
        assertEquals("13800000051", text(profile, R.id.tv_logingName));
        assertEquals("13800000051", text(profile, R.id.et_nickname));
        // Clearing the nickname and saving must be refused with a toast before anything is sent.
        type(profile, R.id.et_nickname, "");
        click(profile, R.id.btn_save);
        toast("会员名不能为空");

        // The fixture's bytes are read first so they can be compared with what the server later
        // serves at user_img.
        byte[] avatar = Files.readAllBytes(photo("avatar.png").toPath());
        // Must run before the click that opens the picker, which comes next.
        photosOffered();
        click(profile, R.id.iv_touxiang);
        // Going back from Matisse to the form is what hands the picked image to the profile
        // screen.
        back(next(MatisseActivity.class), profile);
        type(profile, R.id.et_nickname, "海口小王");
        type(profile, R.id.et_email, "wang@example.com");
        type(profile, R.id.et_qq, "123456");
        click(profile, R.id.btn_save);
        toast("保存成功");

        Platform.User user = server.platform().user("13800000051");
        assertEquals("海口小王", user.user_name);
        assertEquals("wang@example.com", user.email);
        assertEquals("123456", user.qq);
        // The avatar URL stored on the user is opened and its bytes compared with the fixture, so
        // the upload must reach the server byte for byte.
        assertArrayEquals(avatar, new URL(user.user_img).openStream().readAllBytes());

        // saved, the form reloads and the app's user takes the new name; then back to the Mine tab
        until(() -> "海口小王".equals(MyApplication.userBean.getUser_name()));
        // The profile screen is closed by hand, and back() returns to the main screen so the Mine
        // tab can be checked for the new name.
        profile.finish();
        back(profile, main);
        assertEquals("海口小王", text(main, R.id.tv_nickname));
        // A new form instance, so these values can only come from a fresh load of the saved user.
        UserInfoActivity_ again = profile(main);
        assertEquals("海口小王", text(again, R.id.et_nickname));
        assertEquals("wang@example.com", text(again, R.id.et_email));
        assertEquals("123456", text(again, R.id.et_qq));
    }

    @Test
    public void identificationRefusesMalformedNumbersThenShowsTheRecordMasked() {
        // settings() is an AppTest helper that opens the settings from the main screen; the
        // identification entry is reached from there.
        click(settings(shipperMain("13800000052")), R.id.rl_identification);
        IdentificationActivity_ screen = next(IdentificationActivity_.class);
        // The title reads as the entry form until a record exists; it changes after a successful
        // submission, as checked below.
        until(() -> text(screen, R.id.title).equals("实名认证"));

        type(screen, R.id.et_name, "王小明");
        // 17 digits, one short of the 18-digit number accepted further down.
        type(screen, R.id.et_code, "46010019900101123");
        click(screen, R.id.btn_confirm);
        toast("身份证号格式错误");
        // Switching to company mode relabels the code field; the credit code tried next is also 17
        // characters and is refused with its own message.
        click(screen, R.id.ll_company);
        assertEquals("统一社会信用代码", text(screen, R.id.tv_code));
        type(screen, R.id.et_name, "海口某某物流有限公司");
        type(screen, R.id.et_code, "91460100MA5T0000X");
        click(screen, R.id.btn_confirm);
        toast("统一社会信用代码格式错误");

        // Back in personal mode the name is typed again, because the field still holds the company
        // name.
        click(screen, R.id.ll_personal);
        type(screen, R.id.et_name, "王小明");
        type(screen, R.id.et_code, "460100199001011234");
        click(screen, R.id.btn_confirm);
        toast("认证成功");
        until(() -> text(screen, R.id.title).equals("认证信息"));
        // Masking keeps the last character of the name ("王小明" becomes two stars plus 明) and the
        // first and last digit of the code: 18 digits become 1, then 16 stars, then 1.
        assertEquals("**明", text(screen, R.id.et_name));
        assertEquals("4****************4", text(screen, R.id.et_code));
        // The saved record is read-only: the code field can't take focus and the confirm button is
        // gone.
        assertFalse(screen.findViewById(R.id.et_code).isFocusable());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_confirm).getVisibility());
        // Exactly one identification is stored, so the two refused attempts sent nothing that the
        // server kept.
        assertEquals(1, server.platform().user("13800000052").identifications.size());
    }
}
