/*
 * Subclass of IdentificationActivity that fills fourteen fields from act_comm_identification and
 * sends clicks on two LinearLayout rows and a button to click(View). onCreate registers the
 * activity with onViewChangedNotifier_ while the superclass onCreate runs, restores the previous
 * notifier and then sets the layout. That layout call triggers onViewChanged, which binds the
 * fields, attaches the listeners and calls init(). Beans live in a per-instance map.
 * IntentBuilder_ starts this subclass and routes any result to the fragment or activity that built
 * it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification;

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

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdentificationActivity_
  extends IdentificationActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Holding the returned notifier and restoring it afterwards keeps the swap local to this
    // onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because setContentView is overridden here, this call both shows the layout and runs the
    // binding. Calling it before super.onCreate would bind before the superclass set up its state.
    setContentView(R.layout.act_comm_identification);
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

  public static IdentificationActivity_.IntentBuilder_ intent(Context context) {
    return new IdentificationActivity_.IntentBuilder_(context);
  }

  public static IdentificationActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new IdentificationActivity_.IntentBuilder_(fragment);
  }

  public static IdentificationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new IdentificationActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public < T > T getBean(Class<T> clazz) {
    // The map is per activity and starts empty, so getBean returns null until putBean has stored
    // something for that exact class.
    return (T) beans_.get(clazz);
  }

  public < T > void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every cast trusts the layout. If the view at one of these ids has another type,
    // onViewChanged throws ClassCastException here and init() is never reached.
    this.iv_personal = ((ImageView) hasViews.internalFindViewById(R.id.iv_personal));
    this.iv_company = ((ImageView) hasViews.internalFindViewById(R.id.iv_company));
    this.ll_content = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_content));
    this.ll_check = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_check));
    this.et_name = ((EditText) hasViews.internalFindViewById(R.id.et_name));
    this.btn_confirm = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    this.tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    this.tv_code = ((TextView) hasViews.internalFindViewById(R.id.tv_code));
    this.et_code = ((EditText) hasViews.internalFindViewById(R.id.et_code));
    this.ll_personal = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_personal));
    this.ll_company = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_company));
    this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
    this.iv_person_idtf_success = ((ImageView) hasViews.internalFindViewById(R.id.iv_person_idtf_success));
    this.iv_com_idtf_success = ((ImageView) hasViews.internalFindViewById(R.id.iv_com_idtf_success));
    // ll_company and ll_personal are LinearLayouts, so the whole row is clickable. Both rows and
    // btn_confirm share click(View), which must tell them apart by the view passed in.
    if (ll_company!= null) {
      ll_company.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          IdentificationActivity_ .this.click(view);
        }

      }
      );
    }
    if (ll_personal!= null) {
      ll_personal.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          IdentificationActivity_ .this.click(view);
        }

      }
      );
    }
    if (btn_confirm!= null) {
      btn_confirm.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          IdentificationActivity_ .this.click(view);
        }

      }
      );
    }
    // init() runs last, so it can use et_name, et_code and the other fields, each of which is null
    // if its id is missing.
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, IdentificationActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The context comes from fragment.getActivity() at construction time, not at launch.
      super(fragment.getActivity(), IdentificationActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), IdentificationActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is tried first, so a builder made from a support Fragment never falls
      // through to the context.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // Reached only for a non-Activity context: requestCode is ignored and no result comes
            // back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
