/*
 * Shows a new-cargo notice whose wording depends on pushType, keeps the static isOpen flag set
 * while the page lives, and answers its two buttons with a result of 10 or a plain finish.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.view.View;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;

/**
 * 新货源推送的提示页 (extra "notifBean"). "去看看" 返回 10 (主页切到运单), "关闭" 直接关闭.
 * isOpen 为 1 时页面正在显示, 主页不再重复打开.
 */
public class Comm_tongzhi_activity extends BaseActivity {

    public static int isOpen = 0;

    TextView tv_tongzhi;

    void init() {
        isOpen = 1;
        NotifBean notifBean = (NotifBean) getIntent().getSerializableExtra("notifBean");
        // A missing extra or any other pushType falls back to the general text.
        if (notifBean != null && "small_express_push".equals(notifBean.getPushType())) {
            tv_tongzhi.setText("您有新的小件快运货单");
        } else {
            tv_tongzhi.setText("您有新的货源");
        }
    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_look:
                setResult(10);
                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset here rather than in click, so the flag also clears when the page ends without a
        // button press.
        isOpen = 0;
    }
}
