/*
 * Extends the find-car fragment with view binding and a per-instance bean map, using the
 * AndroidAnnotations API. During onCreate the fragment registers itself on its own notifier. Once
 * the view exists, onViewCreated fires that notifier, and onViewChanged then looks up the
 * pull-refresh view and the four tab containers, labels and indicator views, routes each tab
 * container's clicks to clik, and calls init. onDestroyView clears every bound reference, so the
 * references are valid only between onViewCreated and onDestroyView. Instances come from
 * builder().
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Cons_findCar_frament_ extends Cons_findCar_frament
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds this fragment's listener registration and is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * which is why internalFindViewById returns null in those windows.
     */
    private View contentView_;
    /**
     * Beans keyed by their class, so this map holds at most one instance per type.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped before init_ so that its registration, and any
        // registration made while super.onCreate runs, lands in this fragment's notifier rather
        // than whichever one was current. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A lookup made before the view exists or after it is torn down yields null instead of
        // throwing. This is why onViewChanged null-checks each container before attaching a
        // listener.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority, and act_cons_find_car is inflated only
        // when it returns null. attachToRoot is false because the fragment manager adds the
        // returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_cons_find_car, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed hierarchy be collected while the fragment
        // object lives on, for example on the back stack. The next onViewCreated binds them again.
        contentView_ = null;
        pullRefreshView = null;
        ll_fujin_tab = null;
        ll_return_tab = null;
        ll_guanzhu_tab = null;
        ll_free_rider_tab = null;
        tv_fujin = null;
        tv_return = null;
        tv_guanzhu = null;
        tv_free_rider = null;
        view_fujin = null;
        view_return = null;
        view_guanzhu = null;
        view_free_rider = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super so the hierarchy is fully in place when onViewChanged looks up
        // children by id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast. A type that was never put returns null.
        return (T) beans_.get(beanType);
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshView = ((PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView));
        ll_fujin_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fujin_tab));
        ll_return_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_return_tab));
        ll_guanzhu_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_guanzhu_tab));
        ll_free_rider_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_free_rider_tab));
        tv_fujin = ((TextView) hasViews.internalFindViewById(R.id.tv_fujin));
        tv_return = ((TextView) hasViews.internalFindViewById(R.id.tv_return));
        tv_guanzhu = ((TextView) hasViews.internalFindViewById(R.id.tv_guanzhu));
        tv_free_rider = ((TextView) hasViews.internalFindViewById(R.id.tv_free_rider));
        view_fujin = hasViews.internalFindViewById(R.id.view_fujin);
        view_return = hasViews.internalFindViewById(R.id.view_return);
        view_guanzhu = hasViews.internalFindViewById(R.id.view_guanzhu);
        view_free_rider = hasViews.internalFindViewById(R.id.view_free_rider);
        // All four tab containers share one handler, clik, which receives the tapped view. The
        // labels and indicator views are only bound and get no listener here.
        if (ll_fujin_tab!= null) {
            ll_fujin_tab.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                    Cons_findCar_frament_.this.clik(view);
                }


            });
        }
        if (ll_return_tab!= null) {
            ll_return_tab.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                    Cons_findCar_frament_.this.clik(view);
                }


            });
        }
        if (ll_guanzhu_tab!= null) {
            ll_guanzhu_tab.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                    Cons_findCar_frament_.this.clik(view);
                }


            });
        }
        if (ll_free_rider_tab!= null) {
            ll_free_rider_tab.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                    Cons_findCar_frament_.this.clik(view);
                }


            });
        }
        // init runs last, so every field above is already assigned; a field is null if its id is
        // absent from the layout.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, Cons_findCar_frament>
    {


        @Override
        public Cons_findCar_frament build() {
            // Creates this subclass rather than the base fragment, so the binding hooks above take
            // part in the lifecycle. The builder's accumulated args become the fragment's
            // arguments.
            Cons_findCar_frament_ fragment_ = new Cons_findCar_frament_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
