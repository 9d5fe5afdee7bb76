/*
 * Collects a personal applicant's details for the logistics role application: name, ID card
 * number, account phone, sex, a map-picked address and two ID card photos. Fields are pre-filled
 * from the hosting LogisticsActivity when it holds earlier data. Tapping a photo opens an image
 * picker after a permission check, and onActivityResult stores the picked file path in imageMap,
 * shows the image, and fills addressBean from address results. The apply button runs nextStep,
 * which merges new photos into imageList, validates and calls setInfo. setInfo reuses ids of
 * unchanged server images and uploads the rest, after which setUserInfo builds the form map and
 * setCarId queries car info before opening the add-car screen with that map.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ApplyRole.UserRoleDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.validate.PersonalLogisticsVal;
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

@EFragment(R.layout.fragment_apply_role_personal)
public class PersonalFragment extends Fragment {

  @ViewById
  EditText et_personal_name, et_personal_idcard, et_personal_detailed;
  @ViewById
  TextView tv_personal_phone, tv_personal_address;
  @ViewById
  CheckBox cb_male, cb_female;
  @ViewById
  Button btn_personal_apply;
  @ViewById
  ImageView identify_card_reverse_side, identify_card_front;
  private Activity mActivity;
  private static final String TAG = "Personal";
  private static final int SELECT_ADDRESS_REQUEST_CODE = 20;
  /**
   * Records which photo slot the picker was last opened for; onActivityResult reads it to decide
   * whether a returned image is the front or the reverse side.
   */
  private boolean isIdentifyCardFront = true;
  private boolean isUploadIdentifyCardReverseSide = false;
  /**
   * Ordered photo paths or URLs sent for upload: index 0 is the reverse side and index 1 the
   * front, matching how initView fills the two image views.
   */
  private List<String> imageList = new ArrayList<>();
  /**
   * Image records of an application loaded from the server, holding both ids and URLs; null when
   * the applicant has no earlier data.
   */
  private List<ImageBean> images;
  /**
   * Id of the existing application record; it is only put into the submission map when an earlier
   * record was loaded.
   */
  private String id;
  /**
   * Sent as "type" in every submission map built by setUserInfo.
   */
  private static final String TYPE = "2";
  /**
   * Last submission map built by setUserInfo, read later by the setCarId callback and passed on to
   * the add-car screen.
   */
  private Map<String, String> info;
  /**
   * 注册图片的map
   */
  Map<String, String> imageMap = new HashMap<>();

  /**
   * 地址详情
   */
  private AddressItemBean addressBean = new AddressItemBean();

  @AfterViews
  void init() {
    mActivity = getActivity();
    tv_personal_phone.setText(MyApplication.userBean.getAccount());
    cb_male.setChecked(true);
    // The hosting activity must be a LogisticsActivity, because the cast here would fail
    // otherwise; its bean, when present, overrides the male default set just above.
    if (((LogisticsActivity) mActivity).getLogisticsBean() != null) {
      initView(((LogisticsActivity) mActivity).getLogisticsBean());
    }
    if (((LogisticsActivity) mActivity).getIdentificationBean() != null) {
      IdentificationBean bean = ((LogisticsActivity) mActivity).getIdentificationBean();
      et_personal_name.setText(bean.getIdentification_name());
      et_personal_idcard.setText(bean.getIdentification_code());
      // Identity data that has already been verified is shown but cannot be edited.
      et_personal_name.setFocusable(false);
      et_personal_idcard.setFocusable(false);
    }
  }

  @Click({R.id.btn_personal_apply, R.id.cb_female, R.id.cb_male, R.id.identify_card_front,
          R.id.identify_card_reverse_side, R.id.ll_address})
  void click(View view) {
    switch (view.getId()) {
      case R.id.identify_card_reverse_side:
        String[] perms;
        // Android 13 and later split storage access into per-media permissions, so the requested
        // set depends on the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          perms = new String[]{
                  Manifest.permission.CAMERA,
                  Manifest.permission.READ_MEDIA_IMAGES,
                  Manifest.permission.READ_MEDIA_VIDEO
          };
        } else {
          perms = new String[]{
                  Manifest.permission.CAMERA,
                  Manifest.permission.READ_EXTERNAL_STORAGE,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE
          };
        }
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
          // The flag is set only when the picker really opens, so a denied permission leaves the
          // earlier slot choice unchanged.
          isIdentifyCardFront = false;
          // Opens a single-image picker that can also take a photo through the app's file
          // provider; the result comes back to onActivityResult with request code 10.
          Matisse.from(this)
                  .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                  .showSingleMediaType(true)
                  .capture(true)
                  .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                  .countable(false)
                  .maxSelectable(1)
                  .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                  .thumbnailScale(0.8f)
                  .theme(R.style.Matisse_Zhihu)
                  .imageEngine(new GlideEngine())
                  .forResult(10);
        } else {
          // Without the permissions this tap only asks for them with request code 30 and opens no
          // picker.
          EasyPermissions.requestPermissions(this, "需要访问系统照片权限，以便上传头像信息", 30, perms);
        }
        break;
      case R.id.identify_card_front:
        String[] p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          p = new String[]{
                  Manifest.permission.CAMERA,
                  Manifest.permission.READ_MEDIA_IMAGES,
                  Manifest.permission.READ_MEDIA_VIDEO
          };
        } else {
          p = new String[]{
                  Manifest.permission.CAMERA,
                  Manifest.permission.READ_EXTERNAL_STORAGE,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE
          };
        }
        if (EasyPermissions.hasPermissions(getActivity(), p)) {
          // Same picker setup as the reverse side, but marks the result for the front slot.
          isIdentifyCardFront = true;
          Matisse.from(this)
                  .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                  .showSingleMediaType(true)
                  .capture(true)
                  .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                  .countable(false)
                  .maxSelectable(1)
                  .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                  .thumbnailScale(0.8f)
                  .theme(R.style.Matisse_Zhihu)
                  .imageEngine(new GlideEngine())
                  .forResult(10);
        } else {
          EasyPermissions.requestPermissions(this, "需要访问系统照片权限，以便上传头像信息", 30, p);
        }
        break;
      case R.id.cb_male:
        // The two checkboxes are kept mutually exclusive by hand, so exactly one sex is selected
        // after any tap.
        cb_male.setChecked(true);
        cb_female.setChecked(false);
        break;

      case R.id.cb_female:
        cb_female.setChecked(true);
        cb_male.setChecked(false);
        break;
      case R.id.btn_personal_apply:
        nextStep();
        break;
      case R.id.ll_address:
        // The current location is fetched first and passed as "position" to the map picker, whose
        // result arrives under request code 20.
        GetLocation.invokeByLocation(getActivity(), addressInfo -> {
          //跳转到选择地址界面
          Intent intent = new Intent(getActivity(), CommSelectAddressWebViewActivity_.class);
          intent.putExtra("position", addressInfo);
          startActivityForResult(intent, SELECT_ADDRESS_REQUEST_CODE);
        });
        break;
    }
  }


  /**
   * Fills the map returned by the image upload step (or built in setInfo) with the form fields,
   * stores it in info, and then starts the car-info lookup.
   */
  private void setUserInfo(Map<String, String> result) {
    if (id != null) {
      result.put("id", id);
    }
    result.put("type", TYPE);
    // The applicant's name is sent as both the enterprise name and the contact name.
    result.put("enterprise_name", et_personal_name.getText().toString());
    result.put("contact_name", et_personal_name.getText().toString());
    result.put("contact_phone", tv_personal_phone.getText().toString());
    result.put("identity_card", et_personal_idcard.getText().toString());
    result.put("province", addressBean.getProvince());
    result.put("city", addressBean.getCity());
    result.put("region", addressBean.getRegion());
    result.put("address", tv_personal_address.getText().toString());
    result.put("address_floor", et_personal_detailed.getText().toString());
    result.put("latitude", addressBean.getLatitude());
    result.put("longitude", addressBean.getLongitude());
    // Sex is encoded as "1" for male and "2" for anything else.
    result.put("sex", cb_male.isChecked() ? "1" : "2");
    info = result;
    // Passes a fixed argument to setCarId, which uses it for the logistics info request.
    setCarId("300");
  }

  /**
   * Copies an earlier application into the form and the address bean, and rebuilds imageList from
   * the server image URLs so nextStep can swap photos by position.
   */
  private void initView(LogisticsBean bean) {
    et_personal_idcard.setText(bean.getIdentity_card());
    et_personal_name.setText(bean.getContact_name());
    tv_personal_address.setText(bean.getAddress());
    addressBean.setLongitude(bean.getLongitude());
    addressBean.setLatitude(bean.getLatitude());
    addressBean.setProvince(bean.getProvince());
    addressBean.setCity(bean.getCity());
    addressBean.setRegion(bean.getRegion());
    if (!StringUtils.isBlank(bean.getAddress_floor())) {
      et_personal_detailed.setText(bean.getAddress_floor());
    }
    // A sex value other than "1" or "2" leaves the male default from init in place.
    if (bean.getSex().equals("1")) {
      cb_male.setChecked(true);
      cb_female.setChecked(false);
    } else if (bean.getSex().equals("2")) {
      cb_female.setChecked(true);
      cb_male.setChecked(false);
    }
    this.id = bean.getId();
    if (bean.getImages() != null) {
      this.images = bean.getImages();
      // Cleared before refilling so repeated calls do not duplicate URLs.
      this.imageList.clear();
      for (ImageBean b : images) {
        this.imageList.add(b.getImg_url());
      }
      // The first server image is shown as the reverse side and the second as the front, fixing
      // the index order that nextStep relies on.
      if (!images.isEmpty() && images.get(0) != null) {
        String path = images.get(0).getImg_url();
        Glide.with(this).load(path).fitCenter().into(identify_card_reverse_side);
      }
      if (images.size() > 1 && images.get(1) != null) {
        String path = images.get(1).getImg_url();
        Glide.with(this).load(path).fitCenter().into(identify_card_front);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The two photo branches are selected only by RESULT_OK and the isIdentifyCardFront flag; the
    // address branch needs request code 20 together with result code 10.
    if (resultCode == Activity.RESULT_OK && isIdentifyCardFront) {
      List<Uri> url = null;
      List<String> realPath = new ArrayList<>();
      if (data != null) {
        url = Matisse.obtainResult(data);
        if (!url.isEmpty()) {
          for (Uri uri : url) {
            realPath.add(FileUtils.getRealFilePath(getContext(), uri));
          }
        }
      }
      if (url != null) {
        // The local file path is kept for upload, while the content Uri is used only for display.
        imageMap.put("identifyCardFront", realPath.get(0).toString());
        Glide.with(this).load(url.get(0)).fitCenter().into(identify_card_front);
      }
    } else if (resultCode == Activity.RESULT_OK && !isIdentifyCardFront) {
      List<Uri> url = null;
      List<String> realPath = new ArrayList<>();
      if (data != null) {
        url = Matisse.obtainResult(data);
        if (!url.isEmpty()) {
          for (Uri uri : url) {
            realPath.add(FileUtils.getRealFilePath(getContext(), uri));
          }
        }
      }
      if (url != null) {
        imageMap.put("identifyCardReverseSide", realPath.get(0).toString());
        Glide.with(this).load(url.get(0).toString()).fitCenter().into(identify_card_reverse_side);
      }
      isUploadIdentifyCardReverseSide = true;
    } else if (requestCode == SELECT_ADDRESS_REQUEST_CODE && resultCode == 10) {
      MapsAddressBean bean = (MapsAddressBean) data.getSerializableExtra("info");
      AddressNameBean addressNameBean = bean.getAddressNameBean();
      tv_personal_address.setText(bean.getName());
      addressBean.setLatitude(String.valueOf(bean.getLatitude()));
      addressBean.setLongitude(String.valueOf(bean.getLongitude()));
      // Region codes rather than display names are stored for province, city and region; the
      // visible address text comes from the bean's name.
      addressBean.setProvince(addressNameBean.getProvinceCode());
      addressBean.setCity(addressNameBean.getCityCode());
      addressBean.setRegion(addressNameBean.getRegionCode());
    }
  }

  /**
   * 拼接已有图片的id，必要时先上传新图片，再提交信息
   */
  public void setInfo() {
    // With earlier server images, ids of URLs still in imageList are reused and only new local
    // paths are uploaded; otherwise every entry is uploaded.
    if (images != null && images.size() > 0) {
      Map<String, Object> map = getImageId();
      List<String> list = (List<String>) map.get("list");
      String image_id = (String) map.get("image_id");
      // Example: images A(id 5, url u1) and B(id 7, url u2), with imageList [newPath, u2] after
      // replacing the reverse side, give image_id "7" and list [newPath], so the second branch
      // runs.
      if (!image_id.equals("") && list.size() == 0) {
        Map<String, String> mapSet = new HashMap<>();
        mapSet.put("image_id", image_id);
        setUserInfo(mapSet);
      } else if (!image_id.equals("") && list.size() > 0) {
        // 上传图片
        List<ImageBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
          ImageBean bean = new ImageBean();
          bean.setType("shop_img");
          bean.setImg_url(list.get(i));
          list1.add(bean);
        }
        new GetUploadImageId(mActivity, btn_personal_apply).sendImage(list1, map1 -> {
          // The new upload ids are placed first and the kept ids follow, e.g. "9|7" when the new
          // upload returns 9.
          map1.put("image_id", map1.get("image_id") + "|" + image_id);
          setUserInfo(map1);
        });
      } else if (image_id.equals("")) {
        setImage();
      }
    } else {
      setImage();
    }
  }

  /**
   * 根据传回来的数据，获取数据的id，返回拼接好的数组
   */
  private Map<String, Object> getImageId() {
    // Works on a copy so that removing matched entries leaves imageList intact.
    List<String> list = new ArrayList<>();
    for (String s : imageList) {
      list.add(s);
    }
    Map<String, Object> map = new HashMap<>();
    String image_id = "";
    String separator = "";
    for (int i = 0; i < images.size(); i++) {
      for (int m = 0; m < list.size(); m++) {
        // Each matched URL is removed from the copy and the inner loop stops, so one path matches
        // at most one image; the separator stays empty until the first match, so no leading "|"
        // appears.
        if (images.get(i).getImg_url().equals(list.get(m))) {
          image_id += separator + images.get(i).getId();
          list.remove(m);
          separator = "|";
          break;
        }
      }
    }
    map.put("image_id", image_id);
    map.put("list", list);
    return map;
  }

  /**
   * Wraps each path in imageList as a "shop_img" ImageBean, uploads them all, and passes the
   * resulting map to setUserInfo.
   */
  private void setImage() {
    List<ImageBean> list = new ArrayList<>();
    for (int i = 0; i < imageList.size(); i++) {
      ImageBean bean = new ImageBean();
      bean.setType("shop_img");
      bean.setImg_url(imageList.get(i));
      list.add(bean);
    }
    new GetUploadImageId(mActivity, btn_personal_apply).sendImage(list, map -> {
      setUserInfo(map);
    });
  }

  private void nextStep() {
    // This counts as a first submission when nothing is loaded yet, or when there are no server
    // images and fewer than two photos; imageList is then rebuilt in order from the photos picked
    // now, reverse side first.
    if (imageList.isEmpty() || ((images == null || images.isEmpty()) && imageList.size() < 2)) {//如果是首次加载
      imageList.clear();
      //将图片list放入到新list
      if (imageMap.get("identifyCardReverseSide") != null) {
        imageList.add(imageMap.get("identifyCardReverseSide"));
      }
      if (imageMap.get("identifyCardFront") != null) {
        imageList.add(imageMap.get("identifyCardFront"));
      }
    } else {//如果不是首次
      //进行图片替换
      if (imageMap.get("identifyCardReverseSide") != null) {
        // Otherwise a newly picked photo replaces the entry at its fixed slot, index 0 for the
        // reverse side and index 1 for the front, which assumes both slots already exist.
        imageList.remove(0);
        imageList.add(0, imageMap.get("identifyCardReverseSide"));
      }
      if (imageMap.get("identifyCardFront") != null) {
        imageList.remove(1);
        imageList.add(1, imageMap.get("identifyCardFront"));
      }
    }
    // Submission only continues when the name, ID number, address and photo list pass validation.
    if (PersonalLogisticsVal.val(mActivity, et_personal_name, et_personal_idcard, tv_personal_address, imageList)) {
      setInfo();
    }
  }


  /**
   * Car id returned by the logistics info request and passed on to the add-car screen; null when
   * the response carries no data.
   */
  private String cardId;

  //获取车辆信息
  private void setCarId(String id) {
    // The request is posted with a loading message and the apply button; the callbacks below run
    // once the call finishes.
    Call<LogisticsDataResultBean> infoCall = GetService
        .getRestClient(UserRoleDao.class)
        .get_logistics_info(id);
    new RestServiceImpl()
        .post(mActivity, "加载中", infoCall, btn_personal_apply, new CallBackService() {
          @Override
          public <T> void onResponse(Call<T> call, Response<T> response) {
            LogisticsDataResultBean bean = (LogisticsDataResultBean) response.body();
            // An error code of 0 means success; any other code shows the server message and stays
            // on this screen.
            if (bean.getErrorCode() == 0) {
              LogisticsBean b = bean.getData();
              cardId = b == null ? null : bean.getData().getCar_id();
              Intent intent = new Intent(getActivity(), Logi_addCar_activity_.class);
              // The submission map built by setUserInfo travels as a Serializable extra, and the
              // fragment tag lets the add-car screen tell which form sent it.
              intent.putExtra("data", (Serializable) info);
              intent.putExtra("carId", cardId);
              intent.putExtra("tag", TAG);
              startActivityForResult(intent, 100);
            } else {
              GetToastUtil.getToads(mActivity, bean.getMessage());
            }
          }

          @Override
          public <T> void onFailure(Call<T> call, Throwable t) {
            // On a network or parsing failure only a generic error toast is shown, and info
            // remains set for a later attempt.
            GetToastUtil.getError(mActivity);
          }
        });
  }

}
