/*
 * Holds one product as Gson parses it from the server's JSON. Every mapped field, price included,
 * is kept as a string. It also has a local quantity counter, addedTotal, which carries no
 * serialization annotations.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductModel {

    /**
     * SerializedName maps the snake_case JSON keys, such as "p_id" and "main_cat", onto these
     * fields. Expose matters only when the Gson instance excludes unannotated fields.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("all_cat")
    @Expose
    private String allCat;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("p_id")
    @Expose
    private String pId;

    @SerializedName("main_cat")
    @Expose
    private String mainCat;

    /**
     * Starts at zero and, unlike the fields above, has neither Expose nor SerializedName.
     */
    private int addedTotal = 0;


    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAllCat() {
        return allCat;
    }

    public void setAllCat(String allCat) {
        this.allCat = allCat;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMainCat() {
        return mainCat;
    }

    public void setMainCat(String mainCat) {
        this.mainCat = mainCat;
    }


    public int getAddedTotal() {
        return addedTotal;
    }

    /**
     * There is no range check, so any int, including a negative one, is stored as given.
     */
    public void setAddedTotal(int addedTotal) {
        this.addedTotal = addedTotal;
    }
}
