/*
 * Extends SettingActivity to set activity_setting, bind two RelativeLayouts, a ToggleButton and a
 * plain view into fields, and send clicks from eight views to the single click(View) handler
 * before running init(). onCreate registers the activity on its own notifier, and setContentView
 * fires it. onViewChanged then does all lookups first, attaches the listeners and calls init()
 * last. Six of the clickable views live only as locals, so click(View) must tell all eight apart
 * from the view it receives. IntentBuilder_ starts the screen from a Context or either kind of
 * Fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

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

public final class SettingActivity_
  extends SettingActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds one bean per class for this activity instance. getBean gives null for an absent class,
   * and putBean overwrites an existing entry.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ goes to whatever notifier is current, hence the swap around init_ and
    // super.onCreate. The previous notifier is restored before setContentView, and the notify
    // still reaches this activity because it registered on onViewChangedNotifier_ directly.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so none of the bound fields exist while the superclass handles
    // onCreate.
    setContentView(R.layout.activity_setting);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // The unchecked cast lets callers assign without casting. A type mismatch shows up at the
    // explicit casts in onViewChanged, and an absent id gives null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every content change repeats the lookups, attaches eight fresh listeners and calls init()
    // again.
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

  public static SettingActivity_.IntentBuilder_ intent(Context context) {
    return new SettingActivity_.IntentBuilder_(context);
  }

  public static SettingActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SettingActivity_.IntentBuilder_(fragment);
  }

  public static SettingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SettingActivity_.IntentBuilder_(supportFragment);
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
    this.rl_identification = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_identification));
    this.rl_car_dingwei = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_car_dingwei));
    // tb_set_call is bound but gets no click listener here.
    this.tb_set_call = ((ToggleButton) hasViews.internalFindViewById(R.id.tb_set_call));
    // dingwei_line is assigned without a cast, so any View type in the layout fits.
    this.dingwei_line = hasViews.internalFindViewById(R.id.dingwei_line);
    // These six views are not stored. Only their listeners keep a reference to them.
    View view_rl_modify_pwd = hasViews.internalFindViewById(R.id.rl_modify_pwd);
    View view_rl_message_setting = hasViews.internalFindViewById(R.id.rl_message_setting);
    View view_btn_exit = hasViews.internalFindViewById(R.id.btn_exit);
    View view_rl_remove_passport = hasViews.internalFindViewById(R.id.rl_remove_passport);
    View view_rl_legal_provisions = hasViews.internalFindViewById(R.id.rl_legal_provisions);
    View view_rl_contact_list = hasViews.internalFindViewById(R.id.rl_contact_list);
    // Each null check skips a listener when the layout lacks that id, so a layout missing some
    // rows still binds; a missing field view stays null.
    if (rl_identification!= null) {
      rl_identification.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Every listener forwards the clicked view itself to click(View), which gets the same
          // call from all eight views and must branch on the view it is given.
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_modify_pwd!= null) {
      view_rl_modify_pwd.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_message_setting!= null) {
      view_rl_message_setting.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_btn_exit!= null) {
      view_btn_exit.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_remove_passport!= null) {
      view_rl_remove_passport.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_legal_provisions!= null) {
      view_rl_legal_provisions.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    if (view_rl_contact_list!= null) {
      view_rl_contact_list.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    // rl_car_dingwei, like rl_identification, is both a field and a click target, so init() can
    // still change or replace its listener after this point.
    if (rl_car_dingwei!= null) {
      rl_car_dingwei.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_ .this.click(view);
        }

      }
      );
    }
    // Called last, so init() sees all four fields set and all eight listeners attached.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SettingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The context comes from the fragment's activity at construction, so the builder needs an
      // attached fragment.
      super(fragment.getActivity(), SettingActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SettingActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The start path is chosen in order: androidx fragment first, then platform fragment, then
      // an Activity context. Only the androidx path leaves out lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive results, so requestCode is dropped
            // and the intent is started plainly.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned so the caller can chain further calls after the start.
      return new PostActivityStarter(context);
    }

  }

}
