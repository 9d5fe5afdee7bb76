/*
 * Edits one contact address in one of four modes chosen by the "type" intent extra: adding a saved
 * contact, updating a saved contact, or filling in the sender or the receiver of a goods entry.
 * init hands off to a per-mode setup method, which sets the title and prefills fields from an
 * AddressItemBean or a GoodsBean passed in. Tapping the address row goes through a location lookup
 * to a map selection screen, and its result stores coordinates plus province, city and region
 * codes in addressBean. On confirm, validated input is either posted to the server by
 * addOrUpdateContact or, in sender and receiver modes, returned to the caller with result code 10
 * and also saved when the check box is ticked.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.validate.ContactVal;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_add_contact)
public class AddContactActivity extends BaseActivity {
    /**
     * Accepted values of the "type" extra; init and click compare type against these to pick setup
     * and confirm behaviour.
     */
    public static final String ADD = "add";
    public static final String UPDATE = "update";
    public static final String ADD_SENDER = "addSender";
    public static final String ADD_RECEIVER = "addReceiver";
    @ViewById
    TextView title;
    @ViewById
    EditText et_name;
    @ViewById
    EditText et_phone;
    @ViewById
    TextView tv_address;
    @ViewById
    EditText et_detailed;
    @ViewById
    View btn_confirm;
    private String type;
    /**
     * Toast text shown after a successful save; only the add and update setups fill it, and sender
     * or receiver saves finish without a toast.
     */
    private String successHint = "";
    /**
     * Collects the values that are not visible as text: id, coordinates, and province, city and
     * region codes. They come from the map result, the update extra or the goods bean, and
     * addOrUpdateContact reads them from here. Update mode replaces this instance with the bean
     * passed in.
     */
    private AddressItemBean addressBean = new AddressItemBean();
    @ViewById
    ImageView iv_check_box;
    @ViewById
    LinearLayout ll_save_contact;
    /**
     * Whether the save-as-contact box is ticked; the box is shown only in sender and receiver
     * modes, where it starts unticked.
     */
    private boolean isCheck = false;
    /**
     * Set only in sender and receiver modes, and passed back to the caller unchanged under
     * "goodsAddBean".
     */
    private GoodsBean goodsBean;

    private static final int SELECT_ADDRESS_REQUEST_CODE = 1;
    /**
     * Result code for a successful add or update; ContactListActivity reloads its list when it
     * receives 2.
     */
    public static final int REFRESH = 2;

    @AfterViews
    void init() {
        // The caller must supply this extra. A value matching none of the four modes runs no
        // setup, so the layout defaults stay in place.
        type = getIntent().getStringExtra("type");
        if (type.equals(ADD)) {
            initAddContact();
        } else if (type.equals(UPDATE)) {
            initUpdateContact();
        } else if (type.equals(ADD_SENDER)) {
            //添加发货人
            initAddSender();
        } else if (type.equals(ADD_RECEIVER)) {
            initAddReceiver();
        }
    }

    @Click({R.id.ll_address, R.id.iv_check_box, R.id.btn_confirm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_address: //地址
                // The selection screen opens only if all three location permissions are already
                // granted; it receives the current position from GetLocation as "position".
                // Otherwise this click only requests the permissions, with request code 20.
                String[] perms = {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    GetLocation.invokeByLocation(this, bean -> {
                        Intent intent = new Intent(AddContactActivity.this, CommSelectAddressWebViewActivity_.class);
                        intent.putExtra("position", bean);
                        startActivityForResult(intent, SELECT_ADDRESS_REQUEST_CODE);
                    });
                } else {
                    EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
                }

                break;
            // Toggles the flag and swaps the icon: icon_agree means unticked, icon_agree_hl means
            // ticked.
            case R.id.iv_check_box:
                if (isCheck) {
                    isCheck = false;
                    iv_check_box.setImageResource(R.drawable.icon_agree);
                } else {
                    isCheck = true;
                    iv_check_box.setImageResource(R.drawable.icon_agree_hl);
                }
                break;
            case R.id.btn_confirm: //提交
                // Nothing further happens if the name, phone or address check fails.
                if (ContactVal.val(this, et_name, et_phone, tv_address)) {
                    // Add and update modes post straight to the server without setting a result
                    // intent.
                    if (!type.equals(ADD_SENDER)&&!type.equals(ADD_RECEIVER)) {
                        addOrUpdateContact();
                    } else {
                        // 确认按钮的点击事件
                        addressBean.setAddress(tv_address.getText().toString());
                        addressBean.setAddress_detail(et_detailed.getText().toString());
                        addressBean.setName(et_name.getText().toString());
                        addressBean.setPhone(et_phone.getText().toString());
                        // The result intent is set before any save because a successful sender or
                        // receiver save only calls finish. The caller therefore still receives
                        // code 10 with the entered address and the goods bean.
                        Intent intent = new Intent();
                        intent.putExtra("goodsAddBean", goodsBean);
                        intent.putExtra("addressbean", addressBean);
                        setResult(10,intent);
                        // When ticked, the screen closes only after the server answers with
                        // errorCode 0; on a server error or failure it stays open.
                        if (isCheck) {
                            addOrUpdateContact();
                        } else {
                            finish();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 from the map screen is handled. The view shows the place name, and
        // the coordinates are stored as strings. Province, city and region are each stored as both
        // a code and a name.
        if (requestCode == SELECT_ADDRESS_REQUEST_CODE && resultCode == 10) {
            MapsAddressBean addressBean = (MapsAddressBean) data.getSerializableExtra("info");
            AddressNameBean addressNameBean = addressBean.getAddressNameBean();
            tv_address.setText(addressBean.getName());
            this.addressBean.setLatitude(String.valueOf(addressBean.getLatitude()));
            this.addressBean.setLongitude(String.valueOf(addressBean.getLongitude()));
            this.addressBean.setProvince(addressNameBean.getProvinceCode());
            this.addressBean.setProvince_name(addressNameBean.getProvince());
            this.addressBean.setCity(addressNameBean.getCityCode());
            this.addressBean.setCity_name(addressNameBean.getCity());
            this.addressBean.setRegion(addressNameBean.getRegionCode());
            this.addressBean.setRegion_name(addressNameBean.getRegion());
        }
    }

    /**
     * Builds the form map from the visible fields plus addressBean's stored values. The id is
     * added only when addressBean carries a non-blank one; in this class that happens only through
     * the update-mode "addressInfo" extra.
     */
    public void addOrUpdateContact() {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isBlank(addressBean.getId())) {
            map.put("id", addressBean.getId());
        }
        map.put("name", et_name.getText().toString());
        map.put("address", tv_address.getText().toString());
        map.put("address_detail", et_detailed.getText().toString());
        // Missing coordinates are sent as empty strings and a missing region as "0". Province and
        // city are sent as stored, which is null if no address was picked or prefilled.
        map.put("longitude", addressBean.getLongitude() == null ? "" : addressBean.getLongitude());
        map.put("latitude", addressBean.getLatitude() == null ? "" : addressBean.getLatitude());
        map.put("phone", et_phone.getText().toString());
        map.put("province", addressBean.getProvince());
        map.put("city", addressBean.getCity());
        map.put("region", addressBean.getRegion() == null ? "0" : addressBean.getRegion());
        // sex is fixed at "1" in every mode except update.
        if(type.equals(ADD)||type.equals(ADD_SENDER)||type.equals(ADD_RECEIVER)){
            map.put("sex","1");
        }
        Call<BeanBase> call = GetService.getRestClient(AddressDao.class).update_usual_address(map);
        new RestServiceImpl().post(null, null, call, btn_confirm, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean = (BeanBase) response.body();
                // errorCode 0 is success. Sender and receiver modes finish and keep the code 10
                // result set earlier. Add and update modes show successHint, replace the result
                // with REFRESH and finish. Any other code shows the server message and keeps the
                // screen open.
                if (bean.getErrorCode() == 0) {
                    if (type.equals(ADD_SENDER)||type.equals(ADD_RECEIVER)) {
                        finish();
                    } else {
                        GetToastUtil.getToads(AddContactActivity.this, successHint);
                        setResult(REFRESH);
                        finish();
                    }
                } else {
                    GetToastUtil.getToads(AddContactActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // Shows a generic error toast and logs the cause; the screen stays open so the
                // user can retry.
                GetToastUtil.getError(AddContactActivity.this);
                Log.e("AddContactActivity", t.getMessage());
            }
        });
    }

    private void initAddContact() {
        title.setText("添加联系人");
        successHint = "添加成功";
        ll_save_contact.setVisibility(View.GONE);
    }

    private void initUpdateContact() {
        title.setText("修改联系人");
        successHint = "修改成功";
        ll_save_contact.setVisibility(View.GONE);
        // Reusing the passed bean keeps its id, coordinates and codes for the save unless a new
        // address is picked. The detail field is left empty when the stored detail is blank.
        addressBean = (AddressItemBean) getIntent().getSerializableExtra("addressInfo");
        et_name.setText(addressBean.getName());
        et_phone.setText(addressBean.getPhone());
        tv_address.setText(addressBean.getAddress());
        if (!StringUtils.isBlank(addressBean.getAddress_detail())) {
            et_detailed.setText(addressBean.getAddress_detail());
        }
    }

    /**
     * Prefilling happens only when the goods bean already has a sender name. All sender fields,
     * including codes and coordinates, are copied into addressBean, so confirming without picking
     * a new address keeps the previous location data.
     */
    private void initAddSender() {
        title.setText("发货人");
        ll_save_contact.setVisibility(View.VISIBLE);
        iv_check_box.setImageResource(R.drawable.icon_agree);
        isCheck = false;
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
        if (!StringUtils.isBlank(goodsBean.getSender_name())) {
            et_name.setText(goodsBean.getSender_name());
            et_phone.setText(goodsBean.getSender_phone());
            tv_address.setText(goodsBean.getSender_address());
            if (!StringUtils.isBlank(goodsBean.getSender_address_floor())) {
                et_detailed.setText(goodsBean.getSender_address_floor());
            }
            addressBean.setName(goodsBean.getSender_name());
            addressBean.setPhone(goodsBean.getSender_phone());
            addressBean.setProvince(goodsBean.getSender_province());
            addressBean.setProvince_name(goodsBean.getSender_province_name());
            addressBean.setCity(goodsBean.getSender_city());
            addressBean.setCity_name(goodsBean.getSender_city_name());
            addressBean.setRegion(goodsBean.getSender_region());
            addressBean.setRegion_name(goodsBean.getSender_region_name());
            addressBean.setAddress(goodsBean.getSender_address());
            addressBean.setAddress_detail(goodsBean.getSender_address_floor());
            addressBean.setLongitude(goodsBean.getSender_longitude());
            addressBean.setLatitude(goodsBean.getSender_latitude());
        }
    }

    /**
     * Same as the sender setup, but it reads the receipt fields of the goods bean.
     */
    private void initAddReceiver() {
        title.setText("收货人");
        ll_save_contact.setVisibility(View.VISIBLE);
        iv_check_box.setImageResource(R.drawable.icon_agree);
        isCheck = false;
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
        if (!StringUtils.isBlank(goodsBean.getReceipt_name())) {
            et_name.setText(goodsBean.getReceipt_name());
            et_phone.setText(goodsBean.getReceipt_phone());
            tv_address.setText(goodsBean.getReceipt_address());
            if (!StringUtils.isBlank(goodsBean.getReceipt_address_floor())) {
                et_detailed.setText(goodsBean.getReceipt_address_floor());
            }
            addressBean.setName(goodsBean.getReceipt_name());
            addressBean.setPhone(goodsBean.getReceipt_phone());
            addressBean.setProvince(goodsBean.getReceipt_province());
            addressBean.setProvince_name(goodsBean.getReceipt_province_name());
            addressBean.setCity(goodsBean.getReceipt_city());
            addressBean.setCity_name(goodsBean.getReceipt_city_name());
            addressBean.setRegion(goodsBean.getReceipt_region());
            addressBean.setRegion_name(goodsBean.getReceipt_region_name());
            addressBean.setAddress(goodsBean.getReceipt_address());
            addressBean.setAddress_detail(goodsBean.getReceipt_address_floor());
            addressBean.setLongitude(goodsBean.getReceipt_longitude());
            addressBean.setLatitude(goodsBean.getReceipt_latitude());
        }
    }
}
