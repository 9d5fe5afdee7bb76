/*
 * Binds the order screen's pager, tab containers, labels and indicator views to the fields of
 * Cons_order_fragment whenever a view is created. onCreate registers with a private notifier,
 * onCreateView keeps the root, and onViewCreated fires the notifier so onViewChanged binds the
 * fields and calls init(). onDestroyView clears the root and every bound field, so they stay null
 * between views.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates act_cons_order, binds the order pager and its two tabs, sends tab taps to
 * click(View), and then runs init().
 */
public final class Cons_order_fragment_
  extends Cons_order_fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap routes init_'s registration to this fragment's notifier and puts the previous
    // notifier back afterwards.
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
    // Searches only the kept root, so before onCreateView or after onDestroyView the answer is
    // null.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return(T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates act_cons_order only when the superclass returns no view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.act_cons_order, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // Nulls every field bound in onViewChanged, mirroring that list; a new field bound there must
    // be cleared here too.
    vp_order = null;
    ll_chexiao_tab = null;
    ll_xiaoqu_tab = null;
    tv_genzong_tab = null;
    tv_guiji_tab = null;
    view_genzong_tab = null;
    view_guiji_tab = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after the root is stored, so the lookups in onViewChanged find their views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static Cons_order_fragment_.FragmentBuilder_ builder() {
    return new Cons_order_fragment_.FragmentBuilder_();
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
    this.vp_order = ((ViewPager) hasViews.internalFindViewById(R.id.vp_order));
    this.ll_chexiao_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_chexiao_tab));
    this.ll_xiaoqu_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_xiaoqu_tab));
    this.tv_genzong_tab = ((TextView) hasViews.internalFindViewById(R.id.tv_genzong_tab));
    this.tv_guiji_tab = ((TextView) hasViews.internalFindViewById(R.id.tv_guiji_tab));
    // The two indicator views are kept as plain View.
    this.view_genzong_tab = hasViews.internalFindViewById(R.id.view_genzong_tab);
    this.view_guiji_tab = hasViews.internalFindViewById(R.id.view_guiji_tab);
    // Both tab containers go to click(View); the labels and indicator views get no listener.
    if (ll_chexiao_tab!= null) {
      ll_chexiao_tab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_order_fragment_ .this.click(view);
        }

      }
      );
    }
    if (ll_xiaoqu_tab!= null) {
      ll_xiaoqu_tab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_order_fragment_ .this.click(view);
        }

      }
      );
    }
    // init() runs on each new view after all fields are set, so it must cope with being run again
    // once a view is recreated.
    init();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, Cons_order_fragment>
  {


    @Override
    public Cons_order_fragment build() {
      Cons_order_fragment_ fragment_ = new Cons_order_fragment_();
      // args holds whatever was put on the builder, and the fragment receives it as its arguments.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
