/*
 * Robolectric tests for the cart screen, run against the stub server with the cart data put into
 * AppSetting first. One test checks that the lines and total come from the stored values, and that
 * the delete button asks first: cancelling changes nothing, while confirming empties every cart
 * entry, resets the total and goes back home. The other test checks that the screen asks for
 * network location updates when set up and gives them up when torn down.
 */
package com.pridefen.customerapp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;

public class CartActivityTest extends StubServerCase {

    @Test
    public void showsTheLinesAndTotalAndDeleteEmptiesTheCart() throws Exception {
        // Cart names are "name,category,count,price" strings, and the list shows them in order, so
        // the second row is the dry-clean line.
        AppSetting.setProductList("2");
        AppSetting.setSelectedItems(Arrays.asList("2_2_1", "2_1_2"));
        AppSetting.setCartNames(Arrays.asList("Trousers,Wash & Iron,2,120", "Trousers,Dry Clean,1,240"));
        AppSetting.setTotalPrice(480);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.recyclerViewCart);
        // Rows are laid out only as the main looper runs, so the test waits for both to appear
        // instead of reading them at once.
        waitFor(() -> lines.getChildCount() == 2);
        assertEquals(Arrays.asList("Trousers", "Dry Clean", "1", "240"),
                texts(lines.getChildAt(1), R.id.productName, R.id.catName, R.id.quan, R.id.pri));
        assertEquals("480", text(cart, R.id.totalMoney));

        cart.findViewById(R.id.deleteCartData).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling must leave the stored total at 480, close the dialog and keep the screen
        // open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("480", AppSetting.getTotal());
        assertFalse(ask.isShowing() || cart.isFinishing());

        cart.findViewById(R.id.deleteCartData).performClick();
        // Confirming clears the selected items, the cart names, the product list and the total,
        // then starts HomeActivity and finishes the cart.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(AppSetting.getSelectedItems().isEmpty());
        assertTrue(AppSetting.getCartShowProductName().isEmpty());
        assertEquals("", AppSetting.getProductList());
        assertEquals("0", AppSetting.getTotal());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void backFinishesAndStopsTheLocationUpdates() {
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = controller.get();
        ShadowLocationManager locations = shadowOf(cart.getSystemService(LocationManager.class));
        // Setup alone registers exactly one request on the network provider.
        assertEquals(1, locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        cart.findViewById(R.id.backImage).performClick();
        assertTrue(cart.isFinishing());
        // The request list is checked again after the controller runs the screen through pause,
        // stop and destroy, and by then none may remain.
        controller.pause().stop().destroy();
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
