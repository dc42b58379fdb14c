/*
 * Uses the same launch steps as LaunchedAppActivity but prints instead of asserting. When the url
 * property is set, the launch carries it as the push payload extra, and the second line printed
 * shows whether it was opened.
 */
package com.jaldarix.greekkaigai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Android (here Robolectric) launches AppActivity with the Play Store bound, and this prints
 * what the game's native side received and the URL opened, if any.
 * Run with: mvn test -Dtest=Start [-Durl=https://...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() {
        PlayStore.bind(RuntimeEnvironment.getApplication());
        Intent launch = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("url") != null) {
            launch.putExtra("com.tapjoy.PUSH_PAYLOAD", System.getProperty("url"));
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).create().start().resume().get();
        // Posted work must finish before the calls and the started activity are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("The game received: " + ShadowAppActivity.calls);
        // Only the first started activity is read; it is null when nothing was opened, and then
        // prints as none.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        System.out.println("URL opened: " + (opened == null ? "none" : opened.getData()));
    }
}
