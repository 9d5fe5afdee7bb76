/*
 * Subclass of LoginActivity that gives it a layout and fills its title, phone and password inputs,
 * log control and text links. onCreate registers the activity with its notifier around
 * super.onCreate and then sets the content view. The notifier then runs onViewChanged, which binds
 * the views, attaches listeners and calls init(). IntentBuilder_ builds launch intents for this
 * subclass.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

/**
 * The class to launch for LoginActivity: sets act_login, binds the views, wires log/logReg/logForgetPwd to setOnclick, then calls init.
 */
public final class LoginActivity_
  extends LoginActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved so it can be put back right after super.onCreate; only init_
    // and the superclass's onCreate run while this one is current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after super.onCreate, so binding and init() come after the superclass's own setup. For
    // example, a field read in the superclass's onCreate is still null there.
    setContentView(R.layout.act_login);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Delegates to the activity's own lookup, so results depend on which content view is set at
    // the time.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Rebinding happens on every setContentView overload, so a second call runs init() a second
    // time.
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
   * Intents from this builder start LoginActivity_, the class whose onViewChanged binds the views.
   */
  public static LoginActivity_.IntentBuilder_ intent(Context context) {
    return new LoginActivity_.IntentBuilder_(context);
  }

  public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new LoginActivity_.IntentBuilder_(fragment);
  }

  public static LoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new LoginActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  /**
   * Stores one bean per class; a later put for the same class replaces the earlier bean.
   */
  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
    // Bound without a cast, so the declared type of log decides what is stored.
    this.log = hasViews.internalFindViewById(R.id.log);
    this.logPhone = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.logPhone));
    this.logPwd = ((EditText) hasViews.internalFindViewById(R.id.logPwd));
    this.logReg = ((TextView) hasViews.internalFindViewById(R.id.logReg));
    this.logForgetPwd = ((TextView) hasViews.internalFindViewById(R.id.logForgetPwd));
    this.operation = ((TextView) hasViews.internalFindViewById(R.id.operation));
    // All three listeners forward the tapped view to setOnclick(), which has to use it to tell
    // log, logForgetPwd and logReg apart. A view absent from the layout gets no listener.
    if (log!= null) {
      log.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_ .this.setOnclick(view);
        }

      }
      );
    }
    if (logForgetPwd!= null) {
      logForgetPwd.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_ .this.setOnclick(view);
        }

      }
      );
    }
    if (logReg!= null) {
      logReg.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_ .this.setOnclick(view);
        }

      }
      );
    }
    // Runs after every field and listener is in place.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, LoginActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the intent's context, and the fragment is kept so
      // startForResult can start from it.
      super(fragment.getActivity(), LoginActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), LoginActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Chooses the starter in order: support fragment, platform fragment, Activity context, then
      // plain context. On the plain-context path requestCode is unused and only lastOptions is
      // passed along.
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
      // The returned starter wraps the builder's context, whichever branch started the intent.
      return new PostActivityStarter(context);
    }

  }

}
