/*
 * Screen where a consignor fills in a goods record (sender, receiver, goods and extra services) in
 * one of four modes chosen by the "type" extra: add, edit, read-only detail, or consign to a
 * chosen vehicle. The goodsBean field is the shared state. Each picker screen receives it as
 * "goodsAddBean", and onActivityResult swaps in the copy it returns and redraws the matching text
 * views. Submitting first runs check(). It then uploads a receipt image through GetUploadImageId
 * if needed. Finally it either posts the form to GoodsDao's save_merchandise_info or opens the
 * publish screen. Default addresses and stored records arrive through RestServiceImpl callbacks,
 * which fill goodsBean after init() has returned.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.QuantitativeRestrictions;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage.SendImage;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.SaveGoodsResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.GoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.validate.AddGoodsVal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.cons_add_goods_activity)
public class Cons_addGoods_activity extends BaseActivity {
    /**
     * Mode values carried in the "type" extra and kept in show_type; init() and initService()
     * branch on them, and ADD_GOODS (1) doubles as the fallback when the extra is missing.
     */
    private static final int ADD_GOODS = 1;
    private static final int MODIFY_GOODS = 2;
    private static final int SHOW_DETAIL = 3;
    private static final int CONSIGN = 4;
    /**
     * AndroidAnnotations binds each of these fields to the layout view whose id equals the field
     * name, so a renamed field needs a matching id in cons_add_goods_activity.
     */
    @ViewById
    LinearLayout ll_fa, ll_shou, ll_goods, ll_service,
            ll_choice_sender, ll_choice_receiver,
            ll_save, ll_next, ll_service_next, ll_sender_next, ll_receiver_next, ll_goods_next, ll_show_receipt_img,
            ll_service_content, ll_collpay_content;
    @ViewById
    TextView title, tv_address, tv_name, tv_tel, tv_send_address, tv_send_tel, tv_send_name,
            tv_carry, tv_receipt, tv_screentone, tv_collpay, tv_collpay_value, tv_service,
            tv_goods, tv_shou_hint, tv_fa_hint;
    @ViewById
    RelativeLayout rl_receipt;
    @ViewById
    Button btn_fabu, btn_save, btn_tuoyun_next;

    /**
     * Working copy of the record being edited; it is replaced wholesale by getGoodsInfo, by the
     * detail extra and by every picker result, so nothing should keep a reference to an earlier
     * instance.
     */
    GoodsBean goodsBean = new GoodsBean();
    /**
     * Vehicle picked on the find-car screen; it is set only in CONSIGN mode and stays null
     * otherwise, which is what sends btn_tuoyun_next down the save-first path.
     */
    FindCarItemBean findCarItemBean_ = null;
    /**
     * Read by the success callback in save(): true opens the publish screen with request code 404,
     * false just finishes this screen.
     */
    private boolean save_release = false;//是否是到发布页面
    /**
     * Current mode, one of the four constants above; initService() checks it to decide whether the
     * receipt image row appears.
     */
    private int show_type = 1;

    /**
     * Opens the screen in add mode for a result under request code 101, so the caller sees any
     * result this screen sets, such as 20 passed on from the publish screen.
     */
    public static void toActivityAddGoods(Activity activity) {
        Cons_addGoods_activity_.intent(activity).extra("type",ADD_GOODS).startForResult(101);
    }

    /**
     * Edit mode; init() puts goodsId into goodsBean and fetches the stored record, which then
     * replaces goodsBean.
     */
    public static void toActivityModifyGoods(Activity activity, String goodsId) {
        Cons_addGoods_activity_.intent(activity)
                .extra("type",MODIFY_GOODS)
                .extra("goodsId",goodsId)
                .startForResult(101);
    }

    /**
     * Read-only detail of a stored record fetched by id; started without a result because nothing
     * can be changed.
     */
    public static void toActivityShowDetail(Activity activity, String goodsId) {
        Cons_addGoods_activity_.intent(activity)
                .extra("type",SHOW_DETAIL)
                .extra("goodsId",goodsId)
                .start();
    }


    /**
     * Read-only detail of a record the caller already holds; init() renders it directly without a
     * network call.
     */
    public static void toActivityShowDetail(Activity activity, GoodsBean goodsAddBean) {
        Cons_addGoods_activity_.intent(activity)
                .extra("type",SHOW_DETAIL)
                .extra("goodsAddBean",goodsAddBean)
                .start();
    }

    /**
     * Consign mode for a chosen vehicle; the item must be non-null because init() reads its fields
     * at once, and results come back under request code 103.
     */
    public static void toActivityConsign(Activity activity, FindCarItemBean findCarItemBean) {
        Cons_addGoods_activity_.intent(activity)
                .extra("type",CONSIGN)
                .extra("findCarItemBean",findCarItemBean)
                .startForResult(103);
    }




    /**
     * Runs after the annotated views are bound, so every view field is usable here; it shows or
     * hides controls for the mode and starts the data loads that fill goodsBean.
     */
    @AfterViews
    void init() {
        Intent intent = getIntent();
        // Absent extra yields 1, which is ADD_GOODS.
        show_type = intent.getIntExtra("type", 1);
        // Null in add and consign modes, where no stored record exists.
        String goodsId = intent.getStringExtra("goodsId");

        switch (show_type) {
            // New record: goods fields come from history or public defaults, and sender and
            // receiver come later from the default-address request; the two write disjoint fields,
            // so their order does not matter.
            case ADD_GOODS://添加货源
                ll_save.setVisibility(View.VISIBLE);
                ll_next.setVisibility(View.GONE);
                btn_save.setText("加入共配箱");
                getDefaultAddress();
                initHisData();
                break;

            // Hints are hidden because the stored record already has both addresses; the record
            // itself is drawn by initView() once getGoodsInfo responds.
            case MODIFY_GOODS://修改货源
                title.setText("修改货源");
                ll_save.setVisibility(View.VISIBLE);
                ll_next.setVisibility(View.GONE);
                tv_fa_hint.setVisibility(View.GONE);
                tv_shou_hint.setVisibility(View.GONE);
                btn_save.setText("保存");
                goodsBean.setId(goodsId);
                getGoodsInfo(goodsId);
                break;

            // Detail mode removes every way to edit. The chooser rows are GONE, while the arrow
            // views are INVISIBLE so the rows keep their layout spacing.
            case SHOW_DETAIL://货源详情
                title.setText("货源详情");

                ll_save.setVisibility(View.GONE);
                tv_fa_hint.setVisibility(View.GONE);
                tv_shou_hint.setVisibility(View.GONE);
                btn_fabu.setVisibility(View.GONE);
                ll_save.setVisibility(View.GONE);
                ll_next.setVisibility(View.INVISIBLE);

                ll_choice_sender.setVisibility(View.GONE);
                ll_choice_receiver.setVisibility(View.GONE);
                ll_sender_next.setVisibility(View.INVISIBLE);
                ll_receiver_next.setVisibility(View.INVISIBLE);
                ll_goods_next.setVisibility(View.INVISIBLE);
                ll_service_next.setVisibility(View.INVISIBLE);

                // Clearing clickable after the click listeners are attached stops these sections
                // from reacting to taps, so none of the picker screens can be opened in detail
                // mode.
                tv_address.setClickable(false);
                ll_fa.setClickable(false);
                tv_send_address.setClickable(false);
                ll_shou.setClickable(false);
                ll_goods.setClickable(false);
                ll_service.setClickable(false);

                // A bean passed in by the caller takes priority; otherwise the record is fetched
                // by id and drawn when the response arrives.
                if (intent.hasExtra("goodsAddBean")){
                    goodsBean = (GoodsBean) intent.getSerializableExtra("goodsAddBean");
                    initView();
                }else{
                    goodsBean.setId(goodsId);
                    getGoodsInfo(goodsId);
                }
                break;

            // Consign mode loads goods history and default addresses like add mode, but shows the
            // next button instead of save.
            case CONSIGN://托运
                findCarItemBean_ = (FindCarItemBean) intent.getSerializableExtra("findCarItemBean");

                title.setText("托运");

                initHisData();
                getDefaultAddress();
                ll_save.setVisibility(View.GONE);
                ll_next.setVisibility(View.VISIBLE);

                // Copies the vehicle details into goodsBean so the publish screen, which receives
                // only goodsBean, knows which vehicle and carrier the goods go to.
                goodsBean.setVehicle_id(findCarItemBean_.getId());
                goodsBean.setVehicle_type(findCarItemBean_.getVehicle_type());
                goodsBean.setLogistics_name(findCarItemBean_.getLogistics_name());
                goodsBean.setLogistics_call(findCarItemBean_.getLogistics_call());
                goodsBean.setCarNumber(findCarItemBean_.getCar_number());
                goodsBean.setTraffic_type(findCarItemBean_.getTraffic_type());
                break;
        }
    }

    /**
     * One handler for every listed id. Each picker gets the current goodsBean, and the request
     * code tells onActivityResult how to merge what comes back: 100 sender, 200 receiver, 300
     * goods, 400 services.
     */
    @Click({R.id.tv_address, R.id.ll_fa, R.id.tv_send_address, R.id.ll_shou,
            R.id.ll_goods, R.id.ll_service, R.id.btn_fabu, R.id.ll_choice_sender,
            R.id.ll_choice_receiver, R.id.btn_save, R.id.btn_tuoyun_next, R.id.ll_show_receipt_img})
    public void click(View v) {
        switch (v.getId()) {
            // The sender and receiver choosers open the same contact list with the same extras;
            // only the request code, 100 or 200, decides which side the returned address fills.
            case R.id.ll_choice_sender://选择联系人
                ContactListActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addGoods").startForResult(100);
                break;

            case R.id.ll_choice_receiver://选择联系人
                ContactListActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addGoods").startForResult(200);
                break;

            // Entering a new sender address shares request code 100 with the sender chooser, so
            // both merge the same way.
            case R.id.ll_fa:
            case R.id.tv_address://跳转发货地址
                AddContactActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addSender").startForResult(100);
                break;

            // Receiver entry shares code 200, so a receiver change here also clears any chosen
            // network point.
            case R.id.tv_send_address:
            case R.id.ll_shou://跳转收货地址
                AddContactActivity_.intent(this).extra("goodsAddBean", goodsBean).extra("type", "addReceiver").startForResult(200);
                break;

            // Goods picker; code 300 only redraws the goods line, since the returned bean already
            // holds the new goods fields.
            case R.id.ll_goods://跳转货物信息
                Cons_select_goods_activity_.intent(this).extra("goodsAddBean", goodsBean).startForResult(300);
                break;

            case R.id.ll_show_receipt_img://回单图片
                if (goodsBean.getReceipt_image()!=null){
                    List<String> images = new ArrayList<>();
                    images.add(goodsBean.getReceipt_image());
                }
                break;

            // Service picker; code 400 redraws the service summary through initService().
            case R.id.ll_service://跳转服务费设置
                Cons_select_service_activity_.intent(this).extra("goodsAddBean", goodsBean).startForResult(400);
                break;
            // The record is stored as history before validation, so even a rejected entry becomes
            // the next add screen's prefilled goods through initHisData().
            case R.id.btn_fabu://跳转发布
                SharedPreferencesUtil.setHisUserGoods(this, goodsBean);
                if (!check()) {
                    break;
                }
                // Edited records must be saved before publishing; save_release makes save()'s
                // success callback open the publish screen instead of finishing.
                if (show_type == MODIFY_GOODS){//修改后再跳转发布页面，要保存一下
                    save_release = true;
                    upImage();
                    break;
                }
                // Add and consign modes publish without saving: any image is uploaded first, then
                // fabu() hands goodsBean over.
                upImageNext();
                break;

            // Unlike the other two submit buttons, this one writes no goods history.
            case R.id.btn_tuoyun_next://跳转发布

                if (!check()) {
                    break;
                }
                // No vehicle means goodsBean carries no vehicle fields, so the record is saved
                // first and publishing follows from save()'s callback; with a vehicle it goes
                // straight to publishing under request code 404.
                if (findCarItemBean_==null){
                    save_release = true;
                    upImage();
                    break;
                }
                upImageCarryNext();
                break;

            // Plain save: save_release is cleared so a successful save finishes the screen, but
            // only after storage access is confirmed.
            case R.id.btn_save://添加货源和修改货源
                SharedPreferencesUtil.setHisUserGoods(this, goodsBean);
                if (!check()) {
                    break;
                }
                save_release = false;
                String[] perms;
                // From API 33 storage reads are split into media permissions, so the permission
                // set depends on the platform level; without them upImage() is not called from
                // here and the request goes out under code 30.
                if (Build.VERSION.SDK_INT >= 33) {
                    //当手机SDK在Android13及以上时,请求的权限为：
                    perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                if (EasyPermissions.hasPermissions(this, perms)) {
                    upImage();
                } else {
                    EasyPermissions.requestPermissions(this, "需要读取SD卡权限,拒绝权限可能会无法使用app", 30, perms);
                }
                break;
        }
    }

    /**
     * Returns true only when AddGoodsVal accepts goodsBean and the weight is within the maximum
     * set for its unit in the stored public data. The loop does not break, so if several
     * restrictions share the unit id, the last one sets the limit.
     */
    public boolean check() {
        AddGoodsVal addGoodsVal = new AddGoodsVal();
        if (!addGoodsVal.get(goodsBean, getApplicationContext())) {//开始验证
            return false;
        }

        // 重量限制
        List<QuantitativeRestrictions> quantitativeRestrictions = SharedPreferencesUtil.getPublicType(this).getQuantitative_restrictions();
        String limit = null;
        for (int i = 0; i < quantitativeRestrictions.size(); i++) {
            if (quantitativeRestrictions.get(i).getUnit_id().equals(goodsBean.getGoods_unit())) {
                limit = quantitativeRestrictions.get(i).getNumber_limit_max();
            }
        }
        // Both sides are parsed as doubles, so they compare numerically: weight "12" against a
        // limit of "10" shows the toast and returns false, while "10" against "10" passes.
        if (Double.parseDouble(goodsBean.getGoods_weight()) > Double.parseDouble(limit)) {
            GetToastUtil.getToads(Cons_addGoods_activity.this, "所选数量不能大于" + limit);
            return false;
        }
        return true;
    }

    /**
     * Publishing without saving. A non-blank image is uploaded first, and the server's id and url
     * are written back into goodsBean before fabu() runs, so the publish screen sees the uploaded
     * image. A blank image publishes immediately.
     */
    public void upImageNext() {
        if (!StringUtils.isBlank(goodsBean.getImg())){
            final List<ImageBean> imgs = new ArrayList<>();
            ImageBean imageBean = new ImageBean();
            imageBean.setType("find_merchandise_img");
            imageBean.setImg_url(goodsBean.getImg());
            // The existing receipt image id goes along with the url, so the uploader receives an
            // image that already has an id as well as a new one.
            imageBean.setId(goodsBean.getReceipt_image());
            imgs.add(imageBean);
            GetUploadImageId uploadImageId = new GetUploadImageId(Cons_addGoods_activity.this,btn_save);
            uploadImageId.sendImage(imgs, new SendImage() {
                @Override
                public void upImage(Map<String, String> map) {
                    goodsBean.setReceipt_image(map.get("img_id"));
                    goodsBean.setImg(map.get("img_url"));
                    fabu();
                }
            });
        }else{
            fabu();
        }


    }

    /**
     * Same upload-then-publish steps as upImageNext(), but the publish screen is opened under
     * request code 404. A result of 20 from it therefore also closes this screen, through
     * onActivityResult.
     */
    public void upImageCarryNext() {
        if (!StringUtils.isBlank(goodsBean.getImg())){
            final List<ImageBean> imgs = new ArrayList<>();
            ImageBean imageBean = new ImageBean();
            imageBean.setType("find_merchandise_img");
            imageBean.setImg_url(goodsBean.getImg());
            imageBean.setId(goodsBean.getReceipt_image());
            imgs.add(imageBean);
            GetUploadImageId uploadImageId = new GetUploadImageId(Cons_addGoods_activity.this,btn_save);
            uploadImageId.sendImage(imgs, map -> {
                goodsBean.setReceipt_image(map.get("img_id"));
                goodsBean.setImg(map.get("img_url"));
                Cons_fabu_goods_activity_.intent(Cons_addGoods_activity.this)
                        .extra("goodsAddBean", goodsBean)
                        .startForResult(404);
            });
        }else{
            //跳转发布页面
            Cons_fabu_goods_activity_.intent(this).extra("goodsAddBean", goodsBean).startForResult(404);
        }
    }

    /**
     * 准备图片返回获取图片id在保存
     */
    public void upImage() {
        //获取图片id
        if (goodsBean.getIs_receipt().equals("1")) {
            // Unlike the two publish paths, this one decides to upload from the receipt flag
            // rather than from whether an image is set, and then saves with the returned id.
            final List<ImageBean> imgs = new ArrayList<>();
            ImageBean imageBean = new ImageBean();
            imageBean.setType("find_merchandise_img");
            imageBean.setImg_url(goodsBean.getImg());
            imageBean.setId(goodsBean.getReceipt_image());
            imgs.add(imageBean);
            GetUploadImageId uploadImageId = new GetUploadImageId(Cons_addGoods_activity.this,btn_save);
            uploadImageId.sendImage(imgs, map -> {
                // save() takes the id as its argument, so the request carries it even though
                // goodsBean is updated only afterwards. Both updates still finish before the
                // asynchronous save response can open the publish screen with goodsBean.
                save(map.get("img_id"));
                goodsBean.setImg(map.get("img_url"));
                goodsBean.setReceipt_image(map.get("img_id"));
            });
        } else {
            save(null);
        }
    }

    /**
     * 修改并保存，要判断是跳转发布还是直接退出
     */
    public void save(String receiptId) {
        // Builds the form for save_merchandise_info. Optional keys are left out when empty, while
        // required keys are always put, even when the bean value is null. Both sex fields are
        // fixed at "1".
        Map<String, String> params = new HashMap<>();
        //回单图片
        if (receiptId != null) {
            // A null id, as on the no-receipt path, leaves the key out entirely.
            params.put("receipt_image", receiptId);
        }

        //非必要参数
        if (!StringUtils.isBlank(goodsBean.getId())) {
            // Only edit mode, or a bean returned with an id, sends "id"; a new record goes without
            // it.
            params.put("id", goodsBean.getId());
        }
        // The network-point fields are sent all together, and only when the id is non-blank, so
        // clearing only the id (as onActivityResult does) is enough to drop the whole group.
        if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
            //网点代收
            params.put("screentone_id", goodsBean.getScreentone_id());
            //网点名称
            params.put("screentone_name", goodsBean.getScreentone_name());
            //网点电话
            params.put("screentone_phone", goodsBean.getScreentone_phone());
            //网点地址
            params.put("screentone_address", goodsBean.getScreentone_address());
            //网点地址经纬度
            params.put("screentone_longitude", goodsBean.getScreentone_longitude());
            // Its coordinates are sent together with the other network-point fields.
            params.put("screentone_latitude", goodsBean.getScreentone_latitude());
        }

        //必要参数
        //货物名称
        params.put("goods_name", goodsBean.getGoods_name());
        //货物类型
        params.put("goods_type_id", goodsBean.getGoods_type_id());
        //货物类型名称
        params.put("goods_type_name", goodsBean.getGoods_type_name());
        //货物重量
        params.put("goods_weight", goodsBean.getGoods_weight());
        //货物重量单位
        params.put("goods_unit", goodsBean.getGoods_unit());
        //发货人姓名
        params.put("sender_name", goodsBean.getSender_name());
        //发货人手机号
        params.put("sender_phone", goodsBean.getSender_phone());
        //发货人省id
        params.put("sender_province", goodsBean.getSender_province());
        //发货人省名称
        params.put("sender_province_name", goodsBean.getSender_province_name());
        //发货人市id
        params.put("sender_city", goodsBean.getSender_city());
        //发货人市名称
        params.put("sender_city_name", goodsBean.getSender_city_name());
        //发货人区id
        params.put("sender_region", goodsBean.getSender_region());
        //发货人区名称
        params.put("sender_region_name", goodsBean.getSender_region_name());
        //发货人地址
        params.put("sender_address", goodsBean.getSender_address());
        //发货人楼层
        params.put("sender_address_floor", goodsBean.getSender_address_floor());
        //发货人性别
        params.put("sender_sex", "1");
        // Coordinates are sent only when both values are present; one without the other sends
        // neither.
        if (goodsBean.getSender_longitude() != null && goodsBean.getSender_latitude() != null) {
            //发货人地址经纬度
            params.put("sender_longitude", goodsBean.getSender_longitude());
            params.put("sender_latitude", goodsBean.getSender_latitude());
        }
        //收货人姓名
        params.put("receipt_name", goodsBean.getReceipt_name());
        //收货人手机号
        params.put("receipt_phone", goodsBean.getReceipt_phone());
        //收货人性别
        params.put("receipt_sex", "1");
        //收货人省id
        params.put("receipt_province", goodsBean.getReceipt_province());
        //收货人省名称
        params.put("receipt_province_name", goodsBean.getReceipt_province_name());
        //收货人市id
        params.put("receipt_city", goodsBean.getReceipt_city());
        //收货人市名称
        params.put("receipt_city_name", goodsBean.getReceipt_city_name());
        //收货人区id
        params.put("receipt_region", goodsBean.getReceipt_region());
        //收货人区名称
        params.put("receipt_region_name", goodsBean.getReceipt_region_name());
        //收货人地址
        params.put("receipt_address", goodsBean.getReceipt_address());
        //收货人楼层
        params.put("receipt_address_floor", goodsBean.getReceipt_address_floor());
        // Same both-or-neither rule for the receiver's coordinates.
        if (goodsBean.getReceipt_longitude() != null && goodsBean.getReceipt_latitude() != null) {
            //收货人地址经纬度
            params.put("receipt_longitude", goodsBean.getReceipt_longitude());
            params.put("receipt_latitude", goodsBean.getReceipt_latitude());
        }
        //是否卸货
        params.put("is_unload", goodsBean.getIs_unload());
        //是否装货
        params.put("is_carry", goodsBean.getIs_carry());
        //是否回单
        params.put("is_receipt", goodsBean.getIs_receipt());
        //是否代收货款
        params.put("is_collection", goodsBean.getIs_collection());
        // The price goes only with the flag "1", and the null check keeps a missing flag from
        // throwing here.
        if (goodsBean.getIs_collection() != null && goodsBean.getIs_collection().equals("1")) {
            //代收货款
            params.put("collection_price", goodsBean.getCollection_price());
        }

        // Posted through RestServiceImpl with btn_save as the tied view; the result arrives in the
        // callback below.
        Call<SaveGoodsResultBean> call = GetService.getRestClient(GoodsDao.class).save_merchandise_info(params);
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, null, call, btn_save, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // errorCode 0 means success; any other code shows the server's message and leaves
                // the screen open for another try.
                SaveGoodsResultBean resultBean = (SaveGoodsResultBean) response.body();
                if (0 == resultBean.getErrorCode()) {
                    // When publishing follows the save, the publish screen gets the updated
                    // goodsBean under code 404, so its result 20 can close this screen.
                    if (save_release) {
                        Cons_fabu_goods_activity_.intent(Cons_addGoods_activity.this)
                                .extra("goodsAddBean", goodsBean)
                                .startForResult(404);
                    } else {
                        finish();
                    }
                } else {
                    // Toasts in these callbacks use the map SDK's context, not the activity's.
                    GetToastUtil.getToads(BMapManager.getContext(), resultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // Transport failures show the exception message and leave goodsBean unchanged.
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }

    /**
     * Hands goodsBean to the publish screen through its own helper; the request code is chosen
     * inside that helper, not here.
     */
    public void fabu() {
        Cons_fabu_goods_activity.toActivity(this, goodsBean);
    }


    /**
     * Fetches a stored record by id and takes the first element of the response's data list as the
     * new goodsBean, replacing the instance whose id init() set, then draws it.
     */
    public void getGoodsInfo(String goodsId) {

        Call<GoodsInfoResultBean> call = GetService.getRestClient(GoodsDao.class).get_save_merchandise_info(goodsId);
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                GoodsInfoResultBean resultBean = (GoodsInfoResultBean) response.body();
                if (0 == resultBean.getErrorCode()) {
                    // The record from the server replaces goodsBean entirely, so later saves send
                    // its fields, including its id.
                    goodsBean = resultBean.getData().get(0);
                    initView();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), resultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
            }
        });
    }

    /**
     * Draws sender, receiver and goods lines from goodsBean, then the services. Address parts are
     * joined without separators. Goods read as name, type in brackets, six spaces, then weight and
     * unit name: "Cement", "Building", "5", "t" gives "Cement(Building)      5t".
     */
    private void initView() {
        //拼接发货货物信息
        tv_name.setText(goodsBean.getSender_name());
        tv_tel.setText(goodsBean.getSender_phone());
        tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() + goodsBean.getSender_address() + goodsBean.getSender_address_floor());

        //拼接收货货物信息
        tv_send_name.setText(goodsBean.getReceipt_name());
        tv_send_tel.setText(goodsBean.getReceipt_phone());
        tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + goodsBean.getReceipt_address_floor());

        //拼接货物信息
        tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());

        initService();
    }

    /**
     * Prefills goods. Stored history wins. Without history, it takes the first public goods type
     * whose select_status is 1, with its default quantity and unit. History that exists but has no
     * goods name fills nothing and does not fall back to the public defaults.
     */
    private void initHisData() {
        GoodsBean hisUserGoods = SharedPreferencesUtil.getHisUserGoods(this);
        PublicDataBean publicType = SharedPreferencesUtil.getPublicType(this);
        if (hisUserGoods != null) {
            if (hisUserGoods.getGoods_name() != null) {
                goodsBean.setGoods_name(hisUserGoods.getGoods_name());
                goodsBean.setGoods_type_name(hisUserGoods.getGoods_type_name());
                goodsBean.setGoods_type_name(hisUserGoods.getGoods_type_name());
                goodsBean.setGoods_type_id(hisUserGoods.getGoods_type_id());
                goodsBean.setGoods_weight(hisUserGoods.getGoods_weight());
                goodsBean.setGoods_unit(hisUserGoods.getGoods_unit());
                goodsBean.setGoods_unit_name(hisUserGoods.getGoods_unit_name());
                //拼接货物信息
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }
        } else if (publicType != null && publicType.getGoods_type_data() != null) {
            GoodsTypeBean s = null;
            List<GoodsTypeBean> goods_type_data = publicType.getGoods_type_data();
            for (int i = 0; i < goods_type_data.size(); i++) {
                if (goods_type_data.get(i).getSelect_status() == 1) {
                    s = goods_type_data.get(i);
                    break;
                }
            }
            goodsBean.setGoods_name(s.getGoods_name());
            // The type name is taken from the type's goods name, so name and type read the same on
            // a freshly prefilled line.
            goodsBean.setGoods_type_name(s.getGoods_name());
            goodsBean.setGoods_type_id(s.getId());
            goodsBean.setGoods_weight(s.getDefault_number());
            goodsBean.setGoods_unit(s.getDefault_unit());
            goodsBean.setGoods_unit_name(s.getUnit_name());
            //拼接货物信息
            tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
        }
    }

    /**
     * Any result carrying "goodsAddBean" replaces goodsBean whatever its resultCode. Address
     * pickers (100, 200) also return "addressbean", which is copied onto the sender or receiver
     * side and redrawn. Code 300 redraws the goods line and 400 the services.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("goodsAddBean")) {
            goodsBean = (GoodsBean) data.getSerializableExtra("goodsAddBean");
            if (requestCode == 100 || requestCode == 200) {
                AddressItemBean addressBean = (AddressItemBean) data.getSerializableExtra("addressbean");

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

                    //拼接发货货物信息
                    tv_name.setText(goodsBean.getSender_name());
                    tv_tel.setText(goodsBean.getSender_phone());
                    tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() + goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                } else if (requestCode == 200) {
                    // A network point is tied to the receiver's address, so a new receiver address
                    // clears the chosen point, shows a dialog asking for a new one, and redraws
                    // the services before the address is copied.
                    if (goodsBean.getScreentone_id() != null) {
                        GetDialogUtil.hint(this, "收货地址已变化，请重新选择网点");
                        // Only the id is cleared; the other network-point fields stay in the bean
                        // but are ignored, because save() and initService() look only at the id.
                        goodsBean.setScreentone_id(null);
                        //render
                        initService();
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
                    //拼接收货货物信息
                    tv_send_name.setText(goodsBean.getReceipt_name());
                    tv_send_tel.setText(goodsBean.getReceipt_phone());
                    tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                }

            }
            if (requestCode == 300) {
                //拼接货物信息
                tv_goods.setText(goodsBean.getGoods_name() + "(" + goodsBean.getGoods_type_name() + ")      " + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
            }
            //查询服务费标签
            if (requestCode == 400) {
                initService();
            }
        }

        // Checked outside the data block so a plain result of 20 from the publish screen, with no
        // extras, still passes 20 to this screen's caller and closes it.
        if (requestCode == 404 && resultCode == 20) {
            setResult(20);
            finish();
        }
    }

    /**
     * Rebuilds the service summary from the flags in goodsBean, where "1" means selected. The
     * carry and receipt flags are compared with equals on the bean value, so they must be non-null
     * here, and the collection flag too when reached. If no service is shown, the tv_service
     * placeholder appears instead.
     */
    private void initService() {
        //制作服务按钮
        //初始化服务费
        boolean show_service = false;

        if (goodsBean.getIs_unload().equals("1") || goodsBean.getIs_carry().equals("1")) {
            String carry = null;
            // Carry is checked first so that both flags produce "装货、卸货", while unload alone
            // produces "卸货".
            if (goodsBean.getIs_carry().equals("1")) {
                carry = "装货";
            }
            if (goodsBean.getIs_unload().equals("1")) {
                if (carry == null) {
                    carry = "卸货";
                } else {
                    carry = "装货、卸货";
                }
            }
            tv_carry.setText(carry);
            tv_carry.setVisibility(View.VISIBLE);
            show_service = true;
        } else {
            tv_carry.setVisibility(View.GONE);
        }
        if (goodsBean.getIs_receipt().equals("1")) {
            tv_receipt.setText("点货回单");
            rl_receipt.setVisibility(View.VISIBLE);
            // The receipt image row appears only in detail mode; every editing mode hides it.
            if (show_type == SHOW_DETAIL) {
                ll_show_receipt_img.setVisibility(View.VISIBLE);
            } else {
                ll_show_receipt_img.setVisibility(View.GONE);
            }
            show_service = true;
        } else {
            rl_receipt.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
            tv_screentone.setText("网点代收");
            tv_screentone.setVisibility(View.VISIBLE);
            show_service = true;
        } else {
            tv_screentone.setVisibility(View.GONE);
        }
        if (goodsBean.getIs_collection().equals("1")) {
            tv_collpay.setText("代收货款");
            // The price is shown with a "元" suffix, e.g. "50" becomes "50元".
            tv_collpay_value.setText(goodsBean.getCollection_price() + "元");
            ll_collpay_content.setVisibility(View.VISIBLE);
            show_service = true;
        } else {
            ll_collpay_content.setVisibility(View.GONE);
        }
        if (show_service) {
            ll_service_content.setVisibility(View.VISIBLE);
            tv_service.setVisibility(View.GONE);
        } else {
            ll_service_content.setVisibility(View.GONE);
            tv_service.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the user's usual addresses and copies an entry whose default_type is "1" into the
     * sender side and one with "2" into the receiver side, redrawing each. If several entries
     * share a type, the last one in the list wins.
     */
    public void getDefaultAddress() {
        //默认发货人和收货人
        Call<AddressBean> call = GetService.getRestClient(AddressDao.class).get_usual_address_list(0);
        RestServiceImpl service = new RestServiceImpl();
        service.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AddressBean resultBean = (AddressBean) response.body();
                if (0 == resultBean.getErrorCode()) {
                    List<AddressItemBean> addressList = resultBean.getData();
                    // A null data list sets nothing and the hints stay visible.
                    if (addressList!=null){
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getDefault_type().equals("1")) {
                                goodsBean.setSender_name(addressList.get(i).getName());
                                goodsBean.setSender_phone(addressList.get(i).getPhone());
                                goodsBean.setSender_province(addressList.get(i).getProvince());
                                goodsBean.setSender_province_name(addressList.get(i).getProvince_name());
                                goodsBean.setSender_city(addressList.get(i).getCity());
                                goodsBean.setSender_city_name(addressList.get(i).getCity_name());
                                goodsBean.setSender_region(addressList.get(i).getRegion());
                                goodsBean.setSender_region_name(addressList.get(i).getRegion_name());
                                goodsBean.setSender_address(addressList.get(i).getAddress());
                                goodsBean.setSender_address_floor(addressList.get(i).getAddress_detail());
                                goodsBean.setSender_longitude(addressList.get(i).getLongitude());
                                goodsBean.setSender_latitude(addressList.get(i).getLatitude());
                                tv_fa_hint.setVisibility(View.GONE);
                                //拼接发货货物信息
                                tv_name.setText(goodsBean.getSender_name());
                                tv_tel.setText(goodsBean.getSender_phone());
                                tv_address.setText(goodsBean.getSender_province_name() + goodsBean.getSender_city_name() + goodsBean.getSender_region_name() + goodsBean.getSender_address() + StringUtils.isBlankReturn(goodsBean.getSender_address_floor()));
                            } else if (addressList.get(i).getDefault_type().equals("2")) {
                                goodsBean.setReceipt_name(addressList.get(i).getName());
                                goodsBean.setReceipt_phone(addressList.get(i).getPhone());
                                goodsBean.setReceipt_province(addressList.get(i).getProvince());
                                goodsBean.setReceipt_province_name(addressList.get(i).getProvince_name());
                                goodsBean.setReceipt_city(addressList.get(i).getCity());
                                goodsBean.setReceipt_city_name(addressList.get(i).getCity_name());
                                goodsBean.setReceipt_region(addressList.get(i).getRegion());
                                goodsBean.setReceipt_region_name(addressList.get(i).getRegion_name());
                                goodsBean.setReceipt_address(addressList.get(i).getAddress());
                                goodsBean.setReceipt_address_floor(addressList.get(i).getAddress_detail());
                                goodsBean.setReceipt_longitude(addressList.get(i).getLongitude());
                                goodsBean.setReceipt_latitude(addressList.get(i).getLatitude());
                                tv_shou_hint.setVisibility(View.GONE);
                                //拼接收货货物信息
                                tv_send_name.setText(goodsBean.getReceipt_name());
                                tv_send_tel.setText(goodsBean.getReceipt_phone());
                                tv_send_address.setText(goodsBean.getReceipt_province_name() + goodsBean.getReceipt_city_name() + goodsBean.getReceipt_region_name() + goodsBean.getReceipt_address() + StringUtils.isBlankReturn(goodsBean.getReceipt_address_floor()));
                            }
                        }
                    }
                } else {
                    GetToastUtil.getToads(Cons_addGoods_activity.this, resultBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // Network failure shows the generic error toast and leaves both address sections
                // as they were.
                GetToastUtil.getError(Cons_addGoods_activity.this);
            }
        });
    }
}
