/*
 * Looks up the device advertising ID off the main thread and stores it in the shared static
 * AppActivity.strAdId when the task finishes. doInBackground asks Google Play services for the ID,
 * and onPostExecute then publishes it on the UI thread.
 */
package com.jaldarix.greekkaigai;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertiseID extends AsyncTask<Void, Void, String> {

    private AppActivity appActivity;

    public AdvertiseID(AppActivity appActivity) {
        this.appActivity = appActivity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Stays empty when any of the caught errors is thrown, so in that case an empty string is
        // written back.
        String strAdID = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appActivity);
            if(adInfo.isLimitAdTrackingEnabled()) {
                strAdID = adInfo.getId();
            } else {
                strAdID = adInfo.getId();
            }
        } catch(IOException | IllegalStateException | GooglePlayServicesNotAvailableException |
                GooglePlayServicesRepairableException | NoClassDefFoundError e) {
        }
        return strAdID;
    }

    @Override
    protected void onPostExecute(final String strAdId) {
        // A null ID from getId leaves the earlier stored value in place.
        if (strAdId != null) {
            AppActivity.strAdId = strAdId;
        }
    }
}
