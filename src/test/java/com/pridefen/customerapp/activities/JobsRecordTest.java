/*
 * Tests the jobs record screen: it sets its action bar title and lists the saved job strings one
 * row each, and its delete button empties the jobs, shows a toast and finishes the screen.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class JobsRecordTest extends StubServerCase {

    @Test
    public void listsTheSavedJobsAndDeleteClearsThem() throws Exception {
        // Each job string is split into name, category, quantity and price, so the second row
        // shows Blanket, Dry Clean, 1 and 800.
        AppSetting.setJobs(Arrays.asList("Shirt,Wash & Iron,2,100", "Blanket,Dry Clean,1,800"));
        JobsRecord screen = Robolectric.buildActivity(JobsRecord.class).setup().get();
        assertEquals("Jobs Records", screen.getSupportActionBar().getTitle().toString());
        RecyclerView jobs = screen.findViewById(R.id.jobsRecordRecylerView);
        waitFor(() -> jobs.getChildCount() == 2);
        assertEquals(Arrays.asList("Blanket", "Dry Clean", "1", "800"),
                texts(jobs.getChildAt(1), R.id.jobsName, R.id.jobCat, R.id.jobsQuan, R.id.jobsPrice));

        // Delete has no confirmation step: the click alone clears the jobs and finishes the
        // screen.
        screen.findViewById(R.id.deleteBtnJobs).performClick();
        assertTrue(AppSetting.getJobs().isEmpty());
        assertEquals("Your jobs record has been removed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
