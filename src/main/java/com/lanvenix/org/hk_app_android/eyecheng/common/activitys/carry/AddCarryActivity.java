/*
 * Form screen for publishing a new carry listing or editing an existing one. `init` fills the name
 * and phone from the logged-in user and sets a fixed price text. If the intent extra "type" equals
 * `type_modify`, it switches to edit mode, reads the `CarryItemBean` from the "info" extra and
 * overwrites the fields from it. Tapping release validates the form, then calls `addCarry` or
 * `modifyCarry`. Both read the form, get the current location, send a `CarryDao` request, and on
 * error code 0 set `RESULT_OK` and finish. Tapping the address opens a picker at the current
 * position, and `onActivityResult` writes back the chosen name.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.carry.CarryDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的搬运 —— 添加搬运
 */
@EActivity(R.layout.activity_add_carry)
public class AddCarryActivity extends BaseActivity {

    /**
     * Value the caller puts in the "type" extra to open the screen in edit mode; any other value
     * or no extra means add mode.
     */
    public static final String type_modify = "1";     // 修改搬运

    /**
     * Tags the address picker's result so `onActivityResult` can tell it apart from other results.
     */
    private static final int SELECT_ADDRESS_REQUEST_CODE = 2;

    @ViewById protected Button btn_release;
    @ViewById protected TextView title;
    @ViewById protected EditText et_name;
    @ViewById protected TextView tv_carry_type;
    @ViewById protected TextView tv_address;
    @ViewById protected TextView tv_contact_phone;
    @ViewById protected TextView tv_price;


    /**
     * Stays null in add mode, and `click` relies on that null to choose `addCarry` over
     * `modifyCarry`.
     */
    private String type;                              // 跳转此页面的类型
    /**
     * Set only together with `type`, so `modifyCarry`, the only path that reads its id, always
     * runs after it is assigned.
     */
    private CarryItemBean item;
    /**
     * Chosen in `init` to match the mode, then shown in a toast when the request succeeds.
     */
    private String successHint = "";

