/*
 * Shows the dispatcher's paid orders in a paged pull-to-refresh list, above a banner of images
 * chosen by the user's first menu role id. init() loads the banner, creates the REST client,
 * starts the auto refresh and wires the list gestures. Pull-down reloads from page 1 and pull-up
 * fetches the next page. Every successful page is appended to one shared list that the adapter
 * reads. The adapter is built on the first response with ShowSub and Submit callbacks, which
 * toggle a row's detail and open the dispatch screen. pullRefreshView must be set before init()
 * runs, because it is used without a null check.
 */
package com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.DataImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ShowImageDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderSubmitFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.dispatcher.dao.DispOrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_select_dispatch_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_order_adapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 调度员的订单
 */
public class Disp_order_fragment extends Fragment {
    ////////////////////////////列表////////////
    PullRefreshView pullRefreshView;
    /**
     * Backing list shared with the adapter and the click handlers, so a row position is an index
     * into it; a refresh clears it and each successful page appends to it.
     */
    List<OrderItemBean> orderItemBeen = new ArrayList<>();
    /**
     * 1-based page number sent as the nextid query; reset to 1 on refresh and incremented before
     * each load-more request.
     */
    int page = 1;

    ///////////////////数据访问//////
    DispOrderDao dao = null;

    ////////////////////适配器////////
    Logi_order_adapter logi_order_adapter;

    protected void init() {
        showImage();
        // initList calls dao without a null check, so dao has to be assigned before any refresh
        // can trigger a load.
        dao = GetService.getRestClient(DispOrderDao.class);
        pullRefreshView.audoRefresh();
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                initList(true);
            }

            @Override
            public void UpLoading() {
                initList(false);
            }
        });
        pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                OrderItemBean orderItemBean = orderItemBeen.get(position);
                // Only orders whose is_merge is "0" open the detail screen, with request code 271;
                // clicks on other rows do nothing.
                if (orderItemBean.getIs_merge().equals("0")) {
                    Comm_orderInfo_activity_.intent(getContext()).extra("order", orderItemBean).startForResult(271);
                }

            }
        });
    }

    /**
     * 初始化列表查询 运单状态为已支付
     *
     * @param isRefresh
     */
    public void initList(final boolean isRefresh) {
        // A refresh empties the list and notifies the adapter at once, so old rows vanish while
        // page 1 is loading.
        if (isRefresh) {
            orderItemBeen.clear();
            if (logi_order_adapter != null) {
                logi_order_adapter.notifyDataSetChanged();
            }
            page = 1;
            pullRefreshView.setStatusStart();
        } else {
            page++;
        }
        //从网络根据订单状态获取订单
        Call<OrderBaseResultBean> call = dao.consignorder_disp(page + "", "paid");
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // If the list view reference is null when the reply arrives, the response is
                // dropped.
                if (pullRefreshView == null) {
                    return;
                }
                OrderBaseResultBean trackReqBean = (OrderBaseResultBean) response.body();
                // Success is the string errorCode "0". A null data list shows the empty state only
                // on a refresh; on a later page it leaves the status as it was.
                if (trackReqBean.getErrorCode().equals("0")) {
                    List<OrderItemBean> List = trackReqBean.getData();
                    if (List != null) {
                        orderItemBeen.addAll(List);
                        pullRefreshView.setStatusData();
                    } else if (isRefresh) {
                        pullRefreshView.setStatusNoData(GetConfig.diaoduyuan_shouye);
                    }
                } else {
                    GetToastUtil.getToads(getContext(), trackReqBean.getMessage());
                }
                // The adapter is created lazily on the first response and wraps the same list
                // object, so later pages only need notifyDataSetChanged.
                if (logi_order_adapter == null) {
                    logi_order_adapter = new Logi_order_adapter(getActivity(), orderItemBeen, new ShowSub(), new Submit());
                    pullRefreshView.getListView().setAdapter(logi_order_adapter);
                } else {
                    logi_order_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (pullRefreshView == null) {
                    return;
                }

                // The error state's retry reloads from page 1 rather than repeating the failed
                // page.
                pullRefreshView.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        initList(true);
                    }
                });
            }
        });
    }

    /**
     * 点击显示详情
     */
    public class ShowSub implements OrderShowSubDao {

        @Override
        public void show(int position) {
            // Flips the row's is_show_sub flag: "0" becomes "1", and any other value becomes "0".
            if (orderItemBeen.get(position).getIs_show_sub().equals("0")) {

                orderItemBeen.get(position).setIs_show_sub("1");
            } else {
                orderItemBeen.get(position).setIs_show_sub("0");
            }
            logi_order_adapter.notifyDataSetChanged();
            // After the redraw the list is moved to the toggled row so its expanded detail stays
            // in view.
            pullRefreshView.getListView().setSelection(position);
        }
    }

    /**
     * 点击状态进入待处理页面
     */
    public class Submit implements OrderSubmitFunDao {

        @Override
        public void submit(OrderItemBean orderId,int position) {
            String status = orderId.getStatus();
            // Only orders in the DISPATCH status open the dispatch selection screen, with request
            // code 202; other statuses are ignored.
            if (status.equals(OrderStatusUtil.DISPATCH)) {
                //调度员待调度
                Logi_select_dispatch_activity_.intent(getContext()).extra("orderItemBean", orderId).startForResult(202);
            }
        }
    }

    Banner iil_cons_viewPager;

    /**
     * 这一部分是下面图片相关的
     */

    public void showImage() {
        ShowImageDao showImageDao = GetService.getRestClient(ShowImageDao.class);
        // The role id comes from the logged-in user's first menu entry, so an empty menu list
        // makes get(0) throw.
        String id = MyApplication.userBean.getMenu_list().get(0).getRole_id();
        Call<ShowImageBean> call = showImageDao.get_propaganda_image(id);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ShowImageBean showImageBean = (ShowImageBean) response.body();
                // Here success is a numeric errorCode of 0, unlike the string comparison in the
                // order list.
                if (showImageBean.getErrorCode() == 0) {
                    List<DataImageBean> imageBean = showImageBean.getData();
                    initViewImgs(imageBean);
                } else {
                    GetToastUtil.getToads(getContext(), showImageBean.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failed banner request shows the throwable's message as a toast and leaves the
                // banner untouched.
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    // 初始化轮播图的图片
    private View initViewImgs(final List<DataImageBean> mainViewImgs) {
        // If the banner view is not bound, nothing is configured and null is returned.
        if (iil_cons_viewPager == null) {
            return null;
        }

        // URLs are collected in the same order as the beans, so a banner position indexes straight
        // back into mainViewImgs when it is clicked.
        final List<String> list = new ArrayList<>();
        for (DataImageBean dataImageBean : mainViewImgs) {
            list.add(dataImageBean.getImage_url());
        }

       //设置图片资源:url或本地资源
        iil_cons_viewPager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads each path, whether a URL or a local resource, into the banner's
                // image view.
                Glide.with(context).load(path).into(imageView);
            }
        });
      //设置图片集合
        iil_cons_viewPager.setImages(list);
       //开始调用的方法，启动轮播图
        iil_cons_viewPager.start();
      //设置监听
        iil_cons_viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //轮播图片的跳转
                BridgeWebViewActivity.toIntent(getActivity(), mainViewImgs.get(position).getType(), mainViewImgs.get(position).getTo_url());
            }
        });
        // Returns the configured banner, but showImage ignores this value.
        return iil_cons_viewPager;
    }
}
