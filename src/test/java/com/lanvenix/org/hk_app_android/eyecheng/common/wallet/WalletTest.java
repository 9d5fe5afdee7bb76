/*
 * Drives the wallet screens through Robolectric as a logged-in user. It checks what the seeded
 * carrier account shows and what each form refuses. Every test enters through mineTab, which
 * grants location, logs in and opens the Mine tab. It then clicks an entry and uses until to wait
 * for the asynchronous server replies before asserting. Several tests start from the carrier's
 * seeded balance of 800.00: the successful withdrawal expects 650.00 afterwards and the refused
 * one expects 800.00 unchanged, so each test relies on the seed being in place when it starts.
 * Shippers made with shipper get a phone number of their own in each test, so one test's bank card
 * never shows up in another.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_recharge_select_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.AccountLogActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.AddBankCardActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.BankCardActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.CouponsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.DeleteBankCardActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.GiftsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.WalletActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.WithdrawActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.WithdrawValidateActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet.CouponBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

import org.junit.Test;

import java.util.Map;

/**
 * The wallet, its account log, bank card, withdrawal, coupons and gifts, from the Mine tab (the platform's
 * carrier 13900000300 also ships: opening balance 800.00, a bank card, coupons and two gift packages).
 */
public class WalletTest extends AppTest {

    /** Logs in and opens the Mine tab of the main screen; returns the tab's view. */
    private View mineTab(String phone, String pwd, Class<? extends FragmentActivity> main) {
        // location allowed before, so the main screen asks for nothing
        located();
        // Logging in lands on the given main activity class, so the same helper serves the shipper
        // and the carrier screens.
        FragmentActivity screen = logInAs(phone, pwd, main);
        click(screen, R.id.buttom_wode);
        // The fragment is read only after the tab click, so the view returned is the Mine tab's.
        return fragment(screen, Cons_menu_new_fragment.class).getView();
    }

    /**
     * The seeded carrier account, logged in to the logistics main screen rather than the
     * shipper's.
     */
    private View carrierMineTab() {
        return mineTab(CARRIER, "carrier300", Logi_main_activity_.class);
    }

