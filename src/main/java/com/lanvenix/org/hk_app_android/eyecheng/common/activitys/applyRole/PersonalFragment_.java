/*
 * Extends PersonalFragment to inflate its personal application form, bind the form's views and
 * route their clicks to click(View). onCreate only registers the fragment with its own notifier.
 * onCreateView keeps the inflated root in contentView_, onViewCreated fires the notifier, and
 * onViewChanged looks up the fields through internalFindViewById, attaches listeners and calls
 * init(). onDestroyView drops the root and every bound field, so view lookups and fields are valid
 * only between onCreateView and onDestroyView. builder() creates instances that carry an arguments
 * bundle.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalFragment_
  extends PersonalFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root of the fragment's view hierarchy; null before onCreateView and after onDestroyView.
   */
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings({
    "unchecked"
    , "rawtypes"
  }
  )
  @Override
  public < T extends View > T internalFindViewById(int id) {
    View view = contentView_;
    // Lookups made before onCreateView or after onDestroyView return null instead of searching.
    if (view == null) {
      return null;
    }
    return(T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the superclass takes precedence. The layout is inflated only when it
    // returns null, with attachToRoot false so the container adds the view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_apply_role_personal, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the root and every bound view so the fragment keeps no references to the destroyed
    // hierarchy; onViewChanged assigns them again on the next onViewCreated.
    contentView_ = null;
    et_personal_name = null;
    et_personal_idcard = null;
    et_personal_detailed = null;
    tv_personal_phone = null;
    tv_personal_address = null;
    cb_male = null;
    cb_female = null;
    btn_personal_apply = null;
    identify_card_reverse_side = null;
    identify_card_front = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // By this point onCreateView has returned and contentView_ is set, so the lookups in
    // onViewChanged find the form's views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PersonalFragment_.FragmentBuilder_ builder() {
    return new PersonalFragment_.FragmentBuilder_();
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
    this.et_personal_name = ((EditText) hasViews.internalFindViewById(R.id.et_personal_name));
    this.et_personal_idcard = ((EditText) hasViews.internalFindViewById(R.id.et_personal_idcard));
    this.et_personal_detailed = ((EditText) hasViews.internalFindViewById(R.id.et_personal_detailed));
    this.tv_personal_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_personal_phone));
    this.tv_personal_address = ((TextView) hasViews.internalFindViewById(R.id.tv_personal_address));
    this.cb_male = ((CheckBox) hasViews.internalFindViewById(R.id.cb_male));
    this.cb_female = ((CheckBox) hasViews.internalFindViewById(R.id.cb_female));
    this.btn_personal_apply = ((Button) hasViews.internalFindViewById(R.id.btn_personal_apply));
    this.identify_card_reverse_side = ((ImageView) hasViews.internalFindViewById(R.id.identify_card_reverse_side));
    this.identify_card_front = ((ImageView) hasViews.internalFindViewById(R.id.identify_card_front));
    // ll_address is kept only in a local because it needs a click listener but no field.
    View view_ll_address = hasViews.internalFindViewById(R.id.ll_address);
    // All six listeners pass the tapped view to one shared click(View); a view missing from the
    // layout simply gets no listener.
    if (btn_personal_apply!= null) {
      btn_personal_apply.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PersonalFragment_ .this.click(view);
        }

      }
      );
    }
    if (cb_female!= null) {
      cb_female.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PersonalFragment_ .this.click(view);
        }

      }
      );
    }
    if (cb_male!= null) {
      cb_male.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PersonalFragment_ .this.click(view);
        }

      }
      );
    }
    if (identify_card_front!= null) {
      identify_card_front.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PersonalFragment_ .this.click(view);
        }

      }
      );
    }
    if (identify_card_reverse_side!= null) {
      identify_card_reverse_side.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PersonalFragment_ .this.click(view);
        }

      }
      );
    }
    if (view_ll_address!= null) {
      view_ll_address.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PersonalFragment_ .this.click(view);
        }

      }
      );
    }
    // Called after every field above is bound and every listener is attached.
    init();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, PersonalFragment>
  {


    @Override
    public PersonalFragment build() {
      // Builds the subclass so the binding above applies, though the declared return type is
      // PersonalFragment.
      PersonalFragment_ fragment_ = new PersonalFragment_();
      // args is the bundle collected by the FragmentBuilder base class, and it reaches the
      // fragment as its arguments.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
