/*
 * Gson target for a category listing: the JSON "data" array becomes a list of CategoryModelData,
 * or null when the key is absent.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesModel {

    @SerializedName("data")
    @Expose
    private List<CategoryModelData> data;

    public List<CategoryModelData> getData() {
        return data;
    }
}
