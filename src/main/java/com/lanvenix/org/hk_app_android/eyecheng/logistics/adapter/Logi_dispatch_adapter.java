/*
 * Binds vehicle rows for a dispatch list, each showing car number, car type name and owner name,
 * with a phone icon and a dispatch button. The type name comes from PublicDataUtil.getCarType,
 * called with the car's type on every bind, and the first entry returned is used. The phone icon
 * is handed to GetDialogUtil.tel with the owner's name and phone. The dispatch button reports its
 * row position to DispathFunDao.dispath. Views are kept in a Mandatory holder on the row's tag for
 * recycling.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.DispathFunDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度大屏列表数据适配器
 */
public class Logi_dispatch_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    List<CarDataBean> list = new ArrayList<>();
    Activity activity;
    DispathFunDao dispathFunDao;

    public Logi_dispatch_adapter(Activity activity, List<CarDataBean> list, DispathFunDao dispathFunDao) {
        super();
        this.layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.dispathFunDao = dispathFunDao;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Mandatory mandatory;
        if (convertView == null) {//中转换点(将xml文件转换为可操作布局文件)
            convertView = layoutInflater.inflate(R.layout.act_logi_item_dispatch, null);
            mandatory = new Mandatory();
            mandatory.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            mandatory.tv_carNum = (TextView) convertView.findViewById(R.id.tv_carNum);
            mandatory.tv_carType = (TextView) convertView.findViewById(R.id.tv_carType);
            mandatory.tv_carower = (TextView) convertView.findViewById(R.id.tv_carower);
            mandatory.btn_diaodu = (Button) convertView.findViewById(R.id.btn_diaodu);
            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        CarDataBean carDataBean = list.get(position);
        // The owner's phone is also set as the icon's plain tag, and each bind replaces it so a
        // recycled icon carries the current owner's number.
        mandatory.iv_phone.setTag(carDataBean.getOwn_phone());
        mandatory.tv_carNum.setText(carDataBean.getNumber());

        PublicDataUtil publicDataUtil = new PublicDataUtil();
        // A new PublicDataUtil is created per bind and given the car's type. Element 0 is read
        // without a size check, so the returned list must hold at least one entry.
        List<CarTypeBean> carlist = publicDataUtil.getCarType(null, activity, carDataBean.getType());
        String carTypeName = carlist.get(0).getCar_name();
        mandatory.tv_carType.setText(carTypeName);
        mandatory.tv_carower.setText(carDataBean.getOwn_name());
        GetDialogUtil.tel(activity, mandatory.iv_phone, carDataBean.getOwn_name(), carDataBean.getOwn_phone());
        // A new listener per bind captures the final position, so a recycled button dispatches the
        // row it shows now.
        mandatory.btn_diaodu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispathFunDao.dispath(position);
            }
        });
        return convertView;
    }

    /**
     * Holder for the row's three texts, phone icon and dispatch button, reached through the view
     * tag.
     */
    public final class Mandatory {
        TextView tv_carType, tv_carower, tv_carNum;
        ImageView iv_phone;
        Button btn_diaodu;
    }
}
