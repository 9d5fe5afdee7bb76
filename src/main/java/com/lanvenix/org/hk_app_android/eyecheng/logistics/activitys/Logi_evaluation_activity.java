/*
 * Sends a rating and an optional comment for an order. The radio group sets level to "good",
 * "normal" or "bad". evaluate posts level, the order's format_id and the text through
 * logistics_to_member. A success returns result code 20 and closes the screen; a server error or a
 * network failure shows a toast and keeps it open.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 物流评价
 */
@EActivity(R.layout.logi_evaluation_activity)
public class Logi_evaluation_activity extends BaseActivity {
    @ViewById
    Button btn_tijiao;
    @ViewById
    EditText pingjia;
    @ViewById
    RadioGroup rg_pingjia;
    @ViewById
    RadioButton haoping;
    @ViewById
    RadioButton chaping;
    @ViewById
    RadioButton zhongping;

    /**
     * Read from the "orderItemBean" extra. evaluate uses only its format_id.
     */
    OrderItemBean orderItemBean;

    /**
     * Stays "good" until the user changes the choice, because the listener fires only on changes.
     */
    String level = "good";

    @AfterViews
    void init() {
        orderItemBean = (OrderItemBean) getIntent().getSerializableExtra("orderItemBean");
        rg_pingjia.setOnCheckedChangeListener((group, checkedId) -> {

            // The group's current checked id is the same value as the checkedId argument. Ids
            // outside the three buttons leave level unchanged.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.haoping:
                    level = "good";  //好评
                    break;
                case R.id.zhongping:
                    level = "normal";  //中评
                    break;
                case R.id.chaping:
                    level = "bad";  //差评
                    break;
            }
        });
    }

    @Click(R.id.btn_tijiao)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_tijiao:
                evaluate();
                break;
        }
    }

    /**
     * 物流评价
     */
    public void evaluate() {
        String txt = "";
        // A null or blank comment is sent as an empty string, so the comment is optional.
        if (pingjia.getText() != null && !StringUtils.isBlank(pingjia.getText().toString())) {
            txt = pingjia.getText().toString();
        }
        Call<BeanBase> call = GetService.getRestClient(Logi_orderDao.class).logistics_to_member(level, orderItemBean.getFormat_id(), txt);
        new RestServiceImpl().post(null, null, call, btn_tijiao, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base = (BeanBase) response.body();
                if (base.getErrorCode() == 0) {
                    GetToastUtil.getSuccess(Logi_evaluation_activity.this);
                    // Result code 20 tells the caller the rating was stored.
                    setResult(20);
                    finish();
                } else {
                    // Error toasts use the context returned by BMapManager.getContext() rather
                    // than this activity.
                    GetToastUtil.getToads(BMapManager.getContext(), base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(BMapManager.getContext());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under request code 202 closes this screen, whatever its result code.
        if (requestCode == 202) {
            finish();
        }
    }
}
