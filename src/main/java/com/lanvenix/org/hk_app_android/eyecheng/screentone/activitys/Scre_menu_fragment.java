/*
 * Side menu that shows the signed-in user's name, avatar and role icons, all read from the shared
 * MyApplication.userBean, and opens another screen when a menu row is tapped. init fills the views
 * once AndroidAnnotations has bound them, and every fill step assumes userBean is already set.
 * initJiaoSeImage clears its container first, so calling it again rebuilds the icons without
 * duplicating them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CallCenterWebActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_share_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.PriceActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.UserInfoActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.ApplyRoleActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry.CarryActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel.OrderCancelActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.WalletActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.CopyrightActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.act_scre_menu)
public class Scre_menu_fragment extends Fragment {
    @ViewById(R.id.ll_jiaose)
    LinearLayout ll_jiaose;
    /**
     * Bound by AndroidAnnotations to the view whose id matches the field name, as is tv_role_name
     * below.
     */
    @ViewById
    ImageView iv_user_img;
    /**
     * initUserView puts the user's name here.
     */
    @ViewById
    TextView tv_role_name;

    private static final int WALLET_REQUEST_CODE = 3;
    private static final int COPYRIGHT_REQUEST_CODE = 4;
    private static final int SETTING_REQUEST_CODE = 5;

    /**
     * Public no-arg constructor that the framework needs to recreate the fragment.
     */
    public Scre_menu_fragment() {
    }

    @AfterViews
    protected void init() {
        initUserView();
        initJiaoSeImage();
    }

    /**
     * One handler registered for every listed id and dispatched on the clicked view's id; an id
     * added here without a matching case does nothing when tapped.
     */
    @Click({R.id.ll_user_info,
            R.id.ll_menu_wallet,
            R.id.ll_menu_carry,
            R.id.ll_menu_role,
            R.id.ll_menu_price,
            R.id.ll_menu_cancel,
            R.id.ll_menu_setting,
            R.id.ll_menu_call_center,
            R.id.ll_menu_about,
            R.id.ll_menu_share})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                // The builder is made from the host activity, so the result for this request goes
                // to the activity rather than to this fragment.
                UserInfoActivity_.intent(this.getActivity()).startForResult(341);
                break;
            case R.id.ll_menu_wallet:
                // Started from the fragment, so the result comes back to this fragment with
                // WALLET_REQUEST_CODE.
                startActivityForResult(new Intent(getActivity(), WalletActivity_.class), WALLET_REQUEST_CODE);
                break;
            case R.id.ll_menu_carry:
                startActivity(new Intent(getActivity(), CarryActivity_.class));
                break;
            case R.id.ll_menu_role:
                startActivity(new Intent(getActivity(), ApplyRoleActivity_.class));
                break;
            case R.id.ll_menu_price:
                startActivity(new Intent(getActivity(), PriceActivity_.class));
                break;
            case R.id.ll_menu_cancel:
                startActivity(new Intent(getActivity(), OrderCancelActivity_.class));
                break;
            case R.id.ll_menu_setting://设置
                startActivityForResult(new Intent(getActivity(), SettingActivity_.class), SETTING_REQUEST_CODE);
                break;
            case R.id.ll_menu_call_center://呼叫中心
                // The address is the configured base plus the user's uid as a query parameter; for
                // uid 42 the suffix is "?uid=42".
                CallCenterWebActivity.toIntent(getActivity(), GetApiUrl.HK_KEFU + "?uid=" + MyApplication.userBean.getUid());
                break;
            case R.id.ll_menu_about://关于我们
                startActivityForResult(new Intent(getActivity(), CopyrightActivity_.class), COPYRIGHT_REQUEST_CODE);
                break;
            case R.id.ll_menu_share://分享
                Comm_share_activity_.intent(this).start();
                break;

        }
    }

    /**
     * Tag: 清空角色图表，再添加角色图表
     */
    public void initJiaoSeImage() {
        ll_jiaose.removeAllViews();
        List<MenulistBean> list = new ArrayList<MenulistBean>();
        list = MyApplication.userBean.getMenu_list();
        for (int i = 0; i < list.size(); i++) {
            // Only entries carrying a sub-menu list get an icon: entries 100 (with list), 300
            // (null list) and 400 (with list) add two icons, consignor then screentone.
            if (list.get(i).getMenu_list() != null) {
                ImageView imageView = new ImageView(getActivity());
                // An id matching none of the three cases still adds an ImageView, but with no
                // drawable.
                switch (StringUtils.getfromatString(list.get(i).getId())) {
                    case "100":
                        imageView.setImageResource(R.drawable.ic_consignor);
                        break;
                    case "300":
                        imageView.setImageResource(R.drawable.ic_logistics);
                        break;
                    case "400":
                        imageView.setImageResource(R.drawable.ic_screentone);
                        break;
                }
                ll_jiaose.addView(imageView);
            }

        }
    }


    public void initUserView() {
        tv_role_name.setText(MyApplication.userBean.getUser_name());
        // Glide ties the load to the activity and shows R.drawable.touxiang if loading fails.
        Glide.with(getActivity())
                .load(MyApplication.userBean.getUser_img())
                .error(R.drawable.touxiang)
                .into(iv_user_img);
    }

}
