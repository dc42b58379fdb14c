/*
 * Checks the device services the game reaches through the fsplugin classes: remote config, local
 * notifications set on AlarmManager, the advertising id used as GUID, locale and build info, and
 * the HMAC-SHA1 request signature. Several tests change process-wide state: the config server map,
 * the default locale, the async task executor and a static id. The server map and the locale are
 * restored in finally blocks, so later tests do not see them.
 */
package com.jaldarix.greekkaigai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jp.co.bravalix.fsplugin.FSAdManager;
import jp.co.bravalix.fsplugin.FSCrypto;
import jp.co.bravalix.fsplugin.FSDeviceInfo;
import jp.co.bravalix.fsplugin.FSPushNotification;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;

import java.util.Locale;

public class ServicesTest extends LaunchedAppActivity
{
    @Test
    public void remoteConfigGivesFetchedThenDefaultThenZero() {
        // The server value must be in place before launch, since the launch is what fetches and
        // activates it.
        FirebaseRemoteConfig.server.put("coin_rate", "2.5");
        try {
            launch(new Intent(Intent.ACTION_MAIN));
        } finally {
            FirebaseRemoteConfig.server.clear();
        }
        assertEquals(2.5, FSAdManager.getRemoteConfig("coin_rate"), 0);
        // min_version has no server value, so it comes from the defaults resource; a key found
        // nowhere gives 0.
        assertEquals(1, FSAdManager.getRemoteConfig("min_version"), 0);
        assertEquals(0, FSAdManager.getRemoteConfig("no_such_key"), 0);
    }

    @Test
    public void localNotificationShownWhenItsAlarmFires() throws Exception {
        long now = ShadowSystem.currentTimeMillis();
        // The arguments are message, delay in seconds and id: 60 gives a trigger near now + 60000
        // ms, allowing one second.
        FSPushNotification.show("Your stamina is full", 60, 7);
        ShadowAlarmManager alarms = shadowOf((AlarmManager)activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(now + 60000, alarm.getTriggerAtMs(), 1000);

        // Sending the alarm's pending intent delivers the broadcast, and idle lets
        // LocalNotificationReceiver post notification 7.
        alarm.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Your stamina is full", shadowOf(shadowOf(notifications).getNotification(7)).getContentText());

        FSPushNotification.show("Your stamina is full", 60, 7);
        FSPushNotification.show("A new stage is open", 120, 8);
        // getNextScheduledAlarm already removed the first alarm, so the two scheduled now are for
        // ids 7 and 8.
        assertEquals(2, alarms.getScheduledAlarms().size());
        FSPushNotification.cancel(7);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Cancelling 7 leaves only 8, due near now + 120000 ms.
        assertEquals(now + 120000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 1000);
    }

    @Test
    public void guidIsThisDevicesAdvertisingId() throws Exception {
        AppActivity.strAdId = "";
        // Async tasks now run at once on the calling thread, so the id lookup done during launch
        // has finished when launch returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launch(new Intent(Intent.ACTION_MAIN));
        String id = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        // 36 characters is the length of a UUID in its usual text form.
        assertEquals(36, id.length());
        assertEquals(id, FSDeviceInfo.getGUID());
        // Asking twice shows that the id is kept, not made anew.
        assertEquals(id, FSDeviceInfo.getGUID());
    }

    @Test
    public void deviceAndAppInfo() {
        Locale locale = Locale.getDefault();
        // Set to Japan so the codes are known, and restored in finally because the default locale
        // is process-wide.
        Locale.setDefault(Locale.JAPAN);
        try {
            assertEquals("ja", FSDeviceInfo.getLanguageCode());
            assertEquals("JP", FSDeviceInfo.getCountryCode());
            assertEquals("ja_JP", FSDeviceInfo.getSettingLanguage());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(Build.VERSION.RELEASE, FSDeviceInfo.getOSVersion());
        assertEquals(Build.BRAND + "_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.ID, FSDeviceInfo.getDeviceName());
        assertEquals("1.0.0", FSDeviceInfo.getAppVersion());
        assertEquals(BuildConfig.APPLICATION_ID, FSDeviceInfo.getPackageName());
        assertEquals("2", FSDeviceInfo.getPlatform());
        // Unlike the GUID, a UUID is new on every call.
        assertNotEquals(FSDeviceInfo.getUUID(), FSDeviceInfo.getUUID());
    }

    @Test
    public void requestSignatureIsBase64HmacSha1() {
        // RFC 2202, HMAC-SHA1 test case 2
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", FSCrypto.hmac_sha1_base64("Jefe", "what do ya want for nothing?"));
    }
}
