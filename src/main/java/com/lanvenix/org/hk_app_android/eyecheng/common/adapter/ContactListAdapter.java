/*
 * Shows AddressItemBean entries as contact rows with edit and delete icons and two default-choice
 * radio buttons, and sends delete and set-default requests to the server. getView binds each row
 * and attaches fresh listeners. Delete first asks for confirmation through GetDialogUtil.hint and
 * then runs DelAddress, while the radio buttons call setAddressDefault directly. Both requests
 * build a Retrofit call from AddressDao and run it through RestServiceImpl.post. On errorCode 0
 * they ask the AdapterRefresh callback to reload rather than editing the list here. Editing starts
 * AddContactActivity_ for a result, passing the row's item.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AdapterRefresh;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.AddressDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ContactListAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<AddressItemBean> list;
    Activity activity;

    /**
     * Called after a successful delete or default change; the adapter never modifies the list
     * itself, so the reload must come from this callback's owner.
     */
    AdapterRefresh adapterRefresh;

    public ContactListAdapter(Activity context, List<AddressItemBean> ls,AdapterRefresh adapterRefresh) {
        layoutInflater = LayoutInflater.from(context);
        list = ls;
        this.activity = context;
        this.adapterRefresh = adapterRefresh;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_item_contact, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.iv_update = (ImageView) convertView.findViewById(R.id.iv_update);
            viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            viewHolder.tv_address=(TextView)convertView.findViewById(R.id.tv_address) ;
            viewHolder.rb_receive=(RadioButton)convertView.findViewById(R.id.rb_receive);
            viewHolder.rb_send=(RadioButton)convertView.findViewById(R.id.rb_send);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listeners below capture this bean, so each click acts on the item bound in this
        // call; a recycled row gets new listeners replacing the old ones on every bind.
        final AddressItemBean bean = list.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_phone.setText(bean.getPhone());
        // Province, city and region names run together, then two spaces and the address, with
        // address_detail appended when not blank; e.g. names "A", "B", "C", address "X" and detail
        // "Y" give "ABC  XY".
        String address=bean.getProvince_name()+bean.getCity_name()+bean.getRegion_name()+"  "+bean.getAddress();
        if(!StringUtils.isBlank(bean.getAddress_detail())){
            address+=bean.getAddress_detail();
        }
        viewHolder.tv_address.setText(address);
        // Default type "1" checks rb_send, "2" checks rb_receive and "0" clears both; any other
        // value leaves both buttons as the recycled row last had them.
        if(bean.getDefault_type().equals("0")){
            viewHolder.rb_send.setChecked(false);
            viewHolder.rb_receive.setChecked(false);
        }else if (bean.getDefault_type().equals("1")){
            viewHolder.rb_send.setChecked(true);
            viewHolder.rb_receive.setChecked(false);
        }else if(bean.getDefault_type().equals("2")){
            viewHolder.rb_send.setChecked(false);
            viewHolder.rb_receive.setChecked(true);
        }

        viewHolder.iv_update.setOnClickListener((v)->{
            Intent intent=new Intent(activity, AddContactActivity_.class);
            intent.putExtra("type","update");
            // The item is read from the list by position when the click happens, rather than taken
            // from the bean captured at bind time.
            intent.putExtra("addressInfo",list.get(position));
            // Request code 2 is what identifies this edit result when it comes back to the
            // activity.
            activity.startActivityForResult(intent,2);
        });
        viewHolder.iv_del.setOnClickListener((v)->{
            // DelAddress runs only when the user confirms the dialog; dismissing it sends nothing.
            GetDialogUtil.hint(activity, "提示", "你确定要删除吗？", (okText)->{
                DelAddress(bean.getId());
            });
        });

        // Clicking a RadioButton checks it at once, before the server answers; the state derived
        // from default_type is applied again only when the row is next bound.
        viewHolder.rb_send.setOnClickListener((v)->{
            setAddressDefault(bean.getId(),"send");
        });

        viewHolder.rb_receive.setOnClickListener((v)->{
            setAddressDefault(bean.getId(),"receive");
        });
        return convertView;
    }



    /**
     * Passes null context and message to post, unlike setAddressDefault, which passes the activity
     * and a progress text.
     */
    private  void DelAddress(String id){
        Call<BeanBase> call= GetService.getRestClient(AddressDao.class).delete_usual_address(id);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // The body is cast to BeanBase; errorCode 0 means success, and any other code
                // shows the server's message and triggers no reload.
                BeanBase bean=(BeanBase) response.body();
                if (bean.getErrorCode()==0){
                    GetToastUtil.getToads(activity,"删除成功");
                    adapterRefresh.refreshData();
                }else{
                    GetToastUtil.getToads(activity,bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // On a network or conversion failure a generic error toast is shown and the list
                // is left as it is.
                GetToastUtil.getError(activity);
            }
        });
    }

    /**
     * type is "send" or "receive", as passed by the two radio listeners in getView.
     */
    private  void setAddressDefault(String id,String type){
        Call<BeanBase> call= GetService.getRestClient(AddressDao.class).set_default_usual_address(id,type);
        new RestServiceImpl().post(activity, "设置中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean=(BeanBase) response.body();
                if (bean.getErrorCode()==0){
                    GetToastUtil.getToads(activity,"设置成功");
                    adapterRefresh.refreshData();

                }else{
                    GetToastUtil.getToads(activity,bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getError(activity);
            }
        });
    }

    /**
     * Caches one row's child views and lives in the row's tag between binds.
     */
    public final class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        ImageView iv_del;
        ImageView iv_update;
        RadioButton rb_receive;
        RadioButton rb_send;
    }

}
