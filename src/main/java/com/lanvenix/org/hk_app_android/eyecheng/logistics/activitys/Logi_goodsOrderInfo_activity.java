/*
 * Shows one goods order and lets the user grab it. init chooses how to load the order from the
 * intent. A small-express push loads the order through OrderInfoDao and reads raw JSON; anything
 * else loads the goods record through GoodsOrderDao and binds typed beans. That record shows
 * either a single receiver with service labels or a list of child goods. Both load paths fill the
 * same views, and both finish the activity on a server error or a failed call. trafficType is
 * shared state: init sets it from the intent, showGoodsInfo may fill it from the record, and
 * grabOrder uses it to choose the grab endpoint.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_goodsOrder_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder.GoodsOrderInfoDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder.GoodsOrderResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.GoodsOrderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.logi_activity_goodsorderinfo)
public class Logi_goodsOrderInfo_activity extends BaseActivity{


    /**
     * ll_get_address and ll_zi are shown one at a time: the single receiver block or the list of
     * child goods. ll_service is shown only when there is at least one service label.
     */
    @ViewById
    LinearLayout ll_qiangdan ,ll_get_address,ll_zi,ll_service;

    @ViewById
    TextView tv_goodsName,tv_unit,tv_price,tv_pay_way,tv_send_name,tv_send_phone,tv_send_address,tv_get_name,tv_get_phone,tv_get_address,tv_time,
            tv_time_title,tv_service;

    @ViewById Button btn_qiangdan;
    @ViewById
    ExpandableListView elv_zi;
    @ViewById
    ImageView iv_carType,iv_send_phone,iv_get_phone,iv_question;

    /**
     * init also reads this extra explicitly under the key goodsId. It is the id sent with every
     * load and grab request.
     */
    @Extra
    String  goodsId;
    Logi_goodsOrder_adapter logi_goodsOrder_adapter;
    /**
     * Only the value "1" matters here: it hides ll_qiangdan, and any other value, or none, shows
     * it.
     */
    @Extra
    String type=null;

    //快件与小件区分判断
    @Extra
    String trafficType=null;

    /**
     * Stays empty unless the intent carries push_type, so the equals checks in init never run on
     * null.
     */
    private String show_type = "";

    /**
     * The push_type value that selects the raw-JSON order load and makes trafficType default to
     * "3".
     */
    public static final String SMALL_EXPRESS_PUSH = "small_express_push";

    @AfterViews
    void init(){

        // getStringExtra returns null for a missing key, so both fields can be null after these
        // reads.
        goodsId = getIntent().getStringExtra("goodsId");
        type = getIntent().getStringExtra("type");
        if(type!=null&&type.equals("1")){
            ll_qiangdan.setVisibility(View.GONE);
        }else {
            ll_qiangdan.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra("push_type")) {
            show_type = getIntent().getStringExtra("push_type");
        }

        // The load request is started before trafficType is settled below. showGoodsInfo's
        // fallback therefore applies only if trafficType is still null when its response is
        // handled.
        if (show_type.equals(SMALL_EXPRESS_PUSH)) {

            showOrderInfo();
        }else {

            showGoodsInfo();
        }
        //快件与小件区分判断
        if (getIntent().hasExtra("traffic_type")) {

            // An explicit traffic_type wins. A small-express push without one means "3", which
            // grabOrder maps to grab_small_express. Otherwise trafficType stays null for
            // showGoodsInfo to fill.
            trafficType=getIntent().getStringExtra("traffic_type");
        } else if (show_type.equals(SMALL_EXPRESS_PUSH)) {
            // 消息打开的小件货单
            trafficType = "3";
        }
        // Types "7" and "0" both switch the time caption to pickup time; any other type leaves the
        // caption unchanged.
        if (trafficType != null && trafficType.equals("7")) {

            tv_time_title.setText("取货时间");
        }
        if(trafficType != null && trafficType.equals("0")){
            tv_time_title.setText("取货时间");
        }
    }

    @Click({R.id.btn_qiangdan})
    void click(View view){
        // Only btn_qiangdan is bound in the annotation, so this check always passes.
        if (view.getId() == R.id.btn_qiangdan) {
            grabOrder();
        }
    }

    /**
     * 显示商品信息
     */
    private void showGoodsInfo() {
        // Fetches the goods record by goodsId. The callback is generic in T, so each response body
        // is cast to the expected bean.
        Call<GoodsOrderResultBean> call = GetService.getRestClient(GoodsOrderDao.class).get_release_merchandise_info(goodsId);
        new RestServiceImpl().post(null,null,call,new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                GoodsOrderResultBean goodsOrderResultBean= (GoodsOrderResultBean) response.body();

                // errorCode 0 with null data leaves the views unfilled and the activity open. A
                // non-zero code toasts the server message and finishes.
                if(goodsOrderResultBean.getErrorCode()==0){
                    if (goodsOrderResultBean.getData()!=null){

                        GoodsOrderInfoDataBean data=goodsOrderResultBean.getData();
                        // getParents holds the order's main goods. Its sender, price and vehicle
                        // fields are shown in both layouts below.
                        GoodsBean goodsBean=data.getParents();
                        // Fills trafficType only when neither the traffic_type extra nor a
                        // small-express push has set it.
                        if (trafficType == null) {
                            // 消息打开的货单不带 traffic_type，取货单自己的
                            trafficType = goodsBean.getTraffic_type();
                        }

                        tv_goodsName.setText(goodsBean.getGoods_name());
                        // Weight and unit name are joined with no space: weight "2.5" with unit
                        // name "t" gives "2.5t".
                        tv_unit.setText(goodsBean.getGoods_weight() + goodsBean.getGoods_unit_name());
                        tv_price.setText(goodsBean.getExpect_price() + " 元");
                        // pay_way "1" picks the bargaining label; any other value picks the
                        // valuation label.
                        tv_pay_way.setText(goodsBean.getPay_way().equals("1")?getString(R.string.pay_model_bargaining):getString(R.string.pay_model_valuation));
                        tv_time.setText(goodsBean.getDelivery_time());

                        tv_send_name.setText(goodsBean.getSender_name());
                        // The label shows the number masked by hideTel, while GetDialogUtil.tel
                        // below receives the full number for the phone icon.
                        tv_send_phone.setText(StringUtils.hideTel(goodsBean.getSender_phone()));
                        tv_send_address.setText(goodsBean.getSender_region_name()
                                + goodsBean.getSender_address()
                                + goodsBean.getSender_address_floor());
                        GetDialogUtil.tel(Logi_goodsOrderInfo_activity.this,iv_send_phone,goodsBean.getSender_name(),goodsBean.getSender_phone());

                        Glide.with(Logi_goodsOrderInfo_activity.this).load(goodsBean.getVehicle_image()).into(iv_carType);

                        // With no child list there is one receiver, so the receiver block and
                        // service labels are shown. Otherwise the child goods go into the
                        // expandable list, and both of those blocks are hidden.
                        if(data.getChild()==null){

                            ll_zi.setVisibility(View.GONE);
                            ll_get_address.setVisibility(View.VISIBLE);
                            //获取收货人信息
                            tv_get_name.setText(goodsBean.getReceipt_name());
                            tv_get_phone.setText(StringUtils.hideTel(goodsBean.getReceipt_phone()));
                            tv_get_address.setText(goodsBean.getReceipt_region_name()
                                    + goodsBean.getReceipt_address()
                                    + goodsBean.getReceipt_address_floor());
                            GetDialogUtil.tel(Logi_goodsOrderInfo_activity.this,iv_get_phone,goodsBean.getReceipt_name(),goodsBean.getReceipt_phone());

                            //获取收货人信息结束
                            //显示服务
                            String service = "";
                            // Each enabled service appends its label plus a space. For example,
                            // is_carry and is_unload both "1" with the rest off give "装货 卸货 ". The
                            // row is hidden only when nothing was appended.
                            if (goodsBean.getIs_carry().equals("1")) {
                                service += "装货 ";
                            }
                            if (goodsBean.getIs_unload().equals("1")) {
                                service += "卸货 ";
                            }
                            if (goodsBean.getIs_receipt().equals("1")) {
                                service += "点货回单 ";
                            }
                            // Any non-blank screentone id counts here, whereas showOrderInfo also
                            // treats "0" as none.
                            if (!StringUtils.isBlank(goodsBean.getScreentone_id())) {
                                service += "网点代收 ";
                            }
                            if (goodsBean.getIs_collpay().equals("1")) {
                                service += "代收货款 ";
                            }
                            if (!service.equals("")) {
                                tv_service.setText(service);
                                ll_service.setVisibility(View.VISIBLE);
                            } else {
                                ll_service.setVisibility(View.GONE);
                            }
                            //显示服务结束

                        }else {

                            ll_service.setVisibility(View.GONE);
                            ll_zi.setVisibility(View.VISIBLE);
                            ll_get_address.setVisibility(View.GONE);

                            List<GoodsBean> items = data.getChild();

                            // A new adapter is built for each response, holding that response's
                            // child list.
                            logi_goodsOrder_adapter=new Logi_goodsOrder_adapter(Logi_goodsOrderInfo_activity.this,items);
                            elv_zi.setAdapter(logi_goodsOrder_adapter);
                        }
                    }

                }else {
                    // On a server error the screen shows the message and closes instead of showing
                    // an empty order.
                    GetToastUtil.getToads(BMapManager.getContext(),goodsOrderResultBean.getMessage());
                    finish();
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failed call also closes the screen, toasting the throwable's message.
                GetToastUtil.getToads(BMapManager.getContext(),t.getMessage());
                finish();
            }
        });


    }

    /**
     * 显示小件详情
     */
    private void showOrderInfo() {

        // Loads a small-express order by goodsId. Unlike showGoodsInfo, this call passes the
        // activity and a loading text to post.
        Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class).get_order_info(goodsId);
        new RestServiceImpl().post(this, "加载中...",call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

               OrderInfoBean mOrderInfoBean = (OrderInfoBean) response.body();

                if (mOrderInfoBean.getErrorCode() == 0) {
                    //始页面数据显示
                    JsonObject jsonObject = mOrderInfoBean.getData();
                    // The data object must contain both "abstract" and "address" objects. Every
                    // field below is read with getAsString without a null check, except the two
                    // floor fields.
                    JsonObject abstractx = jsonObject.get("abstract").getAsJsonObject();
                    JsonObject address = jsonObject.get("address").getAsJsonObject();

                    tv_goodsName.setText(abstractx.get("goods_name").getAsString());
                    // Weight gets a fixed small-item suffix and price a yuan suffix: goods_weight
                    // "3" shows as "3小件".
                    tv_unit.setText(abstractx.get("goods_weight").getAsString() + "小件");
                    tv_price.setText(abstractx.get("amount_real").getAsString() + "元");
                    tv_time.setText(abstractx.get("delivery_time").getAsString());
                    // Small-express orders always show the valuation pay label.
                    tv_pay_way.setText(getString(R.string.pay_model_valuation));

                    // The car image comes from the local car type list. Every entry whose name
                    // equals vehicle_type_name triggers a load into iv_carType, so the last match
                    // wins and no match leaves the image unchanged.
                    List<CarTypeBean> carTypeExpressBean = new PublicDataUtil().getCarType(null, Logi_goodsOrderInfo_activity.this, null);
                    String carType = abstractx.get("vehicle_type_name").getAsString();
                    for (int j = 0; j < carTypeExpressBean.size(); j++) {
                        if (carTypeExpressBean.get(j).getCar_name().equals(carType)) {
                            Glide.with(Logi_goodsOrderInfo_activity.this).load(carTypeExpressBean.get(j).getNoselectPic()).into(iv_carType);

                        }
                    }

                    String sendeName = address.get("sender_name").getAsString();
                    String sendePhone = address.get("sender_phone").getAsString();
                    String sendeRegionName = address.get("sender_region_name").getAsString();
                    String sendAddress = address.get("sender_address").getAsString();
                    // A JSON null floor becomes "", because getAsString cannot be called on a JSON
                    // null; the address then ends at sender_address.
                    String sendAddressFloor = address.get("sender_address_floor").isJsonNull() ? "" : address.get("sender_address_floor").getAsString();

                    tv_send_name.setText(sendeName);
                    tv_send_phone.setText(StringUtils.hideTel(sendePhone));
                    GetDialogUtil.tel(Logi_goodsOrderInfo_activity.this,iv_send_phone,sendeName,sendePhone);
                    tv_send_address.setText(sendeRegionName + sendAddress + sendAddressFloor);


                    // A small order has a single receiver, so this path always hides the child
                    // list and shows the receiver block.
                    ll_zi.setVisibility(View.GONE);
                    ll_get_address.setVisibility(View.VISIBLE);
                    //取件人信息显示
                    String receName = address.get("receipt_name").getAsString();
                    String rencPhone = address.get("receipt_phone").getAsString();
                    String receRegionName = address.get("receipt_region_name").getAsString();
                    String receAddress = address.get("receipt_address").getAsString();
                    String receAddressFloor = address.get("receipt_address_floor").isJsonNull() ? "" : address.get("receipt_address_floor").getAsString();

                    tv_get_name.setText(receName);
                    tv_get_phone.setText(StringUtils.hideTel(rencPhone));
                    GetDialogUtil.tel(Logi_goodsOrderInfo_activity.this,iv_get_phone,receName,rencPhone);
                    tv_get_address.setText(receRegionName + receAddress + receAddressFloor);
                    //取件人信息结束

                    //显示网点代收
                    String screentoneId = abstractx.get("screentone_id").getAsString();
                    // Blank and "0" both mean no collection point and hide the service row. Any
                    // other id shows the row with the single collection-point label.
                    if (!StringUtils.isBlank(screentoneId) && !screentoneId.equals("0")) {
                        //显示网点
                        ll_service.setVisibility(View.VISIBLE);
                        tv_service.setText("网点代收");
                    } else {
                        //隐藏
                        ll_service.setVisibility(View.GONE);
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(),mOrderInfoBean.getMessage());
                    finish();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(),t.getMessage());
                finish();
            }
        });
    }

    /**
     * 抢单
     */
    private void grabOrder() {
        // Grabbing needs a position. With all three location permissions granted, the current
        // location is fetched and sent with the order id; otherwise the permissions are requested
        // with request code 20.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if(EasyPermissions.hasPermissions(this,perms)){
            // The request is built inside the location callback so that it carries this position's
            // latitude and longitude.
            GetLocation.invokeByLocation(this, positionBean -> {
                    GoodsOrderDao goodsOrderDao = GetService.getRestClient(GoodsOrderDao.class);

                    // trafficType picks the endpoint: "0" fast express, "3" small express, "7"
                    // grab_order_express. Any other value, including null, leaves call null.
                    Call call = null;
                    //抢单快件
                    if ("0".equals(trafficType)) {
                       call = goodsOrderDao.grab_fast_express(goodsId, positionBean.getLatitude(), positionBean.getLongitude());
                   }
                    if ("3".equals(trafficType)){
                        call = goodsOrderDao.grab_small_express(goodsId, positionBean.getLatitude(), positionBean.getLongitude());
                   }
                    if ("7".equals(trafficType)) {
                       call = goodsOrderDao.grab_order_express(goodsId, positionBean.getLatitude(), positionBean.getLongitude());
                    }
                    // With no endpoint matched, a generic error toast is shown and nothing is
                    // sent.
                    if (call == null) {
                        GetToastUtil.getError(BMapManager.getContext());
                        return;
                    }
                    // Unlike the load requests, this post overload also receives btn_qiangdan.
                    new RestServiceImpl().post(null,null,call,btn_qiangdan, new CallBackService() {
                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase beanBase= (BeanBase) response.body();
                        // On success it toasts, returns result code 10 to the caller and closes. A
                        // server error only toasts and keeps the screen open for another try.
                        if(beanBase.getErrorCode()==0){
                            GetToastUtil.getSuccess(Logi_goodsOrderInfo_activity.this);
                            setResult(10);
                            finish();
                        }else {
                           GetToastUtil.getToads(Logi_goodsOrderInfo_activity.this,beanBase.getMessage());
                        }
                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            // A failed call shows the generic error toast and keeps the screen
                            // open.
                            GetToastUtil.getError(BMapManager.getContext());
                        }
                    });

            });
        }else{
            EasyPermissions.requestPermissions(this,"需要开启位置权限",20,perms);
        }
    }
}
