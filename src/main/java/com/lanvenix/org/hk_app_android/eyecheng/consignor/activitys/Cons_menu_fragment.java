/*
 * Builds the side menu. It shows the logged-in user's name and avatar plus one icon per role, and
 * sends each menu row's tap to the matching screen. All user data is read from
 * MyApplication.userBean when the views are bound, so the menu does not update until init runs
 * again.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ConversationActivity;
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

@EFragment
public class Cons_menu_fragment extends Fragment {


    @ViewById
    LinearLayout ll_jiaose;
    @ViewById
    ImageView iv_user_img;
    @ViewById
    TextView tv_role_name;

    /**
     * 钱包
     */
    private static final int WALLET_REQUEST_CODE = 3;

    /**
     * 版权信息
     */
    private static final int COPYRIGHT_REQUEST_CODE = 4;

    /**
     * 设置
     */
    private static final int SETTING_REQUEST_CODE = 5;

    @AfterViews
    protected void init() {
        initUserView();
        initJiaoSeImage();

    }

    /**
     * Each listed row id maps to one destination. Call center gets the help URL with the user's
     * uid appended as a query parameter. Order cancel gets the extra "type" set to "100".
     */
    @Click({R.id.ll_menu_role, R.id.ll_menu_chat, R.id.ll_menu_call_center, R.id.ll_menu_cancel, R.id.ll_menu_price, R.id.ll_menu_share, R.id.ll_menu_setting, R.id.ll_user_info, R.id.ll_menu_wallet, R.id.ll_menu_carry, R.id.ll_menu_about})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                // The user info screen is started for a result with the literal request code 141.
                UserInfoActivity_.intent(getActivity()).startForResult(141);
                break;
            case R.id.ll_menu_role:
                startActivity(new Intent(getActivity(), ApplyRoleActivity_.class));
                break;
            case R.id.ll_menu_chat:
              startActivity(new Intent(getActivity(), ConversationActivity.class));
                break;
            case R.id.ll_menu_call_center:
                CallCenterWebActivity.toIntent(getActivity(), GetApiUrl.HK_KEFU + "?uid=" + MyApplication.userBean.getUid());
                break;
            case R.id.ll_menu_cancel:
                Intent intent = new Intent(getActivity(), OrderCancelActivity_.class);
                intent.putExtra("type", "100");
                startActivity(intent);
                break;
            case R.id.ll_menu_price:
                startActivity(new Intent(getActivity(), PriceActivity_.class));
                break;
            case R.id.ll_menu_share:
                Comm_share_activity_.intent(this).start();
                break;
            case R.id.ll_menu_setting:
                startActivityForResult(new Intent(getActivity(), SettingActivity_.class), SETTING_REQUEST_CODE);
                break;

            case R.id.ll_menu_carry:
                startActivity(new Intent(getActivity(), CarryActivity_.class));
                break;
            case R.id.ll_menu_wallet:
                startActivityForResult(new Intent(getActivity(), WalletActivity_.class), WALLET_REQUEST_CODE);
                break;

            case R.id.ll_menu_about:
                startActivityForResult(new Intent(getActivity(), CopyrightActivity_.class), COPYRIGHT_REQUEST_CODE);
                break;
        }
    }

    /**
     * Removes all existing icons before rebuilding, so calling this again does not duplicate them.
     * Only menu entries that have a sub-menu list get an icon.
     */
    public void initJiaoSeImage() {
        ll_jiaose.removeAllViews();
        List<ImageView> imageViews = new ArrayList<>();
        List<MenulistBean> menulistBeen = MyApplication.userBean.getMenu_list();
        for (int i = 0; i < menulistBeen.size(); i++) {
            if (menulistBeen.get(i).getMenu_list() != null) {
                ImageView imageView = new ImageView(getActivity());
                // The entry id is formatted first and then matched. For example, "100" shows the
                // consignor icon, "300" the logistics icon and "400" the screentone icon. Any
                // other id still adds an ImageView, but with no image set.
                switch (StringUtils.getfromatString(menulistBeen.get(i).getId())) {
                    case "100":
                        imageView.setImageResource(R.drawable.ic_consignor);
                        break;
                    case "300":
                        imageView.setImageResource(R.drawable.ic_logistics);
                        break;

                    case "400":
                        imageView.setImageResource(R.drawable.ic_screentone);
                        break;
                    default:
                        break;
                }
                ll_jiaose.addView(imageView);
            }
        }

    }


    /**
     * Shows the user's name in tv_role_name and loads the avatar through Glide, using the touxiang
     * drawable when the load fails.
     */
    public void initUserView() {
      tv_role_name.setText(MyApplication.userBean.getUser_name());
        Glide.with(getActivity()).load(MyApplication.userBean.getUser_img()).error(R.drawable.touxiang).into(iv_user_img);

    }

}
