/*
 * Checks SignUp against the test server. A new phone registers and opens SignIn, and a table of
 * bad inputs shows which field gets which error. A phone already known to the server is refused
 * with a toast, and the sign-in link opens SignIn and finishes the screen.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends StubServerCase {

    /**
     * Overwrites all three fields, so each case starts from exactly the values it lists.
     */
    private static void fill(SignUp screen, String name, String phone, String confirm) {
        ((EditText) screen.findViewById(R.id.lname)).setText(name);
        ((EditText) screen.findViewById(R.id.pno)).setText(phone);
        ((EditText) screen.findViewById(R.id.confirmPhon)).setText(confirm);
    }

    @Test
    public void registersANewPhoneAndOpensSignIn() throws Exception {
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        fill(screen, "Bilal Ahmed", "03111111111", "03111111111");
        screen.findViewById(R.id.btnSignUp).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals(SignIn.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksFieldsOneAtATimeAndRefusesAKnownPhone() throws Exception {
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        // Each row holds name, phone and confirmation, then the id name of the field expected to
        // carry the error and its text. Each row fails at one field only, with the fields before
        // it valid, so the rows follow the order in which the screen checks them.
        String[][] cases = {
                {"", "03111111111", "03111111111", "lname", "Enter Full Name"},
                {"Bilal", "", "", "pno", "Please enter phone number."},
                {"Bilal", "not a phone", "", "pno", "Entered number in invalid."},
                {"Bilal", "03111111111", "", "confirmPhon", "Please enter confirm phone number."},
                {"Bilal", "03111111111", "03111111112", "confirmPhon", "Phone number does not match"}};
        // Each error is cleared after its check, so a later row cannot pass on an error left over
        // from an earlier one.
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            screen.findViewById(R.id.btnSignUp).performClick();
            // Turns the field's id name from the table into its resource id.
            int field = screen.getResources().getIdentifier(c[3], "id", screen.getPackageName());
            assertEquals(c[4], ((EditText) screen.findViewById(field)).getError().toString());
            ((EditText) screen.findViewById(field)).setError(null);
        }

        // 03001234567 is the phone that SignInTest signs in with, so the server already knows it.
        fill(screen, "Someone Else", "03001234567", "03001234567");
        screen.findViewById(R.id.btnSignUp).performClick();
        waitFor(() -> "Already Registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.btnSignInSignUp).performClick();
        assertEquals(SignIn.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