    @Test
    public void walletShowsTheBalanceAndUnclaimedGiftsAndOpensEachEntry() {
        View mine = carrierMineTab();
        // The wallet screen is opened by the older Mine tabs, as here with a plain intent.
        WalletActivity_ wallet = start(WalletActivity_.class, new Intent(mine.getContext(), WalletActivity_.class));
        // The balance comes from the server after the screen starts, so the test waits for it;
        // 800.00 is the carrier's seeded opening balance.
        until(() -> text(wallet, R.id.tv_balance).equals("800.00"));
        // The badge exists only once the gift list has come back, so the test waits for it before
        // comparing it with the two seeded gift packages.
        until(() -> badge(wallet.findViewById(R.id.iv_gifts)) != null);
        assertEquals("2", badge(wallet.findViewById(R.id.iv_gifts)));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_chongzhi).getVisibility());

        // The wallet stays open while each entry starts its screen, so the clicks can be chained
        // and next checks which activity each one started.
        click(wallet, R.id.ll_account_log);
        next(AccountLogActivity_.class);
        click(wallet, R.id.tv_bank_car);
        next(BankCardActivity_.class);
        click(wallet, R.id.tv_coupon);
        next(CouponsActivity_.class);
        click(wallet, R.id.iv_gifts);
        next(GiftsActivity_.class);
        click(wallet, R.id.tv_chongzhi);
        next(Comm_recharge_select_activity_.class);
        click(wallet, R.id.btn_withdraw);
        next(WithdrawActivity_.class);
    }

    @Test
    public void withoutABankCardWithdrawingOffersToBindOne() {
        // A new shipper with no bank card, so withdrawing cannot go straight to the withdraw
        // screen.
        shipper("13800000081");
        View mine = mineTab("13800000081", "secret123", Consignor_main_activity_.class);
        clickIn(mine, R.id.ll_menu_withdraw);
        until(() -> dialog() != null && dialog().isShowing());
        // From the Mine tab, withdraw first checks for a card and shows this dialog in place of
        // the withdraw screen.
        assertEquals("请先绑定银行卡", text(dialog(), R.id.text));
        // Confirming leads on to adding a card rather than only closing the dialog.
        confirm();
        next(AddBankCardActivity_.class);

        // The wallet's own withdraw button takes a second path with its own wording, so both paths
        // are checked.
        WalletActivity_ wallet = start(WalletActivity_.class, new Intent(mine.getContext(), WalletActivity_.class));
        click(wallet, R.id.btn_withdraw);
        // Waiting on the text, not just on a showing dialog, tells this dialog apart from the
        // first one.
        until(() -> "请绑定银行卡".equals(text(dialog(), R.id.text)));
        confirm();
        next(AddBankCardActivity_.class);
    }

    @Test
    public void accountLogShowsTheTotalsAndTheMovementsNewestFirst() {
        clickIn(carrierMineTab(), R.id.ll_account_log);
        AccountLogActivity_ log = next(AccountLogActivity_.class);
        // The adapter is set only once the log has loaded, so its presence marks the reply.
        until(() -> list(log, R.id.pr_account_log).getAdapter() != null);
        assertEquals("800.00", text(log, R.id.tv_balance));
        // The totals agree with the balance: income 1000.00 minus expenditure 200.00 leaves
        // 800.00.
        assertEquals("1000.00", text(log, R.id.tv_income));
        assertEquals("200.00", text(log, R.id.tv_expenditure));
        ListView rows = list(log, R.id.pr_account_log);
        assertEquals(2, rows.getAdapter().getCount());
        // Rows are maps keyed by field name; row 0 is the newest movement, the 200.00 waybill
        // payment, shown with a minus sign.
        Map<?, ?> newest = (Map<?, ?>) rows.getAdapter().getItem(0);
        assertEquals("支付运单HK00000001", newest.get("description"));
        assertEquals("-200.00", newest.get("money"));
        // The older movement is the 1000.00 income, shown with a plus sign.
        assertEquals("+1000.00", ((Map<?, ?>) rows.getAdapter().getItem(1)).get("money"));
    }

    @Test
    public void bankCardIsLookedUpAddedShownAndDeleted() {
        shipper("13800000082");
        clickIn(mineTab("13800000082", "secret123", Consignor_main_activity_.class), R.id.ll_menu_bank_card);
        BankCardActivity_ cards = next(BankCardActivity_.class);
        // The add button shows only once the card list has come back empty.
        until(() -> cards.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        click(cards, R.id.btn_add);
        AddBankCardActivity_ add = next(AddBankCardActivity_.class);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_card_num, "6228480012345678901");
        // Tapping the bank field looks up the bank from the number typed, and the name arrives
        // asynchronously.
        click(add, R.id.tv_bank);
        until(() -> text(add, R.id.tv_bank).equals("中国农业银行"));
        // another number needs its own look-up
        type(add, R.id.et_card_num, "6228480012345678902");
        // The bank looked up belongs to the earlier number, so saving is refused for a missing
        // bank.
        click(add, R.id.btn_add);
        assertEquals("开户行不能为空", toast());
        // Restoring the number and looking it up again makes the form complete.
        type(add, R.id.et_card_num, "6228480012345678901");
        click(add, R.id.tv_bank);
        until(() -> text(add, R.id.tv_bank).equals("中国农业银行"));
        click(add, R.id.btn_add);
        toast("添加成功");
        // A successful add finishes the form screen.
        assertTrue(add.isFinishing());
        back(add, cards);
        // Once a card exists the add button is hidden.
        until(() -> cards.findViewById(R.id.btn_add).getVisibility() == View.GONE);
        ListView rows = list(cards, R.id.pr_bank_car);
        assertEquals(1, rows.getAdapter().getCount());
        View row = row(rows, 0);
        // The row shows only the last four digits: 6228480012345678901 ends in 8901.
        assertEquals("8901", text(row, R.id.tv_car_num));

        clickRow(rows, 0);
        DeleteBankCardActivity_ delete = next(DeleteBankCardActivity_.class);
        // The delete screen groups the full number in fours; 19 digits give four groups and a last
        // group of three, 6228 4800 1234 5678 901.
        assertEquals("6228 4800 1234 5678 901", text(delete, R.id.tv_card_num));
        click(delete, R.id.btn_delete);
        toast("删除成功");
        back(delete, cards);
        until(() -> cards.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        // rows is still the same ListView, and its adapter is read again after the list reloads
        // empty.
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void bankCardNeedsItsHolderNumberAndAKnownBank() {
        shipper("13800000083");
        clickIn(mineTab("13800000083", "secret123", Consignor_main_activity_.class), R.id.ll_menu_withdraw);
        until(() -> dialog() != null && dialog().isShowing());
        confirm();
        AddBankCardActivity_ add = next(AddBankCardActivity_.class);
        // Each field is checked in turn, and the bank lookup and the add button each refuse with
        // their own message while the holder, and then the number, is missing.
        click(add, R.id.tv_bank);
        assertEquals("持卡人不能为空", toast());
        click(add, R.id.btn_add);
        assertEquals("请输入持卡人真实姓名", toast());
        type(add, R.id.et_name, "张三");
        click(add, R.id.tv_bank);
        assertEquals("银行卡号不能为空", toast());
        click(add, R.id.btn_add);
        assertEquals("请输入银行卡号", toast());
        // No bank is known for this 16-digit number, so it passes the form's own checks but fails
        // the lookup.
        type(add, R.id.et_card_num, "1234567890123456");
        click(add, R.id.btn_add);
        // No lookup has run yet, so the bank is still empty and add is refused.
        assertEquals("开户行不能为空", toast());
        click(add, R.id.tv_bank);
        toast("未能识别该银行卡, 请核对卡号");
        // A failed lookup leaves the form open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void withdrawalWithTheSmsCodeLowersTheBalance() {
        clickIn(carrierMineTab(), R.id.ll_menu_withdraw);
        WithdrawActivity_ withdraw = next(WithdrawActivity_.class);
        // The withdrawable amount is the balance shown without decimals, 800.
        until(() -> text(withdraw, R.id.tv_withdraw_money).equals("800"));
        assertEquals("中国工商银行借记卡", text(withdraw, R.id.tv_bank));
        // rb_other switches to a custom amount typed into et_num.
        click(withdraw, R.id.rb_other);
        type(withdraw, R.id.et_num, "150");
        click(withdraw, R.id.btn_next);
        WithdrawValidateActivity_ validate = next(WithdrawValidateActivity_.class);
        // The SMS code is read from the test platform once it has been sent, so the test never
        // types a null code.
        until(() -> server.platform().code(CARRIER, "withdraw") != null);
        type(validate, R.id.et_code, server.platform().code(CARRIER, "withdraw"));
        click(validate, R.id.btn_confirm);
        toast("提现成功");
        // RESULT_OK tells the opening screen that the withdrawal went through.
        assertEquals(Activity.RESULT_OK, shadowOf(validate).getResultCode());
        // The stored balance is 800.00 minus 150, which is 650.00, read from the data rather than
        // from the screen.
        assertEquals("650.00", data.balance(CARRIER));
    }

    @Test
    public void withdrawalAmountsFollowTheRulesAndTheCodeIsChecked() {
        clickIn(carrierMineTab(), R.id.ll_menu_withdraw);
        WithdrawActivity_ withdraw = next(WithdrawActivity_.class);
        until(() -> text(withdraw, R.id.tv_withdraw_money).equals("800"));
        click(withdraw, R.id.rb_other);
        // Each amount breaks one rule in turn: empty, below 10, above 2000 per withdrawal, above
        // the 800 balance, and not a whole ten (155).
        String[][] refused = {{"", "金额填写错误"}, {"5", "提款金额不小于10块"}, {"2010", "一次最多提款2000块"},
                {"900", "可提现余额不足"}, {"155", "整十提现"}};
        for (String[] amount : refused) {
            type(withdraw, R.id.et_num, amount[0]);
            click(withdraw, R.id.btn_next);
            assertEquals(amount[1], toast());
        }
        // After 155 is refused the field holds 150, rounded down to the ten, so the next tap goes
        // through without retyping.
        assertEquals("150", text(withdraw, R.id.et_num));
        // None of the refused amounts started another screen.
        assertNull(shadowOf(app()).getNextStartedActivity());

        click(withdraw, R.id.btn_next);
        WithdrawValidateActivity_ validate = next(WithdrawValidateActivity_.class);
        click(validate, R.id.btn_confirm);
        // Confirming with no code typed is refused before any check against the server.
        assertEquals("请输入验证吗", toast());
        until(() -> server.platform().code(CARRIER, "withdraw") != null);
        // Picks a code that must differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(validate, R.id.et_code, "000000".equals(server.platform().code(CARRIER, "withdraw")) ? "111111" : "000000");
        click(validate, R.id.btn_confirm);
        toast("验证码错误");
        // A wrong code keeps the screen open and leaves the balance at 800.00.
        assertFalse(validate.isFinishing());
        assertEquals("800.00", data.balance(CARRIER));
    }

    @Test
    public void couponsAreListedByUnusedUsedAndExpired() {
        clickIn(carrierMineTab(), R.id.ll_menu_coupon);
        CouponsActivity_ coupons = next(CouponsActivity_.class);
        ListView rows = list(coupons, R.id.pr_coupons);
        // The screen opens on the unused tab, which holds one coupon with quota 10.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("10", ((CouponBean) rows.getAdapter().getItem(0)).getQuota());
        click(coupons, R.id.tv_used);
        // Each tab holds one row, so the test waits on the quota as well as the count; the count
        // alone would already match the previous tab.
        until(() -> rows.getAdapter().getCount() == 1 && ((CouponBean) rows.getAdapter().getItem(0)).getQuota().equals("5"));
        click(coupons, R.id.tv_overdue);
        until(() -> rows.getAdapter().getCount() == 1 && ((CouponBean) rows.getAdapter().getItem(0)).getQuota().equals("8"));
    }

    @Test
    public void mineTabCountsUnclaimedGiftsAndClaimingOneAddsItsCoupons() {
        View mine = carrierMineTab();
        // The Mine tab shows the same balance with a currency sign.
        until(() -> text(mine, R.id.tv_balance).equals("￥800.00"));
        until(() -> badge(mine.findViewById(R.id.iv_gifts)) != null);
        assertEquals("2", badge(mine.findViewById(R.id.iv_gifts)));
        clickIn(mine, R.id.ll_menu_gift);
        GiftsActivity_ gifts = next(GiftsActivity_.class);
        ListView rows = list(gifts, R.id.pr_gift);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        // The first gift is claimed without a confirmation, and its row leaves the list.
        clickIn(row(rows, 0), R.id.ll_receive);
        toast("领取成功，可在“我的-优惠券”中进行查看");
        until(() -> rows.getAdapter().getCount() == 1);
        // The gold-card packet (type 1000) asks first.
        clickIn(row(rows, 0), R.id.ll_receive);
        // startsWith is used because the dialog text goes on past its reward line.
        assertTrue(text(dialog(), R.id.text).startsWith("新春共配囤金卡护身，获得奖励50元"));
        confirm();
        toast("领取成功");
        until(() -> rows.getAdapter().getCount() == 0);

        clickIn(mine, R.id.ll_menu_coupon);
        CouponsActivity_ coupons = next(CouponsActivity_.class);
        ListView couponRows = list(coupons, R.id.pr_coupons);
        // Once both gifts are claimed the unused list rises from its single seeded coupon to four.
        until(() -> couponRows.getAdapter() != null && couponRows.getAdapter().getCount() == 4);
    }
}
