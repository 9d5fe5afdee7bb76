/*
 * Retrofit multipart upload of one image file together with a type part. The reply is parsed into
 * ImageIdBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.uploadImage.ImageIdBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImageDao {
    @Multipart
    @POST("upload_image_file")
    Call<ImageIdBean> upload_image_file(@Part MultipartBody.Part file,@Part("type") RequestBody type);
}
