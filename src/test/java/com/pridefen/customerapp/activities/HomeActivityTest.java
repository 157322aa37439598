package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.tabs.TabLayout;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class HomeActivityTest extends StubServerCase {

    @Test
    public void tabsListTheirCategoryFromTheServerAndTheMenuOpensScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The offers tab loads first; its answer must come before the tab is left.
        waitFor(StubServerCase::networkIdle);
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        assertEquals(7, tabs.getTabCount());

        tabs.getTabAt(1).select();
        List<String> mensRows = Arrays.asList("Shirt 100 PKR", "Trousers 120 PKR", "Two-piece Suit 450 PKR");
        waitFor(() -> productRows(home, R.id.misRecylerView).equals(mensRows));

        tabs.getTabAt(4).select();
        List<String> linenRows = Arrays.asList("Bed Sheet 150 PKR", "Blanket 400 PKR", "Pillow Cover 40 PKR");
        waitFor(() -> productRows(home, R.id.linenBeddingRecyclerView).equals(linenRows));

        shadowOf(home).clickMenuItem(R.id.menuJobsRecord);
        assertEquals(JobsRecord.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
