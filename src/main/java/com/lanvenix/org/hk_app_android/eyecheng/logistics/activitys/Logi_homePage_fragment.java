/*
 * Hosts a four-tab goods page: a banner of images fetched from the server above a ViewPager of
 * four child goods-list fragments, and a tab strip whose text colours and underline views follow
 * the selected page. init() starts the banner request and a pull refresh, rebuilds the child list
 * and pager adapter, and adds a page listener. A tap handled by click() moves the pager, which
 * fires onPageSelected; that sets selected and calls tabChange(). The banner path runs from
 * showImage to initViewImgs on a successful response; initViewImgs loads each image URL with Glide
 * and opens a web view screen for a tapped image.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Logi_homePage_fragment extends Fragment {
    PullRefreshView pullRefreshView;
    TextView tv_normal_goods, tv_small_goods, tv_book_car_goods, tv_share_car_goods;

    View view_normal_goods, view_small_goods, view_book_car_goods, view_share_car_goods;
    ViewPager vp_goods;
    Banner iil_cons_viewPager;
    /**
     * Holds one of the four *_TAB constants. tabChange reads it, and any value other than the
     * first three paints the last tab as selected.
     */
    private int selected;
    /**
     * Each tab value equals its ViewPager position and its index in list.
     */
    private static final int NORMAL_GOODS_TAB = 0;
    private static final int SMALL_GOODS_TAB = 1;
    private static final int BOOT_CAR_GOODS_TAB = 2;
    private static final int SHARE_CAR_GOODS_TAB = 3;

    /**
     * Request code for order-detail screens started for a result by the child lists, as
     * Logi_homeSmallGoods_fragment does in navToDetail.
     */
    public static final int GRAB_ORDER_REQUEST_CODE = 201;

    private Logi_homeNormalGoods_fragment normalGoods_fragment;
    private Logi_homeSmallGoods_fragment smallGoods_fragment;
    private Logic_homeBookCarGoods_fragment bookCarGoods_fragment;
    private Logic_homeShareCarGoods_fragment shareCarGoods_fragment;

    /**
     * Index order is page order: 0 normal, 1 small, 2 book car, 3 share car.
     */
    private List<Fragment> list = new ArrayList<>();
    private Cons_orderPager_adapter pagerAdapter;
    /**
     * Starts false and then follows the last onHiddenChanged value.
     */
    public boolean hidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    /**
     * pullRefreshView, vp_goods, the banner and the tab views must be bound before this runs. list
     * is cleared here, so each call leaves exactly four fragments.
     */
    protected void init() {
        // Sets the shared static flag in GetConfig to true on every init. Nothing in this class
        // resets it.
        GetConfig.SHOWGOODPUSH = true;
        // The request is asynchronous, so the images reach the banner later, through initViewImgs.
        showImage();
        pullRefreshView.audoRefresh();
        normalGoods_fragment = new Logi_homeNormalGoods_fragment_();
        smallGoods_fragment = new Logi_homeSmallGoods_fragment_();
        bookCarGoods_fragment = new Logic_homeBookCarGoods_fragment_();
        shareCarGoods_fragment = new Logic_homeShareCarGoods_fragment_();
        list.clear();
        list.add(normalGoods_fragment);
        list.add(smallGoods_fragment);
        list.add(bookCarGoods_fragment);
        list.add(shareCarGoods_fragment);
        pagerAdapter = new Cons_orderPager_adapter(list, getChildFragmentManager());
        // A limit of 4 on a four-page pager keeps every page alive, so swiping never destroys and
        // recreates a child list.
        vp_goods.setOffscreenPageLimit(4);
        vp_goods.setAdapter(pagerAdapter);
        // The listener is added only after this call, so this first selection does not reach
        // onPageSelected. The tab strip keeps its layout colours until the user first changes
        // page.
        vp_goods.setCurrentItem(0);

        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 map to their own tabs. Every other position falls to the share
                // car tab: position 3 sets SHARE_CAR_GOODS_TAB.
                if (position == 0) {
                    selected = NORMAL_GOODS_TAB;
                    tabChange();
                } else if (position == 1) {
                    selected = SMALL_GOODS_TAB;
                    tabChange();
                } else if (position == 2) {
                    selected = BOOT_CAR_GOODS_TAB;
                    tabChange();
                } else {
                    selected = SHARE_CAR_GOODS_TAB;
                    tabChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each tab layout id selects the page with the same index, and onPageSelected then updates
     * selected and the colours. Unknown ids are ignored.
     */
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.ll_normal_goods:
                vp_goods.setCurrentItem(0);
                break;
            case R.id.ll_small_goods:
                vp_goods.setCurrentItem(1);
                break;
            case R.id.ll_book_car_goods:
                vp_goods.setCurrentItem(2);
                break;
            case R.id.ll_share_car_goods:
                vp_goods.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab gets the light_gray text colour and a visible underline. The other three
     * get the ziti colour and INVISIBLE underlines, which keeps their layout space reserved so the
     * strip does not shift.
     */
    private void tabChange() {
        if (selected == NORMAL_GOODS_TAB) {
            tv_normal_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            view_normal_goods.setVisibility(View.VISIBLE);
            tv_small_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_small_goods.setVisibility(View.INVISIBLE);
            tv_book_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_book_car_goods.setVisibility(View.INVISIBLE);
            tv_share_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_share_car_goods.setVisibility(View.INVISIBLE);
        } else if (selected == SMALL_GOODS_TAB) {
            tv_small_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            view_small_goods.setVisibility(View.VISIBLE);
            tv_normal_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_normal_goods.setVisibility(View.INVISIBLE);
            tv_book_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_book_car_goods.setVisibility(View.INVISIBLE);
            tv_share_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_share_car_goods.setVisibility(View.INVISIBLE);
        } else if (selected == BOOT_CAR_GOODS_TAB) {
            tv_book_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            view_book_car_goods.setVisibility(View.VISIBLE);
            tv_small_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_small_goods.setVisibility(View.INVISIBLE);
            tv_normal_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_normal_goods.setVisibility(View.INVISIBLE);
            tv_share_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_share_car_goods.setVisibility(View.INVISIBLE);
        } else {
            tv_share_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            view_share_car_goods.setVisibility(View.VISIBLE);
            tv_book_car_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_book_car_goods.setVisibility(View.INVISIBLE);
            tv_small_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_small_goods.setVisibility(View.INVISIBLE);
            tv_normal_goods.setTextColor(ContextCompat.getColor(getActivity(), R.color.ziti));
            view_normal_goods.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 设置广告图片
     */
    public void showImage() {
        // The argument "4" is passed through as given. RestServiceImpl runs the call and reports
        // back through the callback below.
        Call<ShowImageBean> get_propaganda_urlCall = GetService.getRestClient(ShowImageDao.class).get_propaganda_image("4");
        new RestServiceImpl().post(null, null, get_propaganda_urlCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ShowImageBean showImageBean = (ShowImageBean) response.body();
                // An error code of 0 sends the image list to the banner. Any other code shows the
                // server's message in a toast and leaves the banner unchanged.
                if (showImageBean.getErrorCode() == 0) {
                    List<DataImageBean> mainViewImgs = showImageBean.getData();
                    initViewImgs(mainViewImgs);
                } else {
                    GetToastUtil.getToads(getContext(), showImageBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                // A transport failure shows a generic error toast and leaves the banner as it was.
                GetToastUtil.getError(getActivity());
            }
        });
    }

    /**
     * 首页图片点击
     */
    private View initViewImgs(final List<DataImageBean> mainViewImgs) {
        // The banner may not be bound when the response arrives. The method then returns null and
        // drops the images; showImage ignores the return value in either case.
        if (iil_cons_viewPager == null) {
            return null;
        }
        // Only the URLs are collected, in list order, so banner position i matches index i of
        // mainViewImgs. The click listener relies on this match.
        List images = new ArrayList<>();
        for (DataImageBean dataImageBean : mainViewImgs) {
            String imgUrl = dataImageBean.getImage_url();
            images.add(imgUrl);
        }
        // The loader and the image list are both set before start() begins showing the banner.
        iil_cons_viewPager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        iil_cons_viewPager.setImages(images);
        iil_cons_viewPager.start();
        iil_cons_viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The same position indexes mainViewImgs to pass that item's type and target URL
                // to the web view screen.
                BridgeWebViewActivity.toIntent(getActivity(), mainViewImgs.get(position).getType(), mainViewImgs.get(position).getTo_url());
            }
        });
        return iil_cons_viewPager;
    }
}
