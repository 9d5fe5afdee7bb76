/*
 * Drives a form for applying for an outlet: it collects name, contact, phone, sex, address, area,
 * type and up to four photos, then posts them through UserRoleDao.auditWangDian. init prepares the
 * photo grid and defaults and, for type "4", loads the existing record through getinfo, which
 * refills the form and the photo list in initView. Tapping apply validates the form, then
 * uploadImage works out which photos are already on the server and which still need uploading, and
 * submitInfo posts the combined map. onActivityResult feeds picked photos into imageList and a
 * picked address into addressBean and street. imageList is shared with the grid adapter, so each
 * change to it is followed by notifyDataSetChanged.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.maps.CommSelectAddressWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview.PhotoViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.ImageGridAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.ScreentoneBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.ScreentoneDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ApplyRole.UserRoleDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage.SendImage;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.validate.ScreentoneVal;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明：申请网点
 */
public class ScreentoneActivity extends BaseActivity {

    /**
     * 返回选择地址activity
     */
    private static final int SELECT_ADDRESS_REQUEST_CODE = 1;

    EditText et_screentone_name;
    EditText et_screentone_contact;
    EditText et_screentone_tel;
    TextView tv_screentone_address;
    EditText et_screentone_detailed;
    TextView tv_screentone_area;
    TextView tv_screentone_type;
    View btn_apply;
    CheckBox cb_male;
    CheckBox cb_female;
    MyGridView gv_screentone_logistics;
    private final static int IMAGE_MAX_VALUE = 4;
    private ImageGridAdapter mAdapter;

    /**
     * Server id of a loaded record; stays null for a new application, in which case submitInfo
     * sends no wangdian_id.
     */
    private String id;
    private ScreentoneBean screentoneBean;
    /**
     * Entries are either local file paths from the picker or server URLs from a loaded record; the
     * grid adapter shows and deletes from this same list.
     */
    private List<String> imageList = new ArrayList<>();
    private List<Uri> uriList;

    private AddressItemBean addressBean = new AddressItemBean();
    /**
     * Image beans of the loaded record, kept after initView so getImageId can map URLs still in
     * imageList back to their server ids; null when no record or no images were loaded.
     */
    private List<ImageBean> images ;
    /**
     * Sent as "area"; initView sets it to "0" for a loaded record and the address picker replaces
     * it with the chosen street.
     */
    private String street = "";

