/*
 * Adds view binding, click wiring and launch helpers to ConsJoinShareCarConfirmActivity through
 * AndroidAnnotations. onCreate registers this activity as a listener on its own notifier, runs the
 * parent's onCreate, and then sets the layout. Each setContentView override fires that notifier,
 * which calls onViewChanged to look up the fields, attach click listeners and finally call init.
 * IntentBuilder_ starts the activity from a Context, a platform Fragment or an androidx Fragment,
 * and a class-keyed map serves as the bean store.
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

public final class ConsJoinShareCarConfirmActivity_
    extends ConsJoinShareCarConfirmActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this activity's onCreate runs; setContentView fires it
     * so onViewChanged runs once per layout set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so registerOnViewChangedListener in
        // initialize adds this activity to onViewChangedNotifier_. The previous notifier is put
        // back right after, which leaves other components' registrations on their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the bound view fields are still null
        // while the parent's onCreate runs; they are filled here, through setContentView and
        // onViewChanged.
        setContentView(R.layout.cons_join_share_car_confirm_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the id points to a view of another type, the
        // ClassCastException appears where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView overloads notify, so views are bound whichever one is used; setting
     * content a second time rebinds every field and runs init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_
            .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_
            .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_
            .notifyViewChanged(this);
    }

    public static ConsJoinShareCarConfirmActivity_ .IntentBuilder_ intent(Context context) {
        return new ConsJoinShareCarConfirmActivity_ .IntentBuilder_(context);
    }

    public static ConsJoinShareCarConfirmActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ConsJoinShareCarConfirmActivity_ .IntentBuilder_(fragment);
    }

    public static ConsJoinShareCarConfirmActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConsJoinShareCarConfirmActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never stored with putBean; the cast to T is unchecked.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Records which kind of caller built the intent, so startForResult can start the activity from
     * that same caller and send the result back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsJoinShareCarConfirmActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsJoinShareCarConfirmActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context used to build the intent, and the
            // fragment is kept for startForResult.
            super(fragment.getActivity(), ConsJoinShareCarConfirmActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConsJoinShareCarConfirmActivity_.class);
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
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout gives null here; the listener blocks below check for
        // null, but the plain fields are assigned as found.
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_premium_service = hasViews.internalFindViewById(R.id.tv_premium_service);
        tv_subtract_baofei = hasViews.internalFindViewById(R.id.tv_subtract_baofei);
        et_price_baofei = hasViews.internalFindViewById(R.id.et_price_baofei);
        tv_add_baofei = hasViews.internalFindViewById(R.id.tv_add_baofei);
        tv_express_car = hasViews.internalFindViewById(R.id.tv_express_car);
        tv_special_car = hasViews.internalFindViewById(R.id.tv_special_car);
        tv_direct_route_car = hasViews.internalFindViewById(R.id.tv_direct_route_car);
        tv_electric_car = hasViews.internalFindViewById(R.id.tv_electric_car);
        tv_book_car = hasViews.internalFindViewById(R.id.tv_book_car);
        tv_sharing_car = hasViews.internalFindViewById(R.id.tv_sharing_car);
        tv_goods_name = hasViews.internalFindViewById(R.id.tv_goods_name);
        time = hasViews.internalFindViewById(R.id.time);
        tv_transports_costs = hasViews.internalFindViewById(R.id.tv_transports_costs);
        vp_car_type = hasViews.internalFindViewById(R.id.vp_car_type);
        iv_select = hasViews.internalFindViewById(R.id.iv_select);
        ll_premium_number = hasViews.internalFindViewById(R.id.ll_premium_number);
        ll_text_remark = hasViews.internalFindViewById(R.id.ll_text_remark);
        btn_queding = hasViews.internalFindViewById(R.id.btn_queding);
        et_freight = hasViews.internalFindViewById(R.id.et_freight);
        // These two containers are only clickable, so they stay local instead of being stored in
        // fields.
        View view_ll_premium_service = hasViews.internalFindViewById(R.id.ll_premium_service);
        View view_ll_freight_detail = hasViews.internalFindViewById(R.id.ll_freight_detail);
        // Each of the six clickable views routes to the same click(View) in the parent class,
        // which receives the tapped view.
        if (iv_select!= null) {
            iv_select.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsJoinShareCarConfirmActivity_.this.click(view);
                }

            });
        }
        if (btn_queding!= null) {
            btn_queding.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsJoinShareCarConfirmActivity_.this.click(view);
                }

            });
        }
        if (tv_add_baofei!= null) {
            tv_add_baofei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsJoinShareCarConfirmActivity_.this.click(view);
                }

            });
        }
        if (tv_subtract_baofei!= null) {
            tv_subtract_baofei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsJoinShareCarConfirmActivity_.this.click(view);
                }

            });
        }
        if (view_ll_premium_service!= null) {
            view_ll_premium_service.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsJoinShareCarConfirmActivity_.this.click(view);
                }

            });
        }
        if (view_ll_freight_detail!= null) {
            view_ll_freight_detail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsJoinShareCarConfirmActivity_.this.click(view);
                }

            });
        }
        // init runs last, after every field and listener is in place, so it can use any of them.
        init();
    }

}
