/*
 * Base of the tests. Before each one it binds the PlayStore, launches AppActivity through create,
 * start and resume, then runs the main looper so that posted work finishes. A subclass may call
 * launch again with another intent; this replaces controller and activity and clears the recorded
 * calls.
 */
package com.jaldarix.greekkaigai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Tests start here: the Play Store bound and AppActivity launched as Android would launch it. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppActivity
{
    protected PlayStore store;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void bindAndLaunch() {
        // Bound before launch, so AppActivity's billing bind reaches this store.
        store = PlayStore.bind(RuntimeEnvironment.getApplication());
        launch(new Intent(Intent.ACTION_MAIN));
    }

    protected void launch(Intent intent) {
        ShadowAppActivity.calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class, intent).create().start().resume();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper before any assert looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last call the game's native side received. */
    protected static List<Object> lastCall() {
        // Throws if no call has been recorded yet.
        return ShadowAppActivity.calls.get(ShadowAppActivity.calls.size() - 1);
    }

    protected static List<Object> call(Object... call) {
        // Arrays.asList keeps list equality, so this equals a recorded call with the same elements
        // in the same order.
        return Arrays.asList(call);
    }
}
