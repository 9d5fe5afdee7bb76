package com.lanvenix.org.hk_app_android.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            // response to launching a mini program
            case 19:
                // The cast is valid only under case 19; other response types never reach it.
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性

                break;
            // All other response types are passed to the parent handler.
            default:
                super.onResp(resp);
                break;
        }
    }
}
