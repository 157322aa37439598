/*
 * Checks SplashScreen's timing against Robolectric's paused main looper. Online, HomeActivity
 * opens between 2.9 and 3.1 seconds after start and the splash finishes. If the screen is left
 * before then, nothing opens. Offline, a "No Internet Available!" dialog appears instead, and its
 * negative button finishes the activity.
 */
package com.pridefen.customerapp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class SplashScreenTest extends StubServerCase {

    @Test
    public void opensHomeThreeSecondsAfterStartWhenOnline() {
        long start = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Starting runs the logo animation, which moves the clock on.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 2900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 200 ms more brings the clock to 3.1 s, past the 3 s delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leftWithinThreeSecondsItOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Back press and the full stop and destroy run before the delay ends. Idling 4 s
        // afterwards shows the delayed start never fires.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void offlineOffersExitAndRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the device appear offline before the splash starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Available!", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The negative button of the offline dialog finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
