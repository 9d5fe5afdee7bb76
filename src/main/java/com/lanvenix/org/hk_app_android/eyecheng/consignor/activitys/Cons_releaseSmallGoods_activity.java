/*
 * Builds and submits a single small-goods shipment. Default addresses and the last small-goods
 * choice prefill the form, and child screens return an updated order bean for sender, receiver,
 * goods or service point. A freight quote is re-requested whenever coordinates change. The order
 * lives in goodsBean, the latest quote in freightDetail, and the service-point checkbox state in
 * selectScreentone. A release needs a quote, so check() passes only after countPrice has succeeded
 * for the current addresses. Saving posts the order with its quote figures, then opens payment for
 * the returned format_id and closes this screen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.FormatIdResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FreightDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.GoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ScreenToneDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.validate.AddGoodsVal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.cons_asp_releasesmallgoods_layout)
public class Cons_releaseSmallGoods_activity extends BaseActivity {

    /**
     * One mutable order model shared by every step. Child screens receive it as the "goodsAddBean"
     * extra. onActivityResult then replaces this reference with the bean they send back, so the
     * returned bean, not the one passed in, is what later steps read.
     */
    GoodsBean goodsBean = new GoodsBean();

    @ViewById(R.id.title)
    TextView title;

    @ViewById(R.id.tv_fa_hint)
    TextView tv_fa_hint;

    /**
     * Shows the receiver's full address; check() compares its text with tv_address.
     */
    @ViewById(R.id.tv_send_address)
    TextView tv_send_address;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Shows the sender's full address, built from the province, city, region, street and floor
     * fields.
     */
    @ViewById(R.id.tv_address)
    TextView tv_address;

    @ViewById(R.id.tv_shou_hint)
    TextView tv_shou_hint;

    @ViewById(R.id.tv_goods)
    TextView tv_goods;

    @ViewById(R.id.tv_freight)
    TextView tv_freight;

    /**
     * Panel for the chosen service point; it is visible only while the service-point option is
     * ticked.
     */
    @ViewById(R.id.ll_screentone)
    LinearLayout ll_screentone;

    /**
     * Checkbox image for the service-point option, swapped between light and grey icons by
     * choiceScreentone.
     */
    @ViewById(R.id.iv_wangdian)
    ImageView iv_wangdian;

    /**
     * Shows the receiver's name, set from the receipt fields; tv_send_tel likewise shows the
     * receiver's phone.
     */
    @ViewById(R.id.tv_send_name)
    TextView tv_send_name;

    @ViewById(R.id.tv_send_tel)
    TextView tv_send_tel;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.btn_release)
    Button btn_release;

    @ViewById(R.id.tv_wangdianName)
    TextView tv_wangdianName;

    @ViewById(R.id.tv_juli)
    TextView tv_juli;

    /**
     * Carries the selected service point's phone number in its tag, which is handed to
     * GetDialogUtil.tel along with the point's name.
     */
    @ViewById(R.id.iv_phone)
    ImageView iv_phone;

    @ViewById(R.id.iv_head)
    ImageView iv_head;

    @ViewById(R.id.tv_wangdianAddress)
    TextView tv_wangdianAddress;

    @ViewById(R.id.ll_freight_detail)
    LinearLayout ll_freight_detail;


    /**
     * Latest freight quote for the current sender and receiver. It is null while no quote is
     * known, which blocks check() and the detail dialog.
     */
    private FreightBean freightDetail;

    /**
     * Result list of the last service-point lookup; only its first entry is used.
     */
    private List<ScreenToneItemBean> screenToneItemBeanList;

    /**
     * Passed as the first argument of every count_price request.
     */
    private static final String ELECTRIC_CAR_ID = "306";

    /**
     * Sent both to count_price and as traffic_type in the release request, so the quote and the
     * order carry the same value.
     */
    private static final String TRANSPORT_TYPE = "3";


    /**
     * Runs once views are bound. The address request is asynchronous, so the goods prefill below
     * runs before its response arrives; the two write different fields of goodsBean.
     */
    @AfterViews
    void init() {
        getDefaultAddress();
        // Last small-goods choice kept in shared preferences. When there is none, the goods fields
        // stay unset and the label is not touched.
        GoodsTypeBean goodsTypeBean = SharedPreferencesUtil.getHistorySmallGoods(this);
        if (goodsTypeBean != null) {
            goodsBean.setGoods_name(goodsTypeBean.getGoods_name());
            goodsBean.setGoods_type_name(goodsTypeBean.getGoods_type());
            goodsBean.setGoods_type_id(goodsTypeBean.getId());
            // Weight and unit are fixed values here, not read from the history entry.
            goodsBean.setGoods_weight("1");
            goodsBean.setGoods_unit_name("小件");
            // The label is name(type), six spaces, then weight and unit. For example, name "Box"
            // and type "Docs" give "Box(Docs)      1" followed by the unit text.
            tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")" + "      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
        }
    }


    /**
     * One handler for every tappable row. Each case either acts in place or opens a child screen
     * with a request code that onActivityResult matches.
     */
    @Click({R.id.operation,
            R.id.ll_service_next,
            R.id.ll_screentone,
            R.id.ll_choice_sender,
            R.id.tv_send_address,
            R.id.ll_fa,
            R.id.ll_choice_receiver,
            R.id.tv_address,
            R.id.ll_shou,
            R.id.ll_goods,
            R.id.ll_freight_detail,
            R.id.btn_release})
    public void click(View view) {
        switch (view.getId()) {

            // Opens the fee-standard page in the in-app web view.
            case R.id.operation://费用说明
                WebViewActivity.toIntent(this, GetApiUrl.charge_standard);
                break;
            case R.id.ll_choice_sender:
                // Request code 100 marks a sender result; the contact list gets the current bean
                // and the "addGoods" mode.
                ContactListActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addGoods").startForResult(100);
                break;
            case R.id.ll_service_next:
                // Toggles the service-point option. choiceScreentone sets it back to false when
                // there are no receiver coordinates, so a failed tick leaves the box unticked.
                selectScreentone = !selectScreentone;
                choiceScreentone();
                break;
            // The chosen point comes back in the "screentone" extra under REQ_SELECT_SCREENTONE
            // and overwrites the one auto-picked by getScreentoneList.
            case R.id.ll_screentone:
                //跳转到 网点列表界面
                Cons_screentoneList_activity_.intent(this).extra("receipt_region", goodsBean.getReceipt_region()).extra("receipt_longitude", goodsBean.getReceipt_longitude()).extra("receipt_latitude", goodsBean.getReceipt_latitude()).extra("type", "consignor").startForResult(REQ_SELECT_SCREENTONE);
                break;
            case R.id.ll_choice_receiver:
                // Request code 200 marks a receiver result, the same code the receiver form below
                // uses.
                ContactListActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addGoods").startForResult(200);
                break;
            case R.id.ll_freight_detail:
                // With no quote yet the tap does nothing.
                if (freightDetail != null) {
                    GetDialogUtil.freightDetail(this, freightDetail);
                }
                break;
            // The receiver row and the receiver address text both open the add-contact form in
            // receiver mode under code 200.
            case R.id.ll_shou:
            case R.id.tv_send_address:
                AddContactActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addReceiver").startForResult(200);
                break;
            // The sender row and the sender address text both open the form in sender mode under
            // code 100.
            case R.id.ll_fa:
            case R.id.tv_address:
                AddContactActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addSender").startForResult(100);
                break;
            case R.id.ll_goods:
                // Code 300 returns the bean with new goods fields; only the goods label is
                // refreshed afterwards.
                Cons_select_small_goods_activity_.intent(this).extra("goodsAddBean", goodsBean).startForResult(300);
                break;
            case R.id.btn_release:
                // save() reads freightDetail directly, so it is reached only after check() has
                // confirmed a quote exists.
                if (check()) {
                    save();
                }
        }
    }

    /**
     * Value 1, distinct from the 100, 200 and 300 codes used for the address and goods screens.
     */
    private static final int REQ_SELECT_SCREENTONE = 0x001;

    /**
     * Whether the service-point option is ticked; the panel and the screentone fields follow it
     * through choiceScreentone.
     */
    private boolean selectScreentone = false;


    public boolean check() {
        // The quote is checked first. It is null before any address pair is complete, while a
        // quote request is pending, and after a failed one.
        if (freightDetail == null) {
            GetToastUtil.getToads(getApplicationContext(), "未获取到运费，请重新打开");
            return false;
        }
        AddGoodsVal addGoodsVal = new AddGoodsVal();
        // AddGoodsVal applies the remaining field rules and shows its own message; a false result
        // stops here.
        if (!addGoodsVal.get(goodsBean, getApplicationContext())) {
            return false;
        }
        // Compares the two displayed address strings, so identical full text for sender and
        // receiver is rejected. For example, both showing the same province, city, region, street
        // and floor fail even if the contact names differ.
        if (tv_address.getText() != null && tv_address.getText().equals(tv_send_address.getText())) {
            GetToastUtil.getToads(getApplicationContext(), "发货地和收货地不能相同");
            return false;
        }
        return true;
    }

    public void save() {
        // Flat form map for release_single_small. HashMap accepts null values, so bean fields that
        // were never set go in as null entries.
        Map<String, String> map = new HashMap<>();
        map.put("goods_name", goodsBean.getGoods_name());
        map.put("goods_type", goodsBean.getGoods_type_id());
        map.put("goods_type_name", goodsBean.getGoods_type_name());
        map.put("sender_name", goodsBean.getSender_name());
        map.put("sender_phone", goodsBean.getSender_phone());
        map.put("sender_province", goodsBean.getSender_province());
        map.put("sender_province_name", goodsBean.getSender_province_name());
        map.put("sender_city", goodsBean.getSender_city());
        map.put("sender_city_name", goodsBean.getSender_city_name());
        map.put("sender_region", goodsBean.getSender_region());
        map.put("sender_region_name", goodsBean.getSender_region_name());
        map.put("sender_address", goodsBean.getSender_address());
        map.put("sender_address_floor", goodsBean.getSender_address_floor());
        // Coordinates are added only as a complete pair; if either is missing, both keys are left
        // out.
        if (goodsBean.getSender_longitude() != null && goodsBean.getSender_latitude() != null) {
            map.put("sender_longitude", goodsBean.getSender_longitude());
            map.put("sender_latitude", goodsBean.getSender_latitude());
        }
        map.put("receipt_name", goodsBean.getReceipt_name());
        map.put("receipt_phone", goodsBean.getReceipt_phone());
        map.put("receipt_province", goodsBean.getReceipt_province());
        map.put("receipt_province_name", goodsBean.getReceipt_province_name());
        map.put("receipt_city", goodsBean.getReceipt_city());
        map.put("receipt_city_name", goodsBean.getReceipt_city_name());
        map.put("receipt_region", goodsBean.getReceipt_region());
        map.put("receipt_region_name", goodsBean.getReceipt_region_name());
        map.put("receipt_address", goodsBean.getReceipt_address());
        map.put("receipt_address_floor", goodsBean.getReceipt_address_floor());
        if (goodsBean.getReceipt_longitude() != null && goodsBean.getReceipt_latitude() != null) {
            map.put("receipt_longitude", goodsBean.getReceipt_longitude());
            map.put("receipt_latitude", goodsBean.getReceipt_latitude());
        }
        // Service-point fields are sent only when an id is set; choiceScreentone clears the id
        // when the option is unticked.
        if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
            map.put("screentone_id", goodsBean.getScreentone_id());
            map.put("screentone_name", goodsBean.getScreentone_name());
            map.put("screentone_phone", goodsBean.getScreentone_phone());
            map.put("screentone_address", goodsBean.getScreentone_address());
            map.put("screentone_longitude", goodsBean.getScreentone_longitude());
            map.put("screentone_latitude", goodsBean.getScreentone_latitude());
        }

        // Price fields are copied from the quote as returned, so the server receives the same
        // figures the user saw in tv_freight and the detail dialog.
        map.put("total_price", freightDetail.getTotal_price());
        map.put("distance", freightDetail.getDistance());
        map.put("distance_price", freightDetail.getDistance_price());
        map.put("ratio", freightDetail.getRatio());
        map.put("min_price", freightDetail.getMin_price());
        map.put("max_price",freightDetail.getMax_price());
        map.put("traffic_type", TRANSPORT_TYPE);
        // Fixed value for source_type on every release from this screen.
        map.put("source_type", "1");

        //发布
        Call<FormatIdResultBean> call = GetService.getRestClient(GoodsDao.class).release_single_small(map);
        // The loading message and the release button are handed to the request helper; the outcome
        // arrives in the callback below.
        new RestServiceImpl().post(this, "正在加载...", call, btn_release, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                FormatIdResultBean formatIdResultBean = (FormatIdResultBean) response.body();
                // On error code 0 the data object is read for unpaid_order and format_id, plus
                // content when unpaid_order is "1".
                if (formatIdResultBean.getErrorCode() == 0) {
                    final JsonObject jsonObject = formatIdResultBean.getData();
                    String unPaidOver = jsonObject.get("unpaid_order").getAsString();
                    // When unpaid_order is "1" the user is asked first, with the server's text;
                    // any other value goes straight to payment.
                    if (unPaidOver.equals("1")) {
                        GetDialogUtil.normalDialog(Cons_releaseSmallGoods_activity.this, "提示", jsonObject.get("content").getAsString(), "去支付", "取消", new ConfirmButton() {
                            @Override
                            public void confirm() {
                                // Opens payment for the returned format_id, and finishing removes
                                // this already-released form from the back stack.
                                CommPayActivity_.intent(Cons_releaseSmallGoods_activity.this)
                                        .extra("format_id", jsonObject.get("format_id").getAsString())
                                        .start();
                                Cons_releaseSmallGoods_activity.this.finish();
                            }
                        }, new CancelButton() {
                            // Cancel leaves the user on this form with its data unchanged.
                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        // Same payment hand-off as the confirm path, without asking.
                        CommPayActivity_.intent(Cons_releaseSmallGoods_activity.this)
                                .extra("format_id", jsonObject.get("format_id").getAsString())
                                .start();
                        Cons_releaseSmallGoods_activity.this.finish();
                    }

                } else {
                    // Non-zero codes show the server message, using the map manager's context
                    // rather than this activity.
                    GetToastUtil.getToads(BMapManager.getContext(), formatIdResultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable throwable) {
                // Transport failures show the exception's message.
                GetToastUtil.getToads(BMapManager.getContext(), throwable.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the address and goods screens carry the whole bean back. Results without it
        // skip straight to the service-point branch below.
        if (data != null && data.hasExtra("goodsAddBean")) {
            // The bean is replaced before the address is applied, so the returned bean plus the
            // address below becomes the new order.
            goodsBean = (GoodsBean) data.getSerializableExtra("goodsAddBean");
            if (requestCode == 100 || requestCode == 200) {
                // Both address codes return the picked contact in the "addressbean" extra.
                AddressItemBean addressItemBean = (AddressItemBean) data.getSerializableExtra("addressbean");
                if (requestCode == 100) {
                    goodsBean.setSender_name(addressItemBean.getName());
                    goodsBean.setSender_phone(addressItemBean.getPhone());
                    goodsBean.setSender_province(addressItemBean.getProvince());
                    goodsBean.setSender_province_name(addressItemBean.getProvince_name());
                    goodsBean.setSender_city(addressItemBean.getCity());
                    goodsBean.setSender_city_name(addressItemBean.getCity_name());
                    goodsBean.setSender_region(addressItemBean.getRegion());
                    goodsBean.setSender_region_name(addressItemBean.getRegion_name());
                    goodsBean.setSender_address(addressItemBean.getAddress());
                    goodsBean.setSender_address_floor(addressItemBean.getAddress_detail());

                    goodsBean.setSender_longitude(addressItemBean.getLongitude());
                    goodsBean.setSender_latitude(addressItemBean.getLatitude());

                    tv_fa_hint.setVisibility(View.GONE);
                    tv_name.setText(goodsBean.getSender_name());
                    tv_tel.setText(goodsBean.getSender_phone());
                    // Sender display text is the five parts joined without separators, with the
                    // floor passed through StringUtils.isBlankReturn.
                    tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() + goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                    // A new sender drops the old quote and requests a new one if receiver
                    // coordinates are known.
                    countPrice();
                } else if (requestCode == 200) {
                    // A receiver change invalidates a service point found near the old receiver.
                    // This runs before the receipt fields change; it unticks the option, hides the
                    // panel and clears screentone_id.
                    if (goodsBean.getScreentone_id() != null) {
                        GetDialogUtil.hint(this, "收货地址已变化，请重新选择网点");
                        selectScreentone = false;
                        choiceScreentone();
                    }
                    goodsBean.setReceipt_name(addressItemBean.getName());
                    goodsBean.setReceipt_phone(addressItemBean.getPhone());
                    goodsBean.setReceipt_province(addressItemBean.getProvince());
                    goodsBean.setReceipt_province_name(addressItemBean.getProvince_name());
                    goodsBean.setReceipt_city(addressItemBean.getCity());
                    goodsBean.setReceipt_city_name(addressItemBean.getCity_name());
                    goodsBean.setReceipt_region(addressItemBean.getRegion());
                    goodsBean.setReceipt_region_name(addressItemBean.getRegion_name());
                    goodsBean.setReceipt_address(addressItemBean.getAddress());
                    goodsBean.setReceipt_address_floor(addressItemBean.getAddress_detail());
                    goodsBean.setReceipt_longitude(addressItemBean.getLongitude());
                    goodsBean.setReceipt_latitude(addressItemBean.getLatitude());

                    tv_shou_hint.setVisibility(View.GONE);
                    tv_send_name.setText(goodsBean.getReceipt_name());
                    tv_send_tel.setText(goodsBean.getReceipt_phone());
                    tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                    // Same re-quote as for the sender.
                    countPrice();
                }
            }
            // The goods fields already arrived in the returned bean; only the label needs
            // updating.
            if (requestCode == 300) {
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")" + "      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }
        }
        // Checked independently of the bean branch above; the list screen returns its pick in
        // "screentone" with RESULT_OK.
        if ((requestCode == REQ_SELECT_SCREENTONE && resultCode == RESULT_OK)) {
            ScreenToneItemBean tone = (ScreenToneItemBean) data.getSerializableExtra("screentone");
            tv_wangdianName.setText(tone.getName());

            //赋值
            iv_phone.setTag(tone.getPhone());
            // Distance text is the value and its unit joined; for example, 1.2 and "km" give
            // "1.2km".
            tv_juli.setText(tone.getDis() + tone.getUnit());

            iv_phone.setTag(tone.getPhone());
            iv_phone.setVisibility(View.VISIBLE);
            tv_wangdianAddress.setText(tone.getAddress());
            Glide.with(this).load(R.drawable.ic_wangdian).into(iv_head);
            // Wires the phone icon to GetDialogUtil.tel with the point's name and the phone stored
            // in the tag.
            GetDialogUtil.tel(this, iv_phone, tv_wangdianName.getText().toString(), iv_phone.getTag().toString());
            // Copying the point into the bean is what makes save() include the screentone fields.
            goodsBean.setScreentone_id(tone.getId());
            goodsBean.setScreentone_latitude(tone.getLatitude());
            goodsBean.setScreentone_longitude(tone.getLongitude());
            goodsBean.setScreentone_address(tone.getAddress());
            goodsBean.setScreentone_name(tone.getName());
            goodsBean.setScreentone_phone(tone.getPhone());
        }
    }


    /**
     * This asks for a freight quote for the current sender and receiver coordinates. It first
     * drops the last quote, then does nothing more until all four values are non-null. That is
     * why it can be called freely after any address change or default load.
     */
    private void countPrice() {
        // Cleared before the guard so that a partial address pair also leaves the quote null. For
        // example, a new sender with no receiver yet blocks release until a receiver is chosen.
        freightDetail = null;
        if (goodsBean.getSender_longitude() == null || goodsBean.getSender_latitude() == null || goodsBean.getReceipt_longitude() == null || goodsBean.getReceipt_latitude() == null) {
            return;
        }
        // Arguments go in this order: vehicle id, transport type, sender longitude, sender
        // latitude, receiver longitude, receiver latitude.
        Call<FreightResultBean> getDriverBankCardInfoCall = GetService.getRestClient(FreightDao.class).count_price(ELECTRIC_CAR_ID, TRANSPORT_TYPE, goodsBean.getSender_longitude(), goodsBean.getSender_latitude(), goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
        new RestServiceImpl().post(this, "请稍后", getDriverBankCardInfoCall, btn_release, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                FreightResultBean freightResultBean = (FreightResultBean) response.body();
                // Only a zero code stores the quote; otherwise freightDetail stays null from the
                // reset above.
                if (freightResultBean.getErrorCode() == 0) {
                    freightDetail = freightResultBean.getData();
                    // Only the total price is shown, with a currency suffix; the full quote stays
                    // available for the detail dialog.
                    tv_freight.setText(freightDetail.getTotal_price() + "元");
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), freightResultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable throwable) {
                // On failure freightDetail stays null, so release remains blocked until another
                // address change re-runs the quote.
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }


    /**
     * Looks up service points near the receiver's coordinates and auto-selects the first one
     * returned. It fills the panel and the bean as if the user had picked it.
     */
    public void getScreentoneList() {
        // Same precondition as in choiceScreentone, which calls this only after that check passes.
        if (goodsBean.getReceipt_latitude() == null || goodsBean.getReceipt_longitude() == null) {
            GetToastUtil.getToads(getApplicationContext(), "请先选择收货地址");
            return;
        }
        Call<ScreenToneResultBean> getDriverBankCardInfoCall = GetService.getRestClient(ScreenToneDao.class).get_screentone_with_coordiate(goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
        new RestServiceImpl().post(this, "加载中", getDriverBankCardInfoCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ScreenToneResultBean screenToneResultBean = (ScreenToneResultBean) response.body();
                // Here the error code is a string, so it is compared with "0" through equals.
                if (screenToneResultBean.getErrorCode().equals("0")) {
                    if (screenToneResultBean.getData() != null) {
                        screenToneItemBeanList = screenToneResultBean.getData().getMore();
                        // An empty or null list leaves the panel and the bean's service-point
                        // fields as they were.
                        if (screenToneItemBeanList != null && screenToneItemBeanList.size() > 0) {

                            tv_wangdianName.setText(screenToneItemBeanList.get(0).getName());
                            tv_juli.setText(screenToneItemBeanList.get(0).getDis() + screenToneItemBeanList.get(0).getUnit());
                            iv_phone.setTag(screenToneItemBeanList.get(0).getPhone());
                            iv_phone.setVisibility(View.VISIBLE);
                            Glide.with(Cons_releaseSmallGoods_activity.this).load(R.drawable.ic_wangdian).into(iv_head);
                            tv_wangdianAddress.setText(screenToneItemBeanList.get(0).getAddress());
                            // Same phone-icon wiring as a manual pick in onActivityResult.
                            GetDialogUtil.tel(Cons_releaseSmallGoods_activity.this, iv_phone, tv_wangdianName.getText().toString(), iv_phone.getTag().toString());
                            goodsBean.setScreentone_id(screenToneItemBeanList.get(0).getId());
                            goodsBean.setScreentone_latitude(screenToneItemBeanList.get(0).getLatitude());
                            goodsBean.setScreentone_longitude(screenToneItemBeanList.get(0).getLongitude());
                            goodsBean.setScreentone_address(screenToneItemBeanList.get(0).getAddress());
                            goodsBean.setScreentone_name(screenToneItemBeanList.get(0).getName());
                            goodsBean.setScreentone_phone(screenToneItemBeanList.get(0).getPhone());
                        }
                    } else {
                        // A response with no data unticks the option, which hides the panel and
                        // clears the id.
                        GetToastUtil.getToads(getApplicationContext(), "未找到网点");
                        selectScreentone = false;
                        choiceScreentone();
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), screenToneResultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable throwable) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }


    /**
     * Applies selectScreentone to the view and the bean. Ticking needs receiver coordinates and
     * starts a lookup; unticking hides the panel and drops the service-point id so save() omits
     * those fields.
     */
    private void choiceScreentone() {
        if (selectScreentone) {
            if (goodsBean.getReceipt_latitude() == null || goodsBean.getReceipt_longitude() == null) {
                GetToastUtil.getToads(getApplicationContext(), "请先选择收货地址");
                // Resets the flag so the tick is undone and the next tap tries again.
                selectScreentone = false;
                return;
            }
            iv_wangdian.setImageResource(R.drawable.ic_checkbox_light);
            ll_screentone.setVisibility(View.VISIBLE);
            getScreentoneList();
        } else {
            iv_wangdian.setImageResource(R.drawable.ic_checkbox_grey);
            // Only screentone_id is cleared. The other service-point fields stay in the bean but
            // are not sent, because save() keys on the id.
            if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
                goodsBean.setScreentone_id(null);
            }
            ll_screentone.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the saved address list, taking entries with default_type "1" as sender and "2" as
     * receiver, then requests a quote.
     */
    public void getDefaultAddress() {
        // Passes 0 to get_usual_address_list.
        Call<AddressBean> getDriverBankCardInfoCall = GetService.getRestClient(AddressDao.class).get_usual_address_list(0);
        // Called with no context and no loading message, unlike the other requests on this screen.
        new RestServiceImpl().post(null, null, getDriverBankCardInfoCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AddressBean addressBean = (AddressBean) response.body();
                if (addressBean.getErrorCode() == 0) {
                    List<AddressItemBean> items = addressBean.getData();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            // If several entries share a type, the later one in the list wins,
                            // since each overwrites the same fields.
                            if (items.get(i).getDefault_type().equals("1")) {
                                goodsBean.setSender_name(items.get(i).getName());
                                goodsBean.setSender_phone(items.get(i).getPhone());
                                goodsBean.setSender_province(items.get(i).getProvince());
                                goodsBean.setSender_province_name(items.get(i).getProvince_name());
                                goodsBean.setSender_city(items.get(i).getCity());
                                goodsBean.setSender_city_name(items.get(i).getCity_name());
                                goodsBean.setSender_region(items.get(i).getRegion());
                                goodsBean.setSender_region_name(items.get(i).getRegion_name());
                                goodsBean.setSender_address(items.get(i).getAddress());
                                goodsBean.setSender_address_floor(items.get(i).getAddress_detail());

                                goodsBean.setSender_longitude(items.get(i).getLongitude());
                                goodsBean.setSender_latitude(items.get(i).getLatitude());

                                tv_fa_hint.setVisibility(View.GONE);
                                tv_name.setText(goodsBean.getSender_name());
                                tv_tel.setText(goodsBean.getSender_phone());
                                tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() + goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                            } else if (items.get(i).getDefault_type().equals("2")) {
                                goodsBean.setReceipt_name(items.get(i).getName());
                                goodsBean.setReceipt_phone(items.get(i).getPhone());
                                goodsBean.setReceipt_province(items.get(i).getProvince());
                                goodsBean.setReceipt_province_name(items.get(i).getProvince_name());
                                goodsBean.setReceipt_city(items.get(i).getCity());
                                goodsBean.setReceipt_city_name(items.get(i).getCity_name());
                                goodsBean.setReceipt_region(items.get(i).getRegion());
                                goodsBean.setReceipt_region_name(items.get(i).getRegion_name());
                                goodsBean.setReceipt_address(items.get(i).getAddress());
                                goodsBean.setReceipt_address_floor(items.get(i).getAddress_detail());
                                goodsBean.setReceipt_longitude(items.get(i).getLongitude());
                                goodsBean.setReceipt_latitude(items.get(i).getLatitude());

                                tv_shou_hint.setVisibility(View.GONE);
                                tv_send_name.setText(goodsBean.getReceipt_name());
                                tv_send_tel.setText(goodsBean.getReceipt_phone());
                                tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                            }
                        }
                        // Runs once after the loop even when no defaults matched; countPrice then
                        // returns early because coordinates are missing.
                        countPrice();
                    }
                } else {
                    // A non-zero code shows the server message and leaves the form empty.
                    GetToastUtil.getToads(getApplicationContext(), addressBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable throwable) {
                // Network failure leaves both addresses unset, so the user must pick them by hand.
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }


}
