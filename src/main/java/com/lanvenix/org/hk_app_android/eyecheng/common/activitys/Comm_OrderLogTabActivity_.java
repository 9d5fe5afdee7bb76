/*
 * Connects Comm_OrderLogTabActivity to its layout through an androidannotations notifier. onCreate
 * swaps in this instance's notifier, registers as its listener, runs super.onCreate and then
 * restores the old notifier before setting act_comm_order_log_tab. Any setContentView call then
 * triggers onViewChanged, which fills eleven parent fields, attaches the two tab click listeners
 * and runs init(). IntentBuilder_ launches the screen from an Activity, a plain Context or either
 * kind of Fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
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
 * Sets act_comm_order_log_tab, binds its views into the fields of Comm_OrderLogTabActivity, sends
 * the clicks to click(View) and then calls init().
 */
public final class Comm_OrderLogTabActivity_
  extends Comm_OrderLogTabActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Owned by this instance; it reaches only the listeners registered while it was the installed
   * notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans stored per class; a lookup for a class never put gives null, and a second put for the
   * same class overwrites the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must wrap both init_ and super.onCreate: registration is static and lands on the
    // current notifier, so outside this window the activity would not be told when its views
    // appear.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Placed after the restore so onViewChanged and init() run with the views of this layout
    // already present.
    setContentView(R.layout.act_comm_order_log_tab);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // The cast is unchecked: a mismatched view type fails only at the assigning line, and an
    // unknown id yields null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged after each content change, so calling setContentView again rebinds the
    // fields and repeats init().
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

  public static Comm_OrderLogTabActivity_.IntentBuilder_ intent(Context context) {
    return new Comm_OrderLogTabActivity_.IntentBuilder_(context);
  }

  public static Comm_OrderLogTabActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new Comm_OrderLogTabActivity_.IntentBuilder_(fragment);
  }

  public static Comm_OrderLogTabActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new Comm_OrderLogTabActivity_.IntentBuilder_(supportFragment);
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
    // Fields live in Comm_OrderLogTabActivity; any id missing from the layout leaves its field
    // null.
    this.ll_genzong_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_genzong_tab));
    this.tv_genzong_tab = ((TextView) hasViews.internalFindViewById(R.id.tv_genzong_tab));
    // No cast is written here: the generic return type is inferred from the field, so the call
    // gives back a plain View.
    this.view_genzong_tab = hasViews.internalFindViewById(R.id.view_genzong_tab);
    this.ll_guiji_tab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_guiji_tab));
    this.tv_guiji_tab = ((TextView) hasViews.internalFindViewById(R.id.tv_guiji_tab));
    this.view_guiji_tab = hasViews.internalFindViewById(R.id.view_guiji_tab);
    this.bridge_web_view = ((BridgeWebView) hasViews.internalFindViewById(R.id.bridge_web_view));
    this.ll_genzong = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_genzong));
    this.ll_guiji = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_guiji));
    this.tv_ordrtid = ((TextView) hasViews.internalFindViewById(R.id.tv_ordrtid));
    this.lv_genzong = ((ListView) hasViews.internalFindViewById(R.id.lv_genzong));
    // Both tabs send the tapped view to the shared click(View); a tab missing from the layout gets
    // no listener.
    if (ll_genzong_tab!= null) {
      ll_genzong_tab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Comm_OrderLogTabActivity_ .this.click(view);
        }

      }
      );
    }
    if (ll_guiji_tab!= null) {
      ll_guiji_tab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Comm_OrderLogTabActivity_ .this.click(view);
        }

      }
      );
    }
    // Called only after all views and listeners are bound.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    /**
     * Filled only by the fragment constructors, one at a time; startForResult checks them before
     * the context.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Comm_OrderLogTabActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Takes the fragment's activity as context, which is null if the fragment is not attached
      // yet.
      super(fragment.getActivity(), Comm_OrderLogTabActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Comm_OrderLogTabActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Example: built from a support Fragment, startForResult(5) calls that fragment's
      // startActivityForResult with code 5, so its own onActivityResult gets the reply; from a
      // non-Activity Context, startActivity is used and no result comes back.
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
