/*
 * Builds the splash screen and polls up to 50 times at 100 ms, about five seconds in all. Each
 * round idles the main looper so delayed posts run, and the loop ends at the first started
 * activity, which must be MainActivity.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's splash screen opens the main screen after a second. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivity() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // The sleep lets real time pass for the delay, and the idle then runs whatever became due.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
