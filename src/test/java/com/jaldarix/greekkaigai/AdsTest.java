/*
 * Drives FSAdManager's ad calls against the Fyber classes and checks what the game's native side
 * hears, as recorded in ShadowAppActivity.calls. Each ad appears as a screen started for a result.
 * answerAd plays back that screen's answer, so a test controls how the ad ended. The asserts pin
 * the request codes: 9012 for interstitials, 5678 for rewarded videos and 1234 for the offer wall.
 * Fyber.started is static and is shared by every test in the run.
 */
package com.jaldarix.greekkaigai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.requesters.VirtualCurrencyRequester;

import jp.co.bravalix.fsplugin.FSAdManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AdsTest extends LaunchedAppActivity
{
    @After
    public void restartFyber() {
        // Without this reset, a test that stops Fyber would leave every later test's ad requests
        // failing.
        Fyber.started = true;
    }

    /** The ad screen started for requestCode, answered with the given extras. */
    private void answerAd(int requestCode, int resultCode, Intent answer) {
        // This is null when no screen was started, and reading requestCode would then throw.
        ShadowActivity.IntentForResult adScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, adScreen.requestCode);
        // The record is cleared before the answer is delivered, so the asserts that follow see
        // only the calls the answer itself caused.
        ShadowAppActivity.calls.clear();
        shadowOf(activity).receiveResult(adScreen.intent, resultCode, answer);
    }

    @Test
    public void interstitialShownAndClosed() {
        FSAdManager.loadInterstitialAd();
        assertEquals(call("willBeginAdViewActionNotification"), lastCall());
        answerAd(9012, Activity.RESULT_OK, new Intent().putExtra("AD_STATUS", InterstitialAdCloseReason.ReasonUserClosedAd));
        // A user-closed ad ends the ad action and then counts as success. The comparison is by
        // toString, so the order of the calls matters too.
        assertEquals(call(call("didFinishAdViewActionNotification"), call("interstitialSuccess")).toString(),
                ShadowAppActivity.calls.toString());

        FSAdManager.loadInterstitialAd();
        answerAd(9012, Activity.RESULT_OK, new Intent().putExtra("AD_STATUS", InterstitialAdCloseReason.ReasonUserClickedOnAd));
        // A click on the ad also counts as success; only the last call is checked here.
        assertEquals(call("interstitialSuccess"), lastCall());

        FSAdManager.loadInterstitialAd();
        // A canceled screen with no data is a failure, still preceded by the end of the ad action.
        answerAd(9012, Activity.RESULT_CANCELED, null);
        assertEquals(call(call("didFinishAdViewActionNotification"), call("interstitialFailed")).toString(),
                ShadowAppActivity.calls.toString());
    }

    @Test
    public void interstitialFailsBeforeFyberStarts() {
        Fyber.started = false;
        FSAdManager.loadInterstitialAd();
        // With Fyber stopped, the request errors at once, so the last call the game gets is the
        // failure.
        assertEquals(call("interstitialFailed"), lastCall());
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenFinished() {
        // Each pair is the ENGAGEMENT_STATUS sent back and the call the game must get for it; only
        // CLOSE_FINISHED rewards.
        String[][] cases = {{"CLOSE_FINISHED", "rewardVideoSuccess"}, {"CLOSE_ABORTED", "rewardVideoFailed"}, {"ERROR", "rewardVideoFailed"}};
        for (String[] c : cases) {
            FSAdManager.requestVideo();
            assertEquals(call("willBeginAdViewActionNotification"), lastCall());
            answerAd(5678, Activity.RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", c[0]));
            // For videos the result comes before the end of the ad action, the reverse of the
            // interstitial order.
            assertEquals(call(call(c[1]), call("didFinishAdViewActionNotification")).toString(),
                    ShadowAppActivity.calls.toString());
        }
        FSAdManager.requestVideo();
        // A canceled screen with no data fails like an aborted video.
        answerAd(5678, Activity.RESULT_CANCELED, null);
        assertEquals(call(call("rewardVideoFailed"), call("didFinishAdViewActionNotification")).toString(),
                ShadowAppActivity.calls.toString());
    }

    @Test
    public void offerWallDismissedOnReturn() {
        FSAdManager.requestOfferWall();
        answerAd(1234, Activity.RESULT_CANCELED, null);
        // A canceled return from the offer wall still dismisses it, and that is the only call
        // made.
        assertEquals(call(call("dissmissOfferWall")).toString(), ShadowAppActivity.calls.toString());
    }

    @Test
    public void pointBalanceGivesCoinsEarnedSinceLastRequest() {
        // VirtualCurrencyRequester keeps one static coin total. Each request hands the whole total
        // back as the delta and zeroes it, so 30 comes back here and 0 right after.
        VirtualCurrencyRequester.earn(30);
        FSAdManager.requestPointBalance();
        assertEquals(call("requestPointBalanceComplete", 30), lastCall());
        FSAdManager.requestPointBalance();
        assertEquals(call("requestPointBalanceComplete", 0), lastCall());

        VirtualCurrencyRequester.earn(5);
        Fyber.started = false;
        // With Fyber stopped, the request errors and the game is told 0. The 5 coins stay in the
        // total, so the next started request returns 5.
        FSAdManager.requestPointBalance();
        assertEquals(call("requestPointBalanceComplete", 0), lastCall());
        Fyber.started = true;
        FSAdManager.requestPointBalance();
        assertEquals(call("requestPointBalanceComplete", 5), lastCall());
    }
}
