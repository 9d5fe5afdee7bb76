/*
 * A side menu fragment that shows the signed-in user's name, avatar, balance and role icons, and
 * sends each menu tap to another screen. Its view fields start null and are filled by the subclass
 * in the next file before init() runs. init() reads MyApplication.userBean to fill the header,
 * show role icons and drop grid entries that don't apply. Each time the fragment becomes visible,
 * it fetches the balance and the gift list over REST and updates tv_balance and a badge on
 * iv_gifts. The withdraw entry first checks for bound bank cards, then opens the withdraw screen
 * or a prompt to add a card.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ConversationActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CallCenterWebActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_share_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.UserInfoActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole.ApplyRoleActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry.CarryActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.coin.CoinActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel.OrderCancelActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.AccountLogActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.AddBankCardActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.BankCardActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.CouponsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.GiftsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.WithdrawActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.NewbieGuideActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.WalletDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.VehicleManagementActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.CopyrightActivity_;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 供应商菜单
 */

public class Cons_menu_new_fragment extends Fragment {

    /**
     * The view fields are assigned by the subclass in onViewChanged and set back to null in
     * onDestroyView, so they can only be used between those two calls.
     */
    TextView tv_role_name;
    TextView tv_nickname;
    TextView tv_balance;
    LinearLayout ll_jiaose;
    LinearLayout ll_account_log;
    LinearLayout ll_menu_share_car;
    LinearLayout ll_menu_chat;
    LinearLayout ll_menu_vehicle;
    ImageView iv_user_img;
    ImageView iv_avatar;


    ImageView iv_consignor;
    ImageView iv_logistics;
    ImageView iv_screentone;
    ImageView iv_gifts;
    GridLayout gridLayout;

    /**
     * Created lazily by the first gift result that has items, then reused, so later results only
     * change its text or visibility.
     */
    BadgeView badge;

    /**
     * Last value passed to onHiddenChanged. onResume checks it so that a hidden fragment doesn't
     * reload the balance and gifts.
     */
    private boolean hidden = false;

    /**
     * Runs once the views are bound. Both steps dereference MyApplication.userBean, so it must be
     * set before the view is created.
     */
    protected void init() {
        initUserView();
        initRoleImage();
    }

    /**
     * One handler for every menu tap, chosen by the tapped view's id; an id with no case does
     * nothing. The share-car entry starts its screen for a result with request code 499, and the
     * avatar with 141. Withdraw does not open a screen directly but goes through the bank-card
     * check in getBankCard.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_account_log:
                AccountLogActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_share_car:
                ConsShareCarActivity_.intent(getActivity()).startForResult(499);
                break;
            case R.id.iv_avatar:
                UserInfoActivity_.intent(getActivity()).startForResult(141);
                break;
            case R.id.ll_menu_coupon:
                CouponsActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_bank_card:
                BankCardActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_gift:
                GiftsActivity_.intent(getActivity()).start();
                break;
            case  R.id.ll_menu_withdraw:
                getBankCard();
                break;
            case R.id.ll_menu_role:
                ApplyRoleActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_carry:
                CarryActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_price:
                WebViewActivity.toIntent(getActivity(), GetApiUrl.charge_standard);
                break;
            case R.id.ll_menu_cancel:
                // The cancel screen receives type "100" as a string extra.
                OrderCancelActivity_.intent(getActivity()).extra("type","100").start();
                break;
            case R.id.ll_menu_share:
                Comm_share_activity_.intent(this).start();
                break;
            case R.id.ll_menu_setting:
                SettingActivity_.intent(getActivity()).start();
                break;

            case R.id.ll_menu_call_center: //呼叫中心
                // The call-center address is the base URL plus "/" and the user's uid, so userBean
                // must be non-null here.
                CallCenterWebActivity.toIntent(getActivity(), GetApiUrl.HK_KEFU + "/" + MyApplication.userBean.getUid());
                break;

            case R.id.ll_menu_about:
                CopyrightActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_chat: //在线客服
                startActivity(new Intent(getActivity(), ConversationActivity.class));
                break;
            case R.id.ll_menu_coin:
                CoinActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_guide:
                NewbieGuideActivity_.intent(getActivity()).start();
                break;
            case R.id.ll_menu_vehicle:
                VehicleManagementActivity_.intent(getActivity()).start();
                break;
        }

    }



    /**
     * Hides all three role icons first, so icons from an earlier call don't stay visible. It then
     * shows one icon for each top-level menu entry whose own sub-menu list is non-null: id "100"
     * shows iv_consignor, "300" shows iv_logistics and "400" shows iv_screentone. For example,
     * entries 100 and 400 with sub-lists leave only iv_logistics hidden. Other ids, and entries
     * with a null sub-list, change nothing.
     */
    public void initRoleImage(){
        iv_consignor.setVisibility(View.GONE);
        iv_logistics.setVisibility(View.GONE);
        iv_screentone.setVisibility(View.GONE);
        List<MenulistBean> menu_list = MyApplication.userBean.getMenu_list();
        for (int i = 0; i < menu_list.size(); i++) {
            if (menu_list.get(i).getMenu_list()!=null){
                // The id is normalised through StringUtils.getfromatString before being matched
                // against the string cases.
                String id = StringUtils.getfromatString(menu_list.get(i).getId());
                switch (id) {
                    case "100":
                        iv_consignor.setVisibility(View.VISIBLE);
                        break;
                    case "300":
                        iv_logistics.setVisibility(View.VISIBLE);
                        break;
                    case "400":
                        iv_screentone.setVisibility(View.VISIBLE);
                        break;

                }

            }

        }

    }

