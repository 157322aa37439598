package com.pridefen.customerapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.pridefen.customerapp.activities.HomeActivity;
import com.pridefen.customerapp.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command, not a test: launches SplashScreen under Robolectric against the
 * stub API server, carries on to HomeActivity and prints what the home screen shows.
 */
public class StartApp extends StubServerCase {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + server.url());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The offers tab loads first; its answer must come before the tab is left.
        waitFor(StubServerCase::networkIdle);

        TabLayout tabs = home.findViewById(R.id.homeTabs);
        System.out.println(home.getTitle() + " home screen, tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  [" + tabs.getTabAt(i).getText() + "]");
        }
        tabs.getTabAt(1).select();
        waitFor(() -> !productRows(home, R.id.misRecylerView).isEmpty());
        System.out.println(tabs.getTabAt(1).getText() + ":");
        for (String row : productRows(home, R.id.misRecylerView)) {
            System.out.println("  " + row);
        }
    }
}
