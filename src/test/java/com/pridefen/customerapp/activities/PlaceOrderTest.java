/*
 * Drives the cart's order dialog under Robolectric against the HTTP server inherited from
 * StubServerCase. Before each test a two-line cart is seeded and fine location granted;
 * signedInCart stores a user and starts CartActivity, openOrderDialog taps Order Now and waits for
 * the time slots, and locate feeds a fixed position that the shadowed Geocoder turns into a
 * street. The tests then check the fields of the order as the server received them, the checks
 * that refuse an order, and how failed server answers are shown.
 */
package com.pridefen.customerapp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.StubServerCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The shadow holds for every test in this class, so any address lookup the activity makes during
 * them returns the Mall Road line.
 */
@Config(shadows = PlaceOrderTest.MallRoadGeocoder.class)
public class PlaceOrderTest extends StubServerCase {
    /**
     * Cart lines as name, service, quantity and unit price. The first test expects this same list
     * back from AppSetting.getJobs once the order is confirmed.
     */
    private static final List<String> LINES = Arrays.asList("Trousers,Wash & Iron,2,120", "Trousers,Dry Clean,1,240");

    /** Every Geocoder finds the same street, as Robolectric's own answers nothing by default. */
    @Implements(Geocoder.class)
    public static class MallRoadGeocoder {
        /**
         * Ignores the coordinates and maxResults, so any position yields exactly one address whose
         * first line is the Mall Road street.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "12 Mall Road, Lahore");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void fillCart() {
        // These three settings match what ProductDetailTest sees stored after two Wash & Iron and
        // one Dry Clean are added to the cart. The cart therefore starts as if that flow had
        // already run.
        AppSetting.setProductList("2");
        AppSetting.setSelectedItems(Arrays.asList("2_2_1", "2_1_2"));
        AppSetting.setCartNames(LINES);
        // Fine location is granted before any activity starts, so the position later simulated by
        // locate can reach the cart.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Writes the signed-in user and the total before buildActivity, so they are already set when
     * the activity's lifecycle begins.
     */
    private static CartActivity signedInCart(int total) {
        AppSetting.setUserId("1");
        AppSetting.setUserMobileNumber("03001234567");
        AppSetting.setLogin("true");
        AppSetting.setTotalPrice(total);
        return Robolectric.buildActivity(CartActivity.class).setup().get();
    }

    /**
     * The time slots arrive over the network after the dialog opens. The method waits for the
     * request to end and for four spinner entries: the prompt at position 0, then three slots
     * starting with 09:00-12:00.
     */
    private Dialog openOrderDialog(CartActivity cart) throws InterruptedException {
        cart.findViewById(R.id.orderNow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner slots = dialog.findViewById(R.id.spinnerTimeSlot);
        waitFor(() -> networkIdle() && slots.getCount() == 4);
        assertEquals("Please Enter Time Slot:", slots.getItemAtPosition(0));
        assertEquals("09:00-12:00", slots.getItemAtPosition(1));
        return dialog;
    }

    /**
     * Gives the shadowed LocationManager one network fix at 31.55, 74.34, then runs the queued
     * main-thread work so the fix is delivered before the method returns.
     */
    private static void locate(CartActivity cart) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.55);
        here.setLongitude(74.34);
        shadowOf(cart.getSystemService(LocationManager.class)).simulateLocation(here);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Looks the view up through the dialog window's decor view and hands it to the View overload
     * of text.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    @Test
    public void urgentOrderWithCouponIsSentAndSavedAsJobs() throws Exception {
        CartActivity cart = signedInCart(600);
        Dialog dialog = openOrderDialog(cart);

        locate(cart);
        waitFor(() -> text(dialog, R.id.currentAddress).contains("12 Mall Road, Lahore"));

        ((EditText) dialog.findViewById(R.id.addressOptional)).setText("House 5, Street 2");
        ((Spinner) dialog.findViewById(R.id.spinnerTimeSlot)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spinnerDeliveryStatus)).setSelection(1);
        // Choosing the second delivery status raises the bill from the cart total of 600 to 900.
        // The coupon must only be applied after that, or its discount would be taken from the
        // wrong base.
        waitFor(() -> text(dialog, R.id.totalBill).equals("Total Bill: 900"));
        dialog.findViewById(R.id.cuponCheckBtn).performClick();
        ((EditText) dialog.findViewById(R.id.couponCode)).setText("WELCOME10");
        dialog.findViewById(R.id.cuponCheck).performClick();
        // 810 is 900 less the 90 taken off by the WELCOME10 coupon check.
        waitFor(() -> text(dialog, R.id.totalBill).equals("Total Bill: 810"));

