/*
 * Lists shared-car goods near the device in pages and opens the grab-order screen for a tapped
 * row. Each getData call first asks GetLocation for a position. It then posts select_joint_list
 * with the page, the string "300" and the longitude and latitude. The reply is parsed by hand from
 * a JsonObject into ShareCarGoodsBean rows appended to data, which the adapter shows. Paging, the
 * early return when pullRefreshView is null, and the resume refresh follow the same pattern as the
 * goods-order list, but the detail screen is keyed by joint_id and uses request code 212.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.LogicShareCarGoodsAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.FindGoodsFunDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Logic_homeShareCarGoods_fragment extends Fragment {

    PullRefreshView pullRefreshView;
    private LogicShareCarGoodsAdapter logicShareCarGoodsAdapter;
    private int page = 0;
    private List<ShareCarGoodsBean> data = new ArrayList<>();

    protected void init() {
        // 初始化视图
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                getData(true);
            }

            @Override
            public void UpLoading() {
                getData(false);
            }
        });
        // position is used directly as an index into data.
        pullRefreshView.getListView().setOnItemClickListener((parent, view, position, id) -> navToDetail(position));
    }

    private void getData(boolean reFresh) {
        if (reFresh) {
            pullRefreshView.setStatusStart();
            // A refresh restarts at page 0, and each load-more adds one.
            page = 0;
        } else
            page++;
        // The lambda reads page and reFresh when the location arrives, so the request uses the
        // page value current at that moment.
        GetLocation.invokeByLocation(getActivity(), locationBean -> {
            Call<JsonObject> call = GetService.getRestClient(OrderDao.class).select_joint_list(page, "300", locationBean.getLongitude(), locationBean.getLatitude());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    if(pullRefreshView==null){
                        return;
                    }
                    JsonObject jsonObject = (JsonObject) response.body();
                    // Success is an "ErrorCode" equal to the string "0". Any other value shows the
                    // "message" field as a toast.
                    if (jsonObject.get("ErrorCode").getAsString().equals("0")) {
                        JsonArray array = jsonObject.getAsJsonArray("data");
                        // Rows are cleared only when the reply has at least one element. On a
                        // refresh that returns an empty array, data keeps its earlier rows while
                        // the status switches to no data.
                        if (array != null && array.size() > 0) {
                            // 若是下拉刷新，则先清空数据列表，再添加。若是上拉加载更多，就 不进行清除操作。
                            if (reFresh) {
                                data.clear();
                            }
                            for (int i = 0; i < array.size(); i++) {
                                ShareCarGoodsBean bean = new ShareCarGoodsBean();
                                JsonObject object = array.get(i).getAsJsonObject();
                                // Every listed key must be present with a non-null value in each
                                // element, because Gson's get returns null for a missing key and
                                // getAsString would then throw.
                                bean.setJoint_id(object.get("joint_id").getAsString());
                                // The goods name and the goods type name are both filled from
                                // j_cargo_name.
                                bean.setGoods_name(object.get("j_cargo_name").getAsString());
                                bean.setGoods_type_name(object.get("j_cargo_name").getAsString());
                                bean.setGoods_weight(object.get("j_cargo_weight").getAsString());
                                bean.setJ_cargo_unit(object.get("j_cargo_unit").getAsString());
                                bean.setVehicle_type_name(object.get("vehicle_type_name").getAsString());
                                bean.setJ_expire_time(object.get("j_expire_time").getAsString());
                                bean.setSender_address(object.get("j_sender_address").getAsString());
                                bean.setReceipt_address(object.get("j_receive_address").getAsString());
                                bean.setDistance(object.get("distance").getAsString());
                                bean.setTotal_fee(object.get("total_fee").getAsString());
                                bean.setGood_type_image(object.get("good_type_image").getAsString());
                                bean.setPay_way(object.get("pay_way").getAsString());
                                data.add(bean);
                            }
                            pullRefreshView.setStatusData();
                        } else {
                            if (reFresh)
                                pullRefreshView.setStatusNoData(GetConfig.logi_goods_list);
                        }
                    } else
                        GetToastUtil.getToads(getActivity(), jsonObject.get("message").getAsString());
                    // The adapter is created once per view and bound to data, so appended rows
                    // appear after the notify call below. Both of its callbacks open the same
                    // screen.
                    if (logicShareCarGoodsAdapter == null) {
                        logicShareCarGoodsAdapter = new LogicShareCarGoodsAdapter(getActivity(), data, new FindGoodsFunDao() {
                            @Override
                            public void qiangdan(int index) {
                                navToDetail(index);
                            }

                            @Override
                            public void itemClick(int index) {
                                navToDetail(index);
                            }
                        });
                        pullRefreshView.getListView().setAdapter(logicShareCarGoodsAdapter);
                    }
                    logicShareCarGoodsAdapter.notifyDataSetChanged();
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    if(pullRefreshView==null){
                        return;
                    }
                    // The retry always re-runs a full refresh from page 0, including a new
                    // location lookup.
                    pullRefreshView.setStatusError(() -> getData(true));
                }
            });
        });
    }

    private void navToDetail(int index) {
        // The joint id of the tapped row is passed as "goodsId". A blank id shows an error toast
        // instead of opening the screen.
        String goodsId = data.get(index).getJoint_id();
        if (!StringUtils.isBlank(goodsId)) {//跳详情货单
            LogiRobShareCarOrderActivity_.intent(getActivity()).extra("goodsId", goodsId).startForResult(212);
        } else {
            GetToastUtil.getToads(getActivity(), "未知错误请重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume triggers a refresh, and with it a fresh location lookup.
        pullRefreshView.audoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter lets the next response on a recreated view attach a new adapter to
        // the new list view.
        logicShareCarGoodsAdapter = null;
    }
}
