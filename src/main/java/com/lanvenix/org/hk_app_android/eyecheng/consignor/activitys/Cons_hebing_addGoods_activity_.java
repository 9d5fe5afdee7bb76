/*
 * Wraps the merge-add-goods activity with view binding, a bean map and an intent builder. onCreate
 * registers the activity on its own notifier, restores the previous notifier, and only then sets
 * the act_cons_hebing_add_goods layout. Every setContentView overload fires the notifier.
 * onViewChanged then binds the text views, button, list and container, routes clicks on the button
 * and the container to click, and calls init. IntentBuilder_ can start the activity from a
 * Context, a framework fragment or a support fragment, and picks the matching start call for each.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

public final class Cons_hebing_addGoods_activity_
        extends Cons_hebing_addGoods_activity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, fired after every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped around init_ and super.onCreate so the registration lands in this activity's
        // notifier. It is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the fields are still unbound while the
        // superclass's onCreate body runs. They get bound by the notification inside
        // setContentView.
        setContentView(R.layout.act_cons_hebing_add_goods);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's content view. Before any setContentView call it finds nothing
        // and yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after super. Calling setContentView a second time therefore
        // rebinds every field and runs init again.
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

    public static Cons_hebing_addGoods_activity_.IntentBuilder_ intent(Context context) {
        return new Cons_hebing_addGoods_activity_.IntentBuilder_(context);
    }

    public static Cons_hebing_addGoods_activity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Cons_hebing_addGoods_activity_.IntentBuilder_(fragment);
    }

    public static Cons_hebing_addGoods_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new Cons_hebing_addGoods_activity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast. An absent type yields null.
        return (T) beans_.get(beanType);
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        // Keyed by class, so a repeat put for the same type replaces the stored bean.
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_goods = ((TextView) hasViews.internalFindViewById(R.id.tv_goods));
        tv_goods_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_weight));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_tel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tv_fa_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_fa_hint));
        btn_fabu = ((Button) hasViews.internalFindViewById(R.id.btn_fabu));
        lv_shou_address = ((ListView) hasViews.internalFindViewById(R.id.lv_shou_address));
        ll_fa = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fa));
        // btn_fabu and ll_fa share the click handler. The text views and the list view are only
        // bound here.
        if (btn_fabu!= null) {
            btn_fabu.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                        Cons_hebing_addGoods_activity_.this.click(view);
                }
            });
        }
        if (ll_fa!= null) {
            ll_fa.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                        Cons_hebing_addGoods_activity_.this.click(view);
                }
            });
        }
        // init runs after all eight fields are assigned. Any field whose id is not in the layout
        // is null.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<Cons_hebing_addGoods_activity_.IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on which constructor was used. Both
         * stay null when the builder is made from a Context.
         */
        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_( Context context) {
            super(context, Cons_hebing_addGoods_activity_.class);
        }

        public IntentBuilder_( android.app.Fragment fragment) {
            // The fragment's host activity becomes the builder's context.
            super(fragment.getActivity(), Cons_hebing_addGoods_activity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_( androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), Cons_hebing_addGoods_activity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, so its result callback receives the result.
            // This branch passes only the intent and request code.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Framework fragment: the call forwards any options set on the builder.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Without a fragment, only an Activity can take a request code. Any other
                    // Context falls back to a plain start, so requestCode is dropped and no result
                    // is delivered.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so callers can make follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
