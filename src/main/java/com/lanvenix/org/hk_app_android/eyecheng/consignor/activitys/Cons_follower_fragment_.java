/*
 * Adds view binding to the follower fragment. In onCreate it registers itself on its own notifier.
 * When onViewCreated fires that notifier, onViewChanged binds the pull-refresh view and the Baidu
 * MapView and calls init. onDestroyView clears both references along with the root view, and
 * builder() produces instances of this subclass carrying the builder's arguments.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Cons_follower_fragment_
    extends Cons_follower_fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped before init_ so the listener registration lands in this instance's notifier. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
            extends View > T internalFindViewById(int id) {
        // With no root view, that is before onCreateView or after onDestroyView, every id lookup
        // gives null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's own view wins, and act_cons_follower is inflated only as a fallback. It
        // is left unattached because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_cons_follower, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the map and refresh-view references lets the old hierarchy be collected while
        // the fragment object survives. onViewChanged rebinds them for the next view.
        contentView_ = null;
        pullRefreshView = null;
        mv_follower = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super, so the lookups in onViewChanged see the finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast from the class-keyed map. A type that was never put returns null.
        return (T) beans_.get(beanType);
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        // One bean per class; a later put for the same class overwrites the earlier one.
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshView = (PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView);
        mv_follower = (MapView) hasViews.internalFindViewById(R.id.mv_follower);
        // Called only after both fields are assigned. Either field may be null if its id is
        // missing from the layout.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, Cons_follower_fragment>
    {


        @Override
        public Cons_follower_fragment build() {
            // Instantiates this subclass so the binding above runs, passing along the builder's
            // arguments.
            Cons_follower_fragment_ fragment_ = new Cons_follower_fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
