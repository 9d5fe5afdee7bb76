/*
 * Shows a paged list of freight prices in a pull-to-refresh list. init starts an automatic refresh
 * and registers the pull handlers: pulling down resets the page index to 1 and reloads, while
 * pulling up advances it and appends. getData requests the page through PriceDao and turns each
 * PriceBean into a string map under four keys. initListView binds these maps through a
 * SimpleAdapter to four TextViews in act_item_price. The adapter is created once over the shared
 * priceList and is afterwards only notified, so the list must be changed in place rather than
 * replaced.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.widget.SimpleAdapter;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.price.PriceBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.price.PriceDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.PriceDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 运费价格详情
 */
public class PriceActivity extends BaseActivity {

    PullRefreshView pr_price;
    private List<Map<String, String>> priceList = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /**
     * One-based page number sent to the server; 1 is the first page.
     */
    private int index = 1;

    void init() {
        //自动刷新
        pr_price.audoRefresh();
        pr_price.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Reset before fetching so getData sends page 1; passing true makes the response
                // replace the old rows.
                index = 1;
                getData(true);
            }

            @Override
            public void UpLoading() {
                // For example, after pages 1 and 2 are shown, a pull up sets index to 3 and
                // appends the rows of page 3.
                index += 1;
                getData(false);
            }
        });
    }

    /**
     * When b is true the result replaces the list; when it is false the result is appended.
     */
    private void getData(final boolean b) {
        PriceDao dao = GetService.getRestClient(PriceDao.class);
        // The page number is sent as a string.
        Call<PriceDataBean> call = dao.getPrice(index + "");
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PriceDataBean obj = (PriceDataBean) response.body();
                // An error code of 0 is the only success case; any other code shows the server's
                // message and leaves the list unchanged.
                if (obj.getErrorCode() == 0) {
                    List<PriceBean> price = obj.getData();
                    if (b) {
                        // Cleared only after a successful response, so a failed refresh keeps the
                        // old rows on screen.
                        priceList.clear();
                    }
                    // Null data adds nothing, but the view is still refreshed, so a refresh that
                    // returns no rows leaves the list empty.
                    if (price != null) {
                        for (int i = 0; i < price.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("carType", price.get(i).getVehicle_type());
                            map.put("unit", price.get(i).getSTANDARDTYPENAME());
                            map.put("unitPrice", price.get(i).getUNITPRICE());
                            // These key names must match the from array in initListView.
                            map.put("updataTime", price.get(i).getSYSLASTUPDATEDATE());
                            priceList.add(map);
                        }
                    }
                    initListView();
                } else {
                    GetToastUtil.getToads(PriceActivity.this, obj.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(PriceActivity.this);
            }
        });
    }


    private void initListView() {
        if (mAdapter == null) {//第一次刷新列表的时候
            //列表上显示的字段名称
            String[] from = new String[]{"carType", "unit", "unitPrice", "updataTime"};
            //列表子项控件的id
            int[] to = new int[]{R.id.tv_cartype, R.id.tv_unit, R.id.tv_unit_price, R.id.tv_updata_time};
            //新建一个SimpleAdapter对象
            mAdapter = new SimpleAdapter(this, priceList, R.layout.act_item_price, from, to);
            //为ListView设置SimpleAdapter对象
            pr_price.getListView().setAdapter(mAdapter);
            //当需要更新消息列表的时候，调用SimpleAdapter的notifyDataSetChanged方法
        } else {
            // The adapter wraps priceList itself, so notifying it is enough to show rows added or
            // cleared in getData.
            mAdapter.notifyDataSetChanged();
        }
    }
}
