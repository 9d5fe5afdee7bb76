/*
 * Shows the user's carry entries in a pull-to-refresh list loaded from the server through
 * CarryDao, and lets the user add, edit or delete them. init points both pull directions and the
 * adapter's edit and delete callbacks at this activity. Add and edit open AddCarryActivity_ for a
 * result, and onActivityResult reloads the list on RESULT_OK. Delete asks for confirmation, calls
 * the delete endpoint, then reloads. mData is the one list shared with the adapter and is refilled
 * in place on every load.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.carry;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.MyCarryAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryListDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TishiResDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.carry.CarryDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_my_carry)
public class MyCarryActivity extends BaseActivity {

    @ViewById
    PullRefreshView pr_my_carry;
    @ViewById
    Button btn_add_carry;

    /**
     * Created on the first successful load and reused afterwards; later loads only notify it of
     * changes.
     */
    private MyCarryAdapter mAdapter;
    private MyCarryAdapter.Listener mListener;

    /**
     * Never reassigned, because the adapter holds this same instance; loads clear and refill it
     * rather than replacing it.
     */
    private List<CarryItemBean> mData = new ArrayList<>();

    /**
     * 添加的request code （用于区别添加和编辑
     */
    private static final int REQUEST_CODE_ADD = 0;
    /**
     * 编辑的request code （用于区别添加和编辑
     */
    private static final int REQUEST_CODE_EDIT = 1;
    private static final String LIMIT = "20";
    private static final String NOT_FOLLOW = "0";
    /**
     * 搬运工
     */
    private static final String TARGET = "banyun";

    @AfterViews
    void init() {
        pr_my_carry.audoRefresh();
        // Pull-down and pull-up both run the same full reload, since getMyCarry has no paging and
        // always replaces the whole list.
        pr_my_carry.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                getMyCarry();
            }

            @Override
            public void UpLoading() {
                getMyCarry();
            }
        });

        mListener = new MyCarryAdapter.Listener() {
            @Override
            public void editClick(int position) {
                // Opens the editor with type "1" and the tapped item taken from mData by position;
                // the cast requires CarryItemBean to be Serializable, or it throws
                // ClassCastException.
                AddCarryActivity_.intent(MyCarryActivity.this).extra("type", "1").extra("info", (Serializable) mData.get(position)).startForResult(REQUEST_CODE_EDIT);
            }

            @Override
            public void deleteClick(String id) {
                // deleteItem runs only from the dialog's getTiShi callback, and the result string
                // passed to it is not checked.
                GetDialogUtil.hint(MyCarryActivity.this, "提示", "您确定要删除吗?", new TishiResDao() {
                    @Override
                    public void getTiShi(String result) {
                        deleteItem(id);
                    }
                });
            }
        };
    }

    @Click(R.id.btn_add_carry)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_add_carry: {
                // The add screen opens only when isFastClick returns true, so rejected taps do
                // nothing.
                if (TimeCountUtil.isFastClick()) {
                    AddCarryActivity_.intent(this).startForResult(REQUEST_CODE_ADD);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取我的搬运工信息
     */
    private void getMyCarry() {
        Call<CarryListDataBean> call = GetService.getRestClient(CarryDao.class).get_carry_info();
        new RestServiceImpl().post(null, "", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarryListDataBean bean = (CarryListDataBean) response.body();
                // An error code of 0 means success; any other code shows the server's message and
                // leaves the current list unchanged.
                if (bean.getErrorCode() == 0) {
                    mData.clear();
                    mData.addAll(bean.getData());
                    // The add button is visible only while the list is empty; once any entry
                    // exists it is hidden.
                    if (mData.size() <= 0) {
                        pr_my_carry.setStatusNoData("no_datas");
                        btn_add_carry.setVisibility(View.VISIBLE);
                    } else {
                        btn_add_carry.setVisibility(View.GONE);
                    }
                    // The first successful load attaches the adapter. Later loads switch the view
                    // back to its data status, in case an earlier empty load showed the no-data
                    // status, and then refresh the adapter.
                    if (mAdapter == null) {
                        mAdapter = new MyCarryAdapter(MyCarryActivity.this, mData, mListener);
                        pr_my_carry.getListView().setAdapter(mAdapter);
                    } else {
                        pr_my_carry.setStatusData();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    GetToastUtil.getToads(MyCarryActivity.this, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                // On a network failure only a generic error toast is shown; mData keeps its
                // previous contents.
                GetToastUtil.getError(MyCarryActivity.this);
            }
        });
    }

    /**
     * 删除列表项
     */
    private void deleteItem(String id) {
        Call<BeanBase> call = GetService.getRestClient(CarryDao.class).delete_carry_info(id);
        new RestServiceImpl().post(null, "", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase base = (BeanBase) response.body();
                // After a successful delete the whole list is fetched again rather than removing
                // the row locally.
                if (base.getErrorCode() == 0) {
                    GetToastUtil.getToads(MyCarryActivity.this, "删除成功");
                    getMyCarry();
                } else {
                    GetToastUtil.getToads(MyCarryActivity.this, base.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getError(MyCarryActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes trigger a reload, but only on RESULT_OK, so a cancelled add or edit
        // leaves the list as it was.
        if ((requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_EDIT) && resultCode == RESULT_OK) {
            getMyCarry();
        }
    }
}
