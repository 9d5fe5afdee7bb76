/*
 * Lists shared-car goods near the user's location in a pull-to-refresh list, optionally filtered
 * by the text in the search box. Pull-down, the search button, returning from the detail screen
 * and the error retry each reload page zero; pull-up fetches the next page. Each load first waits
 * for a location. getDataForPosition then picks the search or plain list request, maps the JSON
 * rows into ShareCarGoodsBean items in the shared data list and refreshes the adapter. Tapping a
 * row opens its detail screen for a result. The subclass assigns the view fields before calling
 * init().
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.ConsFindGoodsAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ConsShareCarActivity extends BaseActivity {

    /**
     * Bound from the layout before init(); the methods below dereference these views without null
     * checks.
     */
    PullRefreshView pullRefreshView;
    /**
     * Zero-based page index sent with each request. It is reset to 0 on refresh and incremented on
     * each pull-up, so a refresh followed by two pull-ups sends pages 0, 1 and 2.
     */
    private int page = 0;

    EditText edt_search_text;

    LinearLayout ll_search;

    /**
     * Must run after the view fields are bound. The pull callbacks read the search box on every
     * pull, so clearing the box switches the next load back to the plain list.
     */
    protected void init() {
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                if (edt_search_text.getText() != null && !edt_search_text.getText().toString().trim().equals("")) {
                    getData(true, true);
                } else {
                    getData(true, false);
                }
            }

            @Override
            public void UpLoading() {
                if (edt_search_text.getText() != null && !edt_search_text.getText().toString().trim().equals("")) {
                    getData(false, true);
                } else {
                    getData(false, false);
                }
            }
        });
        // The list position is used directly as an index into data, so the adapter's rows must
        // line up one-to-one with that list.
        pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navToDetail(position);
            }
        });
    }

    /**
     * The page change happens inside the location callback, so it applies only once a location
     * reply arrives. A null location still moves page but sends no request.
     */
    private void getData(boolean isdownrefresh, boolean issearch) {
        GetLocation.invokeByLocation(this, location -> {
            if (isdownrefresh) {
                pullRefreshView.setStatusStart();
                page = 0;
            } else {
                page++;
            }
            if (location != null)
                getDataForPosition(isdownrefresh, issearch, location);
        });
    }

    /**
     * A blank joint_id, including the empty string substituted for a JSON null, blocks navigation
     * and shows a toast instead.
     */
    private void navToDetail(int position) {
        String goodsId = data.get(position).getJoint_id();
        if (!StringUtils.isBlank(goodsId)) {
            ShareCarGoodsBean shareCarGoodsBean = data.get(position);
            // Starts the detail screen for a result, passing the row bean, its id and its vehicle
            // type name as extras. Whatever the detail screen returns, onActivityResult reloads
            // page zero.
            ConsShareCarDetail_.intent(this).extra("goodsBean", shareCarGoodsBean).extra("goodsId", goodsId).extra("carType", shareCarGoodsBean.getVehicle_type_name()).startForResult(500);
        } else {
            GetToastUtil.getToads(this, "未知错误请重试");
        }
    }

    /**
     * Only the search button is handled. It reloads page zero in search mode, but
     * getDataForPosition still falls back to the plain list if the box is blank.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                getData(true, true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the plain first page regardless of request or result code, so an active search
        // filter is not reapplied here.
        getData(true, false);
    }

    /**
     * Created once, on the first response, and bound to the same data list. data is mutated in
     * place and never reassigned, so notifyDataSetChanged sees every change.
     */
    private ConsFindGoodsAdapter consFindGoodsAdapter;
    private List<ShareCarGoodsBean> data = new ArrayList<>();
    private void getDataForPosition(boolean isdownrefresh, boolean issearch, PositionBean positionBean) {
        retrofit2.Call movies = null;
        OrderDao funClient = GetService.getRestClient(OrderDao.class);
        // Search mode needs both the flag and non-blank text. The search call sends page as a
        // string; the plain call sends page as an int together with the literal "100". Callers
        // only reach this method with a non-null location, so movies is always set.
        if (issearch && !edt_search_text.getText().toString().trim().equals("")) {
            if (positionBean != null)
                movies = funClient.search_joint_list(edt_search_text.getText().toString(), page + "", positionBean.getLongitude(), positionBean.getLatitude());
        } else {
            if (positionBean != null)
                movies = funClient.select_joint_list(page, "100", positionBean.getLongitude(), positionBean.getLatitude());
        }
        new RestServiceImpl().post(null, null, movies, new CallBackService() {
            @Override
            public <T> void onResponse(retrofit2.Call<T> call, Response<T> response) {
                // The body is treated as a JsonObject whose ErrorCode is the string "0" on
                // success.
                JsonObject jsonobj = (JsonObject) response.body();
                if (jsonobj.get("ErrorCode").getAsString().equals("0")) {//请求成功
                    JsonArray array = jsonobj.getAsJsonArray("data");
                    // On a refresh, old rows are cleared only after new rows arrive. An empty
                    // reply to a refresh shows the no-data state, while an empty later page
                    // changes nothing and keeps the existing rows.
                    if (array != null && array.size() > 0) {
                        if (isdownrefresh) {
                            data.clear();
                        }
                        for (int i = 0; i < array.size(); i++) {
                            ShareCarGoodsBean shareCarGoodsBean = new ShareCarGoodsBean();
                            JsonObject object = array.get(i).getAsJsonObject();
                            // Each field below maps a JSON null to an empty string, so the bean
                            // holds no null for these keys.
                            if (!object.get("joint_id").isJsonNull()) {
                                shareCarGoodsBean.setJoint_id(object.get("joint_id").getAsString());
                            } else {
                                shareCarGoodsBean.setJoint_id("");
                            }

                            if (!object.get("goods_name").isJsonNull()) {
                                shareCarGoodsBean.setGoods_name(object.get("goods_name").getAsString());
                            } else {
                                shareCarGoodsBean.setGoods_name("");
                            }
                            if (!object.get("goods_type_name").isJsonNull()) {
                                shareCarGoodsBean.setGoods_type_name(object.get("goods_type_name").getAsString());
                            } else {
                                shareCarGoodsBean.setGoods_type_name("");
                            }
                            if (!object.get("goods_type_id").isJsonNull()) {
                                shareCarGoodsBean.setGoods_type_id(object.get("goods_type_id").getAsString());
                            } else {
                                shareCarGoodsBean.setGoods_type_id("");
                            }
                            if (!object.get("goods_weight").isJsonNull()) {
                                shareCarGoodsBean.setGoods_weight(object.get("goods_weight").getAsString());
                            } else {
                                shareCarGoodsBean.setGoods_weight("");
                            }
                            if (!object.get("j_cargo_unit").isJsonNull()) {
                                shareCarGoodsBean.setJ_cargo_unit(object.get("j_cargo_unit").getAsString());
                            } else {
                                shareCarGoodsBean.setJ_cargo_unit("");
                            }
                            if (!object.get("vehicle_type_id").isJsonNull()) {
                                shareCarGoodsBean.setVehicle_type_id(object.get("vehicle_type_id").getAsString());
                            } else {
                                shareCarGoodsBean.setVehicle_type_id("");
                            }
                            if (!object.get("vehicle_type_name").isJsonNull()) {
                                shareCarGoodsBean.setVehicle_type_name(object.get("vehicle_type_name").getAsString());
                            } else {
                                shareCarGoodsBean.setVehicle_type_name("");
                            }
                            if (!object.get("sender_address").isJsonNull()) {
                                shareCarGoodsBean.setSender_address(object.get("sender_address").getAsString());
                            } else {
                                shareCarGoodsBean.setSender_address("");
                            }
                            if (!object.get("receipt_address").isJsonNull()) {
                                shareCarGoodsBean.setReceipt_address(object.get("receipt_address").getAsString());
                            } else {
                                shareCarGoodsBean.setReceipt_address("");
                            }
                            if (!object.get("distance").isJsonNull()) {
                                shareCarGoodsBean.setDistance(object.get("distance").getAsString());
                            } else {
                                shareCarGoodsBean.setDistance("");
                            }
                            if (!object.get("total_fee").isJsonNull()) {
                                shareCarGoodsBean.setTotal_fee(object.get("total_fee").getAsString());
                            } else {
                                shareCarGoodsBean.setTotal_fee("");
                            }
                            if (!object.get("good_type_image").isJsonNull()) {
                                shareCarGoodsBean.setGood_type_image(object.get("good_type_image").getAsString());
                            } else {
                                shareCarGoodsBean.setGood_type_image("");
                            }
                            if (!object.get("pay_way").isJsonNull()) {
                                shareCarGoodsBean.setPay_way(object.get("pay_way").getAsString());
                            } else {
                                shareCarGoodsBean.setPay_way("");
                            }
                            if (!object.get("j_expire_time").isJsonNull()) {
                                shareCarGoodsBean.setJ_expire_time(object.get("j_expire_time").getAsString());
                            } else {
                                shareCarGoodsBean.setJ_expire_time("");
                            }
                            if (!object.get("id").isJsonNull()) {
                                shareCarGoodsBean.setId(object.get("id").getAsString());
                            } else {
                                shareCarGoodsBean.setId("");
                            }
                            data.add(shareCarGoodsBean);
                        }
                        // Switches the view to its data state after a non-empty reply.
                        pullRefreshView.setStatusData();
                    } else {
                        if (isdownrefresh) {
                            pullRefreshView.setStatusNoData(GetConfig.release_joint_order);
                        }
                    }
                } else {
                    // A non-zero ErrorCode shows the server's message and leaves data untouched.
                    GetToastUtil.getToads(ConsShareCarActivity.this, jsonobj.get("message").getAsString());
                }
                // The adapter is attached even when the first reply fails or is empty, so the list
                // view has an adapter from then on.
                if (consFindGoodsAdapter == null) {
                    consFindGoodsAdapter = new ConsFindGoodsAdapter(ConsShareCarActivity.this, data);
                    pullRefreshView.getListView().setAdapter(consFindGoodsAdapter);
                }
                consFindGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public <T> void onFailure(retrofit2.Call<T> call, Throwable t) {
                // A network failure shows the error state. Its retry reloads page zero in plain
                // mode, which also resets page.
                pullRefreshView.setStatusError(() -> getData(true, false));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, in addition to the call made in init().
        pullRefreshView.audoRefresh();
    }

}
