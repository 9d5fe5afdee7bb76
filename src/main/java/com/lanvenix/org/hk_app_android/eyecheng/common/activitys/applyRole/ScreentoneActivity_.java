/*
 * Extends ScreentoneActivity to bind the fields of its act_comm_role_screentone form and send the
 * clicks of four of them to click(View). onCreate registers the activity with its own notifier
 * while that notifier is current, lets the superclass onCreate run, restores the previous notifier
 * and sets the layout. Each setContentView override fires the notifier, so onViewChanged binds the
 * text fields, checkboxes and MyGridView, attaches the listeners and calls init(). The class also
 * keeps a class-keyed bean map and offers IntentBuilder_ for launching the screen from a Context
 * or a Fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.MyGridView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreentoneActivity_
  extends ScreentoneActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; only this activity is registered on it, by init_ during onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs while onViewChangedNotifier_ is current, so the activity is registered on the notifier
    // that setContentView later fires.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.act_comm_role_screentone);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Searches the activity's content view. The returned type is whatever the caller assigns to,
    // and it is checked only at that assignment.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The superclass call comes first so the views exist before the notifier fires onViewChanged.
    super.setContentView(layoutResID);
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

  public static ScreentoneActivity_.IntentBuilder_ intent(Context context) {
    return new ScreentoneActivity_.IntentBuilder_(context);
  }

  public static ScreentoneActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ScreentoneActivity_.IntentBuilder_(fragment);
  }

  public static ScreentoneActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ScreentoneActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Returns null for a class never passed to putBean.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.et_screentone_name = ((EditText) hasViews.internalFindViewById(R.id.et_screentone_name));
    this.et_screentone_contact = ((EditText) hasViews.internalFindViewById(R.id.et_screentone_contact));
    this.et_screentone_tel = ((EditText) hasViews.internalFindViewById(R.id.et_screentone_tel));
    this.tv_screentone_address = ((TextView) hasViews.internalFindViewById(R.id.tv_screentone_address));
    this.et_screentone_detailed = ((EditText) hasViews.internalFindViewById(R.id.et_screentone_detailed));
    this.tv_screentone_area = ((TextView) hasViews.internalFindViewById(R.id.tv_screentone_area));
    this.tv_screentone_type = ((TextView) hasViews.internalFindViewById(R.id.tv_screentone_type));
    // No cast is needed here because T is inferred from the declared type of the btn_apply field.
    this.btn_apply = hasViews.internalFindViewById(R.id.btn_apply);
    // cb_male and cb_female both send their taps to click(View), the same handler used by
    // btn_apply and tv_screentone_address.
    this.cb_male = ((CheckBox) hasViews.internalFindViewById(R.id.cb_male));
    this.cb_female = ((CheckBox) hasViews.internalFindViewById(R.id.cb_female));
    this.gv_screentone_logistics = ((MyGridView) hasViews.internalFindViewById(R.id.gv_screentone_logistics));
    // Each listener is attached only if its view was found, so a layout without one of these ids
    // does not throw here.
    if (btn_apply!= null) {
      btn_apply.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScreentoneActivity_ .this.click(view);
        }

      }
      );
    }
    if (cb_male!= null) {
      cb_male.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScreentoneActivity_ .this.click(view);
        }

      }
      );
    }
    if (cb_female!= null) {
      cb_female.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScreentoneActivity_ .this.click(view);
        }

      }
      );
    }
    // tv_screentone_address is the only TextView given a listener, and its taps go to click(View)
    // like the others.
    if (tv_screentone_address!= null) {
      tv_screentone_address.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScreentoneActivity_ .this.click(view);
        }

      }
      );
    }
    // Runs once all eleven fields are bound; a later setContentView call repeats the binding and
    // init().
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ScreentoneActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ScreentoneActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ScreentoneActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes priority over a platform fragment, which takes priority over the
      // context; only the support fragment call omits lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // Reached only for a non-Activity context. The activity starts without a result, so
            // requestCode has no effect.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
