/*
 * Holds one priced category option, read from the server's cat_id, name and price keys, plus a
 * local order count that the screen changes. The price stays the string the server sent, so any
 * arithmetic must parse it first.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryModelData {

    @SerializedName("cat_id")
    @Expose
    private String catId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    /**
     * Pieces picked on the product screen; not part of the server's answer.
     */
    private int orderCount = 0;

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getOrderCount() {
        return orderCount;
    }

    /**
     * The value is stored as given, with no bounds check, so zero and negatives are kept too.
     */
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
