/*
 * Binds this order screen's views and its button click once the layout is set, and offers builders
 * that launch the screen. onCreate makes this instance's notifier the current one, registers
 * itself as listener, runs the parent onCreate, restores the earlier notifier and only then sets
 * the layout. Each setContentView overload fires the notifier, whose onViewChanged looks up the
 * six views, routes button taps to onClick and calls init(). Beans are kept per instance in a map
 * keyed by class.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LogiRobShareCarOrderActivity_ extends LogiRobShareCarOrderActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Owned by this instance; onViewChanged is registered on it in onCreate and runs each time a
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * One bean per class: a later put for the same class replaces the earlier one, and an absent
     * class yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier; the returned
        // notifier is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before the layout call is harmless because setContentView notifies the
        // instance field directly, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view fields are still null during super.onCreate and are
        // first usable in init().
        setContentView(R.layout.logi_rob_share_car_order_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the assignment's type decides T, so a mismatched view throws
        // ClassCastException there, while an unknown id gives null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent inflates means a repeated setContentView rebinds every field
        // and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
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
        // Each lookup is null when its id is missing from the inflated layout; only the button is
        // checked below.
        tv_goodsName = hasViews.internalFindViewById(R.id.tv_goodsName);
        tv_unit = hasViews.internalFindViewById(R.id.tv_unit);
        tv_price = hasViews.internalFindViewById(R.id.tv_price);
        lv_detail = hasViews.internalFindViewById(R.id.lv_detail);
        btn_rob_order = hasViews.internalFindViewById(R.id.btn_rob_order);
        iv_carType = hasViews.internalFindViewById(R.id.iv_carType);
        // Without the button no listener is attached, but init() still runs.
        if (btn_rob_order != null) {
            btn_rob_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogiRobShareCarOrderActivity_.this.onClick(view);
                }
            });
        }

        // Runs last so init() sees the fields bound above.
        init();
    }

    /**
     * Builds the launch intent and remembers the starting fragment, if any, so that the result is
     * delivered to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LogiRobShareCarOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LogiRobShareCarOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LogiRobShareCarOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order is support fragment, then platform fragment, then the context itself, so a
            // fragment caller gets onActivityResult in the fragment instead of its activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive a result, so this falls back to a
                    // plain start and requestCode goes unused.
                    context.startActivity(intent, lastOptions);
                }
            }

            return new PostActivityStarter(context);
        }
    }
}
