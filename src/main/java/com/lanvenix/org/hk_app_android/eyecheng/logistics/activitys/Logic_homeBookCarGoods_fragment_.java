/*
 * Gives the goods-list fragment its layout and view wiring, then starts the parent's init once the
 * view exists. onCreate temporarily installs this instance's notifier so init_ registers the
 * fragment as its listener, then restores the previous notifier. onViewCreated fires that
 * notifier, and onViewChanged finds pullRefreshView in the inflated view before calling init.
 * onDestroyView drops the view references, which is what the parent's response callbacks test for.
 * builder() creates this subclass, so fragments built through it get this wiring.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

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

public final class Logic_homeBookCarGoods_fragment_
    extends Logic_homeBookCarGoods_fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key for getBean and putBean; a second put for the same class
     * replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static Logic_homeBookCarGoods_fragment_ .FragmentBuilder_ builder() {
        return new Logic_homeBookCarGoods_fragment_ .FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, since contentView_ is unset
        // then.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one; otherwise the fragment's own layout is
        // inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate((R.layout.logic_home_book_car_goods_fragment), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling pullRefreshView makes any pending list response or failure in the parent return
        // early instead of touching a dead view.
        pullRefreshView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so the registration in
        // init_ goes only to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view is looked up by id from the content view before init, which uses
        // pullRefreshView immediately.
        pullRefreshView = (PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView);
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<Logic_homeBookCarGoods_fragment_ .FragmentBuilder_ , Logic_homeBookCarGoods_fragment>
    {


        @Override
        public Logic_homeBookCarGoods_fragment build() {
            Logic_homeBookCarGoods_fragment_ fragment_ = new Logic_homeBookCarGoods_fragment_();
            // The builder's arguments bundle is passed on unchanged.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
