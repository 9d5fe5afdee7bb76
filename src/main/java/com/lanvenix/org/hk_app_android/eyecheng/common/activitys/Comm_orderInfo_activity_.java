/*
 * Shows the order-info screen by loading layout act_comm_order_info, then binding the inherited
 * view fields and wiring four views' clicks to the inherited click(View) before calling init().
 * The binding depends on call order. onCreate installs this instance's OnViewChangedNotifier while
 * init_ registers the activity as its listener, and then setContentView fires notifyViewChanged,
 * which runs onViewChanged. A small bean map is keyed by class. The nested IntentBuilder_ launches
 * this activity from a Context, a platform Fragment or a support Fragment, and picks how a
 * result-returning launch is made.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class Comm_orderInfo_activity_
    extends Comm_orderInfo_activity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration in init_ lands on
        // onViewChangedNotifier_. It is restored right after super.onCreate so that listeners
        // registered later by other objects do not attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields are still null during super.onCreate. They are set only when this overridden
        // setContentView notifies and onViewChanged runs.
        setContentView(R.layout.act_comm_order_info);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super so that the new layout's views exist. Each later
        // setContentView call binds every field again, adds the listeners again and calls init()
        // again.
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

    public static IntentBuilder_ intent(Context context) {
        // Entry point for launching this activity with extras through the builder.
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Returns null for a class that was never stored. The cast is unchecked, so a mismatched bean
     * fails only where the caller uses it.
     */
    public <T_T> T_T getBean(Class<T_T> beanClass) {
        return ((T_T) beans_.get(beanClass));
    }

    public <T_T> void putBean(Class<T_T> beanClass, T_T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view type. A different type throws ClassCastException,
        // while a missing id leaves the field null.
        tv_status_name = ((TextView) hasViews.internalFindViewById(R.id.tv_status_name));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_send_name = ((TextView) hasViews.internalFindViewById(R.id.tv_send_name));
        tv_send_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_send_phone));
        tv_send_address = ((TextView) hasViews.internalFindViewById(R.id.tv_send_address));
        tv_get_name = ((TextView) hasViews.internalFindViewById(R.id.tv_get_name));
        tv_get_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_get_phone));
        tv_get_address = ((TextView) hasViews.internalFindViewById(R.id.tv_get_address));
        tv_expenses = ((TextView) hasViews.internalFindViewById(R.id.tv_expenses));
        tv_huokuan_money = ((TextView) hasViews.internalFindViewById(R.id.tv_huokuan_money));
        tv_huokuan_shoukuan = ((TextView) hasViews.internalFindViewById(R.id.tv_huokuan_shoukuan));
        tv_huidan = ((TextView) hasViews.internalFindViewById(R.id.tv_huidan));
        tv_banyun = ((TextView) hasViews.internalFindViewById(R.id.tv_banyun));
        tv_wangdian = ((TextView) hasViews.internalFindViewById(R.id.tv_wangdian));
        tv_pay_way = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_way));
        tv_time_label = ((TextView) hasViews.internalFindViewById(R.id.tv_time_label));
        iv_carType = ((ImageView) hasViews.internalFindViewById(R.id.iv_carType));
        iv_send_phone = ((ImageView) hasViews.internalFindViewById(R.id.iv_send_phone));
        iv_get_phone = ((ImageView) hasViews.internalFindViewById(R.id.iv_get_phone));
        iv_question = ((ImageView) hasViews.internalFindViewById(R.id.iv_question));
        iv_huidan = ((ImageView) hasViews.internalFindViewById(R.id.iv_huidan));
        ll_service = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_service));
        ll_get_address = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_get_address));
        ll_status = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_status));
        ll_operate = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_operate));
        ll_huidan = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_huidan));
        ll_wangdian = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_wangdian));
        ll_daishou = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_daishou));
        ll_shoukuan = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_shoukuan));
        ll_screentone_hint = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_screentone_hint));
        btn_operate = ((Button) hasViews.internalFindViewById(R.id.btn_operate));
        // This button is kept only as a local because it needs a click listener but no field.
        View view_btn_screentone_receipt = hasViews.internalFindViewById(R.id.btn_screentone_receipt);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids skips it. All four listeners pass the tapped view to the same click method.
        if (null!= ll_status) {
            ll_status.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        if (null!= tv_huidan) {
            tv_huidan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        if (null!= view_btn_screentone_receipt) {
            view_btn_screentone_receipt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        if (null!= btn_operate) {
            btn_operate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        // init() runs last, so it can rely on every field above being bound and every listener
        // being attached.
        init();
    }

    /**
     * Builds the launch intent for this activity and remembers which fragment, if any, should own
     * a result request.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Comm_orderInfo_activity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent, and the
            // fragment is kept for startForResult.
            super(fragment.getActivity(), Comm_orderInfo_activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), Comm_orderInfo_activity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // On this path only the intent and request code are passed on.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
             else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
                 else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                     else {
                        // A non-Activity context cannot receive a result, so the requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
