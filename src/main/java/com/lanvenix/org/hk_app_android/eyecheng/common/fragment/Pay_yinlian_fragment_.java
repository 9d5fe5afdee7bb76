/*
 * Ties the lifecycle of Pay_yinlian_fragment to a view-binding step. onCreate registers this
 * object with a private notifier, onCreateView keeps the root view in contentView_, and
 * onViewCreated fires the notifier, so onViewChanged then looks up views through
 * internalFindViewById, which searches contentView_. onDestroyView clears contentView_ and the
 * bound fields, so lookups return null until a new view is created. New instances come from
 * builder(), whose build passes the collected arguments through setArguments.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates fra_comm_pay_yinlian, binds its views into the fields of Pay_yinlian_fragment, sends the
 * clicks to click(View) and then calls init().
 */
public final class Pay_yinlian_fragment_
  extends Pay_yinlian_fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Owned by this instance; it reaches only the listeners registered while it was installed as the
   * current notifier in onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this instance's notifier so that init_ registers with it and not with whatever
    // notifier was current. The previous notifier is restored afterwards, so other objects being
    // set up keep theirs.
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
    // Before onCreateView or after onDestroyView there is no root view, so every lookup yields
    // null.
    if (view == null) {
      return null;
    }
    return(T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Null from the parent means it supplied no view, so the layout is inflated; attachToRoot is
    // false because the fragment system adds the view to container itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fra_comm_pay_yinlian, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    tv_money = null;
    rl_pay = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static Pay_yinlian_fragment_.FragmentBuilder_ builder() {
    return new Pay_yinlian_fragment_.FragmentBuilder_();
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
    this.tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
    this.rl_pay = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_pay));
    if (rl_pay!= null) {
      rl_pay.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Pay_yinlian_fragment_ .this.click(view);
        }

      }
      );
    }
    // Runs after tv_money and rl_pay are assigned and the click listener is set, so init() can use
    // them; it runs again each time the view is recreated.
    init();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, Pay_yinlian_fragment>
  {


    @Override
    public Pay_yinlian_fragment build() {
      Pay_yinlian_fragment_ fragment_ = new Pay_yinlian_fragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
