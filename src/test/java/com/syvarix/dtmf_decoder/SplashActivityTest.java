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

    /** LoadingTask works on a real thread for about 5 s; idles the main looper until the splash is done. */
    static Intent startedOnceLoaded(Activity splash) throws InterruptedException {
        for (int waited = 0; !splash.isFinishing() && waited < 15000; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheGridOnceLoadingTaskHasFinished() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvarix.dtmf_decoder");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Intent started = startedOnceLoaded(splash);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
