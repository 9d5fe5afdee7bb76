/*
 * Home page fragment that shows a pull-to-refresh header banner and a ViewPager of goods lists.
 * The subclass Grab_homePage_fragment_ binds the view fields and then calls init, so init must run
 * only after binding. init sets up the pager and starts the banner request. showImage fetches
 * banner images asynchronously, and initViewImgs fills the Banner once they arrive. Page changes
 * update the tab styling through the shared selected field.
 */
package com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.DataImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_orderPager_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ShowImageDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeNormalGoods_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_homeNormalGoods_fragment_;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Grab_homePage_fragment extends Fragment {
    public static final int GRAB_ORDER_REQUEST_CODE = 201;
    /**
     * The view fields are assigned by Grab_homePage_fragment_ when its views are bound and set
     * back to null in its onDestroyView.
     */
    PullRefreshView pullRefreshView;
    Banner iil_cons_viewPager;
    View view_normal_goods;
    View view_small_goods;
    TextView tv_normal_goods;
    TextView tv_small_goods;
    ViewPager vp_goods;
    LinearLayout ll_tab_find_goods;
    private static final int NORMAL_GOODS_TAB = 0;
    private static final int SMALL_GOODS_TAB = 1;
    private List<Fragment> list = new ArrayList<>();
    /**
     * Holds NORMAL_GOODS_TAB or SMALL_GOODS_TAB and is read by tabChange to decide which tab is
     * highlighted.
     */
    private int selected;
    private Cons_orderPager_adapter pagerAdapter;
    private Logi_homeNormalGoods_fragment normalGoods_fragment;

    protected void init() {
        // GetConfig.SHOWGOODPUSH is a static global, so setting it here affects every reader of
        // GetConfig, not only this fragment.
        GetConfig.SHOWGOODPUSH = true;
        showImage();
        pullRefreshView.audoRefresh();
        normalGoods_fragment = new Logi_homeNormalGoods_fragment_();
        // Clearing first keeps the list at one entry if init runs again after the view is
        // recreated; otherwise a second fragment would be appended.
        list.clear();
        list.add(normalGoods_fragment);
        // The tab row is hidden, and the list holds only the normal goods fragment, so the pager
        // has a single page at position 0.
        ll_tab_find_goods.setVisibility(View.GONE);
        // The child fragment manager is used because the pager's fragments are nested inside this
        // fragment.
        pagerAdapter = new Cons_orderPager_adapter(list, getChildFragmentManager());
        vp_goods.setAdapter(pagerAdapter);
        vp_goods.setCurrentItem(0);
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the selection; any other position leaves selected
                // and the tab styling as they are.
                if (position == NORMAL_GOODS_TAB) {
                    selected = NORMAL_GOODS_TAB;
                    tabChange();
                } else if (position == SMALL_GOODS_TAB) {
                    selected = SMALL_GOODS_TAB;
                    tabChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handles taps on the two tab rows, wired by the subclass. Moving the pager triggers
     * onPageSelected, which in turn restyles the tabs.
     */
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.ll_normal_goods:
                vp_goods.setCurrentItem(NORMAL_GOODS_TAB);
                break;
            case R.id.ll_small_goods:
                vp_goods.setCurrentItem(SMALL_GOODS_TAB);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen tab gets light_gray text and a visible underline view; the other gets darkgray
     * text and an INVISIBLE underline, which keeps its layout space.
     */
    private void tabChange() {
        if (selected == NORMAL_GOODS_TAB) {
            tv_normal_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            view_normal_goods.setVisibility(View.VISIBLE);

            tv_small_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.darkgray));
            view_small_goods.setVisibility(View.INVISIBLE);
        } else {
            tv_small_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            view_small_goods.setVisibility(View.VISIBLE);

            tv_normal_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.darkgray));
            view_normal_goods.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 轮播图图片接口
     */
    public void showImage() {
        // The role id comes from the first menu entry.
        Call<ShowImageBean> callBack = GetService.getRestClient(ShowImageDao.class).get_propaganda_image(
                MyApplication.userBean.getMenu_list().get(0).getRole_id());
        // The reply is parsed as ShowImageBean. An errorCode of 0 passes the image list to
        // initViewImgs, and any other code shows the server message as a toast.
        new RestServiceImpl().post(null, null, callBack, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // response.body() is dereferenced without a null check.
                ShowImageBean bean = (ShowImageBean) response.body();
                if (bean.getErrorCode() == 0) {
                    List<DataImageBean> data = bean.getData();
                    initViewImgs(data);
                } else {
                    GetToastUtil.getToads(getContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A network or parsing failure shows a generic error toast, and the banner keeps
                // its previous content.
                GetToastUtil.getError(getActivity());
            }
        });
    }

    /**
     * The response can arrive after onDestroyView has cleared the banner field, so a null banner
     * makes this method return null without touching any view.
     */
    private View initViewImgs(final List<DataImageBean> mainViewImgs) {
        if (iil_cons_viewPager == null) {
            return null;
        }
        // URLs are collected in list order, so banner position n matches mainViewImgs.get(n) in
        // the click listener. For example, tapping the third image opens the type and to_url of
        // element 2.
        List<String> imgIDs = new ArrayList<>();
        for (DataImageBean imgBean : mainViewImgs) {
            imgIDs.add(imgBean.getImage_url());
        }
        // 初始化头部图片
        iil_cons_viewPager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //用Glide加载url的图片
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片集合
        iil_cons_viewPager.setImages(imgIDs);
        //添加轮播图
        iil_cons_viewPager.start();
        //添加轮播监听
        iil_cons_viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BridgeWebViewActivity.toIntent(getActivity(), mainViewImgs.get(position).getType(),
                        mainViewImgs.get(position).getTo_url());
            }
        });
        return iil_cons_viewPager;
    }
}
