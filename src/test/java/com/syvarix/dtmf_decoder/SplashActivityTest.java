/*
 * Starts the app from its launcher intent and waits until the splash hands over to MainActivity.
 * The helpers are static so that StartApp can reuse them.
 */
package com.syvarix.dtmf_decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static Intent launchIntent() {
        // The launcher intent is resolved from the manifest, so the test also checks which
        // activity the app declares as its entry.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvarix.dtmf_decoder");
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Builds whichever class the intent names, so one helper starts the splash or the screen
        // it opened.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** LoadingTask works on a real thread for about 5 s; idles the main looper until the splash is done. */
    static Intent startedOnceLoaded(Activity splash) throws InterruptedException {
        // Polls every 100 ms for up to 15000 ms and idles the looper each time, so the task's
        // callback can run on the main thread. It stops early once the splash is finishing.
        for (int waited = 0; !splash.isFinishing() && waited < 15000; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null if nothing was started within the time limit.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheGridOnceLoadingTaskHasFinished() throws Exception {
        Intent launch = launchIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = start(launch);
        // Right after setup nothing has started yet, so the handover waits for the task.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Intent started = startedOnceLoaded(splash);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
