/*
 * Binds the route form's views and click handlers once its layout is set, and offers builders that
 * launch it, which matters because the form hands its data back through setResult. On create it
 * makes its own notifier current, registers as listener, runs the parent onCreate, restores the
 * earlier notifier and sets act_logi_usual_line. The setContentView overloads fire the notifier,
 * whose onViewChanged looks up the five form fields, routes taps on both addresses and the confirm
 * button into click(view) and then calls init(). Beans are kept per instance in a map keyed by
 * class.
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

public final class LogiUsualLineActivity_ extends LogiUsualLineActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; onViewChanged runs whenever one of the setContentView overloads fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Holds at most one bean per class; putting the same class again overwrites it, and a missing
     * class returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ attaches this instance to it;
        // the old one is returned for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields stay null until this call, and init()'s prefill writes to them, so the layout
        // must come before any use.
        setContentView(R.layout.act_logi_usual_line);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's target type fixes T without a check; a wrong view type fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made this instance's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after inflation means a repeated layout call rebinds the fields and reruns
        // init(), including the prefill from the intent.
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
        // Missing ids give null; these five fields are not checked, and initData writes to all of
        // them when a bundle was passed.
        tv_goods_type = hasViews.internalFindViewById(R.id.tv_goods_type);
        tv_address = hasViews.internalFindViewById(R.id.tv_address);
        tv_get_address = hasViews.internalFindViewById(R.id.tv_get_address);
        et_address_floor = hasViews.internalFindViewById(R.id.et_address_floor);
        et_get_address_floor = hasViews.internalFindViewById(R.id.et_get_address_floor);
        // Kept only as a local because click() tells the confirm button apart by id, not by a
        // field.
        View view_btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        // All three listeners feed the same click(view), which branches on the tapped view's id.
        if (tv_address != null) {
            tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogiUsualLineActivity_.this.click(view);
                }
            });
        }
        if (tv_get_address != null) {
            tv_get_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogiUsualLineActivity_.this.click(view);
                }
            });
        }

        if (view_btn_confirm != null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogiUsualLineActivity_.this.click(view);
                }
            });
        }

        // Called last so the chooser setup and the prefill see bound views.
        init();
    }

    /**
     * Builds the launch intent and keeps the calling fragment, if any, so that the result is sent
     * back to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LogiUsualLineActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context.
            super(fragment.getActivity(), LogiUsualLineActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LogiUsualLineActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment wins, then platform fragment, then the context, so a fragment
            // caller receives the form's result in the fragment itself.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-activity context starts the form without a result, so nothing receives
                    // its code 1 reply.
                    context.startActivity(intent, lastOptions);
                }
            }

            // Wraps the starting context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }
    }
}
