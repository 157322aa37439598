/*
 * Tests the forgot-password screen against the stub server. A known email shows a toast, opens
 * sign-in and finishes the screen. Empty and malformed emails are refused on the field itself,
 * while an unknown email and a server error each show a toast without leaving the screen.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends StubServerCase {

    @Test
    public void aKnownEmailGetsItsPasswordAndOpensSignIn() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.fpEmail)).setText("ayesha@example.com");
        screen.findViewById(R.id.btnChange).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Password has sent to Email", ShadowToast.getTextOfLatestToast());
        assertEquals(SignIn.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesEmptyInvalidAndUnknownEmails() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        EditText email = screen.findViewById(R.id.fpEmail);
        // The same screen is reused for every case; the empty check comes first, and the second
        // click, with "ayesha", reaches the format check.
        screen.findViewById(R.id.btnChange).performClick();
        assertEquals("Please enter email.", email.getError().toString());
        email.setText("ayesha");
        screen.findViewById(R.id.btnChange).performClick();
        assertEquals("Entered email is invalid.", email.getError().toString());

        // A well-formed email that the seed data lacks is refused by the server, and no next
        // activity is started.
        email.setText("nobody@example.com");
        screen.findViewById(R.id.btnChange).performClick();
        waitFor(() -> "Email does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // This click reuses the unknown email, but every request now gets a 404, so the error
        // toast shows instead of the server's answer.
        answerErrors();
        screen.findViewById(R.id.btnChange).performClick();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }
}
