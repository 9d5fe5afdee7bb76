/*
 * Password-reset screen where the user requests a verification code for a phone number, then
 * submits phone, code and a new password. sendCode validates the phone with FindPwdVal and posts
 * get_auth_code with purpose find_password. On errorCode 0 it starts a one-minute countdown that
 * locks the code button until it ends. findistered validates all three fields and encrypts the
 * password with PwdEncryptUtil before posting find_pwd. On success it opens the login screen and
 * closes this one. The timer field is shared between time() and its own finish callback.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode.CodeResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TimeCountDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.GetCodeDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PwdEncryptUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;
import com.lanvenix.org.hk_app_android.eyecheng.user.validate.FindPwdVal;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_user_find_password)
public class FindPasswordActivity extends BaseActivity {

    @ViewById
    EditText findPhone, findVer, findPwd;
    @ViewById
    Button findVerBtn,find;
    /**
     * Holds the current countdown so its finish callback can cancel it; each successful send
     * replaces it with a new one.
     */
    private TimeCountUtil time;
    @ViewById
    ImageView iv_queren;

    void init() {

    }

    @Click({R.id.back, R.id.findVerBtn, R.id.find})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.findVerBtn:
                sendCode();
                break;
            case R.id.find:
                findistered();
                break;
        }
    }

    void sendCode() {
        if (FindPwdVal.sendCodeVal(getApplicationContext(), findPhone)) {//验证手机号
            String phoneNum = findPhone.getText().toString();
            // The second argument names the purpose of the code, find_password.
            Call<CodeResultBean> call = GetService.getRestClient(GetCodeDao.class).get_auth_code(phoneNum, "find_password");
            RestServiceImpl service = new RestServiceImpl();
            // findVerBtn is passed to post together with the activity and the progress text.
            service.post(this, "正在发送验证码", call, findVerBtn, new CallBackService() {
                @Override
                public <T extends Object> void onResponse(Call<T> call, Response<T> response) {
                    CodeResultBean bean = (CodeResultBean) response.body();
                    // Only errorCode 0 starts the countdown; a rejected send leaves the button
                    // usable and shows the server message.
                    if (bean.getErrorCode() == 0) {//发送成功
                        time();
                    } else {//发送失败
                        GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                    }
                }

                @Override
                public <T extends Object> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                }
            });
        }
    }

    public void time() {

        // 60000 and 1000 are the total and the step in milliseconds, as tick divides by 1000: with
        // 59000 ms left the button reads "59秒后重新获取".
        time = new TimeCountUtil(60000, 1000,
                new TimeCountDao() {
                    // On expiry the button's text, clickability and confirm background are
                    // restored so another code can be requested.
                    @Override
                    public void finish() {
                        findVerBtn.setText(getString(R.string.act_find_getcaptcha));
                        findVerBtn.setClickable(true);
                        findVerBtn.setBackgroundResource(R.drawable.btn_confirm);
                        time.cancel();
                    }

                    @Override
                    public void tick(long millisUntilFinished) {
                        // Each tick reapplies the disabled background and state, so the button
                        // stays locked for the whole countdown.
                        findVerBtn
                                .setBackgroundResource(R.drawable.btn_discard);
                        findVerBtn.setClickable(false);
                        findVerBtn
                                .setText((millisUntilFinished / 1000) + "秒后重新获取");
                    }
                });
        time.start();
    }

    //获取网络接口
    void findistered() {
        if (FindPwdVal.find(getApplicationContext(), findPhone, findVer, findPwd)) {//验证
            String mobilePhone = findPhone.getText().toString();
            // Only the output of PwdEncryptUtil is sent as the password; phone and code go as
            // typed.
            String encryptPwd = PwdEncryptUtil.getEncryptPwd(findPwd.getText().toString());
            String code = findVer.getText().toString();
            // find_pwd takes the encrypted password first, then the phone, then the code.
            Call<BeanBase> call = GetService.getRestClient(UserDao.class).find_pwd(encryptPwd, mobilePhone, code);
            RestServiceImpl service = new RestServiceImpl();
            // This post overload takes no button, unlike the one used in sendCode.
            service.post(this, "正在发送，请稍后", call, new CallBackService() {
                @Override
                public <T extends Object> void onResponse(Call<T> call, Response<T> response) {//成功返回值
                    BeanBase bean = (BeanBase) response.body();
                    if (bean.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(FindPasswordActivity.this);
                        // LoginActivity_ is the class AndroidAnnotations generates. Starting it
                        // before finish() replaces this screen with login, so Back does not return
                        // to the reset form.
                        LoginActivity_.intent(FindPasswordActivity.this).start();
                        finish();
                    } else {
                        GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                    }
                }

                @Override
                public <T extends Object> void onFailure(Call<T> call, Throwable t) {//失败返回的信息
                    // Failures show the throwable's message directly in a toast.
                    GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                }
            });
        }
    }
}
