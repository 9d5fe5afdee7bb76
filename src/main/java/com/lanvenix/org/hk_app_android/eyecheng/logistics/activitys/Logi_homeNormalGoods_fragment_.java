/*
 * Subclass of Logi_homeNormalGoods_fragment that inflates its layout, binds pullRefreshView and
 * then calls the parent's init(). onCreate swaps in this fragment's own OnViewChangedNotifier
 * while init_ runs, so init_ registers this fragment as a listener on it. onViewCreated later
 * fires that notifier, which runs onViewChanged: it looks up the view inside contentView_ and
 * calls init(). onDestroyView drops contentView_ and pullRefreshView, so lookups made before the
 * next onCreateView return null. builder() gives a FragmentBuilder_ that creates this subclass
 * with an arguments bundle.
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

public final class Logi_homeNormalGoods_fragment_ extends Logi_homeNormalGoods_fragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only while init_ and super.onCreate run, so listeners
        // registered then attach to this fragment's notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups made then
        // return null rather than failing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins. The layout is inflated only when the parent returns
        // null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_logi_home_normal_goods, container, false);

        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lets the old view tree be collected, and internalFindViewById returns null
        // until a new view is created.
        contentView_ = null;
        pullRefreshView = null;

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ was set in onCreateView just before this, so onViewChanged can find views
        // in it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // A class that was never put returns null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives a null pullRefreshView, and init() still runs.
        pullRefreshView = ((PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView));
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Logi_homeNormalGoods_fragment> {


        @Override
        public Logi_homeNormalGoods_fragment build() {
            // args is the bundle the parent builder has collected. It is set on the fragment
            // before the fragment is returned.
            Logi_homeNormalGoods_fragment_ fragment_ = new Logi_homeNormalGoods_fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
