/*
 * Drives the sign-up screen. One click handler routes taps to a terms toggle, a verification-code
 * request, the registration request and the terms web page. Both requests first pass RegisteredVal
 * checks, then send a Retrofit call through RestServiceImpl. Each callback reads errorCode from
 * the response body, and 0 means success. A successful code request starts a 60-second countdown
 * that locks the code button, and a successful registration opens the login screen and closes this
 * one. The agreed flag is the state shared between the toggle and the registration check.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode.CodeResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TimeCountDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.GetCodeDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PwdEncryptUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;
import com.lanvenix.org.hk_app_android.eyecheng.user.validate.RegisteredVal;

import retrofit2.Call;
import retrofit2.Response;

public class RegisteredActivity extends BaseActivity{
    ImageView iv_queren;
    Button reg;
    EditText regPhone;
    EditText regPwd;
    EditText regVer;
    Button regVerBtn;
    /**
     * Countdown driving the code button. It is replaced on each successful code request.
     */
    private TimeCountUtil time;
    TextView tv_xieyi;
    /**
     * Terms-acceptance state. It starts unchecked, is flipped by the iv_queren tap and is passed
     * to RegisteredVal.Reg, which refuses to register while it is false.
     */
    boolean agreed = false;

    void init() {

    }

    /**
     * Shared click handler for the screen's views, chosen by view id; ids not listed fall to
     * default and do nothing.
     */
    public void setOnclick(View v) {

        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.iv_queren:
                // After each flip the image matches the flag: the highlighted icon means accepted,
                // the plain one means not accepted.
                if (agreed) {
                    iv_queren.setImageResource(R.drawable.icon_agree);
                    agreed = false;
                } else {
                    iv_queren.setImageResource(R.drawable.icon_agree_hl);
                    agreed = true;
                }
                break;
            case R.id.reg:
                registered();
                break;
            case R.id.regVerBtn:
                getCode();
                break;
            case R.id.tv_xieyi:
                WebViewActivity.toIntent(this,GetApiUrl.zhucexieyi);
                break;
            default:
                break;
        }

    }

    /**
     * Requests a verification code for the typed phone, passing "register" as the code type.
     * Nothing is sent when the phone is blank or fails the format check.
     */
    void getCode() {
        if (RegisteredVal.sendCodeVal(getApplicationContext(), regPhone)) {
            String phone = regPhone.getText().toString();
            Call<CodeResultBean> job = GetService.getRestClient(GetCodeDao.class).get_auth_code(phone, "register");
            new RestServiceImpl().post(this, "正在发送验证码", job, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    CodeResultBean bean = (CodeResultBean) response.body();
                    // Only errorCode 0 starts the countdown, so a rejected request leaves the
                    // button usable and shows the server's message instead.
                    if (bean.getErrorCode() == 0) {
                        time();
                        GetToastUtil.getToads(getApplicationContext(), "发送验证码成功");
                    } else {
                        GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                    }
                }


                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                }
            });


        }
    }

    /**
     * Locks the code button for 60000 ms in 1000 ms steps. Each tick greys the button, makes it
     * unclickable and shows the whole seconds left; for example, 42500 ms remaining shows 42. The
     * finish callback restores the label, background and clickability and cancels the timer held
     * in the field.
     */
    public void time() {
        TimeCountDao ti = new TimeCountDao() {
            @Override
            public void finish() {
                regVerBtn.setText("获取验证码");
                regVerBtn.setClickable(true);
                regVerBtn.setBackgroundResource(R.drawable.btn_confirm);
                time.cancel();
            }

            @Override
            public void tick(long millisUntilFinished) {
                regVerBtn.setBackgroundResource(R.drawable.btn_discard);
                regVerBtn.setClickable(false);
                regVerBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        };

        time = new TimeCountUtil(60000, 1000, ti);
        time.start();
    }


    /**
     * Registers only after RegisteredVal.Reg accepts the terms flag, phone, code and password. The
     * password is passed through PwdEncryptUtil before being sent, while the phone and code go
     * exactly as typed.
     */
    void registered() {
        if (RegisteredVal.Reg(getApplicationContext(), regPhone, regVer, regPwd, agreed)) {
            String phone = regPhone.getText().toString();
            String pwd = PwdEncryptUtil.getEncryptPwd(regPwd.getText().toString());
            String code = regVer.getText().toString();
            Call<BeanBase> bean = GetService.getRestClient(UserDao.class).register(pwd, phone, code);
            // Unlike the code request, this call also hands the reg button to RestServiceImpl
            // along with the progress message.
            new RestServiceImpl().post(this, "正在注册，请稍后", bean, reg, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase bean = (BeanBase) response.body();
                    // On errorCode 0 the login screen is started and this activity is finished, so
                    // Back does not return to the filled-in form. Any other code keeps the form
                    // and shows the server's message.
                    if (bean.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(RegisteredActivity.this);
                        LoginActivity_.intent(RegisteredActivity.this).start();
                        RegisteredActivity.this.finish();

                    } else {
                        GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                    }
                }


                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                }
            });
        }

    }

}
