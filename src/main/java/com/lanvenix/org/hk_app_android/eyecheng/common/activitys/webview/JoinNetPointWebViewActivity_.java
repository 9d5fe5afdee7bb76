/*
 * Wraps JoinNetPointWebViewActivity so that the web view fields are filled before its init() sets
 * the result and hands off to WebActivity. onCreate makes this instance's notifier current,
 * registers the activity, calls the parent onCreate, restores the prior notifier and sets
 * act_comm_web_view. That triggers onViewChanged, which binds four views and calls init().
 * toIntent in the parent class names this subclass, so the layout and binding always happen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Only this subclass sets the layout and binds the fields, so starting the parent class alone
 * would leave them null when init() runs.
 */
public final class JoinNetPointWebViewActivity_
  extends JoinNetPointWebViewActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The old notifier is kept for restoring. Swapping first makes init_ register this activity on
    // the instance's own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the restore; the override below notifies the activity, which runs the binding and
    // init().
    setContentView(R.layout.act_comm_web_view);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast; null when the id is not found in the layout.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each layout change notifies again, so a second setContentView repeats the binding, the
    // setResult and the page setup in init().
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

  public static JoinNetPointWebViewActivity_.IntentBuilder_ intent(Context context) {
    return new JoinNetPointWebViewActivity_.IntentBuilder_(context);
  }

  public static JoinNetPointWebViewActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new JoinNetPointWebViewActivity_.IntentBuilder_(fragment);
  }

  public static JoinNetPointWebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new JoinNetPointWebViewActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Exact-class lookup that returns null for an absent key.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Checked casts: a view of another type under one of these ids throws ClassCastException.
    this.wv_webview = ((WebView) hasViews.internalFindViewById(R.id.wv_webview));
    this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
    this.title_view = ((TitleView) hasViews.internalFindViewById(R.id.title_view));
    this.rl_load_error = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_load_error));
    // Runs JoinNetPointWebViewActivity.init(), which calls setResult before super.init(), so the
    // result is in place as soon as the views are bound.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, JoinNetPointWebViewActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity is the intent's context; a detached fragment passes null.
      super(fragment.getActivity(), JoinNetPointWebViewActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), JoinNetPointWebViewActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the support fragment, then the platform fragment, then an Activity context. The one
      // used is the one whose onActivityResult gets the result.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context starts the screen without a result, so requestCode is lost.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
