/*
 * Shows the user's single vehicle record. getData asks CarDao for list 0 through RestServiceImpl
 * and fills carrying capacity and length by matching the record's type against the local car type
 * list. It then passes the first record in a Bundle to the handler, which fills the status, photo,
 * capacity state, plate, owner, masked phone and button states. getData runs on resume, on every
 * hidden-state change and on every activity result, so the screen reloads each time. The view
 * fields are bound and cleared by the subclass, and both callbacks check a view field and the
 * activity first, so responses that arrive after the view is gone are dropped.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PersonalVehicleInfoFragment extends Fragment {

    /**
     * View fields stay null until the subclass binds them and become null again after
     * onDestroyView; the null checks in the handler and the response callback depend on this.
     */
    TextView tv_status;
    TextView tv_status_name;
    TextView tv_publish_status;
    TextView tv_car_num;
    TextView tv_carrying_capacity;
    TextView tv_car_length;
    TextView tv_car_owner;
    TextView tv_driver_phone;
    TextView tv_car_length_lable;
    Button btn_shunlu;
    Button btn_publish;
    ImageView iv_car_image;

    /**
     * Holds the record most recently shown by the handler; each new message replaces it.
     */
    CarDataBean carDataBean = null;

    /**
     * 间接加载数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message type 1 is handled, and only while views are bound and the fragment is
            // attached; otherwise the message is ignored.
            if (msg.what == 1 && tv_status_name != null && getActivity() != null) {
                Bundle bundle = msg.getData();
                carDataBean = (CarDataBean) bundle.get("carDataBean");
                String status = carDataBean.getStatus();
                String statusName="";
                String statusReason=carDataBean.getUnpass_reason();
                // Status "1" and "0" clear the rejection reason, "2" keeps unpass_reason, and any
                // other value leaves the name empty but still shows the reason; the text colour is
                // only changed in the "0" branch and the other branches do not reset it.
                if(status.equals("1")){
                    statusName="系统审核中";
                    statusReason="";
                }else if(status.equals("0")){
                    tv_status_name.setTextColor(Color.parseColor("#24c227"));
                    statusName="已审核通过";
                    statusReason="";
                }else if(status.equals("2")){
                    statusName="审核不通过";
                }
                // Name and reason are joined with a space, so for "0" and "1" the text ends in a
                // trailing space.
                tv_status_name.setText(statusName+" "+statusReason);
                //加载照片
                Glide.with(getActivity()).load(carDataBean.getCar_type_image()).into(iv_car_image);
                //是否可以发布运力
                String publish_status=carDataBean.getVehicle_capacity_id()!=null&&!carDataBean.getVehicle_capacity_id().trim().equals("")?"已发布运力":"未发布运力";
                tv_publish_status.setText(publish_status);

                tv_car_num.setText(carDataBean.getNumber());
                tv_car_owner.setText(carDataBean.getContact_name());
                // Masks the middle four of any run of eleven digits, e.g. "12345678901" becomes
                // "123****8901"; shorter numbers are shown unchanged.
                tv_driver_phone.setText(carDataBean.getContact_phone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));

                // Because && binds tighter than ||, this reads as (capacity published) || (type is
                // "306").
                if(carDataBean.getVehicle_capacity_id()!=null&&!carDataBean.getVehicle_capacity_id().trim().equals("")||carDataBean.getType().trim().equals("306")){
                    // Type "306" hides both buttons and the length label whatever the publish
                    // state is.
                    if(carDataBean.getType().trim().equals("306")){
                        btn_shunlu.setVisibility(View.GONE);
                        btn_publish.setVisibility(View.GONE);
                        tv_car_length_lable.setVisibility(View.GONE);
                    }else{
//                        显示抬头标签栏
                        tv_car_length_lable.setVisibility(View.VISIBLE);
                        //已发布运力
                        btn_shunlu.setBackgroundResource(R.drawable.btn_confirm);
                        // Setting a listener here replaces the prompt listener that an earlier
                        // unpublished refresh may have attached to the same button.
                        btn_shunlu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }

                }else{
                    //还没有运力
                    btn_shunlu.setBackgroundResource(R.drawable.btn_gray);
                    tv_car_length_lable.setVisibility(View.GONE);
                    // Status "1" or "2" hides the button; "0" and any other value show it, gray,
                    // with the prompt listener.
                    if(status.equals("1")||status.equals("2")){
                        //审核中，审核不通过不让点击
                        btn_shunlu.setVisibility(View.GONE);
                    }else{
                        //未发布过
                        btn_shunlu.setVisibility(View.VISIBLE);
                    }
                    // While no capacity is published, a tap only shows a toast asking the user to
                    // publish capacity first.
                    btn_shunlu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GetToastUtil.getToads(getActivity(),"请先发布运力");
                        }
                    });
                }


            }
        }
    };

    /**
     * Called by the subclass after all views are bound, so the first fetch starts only once the
     * fields exist.
     */
    void init(){
        getData();
    }

    /**
     * The subclass routes btn_publish taps here; that case does nothing and any other id also
     * falls through with no effect.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:
                break;
        }

    }

    /**
     * 获取审核的车辆信息，只返回一条
     */

    public void getData() {

        // 获取接口实例
        CarDao dao = GetService.getRestClient(CarDao.class);
        // 创建call
        Call<CarBean> call = dao.get_car_list(0);

        // The request is posted with its first two arguments null, and the result arrives through
        // the CallBackService below.
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {


                // Drops the response when views are unbound or the fragment is detached, so no
                // view or context is touched afterwards.
                if (tv_carrying_capacity == null || getActivity() == null) {
                    return;
                }
                CarBean  callbeanData = (CarBean) response.body();
                // Error code 0 means success; any other code shows the server message. A
                // successful reply with a null or empty list does nothing, so the previous values
                // stay on screen.
                if (callbeanData.getErrorCode()==0){
                    if (callbeanData.getData()!=null&&callbeanData.getData().size()>0){
                        Message message=new Message();
                        message.what=1;

                        //取全部数据中第一条
                        CarDataBean carDataBean = callbeanData.getData().get(0);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("carDataBean",carDataBean);
                        //设置运载量，在本地匹配查询
                        PublicDataUtil publicDataUtil=new PublicDataUtil();
                        CarTypeBean carTypeBean = null;
                        // The first car type whose id equals the record's type wins; with no match
                        // a toast appears and capacity and length keep their old text.
                        List<CarTypeBean> carTypeList = publicDataUtil.getCarType(null, getActivity());
                        for(CarTypeBean vTypeBean:carTypeList){
                            if(vTypeBean.getId().equals(carDataBean.getType())){
                                carTypeBean=vTypeBean;
                                break;
                            }
                        }
                        if(carTypeBean!=null){
                            // These two views are set directly here, before the handler fills the
                            // rest.
                            tv_carrying_capacity.setText(carTypeBean.getCar_load());
                            tv_car_length.setText(carTypeBean.getCar_length());
                        }else{
                            GetToastUtil.getToads(getActivity(),"数据异常");
                        }
                        message.setData(bundle);
                        // The rest of the filling runs later, when the handler processes the
                        // message, and the handler re-checks the views at that point.
                        handler.sendMessage(message);
                    }

                }else {
                    GetToastUtil.getToads(getContext(), callbeanData.getMessage());
                }

                return;
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(getContext(), t.getMessage());

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so each toggle starts a new request.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}
