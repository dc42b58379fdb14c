// Stand-in for the Play Store's billing service (version 3; billing is not rebuilt), for the host to
// bind: a catalogue and owned purchases that only a test's own call fills, and a buy screen that
// answers unpaid unless a test's own call pays.
package com.android.vending;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayStore extends IInAppBillingService.Stub {
    private final Context context;
    /** sku -> its details. */
    private final Map<String, String> catalogue = new LinkedHashMap<>();
    /** purchase token -> {sku, purchase data, signature}. */
    private final Map<String, String[]> owned = new LinkedHashMap<>();
    /** The sku on the buy screen. */
    private String buying;

    public PlayStore(Context context) {
        this.context = context;
    }

    /** Binds a new Play Store for the billing intent that AppActivity sends, as Android would. */
    public static PlayStore bind(Application application) {
        PlayStore store = new PlayStore(application);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.android.vending", PlayStore.class.getName()), store);
        return store;
    }

    public void addProduct(String sku, String price) throws JSONException {
        catalogue.put(sku, new JSONObject().put("productId", sku).put("type", "inapp").put("price", price).toString());
    }

    /** The user owns sku; returns the purchase's token. */
    public String own(String sku) throws JSONException {
        String token = UUID.randomUUID().toString();
        String data = new JSONObject().put("productId", sku).put("purchaseToken", token)
                .put("packageName", context.getPackageName()).put("purchaseState", 0).toString();
        // The signature is the hex of the data's hashCode, not the RSA signature that the real
        // Play Store sends.
        owned.put(token, new String[] {sku, data, Integer.toHexString(data.hashCode())});
        return token;
    }

    /** The buy screen's answer: unpaid (RESPONSE_CODE 1) unless paid, which makes the purchase. */
    public Intent answerBuyScreen(boolean paid) throws JSONException {
        if (!paid) {
            return new Intent().putExtra("RESPONSE_CODE", 1);
        }
        String[] purchase = owned.get(own(buying));
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase[1]).putExtra("INAPP_DATA_SIGNATURE", purchase[2]);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (catalogue.containsKey(sku)) {
                details.add(catalogue.get(sku));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        // A sku that is already owned still gets a buy intent here, where the real service answers
        // 7. The developerPayload is dropped rather than echoed in the purchase data.
        if (!catalogue.containsKey(sku)) {
            bundle.putInt("RESPONSE_CODE", 4);
            return bundle;
        }
        buying = sku;
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        // All purchases come back in one page, whatever the type or continuationToken, and the
        // answer carries no continuation token.
        for (String[] purchase : owned.values()) {
            skus.add(purchase[0]);
            data.add(purchase[1]);
            signatures.add(purchase[2]);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
