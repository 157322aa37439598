/*
 * Checks that tapping "call now" on the contact screen starts a dial intent, not a direct call,
 * with the shop number as tel data. It needs no server, so it runs under plain Robolectric instead
 * of StubServerCase.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridefen.customerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void callNowDialsTheShop() {
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        screen.findViewById(R.id.callNow).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel: 00000000000", dial.getDataString());
    }
}
