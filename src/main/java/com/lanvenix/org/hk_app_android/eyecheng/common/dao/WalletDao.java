/*
 * Retrofit interface for wallet data: balance, account log, withdrawal, bank cards and tickets.
 * Every argument is a query parameter. The balance is parsed as a raw Gson JsonObject rather than
 * a bean, so callers read its fields by name.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.AccountInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankCardDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.BankDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.CouponDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.GiftDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.WithdrawBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.WithdrawInfoResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletDao {

    @POST("get_user_balance")
    Call<JsonObject> get_user_balance();

    /**
     * The account log is paged by an int next_id, unlike get_bankcard_list, which takes a String.
     */
    @POST("get_account_log")
    Call<AccountInfoResultBean> get_account_log(@Query("next_id") int next_id);

    @POST("get_withdraw_info")
    Call<WithdrawInfoResultBean> get_withdraw_info();

    /**
     * withdraw and do_withdraw post to the same do_withdraw endpoint. This one sends only action
     * and parses a WithdrawBean, while the next sends card_number, money and code and parses a
     * BeanBase.
     */
    @POST("do_withdraw")
    Call<WithdrawBean> withdraw(@Query("action") String action);

    @POST("do_withdraw")
    Call<BeanBase> do_withdraw(@Query("card_number") String card_number, @Query("money") String money, @Query("code") String code);


    @POST("get_bankcard_list")
    Call<BankCardDataResultBean> get_bankcard_list(@Query("next_id") String next_id);

    /**
     * Sends a real name and card number as query parameters and parses the reply as a
     * BankDataBean.
     */
    @POST("get_bankcard_info")
    Call<BankDataBean> get_bankcard_info(@Query("real_name") String real_name, @Query("card_number") String card_number);

    @POST("delete_bankcard")
    Call<BeanBase> delete_bankcard(@Query("id") String id);

    /**
     * Adding a card sends four strings: real_name, card_number, card_bank and card_type.
     */
    @POST("add_bankcard")
    Call<BeanBase> add_bankcard(@Query("real_name") String real_name,
                                @Query("card_number") String card_number,
                                @Query("card_bank") String card_bank, @Query("card_type") String card_type);

    /**
     * The ticket list is filtered by a status string and paged by an int next_id.
     */
    @POST("get_ticket_list")
    Call<CouponDataBean> get_ticket_list(@Query("status") String status, @Query("next_id") int next_id);

    @POST("get_enable_ticket_list")
    Call<GiftDataBean> get_enable_ticket_list();


    /**
     * Claims a ticket package identified by package_id.
     */
    @POST("receipt_ticket_package")
    Call<BeanBase> receipt_ticket_package(@Query("package_id")String package_id );
}
