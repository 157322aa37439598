/*
 * Tests the home screen against the stub server. It checks the tab count, the product rows that
 * two category tabs show, and the jobs menu item. It also checks that a failing server leaves no
 * dialog up on any tab, and that none stays up when the offers tab is left before its answer or
 * the answer holds no offer.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import apiserver.ApiServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class HomeActivityTest extends StubServerCase {

    @Test
    public void tabsListTheirCategoryFromTheServerAndTheMenuOpensScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The offers tab loads first; its answer must come before the tab is left.
        waitFor(StubServerCase::networkIdle);
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        // Seven titles, matching positions 0 to 6 in showTab.
        assertEquals(7, tabs.getTabCount());

        tabs.getTabAt(1).select();
        List<String> mensRows = Arrays.asList("Shirt 100 PKR", "Trousers 120 PKR", "Two-piece Suit 450 PKR");
        // Each row is "name price" as built by productRows; the men's tab fills misRecylerView.
        waitFor(() -> productRows(home, R.id.misRecylerView).equals(mensRows));

        // The linen tab, position 4, fills its own list id.
        tabs.getTabAt(4).select();
        List<String> linenRows = Arrays.asList("Bed Sheet 150 PKR", "Blanket 400 PKR", "Pillow Cover 40 PKR");
        waitFor(() -> productRows(home, R.id.linenBeddingRecyclerView).equals(linenRows));

        shadowOf(home).clickMenuItem(R.id.menuJobsRecord);
        assertEquals(JobsRecord.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorsLeaveNoTabBlocked() throws Exception {
        // Every request now gets a 404; each tab is opened in turn and its request allowed to
        // finish before the next, so a dialog left up by any failing load would show in the final
        // check.
        answerErrors();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            waitFor(StubServerCase::networkIdle);
        }
        assertTrue(noDialogShowing());
    }

    @Test
    public void offersTabLeftBeforeItsAnswerOrWithoutAnOfferStaysUp() throws Exception {
        // The server answers under its own lock, so holding it keeps the offer back until the tab is left.
        synchronized (server) {
            // While the lock is held the offers request cannot be answered, so switching to the
            // men's tab and running the transaction removes the offers fragment before its answer
            // comes.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(1).select();
            home.getSupportFragmentManager().executePendingTransactions();
        }
        // Once the lock is released, the late offers answer arrives after its fragment is gone.
        waitFor(StubServerCase::networkIdle);

        // The second case rewrites the seed with an empty offers object, restarts the server on it
        // and opens a new home screen.
        JsonObject seed = new JsonParser().parse(Files.readString(Paths.get("stubs/seed.json"))).getAsJsonObject();
        seed.add("offers", new JsonObject());
        Path noOffers = Files.createTempFile("seed", ".json");
        Files.writeString(noOffers, seed.toString());
        server.stop();
        server = ApiServer.start(0, noOffers.toString());
        // The new server has a new port, so api.url is set again; RetrofitClient rebuilds its
        // client when the URL changes.
        System.setProperty("api.url", server.url());
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(StubServerCase::networkIdle);
        assertTrue(noDialogShowing());
    }
}
