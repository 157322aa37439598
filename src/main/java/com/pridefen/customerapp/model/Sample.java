/*
 * Gson target wrapping a product listing: the data array is read into ProductModel objects.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sample {

    @SerializedName("data")
    @Expose
    private List<ProductModel> data;

    public List<ProductModel> getData() {
        return data;
    }
}
