/*
 * Shows the user's saved contacts in a pull-to-refresh list and, depending on the "type" extra,
 * returns a tapped row to the caller. init starts an automatic refresh whose handler calls
 * getData. getData fetches the list, refills addressBeanList in place and lets initListView create
 * or notify the adapter. The add button and an empty server result both open AddContactActivity in
 * add mode, and a child result code of 2 triggers a reload. With no type extra, or an unrecognised
 * one, this class sets no row click handler.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.ContactListAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AdapterRefresh;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnvalidItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.PullRefreshCallDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 常用联系人列表
 */
@EActivity(R.layout.activity_contact_list)
public class ContactListActivity extends BaseActivity {
    @ViewById
    PullRefreshView pr_contact_list;
    /**
     * Shared by reference with the adapter. getData clears and refills this same list rather than
     * replacing it, so a notify is enough to show new rows.
     */
    private List<AddressItemBean> addressBeanList = new ArrayList<>();
    public static final int ADD_CONTACT_REQUEST_CODE = 1;
    public static final int DEL_CONTACT_REQUEST_CODE = 2;
    private ContactListAdapter mAdapter;
    /**
     * Set only in "addGoods" mode and handed back unchanged with the picked contact.
     */
    private GoodsBean goodsBean;

    @AfterViews
    protected void init() {
        //自动下拉刷新
        pr_contact_list.audoRefresh();
        //下拉刷新回调
        pr_contact_list.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // Marks the view as loading before the request; getData later sets the data,
                // no-data or error state.
                pr_contact_list.setStatusStart();
                getData();
            }

            // Left empty: only pull-down reloads the whole list, and there is no incremental
            // loading.
            @Override
            public void UpLoading() {    //上拉加载更多

            }
        });
        // A missing extra is tolerated. The three modes differ in what they return: "addGoods"
        // returns goodsAddBean with code 10, "hebingGoods" returns goodsListItem with code 10, and
        // "exchange" returns only the contact with RESULT_OK. Each uses the row position directly
        // as an index into addressBeanList.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            if (type.equals("addGoods")) {
                goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
                pr_contact_list.getListView().setOnItemClickListener((parent, view, position, id) -> {
                    AddressItemBean addressBean = addressBeanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("goodsAddBean", goodsBean);
                    intent.putExtra("addressbean", addressBean);
                    setResult(10, intent);
                    finish();
                });
            } else if (type.equals("hebingGoods")) {// 合并货物联系人列表
                GoodsUnvalidItemBean unvalidItemBean = (GoodsUnvalidItemBean) getIntent().getSerializableExtra("goodsListItem");
                pr_contact_list.getListView().setOnItemClickListener((parent, view, position, id) -> {
                    AddressItemBean addressBean = addressBeanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("goodsListItem", unvalidItemBean);
                    intent.putExtra("addressbean", addressBean);
                    setResult(10, intent);
                    finish();
                });
            } else if (type.equals("exchange")) {
                pr_contact_list.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AddressItemBean addressBean = addressBeanList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("addressbean", addressBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }


        }
    }

    @Click(R.id.btn_add)
    void init(View view) {
        switch (view.getId()) {
            // Opens the editor in add mode; a successful save returns code 2, and onActivityResult
            // reloads the list.
            case R.id.btn_add:   //添加常用联系人
                Intent addIntent = new Intent(this, AddContactActivity_.class);
                addIntent.putExtra("type", AddContactActivity_.ADD);
                startActivityForResult(addIntent, ADD_CONTACT_REQUEST_CODE);
                break;

            default:
                break;
        }
    }

    public void getData() {
        // On errorCode 0 the list is cleared and refilled from the response. A null data field
        // shows the no-data state and opens the add screen automatically. A non-zero code only
        // shows the server message and leaves the current rows in place.
        Call<AddressBean> call = GetService.getRestClient(AddressDao.class).get_usual_address_list(0);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                AddressBean addressBean = (AddressBean) response.body();
                if (addressBean.getErrorCode() == 0) {
                    List<AddressItemBean> data = addressBean.getData();
                    addressBeanList.clear();
                    //判断是否含有服务数据
                    if (data != null) {
                        addressBeanList.addAll(data);
                        //设置数据显示状态
                        pr_contact_list.setStatusData();
                    } else {
                        pr_contact_list.setStatusNoData(GetConfig.contact_manage_list);
                        Intent addIntent = new Intent(ContactListActivity.this, AddContactActivity_.class);
                        addIntent.putExtra("type", AddContactActivity_.ADD);
                        startActivityForResult(addIntent, ADD_CONTACT_REQUEST_CODE);

                    }
                    // Runs after both the data and no-data branches, so the adapter exists even
                    // when the first load is empty.
                    initListView();
                } else {
                    GetToastUtil.getToads(ContactListActivity.this, addressBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A failed request shows the error state, whose retry callback simply repeats
                // getData.
                pr_contact_list.setStatusError(new PullRefreshCallDao() {
                    @Override
                    public void init() {
                        getData();
                    }
                });
            }
        });
    }

    /**
     * The adapter is created once, on the first successful response, and given a callback that
     * reloads via getData. Later loads only notify it, because it already holds addressBeanList.
     */
    private void initListView() {
        if (mAdapter == null) {
            mAdapter = new ContactListAdapter(ContactListActivity.this, addressBeanList, new AdapterRefresh() {
                @Override
                public void refreshData() {
                    getData();
                }
            });
            pr_contact_list.getListView().setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child that returns 2 causes a reload whatever
        // the request code. A cancelled add returns another code and leaves the list unchanged.
        if (resultCode == 2) {
            getData();
        }
    }
}
