/*
 * Lets the user pick extra services for a goods order and hands the edited GoodsBean back to the
 * caller. init reads the bean from the intent, initData turns its "1"/"0" flags into five boolean
 * fields, and initCheckout redraws the checkboxes and panels from those booleans after every
 * click. Selecting station collection asks a REST endpoint for stations near the receipt
 * coordinates and fills the station panel through initScreentone. The station list screen and the
 * Matisse image picker report back through onActivityResult, and the confirm button writes the
 * flags back into the bean in submit.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview.PhotoViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.collection.CollectionLimitBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ScreenToneDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.WangDianDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description :选择服务界面
 */
@EActivity
public class Cons_select_service_activity extends BaseActivity {

    /**
     * Request code for the station list screen; the image picker uses 10, so the two must stay
     * different for the switch in onActivityResult.
     */
    private static final int REQ_SELECT_SCREENTONE = 1;
    /**
     * The five flags decide what is shown: initCheckout draws from them, and submit writes each
     * one into goodsBean as "1" or "0".
     */
    boolean isUnLoad = false;
    boolean iszhuangxie = false;
    boolean isdianhuo = false;
    /**
     * Station collection excludes both the receipt service and cash collection; click enforces
     * this both ways, while initData restores the flags from the bean without checking.
     */
    boolean iswangdian = false;
    boolean ishuokuan = false;
    @ViewById
    ImageView iv_unLoad, iv_zhuangxie, iv_dianhuo, iv_wangdian, iv_huokuan, iv_avatar, iv_huidan, iv_phone, iv_question;
    @ViewById
    EditText et_collpay_money;
    @ViewById
    LinearLayout ll_huidan, ll_daikuan, ll_wangdian;
    @ViewById
    TextView tv_wangdianName, tv_juli, tv_wangdianAddress;
    @ViewById
    Button btn_queding;
    /**
     * Arrives through the "goodsAddBean" extra, is changed in place, and is returned under the
     * same key; initCheckout and initData read it, so it must be loaded first.
     */
    GoodsBean goodsBean = null;
    /**
     * Stations from the latest query; the selection dialog callback indexes into this list.
     */
    List<ScreenToneItemBean> screenToneItemBeanList = null;
    /**
     * The station currently shown, set only by initScreentone; submit copies its fields into
     * goodsBean when station collection is on.
     */
    ScreenToneItemBean screenToneItemBean;
    int seletindex = 0;
    /**
     * File paths of the receipt image picked on this screen; when non-empty, tapping the preview
     * opens the picked uri instead of the bean's stored image.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Uris returned by Matisse; only index 0 is shown or previewed.
     */
    private List<Uri> uriList = new ArrayList<>();

