/*
 * Gson target for the time-slot listing: the data array becomes TimeSlotModelResponse entries, in
 * the order the server sent them.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSlotModel {

    @SerializedName("data")
    @Expose
    private List<TimeSlotModelResponse> data;

    public List<TimeSlotModelResponse> getData() {
        return data;
    }
}
