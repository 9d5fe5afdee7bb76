/*
 * Subclass of the picture activity that wires its views and provides an intent builder, using the
 * AndroidAnnotations API. onCreate installs this activity's own OnViewChangedNotifier while the
 * superclass onCreate runs, so the activity registers itself as a listener there. It then restores
 * the previous notifier and sets the act_picture_detail layout. Each setContentView overload
 * notifies the listeners, so onViewChanged looks up detail_pictures and ll_oval and then calls
 * init, which builds the pager. The nested IntentBuilder_ starts the activity from a Context, a
 * framework Fragment or an AndroidX Fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonPictureShowActivity_
    extends CommonPictureShowActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; it collects the listeners registered during onCreate and tells them
     * when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds one bean per class and a
     * second put replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the static registration in initFromBundle go to this activity's notifier; the
        // previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView is harmless, because onViewChangedNotifier_ already
        // holds this activity as its listener.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which fills the view fields and calls
        // init, so init runs after the superclass onCreate.
        setContentView(R.layout.act_picture_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's listeners find views in this activity's content.
        return findViewById(id);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass call, so the layout's views already exist
        // when listeners look them up.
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

    public static CommonPictureShowActivity_ .IntentBuilder_ intent(Context context) {
        return new CommonPictureShowActivity_ .IntentBuilder_(context);
    }

    public static CommonPictureShowActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CommonPictureShowActivity_ .IntentBuilder_(fragment);
    }

    public static CommonPictureShowActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CommonPictureShowActivity_ .IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean of that class was put; the cast is unchecked because the map
        // stores Object.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before init, since initView uses both.
        detail_pictures = hasViews.internalFindViewById(R.id.detail_pictures);
        ll_oval = hasViews.internalFindViewById(R.id.ll_oval);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommonPictureShowActivity_ .IntentBuilder_>
    {

        /**
         * At most one of fragment_ and fragmentSupport_ is set, depending on the constructor used;
         * startForResult checks them to decide who receives the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommonPictureShowActivity_ .class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The builder's context is the fragment's host activity, while the fragment itself is
            // kept so that it receives the result.
            super(fragment.getActivity(), CommonPictureShowActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CommonPictureShowActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is AndroidX fragment first, then framework fragment, then an Activity
            // context, then any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // lastOptions is the options bundle kept by the base builder, passed along
                    // with the request code.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can make further calls after the start, bound to the same
            // context.
            return new PostActivityStarter(context);
        }

    }

}
