/*
 * Wires up the goods-publishing screen on top of Cons_fabu_goods_activity, binding its views,
 * routing their clicks and supplying builders that launch it. In onCreate it makes its own
 * OnViewChangedNotifier current, registers itself, runs the superclass onCreate, restores the
 * previous notifier and then sets the layout. Each setContentView override fires that notifier,
 * which calls onViewChanged. onViewChanged looks up every view field by id, sends clicks on most
 * of them to the inherited click(View), and calls init() last. IntentBuilder_ picks where a
 * started-for-result launch reports back: a support fragment, a platform fragment, an Activity or
 * a plain Context.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Cons_fabu_goods_activity_
  extends Cons_fabu_goods_activity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Owned by this instance. It holds the listener that init_ registers while it is the current
   * notifier, and the setContentView overrides fire it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Storage behind getBean and putBean, keyed by class, so each class holds at most one bean and a
   * later putBean replaces the earlier one.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init_ so that the static registration there lands on
    // onViewChangedNotifier_. The previous notifier is saved so it can be put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // This has to come before super.onCreate, so the listener is already registered when any
    // layout is set.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier goes back before setContentView. That causes no loss, because this
    // activity's listener is already held by onViewChangedNotifier_, which setContentView fires
    // directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call dispatches to the override below, which notifies listeners and so runs
    // onViewChanged: views are bound and init() is called here.
    setContentView(R.layout.act_cons_fabu_goods_new);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // onViewChanged uses this through HasViews. It returns null when the id is not in the current
    // content view.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // This registers with whichever notifier is current at the moment, which onCreate has just set
    // to onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Listeners are notified after super, so the views already exist when onViewChanged looks them
    // up. Every call re-binds the fields, re-attaches the listeners and calls init() again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    // The same post-layout notification as the resource-id variant, for a view passed with layout
    // params.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    // The same post-layout notification, for a bare view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * The launch entry point from any Context. Whether a result can come back is decided later, in
   * startForResult.
   */
  public static Cons_fabu_goods_activity_.IntentBuilder_ intent(Context context) {
    return new Cons_fabu_goods_activity_.IntentBuilder_(context);
  }

  /**
   * From a platform fragment, so that startForResult delivers the result to that fragment.
   */
  public static Cons_fabu_goods_activity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new Cons_fabu_goods_activity_.IntentBuilder_(fragment);
  }

  /**
   * From a support-library fragment, so that startForResult delivers the result to that fragment.
   */
  public static Cons_fabu_goods_activity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new Cons_fabu_goods_activity_.IntentBuilder_(fragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    // Returns null when no bean is stored for clazz. The unchecked cast relies on putBean having
    // paired each class with an instance of that type.
    return (T)beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // Replaces any bean already stored under clazz.
    beans_.put(clazz, bean);
  }

  /**
   * Runs each time the notifier fires after a setContentView. Each lookup fills an inherited
   * field, and any id that is absent from the layout leaves that field null.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    tv_time = hasViews.internalFindViewById(R.id.tv_time);
    tv_premium_service = hasViews.internalFindViewById(R.id.tv_premium_service);
    tv_subtract_baofei = hasViews.internalFindViewById(R.id.tv_subtract_baofei);
    et_price_baofei = ((TextView) hasViews.internalFindViewById(R.id.et_price_baofei));
    tv_add_baofei = hasViews.internalFindViewById(R.id.tv_add_baofei);
    title = hasViews.internalFindViewById(R.id.title);
    tv_express_car = hasViews.internalFindViewById(R.id.tv_express_car);
    tv_special_car = hasViews.internalFindViewById(R.id.tv_special_car);
    tv_direct_route_car = hasViews.internalFindViewById(R.id.tv_direct_route_car);
    tv_electric_car = hasViews.internalFindViewById(R.id.tv_electric_car);
    tv_book_car = hasViews.internalFindViewById(R.id.tv_book_car);
    tv_sharing_car = hasViews.internalFindViewById(R.id.tv_sharing_car);
    tv_goods_name = hasViews.internalFindViewById(R.id.tv_goods_name);
    time = hasViews.internalFindViewById(R.id.time);
    tv_transports_costs = hasViews.internalFindViewById(R.id.tv_transports_costs);
    et_freight = ((EditText) hasViews.internalFindViewById(R.id.et_freight));
    btn_queding = hasViews.internalFindViewById(R.id.btn_queding);
    ll_premium_service = hasViews.internalFindViewById(R.id.ll_premium_service);
    ll_premium_number = hasViews.internalFindViewById(R.id.ll_premium_number);
    ll_text_remark = hasViews.internalFindViewById(R.id.ll_text_remark);
    ll_choice_car_type = hasViews.internalFindViewById(R.id.ll_choice_car_type);
    ll_traffic_type = hasViews.internalFindViewById(R.id.ll_traffic_type);
    ll_content_safety = hasViews.internalFindViewById(R.id.ll_content_safety);
    ll_content_insure = hasViews.internalFindViewById(R.id.ll_content_insure);
    ll_share_car_num = hasViews.internalFindViewById(R.id.ll_share_car_num);
    iv_phone = hasViews.internalFindViewById(R.id.iv_phone);
    iv_select = hasViews.internalFindViewById(R.id.iv_select);
    iv_selected_car_type = hasViews.internalFindViewById(R.id.iv_selected_car_type);
    iv_previous = hasViews.internalFindViewById(R.id.iv_previous);
    iv_next = hasViews.internalFindViewById(R.id.iv_next);
    iv_detail = hasViews.internalFindViewById(R.id.iv_detail);
    iv_price_mode = hasViews.internalFindViewById(R.id.iv_price_mode);
    iv_date = hasViews.internalFindViewById(R.id.iv_date);
    vp_car_type = hasViews.internalFindViewById(R.id.vp_car_type);
    // These three views are only used to attach click handlers, so they stay local and are not
    // kept in fields.
    View view_goods_detail = hasViews.internalFindViewById(R.id.ll_goods_detail);
    View view_freight_detail = hasViews.internalFindViewById(R.id.ll_freight_detail);
    View operation = hasViews.internalFindViewById(R.id.operation);
    // Each null check skips a view that is absent from the layout. Every handler passes the
    // clicked view itself to click(View), so the view's id tells the shared handler where the
    // click came from.
    if (btn_queding!= null) {
      btn_queding.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (iv_select!= null) {
      iv_select.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (ll_premium_service!= null) {
      ll_premium_service.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_add_baofei!= null) {
      tv_add_baofei.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_subtract_baofei!= null) {
      tv_subtract_baofei.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (view_goods_detail!= null) {
      view_goods_detail.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (ll_choice_car_type!= null) {
      ll_choice_car_type.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_express_car!= null) {
      tv_express_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_special_car!= null) {
      tv_special_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_direct_route_car!= null) {
      tv_direct_route_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_electric_car!= null) {
      tv_electric_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_book_car!= null) {
      tv_book_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (tv_sharing_car!= null) {
      tv_sharing_car.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (view_freight_detail!= null) {
      view_freight_detail.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (operation!= null) {
      operation.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (iv_previous!= null) {
      iv_previous.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (iv_next!= null) {
      iv_next.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (iv_detail!= null) {
      iv_detail.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (iv_price_mode!= null) {
      iv_price_mode.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    if (iv_date!= null) {
      iv_date.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          Cons_fabu_goods_activity_.this.click(view);
        }

      }
      );
    }
    // Called only after all the lookups and listeners above, so init() in the superclass can use
    // every bound field.
    init();
  }

  /**
   * Builds the launch intent for Cons_fabu_goods_activity_. Each constructor records at most one
   * fragment, and startForResult uses it to choose who receives the result.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<Cons_fabu_goods_activity_.IntentBuilder_> {

    /**
     * Set only by the platform-fragment constructor.
     */
    private Fragment fragment_;
    /**
     * Set only by the support-fragment constructor.
     */
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, Cons_fabu_goods_activity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as the context for building the intent, and the
      // fragment itself is kept for result delivery.
      super(fragment.getActivity(), Cons_fabu_goods_activity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), Cons_fabu_goods_activity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The checks run in order: support fragment, then platform fragment, then an Activity
      // context. Because at most one fragment field is set, at most one fragment branch can apply.
      if (fragmentSupport_!= null) {
        // Unlike the branches below, this call passes no options bundle, so lastOptions is not
        // used here.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // Only an Activity can receive a result, so the context type decides how the launch
          // happens.
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            // A non-Activity context has no way to receive a result, so the activity is started
            // plainly and requestCode is dropped.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned so the caller can chain follow-up calls on the same context after the start.
      return new PostActivityStarter(context);
    }

  }

}
