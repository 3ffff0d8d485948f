/*
 * Stand-in for the Alipay SDK's PayTask (the real SDK, the Alipay app and its payment servers
 * can't be had here). Billing stand-in: every payment answers unpaid, as a user who cancelled
 * (resultStatus 6001). Only a test may make it answer paid, through setPaidForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paidForTest;

    /**
     * The activity is ignored here, whereas the Alipay SDK's PayTask uses it to open its payment
     * screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payments answer paid (resultStatus 9000). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers at once, in the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
