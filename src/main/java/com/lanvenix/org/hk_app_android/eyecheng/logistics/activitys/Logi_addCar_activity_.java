/*
 * Wires up the add/edit-vehicle screen on top of Logi_addCar_activity. onCreate briefly installs
 * this instance's notifier so that it can register itself, then sets act_logi_add_car, and every
 * setContentView overload fires that notifier. The notification reaches onViewChanged, which fills
 * the parent's view fields, sends five views' clicks to the parent's click(view) and finally calls
 * init(), so init() always runs after the views are bound. The static intent(...) helpers return
 * an IntentBuilder_ that launches this exact subclass, and its startForResult picks the caller:
 * support fragment, platform fragment or activity.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * 添加/修改车辆：设置 act_logi_add_car 布局，绑定视图和点击，然后调用 init()。
 */
public final class Logi_addCar_activity_
  extends Logi_addCar_activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; setContentView fires it, and only listeners registered while it was the
   * installed notifier (in init_) are told.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Store behind putBean/getBean, keyed by class: each class maps to at most one object, and a
   * later put for the same class replaces the earlier one.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this instance's notifier so that the registration inside init_ lands on
    // onViewChangedNotifier_; the previous one is kept so it can be put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // No layout is set yet, so every view field is still null while the parent's onCreate body
    // runs.
    super.onCreate(savedInstanceState);
    // The previous notifier is restored; the listener stays attached to onViewChangedNotifier_,
    // which the setContentView overrides call directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This goes through the overridden setContentView, which leads to onViewChanged and from there
    // to init().
    setContentView(R.layout.act_logi_add_car);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // The cast is unchecked. An id that is missing from the layout yields null, and a view of
    // another type fails at the explicit cast in onViewChanged.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the content is in place. Calling any setContentView again
    // re-finds the views, adds new listeners and runs init() again.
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

  /**
   * Targets Logi_addCar_activity_ rather than its parent, so the launched screen gets the binding
   * done here.
   */
  public static Logi_addCar_activity_.IntentBuilder_ intent(Context context) {
    return new Logi_addCar_activity_.IntentBuilder_(context);
  }

  public static Logi_addCar_activity_.IntentBuilder_ intent(Fragment fragment) {
    return new Logi_addCar_activity_.IntentBuilder_(fragment);
  }

  public static Logi_addCar_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new Logi_addCar_activity_.IntentBuilder_(supportFragment);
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
    // Any of these lookups can return null when the id is absent from the current layout. The
    // field then stays null, and the matching listener below is skipped.
    this.et_siji = ((EditText) hasViews.internalFindViewById(R.id.et_siji));
    this.et_phone = ((EditText) hasViews.internalFindViewById(R.id.et_phone));
    this.et_jingying = ((EditText) hasViews.internalFindViewById(R.id.et_jingying));
    this.et_xingshizheng = ((EditText) hasViews.internalFindViewById(R.id.et_xingshizheng));
    this.et_carNum = ((EditText) hasViews.internalFindViewById(R.id.et_carNum));
    this.gv_cartype = ((com.lanvenix.org.hk_app_android.eyecheng.common.view.MyGridView) hasViews.internalFindViewById(R.id.gv_cartype));
    this.btn_queding = ((Button) hasViews.internalFindViewById(R.id.btn_queding));
    this.tv_jingyingImage = ((TextView) hasViews.internalFindViewById(R.id.tv_jingyingImage));
    this.tv_xingshiImage = ((TextView) hasViews.internalFindViewById(R.id.tv_xingshiImage));
    this.tv_add_line = ((TextView) hasViews.internalFindViewById(R.id.tv_add_line));
    this.ll_up_jingying = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_up_jingying));
    this.ll_up_xingshi = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_up_xingshi));
    this.ll_carTypeShow = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_carTypeShow));
    this.ll_contain_usual_line = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_contain_usual_line));
    // ll_usual_line is looked up only so that it can take a click listener; it is not kept in a
    // field.
    View view_ll_usual_line = hasViews.internalFindViewById(R.id.ll_usual_line);
    if (ll_up_jingying!= null) {
      // All five listeners pass the tapped view to the same click(view), which receives the view
      // itself and so can tell the sources apart.
      ll_up_jingying.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Logi_addCar_activity_ .this.click(view);
        }

      }
      );
    }
    if (ll_up_xingshi!= null) {
      ll_up_xingshi.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Logi_addCar_activity_ .this.click(view);
        }

      }
      );
    }
    if (btn_queding!= null) {
      btn_queding.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Logi_addCar_activity_ .this.click(view);
        }

      }
      );
    }
    if (ll_carTypeShow!= null) {
      ll_carTypeShow.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Logi_addCar_activity_ .this.click(view);
        }

      }
      );
    }
    if (view_ll_usual_line!= null) {
      view_ll_usual_line.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Logi_addCar_activity_ .this.click(view);
        }

      }
      );
    }
    // Runs last, once every field and listener is set.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Logi_addCar_activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's getActivity() becomes the builder's context, so the fragment must be
      // attached to an activity when the builder is created.
      super(fragment.getActivity(), Logi_addCar_activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Logi_addCar_activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The checks run in this order: support fragment, then platform fragment, then an Activity
      // context, then any other context. The support-fragment branch passes no lastOptions. For
      // example, a builder made from a support fragment that calls startForResult(7) delivers
      // requestCode 7 to that fragment's onActivityResult.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity can only use startActivity, which takes no request
            // code, so no result comes back in this case.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The starter wraps the builder's context, whichever branch ran.
      return new PostActivityStarter(context);
    }

  }

}
