/*
 * Exercises AppSetting's store through one sequence of calls, run on a store that StubServerCase
 * empties first. Each clear method is checked to wipe only its own entry: the assertions after it
 * see the other values still in place.
 */
package com.pridefen.customerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridefen.customerapp.model.CartItem;
import com.pridefen.customerapp.model.ProductModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AppSettingTest extends StubServerCase {

    @Test
    public void keepsItsDocumentedRules() {
        // Successive product names are joined with " , ", so two calls give "Shirt , Towel".
        AppSetting.setProductList("Shirt");
        AppSetting.setProductList("Towel");
        assertEquals("Shirt , Towel", AppSetting.getProductList());

        // With nothing saved the total reads "0"; setTotalPrice adds to the total instead of
        // replacing it, so 150 and then 50 gives "200".
        assertEquals("0", AppSetting.getTotal());
        AppSetting.setTotalPrice(150);
        AppSetting.setTotalPrice(50);
        assertEquals("200", AppSetting.getTotal());

        AppSetting.setSelectedItems(Arrays.asList("2_2_1", "2_1_2"));
        // A null list is ignored, and the list saved before it is kept.
        AppSetting.setSelectedItems(null);
        assertEquals(Arrays.asList("2_2_1", "2_1_2"), AppSetting.getSelectedItems());
        AppSetting.setCartNames(Collections.singletonList("Shirt,Wash & Iron,2,100"));
        AppSetting.setJobs(Collections.singletonList("Towel,Iron Only,1,30"));
        ProductModel shirt = new ProductModel();
        shirt.setName("Shirt");
        CartItem item = new CartItem();
        item.setProductModel(shirt);
        AppSetting.setCartItems(Collections.singletonList(item));
        assertEquals("Shirt", AppSetting.getCartItems().get(0).getProductModel().getName());

        // clearCart empties the product list but leaves the total at 200; clearTotal is the
        // separate call that resets it to "0".
        AppSetting.clearCart();
        assertEquals("", AppSetting.getProductList());
        assertEquals("200", AppSetting.getTotal());
        AppSetting.clearTotal();
        assertEquals("0", AppSetting.getTotal());
        AppSetting.clearItems();
        assertTrue(AppSetting.getSelectedItems().isEmpty());
        assertEquals(Collections.singletonList("Shirt,Wash & Iron,2,100"), AppSetting.getCartShowProductName());
        // clearProduct empties the cart names that clearItems left in place, and leaves the jobs
        // for clearJobsRecord.
        AppSetting.clearProduct();
        assertTrue(AppSetting.getCartShowProductName().isEmpty());
        assertEquals(Collections.singletonList("Towel,Iron Only,1,30"), AppSetting.getJobs());
        AppSetting.clearJobsRecord();
        assertTrue(AppSetting.getJobs().isEmpty());
        // None of the clear calls touches the cart items, so the one saved item is still there.
        assertEquals(1, AppSetting.getCartItems().size());
    }
}
