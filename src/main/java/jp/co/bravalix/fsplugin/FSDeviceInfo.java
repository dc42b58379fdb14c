/*
 * Gathers device, locale and app identifiers as strings. It reads Android build constants, the
 * default Locale, and values held by AppActivity.
 */
package jp.co.bravalix.fsplugin;

import android.os.Build;

import com.jaldarix.greekkaigai.AppActivity;

import java.util.Locale;
import java.util.UUID;

public class FSDeviceInfo
{

	// Return GUID.
	public static String getGUID()
	{
		return AppActivity.strAdId;
	}

    public static String getUUID()
    {
        // Each call makes a new random value, so the result cannot serve as a stable device
        // identifier.
        UUID uniq = UUID.randomUUID();
        return uniq.toString();
    }

    public static String getOSVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getSettingLanguage()
    {
        // Locale.toString joins the language and country, for example ja_JP. The two methods below
        // return those parts, ja and JP, on their own.
        Locale locale = Locale.getDefault();
        return locale.toString();
    }

    public static String getCountryCode()
    {
        Locale locale = Locale.getDefault();
        return locale.getCountry();
    }

    public static String getLanguageCode()
    {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static String getDeviceName()
    {
        // Joins brand, manufacturer, model and build id with underscores. A field that contains
        // underscores itself makes the string impossible to split back into its parts.
        String deviceid = Build.BRAND+"_"+Build.MANUFACTURER+"_"+Build.MODEL+"_"+Build.ID;
        return deviceid;
    }

    public static String getAppVersion()
    {
        return AppActivity.getVersionName();
    }
    public static String getPackageName()
    {
        return AppActivity.getAppPackageName();
    }

    // プラットフォーム種別（固定値 "2"）
    public static String getPlatform()
    {
        return "2";
    }
}
