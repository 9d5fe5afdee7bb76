/*
 * Builds the coupons screen on top of CouponsActivity so that its view fields are filled before
 * its own init() runs. onCreate makes this instance's notifier the current one, registers the
 * activity as its listener, runs the parent onCreate, puts the old notifier back and only then
 * sets the layout. Setting the layout fires onViewChanged, which looks up eight views by id, hooks
 * three text views to click(View) and then calls init(). IntentBuilder_ is how callers start the
 * screen, from a context, an activity or either kind of fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets act_comm_coupons, binds its views into the fields of CouponsActivity, sends the clicks to
 * click(View) and then calls init().
 */
public final class CouponsActivity_
  extends CouponsActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current before, and it is kept so it can be
    // restored after the parent onCreate. init_ registers on whichever notifier is current, so
    // this swap must come first or the listener lands on the wrong notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, after the old notifier is back. The setContentView override below
    // then notifies this activity, which triggers the view binding and init().
    setContentView(R.layout.act_comm_coupons);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast of findViewById: it returns null when the id is not in the current layout. A
    // view of the wrong type fails only at the caller's cast, with a ClassCastException.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Every overload notifies after the layout is in place. Calling any setContentView again
    // therefore rebinds all fields and runs init() a second time.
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

  public static CouponsActivity_.IntentBuilder_ intent(Context context) {
    return new CouponsActivity_.IntentBuilder_(context);
  }

  public static CouponsActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new CouponsActivity_.IntentBuilder_(fragment);
  }

  public static CouponsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new CouponsActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Looks up by the exact Class key and returns null when nothing was put for that class.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // A second put for the same class replaces the earlier bean.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.pr_coupons = ((PullRefreshView) hasViews.internalFindViewById(R.id.pr_coupons));
    this.tv_overdue = ((TextView) hasViews.internalFindViewById(R.id.tv_overdue));
    this.tv_not_used = ((TextView) hasViews.internalFindViewById(R.id.tv_not_used));
    this.tv_used = ((TextView) hasViews.internalFindViewById(R.id.tv_used));
    this.operation = ((TextView) hasViews.internalFindViewById(R.id.operation));
    this.view_overdue = hasViews.internalFindViewById(R.id.view_overdue);
    this.view_used = hasViews.internalFindViewById(R.id.view_used);
    this.view_not_used = hasViews.internalFindViewById(R.id.view_not_used);
    // A listener is attached only to a view the layout actually has. A missing id leaves the field
    // null and skips the hookup without failing.
    if (tv_overdue!= null) {
      tv_overdue.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CouponsActivity_ .this.click(view);
        }

      }
      );
    }
    if (tv_not_used!= null) {
      tv_not_used.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CouponsActivity_ .this.click(view);
        }

      }
      );
    }
    if (tv_used!= null) {
      tv_used.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CouponsActivity_ .this.click(view);
        }

      }
      );
    }
    // init() runs only after every field is assigned and every listener is attached, so it can
    // rely on them.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CouponsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), CouponsActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), CouponsActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starts through the most specific host: the support fragment first, then the platform
      // fragment, then the context if it is an Activity. The result then goes to that fragment's
      // or activity's onActivityResult.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A plain Context cannot receive a result, so the activity is started without one and
            // requestCode is not used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
