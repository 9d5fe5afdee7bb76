package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ConversationActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.ScanResultActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ScanBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.LoginResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.DialogSwitchRole;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetJumpRole;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.zxing.app.CaptureActivity;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectRoleFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_choose_receipt_img_activity;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Consignor main screen with five bottom tabs. Each tab's fragment is created the first time it is
 * opened, added to fl_cons_content, and after that only hidden or shown, so its state is kept
 * between tab switches.
 */
public class Consignor_main_activity extends BaseFragment {

    private static final String TAG = "Consignor_main_activity";

	ImageView iv_tishi;
	LinearLayout ll_jiaose;
	TextView tv_jiaose;

    ImageView iv_scan;
    ImageView iv_im_message;

    RelativeLayout rl_xiaoxitishi;

    LinearLayout ll_search;

    ImageView right;

    LinearLayout ll_switch_role;

    /**
     * The preference is read on every click and is false when it was never set. When it is true, a
     * role tap jumps straight to the role code. When it is false, DialogSwitchRole is shown with
     * the target label and "货主".
     */
    void click(View view){
        SharedPreferences sp = getSharedPreferences("isSwitchRoleAlert", MODE_PRIVATE);
        boolean isSwitchRoleAlert = sp.getBoolean("isSwitchRoleAlert", false);
        switch (view.getId()) {
            case R.id.iv_im_message:
                startActivity(new Intent(this, ConversationActivity.class));
                break;
            case R.id.iv_scan:
                CaptureActivity.navToActivity(this, 1, REQUEST_CODE_SCAN);
                break;
            case R.id.iv_setting:
                SettingActivity_.intent(this).start();
                break;
            case R.id.ll_jiaose:
                new GetDialogUtil().DialogResult_SelectRole(this, tv_jiaose, new SelectRoleFunDao() {
                    @Override
                    public void select(int id) {
                    }
                });
                break;
            case R.id.ll_search:
                ConsSearchCarActivity_.intent(this).start();
                break;
            case R.id.right:
                // 消息列表
                MessageActivity_.intent(this).startForResult(151);
                break;
            case R.id.tv_consignor:
                if(isSwitchRoleAlert){
                    GetJumpRole getJumpRole = new GetJumpRole();
                    getJumpRole.jump(this, "100");
                }else{
                    DialogSwitchRole.getDialog(this,"货主","货主");
                }
                break;
            case R.id.tv_screentone:
                if(isSwitchRoleAlert){
                    GetJumpRole getJumpRole = new GetJumpRole();
                    getJumpRole.jump(this, "400");
                }else{
                    DialogSwitchRole.getDialog(this,"网点","货主");
                }
                break;
            case R.id.tv_logistics:
                if(isSwitchRoleAlert){
                    GetJumpRole getJumpRole = new GetJumpRole();
                    // Only the switch to role "300" sets GetConfig.SHOWGOODPUSH, and it does so
                    // through the jump callback.
                    getJumpRole.jump(this, "300", () -> GetConfig.SHOWGOODPUSH = true);
                }else {
                    DialogSwitchRole.getDialog(this, "车主", "货主");
                }
                break;
            default:
                break;
        }
    }

    ImageButton buttom_shouye;
    ImageButton buttom_order;
    ImageButton buttom_zhaoche;
    ImageButton buttom_genzong;
    ImageButton buttom_wode;
    TextView tv_title;
	TextView tv_bottom_home;
	TextView tv_bottom_order;
	TextView tv_bottom_find_car;
	TextView tv_bottom_track;
	TextView tv_bottom_mine;
    Cons_homePage_fragment cons_homePage_fragment;
    Cons_order_fragment cons_order_fragment;
    //跟踪
    ConsignorOrderTrackFragmentWebView consignorOrderTrackFragmentWebView;

    //新菜单
    Cons_menu_new_fragment cons_menu_fragment;
    Cons_findCar_frament cons_findCar_frament;
	BadgeView badge = null;

