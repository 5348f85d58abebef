/*
 * Checks the splash with and without a network: with one, an ad fills splash_container within a
 * second and MainActivity opens only after more time passes; without one, the ad error is toasted
 * and MainActivity opens at once. In both cases MainActivity is started exactly once and the
 * splash finishes.
 */
package com.soltefen.hckj.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.soltefen.hckj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.soltefen.hckj.ui.WebScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void adShowsThenMainOpensOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is ignored while the splash is up.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        idle(1);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // The ad is showing but nothing has opened yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Ten more seconds is enough for the splash to move on.
        idle(10);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read gives null, so MainActivity was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdShowsErrorAndMainOpensOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the ad load fails with the no-network error toasted below.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        assertEquals("No ad: no network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Waiting well past the usual delay must not start MainActivity a second time.
        idle(10);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
