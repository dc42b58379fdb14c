// Stand-in for Fyber's ad requesters (ads, not rebuilt): once Fyber is started, a request hands back
// the intent of the ad's screen, whose answer comes back to the caller's onActivityResult.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

public class AdRequester {
    private final RequestCallback callback;
    private final AdFormat adFormat;

    AdRequester(RequestCallback callback, AdFormat adFormat) {
        this.callback = callback;
        this.adFormat = adFormat;
    }

    public void request(Context context) {
        if (!Fyber.started) {
            callback.onRequestError(new RequestError("Fyber is not started"));
            return;
        }
        // Always an ad, at once, and onAdNotAvailable never comes, unlike the SDK, whose servers
        // may have none.
        callback.onAdAvailable(new Intent("com.fyber.ads." + adFormat.name()).setPackage(context.getPackageName()));
    }
}
