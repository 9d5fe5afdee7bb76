/*
 * Order-tracking fragment that hosts a BridgeWebView. Its view comes from the superclass or,
 * failing that, from act_follower_web_view. Once the view is created, this fragment's notifier
 * calls onViewChanged, which looks up bridge_web_view and runs init(). Both references are cleared
 * in onDestroyView, so a recreated view is bound again from scratch. FragmentBuilder_ produces
 * instances with preset arguments.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates act_follower_web_view, binds bridge_web_view, and then runs init().
 */
public final class ConsignorOrderTrackFragmentWebView_ extends ConsignorOrderTrackFragmentWebView
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. It is the only source for
     * internalFindViewById.
     */
    private View contentView_;

    /**
     * Holds the listener registered in init_ and is fired only from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are kept per fragment instance and are not shared.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ attaches to it, then puts
        // the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The listener stays on onViewChangedNotifier_ after the earlier static notifier is
        // restored.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the superclass the first chance to supply the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the tracking layout when the superclass supplies no view.
        if (contentView_ == null) {
            // Inflates without attaching; the fragment manager places the returned view in
            // container.
            contentView_ = inflater.inflate(R.layout.act_follower_web_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, every lookup returns null.
        contentView_ = null;
        // Drops the view references so nothing holds the web view after its view is destroyed.
        bridge_web_view = null;
    }

    @SuppressWarnings("unchecked")
    private void init_(Bundle savedInstanceState) {
        // Attaches to the current static notifier, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds bridge_web_view and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting point for new instances; arguments are set on the builder before build().
     */
    public static ConsignorOrderTrackFragmentWebView_.FragmentBuilder_ builder() {
        return new ConsignorOrderTrackFragmentWebView_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Holds one bean per class. An unknown class returns null.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // A second bean for the same class overwrites the first.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Is null when the layout lacks bridge_web_view, and init() still runs.
        bridge_web_view = (BridgeWebView) hasViews.internalFindViewById(R.id.bridge_web_view);
        // init must run after bridge_web_view is assigned, because it uses the view right away.
        init();
    }

    /**
     * build() creates this subclass but returns it as the base type.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ConsignorOrderTrackFragmentWebView> {

        @Override
        public ConsignorOrderTrackFragmentWebView build() {
            ConsignorOrderTrackFragmentWebView_ fragment_ = new ConsignorOrderTrackFragmentWebView_();
            // Arguments are set before the instance is returned, so getArguments works from the
            // fragment's first lifecycle call.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