    @AfterViews
        //初始化
    void init() {
        // Order matters: the bean must be loaded before initData sets the flags, and the flags
        // before initCheckout draws them.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
        initData();
        initCheckout();
        et_collpay_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the collection amount to two decimals by removing a third decimal digit
                // as soon as it is typed.
                String temp = s.toString();
                // A lone dot or space is cleared; the setText call runs this watcher again with an
                // empty string, which matches neither branch.
                if (temp.equals(".") || temp.equals(" ")) {
                    et_collpay_money.setText("");
                    return;
                } else {
                    // 最多保留两位小数
                    int posDot = temp.indexOf(".");
                    // A dot four places from the end means three digits after it. Example:
                    // "12.345" has the dot at 2 and length 6, so it becomes "12.34" with the
                    // cursor at 5; on the rerun the dot is at 2 and length minus 4 is 1, so it
                    // stops.
                    if (posDot != -1 && posDot == temp.length() - 4) {
                        et_collpay_money.setText(temp.substring(0, temp.length() - 1));
                        et_collpay_money.setSelection(temp.length() - 1);
                    }
                }
            }
        });
    }

    @Click({R.id.btn_queding, R.id.iv_dianhuo, R.id.iv_huidan, R.id.iv_huokuan, R.id.iv_question,
            R.id.iv_unLoad, R.id.iv_wangdian, R.id.iv_zhuangxie, R.id.ll_select_image, R.id.ll_wangdian}) //事件处理
    void click(View v) {
        // Each case updates the flags or opens a screen, and the shared initCheckout call at the
        // end redraws. Early returns skip that redraw because no flag changed.
        switch (v.getId()) {
            case R.id.iv_unLoad://是否卸货
                isUnLoad = setSelect(isUnLoad);
                break;
            case R.id.iv_zhuangxie://是否装卸
                iszhuangxie = setSelect(iszhuangxie);
                break;
            case R.id.iv_dianhuo://是否电子回单
                // The receipt service cannot be turned on while station collection is on.
                if (iswangdian) {
                    GetToastUtil.getToads(getApplicationContext(), "抱歉，网点代收与此服务不能同时选择！");
                    return;
                } else {
                    isdianhuo = setSelect(isdianhuo);
                }
                break;
            case R.id.iv_huidan://显示原图
                // Preview source: a photo picked here comes first; otherwise, if the ImageView
                // holds a drawable, the bean's img is used, or receipt_image when img is null.
                if (selectedPhotos.size() > 0) {
                    Intent intent = new Intent(this, PhotoViewActivity_.class);
                    intent.putExtra("uri", uriList.get(0).toString());
                    startActivity(intent);
                } else if (iv_huidan.getDrawable().getCurrent().getConstantState() != null) {
                    Intent intent = new Intent(this, PhotoViewActivity_.class);
                    intent.putExtra("uri", goodsBean.getImg() == null ? goodsBean.getReceipt_image() : goodsBean.getImg());
                    startActivity(intent);
                }
                break;
            case R.id.iv_wangdian: //是否网点代收
                // Guards run in order: conflicting services, a chosen receipt province, receipt
                // coordinates, then a region that is neither empty nor "0".
                if (ishuokuan || isdianhuo) {
                    GetToastUtil.getToads(getApplicationContext(), "抱歉，网点代收与此服务不能同时选择！");
                    return;
                } else {
                    if (goodsBean == null || StringUtils.isBlank(goodsBean.getReceipt_province_name())) {
                        GetToastUtil.getToads(getApplicationContext(), "请先选择收货地址");
                        return;
                    }
                    if (goodsBean.getReceipt_longitude() == null || goodsBean.getReceipt_latitude() == null
                            ) {
                        GetToastUtil.getToads(getApplicationContext(), "未找到收货地址");
                        return;
                    }
                    if (goodsBean.getReceipt_region() == null
                            || goodsBean.getReceipt_region().equals("")
                            || goodsBean.getReceipt_region().equals("0")
                            ) {
                        GetToastUtil.getToads(getApplicationContext(), "附近无网点");
                        return;
                    }
                    // Toggles and assigns in one step. Turning it on shows the panel and fetches
                    // stations. Turning it off hides the panel, and the redraw afterwards clears
                    // the bean's screentone_id.
                    if ((iswangdian = setSelect(iswangdian)) == true) {
                        ll_wangdian.setVisibility(View.VISIBLE);
                        getScreenToneList(goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
                    } else {
                        ll_wangdian.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_huokuan: //是否代收货款
                if (iswangdian) {
                    GetToastUtil.getToads(getApplicationContext(), "抱歉，网点代收与此服务不能同时选择！");
                    return;
                } else {
                    ishuokuan = setSelect(ishuokuan);
                }
                break;
            case R.id.iv_question:
                String msg = getString(R.string.act_selectservic_wangidan_text);
                GetDialogUtil.hint(this, msg);
                break;
            case R.id.ll_select_image://选择图片
                String[] permissions;
                // From API 33, media reads use READ_MEDIA_IMAGES and READ_MEDIA_VIDEO instead of
                // external storage permissions.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                // With every permission granted the picker opens; otherwise the request uses code
                // 30, and the picker does not open on this tap.
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    // Allows one JPEG, PNG or GIF image, with camera capture through the file
                    // provider authority; the result comes back under request code 10.
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))//只显示图片
                            .showSingleMediaType(true)//不可同时选择两种类型资源
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                            .countable(false)
                            .maxSelectable(1)//最多选择1张
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.8f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new GlideEngine())
                            .forResult(10);
                } else {
                    EasyPermissions.requestPermissions(this, "需要访问系统照片权限，以便上传回单信息", 30, permissions);
                }
                break;
            case R.id.ll_wangdian:
                // Hands the receipt region and coordinates to the station list. The chosen station
                // returns as the "screentone" extra under REQ_SELECT_SCREENTONE.
                Cons_screentoneList_activity_.intent(this)
                        .extra("receipt_region", goodsBean.getReceipt_region())
                        .extra("receipt_longitude", goodsBean.getReceipt_longitude())
                        .extra("receipt_latitude", goodsBean.getReceipt_latitude())
                        .extra("type", "consignor")
                        .startForResult(REQ_SELECT_SCREENTONE);
                break;
            case R.id.btn_queding:
                // With cash collection on, the amount must pass checkCollpayValue, which calls
                // submit itself. Otherwise submit runs directly.
                if (ishuokuan) {
                    checkCollpayValue();
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
        initCheckout();
    }

    /**
     * Returns the opposite of the given value, so each tap flips a flag.
     */
    public boolean setSelect(boolean selected) {
        if (selected) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets each checkbox drawable and the visibility of its panel from the five flags. It runs
     * once at start and after every handled click.
     */
    public void initCheckout() {
        if (isUnLoad) {
            iv_unLoad.setImageResource(R.drawable.ic_checkbox_light);
        } else {
            iv_unLoad.setImageResource(R.drawable.ic_checkbox_grey);
        }
        if (iszhuangxie) {
            iv_zhuangxie.setImageResource(R.drawable.ic_checkbox_light);
        } else {
            iv_zhuangxie.setImageResource(R.drawable.ic_checkbox_grey);
        }
        if (isdianhuo) {
            iv_dianhuo.setImageResource(R.drawable.ic_checkbox_light);
            ll_huidan.setVisibility(View.VISIBLE);
        } else {
            iv_dianhuo.setImageResource(R.drawable.ic_checkbox_grey);
            ll_huidan.setVisibility(View.GONE);
        }
        if (iswangdian) {
            iv_wangdian.setImageResource(R.drawable.ic_checkbox_light);
            ll_wangdian.setVisibility(View.VISIBLE);
        } else {
            iv_wangdian.setImageResource(R.drawable.ic_checkbox_grey);
            // Clearing the saved station id means the next getScreenToneList call takes the first
            // station instead of showing the selection dialog.
            if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
                goodsBean.setScreentone_id(null);
            }
            ll_wangdian.setVisibility(View.GONE);
        }
        if (ishuokuan) {
            iv_huokuan.setImageResource(R.drawable.ic_checkbox_light);
            ll_daikuan.setVisibility(View.VISIBLE);
        } else {
            iv_huokuan.setImageResource(R.drawable.ic_checkbox_grey);
            ll_daikuan.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the nearby-station query with a loading text; errorCode "0" means success, and
     * anything else shows the server message.
     */
    public void getScreenToneList(String lon, String lat) {
        Call<ScreenToneResultBean> call = GetService.getRestClient(ScreenToneDao.class)
                .get_screentone_with_coordiate(lon, lat);
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(Cons_select_service_activity.this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ScreenToneResultBean resultBean = (ScreenToneResultBean) response.body();
                if (resultBean.getErrorCode().equals("0")) {
                    if (resultBean.getData() != null) {
                        screenToneItemBeanList = resultBean.getData().getMore();
                        if (screenToneItemBeanList != null) {
                            // With no saved station id, the first item is shown; with one, a
                            // dialog lets the user choose and the callback shows that item.
                            if (StringUtils.isBlank(goodsBean.getScreentone_id())) {
                                if (screenToneItemBeanList.isEmpty()) {
                                    // The click has already set iswangdian, so an empty list turns
                                    // it back off and redraws before the toast.
                                    iswangdian = false;
                                    initCheckout();
                                    GetToastUtil.getToads(getApplicationContext(), "未找到网点");
                                } else {
                                    initScreentone(screenToneItemBeanList.get(0));
                                }
                            } else {
                                GetDialogUtil.dialogResultScreenTone(screenToneItemBeanList, Cons_select_service_activity.this, new WangDianDao() {
                                    @Override
                                    public void get(int position) {
                                        seletindex = position;
                                        initScreentone(screenToneItemBeanList.get(position));
                                    }
                                });
                            }
                        }
                    } else {
                        // Data that is null also counts as no station found and reverts the
                        // checkbox.
                        iswangdian = false;
                        initCheckout();
                        GetToastUtil.getToads(getApplicationContext(), "未找到网点");
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), resultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });

    }

    /**
     * Writes each flag into the bean, then returns the bean to the caller and closes the screen.
     */
    public void submit() {
        if (isUnLoad) {
            goodsBean.setIs_unload("1");
        } else {
            goodsBean.setIs_unload("0");
        }
        if (iszhuangxie) {
            goodsBean.setIs_carry("1");
        } else {
            goodsBean.setIs_carry("0");
        }
        if (isdianhuo) {
            // The receipt service needs an image in img or receipt_image. Returning here leaves
            // the screen open, but is_unload and is_carry have already been written to the bean.
            if (StringUtils.isBlank(goodsBean.getImg()) && StringUtils.isBlank(goodsBean.getReceipt_image())) {
                GetToastUtil.getToads(getApplicationContext(), "请上传货单");
                return;
            }
            goodsBean.setIs_receipt("1");
        } else {
            goodsBean.setIs_receipt("0");
        }
        // If station collection is on but no station was shown, the id is cleared, the same as
        // when the service is off.
        if (iswangdian && screenToneItemBean != null) {
            goodsBean.setScreentone_id(screenToneItemBean.getId());
            goodsBean.setScreentone_name(screenToneItemBean.getName());
            goodsBean.setScreentone_phone(screenToneItemBean.getPhone());
            goodsBean.setScreentone_address(screenToneItemBean.getAddress());
            goodsBean.setScreentone_longitude(screenToneItemBean.getLongitude());
            goodsBean.setScreentone_latitude(screenToneItemBean.getLatitude());
        } else {
            goodsBean.setScreentone_id(null);
        }
        if (ishuokuan) {
            goodsBean.setIs_collection("1");
            // Stores the raw text that checkCollpayValue has just parsed, not a reformatted
            // number.
            goodsBean.setCollection_price(et_collpay_money.getText().toString());
        } else {
            goodsBean.setIs_collection("0");
        }
        Intent intent = new Intent();
        intent.putExtra("goodsAddBean", goodsBean);
        // The result code is 10, not RESULT_OK, so the caller has to match 10.
        setResult(10, intent);
        finish();
    }

    /**
     * Restores the flags from the bean. Each flag is read with equals on its getter, so is_unload,
     * is_carry, is_receipt and is_collection must be non-null strings.
     */
    void initData() {
        if (goodsBean.getIs_unload().equals("1")) {//是否卸货
            isUnLoad = true;
        }
        if (goodsBean.getIs_carry().equals("1")) {//是否装卸
            iszhuangxie = true;
        }
        if (goodsBean.getIs_receipt().equals("1")) {//电子回单
            if (!StringUtils.isBlank(goodsBean.getImg())) {
                // The saved receipt image is shown only when img is set; receipt_image alone does
                // not fill the preview.
                Glide.with(this).load(goodsBean.getImg()).into(iv_huidan);
                iv_huidan.setVisibility(View.VISIBLE);
            }
            isdianhuo = true;
        }
        // A saved station with an id other than "0" is restored by querying again and matching by
        // id.
        if (!StringUtils.isBlank(goodsBean.getScreentone_id()) && !goodsBean.getScreentone_id().equals("0")) {
            iswangdian = true;
            Call<ScreenToneResultBean> call = GetService.getRestClient(ScreenToneDao.class)
                    .get_screentone_with_coordiate(goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
            RestServiceImpl restService = new RestServiceImpl();
            restService.post(Cons_select_service_activity.this, "加载中", call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    ScreenToneResultBean resultBean = (ScreenToneResultBean) response.body();
                    if (resultBean.getErrorCode().equals("0")) {
                        if (resultBean.getData() != null) {
                            screenToneItemBeanList = resultBean.getData().getMore();
                            if (screenToneItemBeanList != null) {
                                if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
                                    for (ScreenToneItemBean network :
                                            screenToneItemBeanList) {
                                        // The matching item gets the name, address, phone and
                                        // coordinates saved in the bean, so the panel and a later
                                        // submit reuse the saved values rather than the fresh
                                        // ones.
                                        if (network.getId().equals(goodsBean.getScreentone_id())) {
                                            network.setName(goodsBean.getScreentone_name());
                                            network.setAddress(goodsBean.getScreentone_address());
                                            network.setPhone(goodsBean.getScreentone_phone());
                                            network.setLongitude(goodsBean.getScreentone_longitude());
                                            network.setLatitude(goodsBean.getScreentone_latitude());
                                            initScreentone(network);
                                            tv_wangdianName.setText(goodsBean.getScreentone_name());
                                            tv_wangdianAddress.setText(goodsBean.getScreentone_address());
                                            // The saved station image is loaded, with ic_wangdian
                                            // shown when it fails.
                                            Glide.with(Cons_select_service_activity.this)
                                                    .load(goodsBean.getScreentone_img())
                                                    .error(R.drawable.ic_wangdian)
                                                    .into(iv_avatar);
                                            iv_phone.setTag(goodsBean.getScreentone_phone());
                                            iv_phone.setVisibility(View.VISIBLE);
                                            GetDialogUtil.tel(Cons_select_service_activity.this,
                                                    iv_phone,
                                                    tv_wangdianName.getText().toString(),
                                                    iv_phone.getTag().toString());
                                        }
                                    }
                                }
                            }
                        } else {
                            // Data that is null turns station collection off, without a toast.
                            iswangdian = false;
                            initCheckout();
                        }
                    } else {
                        GetToastUtil.getToads(BMapManager.getContext(), resultBean.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getApplicationContext());
                }
            });
        }
        // Restores cash collection and puts the saved amount back in the input, where the decimal
        // watcher applies.
        if (goodsBean.getIs_collection().equals("1")) {
            ishuokuan = true;
            et_collpay_money.setText(goodsBean.getCollection_price());
        }
    }

    /**
     * Parses the amount and checks it against the collection limit in the stored public settings.
     * The minimum is excluded and the maximum included: with min 0 and max 50000, "0" is rejected,
     * "50000" is accepted and "50000.01" is rejected.
     */
    private void checkCollpayValue() {
        String str = et_collpay_money.getText().toString();
        // Empty or non-numeric text throws NumberFormatException and shows the invalid-amount
        // toast. The try also covers submit, so any exception thrown there ends in the same toast.
        try {
            double val = Double.parseDouble(str);
            CollectionLimitBean validator = SharedPreferencesUtil.getPublicType(this).getCollection_limit();
            if (val <= validator.getMin_value()) {
                // Limits are printed with two decimals, so a minimum of 0 shows as "0.00".
                GetToastUtil.getToads(getApplicationContext(), "代收货款不能小于" + String.format("%.2f", Double.valueOf(validator.getMin_value())) + "元");
                return;
            }
            if (val > validator.getMax_value()) {
                GetToastUtil.getToads(getApplicationContext(), "代收货款不能大于" + String.format("%.2f", Double.valueOf(validator.getMax_value())) + "元");
                return;
            }
            submit();
        } catch (Exception e) {
            GetToastUtil.getToads(getApplicationContext(), "请输入有效的货款金额");
            return;
        }
    }

    /**
     * Records the station for submit and fills the panel. The distance text joins dis and unit
     * with no space between them.
     */
    private void initScreentone(ScreenToneItemBean screenToneItemBean) {
        this.screenToneItemBean = screenToneItemBean;
        tv_wangdianName.setText(screenToneItemBean.getName());//名字
        iv_dianhuo.setTag(screenToneItemBean.getPhone());//电话
        tv_juli.setText(screenToneItemBean.getDis() + screenToneItemBean.getUnit());
        iv_phone.setTag(screenToneItemBean.getPhone());
        iv_phone.setVisibility(View.VISIBLE);
        Glide.with(Cons_select_service_activity.this)
                .load(R.drawable.ic_wangdian)
                .into(iv_avatar);
        tv_wangdianAddress.setText(screenToneItemBean.getAddress());
        // Reads the name and phone back from the TextView and the tag, so both must be set before
        // this call.
        GetDialogUtil.tel(Cons_select_service_activity.this,
                iv_phone,
                tv_wangdianName.getText().toString(),
                iv_phone.getTag().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes are handled: the station list, and 10 for the image picker.
        switch (requestCode) {
            case REQ_SELECT_SCREENTONE:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK reply must carry the "screentone" extra, and it replaces the
                    // station currently shown.
                    ScreenToneItemBean bean = (ScreenToneItemBean) data.getSerializableExtra("screentone");
                    initScreentone(bean);
                }
                break;
            case 10://选择图片
                // Converts each returned uri to a file path. The first uri is shown and the first
                // path becomes the bean's img, which meets submit's receipt check.
                if (10 == requestCode && resultCode == RESULT_OK) {
                    uriList = Matisse.obtainResult(data);
                    List<String> photoList = new ArrayList<>();
                    if (!uriList.isEmpty()) {
                        for (Uri uri : uriList) {
                            String realFilePath = FileUtils.getRealFilePath(Cons_select_service_activity.this, uri);
                            photoList.add(realFilePath);
                        }
                    }
                    // Cleared before filling, so only the latest pick is kept; a cancelled pick
                    // does not reach this line and keeps the earlier photo.
                    selectedPhotos.clear();
                    if (!uriList.isEmpty()) {
                        Glide.with(Cons_select_service_activity.this).load(uriList.get(0)).into(iv_huidan);
                        iv_huidan.setVisibility(View.VISIBLE);
                        goodsBean.setImg(photoList.get(0));
                        selectedPhotos.addAll(photoList);
                    }
                }
                break;
            default:
                break;
        }
    }
}