    /**
     * initSelectRole runs first so that a missing user ends the process before any view reads it.
     * Listeners are set up before the home tab is opened. The receiver is registered last.
     */
    void init() {
		Log.e(TAG, "init: init consignor main activity" );
		initSelectRole();

        //初始化
        initComponents();

        // 初始化配置
        initConfig();

        registerBroadcast(this,broadcastReceiver,cons_tag);
    }

    /**
     * This tag is used both for the broadcast registration and as the tag of all five fragments.
     * Tag lookup cannot tell the fragments apart, which is why each one is held in a field.
     */
    public static String cons_tag = "consignor_main_activity";

    /**
     * Every broadcast refreshes the unread badge first. A broadcast without a notifBean counts as
     * "audit", which logs in again to reload the user. A "ticket" push changes nothing else. Any
     * other push type shows the iv_tishi dot, which only the order tab hides again.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotifBean notifBean = (NotifBean) intent.getSerializableExtra("notifBean");
            initMeassgeUnReadNum();

            String pushType = "audit";
            if (notifBean != null) {
                pushType = notifBean.getPushType();
            }
            if(pushType.equals("audit")){
                login();
                return;
            }
            if(pushType.equals("ticket")){
                return;
            }

            iv_tishi.setVisibility(View.VISIBLE);
        }
    };


	/**
	 * Each tab does the same steps in one transaction: hide every fragment that exists, show this
	 * tab's fragment or add it, commit, then update the bar and the title.
	 */
	private void initComponents(){
		buttom_shouye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
                hideFragments(fTransaction);
                ll_search.setVisibility(View.GONE);
                if(cons_homePage_fragment !=null){
					fTransaction.show(cons_homePage_fragment);
				}else{
					cons_homePage_fragment = new Cons_homePage_fragment_();
					fTransaction.add(R.id.fl_cons_content, cons_homePage_fragment, cons_tag);
				}
                fTransaction.commit();
					setButton(v);

                if (cons_homePage_fragment != null) {
                    cons_homePage_fragment.showImage();
                    Log.wtf("main","我捕捉到方法了");
                }

			}
		});

		buttom_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                iv_tishi.setVisibility(View.GONE);
                FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
                hideFragments(fTransaction);
                ll_search.setVisibility(View.GONE);
                if(cons_order_fragment!=null){
					fTransaction.show(cons_order_fragment);
                    // Reopening the order tab refreshes the page in view: item 0 is the underway
                    // list, any other item the completed list. A newly added fragment is not
                    // refreshed here.
                    if(cons_order_fragment.getCurrentItem() == 0){
                        cons_order_fragment.refreshUnderway();
                    }else{
                        cons_order_fragment.refreshComplete();
                    }
				}else{
					cons_order_fragment = new Cons_order_fragment_();
					fTransaction.add(R.id.fl_cons_content, cons_order_fragment, cons_tag);
				}
                fTransaction.commit();
                setButton(v);
			}
		});

		buttom_zhaoche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 监听权限
				String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
				// Find car opens only when all three location permissions are granted. Otherwise
				// they are requested with code 20 and the current tab stays. The search bar is
				// visible only on this tab.
				if (EasyPermissions.hasPermissions(Consignor_main_activity.this, perms)) {
					FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
					hideFragments(fTransaction);
					ll_search.setVisibility(View.VISIBLE);
					if (cons_findCar_frament != null) {
						fTransaction.show(cons_findCar_frament);
					} else {
						cons_findCar_frament = new Cons_findCar_frament_();
						fTransaction.add(R.id.fl_cons_content, cons_findCar_frament, cons_tag);
					}
					fTransaction.commit();
					setButton(v);
				} else {
					EasyPermissions.requestPermissions(Consignor_main_activity.this, "需要开启位置权限", 20, perms);
				}
            }
		});
		buttom_genzong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
                hideFragments(fTransaction);
				ll_search.setVisibility(View.GONE);
				if (consignorOrderTrackFragmentWebView != null) {
					fTransaction.show(consignorOrderTrackFragmentWebView);
				} else {
					consignorOrderTrackFragmentWebView = new ConsignorOrderTrackFragmentWebView_();
					fTransaction.add(R.id.fl_cons_content, consignorOrderTrackFragmentWebView, cons_tag);
				}
                fTransaction.commit();
                setButton(v);
			}
		});
		buttom_wode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
                hideFragments(fTransaction);
        		ll_search.setVisibility(View.GONE);
				if(cons_menu_fragment !=null){
					fTransaction.show(cons_menu_fragment);
				}else{
					cons_menu_fragment = new Cons_menu_new_fragment_();
					fTransaction.add(R.id.fl_cons_content, cons_menu_fragment, cons_tag);
				}
                fTransaction.commit();
                setButton(v);

			}
		});
		// Runs after all listeners are set, so the home tab is the first tab shown.
		buttom_shouye.performClick();
    }

	/**
	 * Clears the selection and label colour on all five tabs, then marks the given view, which
	 * must be one of the five buttons. The message, scan and settings icons are hidden, and each
	 * tab shows only its own: IM on home when im_status is "1", scan on orders, settings on mine.
	 * The role switch appears only on home.
	 */
	private void setButton(View view){
		buttom_shouye.setSelected(false);
		buttom_order.setSelected(false);
		buttom_zhaoche.setSelected(false);
		buttom_genzong.setSelected(false);
		buttom_wode.setSelected(false);
		tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
		tv_bottom_order.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
		tv_bottom_find_car.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
		tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
		tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
		view.setSelected(true);
		iv_im_message.setVisibility(View.GONE);
		iv_scan.setVisibility(View.GONE);
		iv_setting.setVisibility(View.GONE);
		if (view == buttom_shouye) {
			ll_switch_role.setVisibility(View.VISIBLE);
			tv_title.setText("e椰城");
			tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            // MyApplication.userBean and its im_status must be non-null here.
            if(MyApplication.userBean.getIm_status().equals("1")){
                iv_im_message.setVisibility(View.VISIBLE);
            }
		} else if (view == buttom_order) {
			ll_switch_role.setVisibility(View.GONE);
			tv_title.setText("货单");
			tv_bottom_order.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            iv_scan.setVisibility(View.VISIBLE);

		} else if (view == buttom_zhaoche) {
			ll_switch_role.setVisibility(View.GONE);
			tv_title.setText("找车");
			tv_bottom_find_car.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
		} else if (view == buttom_genzong) {
			ll_switch_role.setVisibility(View.GONE);
			tv_title.setText("货物跟踪");
			tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
		} else if (view == buttom_wode) {
			ll_switch_role.setVisibility(View.GONE);
			tv_title.setText("我的");
			tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
			iv_setting.setVisibility(View.VISIBLE);
        }
    }

    ImageView iv_setting;

    /**
     * Only fragments that were already created are hidden, which leaves at most one fragment
     * visible after a tab handler commits.
     */
    private void hideFragments(FragmentTransaction fTransaction) {
        if (cons_homePage_fragment != null) {
            fTransaction.hide(cons_homePage_fragment);
        }
        if (cons_order_fragment != null) {
            fTransaction.hide(cons_order_fragment);
        }
        if (cons_findCar_frament != null) {
			fTransaction.hide(cons_findCar_frament);
		}
        if (consignorOrderTrackFragmentWebView != null) {
            fTransaction.hide(consignorOrderTrackFragmentWebView);
        }
        if (cons_menu_fragment != null) {
			fTransaction.hide(cons_menu_fragment);
		}

	}


    /**
     * 初始化配置
     */
    public void initConfig() {
		initMeassgeUnReadNum();

        // INITUMENG is static, so the update check runs once per process and not each time this
        // screen is created.
        if (GetConfig.INITUMENG == 0) {
            // 检测新版本
            PublicDataUtil publicDataUtil = new PublicDataUtil();
            publicDataUtil.updateApp(this);
            GetConfig.INITUMENG = 1;
        }
    }

    /**
     * Request code 151 comes from the message list and 301 from the scanner. 261 and 302 come from
     * the scan routes, and the rest from other screens. A result code of 20 from 151 or 103
     * switches to the order tab. Cases 141, 101 and 261 expect their fragment to already exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 141:
                cons_menu_fragment.initUserView();
                break;
            case 151:
				initMeassgeUnReadNum();
                if (resultCode == 20) {
                    buttom_order.performClick();
                }
                // 消息列表
                break;
            case 101:
                cons_homePage_fragment.initList(true);
                break;
            case 102:
                if (cons_order_fragment != null) {
                    if(cons_order_fragment.getCurrentItem() == 0){
                        cons_order_fragment.refreshUnderway();
                    }else{
                        cons_order_fragment.refreshComplete();
                    }
                }
                break;
            case 103:
                if (resultCode == 20) {
                    buttom_order.performClick();
                }
                break;
            case REQUEST_CODE_SCAN:
                // 扫码
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the intent must be non-null and must carry the scanned code
                    // under "SCAN_RESULT".
                    String result = data.getStringExtra("SCAN_RESULT");
					Log.e(TAG, "onActivityResult: "+result );
                    //返回的扫码结果
                    user_scan(result);
                }
                break;
            case 261:
                // A result code of 30 refreshes the list just as RESULT_OK does.
                if (resultCode == Activity.RESULT_OK || resultCode == 30) {
                    cons_order_fragment.refreshUnderway();
                }
                break;
            case REQUEST_CODE_SCAN_RESULT:
                if (cons_order_fragment != null) {
                    cons_order_fragment.refreshUnderway();
                }
                break;
            case 271:
                if (cons_order_fragment != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (cons_order_fragment.getCurrentItem() == 0) {
                            cons_order_fragment.refreshUnderway();
                        } else {
                            cons_order_fragment.refreshComplete();
                        }
                    }
                }
                break;
        }
    }


    /**
     * This code is public. 302 stays private because it is only used for scan results opened from
     * this screen.
     */
    public static final int REQUEST_CODE_SCAN = 301;
    private static final int REQUEST_CODE_SCAN_RESULT = 302;

	/**
	 * Sets the role label to the label of the menu entry whose id equals selectMenuId. If no entry
	 * matches, the label stays as it was. If several match, the last one wins. A null user
	 * relaunches the app and ends this process.
	 */
	public void initSelectRole(){
		UserBean userBeans = MyApplication.userBean;
		if (userBeans == null) {
			//非正常状态下，重启应用
			restartApplication();
			// The process is ended right after the relaunch intent is sent, so the lines below
			// never run with a null userBean.
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		String selectRole = MyApplication.userBean.getSelectMenuId();
		UserBean userBean = MyApplication.userBean;
		List<MenulistBean> menulistBeans = userBean.getMenu_list();
		for (int i = 0; i < menulistBeans.size(); i++) {
			String id = menulistBeans.get(i).getId();
			if (selectRole.equals(id)) {
				tv_jiaose.setText(menulistBeans.get(i).getLabel());
			}
		}
	}
	private void restartApplication() {
		final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * Logs in again with the account and password held in MyApplication.userBean. The device id
	 * with an "hk/" prefix is sent as wxid. The call needs userBean to be non-null.
	 */
	public void login() {
		// 获取手机的android id
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String wxid = "hk/" + android_id;
		final UserDao userDao = GetService.getRestClient(UserDao.class);
		final String mobile = MyApplication.userBean.getAccount();
		final String passoword = MyApplication.userBean.getPwd();
		final Call<LoginResultBean> call = userDao.login(wxid, "96", mobile, passoword, "0");
		RestServiceImpl restServcie1 = new RestServiceImpl();
		restServcie1.post(null, null, call, new CallBackService() {

			@Override
			public <T> void onResponse(Call<T> call, Response<T> response) {
				LoginResultBean loginResultBean = (LoginResultBean) response.body();
				if (loginResultBean.getErrorCode() == 0) {
					//登录成功，赋值给静态对象
					UserBean userBean = loginResultBean.getData();
					// The account and password are copied into the returned bean because the next
					// call to login() reads them back from MyApplication.userBean.
					userBean.setAccount(mobile);
					userBean.setPwd(passoword);
					SharedPreferencesUtil.setUserInfo(Consignor_main_activity.this, userBean);
					MyApplication.userBean = userBean;
					// The selected role is reset to the first menu entry, so the menu list must
					// have at least one element. tv_jiaose is not updated here.
					MyApplication.userBean.setSelectMenuId(userBean.getMenu_list().get(0).getId());
				} else {
					//登录失败，提示信息
					GetToastUtil.getToads(getApplicationContext(), loginResultBean.getMessage());
				}
			}

			@Override
			public <T> void onFailure(Call<T> call, Throwable t) {
				//登录失败，提示信息
				GetToastUtil.getToads(getApplicationContext(), t.getMessage());
			}
		});
	}
	/**
     * 用户扫描条形码
     */
    private void user_scan(String scanBean) {
        final OrderDao tDao = GetService.getRestClient(OrderDao.class);
        // 监听权限
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this, perms)) {

            GetLocation.invokeByLocation(this, (PositionBean positionBean) -> {
                    // 扫码搜索
                    Call<ScanBean> call = tDao.scan_order(scanBean, "100", positionBean.getLongitude(), positionBean.getLatitude());
                    RestServiceImpl restServcie1 = new RestServiceImpl();
                    restServcie1.post(null, null, call, new CallBackService() {
                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            ScanBean tBeans = (ScanBean) response.body();
                            if (tBeans.getErrorCode() == 0) {
                                //扫码查询成功返回，字段format_id不为空
                                if (tBeans.getFormat_id() != null) {
                                    // The routing depends on which steps are finished. If both
                                    // receipt and collection are "1", the receipt screen opens in
                                    // mode 3. If only the receipt is "1", it opens in mode 2. If
                                    // only collection is "1", the pay screen opens. Every other
                                    // case opens ScanResultActivity. Results of the first three
                                    // come back under 261.
                                    if (tBeans.getReceipt_finish() != null && tBeans.getReceipt_finish().equals("1")
                                            && tBeans.getCollpay_finish() != null && tBeans.getCollpay_finish().equals("1")) {
										Logi_choose_receipt_img_activity.navToActivity(Consignor_main_activity.this, tBeans.getFormat_id(), 261, 3);
                                        GetToastUtil.getToads(getApplicationContext(), tBeans.getMessage());
                                    } else if (tBeans.getReceipt_finish() != null && tBeans.getReceipt_finish().equals("1")) {
										Logi_choose_receipt_img_activity.navToActivity(Consignor_main_activity.this, tBeans.getFormat_id(), 261, 2);
                                        GetToastUtil.getToads(getApplicationContext(), tBeans.getMessage());
                                    } else if (tBeans.getCollpay_finish() != null && tBeans.getCollpay_finish().equals("1")) {
										Comm_ShouHuo_Pay_Activity.navToActivity(Consignor_main_activity.this, tBeans.getFormat_id(), 261, 2);
                                        GetToastUtil.getToads(getApplicationContext(), tBeans.getMessage());
                                    } else {
										ScanResultActivity.navToActivity(Consignor_main_activity.this, tBeans.getMessage(), scanBean, 1, REQUEST_CODE_SCAN_RESULT);
                                    }
                                } else {
									ScanResultActivity.navToActivity(Consignor_main_activity.this, tBeans.getMessage(), scanBean, 1, REQUEST_CODE_SCAN_RESULT);
                                }
                            } else {
								// No request code is passed here, so returning from this screen
								// does not trigger onActivityResult.
								ScanResultActivity.navToActivity(Consignor_main_activity.this, tBeans.getMessage(), scanBean, 1);
                            }
                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                        }
                    });
            });
        } else {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

	/**
	 * The badge is created once on the right icon and reused. Each call fetches the unread count
	 * again.
	 */
	private void initMeassgeUnReadNum() {
		if (badge == null) {
			badge = new BadgeView(this, right);
			badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		}
		PublicDataUtil.getUnReadNum(this, badge);
	}

	private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // The back key is consumed and super is not called, so the default back action never
            // runs.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exits only on a second press within 2000 ms of the first. For example, a press at t=0 shows
     * the toast and a press at t=1500 calls clearDevice. A press at t=2500 only shows the toast
     * again and restarts the window. Because exitTime starts at 0, the first press always shows
     * the toast.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            PublicDataUtil.clearDevice(this);
        }
    }

	@Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, using the same receiver that init registered.
        unregisterBroadcast(this,broadcastReceiver);
        super.onDestroy();
    }
}
