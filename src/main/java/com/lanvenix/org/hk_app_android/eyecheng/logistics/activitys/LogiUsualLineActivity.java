/*
 * Collects a route made of a goods type plus send and receive addresses with free floor text, and
 * returns it to the caller as a result. init sets up the goods-type chooser on tv_goods_type and
 * prefills the form from a "dataBundle" extra. Tapping either address opens an address picker with
 * request code 231 or 232, and its reply sets the shown name, the MapsAddressBean and the
 * coordinates. Confirm checks the fields in order and, once all pass, returns them under the same
 * keys initData reads, with result code 1.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;

/**
 * Its subclass LogiUsualLineActivity_ binds the view fields and then calls init(), so nothing here
 * may touch a view before that.
 */
public class LogiUsualLineActivity extends BaseActivity {

    TextView tv_goods_type;
    TextView tv_address;
    TextView tv_get_address;
    EditText et_address_floor, et_get_address_floor;

    /**
     * Stay 0.0 until a picker reply or a prefill sets them; confirm sends whatever they hold.
     */
    private double originLatitude, originLongitude, destinationLatitude, destinationLongitude;
    /**
     * Null until the matching picker request returns; a null is written into the result bundle as
     * it is.
     */
    private MapsAddressBean poiInfo = null, get_poiInfo = null;
    /**
     * Only carried through: read from the incoming bundle and written back unchanged on confirm,
     * null when not supplied.
     */
    private String yunliId = null;


    void init() {
        //加载担货类型
        PublicDataUtil p = new PublicDataUtil();
        // The chosen type's id is read back later from this view's tag, and its name from the
        // text.
        p.getGoodsTypeDigl(tv_goods_type, this);
        // Without an incoming bundle the form starts empty with all coordinates at 0.0.
        initData();

    }

    void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_address) {//添加地址
            // Request code 231 marks the send side; onActivityResult uses it to pick which fields
            // the reply fills.
            CommSelectAddressWebViewActivity_.intent(LogiUsualLineActivity.this).startForResult(231);
        } else if (id == R.id.tv_get_address) {
            // 232 is the receive-side counterpart.
            CommSelectAddressWebViewActivity_.intent(LogiUsualLineActivity.this).startForResult(232);
        } else if (id == R.id.btn_confirm) {
            Intent intent = new Intent();
            // The bundle fills up while validating; on any failure it is dropped and the screen
            // stays open.
            Bundle bundle = new Bundle();
            bundle.putString("yunliId", yunliId);
            bundle.putString("goods_type", tv_goods_type.getText().toString());
            // The tag carries the type id, so a null or blank tag blocks confirm even when text is
            // showing, e.g. a prefill with "goods_type" but no "goods_type_id".
            if (tv_goods_type.getTag() == null || tv_goods_type.getTag().toString().equals("")) {
                GetToastUtil.getToads(LogiUsualLineActivity.this, "运输专长不能空");
            } else {
                bundle.putString("goods_type_id", tv_goods_type.getTag().toString());
                // Checks run type, send address, receive address, so only the first empty one is
                // reported per tap.
                if (tv_address.getText().toString().equals("")) {
                    GetToastUtil.getToads(LogiUsualLineActivity.this, "发货地址不能为空");
                } else {
                    bundle.putString("send_address", tv_address.getText().toString());
                    if (tv_get_address.getText().toString().equals("")) {
                        GetToastUtil.getToads(LogiUsualLineActivity.this, "收货地址不能为空");
                    } else {
                        bundle.putString("get_address", tv_get_address.getText().toString());
                        // Floor text is optional; an empty string is sent when nothing was typed.
                        bundle.putString("address_floor", et_address_floor.getText().toString());
                        bundle.putString("get_address_floor", et_get_address_floor.getText().toString());
                        bundle.putSerializable("poiInfo", poiInfo);
                        bundle.putSerializable("get_poiInfo", get_poiInfo);
                        bundle.putDouble("originLongitude", originLongitude);
                        bundle.putDouble("originLatitude", originLatitude);
                        bundle.putDouble("destinationLongitude", destinationLongitude);
                        bundle.putDouble("destinationLatitude", destinationLatitude);
                        intent.putExtra("dataBundle", bundle);
                        // Result code 1 with the form under "dataBundle", using the keys initData
                        // reads, so a returned bundle can be passed back in to edit it.
                        setResult(1, intent);
                        finish();

                    }
                }
            }
        }
    }

    private void initData() {
        // Bundle getters give null for absent strings and 0.0 for absent doubles, so a partial
        // bundle leaves those defaults.
        Bundle bundle = getIntent().getBundleExtra("dataBundle");
        if (bundle != null) {
            tv_goods_type.setText(bundle.getString("goods_type"));
            tv_goods_type.setTag(bundle.getString("goods_type_id"));
            yunliId = bundle.getString("yunliId");
            tv_address.setText(bundle.getString("send_address"));
            tv_get_address.setText(bundle.getString("get_address"));
            et_address_floor.setText(bundle.getString("address_floor"));
            et_get_address_floor.setText(bundle.getString("get_address_floor"));
            originLongitude = bundle.getDouble("originLongitude");
            originLatitude = bundle.getDouble("originLatitude");
            destinationLongitude = bundle.getDouble("destinationLongitude");
            destinationLatitude = bundle.getDouble("destinationLatitude");
            // A value of another type under these keys would throw ClassCastException at the cast.
            poiInfo = (MapsAddressBean) bundle.getSerializable("poiInfo");
            get_poiInfo = (MapsAddressBean) bundle.getSerializable("get_poiInfo");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 10 is taken; any other code leaves the current address and coordinates
        // unchanged.
        if (requestCode == 231 && resultCode == 10) {//地图回调
            // The picked address comes from the "info" extra; its name becomes the shown text and
            // its latitude and longitude the origin sent on confirm.
            poiInfo = (MapsAddressBean) data.getSerializableExtra("info");
            tv_address.setText(poiInfo.getName());
            originLatitude = poiInfo.getLatitude();
            originLongitude = poiInfo.getLongitude();
        } else if (requestCode == 232 && resultCode == 10) {//地图回调
            // Same steps for the receive side, filling the destination coordinates.
            get_poiInfo = (MapsAddressBean) data.getSerializableExtra("info");
            tv_get_address.setText(get_poiInfo.getName());
            destinationLatitude = get_poiInfo.getLatitude();
            destinationLongitude = get_poiInfo.getLongitude();
        }
    }

}
