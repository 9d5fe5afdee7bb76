/*
 * Subclass that binds this screen's views and starts it. onCreate registers the activity with its
 * own view-change notifier, sets the act_bridge_web_view layout, and each setContentView call
 * notifies onViewChanged, which looks up the two views and then runs init(). The nested
 * IntentBuilder_ starts the screen from a context, a platform fragment or a support fragment, for
 * a result where possible. A class-keyed map holds beans for the BeanHolder contract.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps;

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
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommSelectAddressWebViewActivity_ extends CommSelectAddressWebViewActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The local notifier is made current only while init_ registers this activity as a
        // listener, then the previous one is restored, so the registration lands on
        // onViewChangedNotifier_ and not on a notifier shared with other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so view binding and init() run at the
        // end of onCreate.
        setContentView(R.layout.act_bridge_web_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails only where the result is
        // used.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners after the layout is in place, so views
        // are found again whenever the content changes.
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

    public static CommSelectAddressWebViewActivity_.IntentBuilder_ intent(Context context) {
        return new CommSelectAddressWebViewActivity_.IntentBuilder_(context);
    }

    public static CommSelectAddressWebViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CommSelectAddressWebViewActivity_.IntentBuilder_(fragment);
    }

    public static CommSelectAddressWebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CommSelectAddressWebViewActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClazz) {
        // Beans are stored one per class; putBean with the same class replaces the earlier bean,
        // and getBean returns null for a class never stored.
        return (T) beans_.get(beanClazz);
    }

    @Override
    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up before init() runs, since init() uses both bridge_web_view and
        // title_view.
        bridge_web_view = hasViews.internalFindViewById(R.id.bridge_web_view);
        title_view = hasViews.internalFindViewById(R.id.title_view);
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CommSelectAddressWebViewActivity_.IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, CommSelectAddressWebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommSelectAddressWebViewActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CommSelectAddressWebViewActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch preference is support fragment, then platform fragment, then the context if
            // it is an activity, so the result goes back to the fragment or activity that asked.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity can only start the screen normally, so
                        // the request code is dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
