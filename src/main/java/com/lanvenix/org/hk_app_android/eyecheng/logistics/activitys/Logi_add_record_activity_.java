/*
 * Binds the record-adding screen's views to its parent's fields, routes their taps, then starts
 * the parent's setup, and provides builders for launching the screen. onCreate makes this
 * instance's notifier current while registering as its listener and running the parent onCreate,
 * restores the earlier notifier, and only then sets act_logi_add_record. Each setContentView
 * overload inflates and then fires the notifier, so onViewChanged finds nineteen field views plus
 * the operation view, sends taps on eight of them to the shared click(view), and finally calls
 * initView(). Beans are kept per instance in a map keyed by class.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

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

/**
 * Launch through intent(...) here rather than the parent, since only this type binds the views and
 * calls initView().
 */
public final class Logi_add_record_activity_ extends Logi_add_record_activity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Fired by each setContentView overload; onViewChanged is registered on it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed store: one bean per class, a second put replaces the first and an unknown class
     * returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what lets init_ register this instance on it; the
        // previous one is saved to restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs before any view exists, since binding happens only through the
        // layout call below.
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back does not stop the layout call from binding, because
        // setContentView fires the instance field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers binding and then initView(), so field views are
        // first usable there.
        setContentView(R.layout.act_logi_add_record);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T comes from the assignment's type without a check; a mismatch throws ClassCastException
        // there and an unknown id returns null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier current at this moment, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after inflation means a second setContentView rebinds all fields, adds fresh
        // listeners and runs initView() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Nineteen fields are filled in turn; each is null if its id is missing from the inflated
        // layout.
        tv_fa_hint = hasViews.internalFindViewById(R.id.tv_fa_hint);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_tel = hasViews.internalFindViewById(R.id.tv_tel);
        tv_address = hasViews.internalFindViewById(R.id.tv_address);
        tv_shou_hint = hasViews.internalFindViewById(R.id.tv_shou_hint);
        tv_send_name = hasViews.internalFindViewById(R.id.tv_send_name);
        tv_send_tel = hasViews.internalFindViewById(R.id.tv_send_tel);
        tv_send_address = hasViews.internalFindViewById(R.id.tv_send_address);
        tv_goods = hasViews.internalFindViewById(R.id.tv_goods);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        // Bound without a listener here, like the hint and text fields above and et_freight below.
        vp_car_type = hasViews.internalFindViewById(R.id.vp_car_type);
        ll_fa = hasViews.internalFindViewById(R.id.ll_fa);
        ll_shou = hasViews.internalFindViewById(R.id.ll_shou);
        ll_goods = hasViews.internalFindViewById(R.id.ll_goods);
        ll_choice_sender = hasViews.internalFindViewById(R.id.ll_choice_sender);
        ll_choice_receiver = hasViews.internalFindViewById(R.id.ll_choice_receiver);
        ll_freight_detail = hasViews.internalFindViewById(R.id.ll_freight_detail);
        btn_pay = hasViews.internalFindViewById(R.id.btn_pay);
        et_freight = hasViews.internalFindViewById(R.id.et_freight);
        // Kept only as a local because click() can recognise it by id, so no field is needed.
        View view_operation = hasViews.internalFindViewById(R.id.operation);
        // Each listener is attached only when its view exists; all eight pass the tapped view to
        // the same click(view), which can tell them apart by id.
        if (view_operation != null) {
            view_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        // ll_fa and ll_shou are both bound to fields and made tappable, so click() receives them
        // as well as the parent code seeing them.
        if (ll_fa != null) {
            ll_fa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        if (ll_shou != null) {
            ll_shou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        if (ll_goods != null) {
            ll_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        if (ll_choice_sender != null) {
            ll_choice_sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        if (ll_choice_receiver != null) {
            ll_choice_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        // Like the other rows, the freight-detail row goes to click(view), not to a handler of its
        // own.
        if (ll_freight_detail != null) {
            ll_freight_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }
        // The pay button is the last view given a listener before setup starts.
        if (btn_pay != null) {
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logi_add_record_activity_.this.click(view);
                }
            });
        }

        // Runs after every lookup and listener, so initView() can read any bound field and a tap
        // cannot reach click() before setup has begun.
        initView();
    }

    /**
     * Builds the launch intent and keeps the calling fragment, if any, so that a result returns to
     * that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Logi_add_record_activity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is used as context; the fragment itself is kept for the
            // start call.
            super(fragment.getActivity(), Logi_add_record_activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), Logi_add_record_activity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then the context, so a fragment
            // caller gets onActivityResult in the fragment rather than in its activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so this starts
                    // the screen plainly and requestCode is ignored.
                    context.startActivity(intent, lastOptions);
                }
            }

            // Returns a wrapper around the starting context for any follow-up after the launch.
            return new PostActivityStarter(context);
        }
    }
}
