/*
 * Hooks the shared-car list screen into its layout. onCreate registers this activity on its own
 * view-change notifier and inflates the layout. The resulting callback binds the pull-refresh
 * list, search box and search button, wires the button to click, and then calls init(). The nested
 * builder launches the screen from a Context, a platform Fragment or a support Fragment, and a
 * class-keyed map holds beans.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsShareCarActivity_ extends ConsShareCarActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ConsShareCarActivity_.IntentBuilder_ intent(Context context) {
        return new ConsShareCarActivity_.IntentBuilder_(context);
    }

    public static ConsShareCarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConsShareCarActivity_.IntentBuilder_(fragment);
    }

    public static ConsShareCarActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConsShareCarActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the global notifier around init_ makes the listener registration go to this
        // instance. Restoring it afterwards keeps later registrations off this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires onViewChanged, so init() starts loading only after super.onCreate has
        // returned and the fields are bound.
        setContentView(R.layout.act_cons_share_car);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each variant re-notifies listeners, so setting the content again rebinds the views and calls
     * init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * getBean returns null for an unknown class; putBean overwrites any earlier bean of the same
     * class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast inferred from the assignment target; a view of the wrong type throws
        // ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before init() because init() and the loaders dereference pullRefreshView and
        // edt_search_text without null checks.
        pullRefreshView = hasViews.internalFindViewById(R.id.pullRefreshView);
        edt_search_text = hasViews.internalFindViewById(R.id.edt_search_text);
        ll_search = hasViews.internalFindViewById(R.id.ll_search);
        if (ll_search != null) {
            ll_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsShareCarActivity_.this.click(view);
                }

            }
            );
        }
        // Calls init() once all three fields are set.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsShareCarActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsShareCarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity becomes the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), ConsShareCarActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConsShareCarActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. For a
         * non-Activity context the request code is dropped and the screen starts as a plain
         * activity.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
