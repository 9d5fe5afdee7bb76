/*
 * Wraps a swipe-refresh list and a placeholder panel in one layout and shows one or the other.
 * `pullRefresh` wires two actions to the supplied callback: scrolling to the bottom calls
 * `UpLoading`, and a pull at the top calls `DownRefresh`. Both go through the static `status`
 * flag, which all instances share. The start and error states inflate a layout through
 * `initShowView`, and a tap on it calls `pullRefreshCallDao.init()`. The no-data state looks up a
 * setting by `no_data_type` and uses it to build its image, text and click target.
 * `srl_tradingFloor`, `lv_tradingFloor` and `show_view` stay null until the subclass binds them,
 * so no method here may run before that.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_share_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.ActivityDefaultSettingBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetDataConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_addGoods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import java.util.List;

public class PullRefreshView extends LinearLayout {

    // 加载锁: 0-空闲 1-加载中
    public static int status = 0;
    public static final int TYPE_WUWANGLUO = 2; // 断网
    public static final int TYPE_START = 1; // 开始
    public static final int TYPE_NO_DATA = 3; // 没有数据
    public static final int TYPE_DATA = 4; // 有数据
    public static final int TYPE_ERROR = 5; // 错误
    /**
     * Bound by the subclass's `onViewChanged`, together with `lv_tradingFloor` and `show_view`.
     */
    AutoSwipeRefreshLayout srl_tradingFloor;
    ListView lv_tradingFloor;

    // show view
    LinearLayout show_view;
    /**
     * Layout id that `initShowView` inflates; `setStatusStart` and `setStatusError` set it first.
     */
    public int res;
    Activity activity;

    Context context;

    private PullRefreshCallDao pullRefreshCallDao ;

    /**
     * Survives across calls: a later lookup with no matching name keeps the bean from the previous
     * match, because only a match replaces it.
     */
    private ActivityDefaultSettingBean activityDefaultSettingBean = null;

    public void audoRefresh() {
        srl_tradingFloor.autoRefresh();
    }

    public PullRefreshView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.context = context;
    }

    public PullRefreshView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    public PullRefreshView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Empty hook, called once the child views are bound.
     */
    void init() {

    }

    public ListView getListView() {
        return lv_tradingFloor;
    }

    /**
     * Call only after the views are bound, because it registers listeners on both of them.
     */
    public void pullRefresh(final PullRefreshDao pullRefreshDao) {
        // 下拉刷新颜色
        srl_tradingFloor.setColorSchemeResources(GetDataConfig.colorResIds);

        lv_tradingFloor.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem; // 第一个可见项
            int totalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 防重读
                if (totalItemCount == lastVisibleItem) { // 滑到底部 - 加载新内容
                    // `status` is set before the callback and cleared after it, so a second
                    // trigger during the call is ignored; being static, the flag is shared by
                    // every instance.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && status == 0) {
                        status = 1;
                        Log.e("log", "滑到底部");
                        pullRefreshDao.UpLoading();
                        srl_tradingFloor.setRefreshing(false); // 加载时把刷新效果隐藏
                        status = 0;
                    }
                }

                // 滑到顶部时才允许下拉刷新
                if (lv_tradingFloor.getChildCount() > 0 && lv_tradingFloor.getFirstVisiblePosition() == 0
                        && lv_tradingFloor.getChildAt(0).getTop() >= lv_tradingFloor.getPaddingTop()){
                    // Pull-to-refresh is allowed only when the first row is fully visible, meaning
                    // position 0 with its top at or below the list's top padding. Otherwise the
                    // refresh layout would take a downward drag in mid-list.
                    srl_tradingFloor.setEnabled(true);
                } else {
                    srl_tradingFloor.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Only stores the values; `onScrollStateChanged` reads them when scrolling stops.
                this.firstVisibleItem = firstVisibleItem;
                this.totalItemCount = totalItemCount;
                lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });

        srl_tradingFloor.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same static guard as bottom loading, so a swipe refresh and a load-more
                // never overlap within the flag.
                if (status == 0) {
                    status = 1;
                    Log.e("log", "下拉刷新");
                    pullRefreshDao.DownRefresh();
                    srl_tradingFloor.setRefreshing(false); // 刷新后把刷新效果隐藏
                    status = 0;
                }
            }
        });

    }

    public void setPullRefreshCallDao(PullRefreshCallDao pullRefreshCallDao) {
        this.pullRefreshCallDao = pullRefreshCallDao;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStatusStart() {
        res = R.layout.act_comm_http_start;
        initShowView();
    }

    /**
     * Shows the list again and hides whatever placeholder was inflated last.
     */
    public void setStatusData() {
        lv_tradingFloor.setVisibility(VISIBLE);
        show_view.setVisibility(GONE);
    }

    private String no_data_type ; // 没有数据类型

    public void setNo_data_type(String no_data_type) {
        this.no_data_type = no_data_type;
    }

    /**
     * Stores the type first, because `initNoDataShowView` reads the field.
     */
    public void setStatusNoData(String no_data_type) {
        this.no_data_type = no_data_type;
        initNoDataShowView();
    }

    /**
     * Stores the callback before inflating, so a tap on the error view retries through `init()`.
     */
    public void setStatusError(PullRefreshCallDao pullRefreshCallDao) {
        this.pullRefreshCallDao = pullRefreshCallDao;
        res = R.layout.act_comm_http_error;
        initShowView();
    }

    public void initShowView(){
        // Inflated with no parent, then added with `show_view`'s own width and height params, so
        // the placeholder fills the panel.
        View view = LayoutInflater.from(context).inflate(res, null);
        show_view.removeAllViewsInLayout();
        show_view.addView(view, new LinearLayout.LayoutParams(show_view.getLayoutParams().width, show_view.getLayoutParams().height));
        // With no callback set, for example on a first `setStatusStart`, the placeholder cannot be
        // tapped.
        if (pullRefreshCallDao !=null){
            view.setOnClickListener(v -> pullRefreshCallDao.init());
        }
        lv_tradingFloor.setVisibility(GONE);
        show_view.setVisibility(VISIBLE);
    }

    /*
    * 没有数据的View
    * */
    public void initNoDataShowView(){

        // Reads the stored list of per-type placeholder settings; a null list leaves the bean from
        // any earlier match.
        List<ActivityDefaultSettingBean> activity_default_setting = SharedPreferencesUtil.getPublicType(context).getActivity_default_setting();

        if (activity_default_setting!=null) {
            for (int i = 0; i < activity_default_setting.size(); i++) {
                // Takes the first entry whose name equals `no_data_type`; `break` stops the scan
                // there.
                if (activity_default_setting.get(i).getName().equals(no_data_type)) {
                    activityDefaultSettingBean = activity_default_setting.get(i);
                    if (activityDefaultSettingBean.getName().equals(GetConfig.order_quxiao_yifabu)) {
                        // Changes the list entry itself, so for this one type the jump is switched
                        // off unless the selected menu id is "100".
                        if (!MyApplication.userBean.getSelectMenuId().equals("100")){ // 非 100 菜单时不跳转
                            activityDefaultSettingBean.setJump_type("0");
                            activityDefaultSettingBean.setJump_text("");
                        }
                    }
                    break;
                }
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.act_comm_http_no_data, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        TextView tv_text =(TextView) view.findViewById(R.id.tv_text);
        show_view.removeAllViewsInLayout();
        show_view.addView(view, new LinearLayout.LayoutParams(show_view.getLayoutParams().width, show_view.getLayoutParams().height));
        lv_tradingFloor.setVisibility(GONE);
        show_view.setVisibility(VISIBLE);
        // With no matching entry, only the default text is shown. There is no image and no click.
        if (activityDefaultSettingBean==null){
            tv_text.setText("您的数据太干净了,快去生成数据吧...");
            return;
        }
        // 设置图片 文字 和点击
        if (activityDefaultSettingBean.getImage() != null) {
            // Glide loads the image, which may be a URL or other source, into `iv_image`
            // asynchronously.
            Glide.with(context).load(activityDefaultSettingBean.getImage()).into(iv_image);
        }
        if (activityDefaultSettingBean.getJump_text() != null) {
            tv_text.setText(activityDefaultSettingBean.getJump_text());
        }

        // Jump type "0" adds no listener, "1" opens a screen through `toActivity`, and "2" opens
        // the web URL. Any other value also leaves the text without a click.
        if (!activityDefaultSettingBean.getJump_type().equals("0")) {
            if (activityDefaultSettingBean.getJump_type().equals("1")){
                tv_text.setOnClickListener(v -> {
                    toActivity(activityDefaultSettingBean.getJump_activity());
                });
            }
            else if (activityDefaultSettingBean.getJump_type().equals("2")){
                tv_text.setOnClickListener(v -> {
                    WebViewActivity.toIntent(context,activityDefaultSettingBean.getJump_web_url());
                });
            }
        }
    }

    /**
     * Maps a jump code to a navigation step; codes not listed do nothing. "3" starts with request
     * code 101 so a result comes back, while "6" starts the same screen without one.
     */
    private void toActivity(String toActivity) {
        switch (toActivity) {
            case "3":
                Cons_addGoods_activity_.intent(context).startForResult(101);
                break;
            case "1":
            case "4":
                ((ImageButton) activity.findViewById(R.id.buttom_shouye)).performClick(); // 首页点击一次
                break;
            case "5":
                ContactListActivity_.intent(context).start();
                break;
            case "6":
                Cons_addGoods_activity_.intent(context).start();
                break;
            case "2":
                Comm_share_activity_.intent(context).start();
                break;
        }
    }
}
