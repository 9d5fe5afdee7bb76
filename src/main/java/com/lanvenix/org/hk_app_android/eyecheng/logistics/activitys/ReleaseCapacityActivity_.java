/*
 * Final subclass of ReleaseCapacityActivity that sets the act_release_capacity layout and binds
 * its views. onCreate registers the activity on a per-instance notifier and then sets the layout.
 * Every setContentView overload fires that notifier, which runs onViewChanged: it looks up the
 * views, routes taps on the two address fields, the transport type field and the release button to
 * click, then calls init. The static intent methods return an IntentBuilder_ that starts the
 * activity from a context, a platform fragment or an androidx fragment, picking the matching
 * start-for-result route.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ReleaseCapacityActivity_
    extends ReleaseCapacityActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced only around init_ and super.onCreate, so this activity
        // registers on its own notifier and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches this activity, because the overridden
        // setContentView fires the instance notifier it registered on. onViewChanged and init
        // therefore run at the end of onCreate, after super.onCreate.
        setContentView(R.layout.act_release_capacity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's window and returns null for an id not in the layout.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so a second setContentView call rebinds the fields, attaches
        // listeners again and calls init again.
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

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_carNum = ((TextView) hasViews.internalFindViewById(R.id.tv_carNum));
        tv_goods_type = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_type));
        tv_address = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tv_get_address = ((TextView) hasViews.internalFindViewById(R.id.tv_get_address));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_transport_type = ((TextView) hasViews.internalFindViewById(R.id.tv_transport_type));
        et_address_floor = ((EditText) hasViews.internalFindViewById(R.id.et_address_floor));
        et_get_address_floor = ((EditText) hasViews.internalFindViewById(R.id.et_get_address_floor));
        btn_release = ((Button) hasViews.internalFindViewById(R.id.btn_release));
        rl_starting_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_starting_time));
        // Kept as a plain View, so no cast is applied.
        v_star_time = hasViews.internalFindViewById(R.id.v_star_time);
        // Each listener is attached only when its view exists, and all four pass the tapped view
        // to the same click method.
        if (tv_address != null) {
            tv_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseCapacityActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_get_address != null) {
            tv_get_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseCapacityActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_transport_type != null) {
            tv_transport_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseCapacityActivity_.this.click(view);
                }

            }
            );
        }
        if (btn_release!= null) {
            btn_release.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseCapacityActivity_.this.click(view);
                }

            }
            );
        }
        // init runs only after every field and listener is set.
        init();
    }

    public static ReleaseCapacityActivity_.IntentBuilder_ intent(Context context) {
        return new ReleaseCapacityActivity_.IntentBuilder_(context);
    }

    public static ReleaseCapacityActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ReleaseCapacityActivity_ .IntentBuilder_(fragment);
    }

    public static ReleaseCapacityActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ReleaseCapacityActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReleaseCapacityActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReleaseCapacityActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so it issues
            // the start call itself.
            super(fragment.getActivity(), ReleaseCapacityActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ReleaseCapacityActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: androidx fragment, then platform fragment, then an Activity
            // context, then a plain start. For example, a builder made from a non-Activity context
            // takes the last route, where the request code is not used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode ,lastOptions );
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that started the activity.
            return new PostActivityStarter(context);
        }

    }

}
