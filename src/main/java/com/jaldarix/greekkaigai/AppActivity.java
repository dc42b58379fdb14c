/*
 * Main Cocos2d-x activity that connects the native game to Google Play in-app billing, Fyber ads
 * and virtual currency, local alarms, Firebase Remote Config and the advertising ID. onCreate
 * binds the billing service, stores the static _activity instance that the static helpers use, and
 * builds the Fyber callbacks. Native code calls the public Java methods, and results go back
 * through the native callback methods. Billing calls go through mService, which is set only once
 * the service connection completes. Purchase and ad screens are started for a result, and
 * onActivityResult sends each one back to native code by its request code.
 */
package com.jaldarix.greekkaigai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Calendar;

import jp.co.bravalix.fsplugin.FSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.util.IabHelper;
import org.json.JSONException;
import org.json.JSONObject;

import ru.lenovo.banner_2;

public class AppActivity extends Cocos2dxActivity
{
    static final String TAG = "COCOS2dX_ACTIVITY";
    static final boolean isFBAvailable = BuildConfig.IS_USE_FACEBOOK;
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Assigned partway through onCreate; static helpers such as getAppPackageName, openURL and the
     * notification methods dereference it, so calling them before that assignment throws
     * NullPointerException.
     */
    private static AppActivity _activity = null;
    private FirebaseAnalytics mAnalytics;
    IabHelper mHelper;
    /**
     * Empty until AdvertiseID completes; requestAdId treats the empty string as not yet fetched,
     * and being static the value outlives activity re-creation within the process.
     */
    public static String strAdId = "";
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; every billing
     * method dereferences it directly.
     */
    IInAppBillingService mService;
    /**
     * Implemented in the native game library; onCreate calls it right after super.onCreate.
     */
    public native void setActivity();
    /**
     * The check reads only strAdId, so a second call made while a lookup is still running starts
     * another task.
     */
    public void requestAdId() {
        if(strAdId.equals("")) {
            new AdvertiseID(this).execute();
        }
    }
    public static String getAppPackageName() {
        return AppActivity._activity.getContext().getPackageName();
    }
    /**
     * Returns an empty string when the package manager cannot find this package's own info.
     */
    public static String getVersionName() {
        String versionName = "";
        PackageManager packageManager = AppActivity._activity.getContext().getPackageManager();
        try {
            PackageInfo packageinfo = packageManager.getPackageInfo(AppActivity.getAppPackageName(), 0);
            versionName = packageinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("FSDevice", "version not found.");
        }
        return versionName;
    }

