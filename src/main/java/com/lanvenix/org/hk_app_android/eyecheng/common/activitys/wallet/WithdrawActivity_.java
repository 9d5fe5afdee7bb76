/*
 * Extends WithdrawActivity to bind the withdrawal screen's views and clicks and to give callers
 * builders that launch it. During onCreate this activity's own notifier is installed, the activity
 * registers with it, the superclass onCreate runs and the previous notifier is restored. Inflating
 * act_comm_withdraw through an overridden setContentView then triggers onViewChanged.
 * onViewChanged stores thirteen views in superclass fields, routes ten clickable views (eight
 * radio buttons, ll_bank and btn_next) to the single click(View) method, and ends by calling
 * init(). IntentBuilder_ decides which component starts the activity when a result is requested.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

public final class WithdrawActivity_
  extends WithdrawActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; only registrations made while it is installed during onCreate reach
   * onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Storage behind getBean and putBean, one entry per Class key.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must run before init_, since the registration there attaches to whichever notifier is
    // current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super .onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored; the overridden setContentView still notifies
    // onViewChangedNotifier_, which binds the views.
    setContentView(R.layout.act_comm_withdraw);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    // Unchecked cast: a type mismatch with the assigned field throws ClassCastException at the
    // caller, and an id absent from the layout yields null.
    return(T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Static registration that lands on onViewChangedNotifier_ only because onCreate swapped it in
    // first.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notification follows super so the lookups see the newly set hierarchy; each of the three
    // overloads repeats this, so any later content change rebinds the fields and calls init()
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

  public static WithdrawActivity_.IntentBuilder_ intent(Context context) {
    return new WithdrawActivity_.IntentBuilder_(context);
  }

  public static WithdrawActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new WithdrawActivity_.IntentBuilder_(fragment);
  }

  public static WithdrawActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Null when no bean was put for that exact class.
   */
  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    // Putting twice for one class keeps only the last bean.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each cast throws ClassCastException if the layout has a different widget type under that id.
    et_num = ((EditText) hasViews.internalFindViewById(R.id.et_num));
    iv_bank_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_bank_pic));
    tv_bank = ((TextView) hasViews.internalFindViewById(R.id.tv_bank));
    tv_card_end = ((TextView) hasViews.internalFindViewById(R.id.tv_card_end));
    tv_withdraw_money = ((TextView) hasViews.internalFindViewById(R.id.tv_withdraw_money));
    // The eight radio buttons are kept in fields so the superclass can read or change their
    // checked state; their clicks are also routed below.
    rb_100 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_100));
    rb_200 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_200));
    rb_500 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_500));
    rb_800 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_800));
    rb_1000 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_1000));
    rb_1500 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_1500));
    rb_2000 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_2000));
    rb_other = ((RadioButton) hasViews.internalFindViewById(R.id.rb_other));
    // ll_bank and btn_next are only needed for listener setup, so they are not stored.
    View view_ll_bank = hasViews.internalFindViewById(R.id.ll_bank);
    View view_btn_next = hasViews.internalFindViewById(R.id.btn_next);
    // Null checks skip listeners for ids the layout lacks, so a trimmed layout still loads.
    if (view_ll_bank!= null) {
      view_ll_bank.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Every listener calls the same click(View); click has to tell the source apart, for
          // example by view id.
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (view_btn_next!= null) {
      view_btn_next.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_100!= null) {
      rb_100.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_200!= null) {
      rb_200.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_500!= null) {
      rb_500.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_800!= null) {
      rb_800.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_1000!= null) {
      rb_1000.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_1500!= null) {
      rb_1500.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_2000!= null) {
      rb_2000.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    if (rb_other!= null) {
      rb_other.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WithdrawActivity_ .this.click(view);
        }

      }
      );
    }

    // Runs after all fields and listeners are set, so init() may rely on them.
    init();
  }

  /**
   * Launcher for this activity; at most one of the two fragment fields is set, depending on the
   * constructor used.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, WithdrawActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), WithdrawActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), WithdrawActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Chooses, in order: support fragment, platform fragment, Activity context, and otherwise a
      // plain start that returns no result and ignores requestCode.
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
      // Gives the caller a handle on the same context for a follow-up call after the launch.
      return new PostActivityStarter(context);
    }

  }

}