     void init() {
        initGridView();
        cb_male.setChecked(true);
        PublicDataUtil.getScreenToneType(this, tv_screentone_type);
        PublicDataUtil.getScreenToneArea(this, tv_screentone_area);
        // Expects the launching Intent to carry a "type" string extra; only the value "4" fetches
        // the existing record to edit.
        if (getIntent().getStringExtra("type").equals("4")) {
           getinfo();
        }
    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                // Nothing is uploaded or submitted unless ScreentoneVal accepts the fields and the
                // photo list.
                if (ScreentoneVal.val(this, et_screentone_name, et_screentone_contact,
                        et_screentone_tel, tv_screentone_address,  imageList)) {
                    uploadImage();
                }
                break;
            case R.id.cb_male:
                // The two checkboxes act as one choice: each click forces the tapped box on and
                // the other off, so exactly one sex is always sent.
                cb_male.setChecked(true);
                cb_female.setChecked(false);
                break;
            case R.id.cb_female:
                cb_female.setChecked(true);
                cb_male.setChecked(false);
                break;
            case R.id.tv_screentone_address:
                // The chosen address comes back in onActivityResult, which only accepts it when
                // the result code is 10.
                startActivityForResult(new Intent(ScreentoneActivity.this,
                        CommSelectAddressWebViewActivity_.class), SELECT_ADDRESS_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化网格布局
     * 图片选择
     */
    private void initGridView() {
        // A transparent selector stops the grid from drawing a highlight on tapped cells.
        gv_screentone_logistics.setSelector(new ColorDrawable(0));
        mAdapter = new ImageGridAdapter(this, imageList);
        // Deletion removes from the shared imageList itself, so an entry removed here is also left
        // out of getImageId and the upload.
        mAdapter.delete(new ImageGridAdapter.Del() {
            @Override
            public void del(int position) {
                imageList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        gv_screentone_logistics.setAdapter(mAdapter);

        gv_screentone_logistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String[] plist;
                // From API 33 the granular media permissions replace the storage permissions, so
                // the set checked and requested depends on the running version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    plist = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

                } else {
                    plist = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                if (EasyPermissions.hasPermissions(ScreentoneActivity.this, plist)) {
                    // The position just past the last image is treated as the add cell; with 3
                    // images, tapping position 3 opens the picker, any lower position previews
                    // that image.
                    if (imageList.size() == i) {
                        // Caps the total at IMAGE_MAX_VALUE: with 3 images the picker allows 1
                        // more, with 4 the toast is shown instead.
                        if ((IMAGE_MAX_VALUE - imageList.size()) > 0) {
                            Matisse.from(ScreentoneActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))// 可选的资源类型：JPEG、PNG、GIF
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                                    .countable(false)
                                    .maxSelectable(IMAGE_MAX_VALUE - imageList.size())//最大选择数量：剩余可上传的张数
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图片选择页面的屏幕显示方向：竖屏
                                    .thumbnailScale(0.8f)//缩略图的缩放比例：0.8
                                    .theme(R.style.Matisse_Zhihu)//设置样式：知乎
                                    .imageEngine(new GlideEngine())//图片加载方式：Glide
                                    .forResult(10);//自定义请求码，用来在onActivityResult()中区分来自哪个请求。
                        } else {
                            Toast.makeText(ScreentoneActivity.this, "最多只能上传4张图片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Previews the imageList entry at this position, a local file path or a
                        // server URL, as it is.
                        startActivity(new Intent(ScreentoneActivity.this, PhotoViewActivity_.class).putExtra("uri", imageList.get(i)));
                    }

                } else {
                    // Without every permission in plist the tap only asks for them; the user has
                    // to tap again once they are granted.
                    EasyPermissions.requestPermissions(ScreentoneActivity.this, "需要访问系统照片权限，以便上传头像信息", 0x1e, plist);
                }
            }
        });

    }

    /**
     * 最后提交申请用map封装的图片id
     */
    private void submitInfo(Map<String, String> mapImgId) {
        // The caller's map is extended in place, so the image id entry it already holds is sent
        // together with the form fields.
        Map<String, String> map = mapImgId;
        if(id!=null  ) {
            map.put("wangdian_id", id);
        }
        map.put("name", et_screentone_name.getText().toString());
        map.put("contactname", et_screentone_contact.getText().toString());
        map.put("phone", et_screentone_tel.getText().toString());
        map.put("address", tv_screentone_address.getText().toString());
        map.put("address_floor", et_screentone_detailed.getText().toString());
        // Area and type send the codes stored as view tags rather than the displayed text;
        // initView sets these tags from a loaded record.
        map.put("acreage", tv_screentone_area.getTag().toString());
        map.put("type", tv_screentone_type.getTag().toString());
        // Sex is encoded as "1" for male and "2" for female, the same codes initView reads back.
        map.put("sex", cb_male.isChecked() ? "1" : "2");
        map.put("area", street);
        map.put("quid", addressBean.getRegion());
        map.put("latitude", addressBean.getLatitude());
        map.put("longitude", addressBean.getLongitude());
        final Call<BeanBase> call = GetService.getRestClient(UserRoleDao.class).auditWangDian(map);
        new RestServiceImpl().post(ScreentoneActivity.this, "提交中", call, btn_apply, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    GetToastUtil.getToads(ScreentoneActivity.this, "申请成功");
                    // Result code 30 tells the calling screen the application was accepted before
                    // this screen closes.
                    setResult(30);
                    finish();
                } else {
                    GetToastUtil.getToads(ScreentoneActivity.this, beanBase.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(ScreentoneActivity.this);
            }
        });

    }

    /**
     * 说明：获取信息
     */
    private void getinfo() {
        // Fetches the current user's existing outlet record; the form is only filled when
        // errorCode is 0 and data is non-null.
        final Call<ScreentoneDataBean> call = GetService.getRestClient(UserRoleDao.class).
                getWangdianInfo();
        new RestServiceImpl().post(ScreentoneActivity.this, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
              ScreentoneDataBean bean= (ScreentoneDataBean) response.body();
                if (bean.getErrorCode()==0){
                    screentoneBean=bean.getData();
                    if (screentoneBean!=null){
                        initView();
                    }
                }else {
                    GetToastUtil.getToads(ScreentoneActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(ScreentoneActivity.this);
            }
        });
    }
    /**
     * 说明：设置信息
     */
    private void initView() {
        addressBean.setLatitude(screentoneBean.getLatitude());
        addressBean.setLongitude(screentoneBean.getLongitude());
        addressBean.setRegion(screentoneBean.getQuid());
        id = screentoneBean.getId();
        // A loaded record sends "0" as its area unless the user picks a new address, which
        // overwrites street.
        street = "0";
        et_screentone_name.setText(screentoneBean.getName());
        et_screentone_contact.setText(screentoneBean.getContactname());
        if (screentoneBean.getSex().equals("1")) {
            cb_male.setChecked(true);
            cb_female.setChecked(false);

        } else if (screentoneBean.getSex().equals("2")) {
            cb_female.setChecked(true);
            cb_male.setChecked(false);
        }
        et_screentone_tel.setText(screentoneBean.getPhone());

        String type=screentoneBean.getType();
        try {
            // Types above 2 are shown as "其他" with tag "3"; for example type "5" becomes tag "3",
            // while "1" keeps its own name and code. A non-numeric type is caught and leaves the
            // type view as it was.
            if (Integer.parseInt(type)>2) {
                tv_screentone_type.setText("其他");
                tv_screentone_type.setTag("3");
            }else {
                tv_screentone_type.setText(screentoneBean.getType_name());
                tv_screentone_type.setTag(screentoneBean.getType());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tv_screentone_area.setText(screentoneBean.getAcreage_name());
        tv_screentone_area.setTag(screentoneBean.getAcreage());
        tv_screentone_address.setText(screentoneBean.getAddress());
        // A blank floor value leaves the detail field untouched.
        if (!StringUtils.isBlank(screentoneBean.getAddress_floor())) {
            et_screentone_detailed.setText(screentoneBean.getAddress_floor());
        }

        // The list is rebuilt from the server URLs, replacing anything picked before the record
        // arrived.
        imageList.clear();
        if (screentoneBean.getImg()!=null) {

            images=screentoneBean.getImg();
            for (int i = 0; i < images.size(); i++) {
                imageList.add(images.get(i).getImg_url());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the Matisse picker started from the grid.
        if (resultCode == RESULT_OK && requestCode == 10) {

            List<String> mSelectedList=null;
            uriList = Matisse.obtainResult(data);


            if (!uriList.isEmpty()) {
                mSelectedList = new ArrayList<>();
                for (Uri uri : uriList
                ) {
                    // Picker results are content URIs; they are turned into file paths so
                    // imageList holds paths the upload can read.
                    mSelectedList.add(FileUtils.getRealFilePath(this, uri));
                }
            }

            // 添加新的图片到imageList中
            if (mSelectedList != null) {
                imageList.addAll(mSelectedList);
                mAdapter.notifyDataSetChanged();
            }
        }else
        if (requestCode == SELECT_ADDRESS_REQUEST_CODE && resultCode == 10) {
             MapsAddressBean bean= (MapsAddressBean) data.getSerializableExtra("info");
            AddressNameBean addressNameBean = bean.getAddressNameBean();
            tv_screentone_address.setText(bean.getName());
            // Coordinates are kept as strings because submitInfo puts them straight into the
            // string map.
            addressBean.setLatitude(String.valueOf(bean.getLatitude()));
            addressBean.setLongitude(String.valueOf(bean.getLongitude()));
            addressBean.setRegion(addressNameBean.getRegionCode());
            street = addressNameBean.getStreet();
        }
    }

    /**
     * 提交申请时图片的id
     */
    private void uploadImage() {
        // Only a loaded record with images can reuse server ids; otherwise every entry in
        // imageList is uploaded.
        if (images!=null&&images.size()>0) {


                // "imageid" holds the "|"-joined ids of server images still in imageList, and
                // "list" holds the entries that still need uploading.
                Map<String, Object> mapImg= getImageId();
                List<String> list= (List<String>) mapImg.get("list");
                final String imgId= (String) mapImg.get("imageid");
            // Every remaining photo is already on the server, so the existing ids are submitted
            // without any upload.
            if (!imgId.equals("")&&list.size()==0) {
                       Map<String, String> map = new HashMap<>();
                       map.put("imageid", imgId);
                        submitInfo(map);
            }else if (!imgId.equals("")&&list.size() > 0) {
                List<ImageBean> dataBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.setType("wangdian_img");
                    bean.setImg_url(list.get(i));
                    dataBeans.add(bean);
                }
                GetUploadImageId getUploadImageId = new GetUploadImageId(this, btn_apply);
                getUploadImageId.sendImage(dataBeans, new SendImage() {
                    @Override
                    public void upImage(Map<String, String> map) {
                         Map<String, String> map2 = map;
                        // 新上传图片的id与已有图片的id合并
                        map2.put("imageid",  map2.get("imageid")+"|"+imgId);
                        submitInfo(map2);
                    }

                });
            }else  if (imgId.equals("")) {
                sendImage();

            }
        } else {
            sendImage();
        }
    }

    /**
     * Pairs each server image with the first matching entry in a copy of imageList, so the
     * adapter's list is never modified here. Each match is removed from the copy, so two equal
     * URLs pair with two server images rather than one. Example: images A (id 3) and B (id 4) with
     * imageList [A, "/sd/x.jpg"] gives imageid "3" and list ["/sd/x.jpg"]; deleting every server
     * image gives imageid "".
     */
    private Map<String, Object> getImageId(){
        List<String> list = new ArrayList<>();
        List<String> imagePath=imageList;
        for (String str : imagePath
        ) {
            list.add(str);
        }
        Map<String, Object> map = new HashMap<>();
        String partition = "";
        String imgId = "";
        for (int i = 0; i < images.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (images.get(i).getImg_url().equals(list.get(j))) {
                    imgId = imgId + partition + images.get(i).getId();
                    list.remove(j);
                    // The separator is empty before the first id and "|" after it, so ids come out
                    // as "3|4" with no leading bar.
                    partition = "|";
                    break;
                }
            }
        }
        map.put("imageid", imgId);
        map.put("list", list);
     return  map;
    }

    /**
     * Wraps every entry of imageList as a "wangdian_img" bean; GetUploadImageId uploads them and
     * hands back the map that submitInfo completes with the form fields.
     */
    private void sendImage() {
        List<ImageBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            ImageBean bean = new ImageBean();
            bean.setType("wangdian_img");
            bean.setImg_url(imageList.get(i));
            dataBeans.add(bean);
        }
        GetUploadImageId getUploadImageId = new GetUploadImageId(this, btn_apply);
        getUploadImageId.sendImage(dataBeans, new SendImage() {
            @Override
            public void upImage(Map<String, String> map) {
                submitInfo(map);
            }
        });
    }
}
