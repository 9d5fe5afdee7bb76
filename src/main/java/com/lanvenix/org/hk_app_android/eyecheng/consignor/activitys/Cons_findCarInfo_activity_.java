/*
 * Connects the detail screen's views to the fields declared by Cons_findCarInfo_activity before
 * its init() runs. onCreate registers with a private notifier, and each setContentView override
 * fires it so onViewChanged does the binding. IntentBuilder_ launches the screen from a context, a
 * platform fragment or a support fragment, and chooses how to start it for a result.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets act_cons_find_car_info, binds the car detail views, sends consign and follow taps to
 * click(View), and then runs init().
 */
public final class Cons_findCarInfo_activity_
  extends Cons_findCarInfo_activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the shared notifier makes init_ register on this activity's own notifier; the old
    // one is restored right after super.onCreate so other components keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored, but the overrides below fire onViewChangedNotifier_
    // directly, so binding and init() still happen, after the superclass onCreate is done.
    setContentView(R.layout.act_cons_find_car_info);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Window lookup; it gives null for ids missing from the layout, so any bound field may then be
    // null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Any later setContentView rebinds every field and calls init() again.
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

  public static Cons_findCarInfo_activity_.IntentBuilder_ intent(Context context) {
    return new Cons_findCarInfo_activity_.IntentBuilder_(context);
  }

  public static Cons_findCarInfo_activity_.IntentBuilder_ intent(Fragment fragment) {
    return new Cons_findCarInfo_activity_.IntentBuilder_(fragment);
  }

  public static Cons_findCarInfo_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new Cons_findCarInfo_activity_.IntentBuilder_(supportFragment);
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
    this.tv_logistics_name = ((TextView) hasViews.internalFindViewById(R.id.tv_logistics_name));
    this.tv_goods_type = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_type));
    this.tv_success_order = ((TextView) hasViews.internalFindViewById(R.id.tv_success_order));
    this.tv_car_number = ((TextView) hasViews.internalFindViewById(R.id.tv_car_number));
    this.tv_send_address = ((TextView) hasViews.internalFindViewById(R.id.tv_send_address));
    this.tv_receipt_address = ((TextView) hasViews.internalFindViewById(R.id.tv_receipt_address));
    this.tv_car_load = ((TextView) hasViews.internalFindViewById(R.id.tv_car_load));
    this.tv_car_length = ((TextView) hasViews.internalFindViewById(R.id.tv_car_length));
    this.tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
    this.tv_start_distance = ((TextView) hasViews.internalFindViewById(R.id.tv_start_distance));
    // iv_phone gets no listener here; only btn_consign and iv_follow are routed to click(View),
    // and the view passed in tells which one was tapped.
    this.iv_phone = ((ImageView) hasViews.internalFindViewById(R.id.iv_phone));
    this.iv_follow = ((ImageView) hasViews.internalFindViewById(R.id.iv_follow));
    this.iv_logistics_avatar = ((ImageView) hasViews.internalFindViewById(R.id.iv_logistics_avatar));
    this.iv_car_img = ((ImageView) hasViews.internalFindViewById(R.id.iv_car_img));
    this.btn_consign = ((Button) hasViews.internalFindViewById(R.id.btn_consign));
    this.ll_lv = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_lv));
    this.carry_detail = ((TitleView) hasViews.internalFindViewById(R.id.carry_detail));
    // The null checks let a layout without the button or the follow icon bind without a crash.
    if (btn_consign!= null) {
      btn_consign.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_findCarInfo_activity_ .this.click(view);
        }

      }
      );
    }
    if (iv_follow!= null) {
      iv_follow.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_findCarInfo_activity_ .this.click(view);
        }

      }
      );
    }
    // Runs last, so every field above is already assigned when init() reads it.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Cons_findCarInfo_activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // fragment.getActivity() is the context, so the fragment must be attached when the builder
      // is made.
      super(fragment.getActivity(), Cons_findCarInfo_activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Cons_findCarInfo_activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The order of choice is support fragment, then platform fragment, then an activity context
      // through ActivityCompat, and last any other context. For example, a builder made from an
      // application context ends in startActivity, and the caller never gets a result.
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
      // Returned wrapping the same context, for calls made after the start.
      return new PostActivityStarter(context);
    }

  }

}
