/*
 * Calls the form validators directly on a bare Robolectric activity, with no local server and no
 * AppTest. field() wraps a string in an EditText. refused() asserts a false result and the
 * expected toast, so every refusal must both return false and show its message. Each test goes
 * from the earliest refusal to an accepted input, so each case shows which rule fires for that
 * input. Messages are compared either as literal text or through string() with the app's resource
 * ids.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.user.validate.FindPwdVal;
import com.lanvenix.org.hk_app_android.eyecheng.user.validate.LoginVal;
import com.lanvenix.org.hk_app_android.eyecheng.user.validate.ModifyPwdVal;
import com.lanvenix.org.hk_app_android.eyecheng.user.validate.RegisteredVal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the login, registration and password forms rest on: each refusal with its message. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    /**
     * JUnit makes a new test instance for every test, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private EditText field(String text) {
        EditText field = new EditText(activity);
        field.setText(text);
        return field;
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /**
     * Compares against the most recent toast shown in the test, not a count of toasts.
     */
    private void refused(boolean result, String message) {
        assertFalse(result);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void login() {
        // A single space counts as no phone number, so blank input is treated as empty.
        refused(LoginVal.LoginVal(activity, field(" "), field("secret123")), "请输入手机号");
        refused(LoginVal.LoginVal(activity, field("13800000000"), field("")), "请输入密码");
        // Seven digits are refused as too short, while the eleven-digit number on the next line
        // passes.
        refused(LoginVal.LoginVal(activity, field("1380000"), field("secret123")), string(R.string.act_base_min_phone));
        assertTrue(LoginVal.LoginVal(activity, field("13800000000"), field("secret123")));
    }

    @Test
    public void registration() {
        refused(RegisteredVal.sendCodeVal(activity, field("")), string(R.string.act_base_null));
        // Eleven digits starting with 2 fail the format check, while the same length starting with
        // 1 passes.
        refused(RegisteredVal.sendCodeVal(activity, field("23800000000")), "手机格式不正确");
        assertTrue(RegisteredVal.sendCodeVal(activity, field("13800000000")));

        // Without the agreement ticked, registration is refused even though every field is valid,
        // so the agreement is checked before the fields.
        refused(RegisteredVal.Reg(activity, field("13800000000"), field("123456"), field("secret123"), false),
                string(R.string.act_base_xieyi));
        refused(RegisteredVal.Reg(activity, field(""), field("123456"), field("secret123"), true), string(R.string.act_base_null));
        refused(RegisteredVal.Reg(activity, field("13800000000"), field(""), field("secret123"), true), string(R.string.act_base_null));
        refused(RegisteredVal.Reg(activity, field("13800000000"), field("123456"), field(""), true), string(R.string.act_base_pwd));
        // "secret1" has 7 characters and is refused; "secret12" has 8 and passes, so 8 is the
        // minimum password length.
        refused(RegisteredVal.Reg(activity, field("13800000000"), field("123456"), field("secret1"), true),
                string(R.string.act_base_min_pwd));
        assertTrue(RegisteredVal.Reg(activity, field("13800000000"), field("123456"), field("secret12"), true));
    }

    @Test
    public void findPassword() {
        // Three digits fail the format check for the code request.
        refused(FindPwdVal.sendCodeVal(activity, field("138")), "手机格式不正确");
        refused(FindPwdVal.find(activity, field("13800000000"), field(""), field("secret123")), string(R.string.act_base_null));
        // The same 7-versus-8 boundary as registration, here with a literal message.
        refused(FindPwdVal.find(activity, field("13800000000"), field("123456"), field("secret1")), "密码不能小于8位");
        assertTrue(FindPwdVal.find(activity, field("13800000000"), field("123456"), field("secret12")));
    }

    @Test
    public void modifyPassword() {
        refused(ModifyPwdVal.Reg(activity, field(""), field("newsecret"), field("newsecret")), string(R.string.act_base_null));
        // "short" has 5 characters and is refused before the old password is compared.
        refused(ModifyPwdVal.Reg(activity, field("oldsecret"), field("short"), field("short")), "密码不小于8位");
        // A new password equal to the old one is refused even when it is long enough.
        refused(ModifyPwdVal.Reg(activity, field("oldsecret"), field("oldsecret"), field("oldsecret")), "不能和原密码相同");
        // An empty confirmation gets the empty-field message, not the mismatch message.
        refused(ModifyPwdVal.Reg(activity, field("oldsecret"), field("newsecret"), field("")), string(R.string.act_base_null));
        // The confirmation differs only in its last character and is still refused.
        refused(ModifyPwdVal.Reg(activity, field("oldsecret"), field("newsecret"), field("newsecre7")), "两次密码不相同");
        assertTrue(ModifyPwdVal.Reg(activity, field("oldsecret"), field("newsecret"), field("newsecret")));
    }
}
