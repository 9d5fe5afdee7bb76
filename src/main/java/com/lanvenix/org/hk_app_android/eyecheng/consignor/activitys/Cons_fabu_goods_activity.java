/*
 * Lets a consignor confirm and submit a goods shipment by choosing a transport mode, a car type
 * from a paged selector, a time, a price mode and optional insurance. init reads the goods from
 * the intent extras, and initViews builds the car-type pages. After that, every mode or car change
 * calls countPrice, whose reply fills freightDetail and the freight field. Confirming runs
 * checkData and a price-range check, then either fetches an insurance quote and waits on its
 * dialog, or goes straight to save, publish, mergePublish or consign. save must succeed before
 * publish because it supplies the goods id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.QuantitativeRestrictions;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.trafficType.TrafficTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.UserInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_carType_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.TimeLimitBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.ShareCarFreighBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnvalidItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.SaveGoodsResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.premium.PremiumResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FreightDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.GoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PremiumDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_carTypeShow_activity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认信息
 */
@EActivity
public class Cons_fabu_goods_activity extends BaseActivity {

    /**
     * Shared pattern for reading and writing tv_time: checkData parses the field with it and
     * setTime formats into it. Any text put into tv_time must fit "yyyy-MM-dd HH:mm", or the parse
     * in checkData fails and no time check is applied.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 可以方便地修改日期格式

    @ViewById
    TextView title;
    /**
     * AndroidAnnotations binds these fields from layout ids equal to the field names. They can be
     * used from init onward, which is why the constructor-time field initialisers never touch
     * them.
     */
    @ViewById
    TextView tv_time, tv_goods_name, tv_transports_costs, time, tv_premium_service, tv_express_car, tv_special_car, tv_book_car, tv_sharing_car, tv_direct_route_car, tv_electric_car, tv_add_baofei, tv_subtract_baofei, et_price_baofei;
    @ViewById
    ViewPager vp_car_type;
    @ViewById
    ImageView iv_next, iv_previous, iv_detail, iv_price_mode, iv_date, iv_select, iv_phone, iv_selected_car_type;
    @ViewById
    EditText et_freight;
    @ViewById
    Button btn_queding;
    @ViewById
    LinearLayout ll_share_car_num, ll_content_insure, ll_content_safety, ll_text_remark, ll_traffic_type, ll_premium_number, ll_choice_car_type, ll_premium_service;

    /**
     * The selected car type is the entry whose status is "1". carTypeChange and setChooseCar set
     * one entry to "1" and the rest to "0". countPrice, get_car_type_id and initViews then look
     * the selection up by that flag.
     */
    private List<CarTypeBean> carTypeBeanList = new ArrayList<CarTypeBean>();// 车辆类型集合
    /**
     * Changed in place while the screen runs: vehicle type, delivery time, insurance amounts and,
     * after save, the id. A blank vehicle id selects the consignor branches; a non-blank one
     * selects consignment. A comma inside the id marks several goods published together.
     */
    private GoodsBean goodsBean = null;// 被选择准备发布的货物，来自发布界面
    /**
     * Replaced only when the "goodsList" extra is present. Its size picks the single, merged or
     * new-goods branch in initViews and ll_goods_detail, and it becomes the merge count of each
     * freight quote.
     */
    private List<GoodsUnvalidItemBean> goodsList = new ArrayList<GoodsUnvalidItemBean>();
    /**
     * Insurance toggle. iv_select and get_identification flip it, and getUserInfo forces it on for
     * user level 4 or higher. initSelectIdentification must run after each change to keep the
     * checkbox and rows in step.
     */
    private boolean isSelectIdentification = false;// 是否选择了投保
    /**
     * Last insured amount parsed from et_price_baofei. The plus and minus buttons step it by 1000,
     * and confirmPublish re-reads it before asking for a quote.
     */
    private double price_baofei = 0.0;// 投保价格
    /**
     * Latest successful freight quote. It stays null until the first countPrice reply with error
     * code 0, and checkData refuses to confirm while it is null. Each later quote replaces it
     * completely.
     */
    private FreightBean freightDetail = null;// 运费详情
    private ShareCarFreighBean shareCarFreighBean = null;// 拼车运费
    /**
     * Set by initViews before the first quote. It is 1 when goods come from goodsList, so
     * countPrice quotes by goods ids. It is 2 for goods without a list, quoted by coordinates, and
     * 3 for consignment, which also quotes by coordinates.
     */
    private int type = 2;// 来源状态，1:编辑成功的备货，2:新添加货物
    /**
     * Holds one of the TRANSPORT_TYPE_* codes. Its decimal text is the traffic_type sent to the
     * server. It starts at express (0).
     */
    private int trafficType = 0;// 运输方式，1:专线
    /**
     * At 0 the freight field is locked to the system total. At 1 the user may type a bid, which
     * confirmPublish still limits to the quote's min and max.
     */
    private int price_mode = 0; // 定价方式 0：由系统定价 1：自己竞价
    /**
     * Tonnage typed into the sharing-mode dialog in checkData. Once set, the dialog is not shown
     * again, so the next confirm passes that check.
     */
    private String weightNumber = null; // 以吨为单位选择的数量
    /**
     * Booking-mode window filled only by setTime when trafficType is TRANSPORT_TYPE_BOOK.
     * checkData compares the chosen pickup time against both ends.
     */
    private Date bookCarMinTime = null; // 该路程用车最小时间
    private Date bookCarMaxTime = null; // 该路程用车最大时间

    private static final int FROM_HOME_PAGE = 1;// 首页加入进来
    private static final int FROM_ADD_GOODS = 2;// 自主加入进来
    private static final int FROM_CONSIGN = 3;// 托运
    /**
     * These codes double as the traffic_type strings sent to the server. countPrice compares
     * against "4" for sharing and "1" for special in text form.
     */
    private static final int TRANSPORT_TYPE_EXPRESS = 0;// 快速
    private static final int TRANSPORT_TYPE_SPECIAL = 1;// 特快
    private static final int TRANSPORT_TYPE_DIRECT_ROUT = 2;// 直达
    private static final int TRANSPORT_TYPE_ELECTRIC = 3;// 电商
    private static final int TRANSPORT_TYPE_SHARE = 4;// 拼车
    private static final int TRANSPORT_TYPE_ADD_RECORD = 6;//补录
    private static final int TRANSPORT_TYPE_BOOK = 7;//预约用车

    /**
     * Sent as source_type by consign only. The publish and sharing requests pass the literal "1"
     * themselves.
     */
    private final static String SOURCE_TYPE = "1";//来源类型  1：货主  2：物流  3：经纪人
    /**
     * Removed from the car list in the consignor branch of initViews, and selected by setChooseCar
     * when the electric mode is chosen.
     */
    private final static String ELECTRIC_CAR_ID = "306";//电商车辆id
    private final static String SMELL_PARCEL_ID = "5";

    /**
     * Passes the merged or single goods list plus the goods bean and starts for result with
     * request code 101. The cast requires the list to be Serializable. A successful publish, merge
     * or consign finishes with result code 20.
     */
    public static void toActivity(Activity context, List<GoodsUnvalidItemBean> goodsList, GoodsBean goodsBean) {
        Cons_fabu_goods_activity_.intent(context)
                .extra("goodsList", (Serializable) goodsList)
                .extra("goodsAddBean", goodsBean)
                .startForResult(101);
    }

    /**
     * Single-goods entry with request code 404 and no list. init therefore keeps the empty
     * goodsList, and initViews treats the bean as new goods (type 2) unless it carries a vehicle
     * id.
     */
    public static void toActivity(Activity context, GoodsBean goodsBean) {
        Cons_fabu_goods_activity_.intent(context)
                .extra("goodsAddBean", goodsBean)
                .startForResult(404);
    }