    // デバイス通知の削除
    public static void cancelLocalNotification(int notificationId) {
        Log.v(AppActivity.TAG, "cancelLocalNotification");
        PendingIntent pendingIntent = AppActivity.getPendingIntent(null, notificationId);
        AlarmManager alarmManager = (AlarmManager)AppActivity._activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
    // デバイス通知の作成
    public static void showLocalNotification(String message, int sec, int notificationId) {
        Log.v(AppActivity.TAG, "showLocalNotification");
        PendingIntent pendingIntent = AppActivity.getPendingIntent(message, notificationId);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, sec);

        AlarmManager alarmManager = (AlarmManager)AppActivity._activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    // デバイス通知受け取り時のインテント
    private static PendingIntent getPendingIntent(String message, int notificationId){
        Context context = AppActivity._activity.getApplicationContext();
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("message", message);
        return PendingIntent.getBroadcast(AppActivity._activity, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; with no such handler, startActivity
     * throws ActivityNotFoundException.
     */
    public static void openURL(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        AppActivity._activity.startActivity(intent);
    }
    /**
     * Consumes a bought item by its token through billing API version 3 so the same SKU can be
     * bought again; the response code is only logged and is not passed to native code.
     */
    public void consumeProduct(String pToken)
    {
        try {
            int response = this.mService.consumePurchase(3, getAppPackageName(), pToken);
            Log.d(TAG, "consumeProduct response : " + response);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public static AppActivity getInstance() {
        return _activity;
    }
    // 所有中の購入を [{sku, purchaseToken, signature}...] にまとめる（取得失敗時は null）
    private String getOwnedPurchases() throws RemoteException, JSONException
    {
        // Queries in-app items with API version 3; a non-zero RESPONSE_CODE makes the method
        // return null, which callers report as failure.
        Bundle ownedItems = this.mService.getPurchases(3, getAppPackageName(), "inapp", null);

        if(ownedItems.getInt("RESPONSE_CODE")==0)
        {
            ArrayList<String> ownedSkus =  ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            String str = "[";
            // The three lists are read in parallel, so entry i of each describes the same
            // purchase; for example, one owned item yields
            // [{"sku":"a","purchaseToken":"t","signature":"s"}].
            for(int i = 0; i <  purchaseDataList.size(); i++){
                if(i>0) {
                    str += ",";
                }
                str += "{";
                String sku = ownedSkus.get(i);
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                JSONObject transactionJSON = new JSONObject(purchaseData);
                // Takes the token field, falls back to purchaseToken, and gives an empty string if
                // neither is present.
                String receipt = transactionJSON.optString("token",transactionJSON.optString("purchaseToken"));

                str += "\"sku\":" + "\"" + sku + "\",";
                str += "\"purchaseToken\":" + "\"" + receipt + "\",";
                str += "\"signature\":" + "\"" + signature + "\"";
                str += "}";
            }
            str += "]";
            return str;
        }
        return null;
    }
    /**
     * Sends every owned purchase to native code as a retry at launch; a JSONException is only
     * printed, so native code gets no callback in that case.
     */
    public void retryTransaction()
    {
        try {
            String str = getOwnedPurchases();
            if(str != null)
            {
                requestRetryTransactionWithLaunchSuccess(1, str,"");
            }else{
                requestRetryTransactionWithLaunchFailed(1,"[]");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
            requestRetryTransactionWithLaunchFailed(1,"[]");
        }
    }
    /**
     * Runs the same query as retryTransaction, but both exception kinds end in
     * requestRestoreTransactionFailed with an empty JSON array.
     */
    public void restoreTransaction(){
        try {
            String str = getOwnedPurchases();
            if(str != null)
            {
                requestRestoreTransactionSuccess(1, str,"");
            }else{
                requestRestoreTransactionFailed(1,"[]");
            }
        } catch (JSONException | RemoteException e) {
            e.printStackTrace();
            requestRestoreTransactionFailed(1,"[]");
        }
    }

    /**
     * Before opening the buy screen, checks whether the SKU is already owned; if it is, success is
     * reported at once with the stored signature and purchase data, and no screen is shown.
     */
    public void requestPurchase(String sku){
        try {
            Bundle ownedItems = this.mService.getPurchases(3, getAppPackageName(), "inapp", null);

            if(ownedItems.getInt("RESPONSE_CODE")==0)
            {
                ArrayList<String> ownedSkus =  ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String id = ownedSkus.get(i);
                    Log.d(TAG, id);

                    String purchaseData = purchaseDataList.get(i);
                    Log.d(TAG, purchaseData);

                    String signature = signatureList.get(i);
                    Log.d(TAG, signature);

                    if (sku.equals(id)) {
                        requestPurchaseSuccess(1, signature, purchaseData);
                        return;
                    }
                }
            }
            // The result returns to onActivityResult under request code 1001; the last argument is
            // the developer payload string.
            Bundle buyIntentBundle = this.mService.getBuyIntent(3, getAppPackageName(), sku, "inapp", "yqDXvKRqq");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            this.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.d(TAG, "ERROR" );
            requestPurchaseFailed(1, "[]");
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.d(TAG, "ERROR" );
            requestPurchaseFailed(1, "[]");
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Log.d(TAG, "ERROR" );
            requestPurchaseFailed(1, "[]");
        }
    }

    /**
     * Builds a JSON array in which each SKU detail JSON string is quoted as a string element, e.g.
     * two products give ["{...}","{...}"], so native code must parse each element again.
     */
    public void requestProducts(ArrayList<String> productIds)
    {
        String response = "[";
        try {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", productIds);
            Bundle pResponse = this.mService.getSkuDetails(3, getAppPackageName(), "inapp", querySkus);

            int responseCode = pResponse.getInt("RESPONSE_CODE");
            // A non-zero code still reaches requestProductsSuccess, with the empty array [].
            if(responseCode == 0)
            {
                int i = 0;
                ArrayList<String> skuDetails = pResponse.getStringArrayList("DETAILS_LIST");

                for(String thisResponse: skuDetails)
                {
                    if(i > 0) {
                        response += ",";
                    }
                    response += JSONObject.quote(thisResponse);

                    i++;
                }
            }
            response += "]";

            Log.d(TAG, response );

            requestProductsSuccess(1,response);

        } catch (NullPointerException nullException) {
            Log.d(TAG, "request Products error" );
            response += "]";
            requestProductsFailed(1,response);
        } catch (RemoteException e) {
            Log.d(TAG, "request Products error" );
            response += "]";
            requestProductsFailed(1,response);
        }

    }
    /**
     * Returns the active value for key, which stays the default set in onCreate until a fetch has
     * been activated.
     */
    public double getRemoteConfig(String key) {
        return mFirebaseRemoteConfig.getDouble(key);
    }

    /**
     * Fetches with a cache expiry of 10 seconds and activates the values on success, so they apply
     * to later getRemoteConfig calls; on failure the current values stay.
     */
    private void fetch() {
        mFirebaseRemoteConfig.fetch(10)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mFirebaseRemoteConfig.activateFetched();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                    }
                });
    }

    /**
     * Fyber is started on every resume with the app ID and security token from resources; this
     * relies on _activity, which onCreate has already set.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);

        Fyber.with(getString(R.string.fyber_app_id), _activity).withSecurityToken(getString(R.string.fyber_token)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Unbinds only while connected; after onServiceDisconnected, mService is null and the unbind
     * is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        String pageUrl = intent.getStringExtra("com.tapjoy.PUSH_PAYLOAD");
        if(pageUrl != null) {
            openURL(pageUrl);
        }
    }

/**
 * Routes by request code: 1001 is the billing flow and the other codes are Fyber screens. Billing
 * is checked first, whatever the resultCode, and an unknown code is reported as a purchase
 * failure.
 */
protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(TAG, "ERROR" );
    if (requestCode == 1001) {
        // A missing RESPONSE_CODE extra defaults to 0 and so counts as success.
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        int BILLING_RESPONSE_RESULT_OK = 0;
        int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

        if (responseCode == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            requestPurchaseSuccess(1, signature,purchaseData);
        } else if (responseCode ==  BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
            Log.d(TAG, "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED" );
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            requestPurchaseSuccess(1,signature,purchaseData);
        } else {
            Log.d(TAG, "ERROR" );
            requestPurchaseFailed(1, "[]");
        }
    } else if (resultCode == RESULT_OK && requestCode == INTERSTITIAL_REQUEST_CODE) {
        InterstitialAdCloseReason closeReason = (InterstitialAdCloseReason) data.getSerializableExtra("AD_STATUS");

        if (closeReason.equals(InterstitialAdCloseReason.ReasonUserClickedOnAd)) {
            Log.d(TAG, "The interstitial ad was dismissed because the user clicked it" );
        } else if(closeReason.equals(InterstitialAdCloseReason.ReasonUserClosedAd)){
            Log.d(TAG, "The interstitial ad was dismissed because the user closed it");
        } else if(closeReason.equals(InterstitialAdCloseReason.ReasonError)) {
            Log.d(TAG, "The interstitial ad was dismissed because of an error");
        } else if(closeReason.equals(InterstitialAdCloseReason.ReasonUnknown)) {
            Log.d(TAG, "The interstitial ad was dismissed for an unknown reason");
        }
        // Requests the next interstitial right after one closes; mInterstitialCB stores it but
        // does not show it, because isAdLoaded is already true.
        InterstitialRequester.create(mInterstitialCB).request(_activity);
        didFinishAdViewActionNotification();
        interstitialSuccess();
    } else if (resultCode == RESULT_OK && requestCode == REWARDED_VIDEO_REQUEST_CODE) {
        // Maps the engagement status to 0, 1, 2 or -1; only CLOSE_FINISHED (0) grants the reward,
        // and every other value reports failure.
        String engagementStatus = data.getStringExtra("ENGAGEMENT_STATUS");
        int state = 0;
        switch (engagementStatus) {
            case "CLOSE_FINISHED": state = 0;break;
            case "CLOSE_ABORTED": state = 1;break;
            case "ERROR": state = 2;break;
            default: state = -1;break;
        }
        switch (state) {
            case 0:
                Log.d(TAG, "The video ad was dismissed because the user completed it" );
                rewardVideoSuccess();
                break;
            case 1:
                Log.d(TAG, "The video ad was dismissed because the user explicitly closed it" );
                rewardVideoFailed();
                break;
            case 2:
                Log.d(TAG, "The video ad was dismissed error during playing" );
                rewardVideoFailed();
                break;
            default:
                rewardVideoFailed();
        }
        didFinishAdViewActionNotification();

    } else if (requestCode == INTERSTITIAL_REQUEST_CODE) {
        didFinishAdViewActionNotification();
        interstitialFailed();
    } else if (requestCode == REWARDED_VIDEO_REQUEST_CODE) {
        rewardVideoFailed();
        didFinishAdViewActionNotification();
    } else if (requestCode == OFFER_WALL_REQUEST_CODE) {
        dissmissOfferWall();
    }else {
        requestPurchaseFailed(1, "[]");
    }
}
    /**
     * Keeps mService in step with the billing binding; the connection completes asynchronously, so
     * billing methods called soon after onCreate may still find mService null.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };


    // Fyber OfferWall variable
    protected static final int OFFER_WALL_REQUEST_CODE = 1234;
    /**
     * These codes must stay distinct from each other and from the billing code 1001, since
     * onActivityResult tells results apart only by request code.
     */
    protected static final int REWARDED_VIDEO_REQUEST_CODE = 5678;
    protected static final int INTERSTITIAL_REQUEST_CODE = 9012;

    /**
     * Last intents handed over by the Fyber callbacks; they become null after an empty or failed
     * request.
     */
    private Intent mOfferWallIntent;
    private Intent mVideoIntent;
    private Intent mInterStitialIntent;

    private RequestCallback mInterstitialCB;
    private RequestCallback mVideoCB;

    RequestCallback mOfferWallCB;
    VirtualCurrencyCallback virtualCurrencyCallback;
    /**
     * Set true the first time an interstitial is shown automatically and never reset here, so
     * later loads are only cached for loadInterstitialAd.
     */
    private boolean isAdLoaded = false;

    /**
     * Implemented in native code; willBegin is called before each interstitial or video screen
     * starts, and didFinish after its result arrives.
     */
    public native void willBeginAdViewActionNotification();
    public native void didFinishAdViewActionNotification();
    public native void dissmissOfferWall();
    public native void requestPointBalanceComplete(int point);
    public native void rewardVideoSuccess();
    public native void rewardVideoFailed();
    public native void interstitialSuccess();
    public native void interstitialFailed();

    /**
     * Store results for native code; every call shown passes 1 as the code, and failures carry
     * "[]".
     */
    public native void requestProductsSuccess(int code,String productString);
    public native void requestProductsFailed(int code,String errorCode);
    /**
     * Purchase callers pass the signature as receipt and the raw purchase JSON as transactionID,
     * while retry and restore pass the owned-purchase array as receipt and an empty string.
     */
    public native void requestPurchaseSuccess(int code,String receipt,String transactionID);
    public native void requestPurchaseFailed(int code,String errorCode);
    public native void requestRestoreTransactionSuccess(int code,String receipt,String transactionID);
    public native void requestRestoreTransactionFailed(int code,String errorCode);
    public native void requestRetryTransactionWithLaunchSuccess(int code,String receipt,String orderID);
    public native void requestRetryTransactionWithLaunchFailed(int code,String errorCode);

    /**
     * The billing bind starts early so mService may be ready by the first purchase call, and
     * _activity is assigned before any openURL call or Fyber callback that reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        banner_2.lenovo(this);
        Toast.makeText(this, "Modded by SampleUser at sampleforum", Toast.LENGTH_LONG).show();
        super.onCreate(savedInstanceState);
        setActivity();
        requestAdId();
        FSPurchase.setActivity(this);
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind to the Play Store app; bindService needs an explicit
        // intent on newer Android versions.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        _activity = this;

        // A launch from a push notification carries a page URL, which is opened right away.
        String pageUrl = getIntent().getStringExtra("com.tapjoy.PUSH_PAYLOAD");

        if (pageUrl != null) {
            openURL(pageUrl);
        }
        mAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetch();

        //--- Fyberの登録
        mOfferWallCB = new RequestCallback() {
            // The offer wall opens as soon as it is available; unlike interstitials, nothing is
            // cached for later.
            @Override
            public void onAdAvailable(Intent intent) {
                mOfferWallIntent = intent;
                Log.d(TAG, "Offers are available" );
                startActivityForResult(mOfferWallIntent, OFFER_WALL_REQUEST_CODE);
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                mOfferWallIntent = null;
                Log.d(TAG, "No ad available" );
            }

            @Override
            public void onRequestError(RequestError requestError) {
                mOfferWallIntent = null;
                Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
            }
        };

        mInterstitialCB = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                mInterStitialIntent = intent;
                Log.d(TAG, "Offers are available" );

                // Show the interstitial automatically only for the first loaded ad
                if(!isAdLoaded) {
                    willBeginAdViewActionNotification();
                    startActivityForResult(mInterStitialIntent, INTERSTITIAL_REQUEST_CODE);
                    isAdLoaded = true;
                }
            }

            // Interstitial failures reach native code at once, while video and offer wall failures
            // are only logged.
            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                mInterStitialIntent = null;
                Log.d(TAG, "No ad available" );
                interstitialFailed();
            }

            @Override
            public void onRequestError(RequestError requestError) {
                mInterStitialIntent = null;
                Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
                interstitialFailed();
            }
        };

        mVideoCB = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                // Rewarded videos always play as soon as they load; each requestVideo call makes a
                // fresh request.
                mVideoIntent = intent;
                willBeginAdViewActionNotification();
                startActivityForResult(mVideoIntent, REWARDED_VIDEO_REQUEST_CODE);
                Log.d(TAG, "Offers are available" );
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                mVideoIntent = null;
                Log.d(TAG, "No ad available" );
            }

            @Override
            public void onRequestError(RequestError requestError) {
                mVideoIntent = null;
                Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
            }
        };

        virtualCurrencyCallback = new VirtualCurrencyCallback() {
            /**
             * Will be called when a virtual currency was successfully returned from the Fyber servers
             * @param virtualCurrencyResponse details about the virtual currency response. See {@link VirtualCurrencyResponse} for more details.
             */
            @Override
            public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
                // The cast truncates toward zero, e.g. 12.9 coins becomes 12 and -0.5 becomes 0.
                double delta = virtualCurrencyResponse.getDeltaOfCoins();
                int deltaInt = (int)delta;
                requestPointBalanceComplete(deltaInt);
            }

