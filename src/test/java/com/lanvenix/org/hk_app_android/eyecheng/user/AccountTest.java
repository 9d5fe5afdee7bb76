/*
 * Runs two SMS code flows: registering a new phone and resetting a forgotten password. Each reads
 * the code the platform issued for that phone and purpose, types it into the form, and ends by
 * logging in, which lands on the shipper's main screen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.FindPasswordActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.RegisteredActivity_;

import org.junit.Test;

/** Registering with an SMS code, and setting a new password with one. */
public class AccountTest extends AppTest {

    @Test
    public void newPhoneRegistersWithTheCodeTheServerSentAndBecomesAShipper() {
        LoginActivity_ login = loginScreen();
        click(login, R.id.logReg);
        RegisteredActivity_ reg = next(RegisteredActivity_.class);
        type(reg, R.id.regPhone, "13800000010");
        click(reg, R.id.regVerBtn);
        toast("发送验证码成功");
        Button codeButton = reg.findViewById(R.id.regVerBtn);
        // After a successful send, the code button shows a countdown and is not clickable.
        assertTrue(codeButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(codeButton.isClickable());

        // The code is read under the "register" purpose; the reset flow uses "find_password".
        type(reg, R.id.regVer, server.platform().code("13800000010", "register"));
        type(reg, R.id.regPwd, "secret123");
        click(reg, R.id.iv_queren);
        click(reg, R.id.reg);
        logIn(next(LoginActivity_.class), "13800000010", "secret123");
        next(Consignor_main_activity_.class);
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        // The user is added with the md5 of the password rather than the plain text.
        server.platform().addUser("13800000011", md5("oldsecret1"));
        LoginActivity_ login = loginScreen();
        click(login, R.id.logForgetPwd);
        FindPasswordActivity_ find = next(FindPasswordActivity_.class);
        type(find, R.id.findPhone, "13800000011");
        click(find, R.id.findVerBtn);
        // The code exists only once the send request has been handled, so the test polls for it
        // before typing.
        until(() -> server.platform().code("13800000011", "find_password") != null);
        type(find, R.id.findVer, server.platform().code("13800000011", "find_password"));
        type(find, R.id.findPwd, "newsecret1");
        click(find, R.id.find);
        LoginActivity_ again = next(LoginActivity_.class);

        // The old password is refused after the reset.
        logIn(again, "13800000011", "oldsecret1");
        toast("账号或密码错误");
        logIn(again, "13800000011", "newsecret1");
        next(Consignor_main_activity_.class);
    }
}
