/*
 * Extends PaidFragment with the view setup that its init depends on. onCreate registers this
 * fragment on its own notifier. onCreateView inflates act_comm_paid when the parent supplies no
 * view. onViewCreated then fires the notifier, whose onViewChanged finds pr_paid and calls init to
 * start the first load. onDestroyView clears the view references, so PaidFragment's response
 * callback drops late results.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaidFragment_ extends PaidFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This map holds at most one bean per class, and putBean replaces an earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration lands on this
        // fragment's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // contentView_ is null before onCreateView and after onDestroyView, so a lookup then
        // returns null.
        if (view == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T fView = ((T) view.findViewById(id));
        return fView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence, and the layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_comm_paid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing pr_paid makes PaidFragment's onResponse return early for requests that are
        // still in flight.
        pr_paid = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only once the view exists, so pr_paid can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PaidFragment_.FragmentBuilder_ builder() {
        return new PaidFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        // This returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pr_paid = ((PullRefreshView) hasViews.internalFindViewById(R.id.pr_paid));
        // init uses pr_paid at once, so it must run after the lookup above.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PaidFragment_.FragmentBuilder_, PaidFragment>
    {


        @Override
        public PaidFragment build() {
            PaidFragment_ fragment_ = new PaidFragment_();
            // The builder's collected arguments become this instance's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
