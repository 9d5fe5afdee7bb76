/*
 * Binds vehicle rows, each showing review status, capacity status, car number, contact name, a
 * masked contact phone, and the load and length of the matching car type. The review status sets
 * which of the edit and delete buttons are shown and how the status text is colored, and status
 * "2" also appends a reject reason. Load and length come from a search of
 * PublicDataUtil.getCarType by the car's type id, run on every bind. Both buttons store their row
 * position under R.id.tag_index. A Click listener reads that position back and sends edit to
 * CarListFunDao.update and delete to CarListFunDao.logout.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.CarListFunDao;

import java.util.List;

/**
 * 车辆列表
 */
public class LogiCarListAdapter extends BaseAdapter {
    Activity activity;
    CarListFunDao carListFunDao;
    List<CarDataBean> list;
    LayoutInflater layoutInflater;

    public LogiCarListAdapter(Activity activity, List<CarDataBean> list, CarListFunDao carListFunDao) {
        super();
        this.layoutInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.carListFunDao = carListFunDao;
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

    /**
     * Runs on each bind, recycled or new, so visibility, color and text are set again from the
     * CarDataBean at position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final Mandatory mandatory;
        if (convertView == null) {
            //中转换点(将xml文件转换为可操作布局文件)
            convertView = layoutInflater.inflate(R.layout.vehicle_info_item, null);
            mandatory = new Mandatory();
            mandatory.tv_status_name = (TextView) convertView.findViewById(R.id.tv_status_name);
            // The layout's original status colors are captured once per inflated row. Status "1"
            // can then restore them after a recycled row was recolored for status "0" or "2".
            mandatory.status_color = mandatory.tv_status_name.getTextColors();
            mandatory.tv_publish_status = (TextView) convertView.findViewById(R.id.tv_publish_status);
            mandatory.iv_image = (ImageView) convertView.findViewById(R.id.iv_car_image);
            mandatory.tv_carrying_capacity = (TextView) convertView.findViewById(R.id.tv_carrying_capacity);
            mandatory.tv_car_length = (TextView) convertView.findViewById(R.id.tv_car_length);
            mandatory.tv_car_num = (TextView) convertView.findViewById(R.id.tv_car_num);
            mandatory.tv_car_owner = (TextView) convertView.findViewById(R.id.tv_car_owner);
            mandatory.tv_driver_phone = (TextView) convertView.findViewById(R.id.tv_driver_phone);
            mandatory.tv_car_length_lable = (TextView) convertView.findViewById(R.id.tv_car_length_lable);
            mandatory.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
            mandatory.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);

            convertView.setTag(mandatory);
        } else {
            mandatory = (Mandatory) convertView.getTag();
        }
        CarDataBean carDataBean = list.get(position);
        String rejectReason = "";
        String status = carDataBean.getStatus();
        // Buttons by status: "1" shows delete only, "0" hides both and uses a fixed color parsed
        // from a hex string, and "2" shows both in red and fills rejectReason.
        if (status.equals("1")) {//'车辆状态(0-审核通过，1-待审核，2-审核未通过)',
            mandatory.btn_delete.setVisibility(View.VISIBLE);
            mandatory.btn_edit.setVisibility(View.GONE);
            mandatory.tv_status_name.setTextColor(mandatory.status_color);
        } else if (status.equals("0")) {
            mandatory.btn_delete.setVisibility(View.GONE);
            mandatory.btn_edit.setVisibility(View.GONE);
            mandatory.tv_status_name.setTextColor(Color.parseColor("#24c227"));
        } else if (status.equals("2")) {
            mandatory.btn_delete.setVisibility(View.VISIBLE);
            mandatory.btn_edit.setVisibility(View.VISIBLE);
            mandatory.tv_status_name.setTextColor(Color.RED);
            // The unpass reason goes through nullStrToEmpty before it is appended. For the other
            // statuses rejectReason stays "", so the status name shows alone.
            rejectReason = StringUtils.nullStrToEmpty(carDataBean.getUnpass_reason());
        }
        mandatory.tv_status_name.setText(carDataBean.getStatus_name() + rejectReason);
        Glide.with(activity).load(carDataBean.getCar_type_image()).into(mandatory.iv_image);
        // Made visible on every bind, whatever state the recycled view had.
        mandatory.tv_publish_status.setVisibility(View.VISIBLE);
        mandatory.tv_publish_status.setText(carDataBean.getCapacity_status_name());
        mandatory.tv_car_num.setText(carDataBean.getNumber());
        mandatory.tv_car_owner.setText(carDataBean.getContact_name());
        // The regex keeps the first three and last four of eleven consecutive digits and replaces
        // the middle four with asterisks, so an 11-digit number shows as 3 digits, "****", then 4
        // digits.
        mandatory.tv_driver_phone.setText(carDataBean.getContact_phone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        PublicDataUtil publicDataUtil = new PublicDataUtil();

        // A new PublicDataUtil and the full car type list are fetched on each bind. The list is
        // scanned for the first entry whose id equals the car's type, using exact string equality
        // with no trim.
        List<CarTypeBean> carTypeBeans = publicDataUtil.getCarType(null, activity);
        CarTypeBean carTypeBean = null;
        for (int i = 0; i < carTypeBeans.size(); i++) {
            if (carTypeBeans.get(i).getId().equals(carDataBean.getType())) {
                carTypeBean = carTypeBeans.get(i);
                break;
            }
        }
        mandatory.tv_carrying_capacity.setText(carTypeBean.getCar_load());
        mandatory.tv_car_length.setText(carTypeBean.getCar_length());

        // The position is stored as an Integer tag that Click reads back. Rebinding a recycled row
        // overwrites these tags with the new position.
        mandatory.btn_delete.setTag(R.id.tag_index, position);
        mandatory.btn_edit.setTag(R.id.tag_index, position);

        mandatory.btn_edit.setOnClickListener(new Click());
        mandatory.btn_delete.setOnClickListener(new Click());

//        *************************车辆是否显示长度判断******************
        mandatory.tv_car_length_lable.setVisibility(View.VISIBLE);
        // The label was made visible just above, so a recycled row that was hidden shows it again.
        // Only a trimmed type of "306" hides it: such a type fails this condition, reaches the
        // else branch and is set GONE. Any other type stays visible, since the status branches and
        // the other else path change nothing.
        if ((carDataBean.getVehicle_capacity_id() == null || carDataBean.getVehicle_capacity_id().trim().equals("")) && !carDataBean.getType().trim().equals("306")) {
            if (status.equals("1")) {
            } else if (status.equals("0")) {
            } else if (status.equals("2")) {
            }
        } else {
            if (carDataBean.getType().trim().equals("306")) {
                mandatory.tv_car_length_lable.setVisibility(View.GONE);
            } else {
            }
        }
        return convertView;
    }

    /**
     * Holder for one row's views. status_color keeps the inflated status text colors for restoring
     * later.
     */
    public final class Mandatory {
        TextView tv_car_length, tv_car_owner, tv_driver_phone, tv_car_num, tv_carrying_capacity, tv_car_length_lable, tv_status_name, tv_publish_status;
        ImageView iv_image;
        Button btn_edit, btn_delete;
        ColorStateList status_color;
    }

    /**
     * One listener class serves both buttons and chooses the action by view id. It holds no
     * position of its own and reads it from the tag, and ids other than the two buttons do
     * nothing.
     */
    public class Click implements View.OnClickListener {
        public void onClick(View v) {
            // The tag was boxed from an int position, and this cast unboxes it.
            int position = (int) v.getTag(R.id.tag_index);
            switch (v.getId()) {
                case R.id.btn_edit:
                    carListFunDao.update(position);
                    break;
                case R.id.btn_delete:
                    carListFunDao.logout(position);
                    break;
                default:
                    break;
            }
        }
    }

}
