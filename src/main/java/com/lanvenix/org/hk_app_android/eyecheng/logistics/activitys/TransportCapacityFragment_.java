/*
 * Adds view binding to TransportCapacityFragment. During onCreate it makes its own notifier
 * current so that it registers as a view listener. onCreateView keeps or inflates the root view,
 * and onViewCreated fires the notifier. That runs onViewChanged, which looks up pullRefreshView
 * and btn_release, wires the click and then calls init. onDestroyView drops these references.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransportCapacityFragment_
        extends TransportCapacityFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it is current only while init_ runs, so registration targets this
     * fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this notifier, register, run super, then restore the previous one so other
        // components register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups made then leave fields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; fragment_transport_capacity is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_transport_capacity, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these keeps the dead hierarchy from being held; fields stay null until the next
        // view is created.
        contentView_ = null;
        pullRefreshView = null;
        btn_release = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and init happen here, once for each view creation, after super has seen the
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshView = (PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView);
        btn_release = (Button) hasViews.internalFindViewById(R.id.btn_release);
        // Tolerates a layout without this button; click then has no listener.
        if (btn_release != null) {
            btn_release.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransportCapacityFragment_.this.click(view);
                }
            });
        }

        // Called last so init can use the fields just bound.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TransportCapacityFragment> {

        @Override
        public TransportCapacityFragment build() {
            // Builds the subclass so the binding above runs, with the arguments collected by
            // FragmentBuilder.
            TransportCapacityFragment_ fragment_ = new TransportCapacityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
