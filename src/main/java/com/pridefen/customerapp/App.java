package com.pridefen.customerapp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for classes without one, such as AppSetting.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
