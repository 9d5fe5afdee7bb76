/*
 * Gives Comm_ShouHuo_Pay_Activity its layout and views. onCreate registers this activity on a
 * freshly installed per-instance notifier around super.onCreate, restores the previous notifier,
 * and then sets act_comm_shouhuo_pay_yinlian. Setting content notifies the notifier, so
 * onViewChanged binds the pager and tab strip fields and calls init(). IntentBuilder_ chooses how
 * to start this screen for a result.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets act_comm_shouhuo_pay_yinlian, binds its views into the fields of Comm_ShouHuo_Pay_Activity
 * and then calls init().
 */
public final class Comm_ShouHuo_Pay_Activity_
  extends Comm_ShouHuo_Pay_Activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-activity notifier; setContentView notifies it, and only listeners registered while it is
   * installed hear it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean; unknown classes give null and repeated puts overwrite.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration in init_ goes to the installed notifier, so it must happen before
    // the previous notifier is put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after the restore, so onViewChanged finds this layout's pager and tab views when it
    // runs.
    setContentView(R.layout.act_comm_shouhuo_pay_yinlian);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Cast unchecked; a view of the wrong class throws at the assignment, and an absent id returns
    // null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change reruns onViewChanged, binding both fields and calling init() once more.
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

  public static Comm_ShouHuo_Pay_Activity_.IntentBuilder_ intent(Context context) {
    return new Comm_ShouHuo_Pay_Activity_.IntentBuilder_(context);
  }

  public static Comm_ShouHuo_Pay_Activity_.IntentBuilder_ intent(Fragment fragment) {
    return new Comm_ShouHuo_Pay_Activity_.IntentBuilder_(fragment);
  }

  public static Comm_ShouHuo_Pay_Activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new Comm_ShouHuo_Pay_Activity_.IntentBuilder_(supportFragment);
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
    // Only the pager and tab strip are bound; this screen attaches no click listeners, and a
    // missing id leaves its field null.
    this.id_view_pager = ((ViewPager) hasViews.internalFindViewById(R.id.id_view_pager));
    this.st_tab = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.st_tab));
    // init() is the sole step after binding, so it can rely on both fields being set.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    /**
     * At most one fragment reference is kept, and only by the fragment constructors.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Comm_ShouHuo_Pay_Activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as context; an unattached fragment gives null here.
      super(fragment.getActivity(), Comm_ShouHuo_Pay_Activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Comm_ShouHuo_Pay_Activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Support fragment first, then platform fragment, then an Activity context, so the result
      // reaches the starter; other contexts use startActivity and get no result.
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
