/*
 * Tests paying from the carrier account that also ships. The checkout is paid by balance or with a
 * coupon, refused by the server or answered unpaid by WeChat, Alipay and UnionPay. Wallet
 * recharges use a preset or a typed amount, and a collection is paid at delivery through the three
 * provider pages. Balance assertions all start from the 800.00 wallet. UnionPay answers with
 * whatever UPPayAssistEx.setTestPayResult holds, reset after each test; a success only counts once
 * data.notifyPaid has been given the order's tn. Screens are started with the intents the app's
 * own screens would send.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.CommPayActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_ShouHuo_Pay_Activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_recharge_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_recharge_select_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.SelectCouponsActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.wallet.WalletActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.fragment.Pay_wechat_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.fragment.Pay_yinlian_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.fragment.Pay_zhifubao_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPPayStandInActivity;

import org.junit.After;
import org.junit.Test;

import localserver.Orders;

/**
 * Paying: the checkout of an order, recharging the wallet and the collection (代收货款) at delivery. The
 * platform's carrier 13900000300 also ships and has 800.00 in its wallet; WeChat, Alipay and UnionPay
 * answer unpaid unless a test, as the provider, says otherwise.
 */
public class PaymentTest extends AppTest {

    /**
     * The shipper is the CARRIER account itself, so its wallet is the one whose 800.00 the balance
     * checks start from.
     */
    static final String SHIPPER = CARRIER;
    static final String OTHER_CARRIER = "13800000091";

    @After
    public void unpaidAgain() {
        // Resets UnionPay's test result so that every test begins unpaid, whatever the previous
        // one set.
        UPPayAssistEx.setTestPayResult(null);
    }

    /** Logs in with the platform's carrier (also a shipper); returns its main screen. */
    private Activity loggedIn() {
        located();
        return logInAs(SHIPPER, "carrier300", Logi_main_activity_.class);
    }

    /** An order of the shipper that another carrier took, waiting for payment. */
    private JsonObject orderToPay(String price) {
        // The other account gets role "300", the role an approved vehicle-owner application
        // grants, so that it can carry the order.
        shipper(OTHER_CARRIER).roles.add("300");
        return data.orderToPay(user(SHIPPER), user(OTHER_CARRIER), "日用百货", price);
    }

    /** The checkout, as the order screens open it for an order to pay. */
    private CommPayActivity_ checkout(Activity from, JsonObject order) {
        // The checkout is started with only the order's format_id. The goods name is awaited
        // because the rest of the checkout comes from the server.
        CommPayActivity_ pay = start(CommPayActivity_.class,
                CommPayActivity_.intent(from).extra("format_id", order.get("format_id").getAsString()).get());
        until(() -> text(pay, R.id.name).equals("日用百货"));
        return pay;
    }

    /** The wallet's recharge with its amounts loaded (the wallet screen is opened by the older Mine tabs, as here with a plain intent). */
    private Comm_recharge_select_activity_ rechargeAmounts() {
        // The wallet is started with a plain intent. Its recharge button opens the amount grid,
        // whose adapter is awaited.
        WalletActivity_ wallet = start(WalletActivity_.class, new Intent(loggedIn(), WalletActivity_.class));
        click(wallet, R.id.tv_chongzhi);
        Comm_recharge_select_activity_ select = next(Comm_recharge_select_activity_.class);
        GridView grid = select.findViewById(R.id.gv_select_price);
        until(() -> grid.getAdapter() != null);
        return select;
    }

    /** Pays through WeChat, Alipay and UnionPay in turn on the paying screen: each answers unpaid. */
    private void eachProviderUnpaid(Activity payer) {
        // WeChat and Alipay answer unpaid with a toast straight away. UnionPay opens
        // UPPayStandInActivity, and returning from it leaves each screen to show its own cancel
        // message, which the caller checks.
        click(payer, R.id.ll_weixin_pay);
        toast("支付未完成");
        click(payer, R.id.ll_zhifubao_pay);
        toast("支付未完成");
        click(payer, R.id.ll_yinlian_pay);
        back(next(UPPayStandInActivity.class), payer);
    }

    @Test
    public void checkoutPaidWithTheBalanceMovesTheOrderOnAndLowersTheBalance() {
        JsonObject order = orderToPay("120.00");
        CommPayActivity_ pay = checkout(loggedIn(), order);
        assertEquals("120.00", text(pay, R.id.zhifujinge));
        click(pay, R.id.ll_gongpeibi_pay);
        assertEquals("您是否使用余额进行支付", text(dialog(), R.id.text));
        confirm();
        toast("支付成功！");
        assertTrue(pay.isFinishing());
        assertEquals(Orders.DISPATCH, data.status(order));
        // A balance payment of 120.00 moves the order from PAY to DISPATCH and lowers the wallet
        // to 800.00 − 120.00 = 680.00.
        assertEquals("680.00", data.balance(SHIPPER));
    }

