/*
 * Lists the role applications the user has not yet been approved for, which are logistics (id
 * "300") and network point (id "400"), and routes a tap on an item by that role's review status.
 * getRole fetches the status object into roleStatusJson, then initRoleMenu rebuilds menuList from
 * it. The item click handler reads the same roleStatusJson, so a tap only acts after a successful
 * load. Child screens are started for a result, and any of them returning REFRESH makes
 * onActivityResult call getRole again, so the list and its hints show the latest status.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.JoinNetPointWebViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.ApplyRoleAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.ApplyItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.UserMenuBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ApplyRole.UserRoleDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_apply_role)
public class ApplyRoleActivity extends BaseActivity {

    /**
     * The two request codes record which child screen was started, and REFRESH is the result code
     * a child returns to ask for a reload; REFRESH is public so child activities can set it.
     */
    private static final int LOGI_REQUEST_CODE = 10;
    private static final int SCREENTONE_REQUEST_CODE = 20;
    public static final int REFRESH = 30;


    @ViewById
    PullRefreshView pr_apply_role;


    private ApplyRoleAdapter applyRoleAdapter;
    /**
     * The adapter is built over this same list instance, so initRoleMenu clears and refills it in
     * place; calling notifyDataSetChanged on the existing adapter is then enough to show the new
     * items.
     */
    private List<ApplyItemBean> menuList = new ArrayList<>();
    /**
     * Set only by a successful getRole. It is read by key: "logistics" and "screentone" hold the
     * status codes, and "logistics_reason" and "screentone_reason" hold the rejection text.
     */
    private JsonObject roleStatusJson; //个人角色认证状态



    @AfterViews
    void init() {
        pr_apply_role.audoRefresh();
        // Pulling down reloads the statuses through getRole.
        pr_apply_role.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                getRole();
            }

            @Override
            public void UpLoading() {

            }
        });

        // The action depends on the tapped item's id and on that role's current status; a status
        // other than "0", "3" or "4" does nothing on tap.
        pr_apply_role.getListView().setOnItemClickListener((parent, view, position, id1) -> {
            ApplyItemBean applyItemBean = (ApplyItemBean) applyRoleAdapter.getItem(position);
            String id = applyItemBean.getId();

            if (!roleStatusJson.isJsonNull()) {
                if (id.equals("300")) { //物流
                    switch (roleStatusJson.get("logistics").getAsString()) {
                        case "0": //还未认证
                            // A logistics application not yet made goes to isIdentification, which
                            // chooses between a blank form and one prefilled from saved
                            // identification data.
                            isIdentification();
                            break;
                        case "3": //正在审核
                            GetToastUtil.getToads(ApplyRoleActivity.this, "请等待工作人员审核");
                            break;
                        case "4": //拒绝申请
                            // After a rejection, the earlier logistics submission is fetched first
                            // so the form opens with it for editing.
                            isPersonalOrCompany("300");
                            break;
                    }

                } else if (id.equals("400")) { //网点
                    switch (roleStatusJson.get("screentone").getAsString()) {
                        case "0": //还未认证
                            // A network point application not yet made opens a web page whose
                            // address is GetApiUrl.APPLET_HEADER followed by a fixed path.
                            JoinNetPointWebViewActivity_.toIntent(ApplyRoleActivity.this,
                                    GetApiUrl.APPLET_HEADER + "/screentone/third_join");
                            break;
                        case "3": //正在审核
                            GetToastUtil.getToads(ApplyRoleActivity.this,"请等待工作人员审核");
                            break;
                        case "4": //拒绝申请
                            // A rejected network point application opens ScreentoneActivity with
                            // type "4", and its result comes back under SCREENTONE_REQUEST_CODE.
                            Intent intent = new Intent(ApplyRoleActivity.this, ScreentoneActivity_.class);
                            intent.putExtra("type", "4");
                            startActivityForResult(intent, SCREENTONE_REQUEST_CODE);
                            break;
                    }

                }

            }
        });

    }

    /**
     * Checks the stored identification info: if it has at least one entry, LogisticsActivity opens
     * with type "20" and the first entry; otherwise it opens with type "10" and no preset data.
     * Both are started under LOGI_REQUEST_CODE.
     */
    private void isIdentification() {
        List data = SharedPreferencesUtil.getIdentificationInfo(this).getData();
        if (data!=null && data.size()>0){
            LogisticsActivity_
                    .intent(ApplyRoleActivity.this)
                    .extra("type","20")
                    .extra("identification",( Serializable) data.get(0))
                    .startForResult(LOGI_REQUEST_CODE);
        }else {
            LogisticsActivity_
                    .intent(ApplyRoleActivity.this)
                    .extra("type","10")
                    .startForResult(LOGI_REQUEST_CODE);
        }
    }

    private void getRole() {
        pr_apply_role.setStatusStart();
        Call<UserMenuBean> call = GetService.getRestClient(UserRoleDao.class).get_role_data();
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                UserMenuBean userMenuBean = (UserMenuBean) response.body();
                // Only errorCode 0 replaces the status and rebuilds the menu; any other code shows
                // the server message and keeps the previous list.
                if (userMenuBean.getErrorCode() == 0) {

                    roleStatusJson = userMenuBean.getData();
                    initRoleMenu();

                } else {
                    GetToastUtil.getToads(getApplicationContext(), userMenuBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // On network failure the view shows an error state, and its retry action calls
                // getRole again.
                pr_apply_role.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getRole();
                    }
                });
            }
        });
    }


    /**
     * A role gets an item unless its status is "1". Status "0" leaves the hint empty, "3" shows
     * the under-review hint, and "4" shows the rejection prefix followed by the reason. Example:
     * logistics "4" with reason "X" and screentone "1" give one item, id "300", with hint "拒绝：X".
     * If both are "1", the list is empty and the no-data state is shown.
     */
    public void initRoleMenu() {
        menuList.clear();
        if (!roleStatusJson.get("logistics").getAsString().equals("1")) { //物流
            ApplyItemBean applyItemBean = new ApplyItemBean();
            applyItemBean.setId("300");
            applyItemBean.setImage(R.drawable.ic_logistics);
            applyItemBean.setTitle("加盟车主");

            if (roleStatusJson.get("logistics").getAsString().equals("0")) {
                //未认证时不显示提示

            } else if (roleStatusJson.get("logistics").getAsString().equals("3")) {
                applyItemBean.setHint("正在审核"); //审核中
            } else if (roleStatusJson.get("logistics").getAsString().equals("4")) {
                applyItemBean.setHint("拒绝：" + roleStatusJson.get("logistics_reason").getAsString()); //理由
            }

            menuList.add(applyItemBean);
        }
        if (!roleStatusJson.get("screentone").getAsString().equals("1")) { //网点
            ApplyItemBean applyItemBean = new ApplyItemBean();
            applyItemBean.setId("400");
            applyItemBean.setImage(R.drawable.ic_screentone);
            applyItemBean.setTitle("加盟网点");

            if (roleStatusJson.get("screentone").getAsString().equals("0")) {
                //未认证时不显示提示

            } else if (roleStatusJson.get("screentone").getAsString().equals("3")) {

                applyItemBean.setHint("正在审核"); //审核中

            } else if (roleStatusJson.get("screentone").getAsString().equals("4")) {

                applyItemBean.setHint("拒绝：" + roleStatusJson.get("screentone_reason").getAsString()); //理由
            }

            menuList.add(applyItemBean);
        }

        if (menuList != null && menuList.size() > 0) {
            // The adapter is created only on the first non-empty load; later loads reuse it.
            if (applyRoleAdapter == null) {
                applyRoleAdapter = new ApplyRoleAdapter(this, menuList);
                pr_apply_role.getListView().setAdapter(applyRoleAdapter);
            } else {
                applyRoleAdapter.notifyDataSetChanged();
            }
            pr_apply_role.setStatusData();
        } else {
            pr_apply_role.setStatusNoData(GetConfig.jiameng_zhuanqian);
        }
    }

    /**
     * Fetches the earlier logistics application for the given type. On errorCode 0,
     * LogisticsActivity opens with type "30" and that data so it can be corrected and resubmitted.
     */
    private void isPersonalOrCompany(String carType) {
        Call<LogisticsDataResultBean> call = GetService.getRestClient(UserRoleDao.class).get_logistics_info(carType);
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                LogisticsDataResultBean logisticsResult = (LogisticsDataResultBean) response.body();
                if (logisticsResult.getErrorCode() == 0) {
                    LogisticsBean logisticsBean = logisticsResult.getData();
                    LogisticsActivity_
                            .intent(ApplyRoleActivity.this)
                            .extra("type","30")
                            .extra("logistics",logisticsBean)
                            .startForResult(LOGI_REQUEST_CODE);

                } else {
                    GetToastUtil.getToads(ApplyRoleActivity.this, logisticsResult.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(ApplyRoleActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child returning REFRESH triggers a reload, whichever request code it was started
        // with; other result codes leave the list unchanged.
        if (requestCode == LOGI_REQUEST_CODE && resultCode == REFRESH) {
            getRole();
        }else if (requestCode == SCREENTONE_REQUEST_CODE && resultCode == REFRESH) {
            getRole();
        }else if (resultCode == REFRESH) {
            getRole();
        }

    }


}
