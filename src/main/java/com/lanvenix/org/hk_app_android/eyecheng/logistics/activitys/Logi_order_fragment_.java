/*
 * Wires the Logi_order_fragment views through the AndroidAnnotations notifier so that init() runs
 * once a view exists. onCreate makes this instance's notifier the current one while init_
 * registers the fragment as its listener, then restores the previous notifier. onCreateView keeps
 * the view in contentView_, and onViewCreated fires the notifier. onViewChanged then looks views
 * up in contentView_ before calling init(). onDestroyView drops the view references, so a
 * recreated view binds them again and runs init() again.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 运单列表：加载 fragment_logi_order 布局，绑定 pullRefreshView，然后调用 init()。
 */
public final class Logi_order_fragment_
  extends Logi_order_fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier must be current before init_ registers with it; restoring it afterwards keeps
    // other components' registrations on their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    View view = contentView_;
    // Null before onCreateView and after onDestroyView, so a lookup outside that span yields null
    // rather than a stale view.
    if (view == null) {
      return null;
    }
    return(T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The layout is inflated only if the superclass returned no view; attachToRoot is false
    // because the fragment manager adds the view to container itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_logi_order, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    pullRefreshView = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static Logi_order_fragment_.FragmentBuilder_ builder() {
    return new Logi_order_fragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.pullRefreshView = ((com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView));
    init();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, Logi_order_fragment>
  {


    @Override
    public Logi_order_fragment build() {
      Logi_order_fragment_ fragment_ = new Logi_order_fragment_();
      // The builder's argument bundle becomes the fragment's arguments; the returned instance is
      // this subclass, so its views get bound.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
