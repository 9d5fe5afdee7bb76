/*
 * Lets the user edit a list of up to three image paths and return it. init takes the title and the
 * starting paths from the intent, and the grid shows them through ImageGridAdapter, whose delete
 * callback removes an entry. When camera and media permissions are held, a click at the position
 * equal to the list size opens the Matisse picker for the remaining count. A click on an existing
 * image opens it in PhotoViewActivity_. Picked URIs come back in onActivityResult under request
 * code 10, are turned into file paths and appended, and btn_confirm returns the whole list under
 * IMAGE_LIST with RESULT_OK.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview.PhotoViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.ImageGridAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.FileUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectImageActivity extends BaseActivity {

    /**
     * The same extra key is used for the incoming paths and for the returned list.
     */
    public static final String IMAGE_LIST = "imageList";
    /**
     * Upper limit on images; the picker opens only while fewer are held, and lets the user pick at
     * most the remaining count.
     */
    private static final int IMAGE_MAX_VALUE = 3;
    TextView title;
    MyGridView gv_select_image;
    /**
     * Shared with the adapter, so additions and removals here show up after notifyDataSetChanged.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageGridAdapter mAdapter;

    void init() {
        title.setText(getIntent().getStringExtra("title"));
        // The intent must carry this list; addAll copies its entries into the list the adapter
        // reads.
        imageList.addAll(getIntent().getStringArrayListExtra(IMAGE_LIST));
        initGridView();
    }

    private void initGridView() {
        // A transparent selector hides the default highlight when a grid cell is tapped.
        gv_select_image.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageGridAdapter(this, imageList);
        gv_select_image.setAdapter(mAdapter);
        mAdapter.delete(new ImageGridAdapter.Del() {
            @Override
            public void del(int i) {
                // i is the position the adapter reports; removing it shifts the later images down
                // by one.
                imageList.remove(i);
                mAdapter.notifyDataSetChanged();
            }
        });
        gv_select_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String[] perms;
                // From API 33, per-media read permissions replace the storage permissions, so the
                // set requested depends on the SDK level.
                if (Build.VERSION.SDK_INT >= 33) {
                    perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                if (EasyPermissions.hasPermissions(SelectImageActivity.this, perms)) {
                    // The position equal to the list size is the entry after the last image, which
                    // adds images; for example, with 2 images, position 2 adds.
                    if (imageList.size() == i) {
                        // For example, with 1 image held the picker allows 2 more; with 3 held,
                        // the limit message is shown instead.
                        if (IMAGE_MAX_VALUE - imageList.size() > 0) {
                            // The capture strategy's authority string must match a FileProvider
                            // authority, or camera capture cannot produce a shareable URI.
                            Matisse.from(SelectImageActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.lanvenix.org.hk_app_android.fileprovider"))
                                    .countable(false)
                                    .maxSelectable(IMAGE_MAX_VALUE - imageList.size())
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.8f)
                                    // 调用自定义样式
                                    .theme(R.style.Matisse_Zhihu)
                                    //加载图片库引擎
                                    .imageEngine(new GlideEngine())
                                    .forResult(10);
                        } else {
                            Toast.makeText(SelectImageActivity.this, "最多只能上传3张图片",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        PhotoViewActivity_.intent(SelectImageActivity.this).extra("uri", imageList.get(i)).start();
                    }
                } else {
                    // Without all the permissions nothing opens; instead the permissions are
                    // requested with this rationale under request code 30.
                    EasyPermissions.requestPermissions(SelectImageActivity.this, "需要访问系统照片权限，以便上传头像信息", 30,
                            perms);
                }
            }
        });
    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // The cast holds because imageList is created as an ArrayList in this class.
                intent.putStringArrayListExtra(IMAGE_LIST, (ArrayList<String>) imageList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed pick from the picker started with request code 10 is handled; a
        // cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == 10) {
            List<String> imageSelect = new ArrayList<>();
            if (null != data) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (!mSelected.isEmpty()) {
                    for (Uri uri : mSelected) {
                        // Converts each content URI to a file path, so the list holds file paths
                        // rather than URIs.
                        String absolutePath = FileUtils.getRealFilePath(this, uri);
                        imageSelect.add(absolutePath);
                    }
                }
            }
            // Appended after the existing images; maxSelectable limited the pick to the remaining
            // count, so the total stays at most 3.
            imageList.addAll(imageSelect);
            mAdapter.notifyDataSetChanged();
        }
    }
}
