// Stand-in for Fyber's virtual currency requester (ads, not rebuilt): once Fyber is started, a request
// answers the coins earned since the last request.
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {
    private static double earnedCoins;
    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    /** The user earns coins on an offer; only a test's own call does this. */
    public static void earn(double coins) {
        earnedCoins += coins;
    }

    public void request(Context context) {
        if (!Fyber.started) {
            callback.onRequestError(new RequestError("Fyber is not started"));
            return;
        }
        double delta = earnedCoins;
        earnedCoins = 0;
        callback.onSuccess(new VirtualCurrencyResponse(delta));
    }
}
