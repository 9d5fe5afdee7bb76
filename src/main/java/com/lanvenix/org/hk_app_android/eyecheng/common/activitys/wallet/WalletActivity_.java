/*
 * Extends WalletActivity to bind its views and click handlers and to give callers builders that
 * launch it. onCreate installs this activity's own notifier, registers the activity with it, runs
 * the superclass onCreate and then restores the previous notifier. It then inflates
 * act_comm_wallet; every setContentView overload notifies the listener, so onViewChanged runs.
 * That method fills the superclass view fields through internalFindViewById, sends six views'
 * clicks to click(View), and finally calls init(). IntentBuilder_ chooses who starts the activity
 * when a result is wanted.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class WalletActivity_
  extends WalletActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier, so registrations made while this activity is being created stay
   * separate from those of other components.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean, keyed by the exact Class object given.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap has to happen before init_, because the static registration there attaches to
    // whichever notifier is current at that moment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super .onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored; the overridden setContentView below then fires
    // onViewChanged, which binds fields and calls init().
    setContentView(R.layout.act_comm_wallet);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast: if the view under that id has another type, a ClassCastException is thrown
    // where the result is assigned; an id missing from the layout gives null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Static call, so it registers with onViewChangedNotifier_ only because onCreate installed
    // that notifier first.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after super has installed the new hierarchy, so the lookups in onViewChanged
    // find the new views.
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

  public static WalletActivity_.IntentBuilder_ intent(Context context) {
    return new WalletActivity_.IntentBuilder_(context);
  }

  public static WalletActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new WalletActivity_.IntentBuilder_(fragment);
  }

  public static WalletActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Returns null when nothing was stored for that exact class; a bean stored under a subclass key
   * is not found by a superclass lookup.
   */
  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // A second put for the same class replaces the earlier bean.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The casts throw ClassCastException if the layout holds a different widget type under these
    // ids.
    tv_balance = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
    tv_chongzhi = ((TextView) hasViews.internalFindViewById(R.id.tv_chongzhi));
    btn_withdraw = hasViews.internalFindViewById(R.id.btn_withdraw);
    iv_gifts = ((ImageView) hasViews.internalFindViewById(R.id.iv_gifts));
    // These three views are only needed to attach listeners, so they are kept in locals instead of
    // fields.
    View view_tv_coupon = hasViews.internalFindViewById(R.id.tv_coupon);
    View view_tv_bank_car = hasViews.internalFindViewById(R.id.tv_bank_car);
    View view_ll_account_log = hasViews.internalFindViewById(R.id.ll_account_log);
    // Each null check lets a layout without that id skip its listener instead of failing.
    if (view_tv_coupon!= null) {
      view_tv_coupon.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WalletActivity_ .this.click(view);
        }

      }
      );
    }

    if (view_tv_bank_car!= null) {
      view_tv_bank_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WalletActivity_ .this.click(view);
        }

      }
      );
    }

    if (view_ll_account_log!= null) {
      view_ll_account_log.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WalletActivity_ .this.click(view);
        }

      }
      );
    }

    if (btn_withdraw!= null) {
      btn_withdraw.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WalletActivity_ .this.click(view);
        }

      }
      );
    }

    if (iv_gifts!= null) {
      iv_gifts.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WalletActivity_ .this.click(view);
        }

      }
      );
    }

    if (tv_chongzhi!= null) {
      tv_chongzhi.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WalletActivity_ .this.click(view);
        }

      }
      );
    }

    // Called last, so init() sees every field assigned and every listener attached.
    init();
  }

  /**
   * Each constructor stores at most one fragment, and startForResult uses it to pick who launches
   * the activity.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, WalletActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), WalletActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), WalletActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of choice: support fragment, then platform fragment, then an Activity context. Any
      // other context starts the activity without a result, so requestCode is dropped there.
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
      // Wraps the same context so the caller can chain a follow-up call after the launch.
      return new PostActivityStarter(context);
    }

  }

}
