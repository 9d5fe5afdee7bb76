/*
 * Lets the user pick or photograph one receipt image, upload it, attach it to an order and then
 * act according to the caller's type. Tapping iv_choose_img checks permissions and opens the
 * Matisse picker under request code 10. onActivityResult stores the picked Uri and its file path
 * and shows a preview. Confirm runs upImage, which uploads the file through GetUploadImageId and
 * passes the returned "img_id" to uploadReceipt, which calls commit_receipt_info. On success, type
 * picks one of three next steps: return RESULT_OK, confirm receipt with the current location
 * through receiptGoods, or open the payment screen under request code 261, whose result closes
 * this screen.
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
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview.PhotoViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.Logi_orderDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.logi_choose_receipt_img_activity)
public class Logi_choose_receipt_img_activity extends BaseActivity {

    @ViewById
    ImageView iv_receipt_img;

    @ViewById
    TextView tv_hint;

    /**
     * Set from the picker result. The preview tap reads its first element, which is safe in
     * practice because imageUrl is only assigned in the same branch that fills this list with at
     * least one item.
     */
    private List<Uri> uriList;

    /**
     * Local file path of the picked image, null until a pick succeeds. upImage refuses to upload
     * while it is null or blank.
     */
    private String imageUrl;

    /**
     * Stays TYPE_FINISH when the caller passes no "type" extra.
     */
    private int type = TYPE_FINISH;

    private static final int TYPE_FINISH = 1;

    private static final int TYPE_RECEIPT_GOODS = 2;

    private static final int TYPE_TO_COLLPAY = 3;

    private String orderId;


    /**
     * 去确定
     *
     * @param orderId
     * @param requestCode
     * @param type
     */
    public static void navToActivity(Activity activity, String orderId, int requestCode, int type) {
        // type should be one of TYPE_FINISH (1), TYPE_RECEIPT_GOODS (2) or TYPE_TO_COLLPAY (3).
        // For any other value, a successful upload only shows the toast and leaves the screen
        // open, because the switch in uploadReceipt has no default branch.
        Logi_choose_receipt_img_activity_.intent(activity).extra("orderId", orderId).extra("type", type).startForResult(requestCode);
    }

    @AfterViews
    void init() {
        // The preview stays hidden, and so cannot be tapped, until an image has been picked.
        iv_receipt_img.setVisibility(View.GONE);
        tv_hint.setVisibility(View.VISIBLE);
        orderId = getIntent().getStringExtra("orderId");
        if (getIntent().hasExtra("type")) {
            // The fallback 1 equals TYPE_FINISH.
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Click({R.id.btn_cancel, R.id.btn_confirm, R.id.iv_choose_img, R.id.iv_receipt_img})
    void click(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                upImage();
                break;
            case R.id.iv_choose_img:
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
                    // Allows one JPEG, PNG or GIF, with camera capture stored through the app's
                    // file provider. The chosen Uri comes back to onActivityResult under request
                    // code 10.
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                            .showSingleMediaType(true)
                            .capture(true)
                            // 指定调用相机拍照后照片的储存路径
                            .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                            .countable(false)
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.8f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new GlideEngine())
                            .forResult(10);
                }
                break;
            case R.id.iv_receipt_img:
                if (imageUrl != null) {
                    List<String> images = new ArrayList<>();
                    images.add(imageUrl);
                    Intent intent = new Intent(this, PhotoViewActivity_.class);
                    intent.putExtra("uri", uriList.get(0).toString());
                    startActivity(intent);
                }
                break;
        }
    }

    public void upImage() {
        // Nothing is sent until an image path exists. The upload is tagged "find_merchandise_img".
        if (imageUrl == null || StringUtils.isBlank(imageUrl)) {
            GetToastUtil.getToads(getApplicationContext(), "请上传回单");
        } else {
            List<ImageBean> imageBeans = new ArrayList<ImageBean>();
            ImageBean imageBean = new ImageBean();
            imageBean.setType("find_merchandise_img");
            imageBean.setImg_url(imageUrl);
            imageBeans.add(imageBean);
            // Chains the two requests: the image upload must finish first, because its "img_id" is
            // the id that commit_receipt_info attaches to the order.
            new GetUploadImageId(this).sendImage(imageBeans, (data) -> uploadReceipt(data.get("img_id")));
        }
    }


    public void uploadReceipt(String imgId) {
        Call<BeanBase> call = GetService.getRestClient(Logi_orderDao.class).commit_receipt_info(orderId, imgId);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase baseBean = (BeanBase) response.body();
                // Error code 0 means the receipt was stored. Any other code shows the server
                // message and keeps the screen open.
                if (baseBean.getErrorCode() == 0) {
                    GetToastUtil.getToads(getApplicationContext(), "上传成功");
                    switch (type) {
                        case TYPE_RECEIPT_GOODS:
                            receiptGoods(orderId);
                            break;
                        case TYPE_TO_COLLPAY:
                            //跳转去支付
                            Comm_ShouHuo_Pay_Activity.navToActivity(Logi_choose_receipt_img_activity.this, orderId, 261, 2);
                            break;
                        case TYPE_FINISH:
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                    }
                } else {
                    GetToastUtil.getToads(getApplicationContext(), baseBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick under code 10 updates the image. An empty result changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            uriList = Matisse.obtainResult(data);
            if (!uriList.isEmpty()) {
                // Converts the content Uri to a file path, because the upload works from the path
                // while Glide loads the Uri directly.
                imageUrl = FileUtils.getRealFilePath(this, uriList.get(0));
                Glide.with(this).load(uriList.get(0)).into(iv_receipt_img);
                iv_receipt_img.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.GONE);
            }
        } else if (requestCode == 261) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * 收货
     */
    public void receiptGoods(String order_id) {
        // The confirm_receipt_order request is built only inside the location callback, so it
        // always carries the latitude and longitude just obtained.
        GetLocation.invokeByLocation(this, (location) -> {
            Call<BeanBase> call = GetService.getRestClient(OrderDao.class).
                    confirm_receipt_order(order_id, location.getLatitude(), location.getLongitude());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase beanBase = (BeanBase) response.body();
                    if (beanBase.getErrorCode() == 0) {
                        // Success, a server error and a network failure all end with RESULT_OK and
                        // finish(). This step runs only after the receipt itself was uploaded.
                        setResult(Activity.RESULT_OK);
                        finish();
                        GetToastUtil.getToads(getApplicationContext(), "收货成功");
                    } else {
                        GetToastUtil.getToads(getApplicationContext(), beanBase.getMessage());
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        });

    }
}
