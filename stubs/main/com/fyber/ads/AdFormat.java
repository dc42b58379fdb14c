// Stand-in for Fyber's ad formats (ads, not rebuilt).
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL, REWARDED_VIDEO, INTERSTITIAL
}
