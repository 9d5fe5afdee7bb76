/*
 * Shows the details of a carrier's vehicle and lets the consignor follow it or book it. init reads
 * a FindCarItemBean from the launching intent and sets the follow icon's visibility from its
 * traffic type. It then disables the consign button and requests details by the item's id. A
 * successful response fills the views, stores the image list, copies the id, vehicle type and
 * plate into the item bean, and re-enables the button. Consigning first passes a server grab-limit
 * check and then opens Cons_addGoods_activity with that bean. Following toggles the state on the
 * server, and the local copy changes only after the server succeeds.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommonPictureShowActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetLevelUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.TitleView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FindCarDao;

import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class Cons_findCarInfo_activity extends BaseActivity {

    /**
     * The binding library fills these by matching field names to layout ids. They are null until
     * binding runs, so init and the callbacks depend on it having run first.
     */
    @ViewById
    TextView tv_logistics_name,//物流公司名称
            tv_goods_type,//运输类型
            tv_success_order,//成交货单
            tv_car_number,//车牌号
            tv_send_address,//起始地址
            tv_receipt_address,//收货地址
            tv_car_load,//载重
            tv_car_length,//车长
            tv_price,//价格
            tv_start_distance;//起始公里数
    @ViewById
    ImageView iv_phone, //联系物流方
            iv_follow,//关注
            iv_logistics_avatar,//头像
            iv_car_img;//车辆信息
    @ViewById
    Button btn_consign; //托运
    @ViewById
    LinearLayout ll_lv;//星级
    //携带信息的bean
    FindCarItemBean findCarItemBean = null;
    //车辆详情bean
    CarInfoNewDataBean carInfoNewDataBean = null;

    @ViewById
    TitleView carry_detail;
    //图片
    ArrayList<String> images = new ArrayList<>();

    /**
     * check() passes this as the second argument of check_grab_limit.
     */
    final int CONSIGN_CAR = 5;

    protected void init() {
        // The extra is required: without it the cast yields null, and the getTraffic_type call
        // just below dereferences it.
        findCarItemBean = (FindCarItemBean) getIntent().getSerializableExtra("findCarItemBean");
        tv_send_address.setSelected(true);
        tv_receipt_address.setSelected(true);
        // The follow icon is hidden when traffic type is "2" or missing; for example, "1" shows
        // it.
        if (findCarItemBean.getTraffic_type() != null) {
            if (findCarItemBean.getTraffic_type().equals("2")) {
                iv_follow.setVisibility(View.GONE);
            } else {
                iv_follow.setVisibility(View.VISIBLE);
            }
        } else {
            iv_follow.setVisibility(View.GONE);
        }
        // Consign stays disabled until the details arrive, because check() reads
        // carInfoNewDataBean, which is null before then.
        btn_consign.setClickable(false);
        // The request is asynchronous, so the views are filled only in the callback.
        getFindCarInfo();
    }

    protected void click(View v) {
        // Dispatches on the clicked view's id; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_consign://托运
                check();
                break;
            case R.id.iv_follow://关注
                setFollow();
                break;
        }
    }

    public void getFindCarInfo() {
        // The request is keyed by the id that came in the intent's item bean.
        Call<CarInfoNewBean> call = GetService.getRestClient(FindCarDao.class).get_capacity_detail(findCarItemBean.getId());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarInfoNewBean findCarInfoBean = (CarInfoNewBean) response.body();
                // An errorCode of 0 means success. Any other value shows the server message, and
                // the consign button stays disabled.
                if (findCarInfoBean.getErrorCode() == 0) {
                    carInfoNewDataBean = findCarInfoBean.getData();

                    // This replaces the empty default list. The list may be null, which the
                    // picture listener handles.
                    images = carInfoNewDataBean.getCar_images();
                    // The picture button gets its listener only after a successful load, so a
                    // failed request leaves it without one.
                    initPictureClick();

                    tv_logistics_name.setText(carInfoNewDataBean.getContact_name());//联系人姓名
                    GetDialogUtil.tel(Cons_findCarInfo_activity.this, iv_phone, carInfoNewDataBean.getContact_name(), carInfoNewDataBean.getContact_phone());
                    tv_goods_type.setText("运输专长" + carInfoNewDataBean.getGoods_type_name());//运输专长
                    // For example, order_counts 12 gives "成交12单".
                    tv_success_order.setText("成交" + carInfoNewDataBean.getOrder_counts() + "单");//成交货单
                    tv_car_number.setText(carInfoNewDataBean.getNumber());//货车车牌号
                    // The province, city, region and street parts are joined with no separators.
                    tv_send_address.setText(carInfoNewDataBean.getOrigin_province_name() + carInfoNewDataBean.getOrigin_city_name() + carInfoNewDataBean.getOrigin_region_name() + carInfoNewDataBean.getOrigin_address());//起始地址
                    tv_receipt_address.setText(carInfoNewDataBean.getDestination_province_name() + carInfoNewDataBean.getDestination_city_name() + carInfoNewDataBean.getDestination_region_name() + carInfoNewDataBean.getDestination_address());//目的地址
                    // "0" shows the grey icon and any other value shows the light one. setFollow
                    // treats "1" as followed.
                    if (carInfoNewDataBean.getIs_follow().equals("0")) {
                        iv_follow.setImageResource(R.drawable.ic_follow_grey);
                    } else {
                        iv_follow.setImageResource(R.drawable.ic_follow_light);
                    }
                    // These server values are copied into the item bean that check() passes to
                    // Cons_addGoods_activity, which reads the vehicle type id with getVehicle_type.
                    findCarItemBean.setId(carInfoNewDataBean.getId());
                    findCarItemBean.setVehicle_type(carInfoNewDataBean.getVehicle_type_id());
                    findCarItemBean.setCar_number(carInfoNewDataBean.getNumber());
                    Glide.with(Cons_findCarInfo_activity.this).load(carInfoNewDataBean.getUser_image()).error(R.drawable.touxiang).into(iv_logistics_avatar);
                    // Unlike the avatar, no error drawable is set, so a failed vehicle image load
                    // shows no fallback.
                    Glide.with(Cons_findCarInfo_activity.this).load(carInfoNewDataBean.getVehicle_image()).into(iv_car_img);

                    tv_car_load.setText(carInfoNewDataBean.getCar_load());
                    tv_car_length.setText(carInfoNewDataBean.getCar_length());
                    tv_price.setText(carInfoNewDataBean.getStart_price());

                    // Shown after the price with a leading slash; for example, a start distance of
                    // 10 displays "/10".
                    tv_start_distance.setText("/" + carInfoNewDataBean.getStart_distance());
                    String comments_level;
                    if (carInfoNewDataBean != null) {
                        comments_level = carInfoNewDataBean.getComments_level();
                    } else {
                        comments_level = "1";
                    }
                    // GetLevelUtil draws the rating level into ll_lv.
                    GetLevelUtil.getLevel(comments_level, Cons_findCarInfo_activity.this, ll_lv);
                    // Consign is enabled only here, after every field that check() and the next
                    // screen need has been set.
                    btn_consign.setClickable(true);

                } else {
                    GetToastUtil.getToads(Cons_findCarInfo_activity.this, findCarInfoBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getToads(Cons_findCarInfo_activity.this, e.getMessage());
            }
        });
    }

    //关注、取消关注
    private void setFollow() {
        // 车辆详情尚未加载
        if (carInfoNewDataBean == null) {
            return;
        }
        String optType;
        // "1" sends "cancel"; any other value, including "0", sends "set".
        if (carInfoNewDataBean.getIs_follow().equals("1")) {
            optType = "cancel";
        } else {
            optType = "set";
        }
        Call<BeanBase> call = GetService.getRestClient(FindCarDao.class).operate_capacity_info(carInfoNewDataBean.getId(), optType);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase carBaseBean = (BeanBase) response.body();
                if (carBaseBean.getErrorCode() == 0) {
                    // The local flag is flipped only after the server confirms. Because it flips
                    // from the same value that chose optType, the flag and icon stay in step with
                    // the request that was sent.
                    if (carInfoNewDataBean.getIs_follow().equals("0")) {
                        carInfoNewDataBean.setIs_follow("1");
                        iv_follow.setImageResource(R.drawable.ic_follow_light);
                    } else {
                        carInfoNewDataBean.setIs_follow("0");
                        iv_follow.setImageResource(R.drawable.ic_follow_grey);
                    }
                } else {
                    GetToastUtil.getToads(Cons_findCarInfo_activity.this, carBaseBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getToads(Cons_findCarInfo_activity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求码为103且结果码为20时关闭当前页面
        if (requestCode == 103 && resultCode == 20) {
            // Result 20 is passed on to this screen's own caller before finishing, so the caller
            // can react the same way.
            setResult(20);
            finish();
        }
    }

    private void check() {
        // Uses the carrier uid from the loaded details. The consign button is not clickable before
        // the load succeeds.
        Call<BeanBase> call = GetService.getRestClient(FindCarDao.class).check_grab_limit(carInfoNewDataBean.getUid(), CONSIGN_CAR);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase baseBean = (BeanBase) response.body();
                if (baseBean.getErrorCode() == 0) {
                    // Opens the consign screen with the item bean, which now carries the server's
                    // id, vehicle type and plate.
                    Cons_addGoods_activity.toActivityConsign(Cons_findCarInfo_activity.this, findCarItemBean);
                } else {
                    GetToastUtil.getToads(Cons_findCarInfo_activity.this, baseBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getToads(Cons_findCarInfo_activity.this, e.getMessage());
            }
        });


    }


    /**
     * Hooks the picture button in the title view. It is called only from a successful detail load.
     */
    void initPictureClick() {
        //图片
        carry_detail.getIv_picture().setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // With a null or empty list a toast is shown.
                                                                // Otherwise the picture viewer opens with the list
                                                                // passed under "images".
                                                                if (images == null || images.isEmpty()) {
                                                                    GetToastUtil.getToads(Cons_findCarInfo_activity.this, "暂无车辆图片信息");
                                                                } else {
                                                                    CommonPictureShowActivity_.intent(Cons_findCarInfo_activity.this)
                                                                            .stringArrayListExtra("images", images)
                                                                            .start();
                                                                }
                                                            }
                                                        }
        );
    }
}
