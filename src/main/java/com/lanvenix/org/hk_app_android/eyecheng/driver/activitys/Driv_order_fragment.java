/*
 * Shows a driver's paged order list under a promotional image banner and drives the actions on
 * each order. `init` requests the banner images, builds the order REST client and wires pull-down
 * to reload from page 1 and pull-up to fetch the next page. Both paths go through `initList`,
 * which appends server rows to the shared `orderItemBeen` list that the adapter renders. Row
 * buttons call back into `ShowSub`, `Submit` and `OrderOperation`. These toggle sub-rows, open the
 * dispatch, collection or receipt screens for a result, or confirm pickup or receipt with the
 * device location and then reload the list from page 1.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.activitys;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_orderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.DataImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ShowImageDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.OrderShowSubDao;
import com.lanvenix.org.hk_app_android.eyecheng.driver.adapter.Driver_order_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.dao.DrivOrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.driver.dao.fun.DrivOrderSubmintFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_choose_receipt_img_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_select_dispatch_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.OrderOperationDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Driv_order_fragment extends Fragment {

    /**
     * The same list instance is handed to the adapter, so `clear` and `addAll` here change what it
     * shows. Click positions index this list directly.
     */
    List<DrivOrderDataBean> orderItemBeen = new ArrayList<>();
    PullRefreshView pullRefreshView;
    Driver_order_adapter driver_order_adapter;

    /**
     * 1-based page number sent to the server. It is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    int page = 1;
    /**
     * Set in `init`, and `initList` dereferences it, so `init` has to run before any list load.
     */
    DrivOrderDao dao = null;
    Banner iil_cons_viewPager;

    /**
     * Starts the banner request first, then creates `dao`, because the refresh callbacks
     * registered below call `initList`, which needs it.
     */
    protected void init() {
        showImage();

        dao = GetService.getRestClient(DrivOrderDao.class);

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

        // Opens the detail screen for a tapped row. Only the fields the detail screen reads are
        // copied; `is_collpay` is stored as `is_collection`.
        pullRefreshView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DrivOrderDataBean dataBean = orderItemBeen.get(position);
                OrderItemBean orderItemBean = new OrderItemBean();
                orderItemBean.setFormat_id(dataBean.getFormat_id());
                orderItemBean.setIs_carry(dataBean.getIs_carry());
                orderItemBean.setIs_collection(dataBean.getIs_collpay());
                orderItemBean.setIs_receipt(dataBean.getIs_receipt());
                orderItemBean.setCollpay_finish(dataBean.getCollpay_finish());
                orderItemBean.setReceipt_finish(dataBean.getReceipt_finish());
                orderItemBean.setScreentone_id(dataBean.getScreentone_id());
                // Merged orders (`is_merge` other than "0") open nothing. Others start the detail
                // screen with request code 271.
                if (dataBean.getIs_merge().equals("0")) {
                    Comm_orderInfo_activity_.intent(getContext()).extra("order", orderItemBean).startForResult(271);
                }
            }
        });

    }

    /**
     * `b` true means a refresh: rows are cleared and the adapter notified at once so stale rows
     * vanish, then page resets to 1. `b` false means load more: page goes up by one. Example:
     * after two load-mores page is 3, and a pull-down sets it back to 1.
     */
    public void initList(boolean b) {
        if (b) {
            orderItemBeen.clear();
            if (driver_order_adapter != null) {
                driver_order_adapter.notifyDataSetChanged();
            }
            page = 1;
            pullRefreshView.setStatusStart();
        } else {
            page++;
        }
        Call<DrivOrderBean> call = dao.driver_order(page + "");
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // When `pullRefreshView` is null the response is ignored and the list is left
                // unchanged.
                if (pullRefreshView == null) {
                    return;
                }
                DrivOrderBean drivOrderBean = (DrivOrderBean) response.body();
                if (drivOrderBean.getErrorCode() == 0) {
                    List<DrivOrderDataBean> data = drivOrderBean.getData();

                    // A null data list on refresh shows the empty state. On load-more it appends
                    // nothing and leaves the status as it was, even though page has already been
                    // incremented.
                    if (data != null) {
                        orderItemBeen.addAll(data);
                        pullRefreshView.setStatusData();
                    } else if (b) {
                        pullRefreshView.setStatusNoData(GetConfig.siji_order_list);
                    }
                } else {
                    GetToastUtil.getToads(getContext(), drivOrderBean.getMessage());
                }
                // The adapter is created on the first response, with the three callback objects,
                // so the list view has no adapter before then. Later responses only notify it.
                if (driver_order_adapter == null) {
                    driver_order_adapter = new Driver_order_adapter(getActivity(), orderItemBeen, new ShowSub(), new Submit(), new OrderOperation());
                    pullRefreshView.getListView().setAdapter(driver_order_adapter);
                } else {
                    driver_order_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                if (pullRefreshView == null) {
                    return;
                }
                GetToastUtil.getToads(getContext(), t.getMessage());
                // Retry always calls `initList(true)`, so a failed load-more restarts from page 1
                // rather than retrying the same page.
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
     * Flips a row's `is_show_sub` flag. "0" becomes "1" and any other value becomes "0". The row
     * is then redrawn and scrolled into view so the expanded part stays visible.
     */
    public class ShowSub implements OrderShowSubDao {
        @Override
        public void show(int position) {
            if (orderItemBeen.get(position).getIs_show_sub().equals("0")) {
                orderItemBeen.get(position).setIs_show_sub("1");
            } else {
                orderItemBeen.get(position).setIs_show_sub("0");
            }

            driver_order_adapter.notifyDataSetChanged();
            pullRefreshView.getListView().setSelection(position);
        }
    }

    /**
     * Handles a row's action button by branching on `status_v`. Statuses other than the three
     * checked here do nothing.
     */
    public class Submit implements DrivOrderSubmintFunDao {
        @Override
        public void submit(DrivOrderDataBean orderItemBean, int position) {
            String status = orderItemBean.getStatus_v();
            if (status.equals(OrderStatusUtil.DISPATCH)) {
                // The dispatch screen reads an OrderItemBean (format_id, goods name and weight). Its
                // result comes back under request code 202.
                OrderItemBean dispatchBean = new OrderItemBean();
                dispatchBean.setFormat_id(orderItemBean.getFormat_id());
                dispatchBean.setGoods_name(orderItemBean.getName());
                dispatchBean.setGoods_weight(orderItemBean.getWeight());
                Logi_select_dispatch_activity_.intent(getContext()).extra("orderItemBean", dispatchBean).startForResult(202);
            } else if (status.equals(OrderStatusUtil.WAIT_TAKE)) {
                // Waiting for pickup: pickup is confirmed, with an empty `screentone_id`, only
                // after the user confirms the dialog.
                GetDialogUtil.normalDialog(getActivity(), "提示", "e椰城提醒您确认取货", "确定", "取消", new ConfirmButton() {
                    @Override
                    public void confirm() {
                        querenquhuo(orderItemBean, "");
                    }
                }, null);
            } else if (status.equals(OrderStatusUtil.LOGISTICS_PICK_UP)) {
                // Picked up: checks run in a fixed order, with an unfinished receipt first, then
                // unfinished cash-on-delivery, then plain confirmation. Example: with `is_receipt`
                // "1", `receipt_finish` "0", `is_collpay` "1" and `collpay_finish` "0", only the
                // receipt prompt appears. The collection prompt can show only once
                // `receipt_finish` is no longer "0". A null flag makes its check false and falls
                // through.
                if (orderItemBean.getIs_receipt() != null && orderItemBean.getIs_receipt().equals("1") && orderItemBean.getReceipt_finish() != null && orderItemBean.getReceipt_finish().equals("0")) {
                    GetDialogUtil.normalDialog(getActivity(), "提示", "运单需要上传回单才能完成收货", "确定", "取消", new ConfirmButton() {
                        @Override
                        public void confirm() {
                            navToReceiptActivity(orderItemBean.getFormat_id());
                        }
                    }, new CancelButton() {
                        @Override
                        public void cancel() {

                        }
                    });
                } else if (orderItemBean.getIs_collpay() != null && orderItemBean.getIs_collpay().equals("1") && orderItemBean.getCollpay_finish() != null && orderItemBean.getCollpay_finish().equals("0")) {
                    GetDialogUtil.normalDialog(getActivity(), "提示", "此运单有代收货款服务，需要完成代收货款，才能确认收货哦！", "去收款", "在想下", new ConfirmButton() {
                        @Override
                        public void confirm() {
                            navToCollpayActivity(orderItemBean.getFormat_id());
                        }
                    }, new CancelButton() {
                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    GetDialogUtil.normalDialog(getActivity(), "提示", "e椰城提醒您确认收货", "确定", "取消", new ConfirmButton() {
                        @Override
                        public void confirm() {
                            querenshounshouhuo(orderItemBean, "");
                        }
                    }, null);
                }
            }

        }
    }

    /**
     * Waits for a location fix from `GetLocation`, then posts the pickup with the order id, the
     * `screentone_id` and the coordinates. On success it shows a toast and reloads from page 1 so
     * the new status appears. A server error shows the server's message, and a network failure
     * shows a generic error.
     */
    public void querenquhuo(DrivOrderDataBean dataBean, String screentone_id) {
        GetLocation.invokeByLocation(getActivity(), (PositionBean positionBean) -> {
            // Latitude and longitude are turned into strings here, whereas the receipt call below
            // passes them as they are returned.
            Call<BeanBase> call = GetService.getRestClient(Logi_orderDao.class).logistics_pickup_goods(dataBean.getId(), screentone_id, positionBean.getLatitude() + "", positionBean.getLongitude() + "");
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase bean = (BeanBase) response.body();
                    if (bean.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(getActivity());
                        initList(true);
                    } else {
                        GetToastUtil.getToads(getContext(), bean.getMessage());
                    }

                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getContext());
                }
            });
        });


    }

    /**
     * Same location-then-post flow as `querenquhuo`, but for confirming receipt. It also reloads
     * the list from page 1 on success.
     */
    public void querenshounshouhuo(DrivOrderDataBean dataBean, String screentone_id) {
        GetLocation.invokeByLocation(getActivity(), (PositionBean positionBean) -> {
            Call<BeanBase> call = GetService.getRestClient(Logi_orderDao.class).logistics_confirm_receipt(dataBean.getId(), screentone_id, positionBean.getLatitude(), positionBean.getLongitude());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase bean = (BeanBase) response.body();
                    if (bean.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(getActivity());
                        initList(true);
                    } else {
                        GetToastUtil.getToads(getContext(), bean.getMessage());
                    }

                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(getContext());
                }
            });
        });

    }

    /**
     * 收货  去收款
     *
     * @param formatId
     */
    private void navToCollpayActivity(String formatId) {
        // The format id is sent under the key "orderId". This and the receipt screen share request
        // code 261, so the returned result cannot tell them apart by code.
        Comm_ShouHuo_Pay_Activity_.intent(getActivity()).extra("orderId", formatId).startForResult(261);
    }

    /**
     * 回单
     *
     * @param formatId
     */
    private void navToReceiptActivity(String formatId) {
        // Opens the receipt image screen with the same "orderId" extra and request code 261 as the
        // collection screen.
        Logi_choose_receipt_img_activity_.intent(getActivity()).extra("orderId", formatId).startForResult(261);
    }

    /**
     * Gives adapter rows direct links to the collection and receipt screens, the same targets the
     * picked-up dialogs use.
     */
    private class OrderOperation implements OrderOperationDao {
        @Override
        public void collpay(String formatId) {
            navToCollpayActivity(formatId);
        }

        @Override
        public void receipt(String formatId) {
            navToReceiptActivity(formatId);
        }
    }

    /**
     * Requests banner images for the role id of the logged-in user's first menu entry, so
     * `menu_list` must hold at least one entry. On success the image list goes to `initViewImgs`.
     */
    public void showImage() {
        Call<ShowImageBean> call = GetService.getRestClient(ShowImageDao.class).get_propaganda_image(MyApplication.userBean.getMenu_list().get(0).getRole_id());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ShowImageBean bean = (ShowImageBean) response.body();

                // Only an error code of 0 fills the banner. Otherwise the server message is shown
                // and the banner is left as it was.
                if (bean.getErrorCode() == 0) {
                    List<DataImageBean> dataBeans = bean.getData();
                    initViewImgs(dataBeans);
                } else {
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    //轮播图片的集合
    private View initViewImgs(List<DataImageBean> mainViewImgs) {
        // Without the banner view the fetched image data is dropped.
        if (iil_cons_viewPager == null) {
            return null;
        }
        List<String> bannerImages = new ArrayList<>();
        // URLs are added in server order, so banner position i matches index i of `mainViewImgs`
        // used in the click handler.
        for (DataImageBean dataImageBean : mainViewImgs) {
            bannerImages.add(dataImageBean.getImage_url());
        }

        // Each banner page loads its path, here a URL string, into the image view with Glide.
        iil_cons_viewPager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        iil_cons_viewPager.setImages(bannerImages);
        iil_cons_viewPager.start();
        iil_cons_viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tapped banner opens a web view with that image's type and target URL.
                BridgeWebViewActivity.toIntent(getActivity(), mainViewImgs.get(position).getType(), mainViewImgs.get(position).getTo_url());

            }
        });

        // Returns the banner view, but `showImage` ignores the return value.
        return iil_cons_viewPager;
    }
}
