/*
 * Main consignor screen. onCreate registers this activity on its own notifier and sets
 * act_consignor_main, and the overridden setContentView fires that notifier into onViewChanged.
 * There the header icons, the role, search and switch areas, the title, the bottom-tab texts and
 * buttons, and the message-hint area are looked up. Nine views get a listener that forwards to
 * click(View), and init() runs last. IntentBuilder_ starts the screen from a Context or from
 * either kind of Fragment, optionally for a result.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Sets act_consignor_main, binds the header and bottom-tab views, sends the header and
 * role-switch taps to click(View), and then runs init().
 */
public final class Consignor_main_activity_
  extends Consignor_main_activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Fired only by the setContentView overrides, and carries the listener registered in init_.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed store behind getBean and putBean, one per activity.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this notifier current while init_ registers and super.onCreate runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier leaves this activity registered on onViewChangedNotifier_.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so every field is bound and init() has finished by the time
    // onCreate returns.
    setContentView(R.layout.act_consignor_main);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Casts without a check. A missing id gives null, and the null checks below then skip that
    // listener.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers on the current notifier, which onCreate set to onViewChangedNotifier_ just before
    // this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload re-fires onViewChanged, so replacing the content view rebinds all fields and
    // calls init() again.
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

  public static Consignor_main_activity_.IntentBuilder_ intent(Context context) {
    // The Context overload; startForResult with it uses ActivityCompat only when the Context is an
    // Activity.
    return new Consignor_main_activity_.IntentBuilder_(context);
  }

  public static Consignor_main_activity_.IntentBuilder_ intent(Fragment fragment) {
    // The platform Fragment overload; a result goes back to that fragment.
    return new Consignor_main_activity_.IntentBuilder_(fragment);
  }

  public static Consignor_main_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    // The AndroidX Fragment overload; it is checked first in startForResult.
    return new Consignor_main_activity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // An unknown class gives null.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // A second bean for the same class replaces the first.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the id is missing, and nothing here rejects that.
    this.iv_tishi = ((ImageView) hasViews.internalFindViewById(R.id.iv_tishi));
    this.iv_scan = ((ImageView) hasViews.internalFindViewById(R.id.iv_scan));
    this.iv_im_message = ((ImageView) hasViews.internalFindViewById(R.id.iv_im_message));
    this.right = ((ImageView) hasViews.internalFindViewById(R.id.right));
    this.iv_setting = ((ImageView) hasViews.internalFindViewById(R.id.iv_setting));
    this.ll_jiaose = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_jiaose));
    this.ll_search = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
    // ll_switch_role is bound but gets no listener in this method.
    this.ll_switch_role = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_switch_role));
    this.tv_jiaose = ((TextView) hasViews.internalFindViewById(R.id.tv_jiaose));
    this.tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    // The bottom-tab texts and the buttom_ image buttons are bound for use elsewhere; no listener
    // is attached to them here.
    this.tv_bottom_home = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_home));
    this.tv_bottom_order = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_order));
    this.tv_bottom_find_car = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_find_car));
    this.tv_bottom_track = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_track));
    this.tv_bottom_mine = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_mine));
    this.rl_xiaoxitishi = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_xiaoxitishi));
    this.buttom_shouye = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_shouye));
    this.buttom_order = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_order));
    this.buttom_zhaoche = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_zhaoche));
    this.buttom_genzong = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_genzong));
    this.buttom_wode = ((ImageButton) hasViews.internalFindViewById(R.id.buttom_wode));
    // These three views are needed only for their click listeners, so they stay local and are
    // never stored in fields.
    View view_tv_consignor = hasViews.internalFindViewById(R.id.tv_consignor);
    View view_tv_screentone = hasViews.internalFindViewById(R.id.tv_screentone);
    View view_tv_logistics = hasViews.internalFindViewById(R.id.tv_logistics);
    // All nine listeners call the same click(View), so that method can tell which view was tapped
    // only from its argument.
    if (iv_im_message!= null) {
      iv_im_message.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (iv_scan!= null) {
      iv_scan.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (iv_setting!= null) {
      iv_setting.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (ll_jiaose!= null) {
      ll_jiaose.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (ll_search!= null) {
      ll_search.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (right!= null) {
      right.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    // Like the fields above, the local views are skipped when absent from the layout.
    if (view_tv_consignor!= null) {
      view_tv_consignor.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (view_tv_screentone!= null) {
      view_tv_screentone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    if (view_tv_logistics!= null) {
      view_tv_logistics.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Consignor_main_activity_ .this.click(view);
        }

      }
      );
    }
    // Runs after all fields are assigned and every listener is attached.
    init();
  }

  /**
   * Builds the Intent for this screen. startForResult picks the object that will receive the
   * result.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Consignor_main_activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Takes the Context from the fragment's activity and keeps the fragment for result routing.
      super(fragment.getActivity(), Consignor_main_activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Consignor_main_activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Checks in order: AndroidX fragment, then platform fragment, then an Activity context. Only
      // the AndroidX call omits lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity Context cannot get a result back, so requestCode is not used here.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
