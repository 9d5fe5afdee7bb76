/*
 * Drives the consignor home screen: a banner of promotional images, a pull-to-refresh list of the
 * user's unpublished goods, and a short-lived message strip fed by local broadcasts. After the
 * views are bound, init loads the banner, registers the receiver and starts a refresh. Each
 * refresh rebuilds dataImageBeen and initData, then calls operationButtonChange. Row taps and
 * deletes come back through GoodsSelect and GoodsDel. Those callbacks rewrite each item's select
 * flag, reorder the list and switch operationType, which decides what btn_operation does.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MessageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.DataImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.MessageDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.DragImageView;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.SwipeMenuLayout;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_goodsListUnvalid_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnPublishResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnvalidItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.GoodsDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ShowImageDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsDelDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.GoodsSelectDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

@EFragment
public class Cons_homePage_fragment extends Fragment {

    public static final String TAG = "Cons_homePage_fragment";
    @ViewById(R.id.iv_add_goods_imag)
    ImageView iv_add_goods_imag;

    @ViewById(R.id.ll_add_goods_imag)
    LinearLayout ll_add_goods_imag;
    @ViewById(R.id.ll_add_goods_list)
    LinearLayout ll_add_goods_list;
    @ViewById
    PullRefreshView pullRefreshView;

    @ViewById
    LinearLayout ll_caozuo;

    @ViewById
    DragImageView iv_small_goods;

    @ViewById
    Button btn_operation;
  @ViewById(R.id.iil_cons_viewPager)
  Banner iil_cons_viewPager;

    /**
     * Created lazily on the first list response and reused after that; operationButtonChange and
     * GoodsSelect assume it is non-null.
     */
    Cons_goodsListUnvalid_adapter cons_goodsListUnvalid_adapter;
    int page = 0;
  /**
   * The list the adapter shows. Its order and its select flags change as rows are picked; initData
   * keeps the server order so the display can be restored.
   */
  List<GoodsUnvalidItemBean> dataImageBeen = new ArrayList<>();
  List<GoodsUnvalidItemBean> initData = new ArrayList<>();
    /**
     * 1 makes btn_operation open the add-goods screen; 2 makes it publish the selected goods. Set
     * only by operationButtonChange.
     */
    private int operationType = 1;


    @AfterViews
    protected void init() {
        showImage();
        registerBroadcast();
    // init and onResume both call this, so a first show of the fragment can fire two refreshes.
    pullRefreshView.audoRefresh();

        PublicDataBean publicData = SharedPreferencesUtil.getPublicType(getActivity());
        // When the public data or its flag is missing, the small-goods button keeps its layout
        // visibility; only the flag value "1" shows it.
        if (publicData != null) {
            if (publicData.getIs_small_express() != null) {
                if (publicData.getIs_small_express().equals("1")) {
                    iv_small_goods.setVisibility(View.VISIBLE);
                } else {
                    iv_small_goods.setVisibility(View.GONE);
                }
            }
        }


        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                initList(true);
            }

            @Override
            public void UpLoading() {

            }
        });

    }

    @Click({R.id.iv_add_goods_imag, R.id.btn_operation, R.id.iv_small_goods, R.id.ll_message})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_add_goods_imag:
                Cons_addGoods_activity.toActivityAddGoods(getActivity());
                break;
            case R.id.btn_operation:
                if (operationType == 1) {
                    Cons_addGoods_activity.toActivityAddGoods(getActivity());
                }
                else if (operationType == 2) {

                    List<String> goodsIds = new ArrayList<>();
                    List<String> goodsUnit = new ArrayList<>();
                    List<GoodsUnvalidItemBean> goodsList = new ArrayList<>();
                    GoodsUnvalidItemBean goodsUnvalidItemBean;
                    // Collects every row whose select flag is 1, keeping the goods id, goods type
                    // id and the bean itself in list order.
                    for (int i = 0; i < dataImageBeen.size(); i++) {
                        goodsUnvalidItemBean = dataImageBeen.get(i);
                        if (goodsUnvalidItemBean.getSelect() == 1) {
                            goodsIds.add(goodsUnvalidItemBean.getId());
                            goodsUnit.add(goodsUnvalidItemBean.getGoods_type_id());
                            goodsList.add(dataImageBeen.get(i));
                        }
                    }

                    if (goodsIds.size() > 0) {

                        GoodsBean goodsBean = new GoodsBean();
                        // A single id is passed as-is, and several ids are joined with commas. For
                        // example, ids 12 and 15 build "12,15," and the substring drops the final
                        // comma to give "12,15". Nothing is launched when no row is selected.
                        if (goodsIds.size() == 1) {
                            goodsBean.setId(goodsIds.get(0));

                            Cons_fabu_goods_activity.toActivity(getActivity(), goodsList, goodsBean);
                        }
                        else {
                            String goods_id = "";
                            for (String id : goodsIds) {
                                goods_id += id + ",";
                            }
                            goodsBean.setId(goods_id.substring(0, goods_id.length() - 1));

                            Cons_fabu_goods_activity.toActivity(getActivity(), goodsList, goodsBean);
                        }
                    }

                }
                break;
            case R.id.iv_small_goods:
                Cons_releaseSmallGoods_activity_.intent(getActivity()).startForResult(SMALL_REQUEST_CODE);
                break;
            case R.id.ll_message:
                FindCarItemBean findCarItemBean = new FindCarItemBean();
                // carId is null until a broadcast's message detail has loaded; registerBroadcast
                // only shows ll_message after it sets carId.
                findCarItemBean.setId(carId);
                Cons_findCarInfo_activity_.intent(getContext()).extra("findCarItemBean", findCarItemBean).start();
                break;
        }
    }


    private static final int SMALL_REQUEST_CODE = 101;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the goods list from the server and rebuilds the screen state. A refresh resets page
     * to 0, and the response handler clears both lists before adding the new data.
     */
    public  void initList(final boolean refresh ) {
        if (refresh)
            page = 0;
        else
            page += 0;

        Call<GoodsUnPublishResultBean> call = GetService.getRestClient(GoodsDao.class).get_save_merchandise_list(0, page);
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(@Nullable Call<T> call, @Nullable Response<T> response) {
                // The view may already be destroyed when the response arrives; this stops the rest
                // of the handler from touching unbound views.
                if (pullRefreshView == null) {
                    return;
                }
                GoodsUnPublishResultBean bean = (GoodsUnPublishResultBean) response.body();
                if (bean.getErrorCode() == 0) {
                    if (refresh) {
                        dataImageBeen.clear();
                        initData.clear();
                    }
                    if (bean.getData() != null) {
                        // Both lists receive the same bean objects, so a select flag set through
                        // one list is seen through the other.
                        dataImageBeen.addAll(bean.getData());
                        initData.addAll(bean.getData());

                    }
                }
                else
                    GetToastUtil.getToads(getContext(), bean.getMessage());

                // The adapter must exist before operationButtonChange runs, because that method
                // notifies it when nothing is selected.
                if (cons_goodsListUnvalid_adapter == null) {
                    cons_goodsListUnvalid_adapter = new Cons_goodsListUnvalid_adapter(getActivity(), dataImageBeen, new GoodsDel(),new GoodsSelect());
                    pullRefreshView.getListView().setAdapter(cons_goodsListUnvalid_adapter);
                }

                operationButtonChange();
                cons_goodsListUnvalid_adapter.notifyDataSetChanged();
                isShow();
            }

            @Override
            public <T> void onFailure(@Nullable Call<T> call, @Nullable Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Shows the empty-state add prompt when the list has no rows, and the operation bar otherwise.
     */
    private void isShow() {
        if (dataImageBeen != null && dataImageBeen.size() > 0) {
            ll_add_goods_imag.setVisibility(View.GONE);
            ll_caozuo.setVisibility(View.VISIBLE);
        } else {
            ll_add_goods_imag.setVisibility(View.VISIBLE);
            ll_caozuo.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every row against the row just picked. A row whose goods type id, concatenated sender
     * region + address + floor, and goods unit all equal the picked row's gets 2, unless it is
     * already 1. Any other row gets 3. The picked row matches itself and becomes 2 here; the
     * caller then sets it to 1.
     */
    private void set_dataImageBeen(GoodsUnvalidItemBean goodsUnvalidItemBean) {
        for (int i = 0; i < dataImageBeen.size(); i++) {
            if (goodsUnvalidItemBean != null) {
                String addrUn = goodsUnvalidItemBean.getSender_region()
                        + goodsUnvalidItemBean.getSender_address()
                        + goodsUnvalidItemBean.getSender_address_floor();
                String addrI = dataImageBeen.get(i).getSender_region()
                        + dataImageBeen.get(i).getSender_address()
                        + dataImageBeen.get(i).getSender_address_floor();
                if (goodsUnvalidItemBean.getGoods_type_id().equals(dataImageBeen.get(i).getGoods_type_id())
                        && addrUn.equals(addrI)
                        && goodsUnvalidItemBean.getGoods_unit().equals(dataImageBeen.get(i).getGoods_unit())) {
                    if (dataImageBeen.get(i).getSelect() != 1)
                        dataImageBeen.get(i).setSelect(2);
                } else {
                    dataImageBeen.get(i).setSelect(3);
                }
            }

        }
    }

    private void set_select_no() {
        List<String> selectIds = new ArrayList<>();
        for (int i = 0; i < dataImageBeen.size(); i++) {
            if (dataImageBeen.get(i).getSelect() == 1) {
                selectIds.add(dataImageBeen.get(i).getId());
            }
        }
        // When the last selection has been removed, every flag, including 3, is reset to 0 so all
        // rows become pickable again.
        if (selectIds.size() == 0) {
            for (int i = 0; i < dataImageBeen.size(); i++) {
                dataImageBeen.get(i).setSelect(0);
            }
        }
    }


    /**
     * Counts rows with flag 1. With none, it restores the server order from initData and sets
     * operationType 1. With one or more, it sorts through initSelect and sets operationType 2.
     * updateInfo mirrors this as 1 for no selection and 0 otherwise.
     */
    private void operationButtonChange() {
        List<String> selectIds = new ArrayList<>();
        for (int i = 0; i < dataImageBeen.size(); i++) {
            if (dataImageBeen.get(i).getSelect() == 1) {
                selectIds.add(dataImageBeen.get(i).getId());
            }
        }

        if (selectIds.size() == 0) {
            updateInfo = 1;
            dataImageBeen.clear();
            // The refill copies initData's references, so the rows keep their current flags and
            // only their order is restored.
            dataImageBeen.addAll(initData);
            cons_goodsListUnvalid_adapter.notifyDataSetInvalidated();
            operationType = 1;
        }
        else if (selectIds.size() == 1) {
            updateInfo = 0;
            initSelect();
            operationType = 2;
        }
        else if (selectIds.size() > 1) {
            updateInfo = 0;
            initSelect();
            operationType = 2;
        }
    }


    /**
     * Static, so its value is shared by every instance of this fragment; operationButtonChange is
     * its only writer here.
     */
    public static int updateInfo = 1;

    /**
     * Callback handed to the adapter for deleting a row. It calls the delete endpoint and, on
     * error code 0, updates the local lists.
     */
    private class GoodsDel implements GoodsDelDao {
        @Override
        public void del(String goods_id, final int index, final View view) {
            Call<BeanBase> call = GetService.getRestClient(GoodsDao.class).delete_merchandise(goods_id);
            RestServiceImpl restService = new RestServiceImpl();
            restService.post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(@Nullable Call<T> call, @Nullable Response<T> response) {
                    BeanBase beanBase = (BeanBase) response.body();
                    if (beanBase.getErrorCode() == 0) {
                        // remove(index) returns the removed bean, and that same object is then
                        // removed from initData, so both lists stay in step. The index must still
                        // match dataImageBeen's current order.
                        initData.remove(dataImageBeen.remove(index));
                        cons_goodsListUnvalid_adapter.notifyDataSetChanged();
                        ((SwipeMenuLayout) view).quickClose();
                        if (dataImageBeen.size() == 0)
                            isShow();
                    }
                    else
                        GetToastUtil.getToads(getContext(), beanBase.getMessage());
                }

                @Override
                public <T> void onFailure(@Nullable Call<T> call, @Nullable Throwable t) {
                    GetToastUtil.getToads(getContext(), t.getMessage());
                }
            });

        }
    }




    /**
     * Callback handed to the adapter for row taps. It toggles a row's select flag and then lets
     * operationButtonChange reorder rows and switch the button. The flag moves between 1
     * (selected), 2 (pickable) and 3 (incompatible); a tap on a row with flag 3 changes nothing
     * but the redraw.
     */
    public class GoodsSelect implements GoodsSelectDao {
        @Override
        public void select(String goods_id, int index) {
            // Deselecting moves the row back to 2. set_select_no clears all flags if this was the
            // last selected row, and operationButtonChange then restores the original order.
            if (dataImageBeen.get(index).getSelect() == 1) {
                dataImageBeen.get(index).setSelect(2);
                set_select_no();
                operationButtonChange();
            }
            else if (dataImageBeen.get(index).getSelect() == 2) {
                // Flags must be recomputed against this row before it is marked 1, because
                // set_dataImageBeen sets the row itself to 2.
                GoodsUnvalidItemBean itemBean = dataImageBeen.get(index);
                set_dataImageBeen(itemBean);
                dataImageBeen.get(index).setSelect(1);
                operationButtonChange();
            }
            else if (dataImageBeen.get(index).getSelect() == 3) {
            }

            cons_goodsListUnvalid_adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sorts rows by the string form of their flag. For the single digits 0 to 3 this matches
     * numeric order, so selected rows (1) come before pickable rows (2), which come before
     * incompatible rows (3). It then re-attaches and redraws the adapter.
     */
    private void initSelect() {
        Collections.sort(dataImageBeen,  (a,  b) -> {
          return String.valueOf(a.getSelect()).compareTo(String.valueOf(b.getSelect()));
        });

        if (cons_goodsListUnvalid_adapter == null)
            cons_goodsListUnvalid_adapter = new Cons_goodsListUnvalid_adapter(getActivity(), dataImageBeen, new GoodsDel(),new GoodsSelect());
        pullRefreshView.getListView().setAdapter(cons_goodsListUnvalid_adapter);
        cons_goodsListUnvalid_adapter.notifyDataSetChanged();
    }


    //显示广播图片
    public void showImage()
    {
        // The promotional images are requested for the role id of the first entry in the user's
        // menu list.
        Call<ShowImageBean> call = GetService.getRestClient(ShowImageDao.class).get_propaganda_image(MyApplication.userBean.getMenu_list().get(0).getRole_id());
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(@Nullable Call<T> call, @Nullable Response<T> response) {
                ShowImageBean bean = (ShowImageBean) response.body();
                if (bean.getErrorCode() == 0)
                {
                    List<DataImageBean> data = bean.getData();
                    initViewImgs(data);
                }
                else
                    GetToastUtil.getToads(getContext(), bean.getMessage());
            }
            @Override
            public <T> void onFailure(@Nullable Call<T> call, @Nullable Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());
            }
        });
    }


  /**
   * Fills the banner with the image URLs in server order and loads each one through Glide. A tap
   * on a page opens the web view with that item's type and target URL. It returns null when the
   * banner view is not bound.
   */
  private View initViewImgs(List<DataImageBean> mainViewImgs) {
    if (iil_cons_viewPager == null) {
      return null;
    }

    List<String> imageUrls = new ArrayList<>();

    for (DataImageBean imageBean : mainViewImgs) {
      imageUrls.add(imageBean.getImage_url());
    }

    iil_cons_viewPager.setImageLoader(new ImageLoader() {
      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {

        Glide.with(context).load(path).into(imageView);
      }
    });
    iil_cons_viewPager.setImages(imageUrls);
    iil_cons_viewPager.start();

    iil_cons_viewPager.setOnBannerListener(new OnBannerListener() {

      @Override
      public void OnBannerClick(int pos) {

        BridgeWebViewActivity.toIntent(getActivity(), mainViewImgs.get(pos).getType(),
       mainViewImgs.get(pos).getTo_url());

      }
    });

    return iil_cons_viewPager;
  }


    @ViewById(R.id.ll_message)
    LinearLayout ll_message;

    String carId = null;
    LocalBroadcastManager broadcastManager = null;
    BroadcastReceiver mReceiver = null;
    /**
     * Listens for local broadcasts with the action "Cons_homePage_fragment". Each one carries a
     * NotifBean under "notifyBean", and its message id is used to fetch the message detail. On
     * success the detail's OBJECT_ID becomes carId, the message strip is shown, and timer hides
     * the strip again.
     */
    public void registerBroadcast() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Cons_homePage_fragment");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotifBean notifBean = (NotifBean) intent.getSerializableExtra("notifyBean");
                Call<MessageBean> call = GetService.getRestClient(MessageDao.class).gettongzhidetail(notifBean.getMessageid());
                RestServiceImpl restService = new RestServiceImpl();
                restService.post(null, null, call, new CallBackService() {
                    @Override
                    public <T> void onResponse(@Nullable Call<T> call, @Nullable Response<T> response) {
                        MessageBean bean = (MessageBean) response.body();
                        carId = bean.getData().getOBJECT_ID();
                        ll_message.setVisibility(View.VISIBLE);
                        timer();
                    }

                    @Override
                    public <T> void onFailure(@Nullable Call<T> call, @Nullable Throwable t) {

                    }
                });
            }
        };
        // onDestroyView undoes this registration, so a recreated view registers a fresh receiver
        // through init.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }



    /**
     * The timer task runs on the Timer's own thread, so it posts here and lets this handler's
     * looper thread change the view. Message 0 hides the message strip.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ll_message.setVisibility(View.GONE);
            }
        }
    };

    void timer() {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        };
        // One-shot schedule that hides the message strip 5000 ms after it was shown; each
        // broadcast starts its own timer.
        timer.schedule(timerTask, 5000);
    }

  @Override
  public void onDestroyView() {
    if (broadcastManager != null && mReceiver != null) {
      broadcastManager.unregisterReceiver(mReceiver);
      mReceiver = null;
    }
    super.onDestroyView();
  }

  /**
   * Refreshes the goods list each time the fragment resumes, so changes made on the add or publish
   * screens are shown on return.
   */
  @Override
  public void onResume() {
    super.onResume();
    pullRefreshView.audoRefresh();
  }
}
