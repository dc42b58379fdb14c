/*
 * Checks what launching AppActivity does. The game's native side first gets setActivity, billing
 * binds to the store, the instance becomes AppActivity.getInstance() and Fyber starts, even when
 * billing cannot bind. Also checks that URLs from openUrl, from launch extras or from a new intent
 * each open once as ACTION_VIEW.
 */
package com.jaldarix.greekkaigai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fyber.Fyber;

import jp.co.bravalix.fsplugin.FSWebUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends LaunchedAppActivity
{
    @Test
    public void launchTellsTheGameAndBindsBilling() {
        assertEquals(call("setActivity"), ShadowAppActivity.calls.get(0));
        assertSame(store, activity.mService);
        assertSame(activity, AppActivity.getInstance());
        assertTrue(Fyber.started);
    }

    @Test
    public void launchCompletesWithoutBillingService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // Cleared first, so the assert below proves that this launch started Fyber.
        Fyber.started = false;
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(call("setActivity"), ShadowAppActivity.calls.get(0));
        assertNull(activity.mService);
        assertTrue(Fyber.started);
    }

    @Test
    public void openUrlViewsIt() {
        // The queue starts empty, so the view seen next can only come from openUrl.
        assertNull(shadowOf(activity).getNextStartedActivity());
        FSWebUtil.openUrl("https://example.com/a");
        assertViewed("https://example.com/a");
    }

    @Test
    public void launchExtrasAndNewIntentOpenTheirUrl() {
        // Either extra, the push payload or url, opens its URL at launch, and a new intent to the
        // running activity does the same.
        launch(new Intent(Intent.ACTION_MAIN).putExtra("com.tapjoy.PUSH_PAYLOAD", "https://example.com/push"));
        assertViewed("https://example.com/push");
        launch(new Intent(Intent.ACTION_MAIN).putExtra("url", "https://example.com/url"));
        assertViewed("https://example.com/url");
        controller.newIntent(new Intent().putExtra("com.tapjoy.PUSH_PAYLOAD", "https://example.com/new"));
        assertViewed("https://example.com/new");
    }

    private void assertViewed(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // Nothing else may have started, so each URL opens exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
