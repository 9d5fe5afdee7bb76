/*
 * Feeds a list of the user's vehicles: each row shows the plate, the owner, the phone and a
 * car-type image loaded with Glide, and its status text and its three action buttons depend on the
 * STATUS code. Rows are recycled through a ViewHolder stored in the row view's tag. Each button
 * carries its row position under R.id.tag_index, and one listener class forwards that index to the
 * matching CarListFunDao callback, so the caller resolves the index against its own list.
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

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.function.CarListFunDao;

import java.util.ArrayList;
import java.util.List;

public class Logi_car_list_adapter extends BaseAdapter {
    LayoutInflater layoutInflater = null;
    List<CarDataBean> list = new ArrayList<>();
    Activity activity;
    CarListFunDao carListFunDao;
    public Logi_car_list_adapter(Activity _activity, List<CarDataBean> _list,CarListFunDao _carListFunDao) {
        layoutInflater = LayoutInflater.from(_activity);
        // The caller's list is kept by reference, not copied, so changes the caller makes to it
        // are what getCount and getView see.
        list = _list;
        activity=_activity;
        carListFunDao=_carListFunDao;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated with a null parent and its widgets are cached in a ViewHolder; a
        // recycled row reuses the cached holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_logi_car_list_item, null);
            holder = new ViewHolder();
            holder.tv_status_name = (TextView) convertView.findViewById(R.id.tv_status_name);
            holder.tv_is_fabuyunli = (TextView) convertView.findViewById(R.id.tv_is_fabuyunli);
            holder.tv_carNum = (TextView) convertView.findViewById(R.id.tv_carNum);
            holder.tv_car_parse = (TextView) convertView.findViewById(R.id.tv_car_parse);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.iv_image=(ImageView) convertView.findViewById(R.id.iv_image);
            holder.btn_zhuxiao=(Button)convertView.findViewById(R.id.btn_zhuxiao);
            holder.btn_tijiao=(Button)convertView.findViewById(R.id.btn_tijiao);
            holder.btn_fabuyunli=(Button)convertView.findViewById(R.id.btn_fabuyunli);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarDataBean carDataBean = list.get(position);
        // STATUS must be non-null, since every check below calls equals on it.
        String main = carDataBean.getSTATUS();
        String zhuangtai="";
        // The rejection reason is appended to the status text; statuses "1" and "0" clear it, so
        // only status "2" shows it.
        String liyou=carDataBean.getUNPASSREASON();
        // Status "1" shows only btn_zhuxiao, "0" shows only btn_fabuyunli, and "2" shows
        // btn_tijiao and btn_zhuxiao.
        if(main.equals("1")){
            holder.btn_fabuyunli.setVisibility(View.GONE);
            holder.btn_tijiao.setVisibility(View.GONE);
            holder.btn_zhuxiao.setVisibility(View.VISIBLE);
            zhuangtai="系统审核中";
            liyou="";
        }else if(main.equals("0")){
            holder.btn_fabuyunli.setVisibility(View.VISIBLE);
            holder.btn_tijiao.setVisibility(View.GONE);
            holder.btn_zhuxiao.setVisibility(View.GONE);
            zhuangtai="已审核通过";
            liyou = "";
        }
        else if(main.equals("2")) {//审核没通过可以重新申请
            holder.btn_fabuyunli.setVisibility(View.GONE);
            holder.btn_tijiao.setVisibility(View.VISIBLE);
            holder.btn_zhuxiao.setVisibility(View.VISIBLE);
            zhuangtai = "审核不通过";
        }
        // For example, status "2" with reason R shows the status label followed directly by R,
        // with no separator.
        holder.tv_status_name.setText(zhuangtai+liyou);

        // The image URL is GetApiUrl.IMGURL followed by the car-type image path.
        Glide.with(activity).load(GetApiUrl.IMGURL+carDataBean.getCarTypeImg()).into(holder.iv_image);
        String fabuyunliMian="未发布运力";
        // Comparing against the literal first means a null GSCAPASTATUS simply counts as not
        // published.
        if ("1".equals(carDataBean.getGSCAPASTATUS())){//是否已发布运力
            fabuyunliMian="已发布运力";
        }
        // The label is shown only for status "0"; hiding it otherwise keeps a recycled row from
        // showing a stale label.
        if(main.equals("0")){//只有审核通过的才显示发布运力
            holder.tv_is_fabuyunli.setVisibility(View.VISIBLE);
            holder.tv_is_fabuyunli.setText(fabuyunliMian);
        }
        else {
            holder.tv_is_fabuyunli.setVisibility(View.GONE);
        }
        holder.tv_carNum.setText(carDataBean.getCARNUMBER());
        holder.tv_car_parse.setText(carDataBean.getPERSON());
        holder.tv_phone.setText(carDataBean.getPERSONPHONE());
        // The position is stamped again on every bind, because recycled buttons would otherwise
        // report the row they last showed.
        holder.btn_zhuxiao.setTag(R.id.tag_index,position);
        holder.btn_tijiao.setTag(R.id.tag_index,position);
        holder.btn_fabuyunli.setTag(R.id.tag_index,position);
        // A fresh listener is attached on every bind; it holds no state, since the row index is
        // read from the button's tag.
        holder.btn_zhuxiao.setOnClickListener(new clinck());
        holder.btn_tijiao.setOnClickListener(new clinck());
        holder.btn_fabuyunli.setOnClickListener(new clinck());

        return convertView;
    }
    public final class ViewHolder {
        TextView  tv_status_name,tv_is_fabuyunli,tv_carNum,tv_car_parse,tv_phone;
        ImageView iv_image;
        Button btn_zhuxiao,btn_tijiao,btn_fabuyunli;
    }
    public class clinck implements  View.OnClickListener{
       @Override
        public void onClick(View view) {
            // Unboxes the Integer that getView stored under tag_index.
            int index=(int)((view.getTag(R.id.tag_index)));
            switch (view.getId()){
                case R.id.btn_tijiao:
                    carListFunDao.chongxinshenqing(index);
                    break;
                case R.id.btn_zhuxiao:
                    carListFunDao.zhuxiao(index);
                    break;
                case R.id.btn_fabuyunli:
                    carListFunDao.fabuyunli(index);
                    break;
            }

        }
    }

}
