/*
 * Keeps the customer app's session and cart state in one private SharedPreferences file behind
 * static getters and setters. User identity and login values are stored as plain strings. String
 * lists and CartItem lists are stored as Gson JSON text, and their getters turn a missing entry
 * into a new empty list. The running total is kept as a decimal string that setTotalPrice adds to.
 * Every write uses apply(), so the in-memory value changes at once and the disk write happens in
 * the background.
 */
package com.pridefen.customerapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridefen.customerapp.model.CartItem;

import java.util.ArrayList;
import java.util.List;

public class AppSetting {
    public static final String PREFERENCES = "PrideFenCare";
    /**
     * Runs on class load, so App.getContext() must already return a usable context before any
     * member of this class is first touched.
     */
    private static SharedPreferences preferences = App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    public static final String PRODUCT_LIST = "PRODUCT_LIST";
    public static final String SELECTED_ITEMS = "SELECTED_ITEMS";
    public static final String CART_ITEMS = "CART_ITEMS";
    public static final String LOGIN = "LOGIN";
    public static final String USER_NAME = "USER_NAME";
    public static String ID = "ID";
    public static final String USER_ID = "USER_ID";
    public static final String USER_MOBILE_NUMBER = "USER_MOBILE_NUMBER";
    public static final String TOTAL = "TOTAL";
    public static final String TOTALDUMMY = "TOTALDUMMY";
    public static final String CART_SHOW_PRODUCT_NAME = "CART_SHOW_PRODUCT_NAME";
    public static final String ALL_PRODUCTS = "ALL_PRODUCTS";
    public static final String JOBS_RECORD = "JOBS_RECORD";

    /**
     * Appends rather than replaces, so repeated calls build up one string until clearCart removes
     * it.
     */
    public static void setProductList(String productList) {
        String product = getProductList();
        String text = "";
        // The separator is added only between entries: stored "A" plus "B" gives "A , B", while
        // nothing stored plus "B" gives just "B".
        if (!product.isEmpty()) {
            text = product + " , " + productList;
        }
        else {
            text = productList;
        }
        preferences.edit().putString(PRODUCT_LIST, text).apply();
    }

    public static String getProductList() {
        return preferences.getString(PRODUCT_LIST, "");
    }

    public static void setSelectedItems(List<String> selectedItems) {
        // A null list is ignored and leaves the old value in place, so clearing needs clearItems
        // instead.
        if (selectedItems == null) return;
        Gson gson = new Gson();
        String text = gson.toJson(selectedItems);
        preferences.edit().putString(SELECTED_ITEMS, text).apply();
    }

    public static List<String> getSelectedItems() {
        Gson gson = new Gson();
        String text = preferences.getString(SELECTED_ITEMS, "");
        // A missing key reads as "" here, so callers get a fresh empty list rather than null and
        // can add to it at once.
        if (text == null || text.isEmpty()) return new ArrayList<>();
        return gson.fromJson(text, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Gson serializes the CartItem fields by reflection, so renaming those fields stops older
     * stored JSON from mapping back.
     */
    public static void setCartItems(List<CartItem> cartItems) {
        if (cartItems == null) return;
        Gson gson = new Gson();
        String text = gson.toJson(cartItems);
        preferences.edit().putString(CART_ITEMS, text).apply();
    }

    public static List<CartItem> getCartItems() {
        Gson gson = new Gson();
        String text = preferences.getString(CART_ITEMS, "");
        if (text == null || text.isEmpty()) return new ArrayList<>();
        return gson.fromJson(text, new TypeToken<List<CartItem>>() {
        }.getType());
    }

    /**
     * Adds price to the stored total rather than overwriting it: stored "150" with price 50
     * becomes "200".
     */
    public static void setTotalPrice(int price) {
        String total = "";
        // getTotal defaults to "0", so with no stored total this test is false and the else branch
        // adds price to 0.
        if (getTotal().isEmpty()) {
            total = String.valueOf(price);
            preferences.edit().putString(TOTAL, total).apply();
        }
        else {
            // Integer.parseInt throws NumberFormatException if TOTAL holds text that is not a
            // whole number.
            int finalPrice = price + Integer.parseInt(getTotal());
            total = String.valueOf(finalPrice);
            preferences.edit().putString(TOTAL, total).apply();
        }

    }

    public static void setTotaldummy(String total) {
        preferences.edit().putString(TOTALDUMMY, total).apply();
    }

    public static String getTotaldummy() {
        return preferences.getString(TOTALDUMMY, "0");
    }

    /**
     * The "0" default lets the total be parsed before anything was saved; clearTotal removes the
     * key and so brings this default back.
     */
    public static String getTotal() {
        return preferences.getString(TOTAL, "0");
    }

    public static void setCartNames(List<String> selectedItemsNames) {
        if (selectedItemsNames == null) return;
        Gson gson = new Gson();
        String names = gson.toJson(selectedItemsNames);
        preferences.edit().putString(CART_SHOW_PRODUCT_NAME, names).apply();
    }

    public static List<String> getCartShowProductName() {
        Gson gson = new Gson();
        String text = preferences.getString(CART_SHOW_PRODUCT_NAME, "");
        if (text == null || text.isEmpty()) return new ArrayList<>();
        return gson.fromJson(text, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void setUserId(String userId) {
        preferences.edit().putString(USER_ID, userId).apply();
    }

    public static String getUserId() {
        return preferences.getString(USER_ID, "");
    }

    public static void setUserName(String userName) {
        preferences.edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserName() {
        return preferences.getString(USER_NAME, "Your Name");
    }

    public static void setLogin(String email) {
        preferences.edit().putString(LOGIN, email).apply();
    }

    public static String getLogin() {
        return preferences.getString(LOGIN, "");
    }

    /**
     * Each clear method removes just one key, so a full reset needs several calls.
     */
    public static void clearItems() {
        preferences.edit().remove(SELECTED_ITEMS).apply();
    }

    public static void clearProduct() {
        preferences.edit().remove(CART_SHOW_PRODUCT_NAME).apply();
    }

    public static void clearCart() {
        preferences.edit().remove(PRODUCT_LIST).apply();
    }

    public static void clearTotal() {
        preferences.edit().remove(TOTAL).apply();
    }

    public static void setUserMobileNumber(String mobile) {
        preferences.edit().putString(USER_MOBILE_NUMBER, mobile).apply();
    }

    public static String getUserMobileNumber() {
        return preferences.getString(USER_MOBILE_NUMBER, "");
    }

    /**
     * A null list is skipped, so only clearJobsRecord deletes the saved jobs.
     */
    public static void setJobs(List<String> jobs) {
        if (jobs==null) return;
        Gson gson=new Gson();
        String jobsList=gson.toJson(jobs);
        preferences.edit().putString(JOBS_RECORD,jobsList).apply();
    }

    public static List<String> getJobs() {

        Gson gson=new Gson();
        String data=preferences.getString(JOBS_RECORD,"");
        if (data == null || data.isEmpty()) return new ArrayList<>();
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, which
        // Gson needs to rebuild the list.
        return gson.fromJson(data,new TypeToken<List<String>>(){}.getType());
    }

    public static void clearJobsRecord(){
        preferences.edit().remove(JOBS_RECORD).apply();
    }
}