            /**
             * Will be called if there was an error response from the Fyber server
             * @param virtualCurrencyErrorResponse details about the error response. See {@link VirtualCurrencyErrorResponse} for more details
             */
            @Override
            public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
                Log.d(TAG, "VCS error received - " + virtualCurrencyErrorResponse.getErrorMessage());
                // Errors report a delta of 0, so native code gets exactly one completion for each
                // request.
                requestPointBalanceComplete(0);
            }

            /**
             * Will be called if there was a request error - for example - no connection, or timeout
             * @param requestError , The request error object. See {@link RequestError} for more details.
             * @see RequestError
             */
            @Override
            public void onRequestError(RequestError requestError) {
                Log.d(TAG, "request error: " + requestError.getDescription());
                requestPointBalanceComplete(0);
            }
        };

        // Any launch extra named url is opened as well; this is separate from the push payload
        // check above, so both may open.
        if(getIntent().getExtras() != null) {
            for(String key : getIntent().getExtras().keySet()){
                Object value = getIntent().getExtras().get(key);

                if(key.equals("url")) {
                    openURL((String)value);
                }
            }
        }
    }
    /**
     * The callback opens the wall as soon as Fyber has offers.
     */
    public void requestOfferWall()
    {
        OfferWallRequester.create(mOfferWallCB).request(_activity);
    }
    /**
     * Runs on the UI thread because it may start an activity. A cached interstitial is shown
     * directly; otherwise a new request is made, and once isAdLoaded is true the loaded ad is only
     * cached for the next call.
     */
    public void loadInterstitialAd()
    {
        runOnUiThread(new Runnable(){
            public void run() {

                if (_activity.mInterStitialIntent != null) {
                    willBeginAdViewActionNotification();
                    startActivityForResult(mInterStitialIntent, INTERSTITIAL_REQUEST_CODE);
                } else {
                    InterstitialRequester
                            .create(_activity.mInterstitialCB)
                            .request(_activity);
                }
            }
        });
    }

    /**
     * Each call makes a fresh request, and mVideoCB starts the video as soon as it loads.
     */
    public void requestVideo()
    {
        runOnUiThread(new Runnable(){
            public void run() {
                RewardedVideoRequester
                        .create(_activity.mVideoCB)
                        .request(_activity);
            }
        });
    }

    /**
     * The result arrives in virtualCurrencyCallback, where every path ends in
     * requestPointBalanceComplete.
     */
    public void requestPointBalance()
    {
        VirtualCurrencyRequester
            .create(virtualCurrencyCallback)
            .request(_activity);
    }
}
