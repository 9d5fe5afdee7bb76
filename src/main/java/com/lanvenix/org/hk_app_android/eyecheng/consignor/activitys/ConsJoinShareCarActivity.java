/*
 * This screen builds a GoodsBean draft for an order that joins an existing shared shipment. It
 * then checks the draft with the server before moving on to a confirmation screen. Sender and
 * receipt addresses come from the user's saved default addresses or from contact screens. The
 * goods line comes from stored history or from public goods-type data. Every child screen receives
 * the draft as the "goodsAddBean" extra and hands back an edited copy, which onActivityResult
 * swaps in and renders. Pressing release runs local validation, then a server check
 * (checkJoinMessage), and only then opens the confirm screen, whose result closes this one.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ScreenToneDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.WangDianDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.validate.AddGoodsVal;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.GoodsOrderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity whose layout and view binding are generated from the annotations; the generated
 * subclass is the one other screens start.
 */
@EActivity(R.layout.activity_cons_join_share_car)
public class ConsJoinShareCarActivity extends BaseActivity {
    @ViewById
    TextView tv_goods, tv_name, tv_tel, tv_address, tv_send_name, tv_send_tel, tv_send_address, tv_shou_hint, tv_fa_hint,
            title, tv_juli, tv_wangdianName, tv_wangdianAddress, tv_carry, tv_receipt, tv_screentone, tv_collpay,
            tv_collpay_value, tv_service, tv_time;
    @ViewById
    RelativeLayout rl_receipt;
    @ViewById
    Button btn_release;
    @ViewById
    LinearLayout ll_screentone, ll_collpay_content, ll_service_content;
    @ViewById
    ImageView iv_wangdian, iv_phone;

    /**
     * The single draft shared by every step. It is sent out to child screens and replaced by the
     * copy they return, so code must re-read this field after any result instead of holding an
     * older reference.
     */
    GoodsBean goodsBean = new GoodsBean();
    /**
     * Filled only by getScreentoneList and read by the ll_screentone dialog; it stays null until
     * that request succeeds with data.
     */
    private List<ScreenToneItemBean> screenToneItemBeanList;
    /**
     * Drives choiceScreentone and is forwarded to the confirm screen; it is reset to false
     * whenever the receipt address changes under a chosen screentone or no coordinates are
     * available.
     */
    private boolean selectScreentone = false;

    /**
     * Runs after views are bound. The default address request is asynchronous, so initHisData
     * usually fills the goods line before the addresses arrive.
     */
    @AfterViews
    void init() {
        getDefaultAddress();
        initHisData();

    }

