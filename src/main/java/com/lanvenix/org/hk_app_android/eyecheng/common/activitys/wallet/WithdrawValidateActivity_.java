/*
 * Extends WithdrawValidateActivity to bind the code-validation screen's views and clicks and to
 * give callers builders that launch it. onCreate installs this activity's own notifier, registers
 * the activity with it, runs the superclass onCreate, restores the previous notifier, and then
 * inflates act_comm_withdraw_validate. Each setContentView overload triggers onViewChanged, which
 * fills four superclass fields and sends both buttons' clicks to init(View). It then calls the
 * no-argument init(). IntentBuilder_ chooses who starts the activity when a result is wanted.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class WithdrawValidateActivity_
  extends WithdrawValidateActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Own notifier; it receives only the registration made while it is installed in onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_, because the registration there goes to the current
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super .onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflation happens after the notifier is restored; the overridden setContentView still
    // notifies onViewChangedNotifier_.
    setContentView(R.layout.act_comm_withdraw_validate);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast: a mismatched widget type fails where the value is assigned, and an unknown
    // id returns null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Static call that reaches onViewChangedNotifier_ only because onCreate installed it just
    // before.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after super so the new views exist when onViewChanged looks them up.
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

  public static WithdrawValidateActivity_.IntentBuilder_ intent(Context context) {
    return new WithdrawValidateActivity_.IntentBuilder_(context);
  }

  public static WithdrawValidateActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new WithdrawValidateActivity_.IntentBuilder_(fragment);
  }

  public static WithdrawValidateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Null if no bean was stored for exactly this class.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // A later put for the same class overwrites the earlier one.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // tv_phone and et_code are bound without listeners; only the two buttons get click handlers.
    btn_send = ((Button) hasViews.internalFindViewById(R.id.btn_send));
    btn_confirm = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    tv_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
    et_code = ((EditText) hasViews.internalFindViewById(R.id.et_code));
    // Null checks let a layout missing an id skip that listener.
    if (btn_send!= null) {
      btn_send.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Both buttons call init(View), a different overload from the no-argument init() below,
          // so init(View) must tell send and confirm apart by the view passed.
          WithdrawValidateActivity_ .this.init(view);
        }

      }
      );
    }

    if (btn_confirm!= null) {
      btn_confirm.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawValidateActivity_ .this.init(view);
        }

      }
      );
    }

    // Runs after all four fields are assigned and both listeners are attached.
    init();
  }

  /**
   * Launcher for this activity; each constructor records at most one fragment for startForResult.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, WithdrawValidateActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), WithdrawValidateActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), WithdrawValidateActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence: support fragment, platform fragment, Activity context, and otherwise a plain
      // start with no result, where requestCode is not used.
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
      // Returns a handle on the same context so the caller can chain a follow-up call.
      return new PostActivityStarter(context);
    }

  }

}
