/*
 * Subclass of Logi_homeSmallGoods_fragment that supplies its layout and view binding before the
 * list logic runs. onCreate registers this fragment with its own OnViewChangedNotifier.
 * onCreateView inflates fragment_logi_home_small_goods unless the parent returns a view.
 * onViewCreated then fires the notifier, so onViewChanged binds pullRefreshView from the new view
 * and calls init(). onDestroyView clears the stored view and pullRefreshView, which lets the
 * parent's pending responses detect that the view is gone. builder() returns a FragmentBuilder_
 * whose build() creates this subclass with the collected arguments.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Logi_homeSmallGoods_fragment_ extends Logi_homeSmallGoods_fragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-fragment notifier. Only listeners registered while onCreate has it installed are
     * notified from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is scoped to init_ and super.onCreate; the earlier notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so null is
        // returned.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent supplies no view. attachToRoot is false
        // because the fragment manager attaches the view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_logi_home_small_goods, container, false);

        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The parent's response callback checks pullRefreshView for null, so clearing it here
        // makes late responses stop there.
        pullRefreshView = null;

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and init() happen here, after contentView_ exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class that was never stored.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves pullRefreshView null, and init() is still called.
        pullRefreshView = ((PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView));
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Logi_homeSmallGoods_fragment> {


        @Override
        public Logi_homeSmallGoods_fragment build() {
            // Attaches the builder's collected args bundle before the new fragment is returned.
            Logi_homeSmallGoods_fragment_ fragment_ = new Logi_homeSmallGoods_fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
