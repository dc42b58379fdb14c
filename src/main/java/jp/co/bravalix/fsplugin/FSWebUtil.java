/*
 * Passes a URL string straight through to AppActivity.openURL.
 */
package jp.co.bravalix.fsplugin;

import com.jaldarix.greekkaigai.AppActivity;

public class FSWebUtil
{
    public static void openUrl(String url)
    {
        AppActivity.openURL(url);
    }
}
