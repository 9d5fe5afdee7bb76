/*
 * Uploads the local images in a list one at a time, then hands the resulting ids to a SendImage
 * callback. sendImage walks the list using the uploadIndex field. Each local entry is posted as a
 * multipart request, and the id and url returned are written back into its ImageBean before the
 * next step. Remote or empty entries are skipped. When the index reaches the list size, the ids
 * are grouped by image type into one parameter map and passed to SendImage.upImage.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.config;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.uploadImage.ImageIdBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage.SendImage;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage.UploadImageDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class GetUploadImageId {

    private static final String TAG = "GetUploadImageId";
    private Activity mActivity;
    /**
     * Optional view handed to RestServiceImpl.post with every upload request; it stays null when
     * the one-argument constructor is used.
     */
    private View mClickView;
    /**
     * Position of the next image to handle. It only increases in this code, after each successful
     * upload or skip, and equals images.size() once every entry is done.
     */
    private int uploadIndex = 0;

    public GetUploadImageId(Activity activity) {
        this.mActivity = activity;
    }

    public GetUploadImageId(Activity activity, View view) {
        this.mActivity = activity;
        this.mClickView = view;
    }

    /**
     * Recursive: each call handles images[uploadIndex] and calls itself again, directly for
     * skipped entries and from the network callback for uploaded ones. So the final branch runs
     * only after every upload has succeeded. For an empty list, 0 equals size 0 and upImage
     * receives an empty map at once.
     */
    public void sendImage(List<ImageBean> images, final SendImage sendImage) {
        if (images.size() == uploadIndex) {
            Map<String, String> map = new HashMap<>();
            String imgHead = "";
            String minimgid = "";
            String index = "";
            String chezhaoid = "";
            String drivingId = "";
            String drivingSeparator = "";
            String transportId = "";
            String transportSeparator = "";
            // Each separator variable starts empty and becomes "|" after the first id of its type,
            // so shop ids 12 then 15 build "12|15". Every image of another type writes "img_id",
            // so the last such image in the list wins.
            for (int i = 0; i < images.size(); i++) {
                ImageBean image = images.get(i);
                // ids of the same type are joined with "|"
                switch (image.getType()) {
                    case "user_img":
                        map.put("img_id", image.getId());
                        break;
                    case "wangdian_img":
                        // index is the first-id flag for wangdian_img entries, playing the role
                        // the other types give their separator variables.
                        minimgid = !index.equals("") ? minimgid + "|" + image.getId() : minimgid + image.getId();
                        index = "|";
                        break;
                    case "shop_img":
                        chezhaoid = !imgHead.equals("") ? chezhaoid + "|" + image.getId() : chezhaoid + image.getId();
                        imgHead = "|";
                        break;
                    case "car_driving_img":
                        drivingId = !drivingSeparator.equals("") ? drivingId + "|" + image.getId() : drivingId + image.getId();
                        drivingSeparator = "|";
                        break;
                    case "car_transportation_img":
                        transportId = !transportSeparator.equals("") ? transportId + "|" + image.getId() : transportId + image.getId();
                        transportSeparator = "|";
                        break;
                    // img_url here is the server url when the file was uploaded, because
                    // onResponse overwrote the local path.
                    case "find_merchandise_img":
                        map.put("img_id", image.getId());
                        map.put("img_url", image.getImg_url());
                        break;
                    default:
                        map.put("img_id", image.getId());
                        break;
                }
            }

            // A joined list is added only when at least one id of its type was seen; shop ids go
            // under image_id and wangdian ids under imageid.
            if (!chezhaoid.equals("")) {
                map.put("image_id", chezhaoid);
            }

            if (!minimgid.equals("")) {
                map.put("imageid", minimgid);
            }

            if (!drivingId.equals("")) {
                map.put("car_driving_img", drivingId);
            }

            if (!transportId.equals("")) {
                map.put("car_transportation_img", transportId);
            }
            sendImage.upImage(map);
        } else {
            final ImageBean image = images.get(uploadIndex);
            // Only a non-empty path that does not begin with "http" is uploaded; a url such as
            // "http…" counts as already on the server, and the bean's existing id is kept.
            if (image.getImg_url() != null && !image.getImg_url().equals("") && image.getImg_url().indexOf("http") != 0) {
                final UploadImageDao uploadImageDao = GetService.getRestFileClient(UploadImageDao.class);
                final File file = FileUtils.getFile(image.getImg_url());
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                // The file goes in the form part "upimage" under its own file name, and the image
                // type is sent as the second part.
                MultipartBody.Part body = MultipartBody.Part.createFormData("upimage", file.getName(), requestFile);
                String type = image.getType();
                RequestBody requestStateName = RequestBody.create(MediaType.parse("multipart/form-data"), type);
                retrofit2.Call<ImageIdBean> call = uploadImageDao.upload_image_file(body, requestStateName);
                new RestServiceImpl().post(mActivity, "上传图片中", call, mClickView,new CallBackService() {
                    @Override
                    public <T> void onResponse(retrofit2.Call<T> call, Response<T> response) {
                        ImageIdBean bean = (ImageIdBean) response.body();
                        Log.e(TAG, "response: " + bean.getMessage());
                        Log.e(TAG, "response: " + bean.getErrorCode());
                        if (bean.getErrorCode() == 0) {
                            // Only the first id and first url of the response are used; they
                            // replace the bean's values, so the final map carries server ids.
                            image.setId(bean.getData().getId().get(0));
                            image.setImg_url(bean.getData().getUrl().get(0));
                            // Advance before recursing, otherwise the same image would be uploaded
                            // again endlessly.
                            uploadIndex = uploadIndex + 1;
                            sendImage(images, sendImage);
                        } else {
                            // A nonzero errorCode shows the server message and ends the chain:
                            // uploadIndex stays on this image and upImage is never called.
                            GetToastUtil.getToads(mActivity, bean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(retrofit2.Call<T> call, Throwable t) {
                        // A transport failure also ends the chain without calling upImage.
                        GetToastUtil.getError(mActivity);
                    }
                });
            } else {
                // Already-remote or empty entries are skipped without any request.
                uploadIndex = uploadIndex + 1;
                sendImage(images, sendImage);
            }
        }
    }
}
