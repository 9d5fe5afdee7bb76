/*
 * Wires the goods-selection screen to its layout through the AndroidAnnotations view-change
 * notifier. onCreate registers this activity as a listener on its own notifier and then sets the
 * layout. The overridden setContentView fires that notifier, which reaches onViewChanged: the
 * views are looked up, the confirm button and quantity field get their listeners, and init() runs
 * last. The nested IntentBuilder_ launches this screen from a Context, a platform Fragment or an
 * AndroidX Fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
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
 * Sets act_cons_select_goods, binds the goods-type grid, name, quantity and unit views, sends
 * confirm taps to click(View) and quantity edits to onTextChange, and then runs init().
 */
public final class Cons_select_goods_activity_
  extends Cons_select_goods_activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Belongs to this activity only, and the setContentView overrides are the only places that fire
   * it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-instance store behind putBean and getBean, keyed by class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this notifier the static current one, so the registration in init_ attaches to it and
    // super.onCreate runs with it in place.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the caller's notifier does not unregister this activity, because
    // onViewChangedNotifier_ already holds the listener.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so views are bound and init() runs at the very end
    // of onCreate. Any later setContentView call repeats the binding and init().
    setContentView(R.layout.act_cons_select_goods);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // The cast is unchecked, so a missing id yields null. onViewChanged handles that through its
    // null checks before it attaches listeners.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whatever notifier is current, which onCreate has set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged only after the layout is attached, so findViewById can find its views.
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

  public static Cons_select_goods_activity_.IntentBuilder_ intent(Context context) {
    return new Cons_select_goods_activity_.IntentBuilder_(context);
  }

  public static Cons_select_goods_activity_.IntentBuilder_ intent(Fragment fragment) {
    return new Cons_select_goods_activity_.IntentBuilder_(fragment);
  }

  public static Cons_select_goods_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new Cons_select_goods_activity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Returns null for a class that was never stored.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // Putting a second bean for the same class replaces the first.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.btn_queding = ((Button) hasViews.internalFindViewById(R.id.btn_queding));
    this.tv_small_parcel_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_small_parcel_hint));
    this.et_goodsName = ((EditText) hasViews.internalFindViewById(R.id.et_goodsName));
    this.et_number = ((EditText) hasViews.internalFindViewById(R.id.et_number));
    this.gv_goodstype = ((GridView) hasViews.internalFindViewById(R.id.gv_goodstype));
    this.spinner_danwei = ((Spinner) hasViews.internalFindViewById(R.id.spinner_danwei));
    // A view absent from the layout stays null and simply gets no listener.
    if (btn_queding!= null) {
      btn_queding.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // All confirm taps go to click(View) with the tapped view.
          Cons_select_goods_activity_ .this.click(view);
        }

      }
      );
    }
    if (et_number!= null) {
      et_number.addTextChangedListener(new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Typing, pasting or setText on et_number each reach onTextChange with the platform's
          // start, before and count values. The before and after callbacks do nothing.
          Cons_select_goods_activity_ .this.onTextChange(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

      }
      );
    }
    // Runs only after every field is assigned and both listeners are attached.
    init();
  }

  /**
   * Builds the launch Intent. startForResult chooses which object receives onActivityResult.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Cons_select_goods_activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Takes the Context from the fragment's activity and keeps the fragment, so the result goes
      // back to the fragment.
      super(fragment.getActivity(), Cons_select_goods_activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Cons_select_goods_activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // An AndroidX fragment is tried first, then a platform fragment, then an Activity context.
      // lastOptions is not passed on the AndroidX path.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A plain Context cannot receive a result, so the activity is started without the
            // requestCode.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