    @AfterViews
    void init () {
        // Defaults for both modes; in edit mode `initView` later replaces the name, but the phone
        // and the "面议" price always come from here.
        et_name.setText(MyApplication.userBean.getUser_name());
        tv_contact_phone.setText(MyApplication.userBean.getAccount());
        tv_price.setText("面议");
        new PublicDataUtil().getGoodsTypeDigl(tv_carry_type,this,"搬运特长");

        // `hasExtra` is checked first because `getStringExtra` returns null for a missing key, and
        // calling `equals` on that would throw.
        if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals(type_modify)) {
            title.setText("修改搬运");
            btn_release.setText("确认保存");
            successHint = "修改成功";
            type = type_modify;
            // 获取搬运详情
            item = (CarryItemBean) getIntent().getSerializableExtra("info");
            // Must come after `item` is assigned, because `initView` reads its fields.
            initView();
        } else {
            title.setText("我有搬运");
            successHint = "发布成功";
        }

    }

    @Click({R.id.btn_release, R.id.tv_address})
    void click (View v) {
        switch (v.getId()) {
            case R.id.btn_release:
                // The `&&` short-circuits, so an invalid form shows its toast without calling
                // `isFastClick`; a valid form is only sent when that throttle also passes.
                if (validate() && TimeCountUtil.isFastClick()) {
                    if (type == null) {
                        addCarry();
                    } else {
                        modifyCarry();
                    }
                }
                break;
            case R.id.tv_address:
                // 以当前位置打开地址选择页
                GetLocation.invokeByLocation(this,
                        (PositionBean positionBean) -> {
                            // Runs once the location is known; the position goes to the picker as
                            // the "position" extra, and the choice comes back through
                            // `onActivityResult`.
                            Intent intent = new Intent(this, CommSelectAddressWebViewActivity_.class);
                            intent.putExtra("position", positionBean);
                            startActivityForResult(intent, SELECT_ADDRESS_REQUEST_CODE);
                        });
                break;
        }
    }

    // 添加搬运
    private void addCarry () {

        // The form is read now, at tap time, and the lambda below captures these values, so edits
        // made while the location is being fetched are not sent.
        final String name = et_name.getText().toString().trim();             // 活动标题
        // This local `type` shadows the mode field; it holds the carry category text from the type
        // view.
        final String type = tv_carry_type.getText().toString();          // 搬运类别
        final String address = tv_address.getText().toString();          // 地址
        final String phone = tv_contact_phone.getText().toString();        // 电话
        final String price = tv_price.getText().toString();             // 价格

        GetLocation.invokeByLocation(this,
                (PositionBean positionBean) -> {
                    // The longitude and latitude of the current position are sent along with the
                    // form values.
                    Call<BeanBase> callInfo = GetService.getRestClient(CarryDao.class).commit_carry_info(name, phone, price, address, type,positionBean.getLongitude(),positionBean.getLatitude());
                    new RestServiceImpl().post(this, null, callInfo, btn_release,new CallBackService() {
                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            BeanBase BeanBase = (BeanBase) response.body();
                            // An error code of 0 means success; any other code shows the server's
                            // message and keeps the form open for another try.
                            if (BeanBase.getErrorCode() == 0) {
                                GetToastUtil.getToads(AddCarryActivity.this, successHint);
                                // Tells the launching activity that a listing was created before
                                // this screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                GetToastUtil.getToads(AddCarryActivity.this, BeanBase.getMessage());
                            }

                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            GetToastUtil.getError(AddCarryActivity.this);
                        }
                    });
                });
    }

    // 修改搬运
    private void modifyCarry () {

        final String name = et_name.getText().toString().trim();             // 活动标题
        final String type = tv_carry_type.getText().toString();           // 搬运类别
        final String address = tv_address.getText().toString();          // 地址
        final String phone = tv_contact_phone.getText().toString();        // 电话
        final String price = tv_price.getText().toString();             // 价格
        GetLocation.invokeByLocation(this,
                (PositionBean positionBean) -> {
                    // Uses the id of the edited record; this is reached only in edit mode, where
                    // `item` is set.
                    Call<BeanBase> callInfo = GetService.getRestClient(CarryDao.class)
                            .modify_carry_info(item.getId(), name, phone, price, address, type,positionBean.getLongitude(),positionBean.getLatitude());
                    new RestServiceImpl().post(this, null, callInfo, btn_release,new CallBackService() {

                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            BeanBase BeanBase = (BeanBase) response.body();
                            if (BeanBase.getErrorCode() == 0) {
                                GetToastUtil.getToads(AddCarryActivity.this, successHint);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                GetToastUtil.getToads(getApplicationContext(), BeanBase.getMessage());
                            }
                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            GetToastUtil.getError(getApplicationContext());
                        }
                    });
                });
    }

    // 初始化View
    private void initView () {
        // Only the name, type and address are restored from the record; the phone and price keep
        // the defaults set in `init`.
        et_name.setText(item.getName());                        // 活动标题
        tv_carry_type.setText(item.getType());                // 搬运类别
        tv_address.setText(item.getAddress());                  // 活动地址
    }

    // 验证
    private boolean validate () {
        // Only the name and address are required; the type, phone and price are sent as they are.
        if (StringUtils.isBlank(et_name.getText().toString())) {
            GetToastUtil.getToads(this, "名称不能为空");
            return false;
        }

        // 验证地址
        if (StringUtils.isBlank(tv_address.getText().toString())) {
            GetToastUtil.getToads(this, "活动区域不能为空");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is expected to return result code 10; any other code, such as a back press,
        // leaves the address unchanged.
        if (requestCode == SELECT_ADDRESS_REQUEST_CODE
                && resultCode == 10) {
            MapsAddressBean addressDetailInfoBean = (MapsAddressBean) data
                    .getSerializableExtra("info");
            // Only the picked place's name is shown, and that text is what `addCarry` and
            // `modifyCarry` send as the address.
            tv_address.setText(addressDetailInfoBean.getName());
        }
    }

}
