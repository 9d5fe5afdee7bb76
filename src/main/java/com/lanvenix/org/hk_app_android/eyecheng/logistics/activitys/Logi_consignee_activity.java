/*
 * Confirms receipt of an order after the user enters a code and attaches a receipt image. init
 * takes the order either from an "orderItemBean" extra or, failing that, from a "driv_order"
 * extra, whose id it copies into a new OrderItemBean. The picker opens under request code 10, and
 * onActivityResult keeps the first picked image as imageUrl and shows it. The confirm button runs
 * upImage, which checks the code and the image, uploads the image, then passes the code and the
 * returned id to querenshounshouhuo. querenshounshouhuo gets the current location and sends
 * confirm_shouhuo_receipt.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage.SendImage;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认收收货填写信息
 *
 */
@EActivity(R.layout.logi_consignee_activity)
public class Logi_consignee_activity extends BaseActivity {
    @ViewById
    ImageView iv_imageadd;
    @ViewById
    ImageView iv_huidan;
    @ViewById
    TextView btn_queding;
    @ViewById
    TextView yanzhengma;
    @ViewById
    TextView btn_quxiao;


    /**
     * Stays null when the intent carries neither extra.
     */
    OrderItemBean orderItemBean = null;

    /**
     * File path of the first picked image. upImage refuses to continue while it is null or blank.
     */
    String imageUrl = null;


    @AfterViews
    void init() {
        // "orderItemBean" takes priority when both extras are present.
        if (getIntent().getSerializableExtra("orderItemBean") != null) {
            orderItemBean = (OrderItemBean) getIntent().getSerializableExtra("orderItemBean");
        } else if (getIntent().getSerializableExtra("driv_order") != null) {
            orderItemBean = new OrderItemBean();
            DrivOrderDataBean drivOrderDataBean = (DrivOrderDataBean) getIntent().getSerializableExtra("driv_order");
            // Only the id is copied, and only format_id is later read in querenshounshouhuo.
            orderItemBean.setFormat_id(drivOrderDataBean.getId());
        }
    }

    @Click({R.id.btn_quxiao, R.id.iv_imageadd, R.id.btn_queding})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_quxiao:
                finish();
                break;
            case R.id.iv_imageadd:
                String[] mission = null;
                // From API 33 the media-specific read permissions replace the external-storage
                // pair.
                if (Build.VERSION.SDK_INT >= 33) {
                    mission = new String[]{CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO};
                } else {
                    mission = new String[]{CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                }
                if (!EasyPermissions.hasPermissions(this, mission)) {
                    // When a permission is missing, only the request is made under code 30. The
                    // picker opens on a later tap, once everything is granted.
                    EasyPermissions.requestPermissions(this, "需要访问系统照片权限，以便上传头像信息", 30, mission);
                } else {
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                            .showSingleMediaType(true)
                            .capture(true)
                            // 指定调用相机拍照后照片的储存路径
                            .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                            .countable(false)
                            .maxSelectable(4)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.8f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new GlideEngine())
                            .forResult(10);
                }
                break;
            case R.id.btn_queding:
                upImage();
                break;

        }
    }

    /**
     * 上传验证码接口
     */
    public void upImage() {
        // The code is checked before the image, and each missing value shows its own toast and
        // stops. For example, with an empty code and no image, only "验证码不能为空" appears.
        if (yanzhengma.getText() == null || StringUtils.isBlank(yanzhengma.getText().toString())) {
            GetToastUtil.getToads(getApplicationContext(), "验证码不能为空");
        } else {
            if (imageUrl == null || StringUtils.isBlank(imageUrl)) {
                GetToastUtil.getToads(getApplicationContext(), "请上传回单");
            } else {
                List<ImageBean> imageBeans = new ArrayList<ImageBean>();
                ImageBean imageBean = new ImageBean();
                // The upload tag is "imgreceipt". The callback reads the id under the key
                // "img_id".
                imageBean.setType("imgreceipt");
                imageBean.setImg_url(imageUrl);
                imageBeans.add(imageBean);
                new GetUploadImageId(this).sendImage(imageBeans, new SendImage() {
                    @Override
                    public void upImage(Map<String, String> data) {
                        // The code field is read again when the upload finishes, so any edit made
                        // during the upload is what gets sent.
                        querenshounshouhuo(yanzhengma.getText().toString(), data.get("img_id"));
                    }
                });
            }
        }
    }

    /**
     * 确认收货
     */
    public void querenshounshouhuo(String code, String imageid) {
        // The confirm request is built inside the location callback, so it always carries the
        // latitude and longitude just obtained, together with format_id, the code and the image
        // id.
        GetLocation.invokeByLocation(this, (location) -> {
            Call<BeanBase> call = GetService.getRestClient(Logi_orderDao.class).
                    confirm_shouhuo_receipt(orderItemBean.getFormat_id(), code, imageid, location.getLatitude(), location.getLongitude());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase base = (BeanBase) response.body();
                    // On success the screen closes without setResult, so the caller sees the
                    // default canceled result. On a server error it stays open with the message,
                    // so the user can retry.
                    if (base.getErrorCode() == 0) {
                        GetToastUtil.getSuccess(Logi_consignee_activity.this);
                        finish();
                    } else {
                        GetToastUtil.getToads(Logi_consignee_activity.this, base.getMessage());
                    }
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getError(Logi_consignee_activity.this);
                }
            });
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under code 10 is handled. Every picked Uri is converted to a file
        // path first.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            List<Uri> uriList = Matisse.obtainResult(data);
            List<String> imageUrls = new ArrayList<>();
            if (!uriList.isEmpty()) {
                for (Uri uri : uriList) {
                    imageUrls.add(FileUtils.getRealFilePath(this, uri));
                }
            }
            //回单赋值

            if (!uriList.isEmpty()) {
                // Only the first path is kept. The preview is loaded from that path, not from the
                // Uri.
                imageUrl = imageUrls.get(0);
                Glide.with(this).load(imageUrls.get(0)).into(iv_huidan);
            }
        }
    }

}
