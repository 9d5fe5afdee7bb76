/*
 * Ties view binding to the activity lifecycle through a notifier that is current only during
 * onCreate. The activity registers itself on its own OnViewChangedNotifier, the parent onCreate
 * runs, and the previous notifier is restored. Every setContentView overload then fires that
 * notifier, which calls onViewChanged here, so the bottom-bar fields and init() exist only after a
 * layout is set. This activity binds more bottom-bar views than the other two main activities,
 * order and zhaoche among them. getBean/putBean share a class-keyed map, and IntentBuilder_
 * launches this subclass from a context or either kind of fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Sets act_grab_main, binds the views of Grab_main_activity, wires ll_jiaose, iv_setting and right
 * to click() and then calls init().
 */
public final class Grab_main_activity_
  extends Grab_main_activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered while it was current; this activity registers itself in init_,
   * so each notification lands in onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * One object per class: a repeated putBean replaces the earlier object, and getBean on an
   * unknown class returns null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current and remembers the one it replaced, which must be put
    // back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Has to run inside the swap, before super.onCreate, or the activity would be registered on
    // the previous notifier.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring right away keeps the swap from reaching components created later.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // act_grab_main is set only after the parent onCreate, so binding and init() follow it, and
    // the parent onCreate still sees null view fields.
    setContentView(R.layout.act_grab_main);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast: requesting the wrong view type throws ClassCastException where the result is
    // assigned, and an unknown id gives null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifies after super.setContentView so the views exist; repeated calls rebind every field,
    // replace the listeners and call init() again.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // The overload with layout parameters notifies too, so binding does not depend on how content
    // is set.
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    // A bare content view triggers the same binding.
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static Grab_main_activity_.IntentBuilder_ intent(Context context) {
    return new Grab_main_activity_.IntentBuilder_(context);
  }

  public static Grab_main_activity_.IntentBuilder_ intent(Fragment fragment) {
    return new Grab_main_activity_.IntentBuilder_(fragment);
  }

  public static Grab_main_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new Grab_main_activity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // null when no bean was stored for clazz; the cast relies on putBean having stored a matching
    // instance.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup for an id absent from act_grab_main returns null, which is kept in the field.
    this.iv_setting = ((ImageView) hasViews.internalFindViewById(R.id.iv_setting));
    this.iv_tishi = ((ImageView) hasViews.internalFindViewById(R.id.iv_tishi));
    this.right = ((ImageView) hasViews.internalFindViewById(R.id.right));
    this.buttom_shouye = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_shouye));
    this.buttom_order = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_order));
    this.buttom_wode = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_wode));
    this.buttom_zhaoche = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_zhaoche));
    this.buttom_genzong = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_genzong));
    this.ll_jiaose = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_jiaose));
    this.rl_xiaoxitishi = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_xiaoxitishi));
    this.tv_jiaose = ((TextView) hasViews.internalFindViewById(R.id.tv_jiaose));
    this.tv_bottom_home = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_home));
    this.tv_bottom_mine = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_mine));
    this.tv_bottom_order = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_order));
    this.tv_bottom_track = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_track));
    // Missing views are skipped, so a layout without one of them still binds without a
    // NullPointerException.
    if (ll_jiaose!= null) {
      ll_jiaose.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // ll_jiaose, iv_setting and right all reach the same click() method with the tapped
          // view, so distinguishing them is done there.
          Grab_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (iv_setting!= null) {
      iv_setting.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Grab_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (right!= null) {
      right.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Grab_main_activity_ .this.click(view);
        }

      }
      );
    }
    // Called only after every field is bound and every listener set, so init() can use them.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    /**
     * At most one is set, by the fragment constructors; with a context both stay null, and
     * startForResult tests them in that order.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Grab_main_activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment has to be attached, since getActivity() supplies the intent's context.
      super(fragment.getActivity(), Grab_main_activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Grab_main_activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of preference: support fragment, platform fragment, activity context, then a plain
      // startActivity.
      if (fragmentSupport_!= null) {
        // This overload has no options argument, so lastOptions is dropped here; the result
        // returns to the support fragment.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            // ActivityCompat passes lastOptions and routes the result to the calling activity.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-activity context cannot get a result back, so requestCode is unused.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Wraps the same context so further steps can follow the launch.
      return new PostActivityStarter(context);
    }

  }

}
