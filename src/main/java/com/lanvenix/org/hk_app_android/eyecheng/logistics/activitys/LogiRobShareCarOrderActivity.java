/*
 * Shows the detail of one shared-car goods order and lets the user grab it. init reads the goods
 * id from the intent, and showGoods loads the detail. The first element of the returned array
 * supplies the header (name, weight, price, vehicle image), and every element becomes one
 * sender/receiver row in the list. onClick asks the user to confirm a call with the cargo owner,
 * gets the current position, and sends the grab request with those coordinates. On success it
 * returns result code 10 and closes.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.LogiRobShareCarOrderDetailAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.shareCar.ShareCarDetailItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.GoodsOrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.shareCar.ShareCarDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LogiRobShareCarOrderActivity extends BaseActivity {

    /**
     * Read from the "goodsId" intent extra and used by both the detail query and the grab request;
     * null when the extra is missing.
     */
    private String goodsId = null;
    private LogiRobShareCarOrderDetailAdapter logiRobShareCarOrderDetailAdapter = null;

    TextView tv_goodsName, tv_price, tv_unit;
    Button btn_rob_order;
    ImageView iv_carType;
    ListView lv_detail;


    void init() {
        // Must be set before showGoods, which sends it to the server.
        goodsId = getIntent().getStringExtra("goodsId");
        showGoods();
    }

    //初始化数据
    private void showGoods() {
        Call<JsonObject> call = GetService.getRestClient(GoodsOrderDao.class).select_joint_detail(goodsId);
        new RestServiceImpl().post(this, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                JsonObject object = (JsonObject) response.body();
                // ErrorCode is compared as the string "0". Any server error shows the "message"
                // field and closes the screen, so it is never left half filled.
                if (object.get("ErrorCode").getAsString().equals("0")) {
                    // An empty data array is treated as an error: a toast, then the screen closes.
                    if (object.getAsJsonArray("data").size() > 0) {
                        //填充界面
                        String goodsName;
                        double weight;
                        double price;
                        JsonArray arr = object.getAsJsonArray("data");
                        // Header values come only from the first element, even when the array
                        // holds several rows.
                        JsonObject obj = arr.get(0).getAsJsonObject();
                        goodsName = arr.get(0).getAsJsonObject().get("j_cargo_name").getAsString();
                        weight = arr.get(0).getAsJsonObject().get("j_cargo_weight").getAsDouble();
                        price = arr.get(0).getAsJsonObject().get("total_fee").getAsDouble();
                        Glide.with(LogiRobShareCarOrderActivity.this).load(arr.get(0).getAsJsonObject().get("vehicle_type_image").getAsString()).into(iv_carType);
                        List<ShareCarDetailItemBean> list = new ArrayList<>();
                        // One list row per array element, including the first.
                        for (int i = 0; i < arr.size(); i++) {
                            ShareCarDetailItemBean sharecarDetailItemBean = new ShareCarDetailItemBean();
                            sharecarDetailItemBean.setSenderName(arr.get(i).getAsJsonObject().get("sender_name").getAsString());
                            sharecarDetailItemBean.setSenderPhone(arr.get(i).getAsJsonObject().get("sender_phone").getAsString());
                            // Province, city, region and street are joined with no separator
                            // between them.
                            sharecarDetailItemBean.setSenderAddress(
                                    arr.get(i).getAsJsonObject().get("sender_province_name").getAsString()
                                            + arr.get(i).getAsJsonObject().get("sender_city_name").getAsString() + arr.get(i).getAsJsonObject().get("sender_region_name").getAsString()
                                            + arr.get(i).getAsJsonObject().get("sender_address").getAsString());
                            sharecarDetailItemBean.setReceiverName(arr.get(i).getAsJsonObject().get("receipt_name").getAsString());
                            sharecarDetailItemBean.setReceiverPhone(arr.get(i).getAsJsonObject().get("receipt_phone").getAsString());
                            sharecarDetailItemBean.setReceiverAddress(
                                    arr.get(i).getAsJsonObject().get("receipt_province_name").getAsString()
                                            + arr.get(i).getAsJsonObject().get("receipt_city_name").getAsString() + arr.get(i).getAsJsonObject().get("receipt_region_name").getAsString()
                                            + arr.get(i).getAsJsonObject().get("receipt_address").getAsString());
                            //返回货物服务类型
                            String jFlag = "";
                            // Each set flag appends its label with a trailing space, and a JSON
                            // null counts as unset. For example, is_carry "1", is_unload "0" and
                            // screentone_id "7" give "装货 网点代收 ".
                            if (!arr.get(i).getAsJsonObject().get("is_carry").isJsonNull() && arr.get(i).getAsJsonObject().get("is_carry").getAsString().equals("1")) {
                                jFlag += "装货 ";
                            }
                            if (!arr.get(i).getAsJsonObject().get("is_unload").isJsonNull() && arr.get(i).getAsJsonObject().get("is_unload").getAsString().equals("1")) {
                                jFlag += "卸货 ";
                            }
                            if (!arr.get(i).getAsJsonObject().get("is_receipt").isJsonNull() && arr.get(i).getAsJsonObject().get("is_receipt").getAsString().equals("1")) {
                                jFlag += "点货回单 ";
                            }
                            // Unlike the other flags, this one counts as set when the id is
                            // anything other than "0".
                            if (!arr.get(i).getAsJsonObject().get("screentone_id").isJsonNull() && !arr.get(i).getAsJsonObject().get("screentone_id").getAsString().equals("0")) {
                                jFlag += "网点代收 ";
                            }
                            if (!arr.get(i).getAsJsonObject().get("is_collection").isJsonNull() && arr.get(i).getAsJsonObject().get("is_collection").getAsString().equals("1")) {
                                jFlag += "代收货款 ";
                            }

                            sharecarDetailItemBean.setService(jFlag);

                            list.add(sharecarDetailItemBean);

                        }
                        tv_goodsName.setText(goodsName);
                        // Weight is a double, so 2 shows as "(2.0" followed by j_cargo_unit and
                        // ")"; the price below shows the same way, as "120.0 元".
                        tv_unit.setText("(" + weight + obj.get("j_cargo_unit").getAsString() + ")");
                        tv_price.setText(price + " 元");

                        // A fresh adapter is built on every load, replacing any earlier list.
                        logiRobShareCarOrderDetailAdapter = new LogiRobShareCarOrderDetailAdapter(list, LogiRobShareCarOrderActivity.this);
                        lv_detail.setAdapter(logiRobShareCarOrderDetailAdapter);

                    } else {
                        GetToastUtil.getToads(BMapManager.getContext(), "系统错误！");
                        finish();
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(), object.get("message").getAsString());
                    finish();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
                // A network failure also closes the screen after the message.
                finish();
            }
        });
    }

    //监听事件
    void onClick(View v) {
        // Only the grab button is handled; clicks on other views do nothing.
        if (v.getId() == R.id.btn_rob_order) {
            // The "未沟通" choice runs an empty action, so the dialog just closes.
            GetDialogUtil.normalDialog(this, "提示", "是否已经和货主电话沟通？", "已沟通", "未沟通", () -> {
                // The position is fetched first because the grab request carries longitude and
                // latitude.
                GetLocation.invokeByLocation((Activity) v.getContext(), positionBean -> {
                    Call<BeanBase> call = GetService.getRestClient(ShareCarDao.class).grab_joint_express(goodsId, positionBean.getLongitude(), positionBean.getLatitude());
                    // The button and the "提交中..." text are passed to post along with the call.
                    new RestServiceImpl().post(this, "提交中...", call, btn_rob_order, new CallBackService() {
                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            BeanBase beanBase = (BeanBase) response.body();
                            if (beanBase.getErrorCode() == 0) {
                                GetToastUtil.getSuccess(LogiRobShareCarOrderActivity.this);
                                // Result code 10 lets the calling screen know the grab succeeded.
                                setResult(10);
                                finish();
                            } else {
                                // A server refusal shows its message in a dialog and keeps the
                                // screen open so the user can try again.
                                GetDialogUtil.hint(LogiRobShareCarOrderActivity.this, beanBase.getMessage());
                            }
                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            // A network failure shows a fixed message instead of the exception
                            // text.
                            GetDialogUtil.hint(LogiRobShareCarOrderActivity.this, "系统错误，请联系管理员！");
                        }
                    });
                });
            }, () -> {

            });
        }
    }
}