        dialog.findViewById(R.id.confirmOrder).performClick();
        // The order has been accepted once no request is pending and the newest dialog has an
        // okBtn.
        waitFor(() -> networkIdle() && ShadowDialog.getLatestDialog().findViewById(R.id.okBtn) != null);
        JsonObject order = server.orders().get(0).getAsJsonObject();
        // The amount sent is the discounted 810, not 900. cat is the selected items joined by
        // commas, and products is the stored product list.
        String[][] sent = {{"amount", "810"}, {"u_id", "1"}, {"status", "Urgent Delivery"},
                {"coupon", "WELCOME10"}, {"current_adres", "12 Mall Road, Lahore"},
                {"optional_adres", "House 5, Street 2"}, {"phone_no", "03001234567"},
                {"timeslot", "09:00-12:00"}, {"cat", "2_2_1,2_1_2"}, {"products", "2"}};
        for (String[] field : sent) {
            // The field name is the assertion message, so a failure names the field that differs.
            assertEquals(field[0], field[1], order.get(field[0]).getAsString());
        }

        // Confirming the success dialog moves the cart lines into jobs, empties the cart, resets
        // the total to "0" and opens HomeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertEquals(LINES, AppSetting.getJobs());
        assertTrue(AppSetting.getCartShowProductName().isEmpty());
        assertEquals("0", AppSetting.getTotal());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutSignInOrderNowOpensSignUp() {
        // No user is stored by this test, so Order Now opens SignUp instead of the order dialog
        // and the cart finishes.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.orderNow).performClick();
        assertEquals(SignUp.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void confirmRefusesMissingFieldsBadCouponAndSmallBills() throws Exception {
        CartActivity cart = signedInCart(300);
        // The address found before the dialog opens is shown in it.
        locate(cart);
        cart.findViewById(R.id.orderNow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12 Mall Road, Lahore", text(dialog, R.id.currentAddress));

        // With the optional address empty, confirming sets an error on that field, and none of the
        // later checks show.
        dialog.findViewById(R.id.confirmOrder).performClick();
        EditText optional = dialog.findViewById(R.id.addressOptional);
        assertEquals("optional address can not be empty", optional.getError().toString());

        // Before the time slots arrive, and then with the prompt entry chosen.
        optional.setText("House 5, Street 2");
        dialog.findViewById(R.id.confirmOrder).performClick();
        assertEquals("Please choose a time slot.", ShadowToast.getTextOfLatestToast());
        Spinner slots = dialog.findViewById(R.id.spinnerTimeSlot);
        waitFor(() -> networkIdle() && slots.getCount() == 4);
        // Clearing the toasts makes the next assertion see a toast raised by the second tap, not
        // the one left from the first.
        ShadowToast.reset();
        dialog.findViewById(R.id.confirmOrder).performClick();
        assertEquals("Please choose a time slot.", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.cuponCheckBtn).performClick();
        ((EditText) dialog.findViewById(R.id.couponCode)).setText("NOPE");
        dialog.findViewById(R.id.cuponCheck).performClick();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Coupon code invalid try again", ShadowToast.getTextOfLatestToast());
        // An unknown code leaves the bill at the cart total of 300.
        assertEquals("Total Bill: 300", text(dialog, R.id.totalBill));

        ((Spinner) dialog.findViewById(R.id.spinnerTimeSlot)).setSelection(1);
        dialog.findViewById(R.id.confirmOrder).performClick();
        waitFor(StubServerCase::networkIdle);
        // With a slot chosen, the bill of 300 is refused because it is 200 short of the 500
        // minimum. No order reaches the server.
        assertEquals("Minimum Bill range: 500 please add more 200", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.orders().size());
    }

    @Test
    public void serverErrorsOnCouponAndOrderAreReported() throws Exception {
        Dialog dialog = openOrderDialog(signedInCart(600));
        ((EditText) dialog.findViewById(R.id.addressOptional)).setText("House 5, Street 2");
        ((Spinner) dialog.findViewById(R.id.spinnerTimeSlot)).setSelection(1);
        // From here every server call fails. A failed coupon check is reported with the same text
        // as an unknown code, and the bill stays at 600.
        answerErrors();
        dialog.findViewById(R.id.cuponCheckBtn).performClick();
        ((EditText) dialog.findViewById(R.id.couponCode)).setText("WELCOME10");
        dialog.findViewById(R.id.cuponCheck).performClick();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Coupon code invalid try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Total Bill: 600", text(dialog, R.id.totalBill));

        dialog.findViewById(R.id.confirmOrder).performClick();
        waitFor(StubServerCase::networkIdle);
        assertEquals("Order not placed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The order dialog stays open for a retry. The newest dialog, opened after it, has been
        // closed, because the order dialog would still be showing and fail this assertion if it
        // were the newest.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