    /**
     * One handler for all clickable views; each case either validates or opens a screen with a
     * request code that onActivityResult maps back to a part of the draft.
     */
    @Click({R.id.btn_release, R.id.ll_choice_receiver, R.id.ll_choice_sender, R.id.ll_fa, R.id.ll_goods,
            R.id.ll_screentone, R.id.ll_service, R.id.ll_shou, R.id.tv_send_address, R.id.operation})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                // Local validation gates the server check; checkJoinMessage validates again before
                // navigating.
                if (check()) {
                    checkJoinMessage();
                }
                break;
            case R.id.ll_choice_receiver:
                // Request code 200 means the returned address fills the Receipt_* fields.
                ContactListActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addGoods").startForResult(200);
                break;
            case R.id.ll_choice_sender:
                // Request code 100 means the returned address fills the Sender_* fields.
                ContactListActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addGoods").startForResult(100);
                break;
            case R.id.ll_fa:
                // Same code 100 as choosing a contact, so a newly added contact is handled as a
                // sender address.
                AddContactActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addSender").startForResult(100);
                break;
            case R.id.ll_goods:
                // Code 300 re-renders only the goods line; the returned draft already carries the
                // goods fields.
                Cons_select_goods_activity_.intent(this).extra("goodsAddBean", goodsBean).startForResult(300);
                break;
            case R.id.ll_screentone:
                // The dialog is only offered once getScreentoneList has loaded a non-empty list;
                // otherwise the click does nothing.
                if (screenToneItemBeanList != null && screenToneItemBeanList.size() > 0) {
                    // The callback receives the index chosen in the dialog and copies that entry's
                    // name, distance plus unit, phone and address into the views, the same way
                    // getScreentoneList shows entry 0.
                    GetDialogUtil.dialogResultScreenTone(screenToneItemBeanList, this, new WangDianDao() {
                        @Override
                        public void get(int position) {
                            tv_wangdianName.setText(screenToneItemBeanList.get(position).getName());
                            iv_phone.setTag(screenToneItemBeanList.get(position).getPhone());
                            tv_juli.setText(screenToneItemBeanList.get(position).getDis() + screenToneItemBeanList.get(position).getUnit());
                            iv_phone.setTag(screenToneItemBeanList.get(position).getPhone());
                            iv_phone.setVisibility(View.VISIBLE);
                            tv_wangdianAddress.setText(screenToneItemBeanList.get(position).getAddress());
                            GetDialogUtil.tel(ConsJoinShareCarActivity.this, iv_phone, tv_wangdianName.getText().toString(), iv_phone.getTag().toString());
                            // Storing the chosen id in the draft is what makes initService list
                            // the screentone service.
                            goodsBean.setScreentone_id(screenToneItemBeanList.get(position).getId());
                        }
                    });
                }
                break;
            case R.id.ll_service:
                // Code 400 makes onActivityResult redraw the service summary from the returned
                // flags.
                Cons_select_service_activity_.intent(this).extra("goodsAddBean", goodsBean).startForResult(400);
                break;
            case R.id.ll_shou:
            // Both views open the add-contact screen in receiver mode under code 200, so a new
            // address replaces the Receipt_* fields.
            case R.id.tv_send_address:
                AddContactActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addReceiver").startForResult(200);
                break;
            case R.id.operation:
                // Opens the charge standard page in the in-app web view.
                WebViewActivity.toIntent(this, GetApiUrl.charge_standard);
                break;
            default:
                break;
        }
    }


    /**
     * Returns true only when AddGoodsVal accepts the draft and the two displayed addresses differ.
     * AddGoodsVal's own failure message, if any, comes from that class.
     */
    public boolean check() {
        if (!new AddGoodsVal().get(goodsBean, getApplicationContext())) {
            return false;
        }
        // Compares the rendered address strings, not coordinates. Two addresses built from the
        // same province, city, region, street and floor count as equal even if picked separately.
        if (tv_address.getText() != null && tv_address.getText().equals(tv_send_address.getText())) {
            GetToastUtil.getToads(getApplicationContext(), "发货地和收货地不能相同");
            return false;
        }
        return true;
    }

    /**
     * Applies a child screen's result. The draft is swapped only when the result carries
     * "goodsAddBean", while codes 400 and 502 are acted on even without it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && intent.hasExtra("goodsAddBean")) {
            // Replaced first so the address fields set below land on the returned copy and are not
            // lost.
            goodsBean = (GoodsBean) intent.getSerializableExtra("goodsAddBean");
            // Both address codes expect an AddressItemBean under "addressbean" alongside the
            // draft.
            if (requestCode == 100 || requestCode == 200) {
                AddressItemBean addressBean = (AddressItemBean) intent.getSerializableExtra("addressbean");
                if (requestCode == 100) {
                    goodsBean.setSender_name(addressBean.getName());
                    goodsBean.setSender_phone(addressBean.getPhone());
                    goodsBean.setSender_province(addressBean.getProvince());
                    goodsBean.setSender_province_name(addressBean.getProvince_name());
                    goodsBean.setSender_city(addressBean.getCity());
                    goodsBean.setSender_city_name(addressBean.getCity_name());
                    goodsBean.setSender_region(addressBean.getRegion());
                    goodsBean.setSender_region_name(addressBean.getRegion_name());
                    goodsBean.setSender_address(addressBean.getAddress());
                    goodsBean.setSender_address_floor(addressBean.getAddress_detail());
                    goodsBean.setSender_longitude(addressBean.getLongitude());
                    goodsBean.setSender_latitude(addressBean.getLatitude());
                    tv_fa_hint.setVisibility(View.GONE);
                    tv_name.setText(goodsBean.getSender_name());
                    tv_tel.setText(goodsBean.getSender_phone());
                    tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() +
                            goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                } else if (requestCode == 200) {
                    // A screentone already chosen was found from the old receipt coordinates, so
                    // it is cleared with a hint and the block is hidden via choiceScreentone. This
                    // runs before the new coordinates are stored.
                    if (goodsBean.getScreentone_id() != null) {
                        //置空网点
                        GetDialogUtil.hint(this, "收货地址已变化，请重新选择网点");
                        selectScreentone = false;
                        choiceScreentone();
                    }
                    goodsBean.setReceipt_name(addressBean.getName());
                    goodsBean.setReceipt_phone(addressBean.getPhone());
                    goodsBean.setReceipt_province(addressBean.getProvince());
                    goodsBean.setReceipt_province_name(addressBean.getProvince_name());
                    goodsBean.setReceipt_city(addressBean.getCity());
                    goodsBean.setReceipt_city_name(addressBean.getCity_name());
                    goodsBean.setReceipt_region(addressBean.getRegion());
                    goodsBean.setReceipt_region_name(addressBean.getRegion_name());
                    goodsBean.setReceipt_address(addressBean.getAddress());
                    goodsBean.setReceipt_address_floor(addressBean.getAddress_detail());
                    goodsBean.setReceipt_longitude(addressBean.getLongitude());
                    goodsBean.setReceipt_latitude(addressBean.getLatitude());
                    tv_shou_hint.setVisibility(View.GONE);
                    tv_send_name.setText(goodsBean.getReceipt_name());
                    tv_send_tel.setText(goodsBean.getReceipt_phone());
                    tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() +
                            goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                }
            }
            // Example: name "A", type "B", weight 5, unit name "kg" renders as "A(B)      5kg";
            // initHisData uses the same format.
            if (requestCode == 300) {
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " +
                        goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }
        }
        // Outside the intent check, so the service summary is redrawn even when the service screen
        // returns no data, using whatever draft is current.
        if (requestCode == 400) {
            initService();
        }
        // The confirm screen was started with 502; once it returns, this screen reports 200 to its
        // own caller and closes.
        if (requestCode == 502) {
            setResult(200);
            finish();
        }
    }

    /**
     * Loads the screentone list for the receipt coordinates and preselects the first entry.
     * Without both receipt coordinates it shows a toast and sends nothing.
     */
    public void getScreentoneList() {
        if (goodsBean.getReceipt_latitude() == null || goodsBean.getReceipt_longitude() == null) {
            GetToastUtil.getToads(getApplicationContext(), "请先选择收货地址");
            return;
        }
        // The DAO method takes longitude before latitude.
        Call<ScreenToneResultBean> call = GetService.getRestClient(ScreenToneDao.class).get_screentone_with_coordiate(goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
        RestServiceImpl service = new RestServiceImpl();
        service.post(this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ScreenToneResultBean bean = (ScreenToneResultBean) response.body();
                // The error code is compared as the string "0" here, while the address and join
                // checks compare the number 0.
                if (bean.getErrorCode().equals("0")) {
                    if (bean.getData() != null) {
                        // The list lives under data.more; a null or empty list leaves the views
                        // and screentone_id as they were.
                        screenToneItemBeanList = bean.getData().getMore();
                        if (screenToneItemBeanList != null && screenToneItemBeanList.size() > 0) {

                            // Entry 0 is shown and its id written to the draft, so a screentone is
                            // chosen by default until the user picks another in the dialog.
                            tv_wangdianName.setText(screenToneItemBeanList.get(0).getName());
                            tv_juli.setText(screenToneItemBeanList.get(0).getDis() + screenToneItemBeanList.get(0).getUnit());
                            iv_phone.setTag(screenToneItemBeanList.get(0).getPhone());
                            iv_phone.setVisibility(View.VISIBLE);
                            tv_wangdianAddress.setText(screenToneItemBeanList.get(0).getAddress());
                            GetDialogUtil.tel(ConsJoinShareCarActivity.this, iv_phone, tv_wangdianName.getText().toString(), iv_phone.getTag().toString());
                            goodsBean.setScreentone_id(screenToneItemBeanList.get(0).getId());

                        }
                    } else {
                        // No data means no screentone can be chosen, so the flag is dropped and
                        // choiceScreentone hides the block and clears any stored id.
                        GetToastUtil.getToads(getApplicationContext(), "未找到网点");
                        selectScreentone = false;
                        choiceScreentone();
                    }
                } else {
                    // The server message is shown through the map SDK's context, not the
                    // activity's.
                    GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /**
     * Syncs the checkbox icon, the ll_screentone block and the draft's screentone_id with
     * selectScreentone. When it is false, everything is cleared. When it is true, the block is
     * shown and a fresh list is requested.
     */
    private void choiceScreentone() {
        if (!selectScreentone) {
            iv_wangdian.setImageResource(R.drawable.ic_checkbox_grey);
            // Clearing the id also removes the screentone service from what initService shows.
            if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
                goodsBean.setScreentone_id(null);
            }
            ll_screentone.setVisibility(View.GONE);
        } else {
            // Selection needs receipt coordinates, so the flag is turned back off and the icon and
            // block stay as they were.
            if (goodsBean.getReceipt_latitude() == null || goodsBean.getReceipt_longitude() == null) {
                GetToastUtil.getToads(getApplicationContext(), "请先选择收货地址");
                selectScreentone = false;
                return;
            }
            iv_wangdian.setImageResource(R.drawable.ic_checkbox_light);
            ll_screentone.setVisibility(View.VISIBLE);
            // Asynchronous; the first entry only appears when the response arrives.
            getScreentoneList();
        }
    }

    /**
     * Rebuilds the service summary from the draft. Each of four groups shows its view when its
     * flag is set, and if none is set the empty placeholder tv_service shows instead. The flags
     * are compared by calling equals on them, so Is_unload, Is_carry, Is_receipt and Is_collection
     * must be non-null here.
     */
    private void initService() {
        //搬运服务
        boolean isService = false;
        // Carry and unload share one label. Carry alone gives the loading text, unload alone gives
        // the unloading text, and both give the joined text built in the branch below.
        if (goodsBean.getIs_unload().equals("1") || goodsBean.getIs_carry().equals("1")) {
            String str = null;
            if (goodsBean.getIs_carry().equals("1")) {
                str = "装货";
            }
            if (goodsBean.getIs_unload().equals("1")) {
                // Unload is checked after carry, so a null str means carry was not set.
                if (str == null) {
                    str = "卸货";
                } else {
                    str = "装货、卸货";
                }
            }
            tv_carry.setText(str);
            tv_carry.setVisibility(View.VISIBLE);
            isService = true;
        } else {
            tv_carry.setVisibility(View.GONE);
        }
        //点货回单
        if (goodsBean.getIs_receipt().equals("1")) {
            // The receipt service shows its whole row, rl_receipt, rather than only the text.
            tv_receipt.setText("点货回单");
            rl_receipt.setVisibility(View.VISIBLE);
            isService = true;
        } else {
            rl_receipt.setVisibility(View.GONE);
        }
        //网点代收
        if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
            // Shown whenever the draft holds a non-blank screentone_id, whether it came from the
            // dialog, getScreentoneList or the service screen.
            tv_screentone.setText("网点代收");
            tv_screentone.setVisibility(View.VISIBLE);
            isService = true;
        } else {
            tv_screentone.setVisibility(View.GONE);
        }
        //代收货款
        if (goodsBean.getIs_collection().equals("1")) {
            // The amount is printed as collection_price followed by the yuan suffix, e.g. 50
            // becomes "50元".
            tv_collpay.setText("代收货款");
            tv_collpay_value.setText(goodsBean.getCollection_price() + "元");
            ll_collpay_content.setVisibility(View.VISIBLE);
            isService = true;
        } else {
            ll_collpay_content.setVisibility(View.GONE);
        }
        // isService is true if at least one group above was shown.
        if (isService) {
            ll_service_content.setVisibility(View.VISIBLE);
            tv_service.setVisibility(View.GONE);
        } else {
            ll_service_content.setVisibility(View.GONE);
            tv_service.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fetches the user's saved addresses with a 0 argument and no loading text. Entries whose
     * default_type is "1" fill the Sender_* fields and views, and those marked "2" fill the
     * Receipt_* fields and views.
     */
    public void getDefaultAddress() {
        Call<AddressBean> call = GetService.getRestClient(AddressDao.class).get_usual_address_list(0);
        RestServiceImpl service = new RestServiceImpl();
        service.post(this, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AddressBean bean = (AddressBean) response.body();
                // An error code other than 0 only shows the server message and leaves the draft
                // untouched.
                if (bean.getErrorCode() == 0) {
                    List<AddressItemBean> addressItemBeanList = bean.getData();
                    if (addressItemBeanList != null) {
                        // Every entry is visited with no break, so if several share a
                        // default_type, the last one wins. Entries with any other type are
                        // ignored.
                        for (int i = 0; i < addressItemBeanList.size(); i++) {
                            // default_type is compared by calling equals on it, so each entry must
                            // carry a non-null value.
                            if (addressItemBeanList.get(i).getDefault_type().equals("1")) {
                                //发货
                                goodsBean.setSender_name(addressItemBeanList.get(i).getName());
                                goodsBean.setSender_phone(addressItemBeanList.get(i).getPhone());
                                goodsBean.setSender_province(addressItemBeanList.get(i).getProvince());
                                goodsBean.setSender_province_name(addressItemBeanList.get(i).getProvince_name());
                                goodsBean.setSender_city(addressItemBeanList.get(i).getCity());
                                goodsBean.setSender_city_name(addressItemBeanList.get(i).getCity_name());
                                goodsBean.setSender_region(addressItemBeanList.get(i).getRegion());
                                goodsBean.setSender_region_name(addressItemBeanList.get(i).getRegion_name());
                                goodsBean.setSender_address(addressItemBeanList.get(i).getAddress());
                                goodsBean.setSender_address_floor(addressItemBeanList.get(i).getAddress_detail());
                                goodsBean.setSender_longitude(addressItemBeanList.get(i).getLongitude());
                                goodsBean.setSender_latitude(addressItemBeanList.get(i).getLatitude());
                                tv_fa_hint.setVisibility(View.GONE);
                                tv_name.setText(goodsBean.getSender_name());
                                tv_tel.setText(goodsBean.getSender_phone());
                                tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() +
                                        goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));

                            } else if (addressItemBeanList.get(i).getDefault_type().equals("2")) {
                                //收货
                                goodsBean.setReceipt_name(addressItemBeanList.get(i).getName());
                                goodsBean.setReceipt_phone(addressItemBeanList.get(i).getPhone());
                                goodsBean.setReceipt_province(addressItemBeanList.get(i).getProvince());
                                goodsBean.setReceipt_province_name(addressItemBeanList.get(i).getProvince_name());
                                goodsBean.setReceipt_city(addressItemBeanList.get(i).getCity());
                                goodsBean.setReceipt_city_name(addressItemBeanList.get(i).getCity_name());
                                goodsBean.setReceipt_region(addressItemBeanList.get(i).getRegion());
                                goodsBean.setReceipt_region_name(addressItemBeanList.get(i).getRegion_name());
                                goodsBean.setReceipt_address(addressItemBeanList.get(i).getAddress());
                                goodsBean.setReceipt_address_floor(addressItemBeanList.get(i).getAddress_detail());
                                goodsBean.setReceipt_longitude(addressItemBeanList.get(i).getLongitude());
                                goodsBean.setReceipt_latitude(addressItemBeanList.get(i).getLatitude());
                                tv_shou_hint.setVisibility(View.GONE);
                                tv_send_name.setText(goodsBean.getReceipt_name());
                                tv_send_tel.setText(goodsBean.getReceipt_phone());
                                tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() +
                                        goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));

                            }
                        }
                    }

                } else {
                    // Failure responses leave the hint texts visible, since only a matched default
                    // hides them.
                    GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getError(getApplicationContext());
            }
        });

    }

    /**
     * Asks the server whether this draft may join the shipment passed in as "goodsBean", using its
     * joint id, the goods type id and both coordinate pairs (latitude before longitude). Only a 0
     * error code leads on to the confirm screen.
     */
    private void checkJoinMessage() {
        // The caller must supply a ShareCarGoodsBean under "goodsBean". The same object is
        // forwarded unchanged to the confirm screen.
        final ShareCarGoodsBean joinGoodsBean = (ShareCarGoodsBean) getIntent().getSerializableExtra("goodsBean");
        Call<BeanBase> call = GetService.getRestClient(GoodsOrderDao.class).check_joint_message(joinGoodsBean.getJoint_id(),
                goodsBean.getGoods_type_id(), goodsBean.getSender_latitude(), goodsBean.getSender_longitude(),
                goodsBean.getReceipt_latitude(), goodsBean.getReceipt_longitude());
        RestServiceImpl service = new RestServiceImpl();
        // This call form also receives btn_release, unlike the other requests in this screen.
        service.post(this, "加载中...", call, btn_release, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean = (BeanBase) response.body();
                // A non-zero code shows the server's message, and the user stays here to change
                // the draft.
                if (bean.getErrorCode()==0){
                    // Validated again because the draft can change while the request is in flight.
                    if (check()) {
                        // Code 502 ties the confirm screen's result to the finish branch in
                        // onActivityResult. "carType" is passed through from this screen's own
                        // launch intent.
                        ConsJoinShareCarConfirmActivity_.intent(ConsJoinShareCarActivity.this).extra("goodsAddBean", goodsBean)
                                .extra("carType", getIntent().getStringExtra("carType"))
                        .extra("goodsBean",joinGoodsBean).extra("selectScreentone", selectScreentone)
                        .startForResult(502);
                    }
                }else {
                    GetToastUtil.getToads(ConsJoinShareCarActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                // Network failure shows a fixed system-error toast here, rather than the shared
                // getError helper used elsewhere.
                GetToastUtil.getToads(ConsJoinShareCarActivity.this, "系统错误");
            }
        });
    }

    /**
     * Prefills the goods part of the draft. Stored history wins, and public goods-type data is
     * consulted only when no history exists at all.
     */
    private void initHisData() {
        GoodsBean hisBean= SharedPreferencesUtil.getHisUserGoods(this);
        PublicDataBean publicDataBean=SharedPreferencesUtil.getPublicType(this);
        // History that exists but has no goods name fills nothing, and the public data branch is
        // skipped too.
        if (hisBean!=null){
            if (hisBean.getGoods_name()!=null) {
                goodsBean.setGoods_name(hisBean.getGoods_name());
                goodsBean.setGoods_type_name(hisBean.getGoods_type_name());
                goodsBean.setGoods_type_id(hisBean.getGoods_type_id());
                goodsBean.setGoods_weight(hisBean.getGoods_weight());
                goodsBean.setGoods_unit(hisBean.getGoods_unit());
                goodsBean.setGoods_unit_name(hisBean.getGoods_unit_name());
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " +
                        goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }
        }else {
            // Without public data or a goods type list, the goods line stays empty.
            if (publicDataBean!=null){
                if (publicDataBean.getGoods_type_data() != null) {
                    List<GoodsTypeBean> goodsTypeBeanList = publicDataBean.getGoods_type_data();
                    GoodsTypeBean goodsTypeBean=null;
                    for (int i = 0; i < goodsTypeBeanList.size(); i++) {
                        // The first type with select_status 1 becomes the default; later matches
                        // are ignored.
                        if (goodsTypeBeanList.get(i).getSelect_status()==1){
                            goodsTypeBean=goodsTypeBeanList.get(i);
                            break;
                        }
                    }
                    // No preselected type leaves the goods part of the draft unset.
                    if (goodsTypeBean == null) {
                        return;
                    }
                    goodsBean.setGoods_name(goodsTypeBean.getGoods_name());
                    // The type's goods name is used for both the name and the type name, so the
                    // line renders as, for example, "B(B)      1kg".
                    goodsBean.setGoods_type_name(goodsTypeBean.getGoods_name());
                    goodsBean.setGoods_type_id(goodsTypeBean.getId());
                    goodsBean.setGoods_weight(goodsTypeBean.getDefault_number());
                    goodsBean.setGoods_unit(goodsTypeBean.getDefault_unit());
                    goodsBean.setGoods_unit_name(goodsTypeBean.getUnit_name());
                    tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " +
                            goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
                }
            }
        }
    }
}
