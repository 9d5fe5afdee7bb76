/*
 * A final subclass of the menu fragment that connects it to its layout through the
 * AndroidAnnotations runtime. onCreate registers this instance on its own OnViewChangedNotifier.
 * onCreateView inflates R.layout.act_comm_menu_new unless the parent supplies a view, and
 * onViewCreated fires the notifier. The notifier calls onViewChanged, which looks up each view by
 * id, makes the menu entries forward taps to click, and finally calls init. onDestroyView clears
 * the root view and every bound field. Instances come from builder(), which passes arguments to
 * the fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Cons_menu_new_fragment_ extends Cons_menu_new_fragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance. onViewCreated fires it, which calls every listener registered
     * while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, and
     * internalFindViewById searches only inside it.
     */
    private View contentView_;
    /**
     * Backs getBean and putBean, keyed by class. A class that was never put reads as null, and a
     * second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in init_ lands on it.
        // The previous notifier is restored after super.onCreate, so registrations by other
        // objects are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so lookups made outside the view's lifetime yield
        // null and do not throw.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent does not override onCreateView, and the base Fragment returns null when no
        // layout was given, so this normally inflates act_comm_menu_new. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        View result_ = super.onCreateView(inflater, container, savedInstanceState);
        if (result_ == null) {
            result_ = inflater.inflate(R.layout.act_comm_menu_new, container, false);
        }
        contentView_ = result_;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference, so views torn down here are not held until the next
        // onCreateView. onViewChanged binds them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        tv_role_name = null;
        tv_nickname = null;
        tv_balance = null;
        ll_jiaose = null;
        ll_account_log = null;
        ll_menu_share_car = null;
        ll_menu_chat = null;
        ll_menu_vehicle = null;
        iv_user_img = null;
        iv_avatar = null;
        iv_consignor = null;
        iv_logistics = null;
        iv_screentone = null;
        iv_gifts = null;
        gridLayout = null;
    }

    /**
     * Registers with whichever notifier is current; onCreate arranges for that to be
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after contentView_ is set, so the lookups in onViewChanged can find child
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each call returns a fresh builder; its build() creates this subclass, not the bare parent.
     */
    public static Cons_menu_new_fragment_.FragmentBuilder_ builder() {
        return new Cons_menu_new_fragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({"unchecked", "SameReturnValue"})
    public <T> T getBean(Class<T> name) {
        // The cast is unchecked: a bean put under one class and read as another fails only where
        // the result is used.
        return ((T) beans_.get(name));
    }

    @Override
    public <T> void putBean(Class<T> name, T bean) {
        beans_.put(name, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. The null checks below then skip the
        // click listener for that view, and init still runs.
        tv_role_name = ((TextView) hasViews.internalFindViewById(R.id.tv_role_name));
        tv_nickname = ((TextView) hasViews.internalFindViewById(R.id.tv_nickname));
        tv_balance = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        ll_jiaose = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_jiaose));
        ll_account_log = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_account_log));
        ll_menu_share_car = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_menu_share_car));
        ll_menu_chat = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_menu_chat));
        ll_menu_vehicle = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_menu_vehicle));
        iv_user_img = ((ImageView) hasViews.internalFindViewById(R.id.iv_user_img));
        iv_avatar = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        iv_consignor = ((ImageView) hasViews.internalFindViewById(R.id.iv_consignor));
        iv_logistics = ((ImageView) hasViews.internalFindViewById(R.id.iv_logistics));
        iv_screentone = ((ImageView) hasViews.internalFindViewById(R.id.iv_screentone));
        iv_gifts = ((ImageView) hasViews.internalFindViewById(R.id.iv_gifts));
        gridLayout = ((GridLayout) hasViews.internalFindViewById(R.id.gridLayout));
        // These entries only need click listeners, so they are kept in locals, not fields.
        View view_ll_menu_coupon = hasViews.internalFindViewById(R.id.ll_menu_coupon);
        View view_ll_menu_bank_card = hasViews.internalFindViewById(R.id.ll_menu_bank_card);
        View view_ll_menu_gift = hasViews.internalFindViewById(R.id.ll_menu_gift);
        View view_ll_menu_withdraw = hasViews.internalFindViewById(R.id.ll_menu_withdraw);
        View view_ll_menu_role = hasViews.internalFindViewById(R.id.ll_menu_role);
        View view_ll_user_info = hasViews.internalFindViewById(R.id.ll_user_info);
        View view_ll_menu_carry = hasViews.internalFindViewById(R.id.ll_menu_carry);
        View view_ll_menu_price = hasViews.internalFindViewById(R.id.ll_menu_price);
        View view_ll_menu_cancel = hasViews.internalFindViewById(R.id.ll_menu_cancel);
        View view_ll_menu_share = hasViews.internalFindViewById(R.id.ll_menu_share);
        View view_ll_menu_setting = hasViews.internalFindViewById(R.id.ll_menu_setting);
        View view_ll_menu_call_center = hasViews.internalFindViewById(R.id.ll_menu_call_center);
        View view_ll_menu_about = hasViews.internalFindViewById(R.id.ll_menu_about);
        View view_ll_menu_coin = hasViews.internalFindViewById(R.id.ll_menu_coin);
        View view_ll_menu_guide = hasViews.internalFindViewById(R.id.ll_menu_guide);
        // Every listener forwards the tapped view to click, which picks the action from the view's
        // id.
        if (ll_account_log != null) {
            ll_account_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (iv_avatar != null) {
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_coupon != null) {
            view_ll_menu_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_bank_card != null) {
            view_ll_menu_bank_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_gift != null) {
            view_ll_menu_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_withdraw != null) {
            view_ll_menu_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_role != null) {
            view_ll_menu_role.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        // The listener is attached even if initUserView later removes this entry from the grid;
        // removal only takes it off screen.
        if (ll_menu_share_car != null) {
            ll_menu_share_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_user_info != null) {
            view_ll_user_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_carry != null) {
            view_ll_menu_carry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_price != null) {
            view_ll_menu_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_cancel != null) {
            view_ll_menu_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_share != null) {
            view_ll_menu_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_setting != null) {
            view_ll_menu_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_call_center != null) {
            view_ll_menu_call_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_about != null) {
            view_ll_menu_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        // Bound like the others; initUserView may remove it from the grid when chat is off.
        if (ll_menu_chat != null) {
            ll_menu_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_coin != null) {
            view_ll_menu_coin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        if (view_ll_menu_guide != null) {
            view_ll_menu_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        // Attached before init runs, and init may remove this entry from the grid for role "100".
        if (ll_menu_vehicle != null) {
            ll_menu_vehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cons_menu_new_fragment_.this.click(view);
                }
            });
        }
        // Runs last, after every field is bound, because initUserView and initRoleImage
        // dereference these views.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, Cons_menu_new_fragment> {


        /**
         * Builds this subclass so that view binding and the click wiring run. A bare
         * Cons_menu_new_fragment would keep null view fields.
         */
        @Override
        public Cons_menu_new_fragment build() {
            Cons_menu_new_fragment_ fragment_ = new Cons_menu_new_fragment_();
            // Arguments collected by the builder are set before the fragment is returned, so the
            // fragment manager keeps them when it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
