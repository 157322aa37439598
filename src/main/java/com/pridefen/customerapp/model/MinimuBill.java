/*
 * Gson target whose data key is a single object, not an array, carrying the bill amount as a
 * string.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinimuBill {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Holds only the bill text; it is null when the answer omits the key.
     */
    public static class Data {

        @SerializedName("bill")
        @Expose
        private String bill;

        public String getBill() {
            return bill;
        }
    }
}
