/*
 * Binds the views of Logi_evaluation_activity and gives callers a builder to start it. During
 * onCreate the activity installs its own notifier, so that init_ registers the activity with that
 * notifier, and then restores the previous one. After that, setContentView sends a notification,
 * and onViewChanged looks up the radio group, the radio buttons and the submit views. It then
 * attaches click(view) to btn_tijiao and finally calls init(). Because the content is set only
 * after super.onCreate returns, the superclass onCreate runs while every bound field is still
 * null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;

public final class Logi_evaluation_activity_ extends Logi_evaluation_activity
    implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Owned by this instance; it holds this activity as its listener only because registration in
     * init_ happens while it is installed as the current notifier.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Backs the BeanHolder methods, with one object per class key; putting a second object under
     * the same class replaces the first, and getBean on an unknown class returns null.
     */
    private final Map<Class<?> , Object > beans_ = new HashMap< Class<?> , Object >();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current, so the previous one can be put
        // back after super.onCreate without losing it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the notification it triggers, and therefore init(), comes
        // after the superclass onCreate has finished.
        setContentView(R.layout.act_logi_evaluation);
    }

    /**
     * Lookup used by onViewChanged through HasViews; an id absent from the current layout yields
     * null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The super call must come first so that the new content exists before listeners search it
        // for views.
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

    public static Logi_evaluation_activity_.IntentBuilder_ intent(Context context) {
        return new Logi_evaluation_activity_.IntentBuilder_(context);
    }

    public static Logi_evaluation_activity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Logi_evaluation_activity_.IntentBuilder_(fragment);
    }

    public static Logi_evaluation_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new Logi_evaluation_activity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, so an object stored under the wrong class only fails with a
        // ClassCastException where the caller assigns the result.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rg_pingjia = hasViews.internalFindViewById(R.id.rg_pingjia);
        haoping = ((RadioButton) hasViews.internalFindViewById(R.id.haoping));
        zhongping = ((RadioButton) hasViews.internalFindViewById(R.id.zhongping));
        chaping = ((RadioButton) hasViews.internalFindViewById(R.id.chaping));
        pingjia = hasViews.internalFindViewById(R.id.pingjia);
        btn_tijiao = ((Button) hasViews.internalFindViewById(R.id.btn_tijiao));
        {
            // The button is fetched again as a plain View; if the layout lacks this id the
            // listener is simply not attached instead of throwing.
            View view = hasViews.internalFindViewById(R.id.btn_tijiao);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logi_evaluation_activity_.this.click(view);
                    }
                }
                );
            }
        }
        // Runs after every field is assigned and the listener is attached, so init() can use all
        // of them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<Logi_evaluation_activity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Logi_evaluation_activity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), Logi_evaluation_activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), Logi_evaluation_activity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
