/*
 * Static helpers for checking login and contact form input, plus a factory for a "Please wait"
 * progress dialog. Methods that call length() throw NullPointerException on null input.
 */
package com.pridefen.customerapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Patterns;

public class Utils {

    public static boolean isEmptyEmail(String email) {
        if (email.length() == 0) return true;
        return false;
    }

    public static boolean isEmptyPassword(String pass) {
        if (pass.length() == 0) return true;
        return false;
    }

    public static boolean isValidEmail(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return true;
        return false;
    }

    public static boolean isValidPassword(String pass) {
        if (pass.length() < 6) return true;
        return false;
    }

    /**
     * Returns true only when the whole string matches Android's Patterns.PHONE.
     */
    public static boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Each call makes a new dialog, which is returned unshown; none is kept, so no finished
     * screen stays reachable through it.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        // The dialog is built with the caller's context, so it must be a context that can show a
        // window.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait....");
        return progressDialog;
    }
}
