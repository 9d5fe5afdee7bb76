/*
 * Subclass of FindPasswordActivity that gives it a layout, fills its three input fields, two
 * buttons and iv_queren, and sends taps on back, findVerBtn and find to setOnclick(). onCreate
 * registers the activity with its notifier around super.onCreate and then sets the content view.
 * Setting the content view fires the notifier, which runs onViewChanged and then init().
 * IntentBuilder_ builds launch intents for this subclass and chooses who starts it for a result.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
 * The class to launch for FindPasswordActivity: sets act_user_find_password, binds the views, wires the clicks to setOnclick, then calls init.
 */
public final class FindPasswordActivity_
  extends FindPasswordActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The order is install, register, run super.onCreate, restore. It keeps this activity's
    // listener in its own notifier and leaves the previously current notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must stay after super.onCreate. The superclass's onCreate runs while every bound field is
    // still null, and init() follows the binding.
    setContentView(R.layout.act_user_find_password);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so changing the content view rebinds all six fields
    // and calls init() again.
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
   * Launch through this builder to get the bindings; it targets FindPasswordActivity_ rather than
   * its superclass.
   */
  public static FindPasswordActivity_.IntentBuilder_ intent(Context context) {
    return new FindPasswordActivity_.IntentBuilder_(context);
  }

  public static FindPasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new FindPasswordActivity_.IntentBuilder_(fragment);
  }

  public static FindPasswordActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new FindPasswordActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Returns null when no bean was put for that class.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.findPhone = ((EditText) hasViews.internalFindViewById(R.id.findPhone));
    this.findVer = ((EditText) hasViews.internalFindViewById(R.id.findVer));
    this.findPwd = ((EditText) hasViews.internalFindViewById(R.id.findPwd));
    this.findVerBtn = ((Button) hasViews.internalFindViewById(R.id.findVerBtn));
    this.find = ((Button) hasViews.internalFindViewById(R.id.find));
    this.iv_queren = ((ImageView) hasViews.internalFindViewById(R.id.iv_queren));
    // back is looked up only to attach its listener and is kept in no field.
    View view_back = hasViews.internalFindViewById(R.id.back);
    // A view missing from the layout is skipped. The three listeners share setOnclick(), which
    // receives the tapped view to tell back, findVerBtn and find apart.
    if (view_back!= null) {
      view_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FindPasswordActivity_ .this.setOnclick(view);
        }

      }
      );
    }
    if (findVerBtn!= null) {
      findVerBtn.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FindPasswordActivity_ .this.setOnclick(view);
        }

      }
      );
    }
    if (find!= null) {
      find.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FindPasswordActivity_ .this.setOnclick(view);
        }

      }
      );
    }
    // Called after the listeners are attached, so init() can assume taps already reach
    // setOnclick().
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, FindPasswordActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the intent's context and keeps the fragment so the result
      // returns to it.
      super(fragment.getActivity(), FindPasswordActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), FindPasswordActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of precedence is support fragment, then platform fragment, then Activity context.
      // The support fragment call passes no lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // Without an Activity or fragment, the intent is started plainly and requestCode is
            // not used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
