/*
 * Company version of the logistics application form, shown inside a LogisticsActivity host. It is
 * prefilled from the host's earlier submission when one exists, and from the host's identification
 * data, which also locks the name and license fields. The user picks the address through a map
 * page and the business license image through the Matisse picker; onActivityResult stores those
 * results in addressBean and imageList. Submitting runs in a fixed order: nextStep validates,
 * setInfo decides which images must be uploaded and which server image ids can be reused,
 * setUserInfo builds the form map, and setCarId fetches the car id and opens the add-car screen
 * with that map.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ApplyRole.UserRoleDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage.SendImage;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.validate.CompanyLogisticsVal;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_addCar_activity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fragment_logistics_company)
public class CompanyFragment extends Fragment {
    /**
     * Sent as "type" in the form map to mark the application as a company one.
     */
    private static final String TYPE = "1";
    /**
     * Passed as the "tag" extra so the add-car screen can tell which form started it.
     */
    private static final String TAG = "Company";

    @ViewById
    EditText et_company_legal_person_idcard;
    @ViewById
    TextView tv_company_address;
    @ViewById
    EditText et_company_name,et_company_license,et_company_detailed,et_company_legal_person,et_company_contact_name,et_company_contact_phone,et_company_tel;
    @ViewById
    Button btn_company_apply;
    @ViewById
    CheckBox cb_male,cb_female;

    @ViewById
    ImageView iv_com_bus_license; //营业执照图片
    /**
     * Images of the earlier submission. They are set only by initView, and setInfo uses them to
     * decide whether any server image can be reused.
     */
    private List<ImageBean> images;
    /**
     * Sent as "id" only when initView has set it, so a first application leaves the key out.
     */
    private String id; //物流或者车辆编号
    private String cardId;
    /**
     * Holds the finished form map so that setCarId's callback can put it into the intent.
     */
    private Map<String, String> info; //进入车辆时候传的参数

    /**
     * The current license image, held as server URLs after initView or as local file paths after
     * picking. getImageId matches these strings against the URLs in images to find unchanged
     * images.
     */
    private List<String> imageList = new ArrayList<>(); //本地图片
    private static final int SELECT_ADDRESS_REQUEST_CODE = 1;
    /**
     * Holds the province, city and region codes and the coordinates. It is filled by initView or
     * by the address picker and read by setUserInfo.
     */
    private AddressItemBean addressBean = new AddressItemBean();
    private Activity mActivity;

    @AfterViews
    void init() {

        // The host is cast to LogisticsActivity both here and in init, so this fragment must be
        // hosted by that activity.
        mActivity = getActivity();
        cb_male.setChecked(true);
        cb_female.setChecked(false);

        // The contact phone defaults to the account; initView may then replace it with the earlier
        // submission's passport value.
        et_company_contact_phone.setText(MyApplication.userBean.getAccount());

        if (((LogisticsActivity)mActivity).getLogisticsBean() != null){
            initView(((LogisticsActivity)mActivity).getLogisticsBean());
        }

        // This runs after initView, so identification values override the earlier submission's
        // name and license, and the two fields become non-editable.
        if (((LogisticsActivity)mActivity).getIdentificationBean() != null){
            IdentificationBean identificationBean = ((LogisticsActivity) mActivity).getIdentificationBean();
            et_company_name.setText(identificationBean.getIdentification_name());
            et_company_license.setText(identificationBean.getIdentification_code());

            et_company_name.setFocusable(false); //内容固定
            et_company_license.setFocusable(false); //内容固定

        }
    }

    @SuppressLint("CheckResult")
    @Click({R.id.cb_male, R.id.cb_female, R.id.tv_company_address, R.id.btn_company_apply, R.id.iv_com_bus_license})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_company_address: //所在地区

                // The current location is fetched first and passed to the address page; its result
                // comes back under SELECT_ADDRESS_REQUEST_CODE.
                GetLocation.invokeByLocation(getActivity(), new GetLocation.LocationCallBack() {
                    @Override
                    public void invoke(PositionBean positionBean) {
                        /*选择地址*/
                        Intent intent = new Intent(mActivity, CommSelectAddressWebViewActivity_.class);
                        intent.putExtra("position",positionBean);
                        startActivityForResult( intent,SELECT_ADDRESS_REQUEST_CODE);
                    }
                });

                break;

            case R.id.btn_company_apply: //提交
                nextStep();
                break;
            case R.id.cb_male: //男
                cb_male.setChecked(true);
                cb_female.setChecked(false);
                break;
            case R.id.cb_female: //女
                cb_female.setChecked(true);
                cb_male.setChecked(false);
                break;
            case R.id.iv_com_bus_license: //营业执照图片路径

                String[] permission;
                // API level 33 and above uses the media read permissions; older levels use the
                // external storage permissions.
                if (Build.VERSION.SDK_INT >= 33) { //Android 13 及以上
                    permission = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_VIDEO,
                    };
                }else {
                    permission = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                }


                if (EasyPermissions.hasPermissions(getActivity(), permission)) {
                    // Opens a single-image picker with camera capture allowed. Its result returns
                    // with request code 10 and is handled in onActivityResult.
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                            .showSingleMediaType(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                            .countable(false)
                            .maxSelectable(1)
                            .restrictOrientation(1)
                            .thumbnailScale(0.8F)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new GlideEngine())
                            .forResult(10);
                } else {
                    EasyPermissions.requestPermissions(CompanyFragment.this, "需要访问系统照片权限，以便上传头像信息", 30, permission);
                }

                break;

        }
    }

    private void initView(LogisticsBean logisticsBean) {
        et_company_name.setText(logisticsBean.getEnterprise_name());
        et_company_license.setText(logisticsBean.getBusiness_license());
        et_company_tel.setText(logisticsBean.getContact_phone());
        et_company_legal_person.setText(logisticsBean.getEnterprise_legal_person());
        et_company_legal_person_idcard.setText(logisticsBean.getIdentity_card());
        et_company_contact_name.setText(logisticsBean.getContact_name());
        et_company_contact_phone.setText(logisticsBean.getPassport());

        // Keeping the earlier record's id makes setUserInfo send it with the resubmission.
        id = logisticsBean.getId();
        tv_company_address.setText(logisticsBean.getAddress());

        //设置详细地址
        addressBean.setLongitude(logisticsBean.getLongitude());
        addressBean.setLatitude(logisticsBean.getLatitude());
        addressBean.setProvince(logisticsBean.getProvince());
        addressBean.setCity(logisticsBean.getCity());
        addressBean.setRegion(logisticsBean.getRegion());

        if (!StringUtils.isBlank(logisticsBean.getAddress_floor())) {
            et_company_detailed.setText(logisticsBean.getAddress_floor());
        }

        //设置性别

        if (logisticsBean.getSex().equals("1")){
            cb_male.setChecked(true);
            cb_female.setChecked(false);
        }else if (logisticsBean.getSex().equals("2")){
            cb_female.setChecked(true);
            cb_male.setChecked(false);
        }

        // imageList is filled with server URLs that match those in images, so an unchanged image
        // is later recognized and its id reused instead of being uploaded again.
        if (logisticsBean.getImages() != null) {
            images = logisticsBean.getImages();
            imageList.clear();
            for (ImageBean item : images) {
                if (item != null) {
                    imageList.add(item.getImg_url());
                }
            }
            //营业执照图片
            if (!images.isEmpty() && images.get(0) != null) {
                String imgUrl = images.get(0).getImg_url();
                Glide.with(this)
                        .load(imgUrl)
                        .fitCenter()
                        .into(iv_com_bus_license);
            }
        }
    }

    /**
     * 设置企业info信息
     */
    private void setUserInfo(Map<String, String> info) {
        // Called with a map from the image step that already holds "image_id". It adds the form
        // fields, sets sex to "1" for male and "2" otherwise, stores the map in info, and then
        // continues with setCarId("300").
        if (id != null) {
            info.put("id", id); //企业物流id
        }
        info.put("type",TYPE); //企业

        info.put("enterprise_name", et_company_name.getText().toString()); //企业名称

        info.put("business_license", et_company_license.getText().toString()); //营业执照

        info.put("enterprise_legal_person", et_company_legal_person.getText().toString()); //法定代表人

        info.put("contact_name", et_company_contact_name.getText().toString()); //联系人

        info.put("contact_phone", et_company_contact_phone.getText().toString()); //联系人电话

        info.put("identity_card", et_company_legal_person_idcard.getText().toString()); //法定代表人身份证

        info.put("province", addressBean.getProvince());
        info.put("city", addressBean.getCity());
        info.put("region", addressBean.getRegion());

        info.put("address", tv_company_address.getText().toString()); //详细地址

        info.put("address_floor", et_company_detailed.getText().toString());

        info.put("landline", et_company_tel.getText().toString()); //固定电话

        info.put("latitude", addressBean.getLatitude());

        info.put("longitude", addressBean.getLongitude());

        if (cb_male.isChecked()){
            info.put("sex", "1"); //1表示男 2表示女
        }else {
            info.put("sex", "2"); //1表示男 2表示女
        }

        this.info = info;
        setCarId("300");
    }


    /**
     * 图片选择与地址选择的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: each returned Uri is converted to a local file path. imageList is
        // replaced with these paths, which no longer match any server URL, so setInfo treats the
        // image as new; the first Uri is shown as the preview.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // 图片选择结果回调
            List<String> imgPath = new ArrayList<>(); //本地图片路径
            List<Uri> images = null;

            if (data != null) {
                images = Matisse.obtainResult(data); //Uri
                for (Uri uri : images) {
                    String realFilePath = FileUtils.getRealFilePath(getContext(), uri);
                    imgPath.add(realFilePath);
                }
            }

            // images stays null only when data is null, and in that case the current image and
            // imageList are left unchanged.
            if (images != null){
                imageList.clear();
                Glide.with(this)
                        .load(images.get(0))
                        .fitCenter()
                        .into(iv_com_bus_license);

                this.imageList.addAll(imgPath);
            }

        } else if (requestCode == SELECT_ADDRESS_REQUEST_CODE && resultCode == 10) {

            MapsAddressBean mapsAddressBean = (MapsAddressBean) data.getSerializableExtra("info");

            AddressNameBean addressNameBean = mapsAddressBean.getAddressNameBean();

            tv_company_address.setText(mapsAddressBean.getName());
            addressBean.setLatitude(String.valueOf(mapsAddressBean.getLatitude()));
            addressBean.setLongitude(String.valueOf(mapsAddressBean.getLongitude()));
            addressBean.setProvince(addressNameBean.getProvinceCode());
            addressBean.setCity(addressNameBean.getCityCode());
            addressBean.setRegion(addressNameBean.getRegionCode());

        }
    }



    /**
     * 图片上传
     */
    private void setInfo() {
        // Without earlier server images, everything in imageList is uploaded. With them,
        // getImageId splits imageList into reused ids and new paths: reused ids only mean no
        // upload; reused ids plus new paths mean only the new paths are uploaded; no reused ids
        // means setImage uploads all of imageList. Example: server image id "7" with URL A and
        // imageList [A] give image_id "7" and an empty list, so nothing is uploaded.
        if (images != null && images.size()>0) { //不等于null 说明网络图片
            Map<String, Object> imageId = getImageId();
            List<String> list = (List<String>) imageId.get("list");
            String image_id = (String) imageId.get("image_id");
            if (!image_id.equals("") && list.size() == 0) { //说明图片没有更新
                Map<String, String> info = new HashMap<>();
                info.put("image_id", image_id);
                setUserInfo(info);
            } else {
                if (!image_id.equals("") && list.size() > 0) {
                    List<ImageBean> lists = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setType("shop_img");
                        imageBean.setImg_url(list.get(i));
                        lists.add(imageBean);
                    }
                    //插入图片并验证是否成功
                    new GetUploadImageId(mActivity, btn_company_apply)
                            .sendImage(lists, new SendImage() {
                                @Override
                                public void upImage(Map<String, String> info) {
                                    String newId = info.get("image_id");
                                    // The ids of the new uploads come first, then the reused ids,
                                    // all separated by "|".
                                    newId = newId + "|" + image_id;
                                    info.put("image_id", newId);
                                    setUserInfo(info);
                                }
                            });
                } else {
                    // An empty image_id means no path matched, so the list still holds every entry
                    // of imageList and setImage uploads them all.
                    if (image_id.equals("")) { //没有可沿用的网络图片
                        setImage();
                    }
                }
            }
        } else {
            setImage();
        }

    }


    /**
     * 调用图片上传接口
     */
    private void setImage() {
        // Wraps each entry of imageList as an ImageBean of type "shop_img". GetUploadImageId then
        // calls back with a map holding the resulting "image_id", which is passed on to
        // setUserInfo.
        List<ImageBean> list = new ArrayList<>(); //图片集合
        for (int i = 0; i < imageList.size(); i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setType("shop_img");
            imageBean.setImg_url(imageList.get(i));
            list.add(imageBean);
        }
        //插入图片
        new GetUploadImageId(mActivity, btn_company_apply).sendImage(list, new SendImage() {
            @Override
            public void upImage(Map<String, String> info) {
                setUserInfo(info);

            }
        });
    }


    /**
     * 图片共有两部分组成
     * 1.尚未上传的新图片路径    list
     * 2.已有网络图片对应ID    image_id
     */
    private Map<String, Object> getImageId() {
        // Works on a copy so that removing matched paths leaves imageList intact. For each server
        // image, the first path equal to its URL is removed and its id is appended, with "|"
        // between ids; the break lets each server image match only one path. Example: images with
        // id 5 at URL A and id 6 at URL B, and imageList [A, C], give image_id "5" and list [C].
        List<String> list = new ArrayList<>(); //当前图片路径
        for (String path : imageList) {
            list.add(path);
        }
        String id = "";
        Map<String, Object> map = new HashMap<>();
        String flag = "";
        for (int j = 0; j < images.size(); j++) {
            for (int i = 0; i < list.size(); i++) {
                if (images.get(j).getImg_url().equals(list.get(i))) {
                    id = (id + flag + images.get(j).getId()); //id
                    list.remove(i);
                    flag = "|";
                    break;
                }
            }
        }
        map.put("image_id", id);
        map.put("list", list);
        return map;
    }



    /**
     * 确认提交
     */
    private void nextStep() {
        boolean b = CompanyLogisticsVal.val(mActivity,
                et_company_name, //企业名称
                et_company_license, //营业执照
                et_company_tel, //公司电话号码
                tv_company_address,//所在地区
                et_company_contact_name, //联系人
                et_company_contact_phone,  //联系人电话
                imageList);
        // Submission continues only when CompanyLogisticsVal accepts the fields and the image
        // list.
        if (b) {
            setInfo();
        }
    }


    /**
     * 查询物流信息取得车辆编号，然后进入添加车辆页面
     */
    private void setCarId( String logistics_type) {
        // Queries the logistics info for the given type. On errorCode 0, the car id comes from the
        // returned data, or is null when there is no data, and the add-car screen opens with the
        // form map, the car id and TAG. Other error codes show the server message, and a network
        // failure shows a generic error.
        Call<LogisticsDataResultBean> call = GetService.getRestClient(UserRoleDao.class).get_logistics_info(logistics_type);
        new RestServiceImpl().post(mActivity, "加载中", call, btn_company_apply , new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                LogisticsDataResultBean logisticsDataResultBean = (LogisticsDataResultBean) response.body();
                if (logisticsDataResultBean.getErrorCode() == 0) {
                    LogisticsBean logisticsBean = logisticsDataResultBean.getData();
                    cardId = logisticsBean == null ? null : logisticsDataResultBean.getData().getCar_id(); //获取车辆Id
                    Intent aIntent = new Intent(getActivity(), Logi_addCar_activity_.class);
                    aIntent.putExtra("data", (Serializable) info); //基本信息
                    aIntent.putExtra("carId", cardId); //车辆编号
                    aIntent.putExtra("tag",TAG); //标记
                    startActivityForResult(aIntent, 1);

                } else {
                    GetToastUtil.getToads(mActivity, logisticsDataResultBean.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(mActivity);
            }
        });
    }


}
