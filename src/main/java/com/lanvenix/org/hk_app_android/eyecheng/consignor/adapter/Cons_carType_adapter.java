/*
 * Supplies one ViewPager page per CarTypeBean, showing the vehicle image with its load and length
 * texts. instantiateItem inflates a fresh page, adds it to the container and returns the view
 * itself as the page key, which is why isViewFromObject is an identity check and destroyItem can
 * cast the key back to a View and remove it. Pages are not recycled; each instantiation inflates
 * again.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;

import java.util.List;

/**车型*/
public class Cons_carType_adapter extends PagerAdapter {
    private List<CarTypeBean> list;
    private Context mContext;

    public Cons_carType_adapter(Context mContext,List<CarTypeBean> list){
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false so the container supplies layout params while the page is added
        // explicitly, once, just before returning.
        View view = LayoutInflater.from(mContext).inflate(R.layout.act_item_car_type, container, false);

        ImageView iv_car_img = (ImageView) view.findViewById(R.id.iv_car_img);
        TextView tv_car_load = (TextView) view.findViewById(R.id.tv_car_load);
        TextView tv_car_length = (TextView) view.findViewById(R.id.tv_car_length);

        CarTypeBean carTypeBean = list.get(position);

        // Loads the bean's unselected picture into the page image.
        Glide.with(mContext)
                .load(carTypeBean.getNoselectPic())
                .into(iv_car_img);

        tv_car_load.setText(carTypeBean.getCar_load());
        tv_car_length.setText(carTypeBean.getCar_length());

        container.addView(view);
        return view;
    }
}