    @Test
    public void aCouponPickedAtCheckoutLowersTheAmountPaid() {
        JsonObject order = orderToPay("120.00");
        CommPayActivity_ pay = checkout(loggedIn(), order);
        click(pay, R.id.ll_peisongjuan);
        SelectCouponsActivity_ coupons = next(SelectCouponsActivity_.class);
        ListView rows = list(coupons, R.id.pullRefreshView);
        until(() -> rows(rows) == 1);
        clickRow(rows, 0);
        assertTrue(coupons.isFinishing());
        back(coupons, pay);
        // The single coupon is worth 10, so 120.00 becomes 110.00 to pay, and the balance drops to
        // 800.00 − 110.00 = 690.00.
        assertEquals("110.00", text(pay, R.id.zhifujinge));
        assertEquals("10", text(pay, R.id.tv_quanPrice));

        click(pay, R.id.ll_gongpeibi_pay);
        confirm();
        toast("支付成功！");
        assertEquals(Orders.DISPATCH, data.status(order));
        assertEquals("690.00", data.balance(SHIPPER));
    }

    @Test
    public void weChatAlipayAndUnionPayAnswerUnpaidAndTheOrderStaysUnpaid() {
        JsonObject order = orderToPay("120.00");
        CommPayActivity_ pay = checkout(loggedIn(), order);
        eachProviderUnpaid(pay);
        // The checkout reports the UnionPay return as "支付取消" and stays open; neither the order nor
        // the balance changes.
        assertEquals("支付取消", toast());
        assertFalse(pay.isFinishing());
        assertEquals(Orders.PAY, data.status(order));
        assertEquals("800.00", data.balance(SHIPPER));
    }

    @Test
    public void theServerRefusesAnUnpayableCheckoutAndWeChatIsNotStarted() {
        JsonObject dear = orderToPay("900.00");
        CommPayActivity_ pay = checkout(loggedIn(), dear);
        click(pay, R.id.ll_gongpeibi_pay);
        confirm();
        // 900.00 exceeds the 800.00 balance, so the server refuses and nothing changes.
        toast("余额不足, 请先充值");
        assertFalse(pay.isFinishing());
        assertEquals(Orders.PAY, data.status(dear));
        assertEquals("800.00", data.balance(SHIPPER));

        // paid elsewhere meanwhile: the prepay request is refused and WeChat pay does not start
        data.advance(dear, user(OTHER_CARRIER), Orders.DISPATCH);
        click(pay, R.id.ll_weixin_pay);
        toast("运单状态已变更, 请刷新");
        // The looper is idled and the refusal is still the latest toast, so WeChat never started
        // and never added its unpaid toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("运单状态已变更, 请刷新", toast());
    }

    @Test
    public void rechargeThroughEachProviderIsReportedUnpaid() {
        Comm_recharge_select_activity_ select = rechargeAmounts();
        GridView grid = select.findViewById(R.id.gv_select_price);
        // The grid offers five amounts, and the first, 50, is preselected, which the recharge
        // screen shows as "50.0".
        assertEquals(5, grid.getAdapter().getCount());
        click(select, R.id.btn_submit);
        Comm_recharge_activity_ recharge = next(Comm_recharge_activity_.class);
        assertEquals("50.0", text(recharge, R.id.tv_money));
        eachProviderUnpaid(recharge);
        assertEquals("用户取消了支付", toast());
        assertFalse(recharge.isFinishing());
        assertEquals("800.00", data.balance(SHIPPER));
    }

