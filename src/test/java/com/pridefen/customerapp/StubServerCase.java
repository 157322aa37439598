package com.pridefen.customerapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.pridefen.customerapp.services.ApiUtils;
import com.pridefen.customerapp.services.RetrofitClient;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub API server on a free loopback port, points the app at it with api.url and
 * empties the settings store before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerCase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0, "stubs/seed.json");
        System.setProperty("api.url", server.url());
        // AppSetting keeps the store of the first App it saw.
        Field preferences = AppSetting.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(null)).edit().clear().commit();
    }

    @After
    public void stopServer() {
        System.clearProperty("api.url");
        server.stop();
    }

    /** Points the app at a path that the server doesn't serve, so every request gets a 404. */
    protected void answerErrors() {
        System.setProperty("api.url", server.url() + "none/");
    }

    /** True when no dialog that was shown is showing any more. */
    protected static boolean noDialogShowing() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** The "name price" of each product row that a category tab shows; none before it opens. */
    protected static List<String> productRows(Activity activity, int listId) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(String.join(" ", texts(row, R.id.productName, R.id.price)));
        }
        return rows;
    }

    /** The texts of the given views in a row. */
    protected static List<String> texts(View row, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(row, id));
        }
        return texts;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        int rounds = 0;
        do {
            // Moving the clock on also lets the views lay out.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (!condition.getAsBoolean() && ++rounds < 500);
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met within 10 s");
        shadowOf(getMainLooper()).idle();
    }

    /** True when no request is under way: their callbacks have been posted to the main looper. */
    protected static boolean networkIdle() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(ApiUtils.BASE_URL).callFactory();
        return client.dispatcher().runningCallsCount() == 0;
    }
}
