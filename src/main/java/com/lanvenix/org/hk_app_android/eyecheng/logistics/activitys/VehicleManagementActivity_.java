/*
 * Adds view binding and a launch builder to VehicleManagementActivity. onCreate registers this
 * activity with its own notifier around super.onCreate, then sets activity_vehicle_management as
 * content. Each setContentView overload fires the notifier. That runs onViewChanged, which binds
 * pullRefreshView and btn_addCar, wires the click and calls init. intent() returns a builder that
 * can start the screen from a Context, a platform Fragment or an androidx Fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VehicleManagementActivity_
        extends VehicleManagementActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this notifier is current; the previous one is restored right
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so fields are bound and init has run before onResume uses
        // pullRefreshView.
        setContentView(R.layout.activity_vehicle_management);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById; an id absent from the layout gives null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so every later setContentView binds the fields again and calls
        // init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VehicleManagementActivity_.IntentBuilder_ intent(Context context) {
        return new VehicleManagementActivity_.IntentBuilder_(context);
    }

    public static VehicleManagementActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VehicleManagementActivity_.IntentBuilder_(fragment);
    }

    public static VehicleManagementActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new VehicleManagementActivity_.IntentBuilder_(fragment);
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
        btn_addCar = (Button) hasViews.internalFindViewById(R.id.btn_addCar);
        // A missing button is skipped, leaving click unwired.
        if (btn_addCar != null) {
            btn_addCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VehicleManagementActivity_.this.click(view);
                }
            });
        }
        // init runs after binding because it relies on the bound views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<VehicleManagementActivity_.IntentBuilder_> {

        /**
         * Only the constructor used sets one of these two, and startForResult picks its launch
         * route from that.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VehicleManagementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder context, so the fragment must be
            // attached.
            super(fragment.getActivity(), VehicleManagementActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VehicleManagementActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order is androidx fragment, then platform fragment, then an Activity context; the
            // androidx route passes no lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets a plain start, so no result comes
                        // back for requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from the context, so post-start steps act on the launching side.
            return new PostActivityStarter(context);
        }
    }
}
