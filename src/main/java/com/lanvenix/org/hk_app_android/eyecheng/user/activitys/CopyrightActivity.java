/*
 * Screen that shows the app version and passes the call-us row and a number to
 * CallUpUtil.telService. A tap opens either an update check or the privacy policy. The update
 * check posts app_update through RestServiceImpl. On errorCode 0 it packs the returned UpdateBean
 * fields into a map, which goes to UpdateManager only when the server version number exceeds 96;
 * otherwise a toast reports no update or the server message.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UpdateBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UpdateDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.CallUpUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.UpdateManager;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.PrivacyPolicyActivity;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_copyright)
public class CopyrightActivity extends BaseActivity {

    @ViewById
    View ll_appUpdate, ll_call_us;
    @ViewById
    TextView tv_version;

    @AfterViews
    void init() {
        // The version label is a fixed string whose trailing space lets the suffix be appended
        // directly, giving "6.1.4 Beta" when GetApiUrl.isZhengShi is false.
        String version = "6.1.4 ";
        if (!GetApiUrl.isZhengShi) {
            version += "Beta";
        }
        tv_version.setText(version);
        CallUpUtil.telService(this, ll_call_us, "4000000000");
    }

    /**
     * ll_call_us is not routed here; its tap behavior comes only from the telService setup in
     * init.
     */
    @Click({R.id.ll_appUpdate, R.id.ll_privacy})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_appUpdate://检测更新
                checkVersion();
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }

    private void checkVersion() {
        // A new Call and RestServiceImpl are built on every tap, and ll_appUpdate is passed to
        // post along with the loading text.
        Call<UpdateDataBean> call = GetService.getRestClient(UserDao.class).app_update();
        RestServiceImpl restServiceImpl = new RestServiceImpl();
        restServiceImpl.post(null, "加载中", call, ll_appUpdate, new CallBackService() {
            @Override
            public <T extends Object> void onResponse(Call<T> call, Response<T> response) {
                // The body is cast because the callback is generic; errorCode 0 marks success, and
                // any other code shows the server message instead.
                UpdateDataBean bean = (UpdateDataBean) response.body();
                if (bean.getErrorCode() == 0) {
                    UpdateBean data = bean.getData();
                    // Raw map keyed by the names UpdateManager receives: latest_version, url,
                    // size, must and content.
                    Map map = new HashMap();
                    map.put("latest_version", data.getApp_version());
                    map.put("url", data.getUrl());
                    map.put("size", data.getSize());
                    map.put("must", data.getIs_update());
                    map.put("content", data.getContent());
                    // app_version must be a numeric string: "97" opens the update flow, "96" or
                    // lower shows the no-update toast, and a non-numeric value makes parseInt
                    // throw NumberFormatException inside the callback.
                    if (96 < Integer.parseInt(data.getApp_version())) {
                        checkVersion(map);
                    } else {
                        GetToastUtil.getToads(CopyrightActivity.this, "无可用更新");
                    }
                } else {
                    GetToastUtil.getToads(CopyrightActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T extends Object> void onFailure(Call<T> call, Throwable t) {
                // Network or parse failures show GetToastUtil's generic error rather than a server
                // message.
                GetToastUtil.getError(CopyrightActivity.this);
            }
        });
    }

    /**
     * Overload taking the prepared map; UpdateManager is built with this activity and the map, and
     * checkUpdate drives the rest of the flow.
     */
    private void checkVersion(Map resultMap) {
        UpdateManager update = new UpdateManager(this, resultMap);//设置Manager中的content信息
        update.checkUpdate();
    }
}
