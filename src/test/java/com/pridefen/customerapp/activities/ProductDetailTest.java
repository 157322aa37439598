/*
 * Follows a product from the home screen's second tab into ProductDetail, where service quantities
 * are changed and the selection is saved to the cart settings. A second test checks that failed or
 * unreachable loads close the dialog with a toast, and that the add button does nothing until the
 * data has loaded.
 */
package com.pridefen.customerapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProductDetailTest extends StubServerCase {

    @Test
    public void pickedServicesGoToTheCartWithTheirTotal() throws Exception {
        AppSetting.setTotalPrice(100);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The offers tab loads first; its answer must come before the tab is left.
        waitFor(StubServerCase::networkIdle);
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(1).select();
        // The second tab lists three products once its request is answered.
        waitFor(() -> productRows(home, R.id.misRecylerView).size() == 3);
        RecyclerView products = home.findViewById(R.id.misRecylerView);
        // Tapping the second row stores Trousers as the first cart item and starts ProductDetail.
        // Its intent is reused below to build that screen.
        products.getChildAt(1).findViewById(R.id.relativeLayout).performClick();
        Intent tapped = shadowOf(home).getNextStartedActivity();
        assertEquals("Trousers", AppSetting.getCartItems().get(0).getProductModel().getName());

        ProductDetail detail = Robolectric.buildActivity(ProductDetail.class, tapped).setup().get();
        RecyclerView services = detail.findViewById(R.id.categoryRecyle);
        waitFor(() -> services.getChildCount() == 3 && text(detail, R.id.name).equals("Trousers"));
        assertEquals("120", text(detail, R.id.price));
        TextView total = detail.findViewById(R.id.totalMoneyShow);
        // The total starts from the 100 set with setTotalPrice, not from zero.
        assertEquals("100", total.getText().toString());

        // Wash & Iron 120 twice, Dry Clean 240 once; minus at zero changes nothing.
        services.getChildAt(0).findViewById(R.id.minus).performClick();
        assertEquals("100", total.getText().toString());
        services.getChildAt(0).findViewById(R.id.plus).performClick();
        services.getChildAt(0).findViewById(R.id.plus).performClick();
        services.getChildAt(1).findViewById(R.id.plus).performClick();
        services.getChildAt(1).findViewById(R.id.plus).performClick();
        services.getChildAt(1).findViewById(R.id.minus).performClick();
        assertEquals("2", text(services.getChildAt(0), R.id.txtQuantity));
        assertEquals("1", text(services.getChildAt(1), R.id.txtQuantity));
        // 580 = 100 + 2 × 120 for Wash & Iron + 1 × 240 for Dry Clean.
        assertEquals("580", total.getText().toString());

        // Adding to the cart writes the product list, the selected items, the display lines and
        // the total as a string, then opens CartActivity.
        detail.findViewById(R.id.priceAdded).performClick();
        assertEquals("2", AppSetting.getProductList());
        assertEquals(Arrays.asList("2_2_1", "2_1_2"), AppSetting.getSelectedItems());
        assertEquals(Arrays.asList("Trousers,Wash & Iron,2,120", "Trousers,Dry Clean,1,240"),
                AppSetting.getCartShowProductName());
        assertEquals("580", AppSetting.getTotal());
        assertEquals(CartActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadsCloseTheDialogAndTheTotalBarWaitsForThem() throws Exception {
        Intent open = new Intent().putExtra("id", "2");
        // Errors are switched on before the activity starts, so both of its load requests fail.
        answerErrors();
        ProductDetail detail = Robolectric.buildActivity(ProductDetail.class, open).setup().get();
        // Tapped before any answer, then after the server refused both requests.
        detail.findViewById(R.id.priceAdded).performClick();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        // The loading dialog is closed after the failure.
        assertTrue(noDialogShowing());
        detail.findViewById(R.id.priceAdded).performClick();
        // Nothing loaded, so the second tap starts no activity either.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // With the server stopped, the connection fails outright, which shows a different toast
        // from an error answer.
        server.stop();
        Robolectric.buildActivity(ProductDetail.class, open).setup();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(noDialogShowing());
    }
}
