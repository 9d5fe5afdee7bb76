/*
 * Lets a user add or edit a vehicle: plate number, driver, phone, licence numbers, licence photos
 * and a car type picked from a grid, which are then posted to the car service. init chooses the
 * mode from intent extras. With a "data" extra, the owner's registration is posted first, then the
 * car, then the usual route. Otherwise the screen adds a new car, or edits a car whose id is
 * known. In edit mode the car is fetched and its photos are kept both in the shown lists and in
 * snapshot lists, which addCar compares by URL to tell photos already on the server from new ones
 * to upload. Photo picking, car type choice and route entry come back through onActivityResult
 * under request codes 100, 200 and 300, filling the fields that addCar, submit and submitYunliInfo
 * later read.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.SelectImageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ApplyRole.UserRoleDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.MyGridView;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_selectCarType_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.autoPublishYunli.AutoYunliBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.autoPublishYunli.YunliBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CapacityDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.validate.LogiAddCarVal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Logi_addCar_activity extends BaseActivity {
    EditText et_siji;
    EditText et_phone;
    EditText et_jingying;
    EditText et_xingshizheng;
    EditText et_carNum;
    MyGridView gv_cartype;
    Button btn_queding;
    TextView tv_jingyingImage;
    TextView tv_xingshiImage;
    TextView tv_add_line;

    LinearLayout ll_up_jingying;
    LinearLayout ll_up_xingshi;
    LinearLayout ll_carTypeShow;
    LinearLayout ll_contain_usual_line;

    Logi_selectCarType_adapter logi_selectCarType_adapter;
    List<CarTypeBean> carTypeBeanList=new ArrayList<>();
    List<ImageBean> car_driving_img_list=new ArrayList<>(); //行驶证
    List<ImageBean> car_transportation_img_list=new ArrayList<>(); //道路运输证

    /**
     * Snapshot lists filled only by initViewsId with the photos loaded from the server; addCar
     * matches current photos against them by URL, so a photo the user kept is sent by id instead
     * of being uploaded again.
     */
    List<ImageBean> car_driving_img_refuse_list=new ArrayList<>(); //行驶证
    List<ImageBean> car_transportation_img_refuse_list=new ArrayList<>(); //道路运输证
    /**
     * Holds only an id in the owner flow and the passed car in the other flows; a non-null id
     * means an existing car is loaded and its id is sent with the submit.
     */
    CarDataBean carDataBean=null;

    CarDao carDao= GetService.getRestClient(CarDao.class);
    /**
     * Request body shared by addCar, which puts the two image keys, and submit, which adds the
     * text fields and posts it.
     */
    Map<String,String> map=new HashMap<>();

    /**
     * Set in init purely from whether the intent carries a "data" extra; it decides the click
     * flow, the result code and whether the route is posted after the car.
     */
    private boolean isCarOwnerAdd = false;//是否是车主注册车辆动作
    /**
     * Result code returned after a car is saved in the owner flow; the other flows return 10.
     */
    final int CAR_OWNER_ADD_CAR_CODE=200;

    /**
     * Must run after the views exist, since it writes to ll_contain_usual_line, et_phone and
     * et_carNum before any request returns.
     */
    void init(){
        Map<String,String> data = (Map<String, String>) getIntent().getSerializableExtra("data");
        String tag = getIntent().getStringExtra("tag");
        // The usual-route row is shown, and any saved route fetched, only for the "Personal" or
        // "Company" tags; without a route, judgeAutoYunliData blocks the owner flow.
        if(tag!=null && (tag.equals("Personal") || tag.equals("Company"))){
            ll_contain_usual_line.setVisibility(View.VISIBLE);
            initAutoPublishYunliInfo();
        }else {
            ll_contain_usual_line.setVisibility(View.GONE);
        }

        if(data==null){
            isCarOwnerAdd = false;
        }
        if(data!=null){
            isCarOwnerAdd = true;
        }
        if(isCarOwnerAdd){
            // In the owner flow the car id comes from a separate "carId" extra; if that is null
            // the screen behaves as a new car.
            carDataBean = new CarDataBean();
            String carId = (String) getIntent().getSerializableExtra("carId");
            carDataBean.setId(carId);
        }else {
            carDataBean= (CarDataBean) getIntent().getSerializableExtra("carDataBean");
        }


        //修改车辆,开始
        if(carDataBean!=null&&carDataBean.getId()!=null){
            initViewsId(); //查询车辆ID信息
        }
        //新增车辆,开始
        else {
            // New car: the type grid is built at once with the default type, and the phone is
            // prefilled from the logged-in account.
            initCarType();
            et_phone.setText(MyApplication.userBean.getAccount());

        }

//        屏蔽空格
        et_carNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside afterTextChanged fires the watcher again, but the second pass
                // finds no space and stops; for example "AB 12" becomes "AB12" with the cursor
                // moved to the end.
                if (s.toString().contains(" ")) {
                    String trim = s.toString().replace(" ", "");
                    et_carNum.setText(trim);
                    et_carNum.setSelection(trim.length());
                }
            }
        });
    }


    void click(View view){
        switch (view.getId()){
            case R.id.ll_up_jingying:  //经营证
                // The current transportation photo URLs are passed to the picker so it opens with
                // the existing selection; the picker's answer arrives in onActivityResult under
                // request code 200.
                List<String> imageList=new ArrayList<>();
                for(int i=0;i<car_transportation_img_list.size();i++){
                    imageList.add(car_transportation_img_list.get(i).getImg_url());
                }
                SelectImageActivity_.intent(Logi_addCar_activity.this)
                        .extra("title","请录入道路运输证")
                        .stringArrayListExtra("imageList", (ArrayList<String>) imageList)
                        .startForResult(200);

                break;
            case R.id.ll_up_xingshi: //行驶证
                // Same as above for driving-licence photos, answered under request code 100.
                List<String> imageList1=new ArrayList<>();
                for(int i=0;i<car_driving_img_list.size();i++){
                    imageList1.add(car_driving_img_list.get(i).getImg_url());
                }
                SelectImageActivity_.intent(Logi_addCar_activity.this)
                        .extra("title","请录入行驶证")
                        .stringArrayListExtra("imageList", (ArrayList<String>) imageList1)
                        .startForResult(100);
                break;
            case R.id.btn_queding: //确定
                // Owner registration is submitted first, and only when a usual route is entered.
                // addCar then runs from its success callback, so the car is sent only after
                // registration is accepted; without a route nothing is sent.
                if(new LogiAddCarVal().get(getApplicationContext(),et_carNum,car_driving_img_list,et_siji,et_phone,carType)){
                    if(isCarOwnerAdd && judgeAutoYunliData()){//车主注册车辆
                        Map<String,String> data = (Map<String, String>) getIntent().getSerializableExtra("data");
                        if(data != null){
                            submitCarOwnerInfo(data);
                        }else {
                            GetToastUtil.getToads(Logi_addCar_activity.this, "注册车主信息不能为空");
                        }
                    }else if(!isCarOwnerAdd){
                        addCar();
                    }
                }
                break;
            case R.id.ll_carTypeShow:
                // The last grid entry with status "1" is taken as the chosen type and its id is
                // passed on; with none chosen, a blank CarTypeBean is used.
                CarTypeBean carType=new CarTypeBean();
                for(int i=0;i<carTypeBeanList.size();i++){
                    CarTypeBean carTypeBean=carTypeBeanList.get(i);
                    if(carTypeBean.getStatus().equals("1")){
                        carType=carTypeBean;
                    }
                }
                Logi_carTypeShow_activity.to_logi_carTypeShow_activity(this,carType.getId());
                break;
            case R.id.ll_usual_line:
                // Passes the current route bundle so the route screen opens prefilled; the edited
                // route comes back under request code 300.
                LogiUsualLineActivity_.intent(this).extra("dataBundle",dataBundle).startForResult(300);
                break;
        }
    }

    //车辆类型的选择
    String carType=null;
    /**
     * Builds the type grid and keeps carType in step with it: an existing car's type when there is
     * one, else "300". Called directly for a new car and from the initViewsId callback for an
     * edit.
     */
    void initCarType(){
        String carType1=null;
        if(carDataBean!=null&&carDataBean.getType()!=null){
            carType1=carDataBean.getType();
            carType=carDataBean.getType();
        }else {
            carType="300";
        }
        PublicDataUtil publicDataUtil=new PublicDataUtil();
        carTypeBeanList=publicDataUtil.getCarType(carType1,this); //获取车辆类型
        String tag = getIntent().getStringExtra("tag");
        // Without a tag, entry "306" is dropped from the list; the break right after the removal
        // stops the for-each before its iterator advances over the changed list.
        for(CarTypeBean carTypeBean : carTypeBeanList){
            if(tag==null){
                if(carTypeBean.getId().equals("306")){
                    carTypeBeanList.remove(carTypeBean);
                    break;
                }
            }
        }
        logi_selectCarType_adapter =new Logi_selectCarType_adapter(this,carTypeBeanList);
        gv_cartype.setAdapter(logi_selectCarType_adapter);
        // A tap clears every status to "0" and sets "1" only on the tapped entry, so one type is
        // selected at a time, and the carType field follows it.
        gv_cartype.setOnItemClickListener((parent, view, position, id) -> {
            for(int i=0;i<carTypeBeanList.size();i++){
                carTypeBeanList.get(i).setStatus("0");
            }
            carTypeBeanList.get(position).setStatus("1");
            carType=carTypeBeanList.get(position).getId();
            logi_selectCarType_adapter.notifyDataSetInvalidated();
        });
    }

    //新增或修改车辆
    void addCar(){
        // Each string gathers "id|" entries for current photos whose URL matches a photo loaded
        // from the server. For example, server photos 5 (URL A) and 7 (URL B) with current list
        // [A, C] give "5|", and only C goes to upload.
        String delete_car_driving_images = "";
        String delete_car_transportation_images = "";
        List<ImageBean> imageBeanList=new ArrayList<>();
        // With no snapshot (a new car, or an edit without server photos) every current photo is
        // uploaded.
        if(car_driving_img_list!=null&&car_driving_img_list.size()>0){
            if(car_driving_img_refuse_list.size()>0){
                for(int i = 0; i< car_driving_img_list.size(); i++){
                    boolean flag = false;
                    for(ImageBean imageBean : car_driving_img_refuse_list){
                        if(car_driving_img_list.get(i).getImg_url().equals(imageBean.getImg_url())){
                            delete_car_driving_images += imageBean.getId()+"|";
                            flag = true;
                            break;
                        }
                    }
                    if(!flag){
                        imageBeanList.add(car_driving_img_list.get(i));
                    }
                }
            }else {
                imageBeanList.addAll(car_driving_img_list);
            }
        }

        if (car_transportation_img_list!=null&&car_transportation_img_list.size()>0){
            if(car_transportation_img_refuse_list.size()>0){
                for(int i = 0; i< car_transportation_img_list.size(); i++){
                    boolean flag = false;
                    for(ImageBean imageBean : car_transportation_img_refuse_list){
                        if(car_transportation_img_list.get(i).getImg_url().equals(imageBean.getImg_url())){
                            delete_car_transportation_images += imageBean.getId()+"|";
                            flag = true;
                            break;
                        }
                    }
                    if(!flag){
                        imageBeanList.add(car_transportation_img_list.get(i));
                    }
                }
            }else {
                imageBeanList.addAll(car_transportation_img_list);
            }
        }

        if(imageBeanList.size()>0){
            // Copied into locals because the lambda below can only capture effectively final
            // variables, and the loops above reassign the originals.
            String driving_images = delete_car_driving_images;
            String transportation_images = delete_car_transportation_images;
            // The callback's map is checked for the same type strings set on each ImageBean; after
            // both image keys are written into the request body, submit posts it.
            new GetUploadImageId(this,btn_queding).sendImage(imageBeanList, map -> {
                String vehicle_license_image = driving_images;
                String transport_license_image = transportation_images;
                if(map.containsKey("car_driving_img")){
                    // Uploaded ids are appended after the kept ids, for example "5|" plus the
                    // upload value.
                    vehicle_license_image = vehicle_license_image+map.get("car_driving_img");
                }else {
                    if(!vehicle_license_image.equals("")){
                        // With no new upload of this kind, the trailing separator is cut, so
                        // "5|7|" becomes "5|7".
                        vehicle_license_image = vehicle_license_image.substring(0,vehicle_license_image.length()-1);
                    }
                }
                this.map.put("vehicle_license_image",vehicle_license_image);
                if(map.containsKey("car_transportation_img")){
                    // A leading '|' on the uploaded value is dropped before appending, so "5|"
                    // plus "|12" gives "5|12" instead of a doubled separator.
                    if(map.get("car_transportation_img").charAt(0) == '|'){
                        transport_license_image = transport_license_image + map.get("car_transportation_img").substring(1);
                    }else
                        transport_license_image = transport_license_image + map.get("car_transportation_img");
                }else {
                    if(!transport_license_image.equals("")){
                        transport_license_image = transport_license_image.substring(0,transport_license_image.length()-1);
                    }
                }
                this.map.put("transport_license_image",transport_license_image);
                submit();
            });
        }else {
            // No upload needed: kept ids are sent with the trailing '|' removed, and a key is left
            // out when its string is empty.
            if(!delete_car_driving_images.equals("")){
                map.put("vehicle_license_image",delete_car_driving_images.substring(0,delete_car_driving_images.length()-1));
            }
            if(!delete_car_transportation_images.equals("")){
                map.put("transport_license_image",delete_car_transportation_images.substring(0,delete_car_transportation_images.length()-1));
            }
            submit();
        }
    }

    //提交车辆信息
    void submit(){
        // The type is read again from the grid statuses, not from the carType field, so the posted
        // car_type is whatever is marked "1" at this moment.
        CarTypeBean carType=new CarTypeBean();
        for(int i = 0; i< carTypeBeanList.size(); i++){
            CarTypeBean carTypeBean= carTypeBeanList.get(i);
            if(carTypeBean.getStatus().equals("1")){
                carType=carTypeBean;
            }
        }
        // An id in the body makes this an update of that car; without one the server gets a new
        // car.
        if(carDataBean!=null&&carDataBean.getId()!=null){ //判断是否为修改车辆
            map.put("id",carDataBean.getId());
        }
        map.put("car_number",et_carNum.getText().toString()); //车牌号
        map.put("contact",et_siji.getText().toString()); //司机
        map.put("sex","1");  //司机性别
        map.put("phone",et_phone.getText().toString()); //电话
        map.put("car_type",carType.getId()); //车辆类型
        // A null Editable falls back to an empty string so the map never gets a null value for
        // either licence number.
        map.put("transport_license_number",(et_jingying.getText()!=null)?et_jingying.getText().toString():""); //经营
        map.put("vehicle_license_number",(et_xingshizheng.getText()!=null)?et_xingshizheng.getText().toString():""); //行驶证件

        Call<BeanBase> call=carDao.commit_car_info(map);
        new RestServiceImpl().post(
                null,"提交中",call,btn_queding,
                new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase beanBase = (BeanBase) response.body();
                        if(beanBase.getErrorCode()==0){
                            GetToastUtil.getSuccess(Logi_addCar_activity.this);
                            // In the owner flow the route is posted after the car is saved, and
                            // finish is called right after without waiting for that request.
                            if(isCarOwnerAdd){
                                setResult(CAR_OWNER_ADD_CAR_CODE);
                                submitYunliInfo();
                            }else {
                                setResult(10);
                            }
                            finish(); //关闭当前界面
                        }else {
                            GetToastUtil.getToads(BMapManager.getContext(),beanBase.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getToads(BMapManager.getContext(),t.getMessage());
                    }
                }
        );
    }


    //修改车辆请求
    void initViewsId(){
        // The id is sent as an int, so it must be numeric text.
        Call<CarInfoBean> callCarInfo=carDao.get_car_info(Integer.parseInt(carDataBean.getId()));
        new RestServiceImpl().post(null, null, callCarInfo, btn_queding,
                new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        CarInfoBean carInfoBean= (CarInfoBean) response.body();
                        // In the owner flow carDataBean holds only an id, so the server's type is
                        // copied in before initCarType to preselect it in the grid.
                        if(isCarOwnerAdd && carInfoBean.getErrorCode()==0 && carInfoBean.getData()!=null){
                            carDataBean.setType(carInfoBean.getData().getType());
                        }
                        // Runs whatever the error code, so the grid is filled even when the car
                        // could not be loaded.
                        initCarType();
                        if(carInfoBean.getErrorCode()==0){
                            CarDataBean carData = carInfoBean.getData();
                            et_carNum.setText(carData.getNumber());
                            et_xingshizheng.setText(carData.getVehicle_license_number());
                            et_jingying.setText(carData.getTransport_license_number());
                            Map<String,String> data = (Map<String, String>) getIntent().getSerializableExtra("data");
                            String tag = getIntent().getStringExtra("tag");
                            // For a "Personal" owner registration, the driver name comes from the
                            // registration data's "contact_name" and not from the stored owner
                            // name.
                            if(data != null && tag != null && tag.equals("Personal")){
                                et_siji.setText(data.get("contact_name"));
                            }else {
                                et_siji.setText(carData.getOwn_name());
                            }
                            et_phone.setText(carData.getOwn_phone());

                            // Each loaded photo keeps its server id and type, and the whole list
                            // is copied into the snapshot list so addCar can later recognise these
                            // URLs.
                            if(carData.getVehicle_license_image_info()!=null && carData.getVehicle_license_image_info().size()>0){//司机行驶证
                                tv_xingshiImage.setText("修改");
                                for(int i=0;i<carData.getVehicle_license_image_info().size();i++){
                                    ImageBean imageBean=new ImageBean();
                                    imageBean.setId(carData.getVehicle_license_image_info().get(i).getId());
                                    imageBean.setType("car_driving_img");
                                    imageBean.setImg_url(carData.getVehicle_license_image_info().get(i).getImg_url());
                                    car_driving_img_list.add(imageBean);
                                }
                                car_driving_img_refuse_list.addAll(car_driving_img_list);
                            }

                            if(carData.getTransport_license_image_info()!=null && carData.getTransport_license_image_info().size()>0){  //经营证
                                tv_jingyingImage.setText("修改");
                                for(int i=0;i<carData.getTransport_license_image_info().size();i++){
                                    ImageBean imageBean=new ImageBean();
                                    imageBean.setId(carData.getTransport_license_image_info().get(i).getId());
                                    imageBean.setType("car_transportation_img");
                                    imageBean.setImg_url(carData.getTransport_license_image_info().get(i).getImg_url());
                                    car_transportation_img_list.add(imageBean);
                                }
                                car_transportation_img_refuse_list.addAll(car_transportation_img_list);
                            }
                        }else {
                            GetToastUtil.getToads(BMapManager.getContext(),"系统错误");
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getToads(BMapManager.getContext(),t.getMessage());
                    }
                });
    }

    //选拍照图片回显
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces the list, and the new ImageBeans carry no id. Any of their URLs that
        // match the snapshot are still sent by their old id in addCar.
        if (requestCode == 100&&resultCode==RESULT_OK) { //行驶证
            car_driving_img_list.clear();
            ArrayList<String> imageList=data.getStringArrayListExtra("imageList");
            for(int i=0;i<imageList.size();i++){
                ImageBean imageBean=new ImageBean();
                imageBean.setImg_url(imageList.get(i));
                imageBean.setType("car_driving_img");
                car_driving_img_list.add(imageBean);
            }
            if(imageList.size()>0){
                tv_xingshiImage.setText("已选择"+imageList.size()+"图片");
            }else {
                tv_xingshiImage.setText("上传图片");
            }
        } if (requestCode == 200&&resultCode==RESULT_OK){ //经营
            // Same replacement for transportation photos under request code 200; this check is not
            // in an else, so it is tested after the one above as well.
            car_transportation_img_list.clear();
            ArrayList<String> imageList=data.getStringArrayListExtra("imageList");
            for(int i=0;i<imageList.size();i++){
                ImageBean imageBean=new ImageBean();
                imageBean.setImg_url(imageList.get(i));
                imageBean.setType("car_transportation_img");
                car_transportation_img_list.add(imageBean);
            }
            if(imageList.size()>0){
                tv_jingyingImage.setText("已选择"+imageList.size()+"图片");
            }else {
                tv_jingyingImage.setText("上传图片");
            }
        }
        // Result code 10 under request code 100 carries a chosen car type id; only that type is
        // marked selected, and it becomes the carType field too.
        if (requestCode == 100 && resultCode == 10) {
            String carId=data.getStringExtra("car_type_id");
            carType=carId;
            for(int i = 0; i< carTypeBeanList.size(); i++){
                if(carTypeBeanList.get(i).getId().equals(carId)){
                    carTypeBeanList.get(i).setStatus("1");
                }else {
                    carTypeBeanList.get(i).setStatus("0");
                }
            }
            logi_selectCarType_adapter.notifyDataSetChanged();
        }

        // The route screen answers with result code 1. Its bundle fills the route fields that
        // judgeAutoYunliData and submitYunliInfo read, and is kept for the next launch of that
        // screen.
        if(requestCode==300&&resultCode==1){
            Bundle dataBundle = data.getBundleExtra("dataBundle");
            goods_type_name = dataBundle.getString("goods_type");
            goods_type = dataBundle.getString("goods_type_id");
            send_address = dataBundle.getString("send_address");
            address_floor = dataBundle.getString("address_floor");
            get_address = dataBundle.getString("get_address");
            get_address_floor = dataBundle.getString("get_address_floor");

            originLongitude = dataBundle.getDouble("originLongitude");
            originLatitude = dataBundle.getDouble("originLatitude");
            destinationLongitude = dataBundle.getDouble("destinationLongitude");
            destinationLatitude = dataBundle.getDouble("destinationLatitude");
            poiInfo = (MapsAddressBean) dataBundle.getSerializable("poiInfo");
            get_poiInfo = (MapsAddressBean) dataBundle.getSerializable("get_poiInfo");
            this.dataBundle = dataBundle;
        }
    }

    private void submitCarOwnerInfo(Map<String,String> data){
        UserRoleDao userRoleDao=GetService.getRestClient(UserRoleDao.class);
        Call<BeanBase> call=userRoleDao.commit_logistics_info(data);
        new RestServiceImpl().post(
                this, "提交中", call, btn_queding,
                new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        BeanBase beanBase = (BeanBase) response.body();
                        if(beanBase.getErrorCode()==0){
                            addCar();
                        }else {
                            GetToastUtil.getToads(Logi_addCar_activity.this,beanBase.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        GetToastUtil.getError(Logi_addCar_activity.this);
                    }
                });
    }

    /**---------------------------------------逻辑代码-------------------------------**/
    private MapsAddressBean poiInfo = null;//起始点对象
    /**
     * Route end point; together with poiInfo and goods_type_name it must be set before
     * judgeAutoYunliData lets the owner flow go on.
     */
    private MapsAddressBean get_poiInfo = null;//终点对象
    private Bundle dataBundle = null;

    /**
     * Id of an existing route record, set only by initAutoPublishYunliInfo; when not blank,
     * submitYunliInfo sends it so the saved route is updated.
     */
    private String hitchId;
    private String goods_type;//货物类型id
    private String goods_type_name;//货物类型名称
    private String send_address;//发货地
    private String address_floor;//发货楼层
    private String get_address;//收货地
    private String get_address_floor;//收货地楼层

    private double originLongitude;//经度（发货地）
    private double originLatitude;//纬度（发货地）
    private double destinationLongitude;//经度(收货地址)
    private double destinationLatitude;//纬度(收货地址)

    private void initAutoPublishYunliInfo(){
        Call<AutoYunliBean> call = GetService.getRestClient(CapacityDao.class).get_apply_capacity_info();
        // Only a successful response with data fills the route; a successful empty response leaves
        // every route field null, so a route must then be entered by hand.
        new RestServiceImpl().post(this, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AutoYunliBean autoBean= (AutoYunliBean) response.body();
                if(autoBean.getErrorCode()==0){
                    if(autoBean.getData()!=null){
                        tv_add_line.setText("修改");
                        YunliBean yunliBean = autoBean.getData();
                        hitchId = yunliBean.getId();
                        goods_type_name = yunliBean.getGoods_type_name();
                        goods_type = yunliBean.getGoods_type();
                        send_address = yunliBean.getOrigin_address();
                        address_floor = yunliBean.getOrigin_address_floor();
                        get_address = yunliBean.getDestination_address();
                        get_address_floor = yunliBean.getDestination_address_floor();
                        // The stored coordinates arrive as strings and are parsed to doubles to
                        // match the fields set from the route screen.
                        originLongitude = Double.parseDouble(yunliBean.getOrigin_longitude());
                        originLatitude = Double.parseDouble(yunliBean.getOrigin_latitude());
                        destinationLongitude = Double.parseDouble(yunliBean.getDestination_longitude());
                        destinationLatitude = Double.parseDouble(yunliBean.getDestination_latitude());

                        poiInfo = new MapsAddressBean();
                        poiInfo.setName(yunliBean.getOrigin_address());
                        AddressNameBean address = new AddressNameBean();
                        address.setProvinceCode(yunliBean.getOrigin_province());
                        address.setProvince(yunliBean.getOrigin_province_name());
                        address.setCityCode(yunliBean.getOrigin_city());
                        address.setCity(yunliBean.getOrigin_city_name());
                        address.setRegionCode(yunliBean.getOrigin_region());
                        address.setRegion(yunliBean.getOrigin_region_name());
                        poiInfo.setAddressNameBean(address);

                        get_poiInfo = new MapsAddressBean();
                        get_poiInfo.setName(yunliBean.getDestination_address());
                        AddressNameBean address2 = new AddressNameBean();
                        address2.setProvinceCode(yunliBean.getDestination_province());
                        address2.setProvince(yunliBean.getDestination_province_name());
                        address2.setCityCode(yunliBean.getDestination_city());
                        address2.setCity(yunliBean.getDestination_city_name());
                        address2.setRegionCode(yunliBean.getDestination_region());
                        address2.setRegion(yunliBean.getDestination_region_name());
                        get_poiInfo.setAddressNameBean(address2);

                        // Uses the same keys that onActivityResult reads under request code 300,
                        // so a route loaded here and a route edited on the route screen fill the
                        // fields in the same way. "yunliId" is extra.
                        dataBundle = new Bundle();
                        dataBundle.putString("yunliId",hitchId);
                        dataBundle.putString("goods_type",goods_type_name);
                        dataBundle.putString("goods_type_id",goods_type);
                        dataBundle.putString("send_address",send_address);
                        dataBundle.putString("get_address",get_address);
                        dataBundle.putString("address_floor",address_floor);
                        dataBundle.putString("get_address_floor",get_address_floor);
                        dataBundle.putSerializable("poiInfo",poiInfo);
                        dataBundle.putSerializable("get_poiInfo",get_poiInfo);
                        dataBundle.putDouble("originLongitude",originLongitude);
                        dataBundle.putDouble("originLatitude",originLatitude);
                        dataBundle.putDouble("destinationLongitude",destinationLongitude);
                        dataBundle.putDouble("destinationLatitude",destinationLatitude);
                    }
                }else {
                    GetToastUtil.getToads(BMapManager.getContext(),autoBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(),t.getMessage());
            }
        } );
    }

    /**
     * Only reached in the owner flow after judgeAutoYunliData has passed, which is what keeps
     * poiInfo and get_poiInfo non-null for the reads below.
     */
    private void submitYunliInfo(){
        Map<String,String> data = new HashMap<>();
        data.put("number",et_carNum.getText().toString());
        // Takes the carType field, kept up to date by grid taps, by initCarType and by the car
        // type result.
        data.put("vehicle_type",carType);
        data.put("goods_type",goods_type);
        data.put("contact_name",et_siji.getText().toString());
        data.put("contact_phone",et_phone.getText().toString());
        data.put("origin_province",poiInfo.getAddressNameBean().getProvinceCode());
        data.put("origin_province_name",poiInfo.getAddressNameBean().getProvince());
        data.put("origin_city",poiInfo.getAddressNameBean().getCityCode());
        data.put("origin_city_name",poiInfo.getAddressNameBean().getCity());
        data.put("origin_region",poiInfo.getAddressNameBean().getRegionCode());
        data.put("origin_region_name",poiInfo.getAddressNameBean().getRegion());
        data.put("origin_address",poiInfo.getName());
        data.put("origin_address_floor",address_floor);
        data.put("destination_province",get_poiInfo.getAddressNameBean().getProvinceCode());
        data.put("destination_province_name",get_poiInfo.getAddressNameBean().getProvince());
        data.put("destination_city",get_poiInfo.getAddressNameBean().getCityCode());
        data.put("destination_city_name",get_poiInfo.getAddressNameBean().getCity());
        data.put("destination_region",get_poiInfo.getAddressNameBean().getRegionCode());
        data.put("destination_region_name",get_poiInfo.getAddressNameBean().getRegion());
        data.put("destination_address",get_poiInfo.getName());
        data.put("destination_address_floor",get_address_floor);
        data.put("origin_longitude",String.valueOf(originLongitude));
        data.put("origin_latitude",String.valueOf(originLatitude));
        data.put("destination_longitude",String.valueOf(destinationLongitude));
        data.put("destination_latitude",String.valueOf(destinationLatitude));
        if(!StringUtils.isBlank(hitchId)){
            data.put("id",hitchId);
        }
        Call<BeanBase> call = GetService.getRestClient(CapacityDao.class).commit_apply_capacity_info(data);
        // Success is silent; only a non-zero error code or a failure shows a toast, since the
        // screen is already finishing.
        new RestServiceImpl().post(null, null, call, btn_queding, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase= (BeanBase) response.body();
                if(beanBase.getErrorCode()!=0){
                    GetToastUtil.getToads(BMapManager.getContext(),beanBase.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(BMapManager.getContext(),t.getMessage());
            }
        });
    }

    private boolean judgeAutoYunliData(){
        // The route counts as entered only when the start point, the end point and the goods type
        // name are all set, either by the loaded route or by the route screen.
        if(poiInfo==null || get_poiInfo==null || goods_type_name==null){
            GetToastUtil.getToads(Logi_addCar_activity.this,"请录入常驻路线");
            return false;
        }
        return true;
    }
}
