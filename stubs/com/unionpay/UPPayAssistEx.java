package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment control (not the real library). Billing: it answers unpaid.
 * startPay() reaches no bank and no payment app; it opens UPPayStandInActivity (an activity of this
 * app) for request code 10, which returns at once with the result under the extra "pay_result":
 * "cancel", unless a test has called setTestPayResult (e.g. "success" or "fail"); that answer then
 * holds until the test sets another one (null goes back to "cancel").
 */
public class UPPayAssistEx {

    static final int REQUEST_CODE = 10;
    private static final String UNPAID = "cancel";

    private static String testPayResult;

    /** 仅供测试: 设定之后每次支付的应答 */
    public static void setTestPayResult(String payResult) {
        testPayResult = payResult;
    }

    static String payResult() {
        return testPayResult == null ? UNPAID : testPayResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, UPPayStandInActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
