/*
 * One slot read from the stime and etime keys, kept as unparsed strings exactly as the server sent
 * them.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlotModelResponse {

    @SerializedName("stime")
    @Expose
    private String stime;

    @SerializedName("etime")
    @Expose
    private String etime;

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }
}
