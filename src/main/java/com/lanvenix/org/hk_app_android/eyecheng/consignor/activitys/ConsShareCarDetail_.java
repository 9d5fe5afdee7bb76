/*
 * Binds views and launches the detail screen. onCreate registers the instance as a view-change
 * listener, and setting the content view triggers onViewChanged, which looks up each view by id,
 * attaches the button click and then calls init. A per-instance bean map backs getBean and
 * putBean. IntentBuilder_ starts the screen from a context or from either kind of fragment.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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

public final class ConsShareCarDetail_ extends ConsShareCarDetail implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_, so registration lands in this instance's
        // notifier. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires notifyViewChanged, so views bind and init
        // runs at this point. The other setContentView overloads below notify the same way.
        setContentView(R.layout.cons_share_car_detail_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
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

    public static ConsShareCarDetail_.IntentBuilder_ intent(Context context) {
        return new ConsShareCarDetail_.IntentBuilder_(context);
    }

    public static ConsShareCarDetail_.IntentBuilder_ intent(Fragment fragment) {
        return new ConsShareCarDetail_.IntentBuilder_(fragment);
    }

    public static ConsShareCarDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ConsShareCarDetail_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_goodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goodsName);
        tv_unit = (TextView) hasViews.internalFindViewById(R.id.tv_unit);
        tv_price = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        tv_pay_way = (TextView) hasViews.internalFindViewById(R.id.tv_pay_way);
        tv_remain_weight = (TextView) hasViews.internalFindViewById(R.id.tv_remain_weight);
        tv_warm = (TextView) hasViews.internalFindViewById(R.id.tv_warm);
        iv_carType = (ImageView) hasViews.internalFindViewById(R.id.iv_carType);
        btn_join = (Button) hasViews.internalFindViewById(R.id.btn_join);
        lv_detail = (ListView) hasViews.internalFindViewById(R.id.lv_detail);
        // The click is wired only when the layout contains btn_join.
        if (btn_join != null) {
            btn_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsShareCarDetail_.this.click(view);
                }
            });
        }
        // init is called last so that it and showGoods see bound views.
        init();
    }

    /**
     * The builder picks how to start the screen based on which constructor was used.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ConsShareCarDetail_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsShareCarDetail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConsShareCarDetail_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConsShareCarDetail_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an Activity context. Any
            // other context falls back to startActivity, which returns no result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
