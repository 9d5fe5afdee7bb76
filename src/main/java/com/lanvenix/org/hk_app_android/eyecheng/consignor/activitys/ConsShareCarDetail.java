/*
 * Shows one shared-load (零担) order. On view setup it reads the order id, vehicle type, goods bean
 * and two mode flags from the launching Intent. It then fetches the order's rows through the REST
 * client and fills the summary views and a ListView of sender and receiver items. The bottom
 * button has two jobs, chosen by isOrderDetailPageJumps: in share mode it fetches share copy and
 * opens a share panel; otherwise it starts the join screen for a result under request code 501. A
 * child result of 200 is passed back to this screen's caller, and a failed load, non-zero error
 * code or empty data shows a toast and finishes the activity.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ShareDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.ConsShareCarOrderDetailAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.share.ShareShareCarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.share.ShareShareCarOrderBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.shareCar.ShareCarDetailItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.GoodsOrderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 零担订单详情
 */
@EActivity(R.layout.cons_share_car_detail_activity)
public class ConsShareCarDetail extends BaseActivity {

    /**
     * These views are bound by id in the subclass's onViewChanged before init runs, so they can be
     * used from init onward.
     */
    @ViewById
    TextView
            tv_goodsName,
            tv_unit,
            tv_price,
            tv_time,
            tv_pay_way,
            tv_remain_weight,
            tv_warm;

    @ViewById
    ImageView
            iv_carType;

    @ViewById
    Button
            btn_join;

    @ViewById
    ListView
            lv_detail;

    String type = null;
    String carType = null;
    /**
     * goodsId is the key for the detail request. carType and shareCarGoodsBean are only forwarded
     * to the join screen.
     */
    String goodsId;
    /**
     * When true the button shares instead of joining. It defaults to false when the extra is
     * absent.
     */
    boolean isOrderDetailPageJumps = false;
    ShareCarGoodsBean shareCarGoodsBean = null;

    private ConsShareCarOrderDetailAdapter consShareCarOrderDetailAdapter;

    @AfterViews
    void init() {


        // The extras are read before showGoods so that goodsId is set when the request is built.
        goodsId = getIntent().getStringExtra("goodsId");
        carType = getIntent().getStringExtra("carType");
        shareCarGoodsBean = (ShareCarGoodsBean) getIntent().getSerializableExtra("goodsBean");
        isOrderDetailPageJumps = getIntent().getBooleanExtra("isOrderDetailPageJumps", false);
        if (isOrderDetailPageJumps == true) {
            btn_join.setText("分享");
        }
        showGoods();
        // This check comes after the share label is set, so a non-null isJoinBtn extra decides the
        // button text. The click still branches only on isOrderDetailPageJumps.
        if (getIntent().getStringExtra("isJoinBtn") != null) {
            btn_join.setText("确认");
        }
    }

