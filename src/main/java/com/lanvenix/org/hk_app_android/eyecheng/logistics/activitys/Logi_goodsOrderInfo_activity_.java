/*
 * Binds the views of Logi_goodsOrderInfo_activity and offers a builder for launching it. The
 * notifier swap in onCreate makes init_ register this activity as the listener of its own
 * notifier, and the previous notifier is restored before setContentView runs. Each of the three
 * setContentView overloads calls its super first and then notifies. onViewChanged fills every
 * text, image, layout and list field from act_logi_goods_order_info, hooks btn_qiangdan to
 * click(view) and then calls init(). IntentBuilder_ chooses the starting component according to
 * what it was constructed from.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;

public final class Logi_goodsOrderInfo_activity_ extends Logi_goodsOrderInfo_activity
    implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Private to this activity, so view-change events from other components never reach this
     * onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Simple class-to-object store for BeanHolder; it is never cleared, so anything put stays
     * referenced for the activity's lifetime.
     */
    private final Map<Class<?> , Object > beans_ = new HashMap< Class<?> , Object >();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier only for the duration of init_ and super.onCreate scopes the
        // registration to this activity; restoring the old one afterwards keeps later
        // registrations elsewhere off it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called only after super.onCreate, so code in the superclass onCreate must not touch any
        // bound view field, because they are all still null there.
        setContentView(R.layout.act_logi_goods_order_info);
    }

    /**
     * Delegates to findViewById on the activity window, so lookups see whatever content was set
     * most recently.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-runs onViewChanged, which re-reads every field, attaches a new click
        // listener and calls init() again; setting content twice therefore initialises twice.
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

    public static Logi_goodsOrderInfo_activity_.IntentBuilder_ intent(Context context) {
        return new Logi_goodsOrderInfo_activity_.IntentBuilder_(context);
    }

    public static Logi_goodsOrderInfo_activity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Logi_goodsOrderInfo_activity_.IntentBuilder_(fragment);
    }

    public static Logi_goodsOrderInfo_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new Logi_goodsOrderInfo_activity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never put, and the cast is not checked here.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned without casts and take the declared type from the generic lookup; a
        // null result leaves the field null.
        tv_goodsName = hasViews.internalFindViewById(R.id.tv_goodsName);
        tv_unit = hasViews.internalFindViewById(R.id.tv_unit);
        tv_price = hasViews.internalFindViewById(R.id.tv_price);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_send_name = hasViews.internalFindViewById(R.id.tv_send_name);
        tv_send_phone = hasViews.internalFindViewById(R.id.tv_send_phone);
        tv_send_address = hasViews.internalFindViewById(R.id.tv_send_address);
        tv_get_name = hasViews.internalFindViewById(R.id.tv_get_name);
        tv_get_phone = hasViews.internalFindViewById(R.id.tv_get_phone);
        tv_get_address = hasViews.internalFindViewById(R.id.tv_get_address);
        tv_service = hasViews.internalFindViewById(R.id.tv_service);
        tv_pay_way = hasViews.internalFindViewById(R.id.tv_pay_way);
        tv_time_title = hasViews.internalFindViewById(R.id.tv_time_title);
        iv_carType = hasViews.internalFindViewById(R.id.iv_carType);
        iv_send_phone = hasViews.internalFindViewById(R.id.iv_send_phone);
        iv_get_phone = hasViews.internalFindViewById(R.id.iv_get_phone);
        iv_question = hasViews.internalFindViewById(R.id.iv_question);
        ll_service = hasViews.internalFindViewById(R.id.ll_service);
        ll_zi = hasViews.internalFindViewById(R.id.ll_zi);
        ll_get_address = hasViews.internalFindViewById(R.id.ll_get_address);
        ll_qiangdan = hasViews.internalFindViewById(R.id.ll_qiangdan);
        elv_zi = hasViews.internalFindViewById(R.id.elv_zi);
        btn_qiangdan = ((Button) hasViews.internalFindViewById(R.id.btn_qiangdan));
        {
            // Looked up separately from btn_qiangdan so the null check guards only the listener; a
            // layout without this id leaves btn_qiangdan null and attaches nothing.
            View view = hasViews.internalFindViewById(R.id.btn_qiangdan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logi_goodsOrderInfo_activity_.this.click(view);
                    }
                }
                );
            }
        }
        // Comes last, so init() can rely on every field above having been looked up.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<Logi_goodsOrderInfo_activity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Logi_goodsOrderInfo_activity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), Logi_goodsOrderInfo_activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            // The support fragment's host activity becomes the context used for the intent, and
            // the fragment itself is kept so results are delivered to it.
            super(fragmentSupport.getActivity(), Logi_goodsOrderInfo_activity_.class);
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
