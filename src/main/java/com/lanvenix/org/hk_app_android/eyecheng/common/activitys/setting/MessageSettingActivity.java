/*
 * Lets the user choose message settings shown as groups in an expandable list. initView fetches
 * the groups, keeps them in messageSettingItemBeanList and hands them to MessageSettingAdapter
 * along with a select callback. That callback flips a child's select flag whenever its toggle is
 * clicked. Leaving through the back view or the back key opens a dialog: submitting sends the ids
 * of every child flagged "1", and cancelling finishes without saving. The list field is the state
 * that the toggle listeners and submint share; it stays null until a load succeeds.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ToggleButton;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.MessageSettingAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingListBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_message_setting)
public class MessageSettingActivity extends BaseActivity {

    @ViewById
    ExpandableListView el_message_list;

    MessageSettingAdapter messageSettingAdapter;

    /**
     * Filled only by a successful load with non-null data; while it is null, submint shows an
     * error toast and returns without posting.
     */
    List<MessageSettingItemBean> messageSettingItemBeanList;

    @AfterViews
    void init() {
        initView();
    }

    @Click({R.id.back})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                black();
                break;
        }


    }

    void initView() {
        // Passing null removes the group expand/collapse indicator.
        el_message_list.setGroupIndicator(null);

        Call<MessageResultBean> resultBeanCall = GetService.getRestClient(com.lanvenix.org.hk_app_android.eyecheng.common.dao.MessageSettingDao.class).get_message_lists();
        // A non-zero errorCode closes the screen, and a network failure closes it after an error
        // toast; a zero code with null data keeps the screen open with nothing loaded.
        new RestServiceImpl().post(null, null, resultBeanCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {

                MessageResultBean messageResultBean = (MessageResultBean) response.body();
                if (messageResultBean.getErrorCode() == 0) {
                    if (messageResultBean.getData() != null) {
                        messageSettingItemBeanList = messageResultBean.getData();

                        messageSettingAdapter = new MessageSettingAdapter(MessageSettingActivity.this, messageResultBean.getData(), new select());
                        el_message_list.setAdapter(messageSettingAdapter);

                        // Expand the group that matches the currently selected menu
                        for (int a = 0; a < messageSettingItemBeanList.size(); a++) {
                            // There is no break, so every group whose id equals the user's
                            // selected menu id is expanded.
                            if (messageSettingItemBeanList.get(a).getId().equals(MyApplication.userBean.getSelectMenuId())) {
                                el_message_list.expandGroup(a);
                            }
                        }
                    }


                } else {
                    finish();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
                finish();
            }
        });

    }

    /**
     * Callback handed to the adapter: select receives a child's toggle with its group index ground
     * and child index child, and replaces that toggle's click listener.
     */
    public class select implements com.lanvenix.org.hk_app_android.eyecheng.common.dao.message.MessageSettingDao {

        @Override
        public void select(final ToggleButton toggleButton, final int ground, final int child) {
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (messageSettingItemBeanList != null) {
                        // Flips the flag and the button together: a child at "0" becomes "1" with
                        // the button unselected, and any other value becomes "0" with the button
                        // selected.
                        if (messageSettingItemBeanList.get(ground).getList().get(child).getSelect().equals("0")) {

                            toggleButton.setSelected(false);
                            messageSettingItemBeanList.get(ground).getList().get(child).setSelect("1");
                        } else {
                            toggleButton.setSelected(true);
                            messageSettingItemBeanList.get(ground).getList().get(child).setSelect("0");
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the comma-joined id string from the current flags and posts it. Success finishes the
     * screen, a non-zero errorCode shows the server's message and stays, and a network failure
     * shows an error toast and finishes.
     */
    public void submint() {
        List<String> ids = new ArrayList<>();
        String id = "";
        if (messageSettingItemBeanList != null) {
            for (int a = 0; a < messageSettingItemBeanList.size(); a++) {
                MessageSettingItemBean messageSettingItemBean = messageSettingItemBeanList.get(a);
                for (int b = 0; b < messageSettingItemBean.getList().size(); b++) {
                    MessageSettingListBean messageSettingListBean = messageSettingItemBean.getList().get(b);
                    // Only children whose select is exactly "1" are counted; group entries
                    // themselves are never sent.
                    if (messageSettingListBean.getSelect().equals("1")) {
                        ids.add(messageSettingListBean.getId());
                    }
                }
            }
        } else {
            GetToastUtil.getError(getApplicationContext());
            return;
        }
        // Selected ids joined by commas, "0" when nothing is selected
        if (ids.size() == 0) {
            id = "0";
        } else if (ids.size() == 1) {
            id = ids.get(0);
        } else {
            id = ids.get(0);
            // Example: ids ["3","7","9"] give "3", then "3,7", then "3,7,9".
            for (int b = 1; b < ids.size(); b++) {
                id = id + "," + ids.get(b);
            }
        }


        Call<MessageSettingBean> resultBeanCall = GetService.getRestClient(com.lanvenix.org.hk_app_android.eyecheng.common.dao.MessageSettingDao.class).set_message_setting_info(id);
        new RestServiceImpl().post(null, null, resultBeanCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                MessageSettingBean bean = (MessageSettingBean) response.body();
                if (bean.getErrorCode() == 0) {
                    finish();
                } else {
                    GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(getApplicationContext());
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                black();
                // The key is not passed on to the superclass, so the dialog's buttons decide
                // whether the screen finishes.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves both the back view and the back key. Confirm submits and finishes only once the
     * server accepts; cancel finishes and drops the toggle changes.
     */
    void black() {
        GetDialogUtil.normalDialog(this, "提示", "您要提交本次操作吗？", "立即提交", "放弃",
                new ConfirmButton() {
                    @Override
                    public void confirm() {
                        submint();
                    }
                },
                new CancelButton() {
                    @Override
                    public void cancel() {
                        finish();
                    }
                });
    }
}
