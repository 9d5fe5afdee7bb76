/*
 * Inflates `view_comm_refresh` into itself on the first `onFinishInflate`, then binds the three
 * child views through an `OnViewChangedNotifier` and calls `init`. Each constructor registers the
 * instance as a listener on its own notifier. The static `build` methods construct an instance and
 * force `onFinishInflate`, so views created in code get their children too.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvenix.org.hk_app_android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PullRefreshView_ extends PullRefreshView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and bound twice if `onFinishInflate` runs again after
     * `build`.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PullRefreshView_(Context context) {
        super(context);
        init_();
    }

    public PullRefreshView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PullRefreshView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static PullRefreshView build(Context context) {
        PullRefreshView_ instance = new PullRefreshView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children directly to this view.
            inflate(getContext(), R.layout.view_comm_refresh, this);
            // Triggers `onViewChanged`, which binds the fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this instance's notifier just long enough to register the listener on it, then
     * restores the previous one, so other objects' registrations are not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong type only fails with a ClassCastException
        // when it is assigned to the typed field.
        return (T) findViewById(id);
    }

    public static PullRefreshView build(Context context, AttributeSet attrs) {
        PullRefreshView_ instance = new PullRefreshView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PullRefreshView build(Context context, AttributeSet attrs, int defStyle) {
        PullRefreshView_ instance = new PullRefreshView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per inflation; after this the parent's methods can use the views.
        srl_tradingFloor = hasViews.internalFindViewById(R.id.srl_tradingFloor);
        lv_tradingFloor = hasViews.internalFindViewById(R.id.lv_tradingFloor);
        show_view = hasViews.internalFindViewById(R.id.show_view);
        init();
    }

}
