/*
 * Shows the consignor's orders as two swipeable pages in a ViewPager, the in-progress list at
 * index 0 and the completed list at index 1, each with its own tab header. Tapping a header only
 * moves the pager. The page-change listener is the one place that updates `selected`, restyles the
 * headers and reloads the completed list. The public refresh, switch and query methods let the
 * host drive the pages, and they rely on `init` having built the fragments and attached the
 * adapter first.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_orderPager_adapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 货主，我的订单列表
 * */
public class Cons_order_fragment extends Fragment {
    ViewPager vp_order;
    List<Fragment> list = new ArrayList<>();
    LinearLayout ll_chexiao_tab, ll_xiaoqu_tab;
    TextView tv_genzong_tab, tv_guiji_tab;
    View view_genzong_tab, view_guiji_tab;
    PullRefreshView pullRefreshView, pullRefreshView_wancheng;
    // 0 跟踪 ；1 轨迹
    int selected = 0;
    Cons_orderPager_adapter pagerAdapter;
    Cons_underwayOrder_fragment underway_fragment;
    Cons_completeOrder_fragment complete_fragment;

    // 控制选中Tab
    private static final int UNDERWAY_TAB = 0;
    private static final int COMPLETE_TAB = 1;

    protected void init() {
        underway_fragment = new Cons_underwayOrder_fragment_();
        complete_fragment = new Cons_completeOrder_fragment_();
        // The list is cleared before refilling so that running init again still leaves exactly two
        // pages. The order of the two adds fixes index 0 as in-progress and index 1 as completed,
        // matching UNDERWAY_TAB and COMPLETE_TAB.
        list.clear();
        list.add(underway_fragment);
        list.add(complete_fragment);
        pagerAdapter = new Cons_orderPager_adapter(list, getChildFragmentManager());
        vp_order.setAdapter(pagerAdapter);
        // The listener is registered only after this call, so it does not run for this first
        // selection and tabChange is not called here.
        vp_order.setCurrentItem(0);
        vp_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting page 0 only restyles the headers. Selecting page 1 also reloads the
                // completed list, so every swipe or tap back to that page fetches it again.
                if (i == 0) {
                    selected = 0;
                    tabChange();
                } else if (i == 1) {
                    selected = 1;
                    tabChange();
                    refreshComplete();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each header moves the pager, and the styling then follows through onPageSelected. Clicks
     * from any other view id fall through the switch and do nothing.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_chexiao_tab:
                vp_order.setCurrentItem(0);
                break;
            case R.id.ll_xiaoqu_tab:
                vp_order.setCurrentItem(1);
                break;
        }
    }

    /**
     * The selected tab gets light_gray text and a visible underline. The other tab gets ziti text
     * and an INVISIBLE underline, so both keep their layout space. The two lists are the pager's
     * child fragments, so the pager alone shows the one in view.
     */
    private void tabChange() {
        if (selected == 0) {
            tv_genzong_tab.setTextColor(getResources().getColor(R.color.light_gray));
            view_genzong_tab.setVisibility(View.VISIBLE);
            tv_guiji_tab.setTextColor(getResources().getColor(R.color.ziti));
            view_guiji_tab.setVisibility(View.INVISIBLE);
        } else {
            tv_guiji_tab.setTextColor(getResources().getColor(R.color.light_gray));
            view_guiji_tab.setVisibility(View.VISIBLE);
            tv_genzong_tab.setTextColor(getResources().getColor(R.color.ziti));
            view_genzong_tab.setVisibility(View.INVISIBLE);
        }
    }

    // 刷新进行中订单列表
    public void refreshUnderway() {
        // The fragment is null until init has run, so calling this earlier is skipped instead of
        // failing.
        if (underway_fragment != null)
            underway_fragment.getData(true);
    }

    // 切换到进行中订单列表
    public void showUnderway() {
        // If the pager is already on this page, the listener is not triggered by a page change.
        vp_order.setCurrentItem(UNDERWAY_TAB);
    }

    public int getCurrentItem() {
        return vp_order.getCurrentItem();
    }

    // 刷新完成订单列表
    public void refreshComplete() {
        // Passes true, just as onPageSelected does when page 1 is shown.
        if (complete_fragment != null)
            complete_fragment.initListCompleteOrder(true);
    }
}
