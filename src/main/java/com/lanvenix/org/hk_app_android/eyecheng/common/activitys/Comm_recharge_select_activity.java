/*
 * Lets the user pick a recharge amount before paying. On init, the server's list of options is
 * loaded, an extra entry is appended as the custom-amount slot, the first entry is preselected,
 * and the list is shown in a grid. The adapter's select callback clears every flag and sets the
 * tapped one, showing the input row only for an entry with a null id. On submit, the selected
 * entry is found, a custom amount is converted to hundredths, and the recharge activity is started
 * with the value as the "money" extra.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_selectRechargsMoney_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.RechargeDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.RechargeListenerDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.common.view.MyGridView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 充值界面
 */
public class Comm_recharge_select_activity extends BaseActivity {
    MyGridView gv_select_price;
    EditText et_input;
    RelativeLayout rl_input;
    Comm_selectRechargsMoney_adapter comm_selectRechargsMoney_adapter;
  /**
   * Starts empty and is replaced by the server list on a successful load. Until then submit finds
   * nothing selected and returns.
   */
  List<RechargeItemBean> rechargeItemBeenList=new ArrayList<>();
  /**
   * This field is not reset between submits. If no item is flagged, the previously chosen item is
   * kept; if several are flagged, the last one in the list wins.
   */
  private RechargeItemBean selectRechargeItemBean=null;
    void init() {
      intiData();

    }

    void click(View view) {
        if (view.getId() == R.id.btn_submit) {
            if(rechargeItemBeenList!=null) {
                for (RechargeItemBean item:rechargeItemBeenList){
                    if(item.getIsSelect()==1){
                        selectRechargeItemBean=item;
                    }
                }
                if (selectRechargeItemBean == null) return;

                // A null id marks the custom entry. The typed amount, in hundredths, is stored on
                // that item and sent as the recharge value.
                if (selectRechargeItemBean.getId() == null) {//填写充值金额
                    // An empty or blank input stops submission with a toast.
                    if (et_input.getText() == null||StringUtils.isBlank(et_input.getText().toString())) {
                        GetToastUtil.getToads(getApplicationContext(), "请填写充值金额");
                        return;
                    } else {
                        String  money = et_input.getText().toString();
                        try {
                            // Example: "12.345" becomes 1234.5 after moving the point, then "1234"
                            // after rounding down. Non-numeric text throws NumberFormatException
                            // and shows the toast.
                            money = new BigDecimal(money.trim()).movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
                        } catch (NumberFormatException e) {
                            GetToastUtil.getToads(getApplicationContext(), "请填写充值金额");
                            return;
                        }
                        // The converted value is stored on the shared list item, so it stays there
                        // until the next submit overwrites it.
                        selectRechargeItemBean.setRecharge_value(money);
                    }
                }

                // Comm_recharge_activity divides this value by 100. Custom text is converted to
                // hundredths before it is sent.
                Comm_recharge_activity_.intent(this).extra("money",selectRechargeItemBean.getRecharge_value()).start();
            }
        }
    }

    void intiData() {
        // Requests the recharge options. The grid stays empty until this callback succeeds.
        final Call<RechargeBean> call = GetService.getRestClient(RechargeDao.class).get_chongzhi_activity();
        RestServiceImpl implbyBackService= new RestServiceImpl();
        implbyBackService.post(null,null, call, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                RechargeBean respon = (RechargeBean) response.body();
                if (respon.getErrorCode()==0) {//成功
                    if(respon.getData()!=null){
                        // The field now points at the response's own list, so the add below
                        // appends to the same list the adapter shows.
                        rechargeItemBeenList=respon.getData();
                        RechargeItemBean temp = new RechargeItemBean();
                        respon.getData().add(temp);
                        // Preselects index 0, which is the first server option, or the appended
                        // custom slot if the server returned an empty list.
                        rechargeItemBeenList.get(0).setIsSelect(1);
                        comm_selectRechargsMoney_adapter=new Comm_selectRechargsMoney_adapter(Comm_recharge_select_activity.this,rechargeItemBeenList, new RechargeListenerDao() {
                            @Override
                            public void select(RechargeItemBean money, int intPosition) {
                                // Clearing every flag first keeps exactly one entry selected after
                                // each tap.
                                setSelect();
                                rechargeItemBeenList.get(intPosition).setIsSelect(1);

                                // The input row is visible only while the custom slot, the entry
                                // with a null id, is selected.
                                if(money.getId()==null){
                                    rl_input.setVisibility(View.VISIBLE);
                                }else{
                                    rl_input.setVisibility(View.GONE);
                                }
                                // Redraws the grid so the changed flags show.
                                comm_selectRechargsMoney_adapter.notifyDataSetChanged();
                            }
                        });

                        gv_select_price.setAdapter(comm_selectRechargsMoney_adapter);
                    }
                } else {
                    GetToastUtil.getToads(Comm_recharge_select_activity.this,respon.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(Comm_recharge_select_activity.this, t.getMessage());

            }
        });
    }

    /**
     * Resets every entry's selection flag to 0. The select callback relies on this before it flags
     * the tapped entry.
     */
    private void setSelect(){
        for(int i=0;i<rechargeItemBeenList.size();i++){
            rechargeItemBeenList.get(i).setIsSelect(0);
        }
    }


}
