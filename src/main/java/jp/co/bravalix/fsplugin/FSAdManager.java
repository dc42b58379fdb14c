/*
 * Static entry points that pass ad, remote-config, point-balance and offer-wall requests on to the
 * single AppActivity instance, so callers never need their own activity reference.
 */
package jp.co.bravalix.fsplugin;

import com.jaldarix.greekkaigai.AppActivity;

public class FSAdManager
{
    public static void loadInterstitialAd()
    {
        AppActivity.getInstance().loadInterstitialAd();
    }

    public static void requestVideo()
    {
        AppActivity.getInstance().requestVideo();
    }

    public static double getRemoteConfig(String key)
    {
        return AppActivity.getInstance().getRemoteConfig(key);
    }

    public static void requestPointBalance()
    {
        AppActivity.getInstance().requestPointBalance();
    }

    public static void requestOfferWall()
    {
        AppActivity.getInstance().requestOfferWall();
    }
}
