/*
 * Checks the launch path. The package's launch intent names the firstpage splash, which starts
 * MainActivity after five seconds of main-looper time and then finishes itself. The started intent
 * is then used to build MainActivity, whose list must show the two top-level categories. Because
 * the looper is paused, the clock advances in steps, which bounds the delay from both sides.
 */
package com.velnonix.itihasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstpageTest {

    @Test
    public void launcherSplashOpensTheMainScreenAfterFiveSecondsWithoutAnAd() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(firstpage.class.getName(), launch.getComponent().getClassName());
        firstpage splash = Robolectric.buildActivity(firstpage.class, launch).setup().get();

        // Nothing has started after 4 seconds, so the delay is longer than 4 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One more second makes 5 in all, which reaches the delay, so MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Loaders now run synchronously, so a single idle delivers the categories to the list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> categories = MainActivityTest.shownNames(main, R.id.TvCategoryName);
        System.out.println("MainActivity shows the categories " + categories);
        assertEquals(Arrays.asList("Ancient India", "The Freedom Struggle"), categories);
    }
}
