/*
 * Extends Logic_homeShareCarGoods_fragment to supply its layout and bind its pullRefreshView field
 * before init() runs. onCreate installs this instance's notifier and registers the fragment as a
 * listener on it. onViewCreated later fires that notifier, and onViewChanged then looks up the
 * view and calls init(). onDestroyView drops the view references, and builder() creates instances
 * that carry the argument bundle.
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

public final class Logic_homeShareCarGoods_fragment_ extends Logic_homeShareCarGoods_fragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate and is fired once in each onViewCreated call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so the
        // registration lands on this instance's notifier; restoring the previous one afterwards
        // leaves other objects' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so view lookups outside that
        // window return null.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins, and the layout is inflated only when it returns
        // null; attachToRoot is false because the fragment attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.logic_home_share_car_goods_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so nothing here keeps the destroyed view alive; a later onCreateView sets
        // contentView_ again and the next onViewChanged rebinds pullRefreshView.
        contentView_ = null;
        pullRefreshView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the superclass sees the view first; this call is what triggers
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, and a class with no stored bean gives null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is assigned before init() so init() sees the bound view; it is null if the
        // layout lacks that id.
        pullRefreshView = ((PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView));
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder< Logic_homeShareCarGoods_fragment_.FragmentBuilder_, com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeShareCarGoods_fragment > {
        @Override
        public com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeShareCarGoods_fragment build() {
            // The argument bundle collected by the builder is attached before the fragment is
            // returned.
            com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeShareCarGoods_fragment_ fragment_ = new com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logic_homeShareCarGoods_fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
