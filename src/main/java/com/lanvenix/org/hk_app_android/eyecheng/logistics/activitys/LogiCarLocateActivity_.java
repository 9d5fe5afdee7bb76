/*
 * Subclass of LogiCarLocateActivity that binds its views, starts init once the layout is set, and
 * offers an intent builder for launching it. onCreate makes its own OnViewChangedNotifier current
 * while registering itself as a listener, then restores the previous notifier. Each setContentView
 * overload notifies that notifier, which calls onViewChanged to look up isUploadPosition and
 * carNum before calling init, so init never runs with unbound views. A map keyed by class backs
 * getBean and putBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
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

public final class LogiCarLocateActivity_ extends LogiCarLocateActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current, so this swap makes the
        // activity listen to its own notifier; restoring it afterwards leaves the outer notifier
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so view binding and init run only after
        // super.onCreate has finished.
        setContentView(R.layout.act_logi_car_ding_wei);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static LogiCarLocateActivity_.IntentBuilder_ intent(Context context) {
        return new LogiCarLocateActivity_.IntentBuilder_(context);
    }

    public static LogiCarLocateActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new LogiCarLocateActivity_.IntentBuilder_(fragment);
    }

    public static LogiCarLocateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LogiCarLocateActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be found before init, which calls methods on them straight away.
        isUploadPosition = hasViews.internalFindViewById(R.id.isUploadPosition);
        carNum = hasViews.internalFindViewById(R.id.carNum);
        // Runs on every setContentView call, so setting content again rebinds the views and
        // attaches the listeners again.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LogiCarLocateActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LogiCarLocateActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), LogiCarLocateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LogiCarLocateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context,
            // so the result reaches the caller. A plain Context cannot receive a result, so it
            // only starts the activity and the request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
