/*
 * Tests the change-password form against the stub server. A correct email and old password change
 * the stored password, a stale old password is refused, and a server error shows a retry message.
 * Local checks stop bad input before any request is sent.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends StubServerCase {
    /**
     * Field ids in form order; both the values passed to submit and the index column of the check
     * cases follow this order.
     */
    private static final int[] FIELDS = {R.id.emailChange, R.id.oldPasswordChange, R.id.newPasswordChange,
            R.id.newConfrimPassword};

    /**
     * Builds a fresh screen, fills the four fields in FIELDS order and taps the button; the caller
     * must pass four values, because fewer would run past the end of the array.
     */
    private static ChangePasswordActivity submit(String... values) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
        }
        screen.findViewById(R.id.changePasswordChange).performClick();
        return screen;
    }

    @Test
    public void changesThePasswordWhenEmailAndOldPasswordMatch() throws Exception {
        ChangePasswordActivity screen = submit("ayesha@example.com", "secret123", "fresh456", "fresh456");
        waitFor(screen::isFinishing);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());

        // The server now holds fresh456, so repeating secret123 is refused with a toast and the
        // screen stays open; the next submit with fresh456 succeeds, which shows that the change
        // was stored.
        ChangePasswordActivity again = submit("ayesha@example.com", "secret123", "other789", "other789");
        waitFor(() -> "your email and old password not mateched".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        waitFor(submit("ayesha@example.com", "fresh456", "other789", "other789")::isFinishing);

        // From here every request gets a 404, which must bring the generic toast, keep the screen
        // open and leave no dialog showing.
        answerErrors();
        ChangePasswordActivity failing = submit("ayesha@example.com", "other789", "new12345", "new12345");
        waitFor(StubServerCase::networkIdle);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(failing.isFinishing());
        assertTrue(noDialogShowing());
    }

    @Test
    public void checksTheFieldsInOrder() {
        // Each row holds the email, old, new and confirm values, then the FIELDS index of the
        // field that must carry the error, then the error text. Earlier fields are reported before
        // later ones: in the last row every field is filled but "b" and "c" differ, so the confirm
        // field (index 3) gets the mismatch error.
        String[][] cases = {
                {"", "a", "b", "b", "0", "sorry email can not be empty"},
                {"ayesha", "a", "b", "b", "0", "sorry invalid email "},
                {"ayesha@example.com", "", "b", "b", "1", "sorry old password can not be empty"},
                {"ayesha@example.com", "a", "", "b", "2", "sorry new password can not be empty"},
                {"ayesha@example.com", "a", "b", "", "3", "sorry conifrm password can not be empty"},
                {"ayesha@example.com", "a", "b", "c", "3", "sorry both password are not matched !"}};
        for (String[] c : cases) {
            ChangePasswordActivity screen = submit(c[0], c[1], c[2], c[3]);
            EditText field = screen.findViewById(FIELDS[Integer.parseInt(c[4])]);
            assertEquals(c[5], field.getError().toString());
        }
    }
}
