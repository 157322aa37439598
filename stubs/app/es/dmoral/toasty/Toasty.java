/*
 * Stand-in for the Toasty library (styled toasts), which no registry here serves. Each call shows
 * a plain Toast with the message; the styling (colour, icon) is left out.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
