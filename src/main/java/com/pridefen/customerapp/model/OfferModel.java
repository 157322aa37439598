/*
 * Gson target for the offers answer: the data array becomes a list of ModelImage entries, or null
 * when the key is absent.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferModel {

    @SerializedName("data")
    @Expose
    private List<ModelImage> data;

    public List<ModelImage> getData() {
        return data;
    }
}
