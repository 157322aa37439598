/*
 * Pairs one product with the category lines chosen for it. The product has a setter, but the
 * category list only has a getter, and nothing in this class fills it.
 */
package com.pridefen.customerapp.model;

import java.util.List;

public class CartItem {

    private ProductModel productModel;

    private List<CategoryModelData> categoryModelData;

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public List<CategoryModelData> getCategoryModelData() {
        return categoryModelData;
    }
}
