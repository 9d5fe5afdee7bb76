/*
 * Adds view binding to the consignor home page fragment. In onCreate it registers itself on its
 * own notifier. When onViewCreated fires that notifier, onViewChanged binds the refresh view, the
 * banner, the operation button, four containers and two image views. It sends clicks on the
 * add-goods image, the draggable small-goods image, the operation button and the message container
 * to click, and then calls init. onDestroyView clears all of these references, so they are usable
 * only while a view exists; builder() creates instances.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.DragImageView;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Cons_homePage_fragment_ extends Cons_homePage_fragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier holding this fragment's registration. onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView. Id lookups depend on it being non-null.
     */
    private View contentView_;
    /**
     * Beans keyed by class, at most one per type.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that the listener registration goes into
        // onViewChangedNotifier_. The old notifier is restored once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
            extends View > T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null and the null checks in onViewChanged skip listener setup.
        View view = contentView_;

        if (view == null) {
            return null;
        }

        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept. Only when it is null is act_cons_home_page inflated,
        // unattached, for the fragment manager to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_cons_home_page, container, false);
        }

        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old hierarchy, including the banner, be collected while the
        // fragment object stays alive. The next onViewCreated binds fresh views.
        contentView_ = null;
        pullRefreshView = null;
        iil_cons_viewPager = null;
        btn_operation = null;
        ll_add_goods_list = null;
        ll_add_goods_imag = null;
        ll_caozuo = null;
        ll_message = null;
        iv_add_goods_imag = null;
        iv_small_goods = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view is complete when onViewChanged resolves ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Cons_homePage_fragment_.FragmentBuilder_ builder() {
        return new Cons_homePage_fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast. An unregistered type returns null.
        return (T) beans_.get(beanType);
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        // Replaces any bean already stored under the same class.
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshView = (PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView);
        iil_cons_viewPager = (Banner) hasViews.internalFindViewById(R.id.iil_cons_viewPager);
        btn_operation = (Button) hasViews.internalFindViewById(R.id.btn_operation);
        ll_add_goods_list = (LinearLayout) hasViews.internalFindViewById(R.id.ll_add_goods_list);
        ll_add_goods_imag = (LinearLayout) hasViews.internalFindViewById(R.id.ll_add_goods_imag);
        ll_caozuo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_caozuo);
        ll_message = (LinearLayout) hasViews.internalFindViewById(R.id.ll_message);
        iv_add_goods_imag = (ImageView) hasViews.internalFindViewById(R.id.iv_add_goods_imag);
        iv_small_goods = (DragImageView) hasViews.internalFindViewById(R.id.iv_small_goods);
        // Four views route to the same click handler, which receives the tapped view.
        // ll_add_goods_list, ll_add_goods_imag and ll_caozuo are bound but get no listener here.
        if (iv_add_goods_imag!= null) {
            iv_add_goods_imag.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(android.view.View view) {
                    Cons_homePage_fragment_.this.click(view);
                }
            });
        }
        if (iv_small_goods!= null) {
            iv_small_goods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    Cons_homePage_fragment_.this.click(view);
                }
            });
        }
        if (btn_operation!= null) {
            btn_operation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    Cons_homePage_fragment_.this.click(view);
                }
            });
        }
        if (ll_message!= null){
            ll_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    Cons_homePage_fragment_.this.click(view);
                }
            });
        }
        // init is called only after all nine fields are assigned, including those that stayed
        // null.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<Cons_homePage_fragment_.FragmentBuilder_, Cons_homePage_fragment>
    {


        @Override
        public Cons_homePage_fragment build() {
            // Builds this subclass so the binding lifecycle hooks run, carrying over the builder's
            // args as the fragment's arguments.
            Cons_homePage_fragment_ fragment_ = new Cons_homePage_fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
