/*
 * Concrete subclass of Pay_wechat_fragment that performs the view lookup and click wiring that the
 * parent's annotations declare. During onCreate it briefly installs its own notifier so that init_
 * registers this fragment as a listener. onCreateView inflates fra_comm_pay_weixin when the parent
 * supplies no view. Once the view exists, onViewCreated notifies the listener, whose onViewChanged
 * looks up the four views, attaches the pay click and only then calls init. onDestroyView drops
 * every view reference, and FragmentBuilder_ creates instances carrying arguments.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Pay_wechat_fragment_
        extends Pay_wechat_fragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static registration in init_ attach to
        // it. The previous notifier is restored after super.onCreate, so other components are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A lookup before onCreateView or after onDestroyView returns null instead of throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns no view, the layout is inflated without being attached to the
        // container, since the framework attaches it itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fra_comm_pay_weixin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        contentView_ = null;
        iv_pay_url = null;
        tv_money = null;
        tv_pay = null;
        tv_shouhuoren = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Beans are stored by class through putBean; getBean returns null for a class that was never
     * stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_pay_url = (ImageView) hasViews.internalFindViewById(R.id.iv_pay_url);
        tv_money = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        tv_pay = (TextView) hasViews.internalFindViewById(R.id.tv_pay);
        tv_shouhuoren = (TextView) hasViews.internalFindViewById(R.id.tv_shouhuoren);

        // The click listener is attached only when tv_pay exists in the inflated layout.
        if (tv_pay != null) {
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Pay_wechat_fragment_.this.click(view);
                }
            });
        }

        // init runs last, so the lookups above have already been done when it reads tv_money and
        // the other views.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, Pay_wechat_fragment> {

        @Override
        public Pay_wechat_fragment build() {
            Pay_wechat_fragment_ fragment_ = new Pay_wechat_fragment_();
            // The args collected by the builder become the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
