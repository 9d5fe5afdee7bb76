/*
 * Binds the list and map view of Scre_follower_fragment, then calls init(). onCreate makes the
 * fragment's own notifier current so init_ can register the fragment, and restores the earlier
 * notifier after super.onCreate. The inflated view is kept in contentView_, and onViewCreated
 * triggers onViewChanged, which finds both views there. onDestroyView clears the references, so
 * each new view is bound again and init() reruns.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates act_cons_follower (the same map and list as Cons_follower_fragment_), binds the views of
 * Scre_follower_fragment and then calls init().
 */
public final class Scre_follower_fragment_
  extends Scre_follower_fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restored after super.onCreate, so registrations made inside it also land on this fragment's
    // notifier.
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
    if (view == null) {
      return null;
    }
    // Unchecked cast: the caller's target type must match the view at that id, or a
    // ClassCastException follows at assignment.
    return(T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Inflated without attaching; the fragment manager adds the view to container itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.act_cons_follower, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    pullRefreshView = null;
    // The MapView goes with the destroyed hierarchy; a stale reference would keep that hierarchy
    // alive.
    mv_follower = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static Scre_follower_fragment_.FragmentBuilder_ builder() {
    return new Scre_follower_fragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Returns null for a class that was never put; putBean replaces an earlier bean of the same
    // class.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.pullRefreshView = ((PullRefreshView) hasViews.internalFindViewById(R.id.pullRefreshView));
    this.mv_follower = ((MapView) hasViews.internalFindViewById(R.id.mv_follower));
    // init() follows the lookups so that both fields are set when it runs.
    init();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, Scre_follower_fragment>
  {


    @Override
    public Scre_follower_fragment build() {
      Scre_follower_fragment_ fragment_ = new Scre_follower_fragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
