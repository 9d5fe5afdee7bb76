/*
 * Lets the user search for vehicles by keyword, with four tabs choosing which field the keyword is
 * matched against. Results are loaded page by page into a pull-to-refresh list. Submitting the
 * search box calls initList, which checks location permissions, gets the current position and
 * posts the keyword, tab type, page and coordinates. The response replaces the list on a refresh
 * or appends to it on a load-more. Page and keyWord are shared between the refresh callbacks and
 * the request callbacks. The list adapter sends follow, consign and item taps through CaoZuo,
 * which calls guanZhu, check or opens the detail screen with request code 103.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.common.PullRefreshDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.PullRefreshView;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_findCar_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.FindCarDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.FindCarFunDao;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(value = R.layout.cons_find_car_activity)
public class ConsSearchCarActivity extends BaseActivity{
    @ViewById(value = R.id.pullRefreshView)
    PullRefreshView pullRefreshView;
    @ViewById(value = R.id.tv_car_type)
    TextView tv_car_type;
    @ViewById(value = R.id.tv_car_num)
    TextView tv_car_num;
    @ViewById(value = R.id.tv_name)
    TextView tv_name;
    @ViewById(value = R.id.tv_address)
    TextView tv_address;
    @ViewById(value = R.id.v_car_type_line)
    View v_car_type_line;
    @ViewById(value = R.id.v_car_num_line)
    View v_car_num_line;
    @ViewById(value = R.id.v_name_line)
    View v_name_line;
    @ViewById(value = R.id.v_address_line)
    View v_address_line;
    @ViewById(value = R.id.sv_search)
    SearchView sv_search;

    /**
     * Parallel to views: index i pairs a tab label with its underline, as changeTabStatus expects.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    private List<FindCarItemBean> findCarItemBeen = new ArrayList<>(); //数据源.
    /**
     * Zero-based page of the most recent request; refresh resets it, load-more raises it, and
     * failures or a missing permission take it back.
     */
    private int Page = 0;
    private Cons_findCar_adapter cons_findCar_adapter;
    private FindCarDao findCarDao = null;
    private Call<FindCarBean> call = null;
    private String searchType = "1";//"1":搜索车型   "2":搜索车主名称   "3":搜索车牌   "4":搜索车主地址
    /**
     * Last submitted keyword; pull-down and load-more reuse it, and pull-down does nothing while
     * it is empty.
     */
    private String keyWord = "";
    @AfterViews
    void init(){
        // The add order must match the add order into views below, since changeTabStatus pairs the
        // two lists by index.
        textViews.add(tv_car_type);
        textViews.add(tv_car_num);
        textViews.add(tv_name);
        textViews.add(tv_address);
        views.add(v_car_type_line);
        views.add(v_car_num_line);
        views.add(v_name_line);
        views.add(v_address_line);
        //搜索栏
        initSearchView();
        findCarDao = GetService.getRestClient(FindCarDao.class);


        // Searches run only on submit, not while typing; returning false leaves SearchView's
        // default submit handling in place.
        sv_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String keyword) {
                keyWord = keyword;
                initList(true,keyword);//获取数据
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        //设置，获取数据的dao
        pullRefreshView.pullRefresh(new PullRefreshDao() {
            @Override
            public void DownRefresh() {
                // With no keyword submitted yet, pulling down loads nothing.
                if(!"".equals(keyWord)) {
                    initList(true, keyWord);//获取数据
                }
            }

            @Override
            public void UpLoading() {
                // Unlike pull-down, load-more is not guarded, so it requests the next page even
                // for an empty keyword.
                initList(false, keyWord);
            }
        });
        if(!"".equals(keyWord)) {
            pullRefreshView.audoRefresh();
        }

        // Tapping a row opens the detail screen for that position's item, with the same request
        // code 103 used by CaoZuo.itemClick.
        pullRefreshView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
            Cons_findCarInfo_activity_.intent(this).extra("findCarItemBean",findCarItemBean).startForResult(103);
        });
    }

    @Click(value = {R.id.tv_cancle,R.id.tv_car_type,R.id.tv_car_num,R.id.tv_name,R.id.tv_address})
    void click(View view){
        // Changing tabs only updates the highlight and searchType; the new type takes effect on
        // the next request, not on the current list. Note that tv_car_num maps to "3" and tv_name
        // maps to "2".
        switch (view.getId()){
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_car_type://车型
                changeTabStatus(view);
                searchType = "1";
                break;
            case R.id.tv_car_num://车牌
                changeTabStatus(view);
                searchType = "3";
                break;
            case R.id.tv_name://车主名称
                changeTabStatus(view);
                searchType = "2";
                break;
            case R.id.tv_address://车主地址
                changeTabStatus(view);
                searchType = "4";
                break;
        }
    }

    void initSearchView(){
        // Looks up the platform's internal search plate view by resource name so its background
        // can be set to white.
        final int identifier = sv_search.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        sv_search.findViewById(identifier).setBackgroundResource(R.color.white);
        sv_search.onActionViewExpanded();//为SearchView添加默认展开定义

        // Keeps the soft keyboard shown whenever this window gets focus, so the user can type as
        // soon as the screen opens.
        ConsSearchCarActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Page changes before the permission check and the request. For example, after a refresh to 0,
     * two load-mores ask for "1" then "2"; a load-more that fails gives its page back.
     */
    void initList(boolean isRest,String keyword){
        if(isRest){
            pullRefreshView.setStatusStart();
            Page = 0;
        }else{
            Page++;
        }
        // Kept final so the location and response callbacks both see the page this call asked for,
        // while Page itself may move on.
        final int page = Page;
        FindCarDao findCarDao = GetService.getRestClient(FindCarDao.class);

        final String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        // All three location permissions must be granted before a search is sent; otherwise they
        // are requested with code 20, and the search has to be submitted again.
        if (EasyPermissions.hasPermissions(this, perms)) {

            // The position comes first, and its longitude and latitude go into the request.
            GetLocation.invokeByLocation(this, new GetLocation.LocationCallBack() {
                @Override
                public void invoke(PositionBean positionBean) {

                    // The page sent is the one taken when initList was called, so a later call
                    // made in between does not change it.
                    Call<FindCarBean> call = findCarDao.search_capacity_info(page + "", keyword, searchType,positionBean.getLongitude(),positionBean.getLatitude());

                    RestServiceImpl restService = new RestServiceImpl();
                    restService.post(null, null, call, new CallBackService() {
                        @Override
                        public <T> void onResponse(Call<T> call, Response<T> response) {
                            FindCarBean findCarBean = (FindCarBean) response.body();
                            if (findCarBean.getErrorCode().equals("0")) {
                                List<FindCarItemBean> items = findCarBean.getData();
                                // The old rows are cleared only after a refresh succeeds, so a
                                // failed refresh keeps the previous results on screen.
                                if (isRest) {
                                    findCarItemBeen.clear();
                                }
                                if (items != null && items.size() > 0) {
                                    findCarItemBeen.addAll(items);
                                    pullRefreshView.setStatusData();
                                } else {
                                    // An empty page shows "no data" only on a refresh; an empty
                                    // load-more leaves the list and its status as they were.
                                    if (isRest) pullRefreshView.setStatusNoData("no_datas");
                                }
                            } else
                                GetToastUtil.getToads(ConsSearchCarActivity.this, findCarBean.getMessage());
                            // The adapter is made on the first response that arrives; later
                            // responses only change findCarItemBeen and notify.
                            if (cons_findCar_adapter == null) {
                                cons_findCar_adapter = new Cons_findCar_adapter(ConsSearchCarActivity.this, findCarItemBeen, new CaoZuo());
                                pullRefreshView.getListView().setAdapter(cons_findCar_adapter);
                            } else {
                                cons_findCar_adapter.notifyDataSetChanged();
                            }


                        }

                        @Override
                        public <T> void onFailure(Call<T> call, Throwable t) {
                            // A failed load-more gives its page back only if no other call moved
                            // Page in the meantime. For example, a load-more sets Page to 2 and
                            // fails, so Page returns to 1; but if a refresh had already reset Page
                            // to 0, it stays 0.
                            if (!isRest && Page == page) Page = page - 1;
                            // After any failure, both the pull-refresh retry and the error-view
                            // retry restart from page 0 with the same keyword.
                            pullRefreshView.setPullRefreshCallDao(() -> initList(true,keyword));//获取数据
                            pullRefreshView.setStatusError(() -> initList(true,keyword));//获取数据
                        }
                    });
                }
            });

        } else {
            // No request is sent in this branch, so the page a load-more claimed is taken back.
            if (!isRest) Page--;
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

    /**
     * Highlights the tapped tab in blue and shows its underline; every other tab turns black and
     * its underline is hidden.
     */
    void changeTabStatus(View view) {
        for (int i = 0; i < textViews.size(); i++) {
            if (view.getId() == textViews.get(i).getId()) {
                textViews.get(i).setTextColor(Color.parseColor("#0F73CB"));
                views.get(i).setVisibility(View.VISIBLE);
            } else {
                textViews.get(i).setTextColor(Color.BLACK);
                views.get(i).setVisibility(View.GONE);
            }
        }
    }

  /**
   * Toggles following for the item at position. An item marked "1" sends "cancel" and anything
   * else sends "set". On success, a "0" item becomes "1"; any other item is set to "0" and removed
   * from the list.
   */
  void guanZhu(int position){
      FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
      String follow = "set";
      if(findCarItemBean.getIs_follow().equals("1"))
          follow = "cancel";
      Call<BeanBase> call = GetService.getRestClient(FindCarDao.class).operate_capacity_info(findCarItemBean.getId(),follow);
      RestServiceImpl restService = new RestServiceImpl();
      restService.post(null,null,call, new CallBackService() {
          @Override
          public <T> void onResponse(Call<T> call, Response<T> response) {
              BeanBase baseBean = (BeanBase) response.body();
              if(baseBean.getErrorCode()==0){
                  if (findCarItemBean.getIs_follow().equals("0")) {
                      findCarItemBeen.get(position).setIs_follow("1");
                  } else {
                      findCarItemBeen.get(position).setIs_follow("0");
                      findCarItemBeen.remove(position);
                  }
                  cons_findCar_adapter.notifyDataSetChanged();
              }else
                  GetToastUtil.getToads(ConsSearchCarActivity.this,baseBean.getMessage());
          }

          @Override
          public <T> void onFailure(Call<T> call, Throwable t) {
              GetToastUtil.getToads(ConsSearchCarActivity.this,t.getMessage());
          }
      });
  }
    /**
     * Passed as the second argument to check_grab_limit in check.
     */
    final int CONSIGN_CAR = 5;
    //确认下单
    private void check(int position){
        FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
        Call<BeanBase> beanBaseCall = GetService.getRestClient(FindCarDao.class).check_grab_limit(findCarItemBean.getUid(),CONSIGN_CAR);
        RestServiceImpl service = new RestServiceImpl();

        service.post(null, null, beanBaseCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase baseBean = (BeanBase) response.body();
                if(baseBean.getErrorCode()==0) {
                    FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
                    Cons_addGoods_activity.toActivityConsign(ConsSearchCarActivity.this, findCarItemBean);
                }else
                    GetToastUtil.getToads(ConsSearchCarActivity.this,baseBean.getMessage());
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(ConsSearchCarActivity.this,t.getMessage());
            }});
    }
    /**
     * Receives the list adapter's row actions and forwards each one, by row position, to the
     * matching activity method.
     */
    public class CaoZuo implements FindCarFunDao{

        @Override
        public void follow(int position) {
            guanZhu(position);
        }

        @Override
        public void tuoyun(int position) {
            check(position);
        }

        @Override
        public void itemClick(int position) {
            FindCarItemBean findCarItemBean = findCarItemBeen.get(position);
            Cons_findCarInfo_activity_.intent(ConsSearchCarActivity.this).extra("findCarItemBean",findCarItemBean).startForResult(103);
        }
    }


}
