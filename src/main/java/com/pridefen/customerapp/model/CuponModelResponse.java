/*
 * Gson target for a coupon answer: a status flag and a list of entries whose only field is a price
 * string.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CuponModelResponse {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public boolean getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Entry type for the data array; a price missing from an entry reads as null.
     */
    public static class Data {

        @SerializedName("price")
        @Expose
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
