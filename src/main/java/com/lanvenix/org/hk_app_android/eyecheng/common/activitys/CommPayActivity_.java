/*
 * Hooks CommPayActivity into the androidannotations view lifecycle. onCreate installs a
 * per-instance OnViewChangedNotifier while it registers itself and runs super.onCreate, then
 * restores the previous notifier before setting the layout. Each setContentView overload notifies
 * that notifier, which calls onViewChanged once per content change. The static intent methods
 * return the nested IntentBuilder_, whose startForResult picks how to launch from a fragment or a
 * context.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets act_comm_pay, binds its views into the fields of CommPayActivity, sends the clicks to
 * click(View) and then calls init().
 */
public final class CommPayActivity_
  extends CommPayActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; only listeners registered while it is installed, this activity among
   * them, receive its notifications.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed store behind BeanHolder; getBean gives null for a class never put, and putBean
   * replaces any earlier bean of that class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener is static and targets whichever notifier is installed, so
    // init_ and super.onCreate must run between the swap and the restore; otherwise this activity
    // would register on another notifier and onViewChanged would never run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the restore, so the views exist before onViewChanged binds them, and init() sees
    // bound fields.
    setContentView(R.layout.act_comm_pay);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast to the caller's type; a view of another class fails with ClassCastException
    // where the result is assigned, and an id missing from the layout gives null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after the layout is in place; a second setContentView call binds every field again
    // and runs init() again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static CommPayActivity_.IntentBuilder_ intent(Context context) {
    return new CommPayActivity_.IntentBuilder_(context);
  }

  public static CommPayActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new CommPayActivity_.IntentBuilder_(fragment);
  }

  public static CommPayActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new CommPayActivity_.IntentBuilder_(supportFragment);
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
    // The fields belong to CommPayActivity; a view absent from the layout leaves its field null.
    this.jiage = ((TextView) hasViews.internalFindViewById(R.id.jiage));
    this.zhifujinge = ((TextView) hasViews.internalFindViewById(R.id.zhifujinge));
    this.name = ((TextView) hasViews.internalFindViewById(R.id.name));
    this.tv_gongpeibi_yue = ((TextView) hasViews.internalFindViewById(R.id.tv_gongpeibi_yue));
    this.tv_premiumPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_premiumPrice));
    this.tv_quanPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_quanPrice));
    this.ll_peisongjuan = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_peisongjuan));
    this.ll_weixin_pay = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_weixin_pay));
    this.ll_yinlian_pay = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_yinlian_pay));
    this.ll_zhifubao_pay = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zhifubao_pay));
    this.ll_gongpeibi_pay = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_gongpeibi_pay));
    // All five pay rows forward to the same click(View), which receives the tapped row; the null
    // checks skip rows the layout lacks.
    if (ll_gongpeibi_pay!= null) {
      ll_gongpeibi_pay.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommPayActivity_ .this.click(view);
        }

      }
      );
    }
    if (ll_peisongjuan!= null) {
      ll_peisongjuan.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommPayActivity_ .this.click(view);
        }

      }
      );
    }
    if (ll_weixin_pay!= null) {
      ll_weixin_pay.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommPayActivity_ .this.click(view);
        }

      }
      );
    }
    if (ll_yinlian_pay!= null) {
      ll_yinlian_pay.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommPayActivity_ .this.click(view);
        }

      }
      );
    }
    if (ll_zhifubao_pay!= null) {
      ll_zhifubao_pay.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommPayActivity_ .this.click(view);
        }

      }
      );
    }
    // Runs last, after every field and listener is set.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    /**
     * At most one of these is set, by the matching constructor; both stay null for the Context
     * constructor.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CommPayActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, so the fragment must be attached; otherwise
      // getActivity() gives null.
      super(fragment.getActivity(), CommPayActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), CommPayActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: support fragment, then platform fragment, then an Activity context, so the
      // result returns to whichever started it; a plain Context falls back to startActivity, which
      // ignores requestCode.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