    /**
     * Only btn_join is wired here, and the switch has that single case.
     */
    @Click({R.id.btn_join})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                if (isOrderDetailPageJumps) {
                    //分享
                    open();
                } else {
                    // Request code 501 pairs with onActivityResult, which reacts to result code
                    // 200 without checking the request code.
                    ConsJoinShareCarActivity_.intent(this).extra("carType", carType).extra("goodsBean", shareCarGoodsBean).startForResult(501);
                }
                break;
        }
    }

    private void showGoods() {

        Call<JsonObject> call;

        // All returned rows belong to one joint order. Header fields (image, unit, expiry,
        // remaining weight, distance limit) come from the first row, while the totals come from
        // every row.
        call = GetService.getRestClient(GoodsOrderDao.class).select_joint_detail(goodsId);

        RestServiceImpl restService = new RestServiceImpl();
        restService.post(this, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                JsonObject jo = (JsonObject) response.body();
                // ErrorCode is compared as the string "0". Any other code toasts the server
                // message and closes the screen.
                if (jo.get("ErrorCode").getAsString().equals("0")) {


                    // An absent or empty data array is treated as a system error and also closes
                    // the screen, so everything below can read row 0.
                    if (jo.getAsJsonArray("data") != null && jo.getAsJsonArray("data").size() > 0) {

                        JsonArray dataArray = jo.getAsJsonArray("data");
                        JsonObject jsonObject = dataArray.get(0).getAsJsonObject();

                        List<ShareCarDetailItemBean> consShareCarDetailBeanList = new ArrayList<>();

                        Glide.with(ConsShareCarDetail.this).load(jsonObject.get("vehicle_type_image").getAsString()).into(iv_carType);

                        // Totals start at zero and are shown as doubles. Weights 1.5 and 2 with
                        // unit t give "(3.5t)", and prices 100 and 20 give "120.0 元".
                        double weightAll = 0;
                        double priceAll = 0;
                        String names = "";
                        // Each row adds its name, weight and expected price to the totals and
                        // becomes one list item.
                        for (int i = 0; i < dataArray.size(); i++) {

                            names += dataArray.get(i).getAsJsonObject().get("goods_name").getAsString() + ",";

                            weightAll += dataArray.get(i).getAsJsonObject().get("goods_weight").getAsDouble();

                            priceAll += dataArray.get(i).getAsJsonObject().get("expect_price").getAsDouble();

                            ShareCarDetailItemBean shareCarDetailItemBean = new ShareCarDetailItemBean();

                            shareCarDetailItemBean.setSenderName(dataArray.get(i).getAsJsonObject().get("sender_name").getAsString());
                            shareCarDetailItemBean.setSenderPhone(dataArray.get(i).getAsJsonObject().get("sender_phone").getAsString());

                            // Address parts are joined with no separator in province, city,
                            // region, street, floor order. Each key must hold a non-null JSON
                            // value for getAsString to return a string.
                            String start_address = dataArray.get(i).getAsJsonObject().get("sender_province_name").getAsString() + dataArray.get(i).getAsJsonObject().get("sender_city_name").getAsString() +
                                    dataArray.get(i).getAsJsonObject().get("sender_region_name").getAsString() + dataArray.get(i).getAsJsonObject().get("sender_address").getAsString() + dataArray.get(i).getAsJsonObject().get("sender_address_floor").getAsString();
                            shareCarDetailItemBean.setSenderAddress(start_address);


                            shareCarDetailItemBean.setReceiverName(dataArray.get(i).getAsJsonObject().get("receipt_name").getAsString());
                            shareCarDetailItemBean.setReceiverPhone(dataArray.get(i).getAsJsonObject().get("receipt_phone").getAsString());

                            String end_address = dataArray.get(i).getAsJsonObject().get("receipt_province_name").getAsString() + dataArray.get(i).getAsJsonObject().get("receipt_city_name").getAsString() +
                                    dataArray.get(i).getAsJsonObject().get("receipt_region_name").getAsString() + dataArray.get(i).getAsJsonObject().get("receipt_address").getAsString() + dataArray.get(i).getAsJsonObject().get("receipt_address_floor").getAsString();
                            shareCarDetailItemBean.setReceiverAddress(end_address);

                            //服务
                            String service = "";
                            // The service flags build a space-separated label, and a JSON-null
                            // flag is skipped. For example, is_carry=1, is_unload=0 and
                            // is_receipt=1 give "装货 点货回单 ".
                            if (!dataArray.get(i).getAsJsonObject().get("is_carry").isJsonNull()) {
                                if (dataArray.get(i).getAsJsonObject().get("is_carry").getAsString().equals("1")) {
                                    //装货
                                    service = "装货 ";
                                }
                            }
                            if (!dataArray.get(i).getAsJsonObject().get("is_unload").isJsonNull()) {
                                if (dataArray.get(i).getAsJsonObject().get("is_unload").getAsString().equals("1")) {
                                    //卸货
                                    service += "卸货 ";
                                }
                            }
                            if (!dataArray.get(i).getAsJsonObject().get("is_receipt").isJsonNull()) {
                                if (dataArray.get(i).getAsJsonObject().get("is_receipt").getAsString().equals("1")) {
                                    //点货回单
                                    service += "点货回单 ";
                                }
                            }
                            if (!dataArray.get(i).getAsJsonObject().get("is_screentone").isJsonNull()) {
                                // Unlike the other flags, any value other than "0" counts here, so
                                // "2" also adds this label.
                                if (!dataArray.get(i).getAsJsonObject().get("is_screentone").getAsString().equals("0")) {
                                    //网点代收
                                    service += "网点代收 ";
                                }
                            }

                            if (!dataArray.get(i).getAsJsonObject().get("is_collection").isJsonNull()) {
                                if (dataArray.get(i).getAsJsonObject().get("is_collection").getAsString().equals("1")) {
                                    //代收货款
                                    service += "代收货款 ";
                                }
                            }
                            shareCarDetailItemBean.setService(service);

                            consShareCarDetailBeanList.add(shareCarDetailItemBean);

                        }

                        // This drops the trailing comma, so rows "A" and "B" give "A,B," and then
                        // "A,B". The string is never empty here because at least one row exists.
                        String name = names.substring(0, names.length() - 1);
                        tv_goodsName.setText(name);
                        //货物单位
                        tv_unit.setText("(" + weightAll + jsonObject.get("j_cargo_unit").getAsString() + ")");
                        //价格
                        tv_price.setText(priceAll + " 元");
                        //时间
                        tv_time.setText(jsonObject.get("j_expire_time").getAsString());
                        //剩余载重
                        tv_remain_weight.setText("剩余载重" + jsonObject.get("j_remain_weight").getAsString() + jsonObject.get("j_cargo_unit").getAsString());
                        //提示
                        tv_warm.setText("提示：收发货地址距离" + jsonObject.get("j_limit_distance").getAsString() + "km范围内可以参与拼单");

                        // With more than one row the button is hidden, and in share mode this
                        // hides sharing too.
                        if (dataArray.size() > 1) {
                            btn_join.setVisibility(View.GONE);
                        }


                        // A new adapter is built on each successful load from the freshly filled
                        // list.
                        consShareCarOrderDetailAdapter = new ConsShareCarOrderDetailAdapter(consShareCarDetailBeanList, ConsShareCarDetail.this);
                        lv_detail.setAdapter(consShareCarOrderDetailAdapter);

                    } else {
                        GetToastUtil.getToads(BMapManager.getContext(), "系统错误！");
                        finish();
                    }

                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), jo.get("message").getAsString());
                    finish();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A network failure shows the throwable's message and closes the screen, the same
                // as a server error.
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
                finish();
            }
        });
    }

    /**
     * Any child that returns 200 makes this screen return 200 to its own caller and close, so a
     * successful join unwinds both screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200){
            setResult(200);
            finish();
        }
    }


    /*分享开始*/
    String toUrl = GetApiUrl.SHARE_JOINT;

    /**
     * These share callbacks only toast the outcome, and onStart does nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(ConsShareCarDetail.this, " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ConsShareCarDetail.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ConsShareCarDetail.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sharing takes two steps: fetch the share copy from the server, then open the panel with the
     * four targets in displaylist, linking to the fixed SHARE_JOINT url.
     */
    public void open() {

        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                };

        Call<ShareShareCarOrderBean> call = GetService.getRestClient(ShareDao.class).get_joint_share_info();
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                ShareShareCarOrderBean jo = (ShareShareCarOrderBean) response.body();
                // The error code here is numeric, unlike the string check in showGoods. A non-zero
                // code toasts the message, and a null data object opens nothing.
                if (jo.getErrorCode() == 0) {
                    if (jo.getData() != null) {

                        ShareShareCarDataBean shareShareCarDataBean = jo.getData();

                        String title = shareShareCarDataBean.getTitle();
                        String content = shareShareCarDataBean.getContent();
                        String imgUrl = null;
                        // Title, image and description each fall back to a built-in default when
                        // null or blank after trim, and the image falls back to a bundled
                        // drawable.
                        if (shareShareCarDataBean.getImage() != null && !shareShareCarDataBean.getImage().trim().equals("")) {
                            imgUrl = shareShareCarDataBean.getImage();
                        }

                        // The link always comes from the toUrl field, not from the server
                        // response.
                        UMWeb web = new UMWeb(toUrl);

                        //标题
                        if (shareShareCarDataBean.getTitle() != null && !shareShareCarDataBean.getTitle().trim().equals("")) {

                            web.setTitle(title);//标题
                        } else {
                            web.setTitle("e椰城-海口城市共同配送系统（分享有礼）");//标题
                        }
                        //缩略图
                        if (imgUrl != null) {
                            web.setThumb(new UMImage(ConsShareCarDetail.this, imgUrl));  //缩略图
                        } else {
                            web.setThumb(new UMImage(ConsShareCarDetail.this, R.drawable.fenxiang_log));  //缩略图
                        }

                        //描述
                        if (shareShareCarDataBean.getContent() != null && !shareShareCarDataBean.getContent().trim().equals("")) {
                            web.setDescription(content);//描述
                        } else {
                            web.setDescription("Hi朋友！我正在使用海口城市共同配送系统APP，在这里运货便宜快捷，赶紧来试试吧！");//描述
                        }

                        new ShareAction(ConsShareCarDetail.this)
                                .setDisplayList(displaylist)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();

                    }

                } else {
                    GetToastUtil.getToads(getApplicationContext(), jo.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failure shows a generic error toast and, unlike showGoods, keeps the screen
                // open.
                GetToastUtil.getError(ConsShareCarDetail.this);
            }
        });

    }
    /*分享结束*/

}
