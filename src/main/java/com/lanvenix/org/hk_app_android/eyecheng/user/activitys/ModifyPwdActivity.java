/*
 * Runs the password-change screen. On confirm, ModifyPwdVal checks the old, new and repeated
 * password fields; only if it passes are the old and new passwords encrypted with PwdEncryptUtil
 * and sent to edit_pwd, while the repeated field is used only by the validation. An error code of
 * 0 shows a success toast and closes the screen, any other code shows the server's message, and a
 * network failure shows the exception message.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.view.View;
import android.widget.EditText;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PwdEncryptUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_modify_pwd)
public class ModifyPwdActivity extends BaseActivity {

    @ViewById
    EditText et_old_pwd;
    @ViewById
    EditText et_new_pwd;
    @ViewById
    EditText et_repeat_pwd;
    @ViewById
    View btn_confirm;



    @AfterViews
    void init() {

    }

    /**
     * The back view only closes the screen; nothing entered is kept.
     */
    @Click({R.id.back, R.id.btn_confirm})
    public void setOnclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_confirm:
                setRegClick();
                break;
        }
    }

    public void setRegClick(){
        // A false result from the validator means nothing is sent and the screen stays open.
        if (com.lanvenix.org.hk_app_android.eyecheng.user.validate.ModifyPwdVal.Reg(ModifyPwdActivity.this,et_old_pwd,et_new_pwd,et_repeat_pwd)) {
            String old_pwd = et_old_pwd.getText().toString();
            String new_pwd = et_new_pwd.getText().toString();
            UserDao restClient = GetService.getRestClient(UserDao.class);
            // Both values are encrypted the same way as at login, so the server compares them in
            // encrypted form.
            Call<BeanBase> call = restClient.edit_pwd(PwdEncryptUtil.getEncryptPwd(old_pwd), PwdEncryptUtil.getEncryptPwd(new_pwd));
            new RestServiceImpl().post(ModifyPwdActivity.this, "修改密码中", call, btn_confirm, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase bean = (BeanBase) response.body();
                    // Closing only after success lets the user correct the input and retry when
                    // the server rejects it.
                    if (bean.getErrorCode() == 0) {
                        GetToastUtil.getToads(getApplicationContext(), "修改成功");
                        finish();
                    } else {
                        GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable e) {
                    GetToastUtil.getToads(getApplicationContext(), e.getMessage());
                }
            });
        }
    }

}
