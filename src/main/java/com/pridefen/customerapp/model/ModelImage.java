/*
 * One entry with an image string from the image key; it is the element type of OfferModel's list.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelImage {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
