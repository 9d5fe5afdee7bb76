/*
 * Profile screen where the user views and edits their member details and avatar. init shows the
 * account from the shared MyApplication.userBean and loads the profile from the server into the
 * fields and img_id. Tapping the avatar checks permissions and opens a Matisse picker with request
 * code 10, and onActivityResult stores the chosen file path in photoPath. Saving needs a nickname.
 * uploadImge then either uploads the new photo for a fresh image id or reuses img_id, and saveInfo
 * posts every field before reloading the profile.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetUploadImageId;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.UserInfoDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.userinfoactivity)
@SuppressLint("NonConstantResourceId")
public class UserInfoActivity extends BaseActivity {

    /*头像*/
    @ViewById
    ImageView iv_touxiang;
    /*登录账号*/
    @ViewById
    TextView tv_logingName;
    /*会员名称*/
    @ViewById
    EditText et_nickname;
    /*电子邮箱*/
    @ViewById
    EditText et_email;
    /*手机号*/
    @ViewById
    EditText et_phone;
    /*QQ号*/
    @ViewById
    EditText et_qq;

    /**
     * Passed to the save request and to the image upload helper.
     */
    @ViewById
    View btn_save;

    /**
     * Image id from the latest profile load; it is sent back unchanged when no new photo was
     * picked.
     */
    private String img_id;//头像id
    @AfterViews
    void init() {
        // Assumes MyApplication.userBean is already set, which happens after a login.
        this.tv_logingName.setText(MyApplication.userBean.getAccount());
        this.getUserInfo();
    }

    /**
     * Path of the picked image, or null until a pick succeeds; when set, saving uploads it first.
     */
    private String photoPath;

    @Click({R.id.iv_touxiang,R.id.btn_save})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_touxiang:/*头像*/
                String[] perms;
                // From API 33 on, access goes through the READ_MEDIA_* permissions instead of
                // READ/WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    perms = new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO};
                } else {
                    perms = new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                // All listed permissions must be held; otherwise they are requested with code 30
                // and the picker does not open on this tap, so the user has to tap again.
                if (EasyPermissions.hasPermissions(this,perms)){
                    // The request code 10 passed to forResult must match the check in
                    // onActivityResult.
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))//选择mime的类型
                            .showSingleMediaType(true) // true:只显示单类型媒体
                            .capture(true)//true:选择照片时显示拍摄照片
                            .captureStrategy(
                                    new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider")) // 配置拍照保存路径
                            .countable(false)//true:选中后显示数字;false:选中后显示对号
                            .maxSelectable(1)//可选的最大数
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置列表方向
                            .thumbnailScale(0.8f)//缩略图的比例
                            .theme(R.style.Matisse_Zhihu)//styles.xml
                            .imageEngine(new GlideEngine())
                            .forResult(10);
                }else {
                    EasyPermissions.requestPermissions(this, "需要访问系统照片权限，以便上传头像信息",30, perms);
                }
                break;
            case R.id.btn_save:/*保存会员信息*/
                String name_text = et_nickname.getText().toString();           //会员名称
                // Only the nickname is checked, and only the exact empty string is rejected; the
                // other fields may be empty.
                if(!name_text.equals("")){       //判断会员名称不能为空！
                    uploadImge();
                }else {
                    GetToastUtil.getToads(this,"会员名不能为空");
                }

                break;
        }
    }
    //加载用户信息
    private void getUserInfo() {
        Call<UserInfoResultBean> getUser_info = GetService.getRestClient(UserInfoDao.class).get_user_info();
        // The call runs through RestServiceImpl with the loading text "加载中".
        new RestServiceImpl().post(UserInfoActivity.this, "加载中", getUser_info, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                UserInfoResultBean user = (UserInfoResultBean) response.body();
                // Here the error code is compared as the string "0", while saveInfo compares
                // BeanBase's code with the int 0.
                if (user.getErrorCode().equals("0")) {
                    UserInfoBean bean = user.getData();
                    // Glide falls back to R.drawable.touxiang when the avatar cannot be loaded.
                    Glide.with(UserInfoActivity.this).load(bean.getUser_img()).error(R.drawable.touxiang).into(iv_touxiang);
                    et_nickname.setText(bean.getNickname());
                    et_email.setText(bean.getEmail());
                    et_phone.setText(bean.getPhone());
                    et_qq.setText(bean.getQq());
                    // Refreshed on every load, so after a save it holds the id the server now has.
                    img_id = bean.getImg_id();

                    // Copies the nickname and image into the shared user and stores it, so other
                    // screens see the new values.
                    MyApplication.userBean.setUser_name(bean.getNickname());
                    MyApplication.userBean.setUser_img(bean.getUser_img());
                    //保存到本地
                    SharedPreferencesUtil.setUserInfo(UserInfoActivity.this,MyApplication.userBean);
                } else {
                    GetToastUtil.getToads(getApplicationContext(), user.getMessage());

                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(UserInfoActivity.this);
            }
        });
    }

    private void saveInfo(String img_id) {
        String name = et_nickname.getText().toString();
        String email = et_email.getText().toString();
        String phone = et_phone.getText().toString();
        String qq = et_qq.getText().toString();
        // Arguments are in the order name, email, qq, phone, img_id, which differs from the order
        // the fields are read; keep it matching update_user_info.
        Call<BeanBase> userInfoCall = GetService.getRestClient(UserInfoDao.class).update_user_info(name, email, qq, phone, img_id);
        new RestServiceImpl().post(UserInfoActivity.this, "保存信息中", userInfoCall, btn_save, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean = (BeanBase) response.body();
                if(bean.getErrorCode()==0) {
                    GetToastUtil.getToads(UserInfoActivity.this, "保存成功");
                    // Loading again after a successful save refreshes the fields and img_id and
                    // stores the new name and image.
                    getUserInfo();
                }else {
                    GetToastUtil.getToads(UserInfoActivity.this, bean.getMessage());
                }
            }
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(UserInfoActivity.this);
            }
        });
    }

    //图片上传
    private void uploadImge() {
        // With a picked photo, one ImageBean of type "user_img" is uploaded first, and the
        // "img_id" entry of the result map is then passed to saveInfo.
        if(photoPath != null) {
            List<ImageBean> list = new ArrayList<>();
            ImageBean bean = new ImageBean();
            bean.setType("user_img");
            bean.setImg_url(photoPath);
            list.add(bean);
            GetUploadImageId getUploadImageId = new GetUploadImageId(UserInfoActivity.this, btn_save);
            getUploadImageId.sendImage(list, map -> {
                String img_id = map.get("img_id");
                saveInfo(img_id);
            });
        }else {
            // With no new photo, the id from the last profile load is saved again.
            saveInfo(img_id);
        }
    }

    //获取图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10 is handled.
        if (resultCode == RESULT_OK && requestCode == 10) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // An empty selection leaves photoPath and the preview unchanged.
            if (!mSelected.isEmpty()) {
                // The Uri becomes a file path for the later upload, while the preview loads the
                // Uri directly.
                photoPath = FileUtils.getRealFilePath(this, mSelected.get(0));
                Glide.with(this).load(mSelected.get(0)).into(iv_touxiang);
            }
        }
    }
}
