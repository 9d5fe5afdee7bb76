/*
 * Builds the logistics user's side menu: it shows the signed-in user's name and avatar, adds one
 * icon per role entry, and sends each menu row tap to a screen. init fills the header and the role
 * row from MyApplication.userBean, so that shared user object and the three view fields must be
 * set before init runs. click switches on the tapped view's id. Some screens are opened with a
 * request code so a result can come back; the rest are opened with plain startActivity.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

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

import java.util.ArrayList;
import java.util.List;

public class Logi_menu_fragment extends Fragment {

    /**
     * Distinct request codes, so results from the wallet, about and settings screens can be told
     * apart when they return to this fragment.
     */
    private static final int WALLET_REQUEST_CODE = 3;
    private static final int COPYRIGHT_REQUEST_CODE=4;
    private static final int SETTING_REQUEST_CODE = 5;
    TextView tv_role_name;
    ImageView iv_user_img;
    LinearLayout ll_jiaose;

    /**
     * Header first, then role icons. Both read MyApplication.userBean, so it must already be
     * non-null here.
     */
    protected void init(){
        initUserView();
        initJiaoSeImage();
    }

    /**
     * Ids that match no case are ignored. The user-info screen is started through the host
     * activity with request code 241, while wallet, settings and about go through this fragment's
     * own startActivityForResult.
     */
    void click(View view){
        switch (view.getId()){
            case R.id.ll_user_info:
                //个人信息
                UserInfoActivity_.intent(getActivity()).startForResult(241);
                break;
            case R.id.ll_menu_cancel:
                //我的取消
                Intent cancelIntent = new Intent(getActivity(), OrderCancelActivity_.class);
                // Passes type "300", the same id that initJiaoSeImage pairs with the logistics
                // icon.
                cancelIntent.putExtra("type", "300");
                startActivity(cancelIntent);
                break;
            case R.id.ll_menu_chat:
                //聊天室
                startActivity(new Intent(getActivity(), ConversationActivity.class));
                break;
            case R.id.ll_menu_carry:
                //我的承运
                startActivity(new Intent(getActivity(), CarryActivity_.class));
                break;
            case R.id.ll_menu_call_center:
                // The uid is appended after a literal "?", so the HK_KEFU base URL must not
                // already carry a query string.
                CallCenterWebActivity.toIntent(getActivity(), GetApiUrl.HK_KEFU + "?uid=" + MyApplication.userBean.getUid());
                //呼叫中心
                break;
            case R.id.ll_menu_role:
                //我的角色
                startActivity(new Intent(getActivity(), ApplyRoleActivity_.class));
                break;
            case R.id.ll_menu_wallet:
                //我的余额
                startActivityForResult(new Intent(getActivity(), WalletActivity_.class), WALLET_REQUEST_CODE);
                break;
            case R.id.ll_menu_setting:
                //设置
                startActivityForResult(new Intent(getActivity(), SettingActivity_.class),SETTING_REQUEST_CODE);
                break;
            case R.id.ll_menu_share:
                //分享
                Comm_share_activity_.intent(this).start();
                break;
            case R.id.ll_menu_about:
                //关于
                startActivityForResult(new Intent(getActivity(), CopyrightActivity_.class),COPYRIGHT_REQUEST_CODE);
                break;
            case R.id.ll_menu_price:
                //价格表
                startActivity(new Intent(getActivity(), PriceActivity_.class));
                break;
            default:
                break;
        }
    }


    /**
     * Clears the row first, so repeated calls do not stack icons. Only entries whose own
     * getMenu_list() is non-null get an ImageView. Ids "100", "300" and "400" (after
     * StringUtils.getfromatString) choose a drawable, and any other id still adds an ImageView
     * with no image set. Example: entries 100 with a sub-list and 300 with a null sub-list yield
     * one consignor icon.
     */
    public void initJiaoSeImage(){
        ll_jiaose.removeAllViews();
        List<ImageView> list=new ArrayList<>();
        List<MenulistBean> menu_list = MyApplication.userBean.getMenu_list();
        for(int i=0;i<menu_list.size();i++){
            if(menu_list.get(i).getMenu_list()!=null){
                ImageView iv_jiaose=new ImageView(getActivity());
                switch (StringUtils.getfromatString(menu_list.get(i).getId())){
                    case "100":
                        iv_jiaose.setImageResource(R.drawable.ic_consignor);
                        break;
                    case "300":
                        iv_jiaose.setImageResource(R.drawable.ic_logistics);
                        break;
                    case "400":
                        iv_jiaose.setImageResource(R.drawable.ic_screentone);
                        break;
                    default:
                        break;
                }
                ll_jiaose.addView(iv_jiaose);
            }
        }
    }

    /**
     * Glide loads the avatar URL asynchronously into iv_user_img and shows R.drawable.touxiang if
     * the load fails.
     */
    public void initUserView(){
        tv_role_name.setText(MyApplication.userBean.getUser_name());
        Glide.with(getActivity()).load(MyApplication.userBean.getUser_img())
                .error(R.drawable.touxiang)
                .into(iv_user_img);
    }
}
