/*
 * Binds the screen of Cons_select_service_activity through the AndroidAnnotations view-notifier
 * API, and offers an intent builder that starts it. onCreate makes this instance's notifier
 * current, registers the activity as its listener, runs the superclass onCreate, restores the
 * previous notifier and then sets the act_cons_select_service layout. Setting any content view
 * fires the notifier, which calls onViewChanged. That method looks up the views into the inherited
 * fields, routes their clicks to click(View) and finally calls init(), so init() runs only after
 * super.onCreate has returned and after every view field is filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class Cons_select_service_activity_ extends Cons_select_service_activity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds this activity's own listener list. The setContentView overrides notify it directly, so
     * it still fires after onCreate has put back the previous global notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so a putBean for a class already present replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap must come
        // before init_. Without it the listener would land on the previous notifier and
        // onViewChanged would never run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, and the layout is set only after super.onCreate. This
        // class has therefore not yet assigned any view field while the superclass onCreate runs.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_cons_select_service);
    }

    /**
     * The cast is unchecked and the caller's target type decides it. An id that names a view of
     * another class fails with ClassCastException at the explicit cast in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each of the three overloads notifies after the superclass call, so every call re-runs
     * onViewChanged: views are looked up again, new listeners are attached and init() is called
     * again.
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
     * Entry point for launching this screen; the Context form starts from that context directly.
     */
    public static Cons_select_service_activity_.IntentBuilder_ intent(Context context) {
        return new Cons_select_service_activity_.IntentBuilder_(context);
    }

    /**
     * The fragment forms keep the fragment so that startForResult can deliver the result to it.
     */
    public static Cons_select_service_activity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Cons_select_service_activity_.IntentBuilder_(fragment);
    }

    public static Cons_select_service_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new Cons_select_service_activity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns null for a class that was never put, since this is a plain map lookup.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs on every notifier call from setContentView. A lookup that finds no view leaves its
     * field null, and the null checks below then skip that listener instead of failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_zhuangxie = ((ImageView) hasViews.internalFindViewById(R.id.iv_zhuangxie));
        iv_wangdian = ((ImageView) hasViews.internalFindViewById(R.id.iv_wangdian));
        iv_dianhuo = ((ImageView) hasViews.internalFindViewById(R.id.iv_dianhuo));
        iv_huokuan = ((ImageView) hasViews.internalFindViewById(R.id.iv_huokuan));
        iv_question = ((ImageView) hasViews.internalFindViewById(R.id.iv_question));
        iv_phone = ((ImageView) hasViews.internalFindViewById(R.id.iv_phone));
        iv_huidan = ((ImageView) hasViews.internalFindViewById(R.id.iv_huidan));
        iv_unLoad = ((ImageView) hasViews.internalFindViewById(R.id.iv_unLoad));
        iv_avatar = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        tv_wangdianAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_wangdianAddress));
        tv_wangdianName = ((TextView) hasViews.internalFindViewById(R.id.tv_wangdianName));
        tv_juli = ((TextView) hasViews.internalFindViewById(R.id.tv_juli));
        ll_wangdian = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_wangdian));
        ll_huidan = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_huidan));
        ll_daikuan = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_daikuan));
        btn_queding = ((Button) hasViews.internalFindViewById(R.id.btn_queding));
        et_collpay_money = ((EditText) hasViews.internalFindViewById(R.id.et_collpay_money));
        // ll_select_image is kept only in this local variable; it gets a click listener but no
        // field.
        View view_ll_select_image = hasViews.internalFindViewById(R.id.ll_select_image);
        // Each of the eleven bound views sends its click to the same click(View), which receives
        // the clicked view. The text views, et_collpay_money, ll_huidan, ll_daikuan and iv_avatar
        // are looked up but get no listener here.
        if (iv_unLoad!= null) {
            iv_unLoad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_zhuangxie!= null) {
            iv_zhuangxie.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_wangdian!= null) {
            iv_wangdian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_dianhuo!= null) {
            iv_dianhuo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_huokuan!= null) {
            iv_huokuan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_question!= null) {
            iv_question.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (ll_wangdian!= null) {
            ll_wangdian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (btn_queding!= null) {
            btn_queding.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_phone!= null) {
            iv_phone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (iv_huidan!= null) {
            iv_huidan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (view_ll_select_image!= null) {
            view_ll_select_image.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            });
        }
        // Called last so that every field above is assigned before init() runs.
        init();
    }

    /**
     * Fluent builder for the launch intent; its base class holds the intent, context and
     * lastOptions used below.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<Cons_select_service_activity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Cons_select_service_activity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the builder's context, which the Context
            // branches and PostActivityStarter use.
            super(fragment.getActivity(), Cons_select_service_activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), Cons_select_service_activity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in a fixed order: support fragment, then platform fragment, then an
         * Activity context, then any other context. For example, a builder made from an androidx
         * fragment calls that fragment's startActivityForResult, so the result arrives in the
         * fragment and lastOptions are not passed.
         */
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
                        // A plain Context cannot receive a result, so here requestCode is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context so that callers can chain further steps after the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
