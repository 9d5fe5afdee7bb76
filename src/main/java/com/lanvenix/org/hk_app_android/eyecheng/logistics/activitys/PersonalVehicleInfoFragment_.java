/*
 * Final subclass that supplies the layout and binds views through the AndroidAnnotations notifier.
 * onCreate registers this fragment on its own notifier. onCreateView inflates
 * fragment_personal_vehicle_info when the parent returns no view, and onViewCreated fires the
 * notifier so onViewChanged looks up each view, routes btn_publish to click and calls init to
 * start the first fetch. onDestroyView nulls the root and every view field so the parent's pending
 * callbacks see null and stop. FragmentBuilder_ creates instances carrying the builder's
 * arguments.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class PersonalVehicleInfoFragment_ extends PersonalVehicleInfoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's one only around init_ and
        // super.onCreate and then restored, so the registration in init_ lands on this fragment's
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @SuppressLint({
        "InflateParams"
    })
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent supplies no view; attachToRoot is false because
        // the fragment framework adds the view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_personal_vehicle_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tv_status_name = ((TextView) hasViews.internalFindViewById(R.id.tv_status_name));
        tv_publish_status = ((TextView) hasViews.internalFindViewById(R.id.tv_publish_status));
        tv_car_num = ((TextView) hasViews.internalFindViewById(R.id.tv_car_num));
        tv_carrying_capacity = ((TextView) hasViews.internalFindViewById(R.id.tv_carrying_capacity));
        tv_car_length = ((TextView) hasViews.internalFindViewById(R.id.tv_car_length));
        tv_car_owner = ((TextView) hasViews.internalFindViewById(R.id.tv_car_owner));
        tv_driver_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_driver_phone));
        tv_car_length_lable = ((TextView) hasViews.internalFindViewById(R.id.tv_car_length_lable));
        btn_shunlu = ((Button) hasViews.internalFindViewById(R.id.btn_shunlu));
        btn_publish = ((Button) hasViews.internalFindViewById(R.id.btn_publish));
        iv_car_image = ((ImageView) hasViews.internalFindViewById(R.id.iv_car_image));
        // The listener is attached only if the layout contains the button.
        if (btn_publish!= null) {
            btn_publish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalVehicleInfoFragment_.this.click(view);
                }

            }
            );
        }
        // init runs after all fields are assigned, so getData's callbacks find bound views.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields is what the parent's null checks test for.
        contentView_ = null;
        tv_status = null;
        tv_status_name = null;
        tv_publish_status = null;
        tv_car_num = null;
        tv_carrying_capacity = null;
        tv_car_length = null;
        tv_car_owner = null;
        tv_driver_phone = null;
        tv_car_length_lable = null;
        btn_shunlu = null;
        btn_publish = null;
        iv_car_image = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so onViewChanged and init run once per view creation,
        // including after the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; a key that was never put returns null.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PersonalVehicleInfoFragment>
    {


        @Override
        public PersonalVehicleInfoFragment build() {
            // Always builds the subclass, typed as the parent, with the builder's argument bundle.
            PersonalVehicleInfoFragment_ fragment_ = new PersonalVehicleInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
