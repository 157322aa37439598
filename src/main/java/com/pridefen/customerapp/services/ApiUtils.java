/*
 * Holds the two server root URLs and a factory that turns the Retrofit client for BASE_URL into an
 * APIServices implementation.
 */
package com.pridefen.customerapp.services;

public class ApiUtils {

    public static final String BASE_URL = "https://www.service.example/app/";
    /**
     * Prefix for the image paths the API returns, as used for the offer banner.
     */
    public static final String ADMIN_URL = "http://admin.service.example/";

    private ApiUtils() {
    }

    /**
     * create builds a new service proxy on each call.
     */
    public static APIServices getAPIService() {
        return RetrofitClient.getClient(BASE_URL).create(APIServices.class);
    }
}
