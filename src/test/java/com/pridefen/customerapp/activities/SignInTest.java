/*
 * Checks SignIn against the test server. A registered phone stores the user's id, name, number and
 * login flag and opens the cart. The failure test steps through the checks in the order the screen
 * applies them: empty field, malformed number, unknown number, then a failed server answer; it
 * ends by opening ForgotPassword.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends StubServerCase {

    @Test
    public void aRegisteredPhoneSignsInAndOpensTheCart() throws Exception {
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        ((EditText) screen.findViewById(R.id.phoneSignIn)).setText("03001234567");
        screen.findViewById(R.id.btnSignIn).performClick();
        // Sign-in is complete when the screen finishes, after its request has been answered.
        waitFor(screen::isFinishing);
        assertEquals("1", AppSetting.getUserId());
        // The name comes from the server's answer for this phone, not from anything entered.
        assertEquals("Ayesha Khan", AppSetting.getUserName());
        assertEquals("03001234567", AppSetting.getUserMobileNumber());
        assertEquals("true", AppSetting.getLogin());
        assertEquals(CartActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesEmptyInvalidAndUnknownPhones() throws Exception {
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        EditText phone = screen.findViewById(R.id.phoneSignIn);
        screen.findViewById(R.id.btnSignIn).performClick();
        // An empty field is caught before the number's format is checked.
        assertEquals("Please enter phone number.", phone.getError().toString());
        phone.setText("not a phone");
        screen.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Entered number in invalid.", phone.getError().toString());

        // A well-formed but unknown phone is reported in a snackbar, and the login flag stays "".
        phone.setText("03009999999");
        screen.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Invalid Phone Number", ((TextView) screen.findViewById(
                com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals("", AppSetting.getLogin());

        // A failed answer gives a toast rather than the snackbar used for an unknown phone. The
        // progress dialog is closed.
        answerErrors();
        screen.findViewById(R.id.btnSignIn).performClick();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(noDialogShowing());

        screen.findViewById(R.id.forgotPassText).performClick();
        assertEquals(ForgotPassword.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