    @Test
    public void anotherAmountIsNeededAndARechargeThePaymentProviderConfirmsRaisesTheBalance() {
        Comm_recharge_select_activity_ select = rechargeAmounts();
        GridView grid = select.findViewById(R.id.gv_select_price);
        // Cell 4 is the other-amount cell. Choosing it shows rl_input, and submitting with it
        // empty is refused.
        clickIn(row(grid, 4), R.id.ll_bg);
        assertEquals(View.VISIBLE, select.findViewById(R.id.rl_input).getVisibility());
        click(select, R.id.btn_submit);
        assertEquals("请填写充值金额", toast());
        type(select, R.id.et_input, "20");
        click(select, R.id.btn_submit);
        Comm_recharge_activity_ recharge = next(Comm_recharge_activity_.class);
        assertEquals("20.0", text(recharge, R.id.tv_money));

        UPPayAssistEx.setTestPayResult("success");
        click(recharge, R.id.ll_yinlian_pay);
        UPPayStandInActivity unionPay = next(UPPayStandInActivity.class);
        // The server is told the UnionPay tn is paid before the screen returns, so the recharge
        // confirms it and the balance goes to 800.00 + 20 = 820.00.
        data.notifyPaid(unionPay.getIntent().getStringExtra("tn"));
        back(unionPay, recharge);
        assertEquals("支付成功！", toast());
        assertTrue(recharge.isFinishing());
        assertEquals("820.00", data.balance(SHIPPER));
    }

    @Test
    public void rechargeAndBalancePaymentAreHiddenWhenThePlatformSaysSo() {
        // A rechargeable_status of "2" from the platform hides both the wallet's recharge and the
        // checkout's balance payment.
        data.configuration().addProperty("rechargeable_status", "2");
        JsonObject order = orderToPay("120.00");
        Activity main = loggedIn();
        WalletActivity_ wallet = start(WalletActivity_.class, new Intent(main, WalletActivity_.class));
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_chongzhi).getVisibility());
        CommPayActivity_ pay = checkout(main, order);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_gongpeibi_pay).getVisibility());
    }

    @Test
    public void collectionIsPaidThroughEachProviderAndTheConfirmedOneIsDone() {
        shipper("13800000092");
        // Here the test account is the carrier collecting 150.00 from another shipper, and the
        // WeChat page shows that amount as "150.0".
        JsonObject order = data.orderToPay(user("13800000092"), user(SHIPPER), "日用百货", "120.00");
        data.collectionPending(order);
        order.addProperty("collection_price", "150.00");
        Activity main = loggedIn();
        // as the carrier's order list opens it for an order with an unpaid collection
        Comm_ShouHuo_Pay_Activity_ collect = start(Comm_ShouHuo_Pay_Activity_.class,
                Comm_ShouHuo_Pay_Activity_.intent(main).extra("orderId", order.get("format_id").getAsString()).get());
        // The provider pages are fragments of a ViewPager, so the WeChat fragment's view is
        // awaited before it is read.
        until(() -> fragmentView(collect, Pay_wechat_fragment.class) != null);
        View weChat = fragmentView(collect, Pay_wechat_fragment.class);
        assertEquals("150.0", text(weChat, R.id.tv_money));
        assertEquals("扫码向平台车主转账", text(weChat, R.id.tv_shouhuoren));
        // the payee's code that the server serves for the carrier shows (what is no image decodes to blank pixels)
        ImageView code = weChat.findViewById(R.id.iv_pay_url);
        // The payee code counts as loaded once its bitmap has a non-zero centre pixel.
        until(() -> code.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) code.getDrawable()).getBitmap()) != 0);
        clickIn(weChat, R.id.tv_pay);
        toast("支付未完成");

        ((ViewPager) collect.findViewById(R.id.id_view_pager)).setCurrentItem(2);
        // Page 2 is selected and the looper idled so that the Alipay fragment has a view before it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View alipay = fragmentView(collect, Pay_zhifubao_fragment.class);
        clickIn(alipay, R.id.tv_pay);
        toast("支付未完成");
        View unionPay = fragmentView(collect, Pay_yinlian_fragment.class);
        clickIn(unionPay, R.id.rl_pay);
        back(next(UPPayStandInActivity.class), collect);
        assertEquals("用户取消了支付", toast());
        assertFalse(collect.isFinishing());
        // A cancelled UnionPay payment leaves collpay_finish at "0" and the screen open.
        assertEquals("0", order.get("collpay_finish").getAsString());

        UPPayAssistEx.setTestPayResult("success");
        clickIn(unionPay, R.id.rl_pay);
        UPPayStandInActivity provider = next(UPPayStandInActivity.class);
        data.notifyPaid(provider.getIntent().getStringExtra("tn"));
        back(provider, collect);
        assertTrue(collect.isFinishing());
        // A UnionPay payment the server confirms closes the screen with RESULT_OK and sets
        // collpay_finish to "1".
        assertEquals(Activity.RESULT_OK, shadowOf(collect).getResultCode());
        assertEquals("1", order.get("collpay_finish").getAsString());
    }

    private static int centre(Bitmap image) {
        // Returns the ARGB int at the middle pixel; a 200×100 bitmap samples (100, 50), and a
        // fully transparent pixel reads 0.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
