/*
 * Guide screen where each of the 15 rows opens WebViewActivity.showGuideIntent with a GetApiUrl
 * constant and the row's Chinese title. A row must appear both in the @Click id list and as a case
 * in the switch to open a page.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.annotation.SuppressLint;
import android.view.View;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.userguideactivity)
@SuppressLint("NonConstantResourceId")
public class UserGuideActivity extends BaseActivity {

    /*使用指南各项*/
    @Click({R.id.rl_add_car, R.id.rl_add_follow, R.id.rl_consign, R.id.rl_grab_order, R.id.rl_join_us,
            R.id.rl_merge_order, R.id.rl_order_cancel, R.id.rl_receive_gift, R.id.rl_register_login,
            R.id.rl_release_car, R.id.rl_release_goods, R.id.rl_share, R.id.rl_small_express,
            R.id.rl_video_guide, R.id.rl_withdraw})
    void click(View view){
        // Ids not matched by a case fall through and do nothing; the case ids match the @Click
        // list one for one.
        switch (view.getId()){
            case R.id.rl_add_car:/*添加车辆*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.ADD_CAR,"添加车辆");
                break;
            case R.id.rl_add_follow:/*添加关注*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.ADD_FOLLOW,"添加关注");
                break;
            case R.id.rl_consign:/*有货托运*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.CONSIGN,"有货托运");
                break;
            case R.id.rl_grab_order:/*一键抢单*/
                // The constant name differs from the row id: rl_grab_order uses GRAB_GOODS.
                WebViewActivity.showGuideIntent(this, GetApiUrl.GRAB_GOODS,"一键抢单");
                break;
            case R.id.rl_join_us:/*加盟赚钱*/
                // rl_join_us uses ALLIANCE.
                WebViewActivity.showGuideIntent(this, GetApiUrl.ALLIANCE,"加盟赚钱");
                break;
            case R.id.rl_merge_order:/*合并订单*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.MERGE_ORDER,"合并订单");
                break;
            case R.id.rl_order_cancel:/*运单取消*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.ORDER_CANCEL,"运单取消");
                break;
            case R.id.rl_receive_gift:/*领取礼包*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.RECEIVE_GIFT,"领取礼包");
                break;
            case R.id.rl_register_login:/*注册登录*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.REGISTER_LOGIN,"注册登录");
                break;
            case R.id.rl_release_car:/*发布运力*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.RELEASE_CAR,"发布运力");
                break;
            case R.id.rl_release_goods:/*发布货源*/
                // rl_release_goods uses PUBLISH_GOODS.
                WebViewActivity.showGuideIntent(this, GetApiUrl.PUBLISH_GOODS,"发布货源");
                break;
            case R.id.rl_share:/*分享有礼*/
                // rl_share uses SHARE_SURPRISE.
                WebViewActivity.showGuideIntent(this, GetApiUrl.SHARE_SURPRISE,"分享有礼");
                break;
            case R.id.rl_small_express:/*小件快运*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.SMALL_EXPRESS,"小件快运");
                break;
            case R.id.rl_video_guide:/*视频教程*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.VIDEO_GUIDE,"视频教程");
                break;
            case R.id.rl_withdraw:/*平台提现*/
                WebViewActivity.showGuideIntent(this, GetApiUrl.WITHDRAW,"平台提现");
                break;
        }
    }

    void init() {

    }
}