    /**
     * Runs once the views are bound. It reads the extras, paints the insurance state, fires the
     * asynchronous user-info request and builds the views, which triggers the first quote. The
     * page listener is added last, after initViews has set the adapter.
     */
    @AfterViews
    void init() {
        // Without this extra goodsList stays the empty list created at field initialisation, which
        // initViews reads as the new-goods case.
        if (this.getIntent().hasExtra("goodsList")) {
            goodsList = (List<GoodsUnvalidItemBean>) this.getIntent().getSerializableExtra("goodsList");
        }
        // goodsBean must be present: initViews dereferences it at once to read the vehicle id.
        goodsBean = (GoodsBean) this.getIntent().getSerializableExtra("goodsAddBean");
        initSelectIdentification();
        getUserInfo();
        // trafficType is still its initial express value here, so the date icon always starts
        // hidden.
        if (trafficType == TRANSPORT_TYPE_EXPRESS) {
            iv_date.setVisibility(View.GONE);
        }
        initViews();
        // Page changes are the only way car selection reaches the quote. Swipes, the arrow buttons
        // and onActivityResult all call setCurrentItem, and a changed page fires onPageSelected.
        vp_car_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Re-marks the selected car and requests a new freight quote for it.
                carTypeChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * One handler for every clickable view, dispatching by id to the method named after that view.
     * A view id missing from the annotation list is never wired, even if its case exists in the
     * switch.
     */
    @Click({R.id.iv_next, R.id.operation, R.id.iv_previous, R.id.iv_date, R.id.iv_select, R.id.iv_price_mode, R.id.tv_book_car,
            R.id.tv_special_car, R.id.tv_express_car, R.id.tv_electric_car, R.id.tv_sharing_car, R.id.btn_queding, R.id.iv_detail, R.id.tv_direct_route_car,
            R.id.tv_add_baofei, R.id.tv_subtract_baofei, R.id.ll_freight_detail, R.id.ll_premium_service, R.id.ll_goods_detail})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                iv_next();
                break;
            case R.id.operation:
                operation();
                break;
            case R.id.iv_previous:
                iv_previous();
                break;
            case R.id.iv_date:
                iv_date();
                break;
            case R.id.iv_select:
                iv_select();
                break;
            case R.id.iv_price_mode:
                iv_price_mode();
                break;
            case R.id.tv_book_car:
                tv_book_car();
                break;
            case R.id.tv_special_car:
                tv_special_car();
                break;
            case R.id.tv_express_car:
                tv_express_car();
                break;
            case R.id.tv_electric_car:
                tv_electric_car();
                break;
            case R.id.tv_sharing_car:
                tv_sharing_car();
                break;
            case R.id.btn_queding:
                btn_queding();
                break;
            case R.id.iv_detail:
                iv_detail();
                break;
            case R.id.tv_direct_route_car:
                tv_direct_route_car();
                break;
            case R.id.tv_add_baofei:
                tv_add_baofei();
                break;
            case R.id.tv_subtract_baofei:
                tv_subtract_baofei();
                break;
            case R.id.ll_freight_detail:
                ll_freight_detail();
                break;
            case R.id.ll_premium_service:
                ll_premium_service();
                break;
            case R.id.ll_goods_detail:
                ll_goods_detail();
                break;
            default:
                break;
        }
    }

    /**
     * Only request code 100 with result code 10 is handled. The returned car_type_id is matched
     * against the list. Moving the pager to the match fires onPageSelected, which updates the
     * status flags and re-quotes. If no entry matches, nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 在此当从选择车型activity返回时的数据(如果车型消息有改变)
        if (requestCode == 100 && resultCode == 10) {
            String car_type_id = data.getStringExtra("car_type_id");
            for (int i = 0; i < carTypeBeanList.size(); i++) {
                if (carTypeBeanList.get(i).getId().equals(car_type_id)) {
                    vp_car_type.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Stops at the last page. carTypeChange also hides the arrow there, so this guard covers
     * clicks that arrive anyway.
     */
    void iv_next() {
        if (vp_car_type.getCurrentItem() == vp_car_type.getAdapter().getCount() - 1)
            return;

        vp_car_type.setCurrentItem(vp_car_type.getCurrentItem() + 1);
    }

    void operation() {
        WebViewActivity.toIntent(this, GetApiUrl.charge_standard);
    }

    void ll_premium_service() {
        WebViewActivity.toIntent(this, GetApiUrl.identification_service);
    }

    void iv_previous() {
        if (vp_car_type.getCurrentItem() == 0)
            return;

        vp_car_type.setCurrentItem(vp_car_type.getCurrentItem() - 1);
    }

    /**
     * get_car_type_id first writes the current page's car id into goodsBean, so the detail screen
     * opens on the car the user is looking at.
     */
    void iv_detail() {
        get_car_type_id();
        Logi_carTypeShow_activity.to_logi_carTypeShow_activity(Cons_fabu_goods_activity.this, goodsBean.getVehicle_type(), "release");
    }

    /**
     * Unlike the other mode buttons, this one leaves trafficType unchanged. countPrice(true) asks
     * for a quote with traffic type "1", and only a successful reply switches trafficType to
     * special and repaints the buttons. On an error reply or a failed call, initTransportType
     * repaints the previous mode. setTime runs before any reply, so it still sees the previous
     * trafficType.
     */
    void tv_special_car() {//专

        tv_time.setClickable(true);
        time.setText("送达时间");
        iv_date.setVisibility(View.VISIBLE);
        iv_price_mode.setVisibility(View.VISIBLE);
        countPrice(true);
        setTime();
    }

    /**
     * An id containing a comma after its first character means merged goods, and sharing refuses
     * them before any state changes. Button colours are set directly here rather than through
     * initTransportType. The quote is requested with the new code 4 unless the goods carry traffic
     * type "2".
     */
    void tv_sharing_car() {// 拼车
        if ((goodsBean.getId() != null && goodsBean.getId().indexOf(",") > 0)) {
            GetToastUtil.getToads(this, "拼车不能进行合并发布");
            return;
        }
        tv_time.setClickable(true);
        iv_date.setVisibility(View.VISIBLE);
        iv_price_mode.setVisibility(View.GONE);
        tv_sharing_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
        tv_book_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_special_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_express_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_direct_route_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_electric_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        ll_share_car_num.setVisibility(View.VISIBLE);
        time.setText("截止时间");
        tv_transports_costs.setText("预估费用");
        trafficType = TRANSPORT_TYPE_SHARE;
        countPrice(false);
        setTime();
    }

    /**
     * Booking mode. setTime computes the allowed pickup window into bookCarMinTime and
     * bookCarMaxTime and shows the earliest time, and checkData later enforces the window.
     */
    void tv_book_car() {//预约按钮
        tv_time.setClickable(true);
        iv_price_mode.setVisibility(View.VISIBLE);
        tv_book_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
        tv_sharing_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_special_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_express_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_direct_route_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_electric_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        ll_share_car_num.setVisibility(View.GONE);
        iv_date.setVisibility(View.VISIBLE);
        time.setText("取货时间");
        tv_transports_costs.setText("运输费用");
        trafficType = TRANSPORT_TYPE_BOOK;
        countPrice(false);
        setTime();
    }

    /**
     * Sets the code before initTransportType so that the switch there highlights the direct-route
     * button, then re-quotes and resets the time.
     */
    void tv_direct_route_car() {//直达按钮
        tv_time.setClickable(true);
        iv_price_mode.setVisibility(View.VISIBLE);
        ll_share_car_num.setVisibility(View.GONE);
        time.setText("送达时间");
        tv_transports_costs.setText("运输费用");
        trafficType = TRANSPORT_TYPE_DIRECT_ROUT;
        initTransportType();
        countPrice(false);
        setTime();
    }

    /**
     * initTransportType hides car choice and insurance and calls setChooseCar with
     * ELECTRIC_CAR_ID. It runs before countPrice, which then reads that car's status flag when
     * building the quote request.
     */
    void tv_electric_car() {//电商按钮
        tv_time.setClickable(true);
        iv_price_mode.setVisibility(View.VISIBLE);
        ll_share_car_num.setVisibility(View.GONE);
        time.setText("送达时间");
        tv_transports_costs.setText("运输费用");
        trafficType = TRANSPORT_TYPE_ELECTRIC;
        initTransportType();
        countPrice(false);
        setTime();
    }

    /**
     * Express time is not user-editable: the field is made non-clickable and the date icon hidden.
     * setTime then fills it with the rounded earliest time.
     */
    void tv_express_car() {//快速按钮
        tv_time.setClickable(false);
        iv_date.setVisibility(View.GONE);
        iv_price_mode.setVisibility(View.VISIBLE);
        ll_share_car_num.setVisibility(View.GONE);
        time.setText("取货时间");
        tv_transports_costs.setText("运输费用");
        tv_sharing_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_book_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        trafficType = TRANSPORT_TYPE_EXPRESS;
        initTransportType();
        countPrice(false);
        setTime();
    }

    /**
     * One listed item opens its detail by id, several open the merged view, and an empty list
     * falls back to the bean itself.
     */
    void ll_goods_detail() {
        if (goodsList.size() == 1) {
            Cons_addGoods_activity.toActivityShowDetail(this, goodsList.get(0).getId());
        } else if (goodsList.size() > 1) {
            Cons_hebing_addGoods_activity.toActivity(this, goodsList);
        } else {
            if (goodsBean != null)
                Cons_addGoods_activity.toActivityShowDetail(this, goodsBean);
        }
    }

    /**
     * Sharing mode shows the sharing breakdown when one has been quoted. Every other case shows
     * the general breakdown, and nothing opens before the first successful quote.
     */
    void ll_freight_detail() {
        if (trafficType == TRANSPORT_TYPE_SHARE && shareCarFreighBean != null)
            GetDialogUtil.shareCarfreightDetail(this, shareCarFreighBean);
        else if (freightDetail != null)
            GetDialogUtil.freightDetail(this, freightDetail);
    }

    /**
     * Turning bidding off restores the system price: it copies the quoted total back or, with no
     * quote yet, requests one. The field is then locked again, so any typed bid is discarded.
     */
    void iv_price_mode() {// 价格方式选择
        if (price_mode == 0) {
            iv_price_mode.setImageResource(R.drawable.ic_bargaining_on);
            et_freight.setEnabled(true);
            price_mode = 1;
        } else {
            if (freightDetail == null)
                countPrice(false);
            else
                et_freight.setText(freightDetail.getTotal_price());
            iv_price_mode.setImageResource(R.drawable.ic_bargaining_off);
            et_freight.setEnabled(false);
            et_freight.setTextColor(ContextCompat.getColor(this, R.color.black));
            price_mode = 0;
        }
    }

    /**
     * A blank field starts from 20000, so the first press shows "21000.0". Unparseable text is
     * reported and the field left alone. If the sum's decimal text would exceed 10 characters, the
     * unchanged amount is written back instead of the sum.
     */
    void tv_add_baofei() {
        try {
            if (et_price_baofei.getText() != null && !StringUtils.isBlank(et_price_baofei.getText().toString()))
                price_baofei = Double.parseDouble(et_price_baofei.getText().toString());
            else
                price_baofei = 20000;
        } catch (Exception e) {
            GetToastUtil.getToads(getApplicationContext(), "投保金额输入格式不正确");
            return;
        }
        if ((price_baofei + 1000.0 + "").length() > 10)
            et_price_baofei.setText(String.valueOf(price_baofei));
        else
            et_price_baofei.setText(String.valueOf(price_baofei + 1000.0));
    }

    /**
     * Same parsing as the plus button, but the result is clamped at zero. For example, 500 becomes
     * "0", and a blank field becomes 19000.0.
     */
    void tv_subtract_baofei() {
        try {
            if (et_price_baofei.getText() != null && !StringUtils.isBlank(et_price_baofei.getText().toString()))
                price_baofei = Double.parseDouble(et_price_baofei.getText().toString());
            else
                price_baofei = 20000;
        } catch (Exception e) {
            GetToastUtil.getToads(getApplicationContext(), "投保金额输入格式不正确");

            return;
        }
        if ((price_baofei - 1000.0) < 0) {
            et_price_baofei.setText("0");
        } else {
            et_price_baofei.setText(String.valueOf(price_baofei - 1000.0));
        }
    }

    /**
     * 确定发布
     */
    void btn_queding() {
        confirmPublish();
    }

    /**
     * getDateDetail overwrites tv_time with now plus four hours as soon as the picker opens, even
     * if the dialog is later cancelled.
     */
    void iv_date() {
        getDateDetail(Cons_fabu_goods_activity.this, tv_time);
    }

    /**
     * Unticking is purely local. Ticking goes through get_identification, which only sets the flag
     * when cached identification data is present.
     */
    void iv_select() {// 设置投保状态
        if (isSelectIdentification) {
            isSelectIdentification = false;
            initSelectIdentification();
        } else
            get_identification();
    }

    /**
     * Order matters: checkData must pass first, because it rejects a null freightDetail and
     * unparseable freight before the range checks use them. checkData also returns false after
     * opening the tonnage dialog in sharing mode, so the user presses confirm again after entering
     * a weight.
     */
    private void confirmPublish() {
        if (!checkData())
            return;

        // Bounds come from the last quote. With min 100 and max 500, 80 is rejected here, 600 by
        // the next check, and 100 or 500 pass.
        if (Double.valueOf(et_freight.getText().toString()) < Double.valueOf(freightDetail.getMin_price())) {
            GetToastUtil.getToads(this, "运输费用不能小于 " + freightDetail.getMin_price() + " 元");
            return;
        }

        if (Double.valueOf(et_freight.getText().toString()) > Double.valueOf(freightDetail.getMax_price())) {
            GetToastUtil.getToads(this, "运输费用不能大于于 " + freightDetail.getMax_price() + " 元");
            return;
        }

        // With insurance, the amount must be non-blank and numeric before any quote request; the
        // publish step then runs from the quote dialog's confirm button.
        if (isSelectIdentification) {
            try {
                if (et_price_baofei.getText() != null && !StringUtils.isBlank(et_price_baofei.getText().toString()))
                    price_baofei = Double.parseDouble(et_price_baofei.getText().toString());
                else {
                    GetToastUtil.getToads(getApplicationContext(), "投保金额不能为空");
                    return;
                }
            } catch (Exception e) {
                GetToastUtil.getToads(getApplicationContext(), "投保金额输入格式不正确");
                return;
            }

            // Routing: no vehicle and no id leads to the add-goods quote and then save. No vehicle
            // with an id leads to the publish quote. A vehicle id leads to the consignment quote.
            if (StringUtils.isBlank(goodsBean.getVehicle_id()) && goodsBean.getId() == null)
                check_add_premium();
            else if (StringUtils.isBlank(goodsBean.getVehicle_id()))
                check_premium();
            else
                checkConsignPremium();

        } else {
            // The same split without insurance. A null id saves first. An id without a comma
            // publishes a single goods entry. A comma-joined id publishes merged goods. A vehicle
            // id consigns.
            if (StringUtils.isBlank(goodsBean.getVehicle_id())) {// 未被托运
                if (goodsBean.getId() == null)
                    save();
                else if (goodsBean.getId().indexOf(",") < 0) {// 单货发布
                    // The bean is stored as the user's history before the request, so it is kept
                    // even if publishing then fails.
                    SharedPreferencesUtil.setHisUserGoods(this, goodsBean);// 存储货主发布信息
                    publish();
                } else
                    mergePublish();
            } else
                consign();

        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        // tv_time is handed to GetDialogUtil.getTime first. setTime, called from the user-info
        // reply and from every mode button, rewrites it later.
        GetDialogUtil getDialogUtil = new GetDialogUtil();
        getDialogUtil.getTime(this, tv_time);
        if (trafficType == TRANSPORT_TYPE_EXPRESS)
            tv_time.setClickable(false);
        /* 初始化运输方式 */
        PublicDataBean publicType = SharedPreferencesUtil.getPublicType(this);
        // Each mode button is shown only when the cached public data names it, and hidden when the
        // name is null. Without cached data or names, the layout's visibility stands. The
        // direct-route and electric buttons are not touched here.
        if (publicType != null && publicType.getTraffic_type_name() != null) {
            TrafficTypeBean traffic_type_name = publicType.getTraffic_type_name();
            if (traffic_type_name.getGeneral_car() != null) {
                tv_express_car.setVisibility(View.VISIBLE);
                tv_express_car.setText(traffic_type_name.getGeneral_car());
            } else
                tv_express_car.setVisibility(View.GONE);

            if (traffic_type_name.getSpecially_car() != null) {
                tv_special_car.setVisibility(View.VISIBLE);
                tv_special_car.setText(traffic_type_name.getSpecially_car());
            } else
                tv_special_car.setVisibility(View.GONE);

            if (traffic_type_name.getOrder_car() != null) {
                tv_book_car.setVisibility(View.VISIBLE);
                tv_book_car.setText(traffic_type_name.getOrder_car());
            } else{
                tv_book_car.setVisibility(View.GONE);
            }

            if (traffic_type_name.getPiece_car() != null) {
                tv_sharing_car.setVisibility(View.VISIBLE);
                tv_sharing_car.setText(traffic_type_name.getPiece_car());
            } else
                tv_sharing_car.setVisibility(View.GONE);
        }

        /* 初始化页面内容 */
        if (StringUtils.isBlank(goodsBean.getVehicle_id())) {// 货主发布
            // A blank vehicle id is the consignor's own publishing. The freight field starts
            // locked because system pricing is the default.
            title.setText(getString(R.string.act_fabugoods_title));
            iv_price_mode.setVisibility(View.VISIBLE);
            et_freight.setEnabled(false);
            et_freight.setTextColor(ContextCompat.getColor(this, R.color.black));
            price_mode = 0; // 默认系统定价
            String goodsName = null;
            // The label depends on the list size. One item shows name(weight) without a unit.
            // Several items show the first item's type name, the summed weight and the first
            // item's unit. No list uses the bean's name, weight and unit.
            if (goodsList.size() == 1) {// 单发布
                type = 1;
                GoodsUnvalidItemBean goodsUnvalidItemBean = goodsList.get(0);
                goodsName = goodsUnvalidItemBean.getGoods_name() + "(" + goodsUnvalidItemBean.getGoods_weight() + ")";
            } else if (goodsList.size() > 1) {// 合并发布
                type = 1;
                double number = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    // Every weight must parse as a double. For example, "1.5" and "2.25" sum to
                    // 3.75.
                    number += Double.parseDouble(goodsList.get(i).getGoods_weight());
                }
                // The pattern always prints two decimals and at least one integer digit: 3.75
                // stays "3.75" and 0.5 becomes "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                goodsName = goodsList.get(0).getGoods_type_name() + "(" + decimalFormat.format(number) + goodsList.get(0).getGoods_unit_name() + ")";
            } else {
                type = 2;
                goodsName = goodsBean.getGoods_name() + "(" + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name() + ")";
            }
            tv_goods_name.setText(goodsName);
            // Only the first electric car entry is removed. break stops the loop immediately after
            // the removal, so no shifted index is visited.
            carTypeBeanList = new PublicDataUtil().getCarType(null, this);// 获取车辆类型
            for(int i = 0 ; i < carTypeBeanList.size() ; i ++){
                if(carTypeBeanList.get(i).getId().equals(ELECTRIC_CAR_ID)){// 去除电商
                    carTypeBeanList.remove(i);
                    break;
                }
            }
            Cons_carType_adapter cons_carType_adapter = new Cons_carType_adapter(this, carTypeBeanList);
            vp_car_type.setAdapter(cons_carType_adapter);
            // Marks the first page as selected before the first quote. This needs a non-empty car
            // list, because get(0) throws on an empty one.
            carTypeBeanList.get(0).setStatus("1");// 默认选中第一页显示的车型

            /* 初始化货物运输方式 */
            initTransportType();
        } else {// 物流托运,运输方式固定为快速
            // Consignment hides the mode and car-type rows and the arrows, and unlocks the freight
            // field for direct entry. type 3 sends the quote by coordinates.
            type = 3;
            title.setText(getString(R.string.act_tuoyun_title));
            ll_traffic_type.setVisibility(View.GONE);
            ll_choice_car_type.setVisibility(View.GONE);
            carTypeBeanList = new PublicDataUtil().getCarType(goodsBean.getVehicle_type(), this
                    , goodsBean.getVehicle_type());// 获取车辆类型
            iv_previous.setVisibility(View.INVISIBLE);
            iv_next.setVisibility(View.INVISIBLE);
            iv_detail.setVisibility(View.GONE);
            iv_price_mode.setVisibility(View.GONE);
            et_freight.setEnabled(true);
            CarTypeBean carTypeBean = null;
            // Keeps only the car flagged "1" by getCarType; if several are flagged, the last one
            // wins. With none flagged, the pager is left empty, and countPrice then falls back to
            // its default car id.
            for (CarTypeBean curTypeBean : carTypeBeanList) {
                if (curTypeBean.getStatus().equals("1"))
                    carTypeBean = curTypeBean;
            }
            carTypeBeanList.clear();
            if (carTypeBean != null)
                carTypeBeanList.add(carTypeBean);
            Cons_carType_adapter cons_carType_adapter = new Cons_carType_adapter(this, carTypeBeanList);
            vp_car_type.setAdapter(cons_carType_adapter);
            String goodsName = goodsBean.getGoods_name() + "(" + goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name() + ")";
            tv_goods_name.setText(goodsName);
        }
        // First quote for either branch. It must come after type and carTypeBeanList are set,
        // since countPrice reads both.
        countPrice(false);
    }

    /**
     * 切换车型
     */

    private void carTypeChange(int position) {
        // Hides the previous arrow on page 0 and the next arrow on the last page. For example,
        // with 5 pages, position 4 hides next and shows previous.
        int countPage = vp_car_type.getAdapter().getCount();
        vp_car_type.setCurrentItem(position);
        if (position == 0)
            iv_previous.setVisibility(View.INVISIBLE);
        else {
            iv_previous.setVisibility(View.VISIBLE);
        }
        if (position == (countPage - 1))
            iv_next.setVisibility(View.INVISIBLE);
        else {
            iv_next.setVisibility(View.VISIBLE);
        }
        // Exactly one entry ends with status "1", the page at position, before the re-quote reads
        // it.
        for (int i = 0; i < carTypeBeanList.size(); i++) {
            if (i == position)
                carTypeBeanList.get(i).setStatus("1");
            else
                carTypeBeanList.get(i).setStatus("0");
        }
        countPrice(false);
    }

    /**
     * 检查数据
     */
    boolean checkData() {
        try {
            Double.parseDouble(et_freight.getText().toString());
        } catch (Exception e) {
            GetToastUtil.getToads(getApplicationContext(), "期望运费输入有误，请重新输入");
            return false;
        }

        if (freightDetail == null) {
            GetToastUtil.getToads(getApplicationContext(), "未获取到运费，请重新打开");
            return false;
        }

        // When the text does not parse, the exception is only printed and curDate stays null. The
        // comparison is in whole seconds, so a time in the current second passes.
        Date curDate = null;
        try {// 判断时间
            curDate = dateFormat.parse(tv_time.getText().toString());
            if (curDate.getTime() / 1000 < new Date().getTime() / 1000) {
                GetToastUtil.getToads(getApplicationContext(), "所选时间不能小于当前时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 检查用车时间
        if (trafficType == TRANSPORT_TYPE_BOOK) {
            if (curDate.after(bookCarMaxTime)) {
                GetToastUtil.getToads(getApplicationContext(), "取货时间不能超过 " + dateFormat.format(bookCarMaxTime));
                return false;
            } else if (curDate.before(new Date(bookCarMinTime.getTime() - 1000 * 60 * 5))) {
                GetToastUtil.getToads(getApplicationContext(), "取货时间不能小于 " + dateFormat.format(bookCarMinTime));
                return false;
            }
        }

        // Consignment keeps the vehicle type it arrived with; only consignor publishing takes the
        // pager's current selection.
        if (StringUtils.isBlank(goodsBean.getVehicle_id()))
            get_car_type_id();
        // Every submit path reads delivery_time from the bean, so this is the point where the
        // shown time is committed.
        goodsBean.setDelivery_time(tv_time.getText().toString());// 设置送达时间

        int quantitativeRestrictions = 0;// 吨位限制
        // No tonnage prompt is needed when the bean, or failing that the first listed item,
        // already uses unit "1".
        if ((goodsBean.getGoods_unit() != null && goodsBean.getGoods_unit().equals("1"))) {
            quantitativeRestrictions = 1;
        } else if (goodsList != null && !goodsList.isEmpty() && goodsList.get(0).getGoods_unit().equals("1"))
            quantitativeRestrictions = 1;
        if (trafficType == TRANSPORT_TYPE_SHARE && quantitativeRestrictions == 0 && weightNumber == null) {
            // The dialog validates against number_limit_max of the restriction whose unit_id is
            // "1". With limit "30", inputs 0 and 31 are rejected and 12.5 is accepted. With no
            // such restriction, the limit stays null and parsing throws, which ends in the generic
            // input error.
            final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(Cons_fabu_goods_activity.this)
                    .builder()
                    .setTitle("提示")
                    .setEditText("请以吨为单位预估货物重量");
            myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number_limit_max = null;
                    List<QuantitativeRestrictions> quantitativeRestrictions = SharedPreferencesUtil.getPublicType(Cons_fabu_goods_activity.this).getQuantitative_restrictions();
                    for (int i = 0; i < quantitativeRestrictions.size(); i++) {
                        if (quantitativeRestrictions.get(i).getUnit_id().equals("1"))
                            number_limit_max = quantitativeRestrictions.get(i).getNumber_limit_max();
                    }
                    try {
                        double number = Double.parseDouble(myAlertInputDialog.getResult());
                        if (number <= 0) {
                            GetToastUtil.getToads(Cons_fabu_goods_activity.this, "所选数量不能小于等于0");
                        } else if (number > Double.parseDouble(number_limit_max)) {
                            GetToastUtil.getToads(Cons_fabu_goods_activity.this, "所选数量不能大于 " + number_limit_max + " 吨");
                        } else {
                            weightNumber = myAlertInputDialog.getResult();
                            myAlertInputDialog.dismiss();
                        }
                    } catch (Exception e) {
                        GetToastUtil.getToads(Cons_fabu_goods_activity.this, "输入数据有误");
                    }
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myAlertInputDialog.dismiss();
                }
            });
            myAlertInputDialog.show();
            // Always aborts this confirm, even though the dialog stays open; a later confirm
            // passes once weightNumber is set.
            return false;
        }
        return true;
    }

    /**
     * 获取选择的车辆类型
     */
    private void get_car_type_id() {
        // The last entry flagged "1" wins. With none flagged, the id comes from a freshly
        // constructed bean.
        CarTypeBean carTypeBeanSelect = new CarTypeBean();
        for (int i = 0; i < carTypeBeanList.size(); i++) {
            CarTypeBean curTypeBean = carTypeBeanList.get(i);
            if (curTypeBean.getStatus().equals("1")) {
                carTypeBeanSelect = curTypeBean;
            }
        }
        goodsBean.setVehicle_type(carTypeBeanSelect.getId());// 车辆类型id
    }


    /***
     * 发布
     */
    private void publish() {
        // Looks up the car name in the cached public car types. If the id is not found, the name
        // is sent as null.
        String vehicle_type = goodsBean.getVehicle_type();
        List<CarTypeBean> carTypes = SharedPreferencesUtil.getPublicType(this).getCar_type();
        String vehicle_type_name = null;
        for (CarTypeBean bean : carTypes) {
            if (bean.getId().equals(vehicle_type)) {
                vehicle_type_name = bean.getCar_name();
                break;
            }
        }
        String delivery_time = goodsBean.getDelivery_time();
        String expect_price = et_freight.getText().toString();
        GoodsDao goodsDao = GetService.getRestClient(GoodsDao.class);
        Call<BeanBase> beanBaseCall = null;
        // The map is only used by the sharing branch, which puts the id again even when it is
        // blank.
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(goodsBean.getId()))
            params.put("id", goodsBean.getId());
        // Each code has its own endpoint. The insured variants add insure_fee, insure_total and
        // insure_total_payable from the quote saved into goodsBean.
        if (isSelectIdentification) {// 选择了保险
            if (trafficType == TRANSPORT_TYPE_EXPRESS) {// 快速模式
                beanBaseCall = goodsDao.release_single_fast(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, goodsBean.getInsure_fee(), goodsBean.getInsure_total(), goodsBean.getInsure_total_payable(), freightDetail.getTotal_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }
            if (trafficType == 1) {// 特快
                beanBaseCall = goodsDao.release_single_special(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, goodsBean.getInsure_fee(), goodsBean.getInsure_total(), goodsBean.getInsure_total_payable(), freightDetail.getTotal_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }

            // Sharing sends the quoted total as expect_price, not the freight field, along with
            // fixed joint_bills_count "2", pay_way "0" and source_type "1".
            if (trafficType == TRANSPORT_TYPE_SHARE) {// 拼车发布
                params.put("id", goodsBean.getId());
                params.put("expect_price", freightDetail.getTotal_price());
                params.put("vehicle_type", vehicle_type);
                params.put("vehicle_type_name", vehicle_type_name);
                params.put("traffic_type", "" + trafficType);
                params.put("delivery_time", delivery_time);
                params.put("joint_bills_count", "2");
                params.put("insure_fee", goodsBean.getInsure_fee());
                params.put("insure_total", goodsBean.getInsure_total());
                params.put("insure_total_payable", goodsBean.getInsure_total_payable());
                params.put("total_price", freightDetail.getTotal_price());
                params.put("distance", freightDetail.getDistance());
                params.put("distance_price", freightDetail.getDistance_price());
                params.put("merge_price", freightDetail.getMerge_price());
                params.put("ratio", freightDetail.getRatio());
                params.put("pay_way", "0");
                params.put("source_type", "1");
                params.put("min_price", freightDetail.getMin_price());
                params.put("max_price", freightDetail.getMax_price());
                beanBaseCall = goodsDao.release_single_joint(params);
            }

            if (trafficType == TRANSPORT_TYPE_BOOK) // 用车截止时间
                beanBaseCall = goodsDao.release_single_order(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, goodsBean.getInsure_fee(), goodsBean.getInsure_total(), goodsBean.getInsure_total_payable(), freightDetail.getTotal_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());

        } else {// 未选择保险
            if (trafficType == TRANSPORT_TYPE_EXPRESS) {// 快速模式
                beanBaseCall = goodsDao.release_single_fast(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, freightDetail.getTotal_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }
            if (trafficType == TRANSPORT_TYPE_SPECIAL) {// 特快
                beanBaseCall = goodsDao.release_single_special(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, freightDetail.getTotal_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }
            if (trafficType == TRANSPORT_TYPE_BOOK) // 用车截止时间
                beanBaseCall = goodsDao.release_single_order(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, freightDetail.getTotal_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());

            if (trafficType == TRANSPORT_TYPE_SHARE) {// 拼车发布
                params.put("id", goodsBean.getId());
                params.put("expect_price", freightDetail.getTotal_price());
                params.put("vehicle_type", vehicle_type);
                params.put("vehicle_type_name", vehicle_type_name);
                params.put("traffic_type", "" + trafficType);
                params.put("delivery_time", delivery_time);
                params.put("joint_bills_count", "2");
                params.put("total_price", freightDetail.getTotal_price());
                params.put("distance", freightDetail.getDistance());
                params.put("distance_price", freightDetail.getDistance_price());
                params.put("merge_price", freightDetail.getMerge_price());
                params.put("ratio", freightDetail.getRatio());
                params.put("pay_way", "0");
                params.put("source_type", "1");
                params.put("min_price", freightDetail.getMin_price());
                params.put("max_price", freightDetail.getMax_price());
                beanBaseCall = goodsDao.release_single_joint(params);
            }

        }

        // Error code 0 ends with result 20 and closes the screen. Any other code shows the
        // server's message and keeps the screen open for another try.
        new RestServiceImpl().post(this, "正在发布", beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    GetToastUtil.getToads(getApplicationContext(), "发布成功");
                    setResult(20);
                    finish();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /***
     * 合并发布
     */
    private void mergePublish() {
        // Same flow as publish but for comma-joined ids: the merge endpoints add the quote's
        // merge_price. Only express, special and booking are mapped; sharing was refused earlier
        // for merged goods.
        String vehicle_type = goodsBean.getVehicle_type();
        String delivery_time = goodsBean.getDelivery_time();
        String expect_price = et_freight.getText().toString();
        String vehicle_type_name = null;
        List<CarTypeBean> carTypes = SharedPreferencesUtil.getPublicType(this).getCar_type();
        for (CarTypeBean bean : carTypes) {
            if (bean.getId().equals(vehicle_type)) {
                vehicle_type_name = bean.getCar_name();
                break;
            }
        }

        Call<BeanBase> beanBaseCall = null;
        GoodsDao goodsDao = GetService.getRestClient(GoodsDao.class);
        if (isSelectIdentification) {// 选择了投保
            if (trafficType == 0) {//快速模式
                beanBaseCall = goodsDao.release_merge_fast(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, goodsBean.getInsure_fee(), goodsBean.getInsure_total(), goodsBean.getInsure_total_payable(), freightDetail.getTotal_price(), freightDetail.getMerge_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }
            if (trafficType == 1) {//特快模式
                beanBaseCall = goodsDao.release_merge_special(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, goodsBean.getInsure_fee(), goodsBean.getInsure_total(), goodsBean.getInsure_total_payable(), freightDetail.getTotal_price(), freightDetail.getMerge_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }
            if (trafficType == TRANSPORT_TYPE_BOOK) {// 用车截止时间
                beanBaseCall = goodsDao.release_merge_order(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, goodsBean.getInsure_fee(), goodsBean.getInsure_total(), goodsBean.getInsure_total_payable(), freightDetail.getTotal_price(), freightDetail.getMerge_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            }

        } else {// 未选择投保
            if (trafficType == 0) // 快速模式
                beanBaseCall = goodsDao.release_merge_fast(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, freightDetail.getTotal_price(), freightDetail.getMerge_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            if (trafficType == 1) // 特快模式
                beanBaseCall = goodsDao.release_merge_special(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, freightDetail.getTotal_price(), freightDetail.getMerge_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
            if (trafficType == TRANSPORT_TYPE_BOOK) // 用车截止时间
                beanBaseCall = goodsDao.release_merge_order(goodsBean.getId(), expect_price, vehicle_type, vehicle_type_name, "" + trafficType, delivery_time, freightDetail.getTotal_price(), freightDetail.getMerge_price(), freightDetail.getDistance(), freightDetail.getDistance_price(), freightDetail.getRatio(), price_mode + "", "1", freightDetail.getMin_price(), freightDetail.getMax_price());
        }
        new RestServiceImpl().post(this, "正在发布", beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    GetToastUtil.getToads(getApplicationContext(), "发布成功");
                    setResult(20);
                    finish();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /***
     * 物流托运(单货)
     */
    private void consign() {
        // Builds the full goods form from the bean together with the typed freight. Optional
        // blocks are only added when present: the receipt image, the screentone fields when its id
        // is non-blank, and each coordinate pair only when both halves exist.
        String expect_price = et_freight.getText().toString();
        Map<String, String> params = new HashMap<>();
        if (goodsBean.getReceipt_image() != null)
            params.put("receipt_image", goodsBean.getReceipt_image());
        params.put("vehicle_id", goodsBean.getVehicle_id());
        params.put("goods_name", goodsBean.getGoods_name());
        params.put("goods_weight", goodsBean.getGoods_weight());
        params.put("goods_unit", goodsBean.getGoods_unit());
        params.put("expect_price", expect_price);
        params.put("goods_type_id", goodsBean.getGoods_type_id());
        params.put("goods_type_name", goodsBean.getGoods_type_name());
        params.put("delivery_time", goodsBean.getDelivery_time());
        if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
            params.put("screentone_id", goodsBean.getScreentone_id());
            params.put("screentone_name", goodsBean.getScreentone_name());
            params.put("screentone_phone", goodsBean.getScreentone_phone());
            params.put("screentone_address", goodsBean.getScreentone_address());
            params.put("screentone_longitude", goodsBean.getScreentone_longitude());
            params.put("screentone_latitude", goodsBean.getScreentone_latitude());
        }
        params.put("sender_name", goodsBean.getSender_name());
        params.put("sender_phone", goodsBean.getSender_phone());
        params.put("sender_province", goodsBean.getSender_province());
        params.put("sender_province_name", goodsBean.getSender_province_name());
        params.put("sender_city", goodsBean.getSender_city());
        params.put("sender_city_name", goodsBean.getSender_city_name());
        params.put("sender_region", goodsBean.getSender_region());
        params.put("sender_region_name", goodsBean.getSender_region_name());
        params.put("sender_address", goodsBean.getSender_address());
        params.put("sender_address_floor", goodsBean.getSender_address_floor());
        if (goodsBean.getSender_longitude() != null && goodsBean.getSender_latitude() != null) {
            params.put("sender_longitude", goodsBean.getSender_longitude());
            params.put("sender_latitude", goodsBean.getSender_latitude());
        }

        params.put("receipt_name", goodsBean.getReceipt_name());
        params.put("receipt_phone", goodsBean.getReceipt_phone());
        params.put("receipt_province", goodsBean.getReceipt_province());
        params.put("receipt_province_name", goodsBean.getReceipt_province_name());
        params.put("receipt_city", goodsBean.getReceipt_city());
        params.put("receipt_city_name", goodsBean.getReceipt_city_name());
        params.put("receipt_region", goodsBean.getReceipt_region());
        params.put("receipt_region_name", goodsBean.getReceipt_region_name());
        params.put("receipt_address", goodsBean.getReceipt_address());
        params.put("receipt_address_floor", goodsBean.getReceipt_address_floor());
        if (goodsBean.getReceipt_longitude() != null && goodsBean.getReceipt_latitude() != null) {
            params.put("receipt_longitude", goodsBean.getReceipt_longitude());
            params.put("receipt_latitude", goodsBean.getReceipt_latitude());
        }
        params.put("is_carry", goodsBean.getIs_carry());
        params.put("is_unload", goodsBean.getIs_unload());
        params.put("is_receipt", goodsBean.getIs_receipt());
        params.put("is_collpay", goodsBean.getIs_collection());
        // Insurance adds the presented fee as well, which only the consignment and add-goods
        // quotes store into the bean.
        if (isSelectIdentification) {// 投保了
            params.put("insure_total_payable", goodsBean.getInsure_total_payable());
            params.put("insure_fee", goodsBean.getInsure_fee());
            params.put("insure_presented_fee", goodsBean.getInsure_presented_fee());
            params.put("insure_total", goodsBean.getInsure_total());
        }
        // The goods flag is sent under is_collpay, while save uses is_collection; the price goes
        // only with flag "1".
        if (goodsBean.getIs_collection() != null && goodsBean.getIs_collection().equals("1"))
            params.put("collection_price", goodsBean.getCollection_price());
        // 运费明细
        params.put("total_price", freightDetail.getTotal_price());
        params.put("distance", freightDetail.getDistance());
        params.put("distance_price", freightDetail.getDistance_price());
        params.put("ratio", freightDetail.getRatio());
        //区间价格

        params.put("min_price", freightDetail.getMin_price());
        params.put("max_price", freightDetail.getMax_price());

        //运输方式
        String traffic_type = goodsBean.getTraffic_type();
        if (traffic_type != null && (traffic_type.equals("2") || traffic_type.equals("8")))
            params.put("traffic_type", goodsBean.getTraffic_type());
        else
            params.put("traffic_type", "5");
        params.put("source_type", SOURCE_TYPE);
        Call<BeanBase> beanBaseCall = GetService.getRestClient(GoodsDao.class).release_single_carry(params);
        new RestServiceImpl().post(this, "正在发布", beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    GetToastUtil.getSuccess(Cons_fabu_goods_activity.this);
                    setResult(20);
                    finish();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /***
     * 保存(添加货物，未被托运)
     */
    private void save() {
        // Creates the goods record first, with fixed values for expect_price "0", period_validity
        // "2", transport_type "2", vehicle_type "10" and both sexes "1". Null service flags are
        // sent as "0".
        Map<String, String> params = new HashMap<>();
        if (goodsBean.getReceipt_image() != null)
            params.put("receipt_image", goodsBean.getReceipt_image());
        if (!StringUtils.isBlank(goodsBean.getId()))
            params.put("id", goodsBean.getId());
        params.put("goods_name", goodsBean.getGoods_name());
        params.put("goods_weight", goodsBean.getGoods_weight());
        params.put("period_validity", "2");
        params.put("goods_unit", goodsBean.getGoods_unit());
        params.put("expect_price", "0");
        params.put("describe", "");
        params.put("goods_type_id", goodsBean.getGoods_type_id());
        params.put("goods_type_name", goodsBean.getGoods_type_name());
        params.put("transport_type", "2");
        params.put("vehicle_type", "10");
        params.put("delivery_time", goodsBean.getDelivery_time());
        if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
            params.put("screentone_id", goodsBean.getScreentone_id());
            params.put("screentone_name", goodsBean.getScreentone_name());
            params.put("screentone_phone", goodsBean.getScreentone_phone());
            params.put("screentone_address", goodsBean.getScreentone_address());
            params.put("screentone_longitude", goodsBean.getScreentone_longitude());
            params.put("screentone_latitude", goodsBean.getScreentone_latitude());
        }
        params.put("sender_name", goodsBean.getSender_name());
        params.put("sender_phone", goodsBean.getSender_phone());
        params.put("sender_province", goodsBean.getSender_province());
        params.put("sender_province_name", goodsBean.getSender_province_name());
        params.put("sender_city", goodsBean.getSender_city());
        params.put("sender_city_name", goodsBean.getSender_city_name());
        params.put("sender_region", goodsBean.getSender_region());
        params.put("sender_region_name", goodsBean.getSender_region_name());
        params.put("sender_address", goodsBean.getSender_address());
        params.put("sender_address_floor", goodsBean.getSender_address_floor());
        params.put("sender_sex", "1");
        if (goodsBean.getSender_longitude() != null && goodsBean.getSender_latitude() != null) {
            params.put("sender_longitude", goodsBean.getSender_longitude());
            params.put("sender_latitude", goodsBean.getSender_latitude());
        }
        params.put("receipt_name", goodsBean.getReceipt_name());
        params.put("receipt_phone", goodsBean.getReceipt_phone());
        params.put("receipt_province", goodsBean.getReceipt_province());
        params.put("receipt_province_name", goodsBean.getReceipt_province_name());
        params.put("receipt_city", goodsBean.getReceipt_city());
        params.put("receipt_city_name", goodsBean.getReceipt_city_name());
        params.put("receipt_region", goodsBean.getReceipt_region());
        params.put("receipt_region_name", goodsBean.getReceipt_region_name());
        params.put("receipt_address", goodsBean.getReceipt_address());
        params.put("receipt_address_floor", goodsBean.getReceipt_address_floor());
        if (goodsBean.getReceipt_longitude() != null && goodsBean.getReceipt_latitude() != null) {
            params.put("receipt_longitude", goodsBean.getReceipt_longitude());
            params.put("receipt_latitude", goodsBean.getReceipt_latitude());
        }
        params.put("receipt_sex", "1");
        params.put("is_unload", goodsBean.getIs_unload() == null ? "0" : goodsBean.getIs_unload());
        params.put("is_carry", goodsBean.getIs_carry() == null ? "0" : goodsBean.getIs_carry());
        params.put("is_receipt", goodsBean.getIs_receipt() == null ? "0" : goodsBean.getIs_receipt());
        params.put("is_collection", goodsBean.getIs_collection() == null ? "0":goodsBean.getIs_collection());
        if (goodsBean.getIs_collection()!=null && goodsBean.getIs_collection().equals("1"))
        params.put("collection_price", goodsBean.getCollection_price());
        Call<SaveGoodsResultBean> beanBaseCall = GetService.getRestClient(GoodsDao.class).save_merchandise_info(params);
        // No dialog label is passed here. On error code 0, the returned id is stored in the bean
        // and publish follows, so publish submits the newly created goods.
        new RestServiceImpl().post(null, null, beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                SaveGoodsResultBean beanBase = (SaveGoodsResultBean) response.body();
                if (beanBase.getErrorCode() == 0) {
                    SharedPreferencesUtil.setHisUserGoods(Cons_fabu_goods_activity.this, goodsBean);
                    goodsBean.setId(beanBase.getData().getId());
                    publish();
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /**
     * 初始化投保图标
     */
    private void initSelectIdentification() {
        // The checkbox image and the amount row follow the flag, and the remark row shows only
        // while insurance is off.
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
     * 检查投保信息
     */
    private void check_premium() {
        // Sends goods type, id and the typed amount. A successful quote copies coverage, payable
        // and real premium into the bean, and the dialog's confirm then publishes with them.
        if (et_price_baofei.getText() == null) {
            GetToastUtil.getToads(getApplicationContext(), "获取保额有误，请重试");
            return;
        }
        String insurance_total = et_price_baofei.getText().toString();
        Call<PremiumResultBean> beanBaseCall = GetService.getRestClient(PremiumDao.class).get_insurance_message(goodsBean.getGoods_type_id(),
                goodsBean.getId(), insurance_total);
        new RestServiceImpl().post(this, "请稍后", beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PremiumResultBean beanBase = (PremiumResultBean) response.body();
                if (beanBase.getErrorCode() == 0) {
                    goodsBean.setInsure_total(beanBase.getData().getCoverage());
                    goodsBean.setInsure_total_payable(beanBase.getData().getCopePremiumPrice());
                    goodsBean.setInsure_fee(beanBase.getData().getRealPremiumPrice());
                    String message = beanBase.getData().getContent();
                    String premium_number = beanBase.getData().getRealPremiumPrice() + "元";
                    premiumDialog(message, premium_number);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /**
     * 检查投保信息(托运)
     */
    private void checkConsignPremium() {
        if (et_price_baofei.getText() == null) {
            GetToastUtil.getToads(getApplicationContext(), "获取保额有误，请重试");
            return;
        }
        String consign_insure_total = et_price_baofei.getText().toString();
        Call<PremiumResultBean> beanBaseCall = GetService.getRestClient(PremiumDao.class).get_insurance_message(goodsBean.getGoods_type_id(),
                goodsBean.getId(), consign_insure_total);
        new RestServiceImpl().post(this, "请稍后", beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PremiumResultBean beanBase = (PremiumResultBean) response.body();
                if (beanBase.getErrorCode() == 0) {
                    goodsBean.setInsure_total(beanBase.getData().getCoverage());
                    goodsBean.setInsure_total_payable(beanBase.getData().getCopePremiumPrice());
                    goodsBean.setInsure_fee(beanBase.getData().getRealPremiumPrice());
                    // The consign quote also keeps the subsidy as the presented fee that
                    // consign() sends.
                    goodsBean.setInsure_presented_fee(beanBase.getData().getSubsidyPrice());
                    String message = beanBase.getData().getContent();
                    String premium_number = beanBase.getData().getRealPremiumPrice() + "元";
                    premiumDialog(message, premium_number);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /**
     * 检查投保(自主填加货物)
     */
    private void check_add_premium() {
        // Reached only for goods without an id, so the id argument is null. The dialog's confirm
        // leads to save, which then publishes.
        if (et_price_baofei.getText() == null) {
            GetToastUtil.getToads(getApplicationContext(), "获取保额有误，请重试");
            return;
        }
        String add_insure_total = et_price_baofei.getText().toString();
        Call<PremiumResultBean> beanBaseCall = GetService.getRestClient(PremiumDao.class).get_insurance_message(goodsBean.getGoods_type_id(),
                goodsBean.getId(), add_insure_total);
        new RestServiceImpl().post(this, "请稍后", beanBaseCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PremiumResultBean beanBase = (PremiumResultBean) response.body();
                if (beanBase.getErrorCode() == 0) {
                    goodsBean.setInsure_total(beanBase.getData().getCoverage());
                    goodsBean.setInsure_total_payable(beanBase.getData().getCopePremiumPrice());
                    goodsBean.setInsure_fee(beanBase.getData().getRealPremiumPrice());
                    goodsBean.setInsure_presented_fee(beanBase.getData().getSubsidyPrice());
                    String message = beanBase.getData().getContent();
                    String premium_number = beanBase.getData().getRealPremiumPrice() + "元";
                    premiumAddDialog(message, premium_number);
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    /**
     * 投保dialog（发布）
     */
    private void premiumDialog(String message, String premium) {
        // Reached only from check_premium, where the id is non-null, or from checkConsignPremium,
        // where a vehicle id sends it to consign. So getId() is never dereferenced while null
        // here.
        GetDialogUtil.DialogBiaoZhun_tv_premium_service(this, "提示", message, premium, "确认发布", "我再想想", new ConfirmButton() {
            @Override
            public void confirm() {
                if (StringUtils.isBlank(goodsBean.getVehicle_id())) {// 货主发布
                    if (goodsBean.getId().indexOf(",") < 0) {// 单货发布
                        SharedPreferencesUtil.setHisUserGoods(Cons_fabu_goods_activity.this, goodsBean);// 存储货主发布信息
                        publish();
                    } else
                        mergePublish();
                } else// 物流托运
                    consign();
            }
        }, () -> {
        });
    }

    /**
     * 投保dialog（自主添加）
     */
    private void premiumAddDialog(String message, String premium) {
        // Stores history and saves; save stores it again on success and then publishes.
        GetDialogUtil.DialogBiaoZhun_tv_premium_service(this, "提示", message, premium, "确认发布", "我再想想", new ConfirmButton() {
            @Override
            public void confirm() {
                if (StringUtils.isBlank(goodsBean.getVehicle_id())) {// 货主添加货物
                    SharedPreferencesUtil.setHisUserGoods(Cons_fabu_goods_activity.this, goodsBean);
                    save();
                }
            }
        }, new CancelButton() {
            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 计算运费
     */
    private void countPrice(final boolean isSpecialCar) {
        // Falls back to car id "300" when no entry is flagged, for example an empty consignment
        // list.
        String car_type_id = "300";
        for (CarTypeBean curTypeBean : carTypeBeanList)
            if (curTypeBean.getStatus().equals("1"))
                car_type_id = curTypeBean.getId();

        FreightDao freightDao = GetService.getRestClient(FreightDao.class);
        // Special forces "1". Otherwise goods whose traffic type is "2" always quote as "2", and
        // everything else uses the current code. For example, trafficType 7 with goods traffic
        // type null quotes "7".
        final String traffic_type = isSpecialCar ? "1" : goodsBean.getTraffic_type() == null ? "" + trafficType
                : goodsBean.getTraffic_type().equals("2") ? "2" : "" + trafficType;
        Call<FreightResultBean> countPriceCall;
        if (type == 1) {
            // Merged ids are sent pipe-separated: "12,15" becomes "12|15". The other types quote
            // by sender and receiver coordinates.
            countPriceCall = freightDao.countPrice(goodsBean.getId().replace(',', '|'), car_type_id, traffic_type);
        } else {
            countPriceCall = freightDao.count_price(car_type_id, traffic_type
                    , goodsBean.getSender_longitude(), goodsBean.getSender_latitude()
                    , goodsBean.getReceipt_longitude(), goodsBean.getReceipt_latitude());
        }

        new RestServiceImpl().post(this, "请稍后", countPriceCall, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                FreightResultBean beanBase = (FreightResultBean) response.body();
                if (beanBase.getErrorCode() == 0) {
                    freightDetail = beanBase.getData();
                    // The merge count is the list size, so new goods without a list report 0.
                    freightDetail.setMerge_count(goodsList.size());
                    if (traffic_type.equals("4")) {// 拼车
                        shareCarFreighBean = new ShareCarFreighBean();
                        shareCarFreighBean.setDistance(freightDetail.getDistance());
                        shareCarFreighBean.setDistance_price(freightDetail.getDistance_price());
                        shareCarFreighBean.setMerge_price(freightDetail.getMerge_price());
                        shareCarFreighBean.setTotal_price(freightDetail.getTotal_price());
                        shareCarFreighBean.setRatio(freightDetail.getRatio());
                        shareCarFreighBean.setMin_price(freightDetail.getMin_price());
                        shareCarFreighBean.setMax_price(freightDetail.getMax_price());
                    }
                    // Special mode is committed only here, after a successful quote, which keeps
                    // trafficType matching the last quote that succeeded.
                    if (isSpecialCar) {
                        trafficType = TRANSPORT_TYPE_SPECIAL;
                        initTransportType();
                    }
                    // The freight field is overwritten with the new total even while bidding is
                    // on, so changing car or mode discards a typed bid.
                    et_freight.setText(freightDetail.getTotal_price());
                } else {
                    GetToastUtil.getToads(Cons_fabu_goods_activity.this, beanBase.getMessage());
                    if (isSpecialCar) {
                        initTransportType();
                    }
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());

                if (isSpecialCar) {
                    initTransportType();
                }
            }
        });
    }

    /**
     * 初始化运输方式
     */
    private void initTransportType() {
        // Restores the car-choice and insurance rows and greys four mode buttons, then highlights
        // the current mode. The sharing and booking buttons are coloured by their own handlers and
        // by the express and special cases.
        ll_choice_car_type.setVisibility(View.VISIBLE);
        ll_content_safety.setVisibility(View.VISIBLE);
        ll_content_insure.setVisibility(View.VISIBLE);
        tv_express_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_special_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_direct_route_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        tv_electric_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
        switch (trafficType) {
            case TRANSPORT_TYPE_EXPRESS:
                tv_express_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
                iv_date.setVisibility(View.GONE);
                tv_time.setClickable(false);
                time.setText("取货时间");
                break;
            case TRANSPORT_TYPE_SPECIAL:
                ll_share_car_num.setVisibility(View.GONE);
                tv_transports_costs.setText("运输费用");
                tv_special_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
                tv_sharing_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
                tv_book_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
                tv_direct_route_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
                tv_electric_car.setTextColor(ContextCompat.getColor(this, R.color.darkgray));
                tv_special_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
                break;
            case TRANSPORT_TYPE_DIRECT_ROUT:
                tv_direct_route_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
                break;
            case TRANSPORT_TYPE_SHARE:
                iv_price_mode.setVisibility(View.GONE);
                time.setText("截止时间");
                break;
            case TRANSPORT_TYPE_ELECTRIC:
                tv_electric_car.setTextColor(ContextCompat.getColor(this, R.color.bg_tab));
                ll_choice_car_type.setVisibility(View.GONE);
                ll_content_safety.setVisibility(View.GONE);
                ll_content_insure.setVisibility(View.GONE);
                // Selects the electric car by id before the quote; the pager page is not moved.
                setChooseCar(ELECTRIC_CAR_ID);
                break;
            case TRANSPORT_TYPE_BOOK:
                time.setText("取货时间");
                break;
        }
    }

    /**
     * 设置选择的车辆类型
     */
    private void setChooseCar(String car_type) {
        // Flags the matching car "1" and loads its unselected picture into the selected-car image;
        // all others get "0". If no car matches, none is flagged and countPrice uses its fallback
        // id.
        for (CarTypeBean bean : carTypeBeanList) {
            if (bean.getId().equals(car_type)) {
                bean.setStatus("1");
                Glide.with(this).load(GetApiUrl.CARTYPEIAMEURL + bean.getNoselectPic()).into(iv_selected_car_type);
            } else
                bean.setStatus("0");
        }
    }

    /**
     * 获取认证信息，判断是否可选保险
     */
    private void get_identification() {
        // Reads cached identification data only. Any non-empty data flips insurance on, an empty
        // list offers the identification screen, and a non-zero error code shows the cached
        // message.
        IdentificationDataResultBean dataResultBean = SharedPreferencesUtil.getIdentificationInfo(this);
        if (dataResultBean.getErrorCode() == 0) {
            if (dataResultBean.getData() != null && dataResultBean.getData().size() > 0) {
                isSelectIdentification = !isSelectIdentification;
                initSelectIdentification();
            } else {// 未认证，提示前去认证
                GetDialogUtil.normalDialog(this, "提示", "投保需实名认证，您需要认证吗？", "去认证", "我再想想", () ->
                        IdentificationActivity_.intent(Cons_fabu_goods_activity.this).start(), () -> {
                });
            }
        } else {
            GetToastUtil.getToads(BMapManager.getContext(), dataResultBean.getMessage());
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Call<UserInfoResultBean> userInfoCall = GetService.getRestClient(UserInfoDao.class).get_user_info();
        new RestServiceImpl().post(null, "加载中", userInfoCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                UserInfoResultBean userInfoResultBean = (UserInfoResultBean) response.body();
                // The error code is compared as the string "0". setTime runs after any reply, but
                // not when the call fails.
                if (userInfoResultBean.getErrorCode().equals("0")) {
                    // The level text must be an integer. Levels 4 and above tick insurance
                    // automatically.
                    int level = Integer.parseInt(userInfoResultBean.getData().getLevel());
                    if (level >= 4) {
                        isSelectIdentification = true;
                        initSelectIdentification();
                    }
                }
                setTime();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(Cons_fabu_goods_activity.this);
            }
        });
    }

    /**
     * 获取日期
     *
     * @param activity 上下文
     */
    private void getDateDetail(final Activity activity, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final StringBuffer strBufDate = new StringBuffer();
        final StringBuffer strBufTime = new StringBuffer();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The month is not zero-padded here while the day is, so the third month and seventh day
        // give "-3-07". SimpleDateFormat still parses this with the default lenient setting.
        strBufDate.append(year + "-" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        strBufTime.append(hour + ":" + (minute < 10 ? "0" + minute : minute));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = null;
        String createDate = strBufDate + " " + strBufTime;
        try {
            curDate = format.parse(createDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar minTime = Calendar.getInstance();
        minTime.setTime(curDate);
        // For example, 09:15 now gives 13:15 in the field immediately.
        minTime.add(Calendar.HOUR_OF_DAY, 4);
        textView.setText(format.format(minTime.getTime()));
        View dataTimeDialog = inflater.inflate(R.layout.act_gettime, null);
        DatePicker datePicker = (DatePicker) dataTimeDialog.findViewById(R.id.dpPicker);
        TimePicker timePicker = (TimePicker) dataTimeDialog.findViewById(R.id.tpPicker);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (datePicker1, year1, monthOfYear, dayOfMonth1) -> {
                    // monthOfYear is 0-based, so values below 9 (months 1 to 9) get a leading
                    // zero: index 2 gives "03".
                    String s = year1 +
                            "-" +
                            (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                            + "-" +
                            (dayOfMonth1 < 10 ? "0" + dayOfMonth1 : dayOfMonth1);
                    // Deleting the new string's length clears the whole old date, since delete
                    // stops at the buffer's end and a newly picked date is never shorter than the
                    // stored one.
                    strBufDate.delete(0, s.length());
                    strBufDate.append(s);
                });
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener((timePicker1, hour1, minute1) -> {
            String s1 = (hour1 < 10 ? "0" + hour1 : hour1) +
                    ":"
                    +
                    (minute1 < 10 ? "0" + minute1 : minute1);
            strBufTime.delete(0, strBufTime.length());
            strBufTime.append(s1);
        });
        builder.setView(dataTimeDialog);
        // Only the OK button commits the picked date and time. Cancel leaves the four-hours-ahead
        // value written earlier.
        builder.setPositiveButton("确定", (dialog, which) -> textView.setText(strBufDate.toString() + " " + strBufTime.toString()));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void setTime() {
        TimeLimitBean timeLimitBean = SharedPreferencesUtil.getPublicType(this).getTime_limit();
        // Express takes now plus fast_limit_time hours and rounds to the nearest hour. With limit
        // 2, 10:40 becomes 12:40, which rounds up to 13:00; 10:20 becomes 12:20, which rounds down
        // to 12:00.
        if (trafficType == TRANSPORT_TYPE_EXPRESS) {
            Date curDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            calendar.add(Calendar.HOUR_OF_DAY, timeLimitBean.getFast_limit_time());
            int minute = calendar.get(Calendar.MINUTE);
            if (minute >= 30) {
                calendar.add(Calendar.MINUTE, 60 - minute);
            } else {
                calendar.add(Calendar.MINUTE, -minute);
            }
            curDate = calendar.getTime();
            tv_time.setText(dateFormat.format(curDate));
        } else if (trafficType == TRANSPORT_TYPE_BOOK) {// 用车时间
            Date curTime = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curTime);
            calendar.add(Calendar.HOUR_OF_DAY, timeLimitBean.getOrder_default_time());
            bookCarMinTime = calendar.getTime();
            calendar.setTime(curTime);
            calendar.add(Calendar.HOUR_OF_DAY, timeLimitBean.getOrder_max_time());
            bookCarMaxTime = calendar.getTime();
            tv_time.setText(dateFormat.format(bookCarMinTime));
        } else {
            // Every other mode starts from the current minute and leaves the choice to the date
            // picker.
            Date curTime = new Date();
            tv_time.setText(dateFormat.format(curTime));
        }

    }
}
