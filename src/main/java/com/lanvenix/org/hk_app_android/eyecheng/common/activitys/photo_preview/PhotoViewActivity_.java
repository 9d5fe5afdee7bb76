/*
 * Binds PhotoViewActivity to its layout and provides a fluent intent builder for starting it.
 * onCreate makes this activity's OnViewChangedNotifier the current one while init_ registers the
 * activity as a listener, then restores the previous notifier. Setting the content view fires that
 * notifier, which calls onViewChanged to look up pv_img and then run init. This order means the
 * image load always runs after the view exists. beans_ is a per-activity map of objects keyed by
 * class.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoViewActivity_
    extends PhotoViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once super.onCreate returns; without
        // the swap, init_ would register this activity with whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies this activity's own notifier, so pv_img
        // is bound before init reads it.
        setContentView(R.layout.activity_photo_view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException where the
        // result is assigned, not here.
        return((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies listeners after the layout is set, so replacing the
     * content view looks up pv_img again and reruns init.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotoViewActivity_.IntentBuilder_ intent(Context context) {
        return new PhotoViewActivity_.IntentBuilder_(context);
    }

    public static PhotoViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PhotoViewActivity_.IntentBuilder_(fragment);
    }

    public static PhotoViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PhotoViewActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T_ACTIVITY extends Object> T_ACTIVITY getBean(Class<T_ACTIVITY>beanClass) {
        // Returns null for any class never stored with putBean.
        return ((T_ACTIVITY) beans_.get(beanClass));
    }

    public <T_ACTIVITY extends Object> void putBean(Class<T_ACTIVITY>beanClass, T_ACTIVITY bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding has to come before init, because init loads straight into pv_img.
        pv_img = ((PhotoView) hasViews.internalFindViewById(R.id.pv_img));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotoViewActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The builder's context is the fragment's host activity at the moment the builder is
            // created.
            super(fragment.getActivity(), PhotoViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context
            // with a result; any other Context gets a plain startActivity, so no result comes
            // back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
