/*
 * Binds this subclass of ConsJoinShareCarActivity to its layout and offers builders that start it,
 * using AndroidAnnotations' view notifier. onCreate makes this instance's notifier current,
 * registers itself as a listener, runs the parent's onCreate and then restores the previous
 * notifier. It then sets the layout. Each setContentView override fires notifyViewChanged, which
 * calls onViewChanged: that looks up the parent's view fields by id, points every clickable view
 * at the parent's click(View), and finally calls init(). The nested IntentBuilder_ starts the
 * screen from a Context, a platform Fragment or a support Fragment, and a class-keyed map serves
 * the BeanHolder interface.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ConsJoinShareCarActivity_ extends ConsJoinShareCarActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. Listeners registered while it is the current static notifier land
     * here, which is how onViewChanged gets called when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs getBean/putBean, one bean per class key; a second putBean with the same class replaces
     * the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields stay null while
        // the parent's onCreate runs; parent code that reads them there sees null.
        setContentView(R.layout.cons_join_share_car_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout, which is why onViewChanged
        // null-checks each view before attaching a listener.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation so the lookups find the new views. Every setContentView call
        // re-runs onViewChanged, rebinding all fields and calling init() again.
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
     * Entry point for starting the screen from any Context; chain builder calls, then start or
     * startForResult.
     */
    public static ConsJoinShareCarActivity_.IntentBuilder_ intent(Context context) {
        return new ConsJoinShareCarActivity_.IntentBuilder_(context);
    }

    /**
     * Keeps the platform fragment so startForResult delivers the result to that fragment.
     */
    public static ConsJoinShareCarActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ConsJoinShareCarActivity_.IntentBuilder_(fragment);
    }

    /**
     * Keeps the support fragment, which startForResult checks before any other caller type.
     */
    public static ConsJoinShareCarActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConsJoinShareCarActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Yields null for a class never stored. The unchecked cast holds as long as putBean is the
        // only writer, since it stores each bean under its own class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are declared in the parent. An id missing from the layout leaves its field
        // null rather than failing.
        ll_screentone = hasViews.internalFindViewById(R.id.ll_screentone);
        ll_collpay_content = hasViews.internalFindViewById(R.id.ll_collpay_content);
        ll_service_content = hasViews.internalFindViewById(R.id.ll_service_content);
        iv_phone = hasViews.internalFindViewById(R.id.iv_phone);
        iv_wangdian = hasViews.internalFindViewById(R.id.iv_wangdian);
        rl_receipt = hasViews.internalFindViewById(R.id.rl_receipt);
        title = hasViews.internalFindViewById(R.id.title);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_tel = hasViews.internalFindViewById(R.id.tv_tel);
        tv_address = hasViews.internalFindViewById(R.id.tv_address);
        tv_send_name = hasViews.internalFindViewById(R.id.tv_send_name);
        tv_send_tel = hasViews.internalFindViewById(R.id.tv_send_tel);
        tv_send_address = hasViews.internalFindViewById(R.id.tv_send_address);
        tv_goods = hasViews.internalFindViewById(R.id.tv_goods);
        tv_fa_hint = hasViews.internalFindViewById(R.id.tv_fa_hint);
        tv_shou_hint = hasViews.internalFindViewById(R.id.tv_shou_hint);
        tv_wangdianAddress = hasViews.internalFindViewById(R.id.tv_wangdianAddress);
        tv_wangdianName = hasViews.internalFindViewById(R.id.tv_wangdianName);
        tv_juli = hasViews.internalFindViewById(R.id.tv_juli);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_carry = hasViews.internalFindViewById(R.id.tv_carry);
        tv_receipt = hasViews.internalFindViewById(R.id.tv_receipt);
        tv_screentone = hasViews.internalFindViewById(R.id.tv_screentone);
        tv_collpay = hasViews.internalFindViewById(R.id.tv_collpay);
        tv_collpay_value = hasViews.internalFindViewById(R.id.tv_collpay_value);
        tv_service = hasViews.internalFindViewById(R.id.tv_service);
        btn_release = hasViews.internalFindViewById(R.id.btn_release);
        {
            // Views used only as click targets are held in locals, not fields.
            View view = hasViews.internalFindViewById(R.id.operation);
            View view_ll_fa = hasViews.internalFindViewById(R.id.ll_fa);
            View view_ll_shou = hasViews.internalFindViewById(R.id.ll_shou);
            View view_ll_goods = hasViews.internalFindViewById(R.id.ll_goods);
            View view_ll_choice_sender = hasViews.internalFindViewById(R.id.ll_choice_sender);
            View view_ll_choice_receiver = hasViews.internalFindViewById(R.id.ll_choice_receiver);
            View view_ll_service = hasViews.internalFindViewById(R.id.ll_service);
            // Every listener forwards to the same click(View), so click has to tell the sources
            // apart from the view it is given.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            // tv_send_address is both a bound field and a click target; the null check covers a
            // layout without it.
            if (tv_send_address!= null) {
                tv_send_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (view_ll_fa!= null) {
                view_ll_fa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (view_ll_shou!= null) {
                view_ll_shou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (view_ll_goods!= null) {
                view_ll_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            // ll_screentone, like btn_release further down, is a field that also receives clicks.
            if (ll_screentone!= null) {
                ll_screentone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (view_ll_choice_sender!= null) {
                view_ll_choice_sender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (view_ll_choice_receiver!= null) {
                view_ll_choice_receiver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (btn_release!= null) {
                btn_release.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
            if (view_ll_service!= null) {
                view_ll_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ConsJoinShareCarActivity_) ConsJoinShareCarActivity_.this).click(view);
                    }
                });
            }
        }
        // Runs last, after every field is bound and every listener attached, so init() can rely on
        // them; it runs again whenever setContentView is called.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsJoinShareCarActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsJoinShareCarActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the builder's context, so the fragment needs
            // to be attached to an activity when the builder is made.
            super(fragment.getActivity(), ConsJoinShareCarActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConsJoinShareCarActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path does not pass lastOptions, unlike the other two starts.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // ActivityCompat passes lastOptions through together with the request code
                        // when the context is an Activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Built from the context the builder holds, whichever start path was taken.
            return new PostActivityStarter(context);
        }

    }

}
