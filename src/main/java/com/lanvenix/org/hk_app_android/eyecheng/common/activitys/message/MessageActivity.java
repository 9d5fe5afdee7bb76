/*
 * Shows the user's push messages in a pull-to-refresh list, filtered by the selected menu id, with
 * an unread count and a mark-all-read action. getMessageList refills dataList and unRead in place,
 * and a single adapter shows dataList. Tapping a message marks it read on the server if it is
 * unread, then opens a screen chosen by message_type. A successful read-status update drops the
 * adapter and reloads the whole list. When a screen started with request code 404 returns result
 * 10, this activity finishes with result 20.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.GiftsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.MessageAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MessageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MsgListBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MsgListDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.MessageDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.OrderInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.OrderStatusUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_findCarInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_goodsOrderInfo_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder.GoodsOrderResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.GoodsOrderDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageActivity extends BaseActivity {
    /**
     * Created once over dataList; set to null after a read-status update so initListView builds a
     * new one.
     */
    private MessageAdapter mAdapter;
    PullRefreshView pr_message;
    RelativeLayout rl_read_message;
    TextView tv_yijianyuedu;
    TextView tv_no_read_num;
    /**
     * Rows shown in the list. Refreshes clear and refill this same object, so the adapter's
     * reference stays valid and click positions index into it.
     */
    private List<MsgListBean> dataList = new ArrayList<>();
    /**
     * Subset of dataList whose is_read is "0"; only its size is shown.
     */
    private List<MsgListBean> unRead = new ArrayList<>();

    void init() {
        pr_message.audoRefresh();
        // Pull-down reloads the whole list; pull-up does nothing, so there is no paging and all
        // messages come from one request.
        pr_message.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                getMessageList();
            }

            @Override
            public void UpLoading() {
            }
        });

        pr_message.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes dataList, the same list the adapter was built over.
            MsgListBean msgListBean = dataList.get(position);
            //读取消息
            if (msgListBean.getIs_read().equals("0")) {
                updateMessageStatus(msgListBean.getId(), null);
                msgListBean.setIs_read("1");
            }
            String message_type = msgListBean.getMessage_type();//消息类型
            // A message with a null type, or a type not listed below, is only marked read and
            // opens no screen.
            if (message_type != null) {
                switch (message_type) {
                    case "goods_push":
                        // Goods pushes open the goods detail through initView, which first checks
                        // the goods on the server.
                        initView(msgListBean.getObject_id());
                        break;
                    case "ticket":
                        GiftsActivity_.intent(MessageActivity.this).start();
                        break;
                    case "small_express_push":
                        getOrderInfo(msgListBean);
                        break;
                    case "traffic_push":
                        //获取通知详情并跳转车源详情
                        Call<MessageBean> call = GetService.getRestClient(MessageDao.class).gettongzhidetail(msgListBean.getId());
                        new RestServiceImpl().post(null, null, call, new CallBackService() {
                            @Override
                            public <T> void onResponse(Call<T> call, Response<T> response) {
                                MessageBean messageBean = (MessageBean) response.body();
                                String OBJECT_ID = messageBean.getData().getOBJECT_ID();
                                FindCarItemBean findCarItemBeans = new FindCarItemBean();
                                findCarItemBeans.setId(OBJECT_ID);
                                findCarItemBeans.setTraffic_type("2");
                                Cons_findCarInfo_activity_.intent(MessageActivity.this).extra("findCarItemBean", findCarItemBeans).start();
                            }

                            @Override
                            public <T> void onFailure(Call<T> call, Throwable t) {
                                // On a failed request only the error message is toasted; no screen
                                // opens.
                                GetToastUtil.getToads(MessageActivity.this, t.getMessage());
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Only the mark-all-read text is handled here.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_yijianyuedu:
                // Sends no message id and the current menu id, so the server decides which
                // messages become read.
                updateMessageStatus(null, MyApplication.userBean.getSelectMenuId());
                break;
        }
    }

    /**
     * Asks the server for the goods before opening its detail; only errorCode 0 opens it, and only
     * the id is passed on, with type "111" and request code 404.
     */
    void initView(String goodsIdStr) {
        //获取数据
        Call<GoodsOrderResultBean> call = GetService.getRestClient(GoodsOrderDao.class).get_release_merchandise_info(goodsIdStr);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                GoodsOrderResultBean resultBean = (GoodsOrderResultBean) response.body();
                if (resultBean.getErrorCode() == 0) {
                    Logi_goodsOrderInfo_activity_.intent(MessageActivity.this).extra("goodsId", goodsIdStr).extra("type", "111").startForResult(404);
                } else {
                    GetToastUtil.getToads(MessageActivity.this, resultBean.getMessage());
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(MessageActivity.this, t.getMessage());
            }
        });
    }

    //获取小件货单详情信息
    private void getOrderInfo(MsgListBean msgListBean) {
        //获取数据
        Call<OrderInfoBean> call = GetService.getRestClient(OrderInfoDao.class).get_order_info(msgListBean.getObject_id());
        new RestServiceImpl().post(null, "加载中...", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                OrderInfoBean infoBean = (OrderInfoBean) response.body();
                if (infoBean.getErrorCode() == 0) {
                    // Reads data.abstract.status from the response's Gson JSON object.
                    String status = infoBean.getData().get("abstract").getAsJsonObject().get("status").getAsString();
                    //待派单状态跳转到货单详情页面
                    if (null != status && status.equals(OrderStatusUtil.DISPATCH)) {
                        // Passes the message type as push_type, whereas initView passes type
                        // "111".
                        Logi_goodsOrderInfo_activity_.intent(MessageActivity.this).extra("goodsId",msgListBean.getObject_id()).extra("push_type",msgListBean.getMessage_type()).startForResult(404);
                    }else{
                        GetToastUtil.getToads(MessageActivity.this, "该货单已经被抢单");
                    }
                } else {
                    GetToastUtil.getToads(MessageActivity.this, infoBean.getMessage());
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(MessageActivity.this, t.getMessage());
            }
        });
    }


    //获取消息列表
    private void getMessageList() {
        // Puts the view into its loading state before the request is sent.
        pr_message.setStatusStart();
        //获取数据
        Call<MsgListDataBean> call = GetService.getRestClient(MessageDao.class).get_push_message_list();
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                MsgListDataBean msgListDataBean = (MsgListDataBean) response.body();
                if (msgListDataBean.getErrorCode() == 0) {
                    // Both lists are emptied before refilling, so repeated refreshes do not
                    // duplicate rows.
                    dataList.clear();
                    unRead.clear();
                    if (msgListDataBean.getData() != null) {
                        // For menu ids "100" and "400", only messages with a non-null type other
                        // than goods_push and small_express_push are kept; for example goods_push,
                        // ticket and null give just ticket.
                        if (MyApplication.userBean.getSelectMenuId().equals("100") || MyApplication.userBean.getSelectMenuId().equals("400")) {//不显示goods_push和small_express_push消息
                            for (int i = 0; i < msgListDataBean.getData().size(); i++) {
                                if ((msgListDataBean.getData().get(i).getMessage_type() != null) &&
                                        (!msgListDataBean.getData().get(i).getMessage_type().equals("goods_push")) &&
                                                !msgListDataBean.getData().get(i).getMessage_type().equals("small_express_push")) {
                                    MsgListBean msgListBean = msgListDataBean.getData().get(i);
                                    dataList.add(msgListBean);
                                    if (msgListDataBean.getData().get(i).getIs_read().equals("0")) { //存储未读消息
                                        unRead.add(msgListDataBean.getData().get(i));
                                    }
                                }
                            }
                        } else if (MyApplication.userBean.getSelectMenuId().equals("300")) {//不显示traffic_push消息
                            for (int i = 0; i < msgListDataBean.getData().size(); i++) {
                                if ((msgListDataBean.getData().get(i).getMessage_type() == null) ||
                                        (!msgListDataBean.getData().get(i).getMessage_type().equals("traffic_push"))) {
                                    MsgListBean msgListBean = msgListDataBean.getData().get(i);
                                    dataList.add(msgListBean);
                                    if (msgListDataBean.getData().get(i).getIs_read().equals("0")) {
                                        unRead.add(msgListDataBean.getData().get(i));
                                    }
                                }
                            }
                        } else {
                            // Every other menu id keeps all messages.
                            dataList.addAll(msgListDataBean.getData());
                            for (int i = 0; i < msgListDataBean.getData().size(); i++) {
                                // dataList was just cleared and filled with addAll, so index i
                                // here matches index i in the response data.
                                if (dataList.get(i).getIs_read().equals("0")) {
                                    unRead.add(dataList.get(i));
                                }
                            }
                        }
                        // The banner shows only while at least one kept message is unread; for
                        // example two unread rows give a count of 2.
                        if (unRead.size() > 0) {//显示未读消息
                            rl_read_message.setVisibility(View.VISIBLE);
                            tv_no_read_num.setText("还有" + unRead.size() + "条未读消息");
                        } else {
                            rl_read_message.setVisibility(View.GONE);
                            tv_no_read_num.setText("");
                        }
                        // Shows the data state when rows remain after filtering, or the no-data
                        // state when filtering removed them all.
                        if (dataList != null && dataList.size() > 0) {
                            pr_message.setStatusData();
                        } else {
                            pr_message.setStatusNoData(GetConfig.message_list);
                        }
                    } else {
                        pr_message.setStatusNoData(GetConfig.message_list);
                    }
                    // Runs even when the list is empty, so the adapter reflects the cleared list.
                    initListView();// 回调更新列表
                } else {
                    // On a non-zero errorCode only a toast is shown, and dataList and unRead keep
                    // their earlier contents.
                    GetToastUtil.getToads(getApplicationContext(), msgListDataBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failed request shows the error state, whose retry calls getMessageList again.
                pr_message.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getMessageList();
                    }
                });
            }
        });
    }

    /**
     * The first call creates the adapter; later calls only notify it, because dataList is the same
     * object that was refilled in place.
     */
    private void initListView() {
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(MessageActivity.this, dataList);
            pr_message.getListView().setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    //设置消息阅读状态
    private void updateMessageStatus(String messageId, String menuId) {
        Call<BeanBase> call=GetService.getRestClient(MessageDao.class).set_message_read(messageId, menuId);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase =  (BeanBase) response.body();
                if (beanBase.getErrorCode()==0) {
                    // Drops the adapter so the reload builds a new one, then refetches to update
                    // rows and the unread count; on failure nothing is reloaded.
                    mAdapter = null;
                    getMessageList();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 404 with result 10 is handled: it passes result 20 on to this
        // activity's caller and closes it.
        if (requestCode == 404 && resultCode == 10) {
            setResult(20);
            finish();
        }
    }
}
