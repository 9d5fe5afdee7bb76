/*
 * Subclass of UserGuideActivity that supplies its layout, attaches click listeners and offers a
 * builder to start it. onCreate briefly makes this instance's notifier the current one and
 * registers on it while the parent onCreate runs, then restores the old notifier and sets
 * userguideactivity. That setContentView, like any later one, notifies the instance's notifier,
 * which calls onViewChanged. onViewChanged looks up the fifteen rows, gives each row that is
 * present a listener that forwards to the parent's click, and then calls init. IntentBuilder_
 * carries the intent and chooses the starter in startForResult.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
 * The class to launch for UserGuideActivity: sets userguideactivity, wires the fifteen guide rows to click, then calls init.
 */
public final class UserGuideActivity_
  extends UserGuideActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds only this activity as a listener. It is fired directly by the setContentView overrides,
   * not through the global current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean as a plain HashMap with one entry per class key.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Registration must happen while the instance notifier is current, or onViewChanged would
    // never be called for this activity.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because this comes after super.onCreate, the rows have no listeners yet while the parent's
    // onCreate runs.
    setContentView(R.layout.userguideactivity);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Returns null for an id the layout does not have. The generic return type is cast unchecked.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after each content change means the listeners are attached again and init reruns
    // for every new layout.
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

  public static UserGuideActivity_.IntentBuilder_ intent(Context context) {
    return new UserGuideActivity_.IntentBuilder_(context);
  }

  public static UserGuideActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new UserGuideActivity_.IntentBuilder_(fragment);
  }

  public static UserGuideActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new UserGuideActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // Returns null when no bean was put for this exact class. Subclasses of the key are not
    // matched, because Class keys compare by identity.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // Overwrites any earlier bean for the same class.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All fifteen rows are looked up first. A row missing from the layout yields null and is
    // skipped below.
    View view_rl_add_car = hasViews.internalFindViewById(R.id.rl_add_car);
    View view_rl_add_follow = hasViews.internalFindViewById(R.id.rl_add_follow);
    View view_rl_consign = hasViews.internalFindViewById(R.id.rl_consign);
    View view_rl_grab_order = hasViews.internalFindViewById(R.id.rl_grab_order);
    View view_rl_join_us = hasViews.internalFindViewById(R.id.rl_join_us);
    View view_rl_merge_order = hasViews.internalFindViewById(R.id.rl_merge_order);
    View view_rl_order_cancel = hasViews.internalFindViewById(R.id.rl_order_cancel);
    View view_rl_receive_gift = hasViews.internalFindViewById(R.id.rl_receive_gift);
    View view_rl_register_login = hasViews.internalFindViewById(R.id.rl_register_login);
    View view_rl_release_car = hasViews.internalFindViewById(R.id.rl_release_car);
    View view_rl_release_goods = hasViews.internalFindViewById(R.id.rl_release_goods);
    View view_rl_share = hasViews.internalFindViewById(R.id.rl_share);
    View view_rl_small_express = hasViews.internalFindViewById(R.id.rl_small_express);
    View view_rl_video_guide = hasViews.internalFindViewById(R.id.rl_video_guide);
    View view_rl_withdraw = hasViews.internalFindViewById(R.id.rl_withdraw);
    if (view_rl_add_car!= null) {
      // Each listener passes the tapped view to click, so click receives the row itself and must
      // tell the rows apart by the view it gets. All fifteen rows share this one handler.
      view_rl_add_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_add_follow!= null) {
      view_rl_add_follow.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_consign!= null) {
      view_rl_consign.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_grab_order!= null) {
      view_rl_grab_order.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_join_us!= null) {
      view_rl_join_us.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_merge_order!= null) {
      view_rl_merge_order.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_order_cancel!= null) {
      view_rl_order_cancel.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_receive_gift!= null) {
      view_rl_receive_gift.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_register_login!= null) {
      view_rl_register_login.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_release_car!= null) {
      view_rl_release_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_release_goods!= null) {
      view_rl_release_goods.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_share!= null) {
      view_rl_share.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_small_express!= null) {
      view_rl_small_express.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_video_guide!= null) {
      view_rl_video_guide.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_withdraw!= null) {
      view_rl_withdraw.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          UserGuideActivity_ .this.click(view);
        }

      }
      );
    }
    // init runs after every present row has its listener, once per notification.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, UserGuideActivity_.class);
    }

    /**
     * A platform fragment is started from its host activity and is kept so startForResult routes
     * the result back to it.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), UserGuideActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), UserGuideActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is checked first. Its call takes no options, so lastOptions set on
      // the builder are not used on this path.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          // A platform fragment gets the result in its own onActivityResult and receives the
          // builder's options.
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // Without an Activity there is no caller to take a result, so this path ignores
            // requestCode.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter is built from the context, whichever branch did the starting.
      return new PostActivityStarter(context);
    }

  }

}
