/*
 * Wires the views of Cons_select_small_goods_activity and lets other screens start it, using the
 * AndroidAnnotations notifier API. During onCreate this activity's notifier is made current so
 * that init_ registers the activity on it; then the superclass onCreate runs and the earlier
 * notifier is put back. Only then is act_cons_select_small_goods set as the content. The
 * setContentView override notifies, and onViewChanged fills gv_goodstype and et_goodsName, hooks
 * btn_confirm to click(View) and calls init(), which needs both fields. IntentBuilder_ starts the
 * activity from a context or from either kind of fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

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

public final class Cons_select_small_goods_activity_ extends Cons_select_small_goods_activity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notified directly by the setContentView overrides, whichever notifier is globally current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class: a second putBean for the same class overwrites the first, and getBean
     * gives null for an unknown class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before init_, because its registration targets the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so init() and its read of the intent extra happen after the
        // superclass setup.
        setContentView(R.layout.act_cons_select_small_goods);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Any later content change also re-runs onViewChanged, which calls init() again and so builds
     * a new grid adapter.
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

    public static Cons_select_small_goods_activity_.IntentBuilder_ intent(Context context) {
        return new Cons_select_small_goods_activity_.IntentBuilder_(context);
    }

    public static Cons_select_small_goods_activity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Cons_select_small_goods_activity_.IntentBuilder_(fragment);
    }

    public static Cons_select_small_goods_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new Cons_select_small_goods_activity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gv_goodstype = ((GridView) hasViews.internalFindViewById(R.id.gv_goodstype));
        et_goodsName = ((EditText) hasViews.internalFindViewById(R.id.et_goodsName));
        // btn_confirm is held only in this local variable. If the layout lacks it, no listener is
        // set and the confirm branch of click is never reached.
        View view_btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        if (view_btn_confirm!= null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        // Runs after both fields are assigned, because initView reads et_goodsName and
        // gv_goodstype.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<Cons_select_small_goods_activity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Cons_select_small_goods_activity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the launch context.
            super(fragment.getActivity(), Cons_select_small_goods_activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), Cons_select_small_goods_activity_.class);
            fragmentSupport_ = fragment;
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so that callers can chain further steps on the same context.
            return new PostActivityStarter(context);
        }

    }

}
