/*
 * Subclass of Grab_homePage_fragment that uses the AndroidAnnotations API to inflate the layout,
 * bind its views and click listeners, and then call init. During onCreate it registers itself as a
 * listener on its own OnViewChangedNotifier. onCreateView then supplies the content view, and
 * onViewCreated fires the notifier, which runs onViewChanged to look up each view and call init.
 * onDestroyView clears the content view and every bound field so that stale views are not kept.
 * Beans are stored in a map keyed by class, and builder creates instances with an argument bundle.
 */
package com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Grab_homePage_fragment_
        extends Grab_homePage_fragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in only while init_ runs, so the registration
        // lands on it. The previous notifier is then restored, so other components are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, for example after onDestroyView; onViewChanged
        // checks click targets for null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When super returns no view, act_logi_home_page is inflated without attaching it to the
        // container, which the fragment manager does itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_logi_home_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these fields lets destroyed views be released, and it is also what makes
        // initViewImgs skip late banner responses.
        contentView_ = null;
        pullRefreshView = null;
        iil_cons_viewPager = null;
        view_normal_goods = null;
        view_small_goods = null;
        tv_normal_goods = null;
        tv_small_goods = null;
        vp_goods = null;
        ll_tab_find_goods = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so binding and init run only after the view exists and
        // onCreateView has set contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Grab_homePage_fragment_.FragmentBuilder_ builder() {
        return new Grab_homePage_fragment_.FragmentBuilder_();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast relies on putBean storing each bean under its own class; an absent
        // class yields null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshView = (PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView);
        iil_cons_viewPager = (Banner) hasViews.internalFindViewById(R.id.iil_cons_viewPager);
        view_normal_goods = hasViews.internalFindViewById(R.id.view_normal_goods);
        view_small_goods = hasViews.internalFindViewById(R.id.view_small_goods);
        tv_normal_goods = (TextView) hasViews.internalFindViewById(R.id.tv_normal_goods);
        tv_small_goods = (TextView) hasViews.internalFindViewById(R.id.tv_small_goods);
        vp_goods = (ViewPager) hasViews.internalFindViewById(R.id.vp_goods);
        ll_tab_find_goods = (LinearLayout) hasViews.internalFindViewById(R.id.ll_tab_find_goods);
        {
            View view = hasViews.internalFindViewById(R.id.ll_normal_goods);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Grab_homePage_fragment_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_small_goods);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Grab_homePage_fragment_.this.click(view);
                    }
                });
            }
        }
        // init runs last, because it uses the pager, banner and tab views assigned above.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<Grab_homePage_fragment_.FragmentBuilder_, Grab_homePage_fragment> {


        @Override
        public Grab_homePage_fragment build() {
            // The builder always creates the binding subclass, so the view setup above runs, and
            // it passes on the argument bundle collected by FragmentBuilder.
            Grab_homePage_fragment_ fragment_ = new Grab_homePage_fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
