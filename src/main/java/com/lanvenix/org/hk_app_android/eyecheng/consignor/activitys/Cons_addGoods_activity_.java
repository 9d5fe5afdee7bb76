/*
 * Binds the act_cons_add_goods layout to the view fields of Cons_addGoods_activity and sends
 * clicks on twelve of its views to the parent's click method. onCreate makes this instance's
 * notifier current only while init_ registers the activity and the parent's onCreate runs, and
 * restores the previous notifier afterwards. The following setContentView call notifies that
 * notifier, which runs onViewChanged: it looks up the views, attaches the listeners and finally
 * calls the parent's init. A class-keyed bean map and a nested IntentBuilder_ complete the type;
 * the builder starts this activity from a Context, a platform fragment or a support fragment.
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

public final class Cons_addGoods_activity_
    extends Cons_addGoods_activity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; listeners registered while it is the current static notifier end up
     * here and are told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands on it;
        // the old notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs while this notifier is still current, so listeners registered
        // during that call also attach here.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations made elsewhere do
        // not reach this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is the overridden setContentView, so it fires onViewChanged: the view fields stay
        // null and init has not run until this line completes.
        setContentView(R.layout.act_cons_add_goods);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's T does not match the real view class, the
        // ClassCastException surfaces at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at the time, which is
        // onViewChangedNotifier_ only because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView has installed the views, so the lookups in
        // onViewChanged can find them; the other two overloads follow the same order.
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
     * Entry point for callers; the returned builder collects extras and then starts this activity,
     * either plainly or for a result.
     */
    public static Cons_addGoods_activity_ .IntentBuilder_ intent(Context context) {
        return new Cons_addGoods_activity_ .IntentBuilder_(context);
    }

    public static Cons_addGoods_activity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Cons_addGoods_activity_ .IntentBuilder_(fragment);
    }

    public static Cons_addGoods_activity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new Cons_addGoods_activity_ .IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for that class.
        return ((T) beans_.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T>
    void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every id is looked up in the current content; an id missing from the layout leaves its
        // field null instead of throwing.
        ll_fa = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fa));
        ll_shou = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_shou));
        ll_goods = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods));
        ll_service = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_service));
        ll_save = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_save));
        ll_next = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_next));
        ll_choice_sender = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_choice_sender));
        ll_choice_receiver = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_choice_receiver));
        ll_sender_next = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_sender_next));
        ll_receiver_next = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_receiver_next));
        ll_goods_next = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_next));
        ll_service_next = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_service_next));
        ll_service_content = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_service_content));
        ll_show_receipt_img = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_show_receipt_img));
        ll_collpay_content = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_collpay_content));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_tel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tv_address = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tv_send_name = ((TextView) hasViews.internalFindViewById(R.id.tv_send_name));
        tv_send_tel = ((TextView) hasViews.internalFindViewById(R.id.tv_send_tel));
        tv_send_address = ((TextView) hasViews.internalFindViewById(R.id.tv_send_address));
        tv_goods = ((TextView) hasViews.internalFindViewById(R.id.tv_goods));
        tv_service = ((TextView) hasViews.internalFindViewById(R.id.tv_service));
        tv_fa_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_fa_hint));
        tv_shou_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_shou_hint));
        tv_carry = ((TextView) hasViews.internalFindViewById(R.id.tv_carry));
        tv_receipt = ((TextView) hasViews.internalFindViewById(R.id.tv_receipt));
        tv_screentone = ((TextView) hasViews.internalFindViewById(R.id.tv_screentone));
        tv_collpay = ((TextView) hasViews.internalFindViewById(R.id.tv_collpay));
        tv_collpay_value = ((TextView) hasViews.internalFindViewById(R.id.tv_collpay_value));
        btn_save = ((Button) hasViews.internalFindViewById(R.id.btn_save));
        btn_fabu = ((Button) hasViews.internalFindViewById(R.id.btn_fabu));
        btn_tuoyun_next = ((Button) hasViews.internalFindViewById(R.id.btn_tuoyun_next));
        rl_receipt = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_receipt));
        {
            // Each block attaches a listener only if the view exists, and every listener forwards
            // to the same click method, which has to tell the views apart by id.
            View view = hasViews.internalFindViewById(R.id.tv_address);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_send_address);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_fa);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_shou);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_goods);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_service);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_save);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_fabu);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_tuoyun_next);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_choice_sender);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_choice_receiver);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_show_receipt_img);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Cons_addGoods_activity_ .this.click(view);
                    }

                }
                );
            }
        }
        // Runs last, after all fields are bound and all listeners attached, so init can rely on
        // both.
        init();
    }

    /**
     * Remembers which kind of caller created it, because startForResult must deliver the result to
     * that caller.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<Cons_addGoods_activity_ .IntentBuilder_> {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, Cons_addGoods_activity_ .class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), Cons_addGoods_activity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), Cons_addGoods_activity_ .class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context; the support-fragment call does not pass lastOptions.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that was used to build the intent.
            return new PostActivityStarter(context);
        }

    }

}
