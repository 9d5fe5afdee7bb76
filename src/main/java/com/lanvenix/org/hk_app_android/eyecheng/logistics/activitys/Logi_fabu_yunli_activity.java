/*
 * Publishes or edits the transport capacity of one vehicle, which arrives as a CarDataBean in the
 * launching intent. After the views are bound, the screen fills the unit spinner and the
 * goods-type picker. When the car's GSCAPASTATUS is set and not "0", bindData loads the stored
 * record from the server and prefills every field. Loading and unloading addresses come back from
 * the address-selection screen through onActivityResult and are held in poiInfo and get_poiInfo.
 * Pressing publish runs LogiFaBuYunLiVal over the inputs, builds a flat string map and posts it
 * through YunLiDao, adding yunliId only in edit mode.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.Comm_select_address_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.RestService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetSpinnerUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetTypeDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.unit.UnitBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FindCarDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.YunLiDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.validate.LogiFaBuYunLiVal;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_logi_fabu_yunli)
public class Logi_fabu_yunli_activity extends BaseActivity {
    @ViewById
    TextView tv_address, tv_get_address, tv_goods_type,tv_carNum;
    @ViewById
    EditText et_shengyu, et_price,et_address_floor,et_get_address_floor;
    @ViewById
    Spinner spinner_danwei;
    @ViewById
    Button btn_fabu;
    /**
     * Unit list read from SharedPreferences in initView; bindData reuses it later to reselect the
     * stored unit in the spinner.
     */
    UnitBean unitBean;
    /**
     * Loading address, set either by a pick with request code 231 or rebuilt from the server
     * record in bindData; fabuyunli reads its address text and its AddressNameBean codes.
     */
    MapsAddressBean poiInfo = null;
    /**
     * Unloading address, filled the same way through request code 232.
     */
    MapsAddressBean get_poiInfo = null;
    CarDataBean carDataBean;
    /**
     * Id of an existing capacity record; only a successful bindData response sets it, so it stays
     * null for a new entry.
     */
    String yunliId=null;
    /**
     * Remaining weight as loaded from the server, handed to the validator next to the edited
     * value; null when nothing was loaded.
     */
    String realShengyu=null;
    /**
     * Runs after view injection, so all widgets are bound; initView runs first so that unitBean is
     * ready when bindData's response reselects the unit.
     */
    @AfterViews
    void inti() {
        // The launcher must put a CarDataBean under the key "carDataBean", because the status
        // check below dereferences it.
        carDataBean=(CarDataBean) getIntent().getSerializableExtra("carDataBean");
        initView();
        // A null or "0" status shows only the plate number; any other value also loads the stored
        // record, e.g. status "1" takes the else branch.
        if(carDataBean.getGSCAPASTATUS()==null||carDataBean.getGSCAPASTATUS().equals("0")){//未发布运力
            tv_carNum.setText(carDataBean.getCARNUMBER());
        }else{
            tv_carNum.setText(carDataBean.getCARNUMBER());
            bindData();
        }
    }

    /**
     * Request codes 231 and 232 let onActivityResult tell a loading-address pick from an
     * unloading-address pick.
     */
    @Click({R.id.tv_address, R.id.tv_get_address, R.id.btn_fabu})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                Comm_select_address_activity_.intent(this).startForResult(231);
                break;
            case R.id.tv_get_address:
                Comm_select_address_activity_.intent(this).startForResult(232);
                break;
            case R.id.btn_fabu:
                fabuyunli();
                break;
        }
    }

    void initView() {
        unitBean = SharedPreferencesUtil.getUnit(this);
        // Null means no unit is preselected; bindData calls this again with the stored unit.
        GetSpinnerUtil.setUnit(this, spinner_danwei, unitBean,null);
        new GetTypeDataUtil().getGoodsTypeDigl(tv_goods_type, this);
    }
    void fabuyunli(){
        LogiFaBuYunLiVal logiFaBuYunLiVal=new LogiFaBuYunLiVal();
        // Everything below runs only when the validator returns true; the map building
        // dereferences poiInfo, get_poiInfo and the tags of spinner_danwei and tv_goods_type, so
        // all of these must be set by then.
        boolean b=logiFaBuYunLiVal.get(realShengyu,et_shengyu, et_price, poiInfo, get_poiInfo,getApplicationContext());
        if(b){
            Map<String,String> map=new HashMap<>() ;
            map.put("car_number",tv_carNum.getText().toString());
            map.put("car_owner_name",carDataBean.getPERSON());
            // The same et_shengyu text fills both car_weight and remain_weight.
            map.put("car_weight",et_shengyu.getText().toString());
            map.put("car_length",carDataBean.getCARLENGTH());
            map.put("remain_weight",et_shengyu.getText().toString());
            map.put("describe","");
            map.put("vehicle_type",carDataBean.getCARTYPE());
            map.put("transport_type","1");
            map.put("expect_price",et_price.getText().toString());
            // Unit and goods type are sent from the view tags, not from the visible text; for
            // example, bindData stores the goods type id in tv_goods_type's tag.
            map.put("unit",spinner_danwei.getTag().toString());
            map.put("goods_type",tv_goods_type.getTag().toString());
            map.put("logistics_name",carDataBean.getPERSON());
            map.put("logistics_call",carDataBean.getPERSONPHONE());
            // Each address is sent as three codes: the province code goes to the *_city key, the
            // city code to the *_city_area key and the QuCode to the *_qu key, followed by the
            // address text and the floor typed by the user.
            map.put("origin_city",poiInfo.getAddressNameBean().getProvinceCode());
            map.put("origin_city_area",poiInfo.getAddressNameBean().getCityCode());
            map.put("origin_qu",poiInfo.getAddressNameBean().getQuCode());
            map.put("origin_address",poiInfo.getAddress());
            map.put("origin_address_floor",et_address_floor.getText().toString());
            map.put("distination_city",get_poiInfo.getAddressNameBean().getProvinceCode());
            map.put("distination_city_area",get_poiInfo.getAddressNameBean().getCityCode());
            map.put("distination_qu",get_poiInfo.getAddressNameBean().getQuCode());
            map.put("distination_address",get_poiInfo.getAddress());
            map.put("distination_address_floor",et_get_address_floor.getText().toString());
            // The double negation reduces to "status equals 1", and even then the id is sent only
            // if bindData filled it; status "2" or a blank yunliId sends no id.
            if(!(carDataBean.getGSCAPASTATUS()==null||!carDataBean.getGSCAPASTATUS().equals("1"))) {//如果是1表示编辑，传回运力id 0,为新增
                if(!StringUtils.isBlank(yunliId)){
                     map.put("yunliId",yunliId);
                }
            }
            YunLiDao dao = GetService.getRestClient(YunLiDao.class);
            Call<BeanBase> call = dao.yunli_add_deal(map);
            RestService restService = new RestServiceImpl();
            restService.post(null, null, call, btn_fabu, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase beanBase=(BeanBase)response.body();
                    // ErrorCode 0 shows a success toast and closes the screen; any other code
                    // shows the server's message and leaves the form open for another attempt.
                    if(beanBase.getErrorCode()==0){
                        GetToastUtil.getSuccess(Logi_fabu_yunli_activity.this);
                        finish();
                    }else{
                        GetToastUtil.getToads(BMapManager.getContext(), beanBase.getMessage());
                    }
                }
                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {

                    // A transport failure shows the throwable's message, using the map SDK's
                    // global context instead of this activity.
                    GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
                }
            });
        }
    }
    /**
     * Fetches the stored record by carDataBean's yunli id and copies it into the widgets and into
     * the fields that fabuyunli reads, so an unchanged form can be resubmitted as an edit.
     */
    void bindData(){
        FindCarDao findCarDao = GetService.getRestClient(FindCarDao.class);
        Call<CarInfoNewBean> call = findCarDao.car_detail_new(carDataBean.getYunli_id());
        RestService restService = new RestServiceImpl();
        restService.post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarInfoNewBean carInfoBean=(CarInfoNewBean)response.body();
                // A null body or a nonzero errorCode leaves the form empty, and the empty
                // onFailure below also changes nothing.
                if(carInfoBean!=null&&carInfoBean.getErrorCode()==0){
                    CarInfoNewDataBean detail=carInfoBean.getData();
                    yunliId=detail.getId();
                    tv_carNum.setText(detail.getCar_number());
                    et_shengyu.setText(detail.getRemain_weight_());
                    realShengyu=detail.getRemain_weight_();
                    et_price.setText(detail.getPrice());
                    tv_goods_type.setText(detail.getGoods_type());
                    tv_goods_type.setTag(detail.getGoods_type_id());
                    // Repopulates the spinner with the unit from the stored record, which replaces
                    // initView's unselected state.
                    GetSpinnerUtil.setUnit(Logi_fabu_yunli_activity.this, spinner_danwei, unitBean,detail.getUnit());
                    // The address bean is rebuilt from the stored ids instead of a map pick, so
                    // the codes that fabuyunli sends match the record; only the address text is
                    // set, not a name.
                    poiInfo=new MapsAddressBean(); //装货地
                    poiInfo.setAddress(detail.getOrigin_address());
                    AddressNameBean addressNameBean=   new AddressNameBean();
                    addressNameBean.setProvinceCode(detail.getOrigin_city_id());
                    addressNameBean.setCityCode(detail.getOrigin_city_area_id());
                    addressNameBean.setQuCode(detail.getOrigin_qu_id());
                    poiInfo.setAddressNameBean(addressNameBean);
                    et_address_floor.setText(detail.getOrigin_address_floor());
                    tv_address.setText(detail.getOrigin_address());
                    get_poiInfo=new MapsAddressBean(); //卸货地
                    get_poiInfo.setAddress(detail.getDestination_address());
                    AddressNameBean addressNameBean1=   new AddressNameBean();
                    addressNameBean1.setProvinceCode(detail.getDestination_city_id());
                    addressNameBean1.setCityCode(detail.getDestination_city_area_id());
                    addressNameBean1.setQuCode(detail.getDestination_qu_id());
                    get_poiInfo.setAddressNameBean(addressNameBean1);
                    et_get_address_floor.setText(detail.getDestination_address_floor());
                    tv_get_address.setText(detail.getDestination_address());
                }


            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//startActivityForResult的回调方法
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is accepted only with result code 10; any other result code keeps the previous
        // address and label.
        if (requestCode == 231 && resultCode == 10) {
            poiInfo = (MapsAddressBean) data.getSerializableExtra("info");
            // The label shows the picked place's name, while fabuyunli sends its getAddress value.
            tv_address.setText(poiInfo.getName());
        } else if (requestCode == 232 && resultCode == 10) {
            get_poiInfo = (MapsAddressBean) data.getSerializableExtra("info");
            tv_get_address.setText(get_poiInfo.getName());
        }
    }
}
