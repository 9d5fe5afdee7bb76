/*
 * Shows a share page in a WebView and lets the user share a referral link built from the logged-in
 * user's id. init configures the WebView and loads GetApiUrl.SHARE. onResume calls
 * get_referral_num, which fetches the referral data and writes the count into text_fenxiang. open
 * fetches the same endpoint again and takes the title, content and image from the reply. If any of
 * these is null or blank it falls back to built-in text or the drawable, then opens the share
 * panel for four platforms. Share outcomes only show toasts.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.share.ShareBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.share.ShareResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ShareDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Comm_share_activity extends BaseActivity {
    UMShareAPI mShareAPI ;

    TextView operation;

    TextView text_fenxiang;
    Button btn_fenxiang;
    WebView wv_webview;

    /**
     * Built once, when the activity instance is constructed, so MyApplication.userBean must
     * already be non-null; for a uid of 42 the link is SHARE_DETAIL + "/42".
     */
    String toUrl = GetApiUrl.SHARE_DETAIL+"/"+ MyApplication.userBean.getUid();

    void init(){
        mShareAPI = UMShareAPI.get(this);
        // wv_webview must already be bound to its view before init runs.
        WebSettings settings = wv_webview.getSettings();
        settings.setJavaScriptEnabled(true);//这个比较重要，支持js必须写。
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setDisplayZoomControls(false);//不显示webview缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        // Each load skips the cache, so the page always shows the server's current content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // The WebView shows the SHARE page; the per-user toUrl is used only as the shared link.
        wv_webview.loadUrl(GetApiUrl.SHARE);

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the count refreshes after the user comes back from a sharing
        // app.
        get_referral_num();
        super.onResume();
    }

    /**
     * Dispatches on the clicked view's id; other ids fall through and do nothing.
     */
    void click(View view){
        switch (view.getId()){
            case R.id.btn_fenxiang:
                //	分享
                open();

                break;


            case R.id.operation:
                //分享规则页
                WebViewActivity.toIntent(this, GetApiUrl.SHARE_RULE);

                break;

        };
    }




    public void open() {

        // 选择分享平台
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };

        // open() keeps no cached copy of the share data; every tap requests the referral endpoint
        // again, passing "加载中" as the loading message.
        final Call<ShareResultBean> call =
                GetService.getRestClient(ShareDao.class)
                        .get_referral_count();

        new RestServiceImpl().post(this,"加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ShareResultBean dBean = ((ShareResultBean) response.body());
                if (dBean.getErrorCode()==0){
                    final ShareBean orderBean_data = dBean.getData();
                    String title = orderBean_data.getTitle();
                    String content = orderBean_data.getContent();

                    String  image = null;
                    // The image counts only if it is non-blank after trimming. "a.png" becomes
                    // SHARE_IMAGE + "a.png", while null or "  " leaves image null, so the drawable
                    // thumbnail is used.
                    if (orderBean_data.getImage()!=null&&!orderBean_data.getImage().trim().equals("")){
                        image = GetApiUrl.SHARE_IMAGE+orderBean_data.getImage();

                    }

                    UMWeb web = new UMWeb(toUrl);


                    // A null or whitespace-only title falls back to the built-in title.
                    if (orderBean_data.getTitle()!=null&&!orderBean_data.getTitle().trim().equals("")){
                        web.setTitle(title);//标题

                    }else {
                        web.setTitle("e椰城-海口城市共同配送系统（分享有礼）");//标题

                    }


                    // 设置分享得图片/////支持多种方式
                    if (image!=null){
                        // The thumbnail is loaded from the server URL here, and from the bundled
                        // drawable in the else branch.
                        UMImage umImage = new UMImage(Comm_share_activity.this, image);
                        web.setThumb(umImage);  //缩略图

                    }else {
                        UMImage umImage = new UMImage(Comm_share_activity.this, R.drawable.fenxiang_log);
                        web.setThumb(umImage);  //缩略图

                    }

                    // Same blank check as the title: a null or whitespace-only content falls back
                    // to the built-in description.
                    if (orderBean_data.getContent()!=null&&!orderBean_data.getContent().trim().equals("")){
                        web.setDescription(content);//描述

                    }else {
                        web.setDescription("Hi朋友！我正在使用海口城市共同配送系统APP，在这里运货便宜快捷，赶紧来试试吧！");//描述

                    }




                    // The panel opens only inside the success branch, so a failed or rejected
                    // request never shows it.
                    new ShareAction(Comm_share_activity.this).setDisplayList(displaylist)
                            .withMedia(web)
                            .setCallback(umShareListener).open();

                }else {
                    // A nonzero error code shows the server's message, and no share panel appears.
                    GetToastUtil.getToads(getApplicationContext(), dBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(Comm_share_activity.this);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share library so it can finish the platform round-trip.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each share outcome only shows a toast; no request follows a success here.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            /**
             * 分享开始的回调
             * @param platform 平台类型
             */
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(Comm_share_activity.this," 分享成功啦",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Comm_share_activity.this," 分享失败啦",Toast.LENGTH_SHORT).show();

            /**
             * 分享错误的回调
             */
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Comm_share_activity.this," 分享取消了",Toast.LENGTH_SHORT).show();


            /**
             * 分享取消的回调
             */

        }
    };





    /**
     * Calls the same endpoint as open(), but only updates the summary text from the reply.
     */
    public void get_referral_num(){
        final Call<ShareResultBean> call=
                GetService.getRestClient(ShareDao.class)
                        .get_referral_count();

        new RestServiceImpl().post(

                this, "加载中", call, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> call, Response<T> response) {
                        ShareResultBean dBean = ((ShareResultBean) response.body());

                        if (dBean.getErrorCode()==0){
                            final ShareBean orderBean_data = dBean.getData();
                            //更新内容
                            text_fenxiang.setText("已成功分享"+orderBean_data.getCount()+"人,累计获得优惠券"+orderBean_data.getCount()+"张");

                        }else {
                            GetToastUtil.getToads(getApplicationContext(), dBean.getMessage());
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        // Shows a generic error toast when the request itself fails.
                        GetToastUtil.getError(Comm_share_activity.this);

                    }
                }
        );

    }

    /**
     * Shows a short toast for each outcome of a platform authorization: succeeded, failed or
     * cancelled.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            /**
             * 授权开始的回调
             * @param platform 平台名称
             */
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    
}
