// Stand-in for Fyber's reasons why an interstitial closed (ads, not rebuilt), sent back as AD_STATUS.
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason {
    ReasonUserClickedOnAd, ReasonUserClosedAd, ReasonError, ReasonUnknown
}
