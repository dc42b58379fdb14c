/*
 * Runs FSPurchase's store calls against the PlayStore bound before each test and checks the
 * results the game's native side receives. Each result is a call name, then the number 1, then
 * JSON text or strings, read back by position from lastCall(). Each test fills the store with
 * addProduct and own. An owned SKU is answered at once; otherwise a purchase goes through a buy
 * screen started for request code 1001.
 */
package com.jaldarix.greekkaigai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import jp.co.bravalix.fsplugin.FSPurchase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class BillingTest extends LaunchedAppActivity
{
    @Test
    public void productListHasTheStoreDetailsOfTheAskedSkus() throws Exception {
        store.addProduct("gem_100", "$0.99");
        store.addProduct("gem_500", "$3.99");
        // The SKU list builds up across AddSku calls, so it is cleared first and the request
        // covers exactly these two.
        FSPurchase.ClearSkuList();
        FSPurchase.AddSku("gem_100");
        FSPurchase.AddSku("gem_500");
        FSPurchase.RequestSkuList();

        assertEquals("requestProductsSuccess", lastCall().get(0));
        // Index 2 holds the product list as JSON text whose elements are themselves JSON strings,
        // hence the second parse. The asserts expect the SKUs in the order they were added.
        JSONArray products = new JSONArray((String)lastCall().get(2));
        assertEquals(2, products.length());
        assertEquals("$0.99", new JSONObject(products.getString(0)).getString("price"));
        assertEquals("gem_500", new JSONObject(products.getString(1)).getString("productId"));
    }

    @Test
    public void productListFailsWithoutBillingService() {
        // Refusing the billing bind and launching again leaves mService null, as on a device with
        // no billing service.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        launch(new Intent(Intent.ACTION_MAIN));
        assertNull(activity.mService);

        FSPurchase.RequestSkuList();
        // Without the service the answer is the failure call with an empty JSON list.
        assertEquals(call("requestProductsFailed", 1, "[]"), lastCall());
    }

    @Test
    public void purchaseOfOwnedSkuSucceedsAtOnce() throws Exception {
        store.addProduct("gem_100", "$0.99");
        // own marks the SKU as already bought and returns its purchase token.
        String token = store.own("gem_100");
        FSPurchase.purchase("gem_100");

        assertEquals("requestPurchaseSuccess", lastCall().get(0));
        // Index 3 holds the purchase data JSON, whose token must be the owned one; no buy screen
        // is started.
        assertEquals(token, new JSONObject((String)lastCall().get(3)).getString("purchaseToken"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void purchaseGoesThroughTheBuyScreen() throws Exception {
        store.addProduct("gem_100", "$0.99");
        FSPurchase.purchase("gem_100");
        ShadowActivity.IntentForResult buyScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, buyScreen.requestCode);
        // A declined buy screen, answered with RESULT_CANCELED, gives the failure call with an
        // empty list.
        shadowOf(activity).receiveResult(buyScreen.intent, Activity.RESULT_CANCELED, store.answerBuyScreen(false));
        assertEquals(call("requestPurchaseFailed", 1, "[]"), lastCall());

        FSPurchase.purchase("gem_100");
        Intent paid = store.answerBuyScreen(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, paid);
        // On success the game gets the signature at index 2 and the purchase data at index 3,
        // exactly as the buy screen returned them.
        assertEquals(call("requestPurchaseSuccess", 1, paid.getStringExtra("INAPP_DATA_SIGNATURE"),
                paid.getStringExtra("INAPP_PURCHASE_DATA")), lastCall());
    }

    @Test
    public void purchaseOfUnknownSkuFails() {
        FSPurchase.purchase("no_such_sku");
        // An SKU the store does not know fails at once, without a buy screen.
        assertEquals(call("requestPurchaseFailed", 1, "[]"), lastCall());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void retryListsOwnedPurchasesAndConsumedOnesAreGone() throws Exception {
        String gem = store.own("gem_100");
        String coin = store.own("coin_50");
        FSPurchase.retryTransaction();
        assertEquals("requestRetryTransactionWithLaunchSuccess", lastCall().get(0));
        JSONArray owned = new JSONArray((String)lastCall().get(2));
        assertEquals(2, owned.length());
        // Entries come back in the order the SKUs were owned.
        assertEquals("gem_100", owned.getJSONObject(0).getString("sku"));
        assertEquals(coin, owned.getJSONObject(1).getString("purchaseToken"));
        // Entry 1's signature must match the one the store itself reports for the same purchase
        // when asked for inapp items with API version 3.
        assertEquals(store.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_DATA_SIGNATURE_LIST").get(1),
                owned.getJSONObject(1).getString("signature"));

        // Ending the transaction with gem's token consumes that purchase, so the next retry lists
        // only coin_50.
        FSPurchase.endTransaction(gem);
        FSPurchase.retryTransaction();
        owned = new JSONArray((String)lastCall().get(2));
        assertEquals(1, owned.length());
        assertEquals("coin_50", owned.getJSONObject(0).getString("sku"));
    }

    @Test
    public void restoreReportsOwnedPurchases() throws Exception {
        FSPurchase.restoreTransaction();
        // With nothing owned, restore still succeeds, with an empty list and an empty string at
        // index 3.
        assertEquals(call("requestRestoreTransactionSuccess", 1, "[]", ""), lastCall());

        store.own("gem_100");
        String coin = store.own("coin_50");
        FSPurchase.restoreTransaction();
        assertEquals("requestRestoreTransactionSuccess", lastCall().get(0));
        JSONArray owned = new JSONArray((String)lastCall().get(2));
        assertEquals(2, owned.length());
        assertEquals(coin, owned.getJSONObject(1).getString("purchaseToken"));
    }
}
