/*
 * Ties the view lifecycle of Logi_homePage_fragment to its field bindings and offers a builder
 * that creates it with arguments. onCreateView keeps the superclass view, or inflates
 * act_logi_home_page when that view is null, and onViewCreated then notifies the listener
 * registered in onCreate. onViewChanged looks up the refresh view, the pager and the tab views,
 * and sends clicks on the four ll_ containers to click(view) before calling init(). onDestroyView
 * clears the stored root and every bound field, so they stay null until the next onCreateView and
 * onViewCreated pair rebinds them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class Logi_homePage_fragment_ extends Logi_homePage_fragment
    implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Root view for lookups; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    private final Map<Class<?> , Object > beans_ = new HashMap< Class<?> , Object >();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this fragment with its own notifier; the earlier notifier
        // is restored once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists, or after it is destroyed, any lookup returns null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass takes priority; inflation happens only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself; passing the container still supplies layout parameters.
            contentView_ = inflater.inflate(R.layout.act_logi_home_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing happens after super.onDestroyView, so the fields drop their references to the
        // destroyed views and the next onViewCreated rebinds them.
        contentView_ = null;
        pullRefreshView = null;
        iil_cons_viewPager = null;
        view_normal_goods = null;
        view_small_goods = null;
        view_book_car_goods = null;
        view_share_car_goods = null;
        tv_normal_goods = null;
        tv_small_goods = null;
        tv_book_car_goods = null;
        tv_share_car_goods = null;
        vp_goods = null;
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification runs after the superclass onViewCreated, and because it ends in init(),
        // init() runs again every time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Logi_homePage_fragment_.FragmentBuilder_ builder() {
        return new Logi_homePage_fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshView = hasViews.internalFindViewById(R.id.pullRefreshView);
        iil_cons_viewPager = hasViews.internalFindViewById(R.id.iil_cons_viewPager);
        view_normal_goods = hasViews.internalFindViewById(R.id.view_normal_goods);
        view_small_goods = hasViews.internalFindViewById(R.id.view_small_goods);
        view_book_car_goods = hasViews.internalFindViewById(R.id.view_book_car_goods);
        view_share_car_goods = hasViews.internalFindViewById(R.id.view_share_car_goods);
        tv_normal_goods = hasViews.internalFindViewById(R.id.tv_normal_goods);
        tv_small_goods = hasViews.internalFindViewById(R.id.tv_small_goods);
        tv_book_car_goods = hasViews.internalFindViewById(R.id.tv_book_car_goods);
        tv_share_car_goods = hasViews.internalFindViewById(R.id.tv_share_car_goods);
        vp_goods = hasViews.internalFindViewById(R.id.vp_goods);
        // These containers are only used to attach listeners and are not kept as fields; each one
        // missing from the layout just gets no listener.
        View view_ll_normal_goods = hasViews.internalFindViewById(R.id.ll_normal_goods);
        View view_ll_small_goods = hasViews.internalFindViewById(R.id.ll_small_goods);
        View view_ll_book_car_goods = hasViews.internalFindViewById(R.id.ll_book_car_goods);
        View view_ll_share_car_goods = hasViews.internalFindViewById(R.id.ll_share_car_goods);
        if (view_ll_normal_goods!= null) {
            view_ll_normal_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_homePage_fragment_.this.click(view);
                }
            }
            );
        }
        if (view_ll_small_goods!= null) {
            view_ll_small_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_homePage_fragment_.this.click(view);
                }
            }
            );
        }
        if (view_ll_book_car_goods!= null) {
            view_ll_book_car_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_homePage_fragment_.this.click(view);
                }
            }
            );
        }
        if (view_ll_share_car_goods!= null) {
            view_ll_share_car_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_homePage_fragment_.this.click(view);
                }
            }
            );
        }
        // Runs once all eleven fields are bound and the four listeners are attached.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<Logi_homePage_fragment_.FragmentBuilder_, Logi_homePage_fragment> {


        @Override
        public Logi_homePage_fragment build() {
            Logi_homePage_fragment_ fragment_ = new Logi_homePage_fragment_();
            // args is the bundle accumulated through the builder's argument methods, and it is
            // attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
