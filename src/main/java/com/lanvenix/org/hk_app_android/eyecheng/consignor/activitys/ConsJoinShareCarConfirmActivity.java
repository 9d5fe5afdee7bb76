/*
 * Confirms that a consignor's goods join an existing shared-car (拼车) shipment, then submits that
 * as a server order. Setup reads the goods, the shared-car entry and the chosen car type from the
 * intent, shows the one matching car type, and fetches the joint freight detail in the background.
 * The confirm button runs one of two paths. With insurance ticked, it quotes the premium and asks
 * for confirmation in a dialog first. Both paths then upload the goods image if there is one, save
 * the goods, and use the returned goods id to join the order. goodsBean is shared across these
 * steps: the premium and upload callbacks write fields into it that save later sends.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_carType_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.ShareCarFreighBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.ShareCarFreighData;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.SaveGoodsResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.premium.PremiumResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FreightDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.GoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PremiumDao;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ConsJoinShareCarConfirmActivity extends BaseActivity {

    void init() {
        initViews();

    }

    //控件
    @ViewById
    ViewPager vp_car_type;
    @ViewById
    TextView tv_direct_route_car;//直达专车
    @ViewById
    TextView tv_sharing_car;//拼车
    @ViewById
    TextView tv_express_car;//快运
    @ViewById
    TextView tv_book_car;//预约车
    @ViewById
    TextView tv_special_car;//特殊车
    @ViewById
    TextView tv_electric_car;//电动车

    @ViewById
    TextView tv_transports_costs;//在途运输保险
    @ViewById
    TextView tv_time;
    TextView time;// 时间标题
    @ViewById
    TextView tv_goods_name;
    @ViewById
    EditText et_freight;
    @ViewById
    TextView tv_premium_service;//保险协议
    @ViewById
    Button btn_queding;//确定预约

    @ViewById
    ImageView iv_select;//是否选中物品保险

    @ViewById
    LinearLayout ll_premium_number;//保险协议 view
    @ViewById
    TextView tv_add_baofei;//加保费
    @ViewById
    TextView tv_subtract_baofei;//减保费
    @ViewById
    TextView et_price_baofei;//保费输入框

    @ViewById
    LinearLayout ll_text_remark;

    //数据
    private List<CarTypeBean> carTypeBeans = new ArrayList<>();
    /**
     * Shared-car entry passed under the intent key "goodsBean"; its vehicle type, distance,
     * joint_id and expire time go into the join request.
     */
    private ShareCarGoodsBean shareCarGoodsBean;
    /**
     * Goods passed under the intent key "goodsAddBean"; save sends it, and check_premium and
     * upImage_next fill in its insurance and image fields first.
     */
    private GoodsBean goodsBean = null;
    /**
     * Car name from the intent; initViews uses it to pick the single car type the pager shows.
     */
    private String carType;//车型
    /**
     * Insurance toggle. It turns true only through get_identification once identification data
     * exists. It decides which confirm path runs and whether the insure_* fields are sent.
     */
    private boolean isSelectIdentification = false;
    /**
     * Last amount parsed from et_price_baofei by the add/subtract buttons; it starts from 20000
     * when the field is blank.
     */
    private double price_baofei = 0;
    private boolean selectScreentone = false;
    /**
     * Null until getPrice's response arrives; save and the freight-detail dialog read its price
     * fields.
     */
    private ShareCarFreighBean shareCarFreighBean;

    private void initViews() {
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
        shareCarGoodsBean = (ShareCarGoodsBean) getIntent().getSerializableExtra("goodsBean");
        selectScreentone = getIntent().getBooleanExtra("selectScreentone", false);

        // Shows the entry's expire time as given; save later strips the "截止时间:" prefix from this
        // same value.
        tv_time.setText(shareCarGoodsBean.getJ_expire_time());
        carType = getIntent().getStringExtra("carType");
        carTypeBeans = new PublicDataUtil().getCarType( goodsBean.getVehicle_type(), this, goodsBean.getVehicle_type());
        // Asynchronous: the freight result arrives after the rest of initViews has run.
        getPrice(shareCarGoodsBean.getId());
        CarTypeBean tempSel = null;
        // Keeps the last entry whose name equals carType, if several share it.
        for (CarTypeBean b : carTypeBeans) {
            if (b.getCar_name().equals(carType)) {
                tempSel = b;
            }
        }
        // Shrinks the list to at most one entry; if no name matched, the pager gets an empty list.
        carTypeBeans.clear();
        if (tempSel != null)
            carTypeBeans.add(tempSel);

        Cons_carType_adapter type_adapter = new Cons_carType_adapter(this, carTypeBeans);
        vp_car_type.setAdapter(type_adapter);

        // Name, two spaces, then weight and unit joined directly, e.g. "Steel", "2", "t" gives
        // "Steel  2t".
        String goodsInfo = goodsBean.getGoods_name() + "  " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name();
        tv_goods_name.setText(goodsInfo);
        // The flag starts false, so the checkbox is grey and the remark row shows instead of the
        // amount row.
        initSelectIdentification();

    }

    //点击事件
    @Click({R.id.btn_queding, R.id.iv_select, R.id.tv_premium_service,
            R.id.tv_add_baofei, R.id.tv_subtract_baofei, R.id.ll_freight_detail,R.id.ll_premium_service})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Unticking takes effect at once, but ticking goes through the identification
                // check.
                if (isSelectIdentification) {//存在就取消 否则就是添加
                    isSelectIdentification = false;
                    initSelectIdentification();
                } else {
                    get_identification();
                }
                break;
            case R.id.btn_queding:
                // With insurance, the premium must be quoted and accepted in a dialog before
                // upload and save run; without it, upload and save run directly.
                if (isSelectIdentification) {//确定保险
                    check_premium();
                } else {
                    upImage_next();
                }
                break;
            case R.id.ll_freight_detail:
                GetDialogUtil.shareCarfreightDetail(this, shareCarFreighBean);
                break;
            case R.id.ll_premium_service :
                WebViewActivity.toIntent(this, GetApiUrl.identification_service);
                break;
            case R.id.tv_add_baofei://加保费
                try {
                    // A blank field starts from 20000. Text that Double.parseDouble rejects shows
                    // a toast and leaves the field unchanged.
                    if (et_price_baofei.getText() == null || StringUtils.isBlank(et_price_baofei.getText().toString())) {
                        price_baofei = 20000;
                    } else {
                        price_baofei = Double.parseDouble(et_price_baofei.getText().toString());
                    }
                } catch (Exception e) {
                    GetToastUtil.getToads(getApplicationContext(), "投保金额输入格式不正确");
                    return;
                }
                // Tests the character count of Double's string form, e.g. 20000 + 1000 gives
                // "21000.0" (7 chars) and is written back. From 10^7 up, Double.toString uses E
                // notation, so the count is of that form, e.g. "1.2345678E7" is 11 chars, and the
                // field then keeps its value.
                if (String.valueOf((price_baofei + 1000)).length() > 10) {
                    et_price_baofei.setText(String.valueOf(price_baofei));
                } else {
                    et_price_baofei.setText(String.valueOf(price_baofei + 1000));
                }
                break;

            case R.id.tv_subtract_baofei://减保费
                try {
                    if (et_price_baofei.getText() == null || StringUtils.isBlank(et_price_baofei.getText().toString())) {
                        price_baofei = 20000;
                    } else {
                        price_baofei = Double.parseDouble(et_price_baofei.getText().toString());
                    }
                } catch (Exception e) {
                    GetToastUtil.getToads(getApplicationContext(), "投保金额输入格式不正确");
                    return;
                }
                // Never goes below zero: 500 becomes "0", and a blank field (20000) becomes
                // "19000.0".
                if ((price_baofei - 1000) < 0) {
                    et_price_baofei.setText("0");
                } else {
                    et_price_baofei.setText(String.valueOf(price_baofei - 1000));
                }
                break;

        }
    }

    /**
     * Keeps the checkbox image and the two rows in step with isSelectIdentification; call it after
     * every change to that flag.
     */
    private void initSelectIdentification() {
        if (isSelectIdentification) {
            iv_select.setBackgroundResource(R.drawable.ic_checkbox_light);
            ll_premium_number.setVisibility(View.VISIBLE);
            ll_text_remark.setVisibility(View.GONE);
        } else {
            iv_select.setBackgroundResource(R.drawable.ic_checkbox_grey);
            ll_premium_number.setVisibility(View.GONE);
            ll_text_remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否实名认证 认证以后 才能投保险
     */
    private void get_identification() {
        // Reads cached identification info from shared preferences, so no request is made here.
        IdentificationDataResultBean entity = SharedPreferencesUtil.getIdentificationInfo(this);
        if (entity.getErrorCode() == 0) {

            // No identification records: the dialog can open the identification screen, "我再想想"
            // does nothing, and the flag stays false.
            if (entity.getData() == null || entity.getData().size() <= 0) {//没有实名认证信息
                //弹出 提示框
                GetDialogUtil.normalDialog(this, "提示", "投保需实名认证，您需要认证吗？", "去认证", "我再想想", () ->
                        IdentificationActivity_.intent(this).start(), () -> {
                });
            } else {//实名认证成功后 就是选择生效
                // click only calls this when the flag is false, so in practice this sets it true.
                isSelectIdentification = !isSelectIdentification;
                initSelectIdentification();
            }
        } else {
            GetToastUtil.getToads(BMapManager.getContext(), entity.getMessage());
        }
    }

    //保存货物信息
    public void save() {
        Map<String, String> param = new HashMap<String, String>();
        // Sends an id only when goodsBean already carries a non-blank one.
        if (!StringUtils.isBlank(goodsBean.getId())) {
            param.put("id", goodsBean.getId());
        }
        param.put("goods_name", goodsBean.getGoods_name());
        param.put("goods_type_id", goodsBean.getGoods_type_id());
        param.put("goods_type_name", goodsBean.getGoods_type_name());
        param.put("goods_weight", goodsBean.getGoods_weight());
        param.put("goods_unit", goodsBean.getGoods_unit());
        param.put("sender_name", goodsBean.getSender_name());
        param.put("sender_phone", goodsBean.getSender_phone());
        param.put("sender_province", goodsBean.getSender_province());
        param.put("sender_city", goodsBean.getSender_city());
        param.put("sender_region", goodsBean.getSender_region());
        param.put("sender_province_name", goodsBean.getSender_province_name());
        param.put("sender_city_name", goodsBean.getSender_city_name());
        param.put("sender_region_name", goodsBean.getSender_region_name());
        param.put("sender_address", goodsBean.getSender_address());
        param.put("sender_address_floor", goodsBean.getSender_address_floor());
        param.put("sender_longitude", goodsBean.getSender_longitude());
        param.put("sender_latitude", goodsBean.getSender_latitude());
        param.put("receipt_name", goodsBean.getReceipt_name());
        param.put("receipt_phone", goodsBean.getReceipt_phone());
        param.put("receipt_province", goodsBean.getReceipt_province());
        param.put("receipt_city", goodsBean.getReceipt_city());
        param.put("receipt_region", goodsBean.getReceipt_region());
        param.put("receipt_province_name", goodsBean.getReceipt_province_name());
        param.put("receipt_city_name", goodsBean.getReceipt_city_name());
        param.put("receipt_region_name", goodsBean.getReceipt_region_name());
        param.put("receipt_address", goodsBean.getReceipt_address());
        param.put("receipt_address_floor", goodsBean.getReceipt_address_floor());
        param.put("receipt_longitude", goodsBean.getReceipt_longitude());
        param.put("receipt_latitude", goodsBean.getReceipt_latitude());
        if (!StringUtils.isBlank(goodsBean.getScreentone_id()))
            param.put("screentone_id", goodsBean.getScreentone_id());// 屏蔽司机
        // collection_price goes only when is_collection is exactly "1".
        if (goodsBean.getIs_collection() != null && goodsBean.getIs_collection().equals("1")) {
            param.put("collection_price", goodsBean.getCollection_price());// 代收货款
        }
        // receipt_image is the uploaded image id that upImage_next stores before calling save.
        if (goodsBean.getReceipt_image() != null) {
            param.put("receipt_image", goodsBean.getReceipt_image());// 回单照片
        }
        // Each of these four flags defaults to "0" when the bean holds null.
        param.put("is_carry", goodsBean.getIs_carry() == null ? "0" : goodsBean.getIs_carry());// 是否装货
        param.put("is_unload", goodsBean.getIs_unload() == null ? "0" : goodsBean.getIs_unload());// 是否卸货
        param.put("is_receipt", goodsBean.getIs_receipt() == null ? "0" : goodsBean.getIs_receipt());// 是否回单
        param.put("is_collection", goodsBean.getIs_collection() == null ? "0" : goodsBean.getIs_collection());// 是否代收货款

        Call<SaveGoodsResultBean> call = GetService.getRestClient(GoodsDao.class).save_merchandise_info(param);
        new RestServiceImpl().post(null, null, call, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                SaveGoodsResultBean entity = (SaveGoodsResultBean) response.body();
                // Only after the goods save succeeds is the join request built, using the goods id
                // the server returned.
                if (entity.getErrorCode() == 0) {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("id", entity.getData().getId());// 货物ID
                    // expect_price and total_price both take the freight detail's total; the
                    // amount the user sees comes from the same field.
                    param.put("expect_price", shareCarFreighBean.getTotal_price());//总运费

                    param.put("vehicle_type", shareCarGoodsBean.getVehicle_type_id());
                    param.put("vehicle_type_name", shareCarGoodsBean.getVehicle_type_name());
                    param.put("traffic_type", "4");// 拼车车型
                    // Removes the "截止时间:" label so only the time text is sent as delivery_time.
                    param.put("delivery_time", shareCarGoodsBean.getJ_expire_time().replace("截止时间:", ""));// 发货时间
                    param.put("joint_id", shareCarGoodsBean.getJoint_id());
                    // These four values are the ones check_premium copied from the premium quote
                    // into goodsBean.
                    if (isSelectIdentification) {
                        param.put("insure_fee", goodsBean.getInsure_fee());// 保费
                        param.put("insure_total", goodsBean.getInsure_total());// 保险金额
                        param.put("insure_presented_fee", goodsBean.getInsure_presented_fee());// 赠送保费
                        param.put("insure_total_payable", goodsBean.getInsure_total_payable());// 投保总额
                    }
                    param.put("total_price", shareCarFreighBean.getTotal_price());
                    param.put("merge_price", shareCarFreighBean.getMerge_price());
                    param.put("distance", shareCarGoodsBean.getDistance());
                    param.put("distance_price", shareCarFreighBean.getDistance_price());
                    param.put("ratio", shareCarFreighBean.getRatio());
                    param.put("pay_way","0");
                    param.put("source_type","1");
                    param.put("total_price", shareCarFreighBean.getTotal_price());
                    param.put("min_price", shareCarFreighBean.getMin_price());
                    param.put("max_price", shareCarFreighBean.getMax_price());

                    joinShareCarOrder(param);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), entity.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }


    /**
     * 加入订单
     */
    private void joinShareCarOrder(Map<String, String> param) {
        // On success it toasts, sets result code 200 and finishes, in that order, so the calling
        // screen receives 200. On an error code it stays open and shows the server message.
        Call<BeanBase> call = GetService.getRestClient(GoodsDao.class).participate_joint_express(param);
        new RestServiceImpl().post(this,"正在加载...", call, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase entity = (BeanBase) response.body();
                if (entity.getErrorCode() == 0) {
                    GetToastUtil.getToads(ConsJoinShareCarConfirmActivity.this,"拼单成功");
                    setResult(200);
                    finish();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), entity.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A transport failure shows the throwable's own message, not the generic error
                // toast.
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }

    //请求预估费用
    private void getPrice(String merchandise_id) {
        // Fetches the joint freight detail for this entry's id. It stores the bean for save and
        // the detail dialog, and shows its total price in et_freight.
        FreightDao freightDao =  GetService.getRestClient(FreightDao.class);
        Call<ShareCarFreighData> call = freightDao.get_joint_freight_detail(merchandise_id);
        new RestServiceImpl().post(this,"请稍后", call, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ShareCarFreighData entity = (ShareCarFreighData) response.body();
                if (entity.getErrorCode() == 0) {
                    shareCarFreighBean = entity.getData();
                    et_freight.setText(shareCarFreighBean.getTotal_price());
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), entity.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }



    //上传图片
    public void upImage_next() {
        // With an image path, save runs only inside the upload callback, because it must send the
        // uploaded id as receipt_image. Without one, save runs at once.
        if (!StringUtils.isBlank(goodsBean.getImg())) {
            List<ImageBean> images = new ArrayList<ImageBean>();
            ImageBean imageBean = new ImageBean();
            imageBean.setType("find_merchandise_img");
            imageBean.setImg_url(goodsBean.getImg());
            images.add(imageBean);
            GetUploadImageId uploadImageId = new GetUploadImageId(this, btn_queding);
            uploadImageId.sendImage(images, s -> {
                // img_id goes into receipt_image and img_url replaces the local img path before
                // save builds its request.
                goodsBean.setReceipt_image(s.get("img_id"));
                goodsBean.setImg(s.get("img_url"));
                save();
            });
        } else {
            save();
        }
    }

    private void check_premium(){
        // Stops with a toast only when the field's text is null. Any other text, blank included,
        // is sent unchanged as the insured amount.
        if (et_price_baofei.getText() == null) {
            GetToastUtil.getToads(getApplicationContext(), "获取保额有误，请重试");
            return;
        }
        String s = et_price_baofei.getText().toString();

        Call<PremiumResultBean> call = GetService.getRestClient(PremiumDao.class).get_insurance_message(goodsBean.getGoods_type_id(),
                goodsBean.getId(), s);
        new RestServiceImpl().post(this, "请稍后", call, new CallBackService() {
            //成功
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PremiumResultBean entity = (PremiumResultBean) response.body();
                if (entity.getErrorCode() == 0) {
                    // Copies the quote into goodsBean: coverage as insure_total, payable premium,
                    // real premium as insure_fee and subsidy as presented fee. save sends these
                    // when insurance is ticked.
                    goodsBean.setInsure_total(entity.getData().getCoverage());
                    goodsBean.setInsure_total_payable(entity.getData().getCopePremiumPrice());
                    goodsBean.setInsure_fee(entity.getData().getRealPremiumPrice());
                    goodsBean.setInsure_presented_fee(entity.getData().getSubsidyPrice());
                    String bxxy = entity.getData().getContent();
                    // The dialog shows the real premium with "元" appended, e.g. a premium of 12
                    // shows "12元".
                    String dialogContent = entity.getData().getRealPremiumPrice()+"元";
                    premiumDialog(bxxy, dialogContent);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), entity.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(ConsJoinShareCarConfirmActivity.this.getApplicationContext());
            }
        });
    }


    /**
     * 是否使用 货物保险预览信息
     *
     * @param bxxy_str          保险协议
     * @param dialogContent_str 投保总额
     */
    private void premiumDialog(String bxxy_str, String dialogContent_str) {
        // Confirming saves goodsBean to the user's goods history in preferences, then starts
        // upload and save. Cancelling does nothing, so insurance stays ticked and the next confirm
        // quotes again.
        GetDialogUtil.DialogBiaoZhun_tv_premium_service(this, "提示", bxxy_str, dialogContent_str,  "确认发布","我再想想",new ConfirmButton() {
            @Override
            public void confirm() {
                SharedPreferencesUtil.setHisUserGoods(ConsJoinShareCarConfirmActivity.this, goodsBean);
                upImage_next(); // 上传图片 跳转页面
            }
        }, () -> { });
    }

}
