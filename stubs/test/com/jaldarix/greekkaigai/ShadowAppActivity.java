// Stand-in for the game's native side (C++, not rebuilt): a Robolectric shadow of AppActivity that
// records each native call with its arguments, in order. Robolectric calls no @Resetter on it, so
// tests clear calls themselves.
package com.jaldarix.greekkaigai;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /** Each call as [method name, arguments...]. */
    public static final List<List<Object>> calls = new ArrayList<>();

    private static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Implementation protected void setActivity() { record("setActivity"); }
    @Implementation protected void willBeginAdViewActionNotification() { record("willBeginAdViewActionNotification"); }
    @Implementation protected void didFinishAdViewActionNotification() { record("didFinishAdViewActionNotification"); }
    @Implementation protected void dissmissOfferWall() { record("dissmissOfferWall"); }
    @Implementation protected void requestPointBalanceComplete(int point) { record("requestPointBalanceComplete", point); }
    @Implementation protected void rewardVideoSuccess() { record("rewardVideoSuccess"); }
    @Implementation protected void rewardVideoFailed() { record("rewardVideoFailed"); }
    @Implementation protected void interstitialSuccess() { record("interstitialSuccess"); }
    @Implementation protected void interstitialFailed() { record("interstitialFailed"); }
    @Implementation protected void requestProductsSuccess(int code, String productString) { record("requestProductsSuccess", code, productString); }
    @Implementation protected void requestProductsFailed(int code, String errorCode) { record("requestProductsFailed", code, errorCode); }
    @Implementation protected void requestPurchaseSuccess(int code, String receipt, String transactionID) { record("requestPurchaseSuccess", code, receipt, transactionID); }
    @Implementation protected void requestPurchaseFailed(int code, String errorCode) { record("requestPurchaseFailed", code, errorCode); }
    @Implementation protected void requestRestoreTransactionSuccess(int code, String receipt, String transactionID) { record("requestRestoreTransactionSuccess", code, receipt, transactionID); }
    @Implementation protected void requestRestoreTransactionFailed(int code, String errorCode) { record("requestRestoreTransactionFailed", code, errorCode); }
    @Implementation protected void requestRetryTransactionWithLaunchSuccess(int code, String receipt, String orderID) { record("requestRetryTransactionWithLaunchSuccess", code, receipt, orderID); }
    @Implementation protected void requestRetryTransactionWithLaunchFailed(int code, String errorCode) { record("requestRetryTransactionWithLaunchFailed", code, errorCode); }
}
