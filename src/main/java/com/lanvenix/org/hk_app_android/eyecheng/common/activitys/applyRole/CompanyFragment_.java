/*
 * Wires the CompanyFragment form at runtime. onCreate registers this object with its own
 * view-change notifier, and onCreateView supplies the root view. onViewCreated then fires that
 * notifier, so onViewChanged looks up each widget by id, attaches click handlers and runs init().
 * The widget fields it fills are shared with the superclass and are cleared in onDestroyView, so
 * they are valid only between onViewChanged and onDestroyView.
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

public final class CompanyFragment_
    extends CompanyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view of the current view lifecycle. It is null before onCreateView and after
     * onDestroyView, which is what internalFindViewById checks.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance. The listener registered during onCreate lands here and is
     * fired on each onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one so that init_ registers
        // the listener here. The previous notifier is restored afterwards so that whatever was
        // active before keeps it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        // Lookups before the view exists or after it is destroyed return null instead of throwing,
        // which is why onViewChanged null-checks each widget.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by super takes precedence, and the company layout is inflated only when
        // super returns null. attachToRoot is false because the fragment manager attaches the
        // returned view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_comm_role_company, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound widget lets the destroyed view tree be collected while
        // the fragment instance lives on. The fields are bound again on the next onViewCreated.
        contentView_ = null;
        et_company_name = null;
        et_company_license = null;
        et_company_tel = null;
        et_company_legal_person = null;
        et_company_legal_person_idcard = null;
        et_company_detailed = null;
        et_company_contact_name = null;
        et_company_contact_phone = null;
        tv_company_address = null;
        btn_company_apply = null;
        cb_male = null;
        cb_female = null;
        iv_com_bus_license = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged through the listener registered in onCreate, so widgets are bound
        // only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder that creates a new {@code CompanyFragment_} instance
     * with the configured arguments.
     */
    public static CompanyFragment_.FragmentBuilder_ builder() {
        return new CompanyFragment_.FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class; putBean replaces any earlier bean
        // under the same key.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_company_name = ((EditText) hasViews.internalFindViewById(R.id.et_company_name));
        et_company_license = ((EditText) hasViews.internalFindViewById(R.id.et_company_license));
        et_company_tel = ((EditText) hasViews.internalFindViewById(R.id.et_company_tel));
        et_company_legal_person = ((EditText) hasViews.internalFindViewById(R.id.et_company_legal_person));
        et_company_legal_person_idcard = ((EditText) hasViews.internalFindViewById(R.id.et_company_legal_person_idcard));
        et_company_detailed = ((EditText) hasViews.internalFindViewById(R.id.et_company_detailed));
        et_company_contact_name = ((EditText) hasViews.internalFindViewById(R.id.et_company_contact_name));
        et_company_contact_phone = ((EditText) hasViews.internalFindViewById(R.id.et_company_contact_phone));
        tv_company_address = ((TextView) hasViews.internalFindViewById(R.id.tv_company_address));
        btn_company_apply = ((Button) hasViews.internalFindViewById(R.id.btn_company_apply));
        cb_male = ((CheckBox) hasViews.internalFindViewById(R.id.cb_male));
        cb_female = ((CheckBox) hasViews.internalFindViewById(R.id.cb_female));
        iv_com_bus_license = ((ImageView) hasViews.internalFindViewById(R.id.iv_com_bus_license));
        // All five clickable widgets route to the same superclass click(view), which must tell
        // them apart by the view it receives. A widget missing from the layout simply gets no
        // listener.
        if (cb_male!= null) {
            cb_male.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyFragment_.this.click(view);
                }
            }
            );
        }
        if (cb_female!= null) {
            cb_female.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyFragment_.this.click(view);
                }
            }
            );
        }
        if (tv_company_address!= null) {
            tv_company_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyFragment_.this.click(view);
                }
            }
            );
        }
        if (btn_company_apply!= null) {
            btn_company_apply.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyFragment_.this.click(view);
                }
            }
            );
        }
        if (iv_com_bus_license!= null) {
            iv_com_bus_license.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyFragment_.this.click(view);
                }
            }
            );
        }
        // init() runs last, so it can rely on every field above already being bound.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CompanyFragment >
    {


        @Override
        public CompanyFragment build() {
            CompanyFragment_ fragment_ = new CompanyFragment_();
            // args is the bundle collected by the builder. Setting it before returning lets the
            // fragment read it back through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
