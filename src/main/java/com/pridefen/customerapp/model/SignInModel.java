/*
 * Gson target for the sign-in answer: a status flag and a nested data object with the user's id,
 * name and cell number, all as strings.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInModel {

    @SerializedName("status")
    @Expose
    private boolean status;

    /**
     * This is an object, not a list, and getData returns null when the answer has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested user record; getUId returns the u_id key, and any field the answer omits is null.
     */
    public static class Data {

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("cell_no")
        @Expose
        private String cellNo;

        public String getUId() {
            return uId;
        }

        public String getName() {
            return name;
        }

        public String getCellNo() {
            return cellNo;
        }
    }
}
