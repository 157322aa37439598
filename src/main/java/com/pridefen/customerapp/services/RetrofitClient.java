package com.pridefen.customerapp.services;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    /**
     * The system property api.url, when set, replaces the given base URL. Callbacks are posted to
     * the main thread, which the screens count on to touch their views.
     */
    public static Retrofit getClient(String baseUrl) {
        String url = System.getProperty("api.url", baseUrl);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
