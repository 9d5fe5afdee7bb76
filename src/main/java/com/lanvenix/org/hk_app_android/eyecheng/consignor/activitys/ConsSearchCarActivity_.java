/*
 * Wires the car-search screen to its layout. onCreate registers this activity as a view-change
 * listener and then inflates the layout. The resulting notification binds the view fields,
 * attaches click handlers and calls the parent's init(). Because views are bound only after
 * setContentView, init() runs after super.onCreate has returned. The nested builder starts the
 * screen from a Context, a platform Fragment or a support Fragment, and a class-keyed map holds
 * beans.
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

public final class ConsSearchCarActivity_ extends ConsSearchCarActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: the setContentView overrides fire it, and onCreate routes the
     * listener registration in init_ onto it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ConsSearchCarActivity_.IntentBuilder_ intent(Context context) {
        return new ConsSearchCarActivity_.IntentBuilder_(context);
    }

    public static ConsSearchCarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConsSearchCarActivity_.IntentBuilder_(fragment);
    }

    public static ConsSearchCarActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConsSearchCarActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in before init_ so that the registration made there lands
        // on this instance's notifier. It is restored after super.onCreate so later registrations
        // go back to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged, which binds the fields and calls init(). This
        // must stay after the registration above, or nothing would be bound.
        setContentView(R.layout.act_cons_search_car);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every content-view variant notifies listeners, so a second setContentView call re-runs
     * onViewChanged, rebinding the views and calling init() again.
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
     * Bean store keyed by class. getBean returns null for a class that was never put, and a second
     * putBean for the same class replaces the first.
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
        // Unchecked cast whose type is inferred from the assignment target. A layout view of
        // another type fails with ClassCastException at the caller, and an id absent from the
        // layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null; the checks below attach click handlers
        // only to views that exist.
        sv_search = hasViews.internalFindViewById(R.id.sv_search);
        tv_car_type = hasViews.internalFindViewById(R.id.tv_car_type);
        tv_car_num = hasViews.internalFindViewById(R.id.tv_car_num);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_address = hasViews.internalFindViewById(R.id.tv_address);
        v_car_type_line = hasViews.internalFindViewById(R.id.v_car_type_line);
        v_car_num_line = hasViews.internalFindViewById(R.id.v_car_num_line);
        v_name_line = hasViews.internalFindViewById(R.id.v_name_line);
        v_address_line = hasViews.internalFindViewById(R.id.v_address_line);
        pullRefreshView = hasViews.internalFindViewById(R.id.pullRefreshView);
        // All five clickable views forward to the same click(view) method.
        View view_tv_cancle = hasViews.internalFindViewById(R.id.tv_cancle);
        if (view_tv_cancle != null) {
            view_tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsSearchCarActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_car_type != null) {
            tv_car_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsSearchCarActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_car_num != null) {
            tv_car_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsSearchCarActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_name != null) {
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsSearchCarActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_address != null) {
            tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsSearchCarActivity_.this.click(view);
                }

            }
            );
        }
        // init() runs last, after every field above has been assigned.
        init();
    }

    /**
     * Builder for the launch intent. At most one of the two fragment fields is set, depending on
     * which constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsSearchCarActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsSearchCarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment has to be attached
            // when the builder is made.
            super(fragment.getActivity(), ConsSearchCarActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConsSearchCarActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // On this branch only the intent and the request code are passed; lastOptions is
                // not.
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
