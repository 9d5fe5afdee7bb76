/*
 * Runs the real-name verification screen for a person or a company: on start it asks the server
 * for any existing record and either shows that record masked and read-only or shows an empty
 * entry form. The personal/company toggle is kept in isCompanySelect, which decides the form
 * labels, the validation rule and the type code sent. A submit that passes validation posts the
 * entry, and on success the screen fetches the record again, so the same screen switches into its
 * read-only display.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.identification.IdentificationDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// 实名认证页面
public class IdentificationActivity extends BaseActivity {

    @ViewById
    ImageView iv_personal;
    @ViewById
    ImageView iv_company;
    @ViewById
    LinearLayout ll_content;
    @ViewById
    LinearLayout ll_check;
    @ViewById
    EditText et_name;
    @ViewById
    Button btn_confirm;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_code;
    @ViewById
    EditText et_code;
    @ViewById
    LinearLayout ll_personal;
    @ViewById
    LinearLayout ll_company;
    @ViewById
    TextView title;
    @ViewById
    ImageView iv_person_idtf_success;
    @ViewById
    ImageView iv_com_idtf_success;

    /**
     * Type codes sent to the server when submitting, and compared with the record's utype when
     * displaying it.
     */
    private static final String PERSONAL = "1";
    private static final String COMPANY = "2";
    /**
     * False means the personal form; every click handler, validation branch and layout reset reads
     * this flag, so it must be updated before change() runs.
     */
    private boolean isCompanySelect = false;

    @AfterViews
    void init() {
        // Nothing is reset here, so the form only gets its labels and hints once the server
        // replies: from showInfo when a record exists, or from change() when none does.
        getIdentification();
    }

    @Click({R.id.ll_company, R.id.ll_personal, R.id.btn_confirm})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_company:
                // change() is called only on a real switch, because it empties both inputs;
                // tapping the already selected option keeps what was typed.
                if (!isCompanySelect) {
                    isCompanySelect = true;
                    change();
                }
                break;

            case R.id.ll_personal:
                if (isCompanySelect) {
                    isCompanySelect = false;
                    change();
                }
                break;
            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure: both fields non-blank, then
                // an ID card format check for a person, then a length of at least 18 for a company
                // code; only input passing all three is submitted.
                if (et_name.getText().toString().trim().equals("") || et_code.getText().toString().trim().equals("")) {
                    GetToastUtil.getToads(this, "请填写完整信息");
                } else if (!isCompanySelect && !StringUtils.isIdCard(et_code.getText().toString())) {
                    GetToastUtil.getToads(this, "身份证号格式错误");
                } else if (isCompanySelect && !(et_code.getText().toString().length() >= 18)) {
                    GetToastUtil.getToads(this, "统一社会信用代码格式错误");
                } else {
                    identification();
                }
                break;
        }
    }

    /**
     * 实名认证
     */
    private void identification() {
        String type;
        if (isCompanySelect) {
            type = COMPANY;
        } else {
            type = PERSONAL;
        }
        // Name and code are sent exactly as typed, untrimmed, even though the blank check above
        // trims them.
        String name = et_name.getText().toString();
        String code = et_code.getText().toString();
        Call<BeanBase> call = GetService.getRestClient(IdentificationDao.class).add_identification_info(type, code, name);
        RestServiceImpl restServiceImpl = new RestServiceImpl();
        restServiceImpl.post(this, "加载中", call, btn_confirm, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base = (BeanBase) response.body();
                // Error code 0 means success; the identification flag is stored in preferences and
                // the record is fetched again so the screen redraws in read-only form.
                if (base.getErrorCode() == 0) {
                    GetToastUtil.getToads(IdentificationActivity.this, "认证成功");
                    SharedPreferencesUtil.setIdentificationInfo(IdentificationActivity.this);
                    getIdentification();
                } else {
                    // A nonzero error code shows the server's own message and leaves the form as
                    // filled in.
                    GetToastUtil.getToads(IdentificationActivity.this, base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(IdentificationActivity.this);
            }
        });
    }

    /**
     * 获取实名认证信息
     */
    private void getIdentification() {
        Call<IdentificationDataResultBean> call = GetService.getRestClient(IdentificationDao.class).get_identification_info();
        RestServiceImpl restServiceImpl = new RestServiceImpl();
        restServiceImpl.post(this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                IdentificationDataResultBean base = (IdentificationDataResultBean) response.body();
                if (base.getErrorCode() == 0) {
                    List<IdentificationBean> list = base.getData();
                    // Only the first record is shown; a null or empty list means the user is not
                    // verified, so the personal form is laid out as the starting state.
                    if (list != null && list.size() > 0) {
                        showInfo(list.get(0));
                    } else {
                        isCompanySelect = false;
                        change();
                    }
                } else {
                    GetToastUtil.getToads(IdentificationActivity.this, base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(IdentificationActivity.this);
            }
        });
    }

    /**
     * 显示实名认证信息
     */
    private void showInfo(IdentificationBean info) {
        // Turns the form into a display: the radio row and submit button are hidden and the inputs
        // lose focus so they cannot be edited.
        ll_content.setVisibility(View.VISIBLE);
        ll_check.setVisibility(View.GONE);
        btn_confirm.setVisibility(View.GONE);
        et_name.setFocusable(false);
        et_code.setFocusable(false);
        title.setText("认证信息");
        et_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        et_code.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        if (info.getUtype().equals(PERSONAL)) {
            tv_name.setText("真实姓名");
            iv_person_idtf_success.setVisibility(View.VISIBLE);
            String name = info.getIdentification_name();
            String codeMask = "";
            // Name masking keeps only the last character, for example a three-character name
            // becomes two asterisks followed by its last character.
            for (int i = 0; i < name.length() - 1; i++) {
                codeMask += "*";
            }
            String saveCode = codeMask + name.substring(name.length() - 1, name.length());
            et_name.setText(saveCode);
            tv_code.setText("证件号码");
            String code = info.getIdentification_code();
            codeMask = "";
            // Code masking keeps the first and last characters: an 18-character ID becomes its
            // first digit, 16 asterisks and its last digit.
            for (int i = 0; i < code.length() - 2; i++) {
                codeMask += "*";
            }
            saveCode = code.substring(0, 1) + codeMask + code.substring(code.length() - 1, code.length());
            et_code.setText(saveCode);

        } else if (info.getUtype().equals(COMPANY)) {
            tv_name.setText("企业名称");
            iv_com_idtf_success.setVisibility(View.VISIBLE);
            String name = info.getIdentification_name();
            String codeMask = "";
            for (int i = 0; i < name.length() - 1; i++) {
                codeMask += "*";
            }
            String saveCode = codeMask + name.substring(name.length() - 1, name.length());
            et_name.setText(saveCode);
            tv_code.setText("证件号码");
            String code = info.getIdentification_code();
            codeMask = "";
            for (int i = 0; i < code.length() - 2; i++) {
                codeMask += "*";
            }
            saveCode = code.substring(0, 1) + codeMask + code.substring(code.length() - 1, code.length());
            et_code.setText(saveCode);
        }
    }

    private void change() {
        // Resets the screen to an editable form for the current toggle; both inputs are cleared
        // and their hints and labels swapped, so switching type always discards typed text.
        ll_content.setVisibility(View.VISIBLE);
        ll_check.setVisibility(View.VISIBLE);
        btn_confirm.setVisibility(View.VISIBLE);
        title.setText("实名认证");
        if (isCompanySelect) {
            iv_company.setImageResource(R.drawable.icon_check_select);
            iv_personal.setImageResource(R.drawable.icon_check_normal);
            tv_name.setText("企业名称");
            et_name.setText("");
            et_name.setHint("请输入企业名称");
            tv_code.setText("统一社会信用代码");
            et_code.setText("");
            et_code.setHint("请输入统一社会信用代码");
        } else {
            iv_personal.setImageResource(R.drawable.icon_check_select);
            iv_company.setImageResource(R.drawable.icon_check_normal);
            tv_name.setText("姓名");
            et_name.setText("");
            et_name.setHint("请输入姓名");
            tv_code.setText("身份证号");
            et_code.setText("");
            et_code.setHint("请输入身份证号");
        }
    }
}
