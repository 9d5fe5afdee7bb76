/*
 * Loads the service points near a receipt coordinate taken from the launching Intent and shows
 * them in a pull-to-refresh list. Pulling down calls getScreentoneList, which replaces the shared
 * `list` and then creates or notifies the adapter. What a tap on a row does depends on the `type`
 * extra. For "consignor" the chosen bean is returned to the caller as the "screentone" extra. For
 * "logistics" a confirmation dialog is shown first, then the choice is posted with `order_id`, and
 * the activity finishes only if the server reports success. Any other type value makes a tap do
 * nothing.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_screentone_list_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ScreenToneDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*
 * 网点列表
 * */
public class Cons_screentoneList_activity extends BaseActivity {
    PullRefreshView pullRefreshView;
    List<ScreenToneItemBean> list = new ArrayList<>();
    private String regionId, longitude, latitude;
    private String type;
    private String order_id;
    private static final String TYPE_DRIVE = "drive";
    private static final String TYPE_CONSIGNOR = "consignor";
    private static final String TYPE_LOGISTICS = "logistics";
    private static final String TAG = "Cons_screentoneList";
    Cons_screentone_list_adapter adapter;

    protected void init() {
        Intent intent = getIntent();
        regionId = intent.getStringExtra("receipt_region");
        longitude = intent.getStringExtra("receipt_longitude");
        latitude = intent.getStringExtra("receipt_latitude");
        type = intent.getStringExtra("type");
        // When the extra is absent, order_id stays null and is sent as-is by select_screentone.
        if (intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id");
        }
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                getScreentoneList();
            }

            @Override
            public void UpLoading() {

            }
        });
        pullRefreshView.getListView().setOnItemClickListener((adapterView, view, i, l) -> {
            // The row position indexes `list` directly. This works because the adapter is built on
            // this same list object, so positions line up.
            ScreenToneItemBean bean = list.get(i);
            if (type.equals(TYPE_CONSIGNOR)) {
                Intent it = new Intent();
                it.putExtra("screentone", bean);
                setResult(RESULT_OK, it);
                finish();
            } else if (type.equals(TYPE_LOGISTICS)) {
                GetDialogUtil.normalDialog(this, "提示", "是否已经和收货人联系，将货物由该网点进行代收？",
                        "确定", "取消", () -> {
                            select_screentone(bean);
                        }, null);
            }
        });
    }

    // 按收货坐标获取网点列表
    private void getScreentoneList() {
        final Call<ScreenToneResultBean> call = GetService
                .getRestClient(ScreenToneDao.class)
                .get_screentone_with_coordiate(longitude, latitude);
        RestServiceImpl restServiceImpl = new RestServiceImpl();
        restServiceImpl.post(this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ScreenToneResultBean bean = (ScreenToneResultBean) response.body();
                // The error code is compared as the string "0" here, while select_screentone
                // compares BeanBase's code with the int 0.
                if (bean.getErrorCode().equals("0")) {
                    // If data or its item list is missing, the previous contents of `list` are
                    // kept and only a toast is shown.
                    if (bean.getData() != null
                            && bean.getData().getMore() != null) {
                        // The list is changed in place rather than replaced, because the adapter
                        // holds this same instance and a new list would not reach it.
                        list.clear();
                        list.addAll(bean.getData().getMore());
                        initListView();
                    } else {
                        GetToastUtil.getToads(
                                getApplicationContext(),
                                "未找到网点");
                    }
                } else {
                    GetToastUtil.getToads(BMapManager.getContext(),
                            bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

    private void initListView() {
        // The adapter is created on the first successful load. Later loads just notify it, since
        // it already sees the refilled list.
        if (adapter == null) {
            adapter = new Cons_screentone_list_adapter(Cons_screentoneList_activity.this, list);
            pullRefreshView.getListView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 已和收货人联系，将货物由该网点进行代收
    private void select_screentone(ScreenToneItemBean bean) {
        // The server receives the order id together with the chosen point's id, name, phone,
        // address and coordinates.
        final Call<BeanBase> call = GetService
                .getRestClient(ScreenToneDao.class)
                .select_screentone_info(order_id, bean.getId(), bean.getName(), bean.getPhone(), bean.getAddress(), bean.getLatitude(), bean.getLongitude());
        RestServiceImpl restServiceImpl = new RestServiceImpl();
        restServiceImpl.post(this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    GetToastUtil.getToads(BMapManager.getContext(),
                            "选择成功");
                    // No data is attached to the result, so the caller learns only that the choice
                    // succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a non-zero code the server's message is shown and the activity stays
                    // open, so the user can pick again.
                    GetToastUtil.getToads(BMapManager.getContext(),
                            beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }

}