    /**
     * Sets the nickname and loads the avatar with Glide, falling back to R.drawable.touxiang if
     * the load fails. It then removes grid entries by role and chat status. selectMenuId and
     * im_status have equals called on them, so they must be non-null.
     */
    public void initUserView() {
        tv_nickname.setText(MyApplication.userBean.getUser_name());
        Glide.with(getActivity()).load(MyApplication.userBean.getUser_img())
                .error(R.drawable.touxiang)
                .into(iv_avatar);

        // Role "100" loses the vehicle entry and role "300" loses the share-car entry; any other
        // id keeps both. The entries are removed from the GridLayout, so they stay gone for the
        // life of this view.
        String selectMenuId = MyApplication.userBean.getSelectMenuId();
        if(selectMenuId.equals("100")){ //供应商
            gridLayout.removeView(ll_menu_vehicle);
        }
        if(selectMenuId.equals("300")){ //物流
            gridLayout.removeView(ll_menu_share_car);
        }

        //未开通聊天时隐藏聊天入口
        if(MyApplication.userBean.getIm_status().equals("0")){
            gridLayout.removeView(ll_menu_chat);
        }

    }

    /**
     * Requests the user's balance. ErrorCode 0 shows data.balance; any other code toasts the
     * server's message; a failed call shows a generic error toast.
     */
    private void getAccountLog() {

        WalletDao walletDao = GetService.getRestClient(WalletDao.class);
        Call<JsonObject> call = walletDao.get_user_balance();
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                JsonObject jsonObject = (JsonObject) response.body();
                int err_code = jsonObject.get("ErrorCode").getAsInt();
                if (err_code == 0) {

                    JsonObject data_obj = jsonObject.get("data").getAsJsonObject();
                    // The balance is read as a string and shown unchanged after the yen sign, so
                    // "12.50" becomes "￥12.50".
                    tv_balance.setText("￥"+data_obj.get("balance").getAsString());
                } else {
                    GetToastUtil.getToads(getContext(), jsonObject.get("message").getAsString());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getContext());
            }
        });
    }


    /**
     * Fetches the bank-card list with argument "0". If the call succeeds and at least one card
     * comes back, the withdraw screen opens. If the list is empty, a dialog offers to bind a card:
     * confirm opens the add-card screen and cancel only closes the dialog. A non-zero ErrorCode
     * toasts the server message.
     */
    private void getBankCard() {
        WalletDao walletDao = GetService.getRestClient(WalletDao.class);
        Call<BankCardDataResultBean> call = walletDao.get_bankcard_list("0");
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, "加载中", call, null, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BankCardDataResultBean beanResultBean = (BankCardDataResultBean) response.body();
                if (beanResultBean.getErrorCode() == 0) {
                    if (beanResultBean.getData().size()>0){
                        // The fragment's own getActivity is named explicitly because this runs
                        // inside an anonymous callback.
                        WithdrawActivity_.intent(Cons_menu_new_fragment.this.getActivity()).start();
                    }else{
                        GetDialogUtil.normalDialog(getActivity(), "提示", "请先绑定银行卡"
                               , "立即绑定", "再想想", new ConfirmButton() {
                                    @Override
                                    public void confirm() {
                                        AddBankCardActivity_.intent(getActivity()).start();
                                    }
                                }, new CancelButton() {
                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                } else {
                    GetToastUtil.getToads(getActivity(), beanResultBean.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getActivity());
            }
        });
    }

    /**
     * 获取礼品券并更新未领取数量角标
     */
    private void getGifts() {
        // Gifts count as unclaimed when their receive value is "0". For example, 3 unclaimed gifts
        // show "3" and 120 show "99+". A non-zero ErrorCode leaves the badge as it was.
        WalletDao walletDao = GetService.getRestClient(WalletDao.class);
        Call<GiftDataBean> call = walletDao.get_enable_ticket_list();
        RestServiceImpl restService = new RestServiceImpl();
        restService.post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                GiftDataBean beanResultBean = (GiftDataBean) response.body();
                if (beanResultBean.getErrorCode() == 0) {
                    if (beanResultBean.getData() != null && beanResultBean.getData().size() > 0) {
                        int unclaim_count = 0;
                        for (int i = 0; i < beanResultBean.getData().size(); i++) {
                            GiftBean goodBean = beanResultBean.getData().get(i);
                            if (goodBean.getReceive().equals("0")) {
                                unclaim_count++;
                            }

                        }
                        // The badge is attached to iv_gifts only once, so repeated refreshes don't
                        // stack new badges on the icon.
                        if (badge == null) {
                            badge = new BadgeView(getActivity(), iv_gifts);
                        }
                        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                        if (unclaim_count != 0) {
                            String show_count = "";
                            show_count = unclaim_count > 99 ? "99+" : String.valueOf(unclaim_count);
                            badge.setText(show_count);
                            badge.show();
                        } else {
                            // A zero count hides the badge without dropping it, so a later
                            // non-zero count can show it again.
                            badge.setVisibility(View.GONE);
                        }
                    } else {
                        // A null or empty list hides the badge only if one was created earlier;
                        // otherwise nothing is drawn.
                        if (badge != null)
                            badge.setVisibility(View.GONE);
                    }


                }

            }

            // Failures are ignored, so the badge keeps whatever state the last successful call
            // left.
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the visibility for onResume. Each time the fragment is shown again, it reloads the
     * balance and gifts so changes made on other screens appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            getAccountLog();
            getGifts();
        }
    }

    /**
     * Reloads on every resume while the fragment is visible, for example after coming back from
     * the withdraw or gift screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            getAccountLog();
            getGifts();
        }
    }
}
