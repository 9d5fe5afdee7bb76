/*
 * Screen for merging several goods items passed in through the "goodsList" extra. init totals
 * their weights, shows the first item's type and sender details, and lists every item. The publish
 * button joins the item ids with commas and opens the publish screen under request code 101. A
 * result for request 101 or 20 closes this screen, while a result for 202 with code 10 updates one
 * item's receipt address locally and posts it to the server.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_hebing_goodsList_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnvalidItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.GoodsDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.am_activity_cons_hebing_addgoods)
public class Cons_hebing_addGoods_activity extends BaseActivity {

    @ViewById
    Button btn_fabu;
    @ViewById
    LinearLayout ll_fa;

    @ViewById
    ListView lv_shou_address;

    @ViewById
    TextView tv_goods, tv_goods_weight, tv_name, tv_tel, tv_fa_hint;

    /**
     * init replaces this with the list from the intent extra, so it may become null if the extra
     * is absent.
     */
    List<GoodsUnvalidItemBean> goodsList = new ArrayList<>();

    /**
     * Running sum of the parsed item weights, built in init.
     */
    private double weight = 0;

    Cons_hebing_goodsList_adapter cons_hebing_goodsList_adapter;

    @AfterViews
    void init() {
        // Unchecked cast of the serializable extra set by toActivity.
        goodsList = ((List<GoodsUnvalidItemBean>) getIntent().getSerializableExtra(
                "goodsList"));
        if (goodsList != null && goodsList.size() > 0) {
            // Type, unit and sender fields are taken from the first item only.
            tv_goods.setText(goodsList.get(0).getGoods_type_name());
            for (int i = 0; i < goodsList.size(); i++) {
                String unit = goodsList.get(i).getGoods_weight();
                // Removes every character other than digits and dots, so "12.5kg" becomes "12.5".
                // A result that is empty or has two dots is not counted.
                String regex = "[^0-9.]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(unit);
                String unitNumber = m.replaceAll("");
                try {
                    // For example, "3kg" and "2.5kg" add up to 5.5.
                    weight += Double.parseDouble(unitNumber);
                } catch (NumberFormatException e) {
                    // Weight without a readable number adds nothing.
                }
            }
            // Shows the total followed by the first item's unit name, for example 5.5 plus that
            // unit.
            tv_goods_weight.setText(String.valueOf(weight) + goodsList.get(0).getGoods_unit_name());
            tv_name.setText(goodsList.get(0).getSender_name());
            tv_tel.setText(goodsList.get(0).getSender_phone());
            tv_fa_hint.setText(goodsList.get(0).getSender_province_name() + goodsList.get(0).getSender_city_name() + goodsList.get(0).getSender_region_name() + goodsList.get(0).getSender_address() + goodsList.get(0).getSender_address_floor());
            // The adapter gets the same list object that onActivityResult later edits, so
            // notifyDataSetChanged shows those edits.
            cons_hebing_goodsList_adapter = new Cons_hebing_goodsList_adapter(this, goodsList, null, null);
            lv_shou_address.setAdapter(cons_hebing_goodsList_adapter);
        }
    }

    /**
     * ll_fa is bound here but has no case in the switch, so tapping it does nothing.
     */
    @Click({R.id.btn_fabu, R.id.ll_fa})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_fabu:
                // Publishing needs at least two items; with fewer, the tap is ignored.
                if (goodsList.size() < 2) {
                    return;
                } else {
                    // Ids are joined in list order, so items a, b and c give "a,b,c".
                    String goods_id = goodsList.get(0).getId();
                    for (int i = 1; i < goodsList.size(); i++) {
                        goods_id += "," + goodsList.get(i).getId();
                    }
                    GoodsBean bean = new GoodsBean();
                    bean.setId(goods_id);
                    // Passes a GoodsBean carrying only the joined ids; any result for request 101
                    // then finishes this screen.
                    Cons_fabu_goods_activity_.intent(this).extra("goodsAddBean", bean).startForResult(101);
                }
                break;
        }
    }

    //跳转方式
    public static void toActivity(Activity activity, List<GoodsUnvalidItemBean> goodsList) {
        // The list must be Serializable at runtime, or this cast throws ClassCastException.
        Cons_hebing_addGoods_activity_.intent(activity).extra("goodsList", (Serializable) goodsList).startForResult(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 finishes the screen whatever the result code.
        if (requestCode == 20) {
            finish();
        }
        if (requestCode == 202 && resultCode == 10) {
            GoodsUnvalidItemBean goodsListItem = (GoodsUnvalidItemBean) data.getSerializableExtra("goodsListItem");
            AddressItemBean addressbean = (AddressItemBean) data.getSerializableExtra("addressbean");
            if (goodsListItem != null && addressbean != null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    // Every item whose id matches the returned item gets the new receipt fields.
                    if (goodsListItem.getId().equals(goodsList.get(i).getId())) {
                        goodsList.get(i).setReceipt_name(addressbean.getName());
                        goodsList.get(i).setReceipt_phone(addressbean.getPhone());
                        goodsList.get(i).setReceipt_province(addressbean.getProvince_name());
                        goodsList.get(i).setReceipt_city(addressbean.getCity_name());
                        goodsList.get(i).setReceipt_region(addressbean.getRegion_name());
                        goodsList.get(i).setReceipt_address(addressbean.getAddress());
                        goodsList.get(i).setReceipt_address_floor(addressbean.getAddress_detail());
                    }
                }
                // The adapter is null when init found no items.
                if (cons_hebing_goodsList_adapter != null) {
                    cons_hebing_goodsList_adapter.notifyDataSetChanged();
                }
                // The server call runs after the local update; if it fails, a message is shown and
                // the local change stays.
                uodate_goods_receipt_address(goodsListItem.getId(), addressbean);
            }
        }
        if (requestCode == 101) {
            finish();
        }
    }

    /**
     * 上传收货地址
     *
     * @param addressBeen
     */
    private void uodate_goods_receipt_address(String goods_id, AddressItemBean addressBeen) {
        // The server fields use getProvince, getCity and getRegion, while the local update above
        // used the *_name getters.
        Map<String, String> arg = new HashMap<>();
        arg.put("id", goods_id);
        arg.put("receipt_name", addressBeen.getName());
        arg.put("receipt_iphone", addressBeen.getPhone());
        arg.put("receipt_city", addressBeen.getProvince());
        arg.put("receipt_city_area", addressBeen.getCity());
        arg.put("receipt_qu", addressBeen.getRegion());
        arg.put("receipt_address", addressBeen.getAddress());
        arg.put("receipt_address_floor", addressBeen.getAddress_detail());

        Call<BeanBase> call = GetService.getRestClient(GoodsDao.class).goods_update_receipt(arg);
        // No activity and no waiting message are passed, so this request runs without a progress
        // prompt.
        new RestServiceImpl().post(null, null, call, null,
                new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase bean = (BeanBase) response.body();
                        // Success needs no further action; only a non-zero code shows the server
                        // message.
                        if (bean.getErrorCode() == 0) {
                        } else {
                            GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                    }
                });
    }

    /**
     * 上传发货地址（废弃）
     *
     * @param addressBeen
     */
    private void uodate_goods_send_address(AddressItemBean addressBeen) {
        Map<String, String> arg = new HashMap<>();
        // Like publishing, this needs at least two items, and it sends their ids joined with
        // commas under "ids".
        if (goodsList.size() < 2) {
            return;
        } else {
            String goods_id = goodsList.get(0).getId();
            for (int i = 1; i < goodsList.size(); i++) {
                goods_id += "," + goodsList.get(i).getId();
            }
            arg.put("ids", goods_id);
            arg.put("sender_name", addressBeen.getName());
            arg.put("sender_iphone", addressBeen.getPhone());
            arg.put("sender_city", addressBeen.getProvince());
            arg.put("sender_city_area", addressBeen.getCity());
            arg.put("sender_qu", addressBeen.getRegion());
            arg.put("sender_address", addressBeen.getAddress());
            arg.put("sender_address_floor", addressBeen.getAddress_detail());
            // Posts the sender fields once for all the joined ids.
            Call<BeanBase> call = GetService.getRestClient(GoodsDao.class).goods_update_send(arg);
            new RestServiceImpl().post(null, null, call, null,
                    new CallBackService() {
                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            BeanBase bean = (BeanBase) response.body();
                            if (bean.getErrorCode() == 0) {
                            } else {
                                GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                            }
                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                        }
                    });
        }
    }
}
