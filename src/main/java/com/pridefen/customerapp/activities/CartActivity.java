/*
 * Shows the stored cart and turns it into an order. onCreate reads the cart items and total from
 * AppSetting, fills the list and wires the delete and order buttons, while requestPermission
 * starts location updates whose geocoded address lands in currentAddress and in the dialog's
 * address field. The order button fetches a minimum bill and opens a dialog where the delivery
 * type, a coupon and a time slot adjust or complete the order. The running bill lives in tot,
 * which the delivery spinner, the coupon callback and the confirm step all read or change. Confirm
 * compares tot with minimumBill, sends the order and, on success, clears the cart stores and
 * returns to HomeActivity.
 */
package com.pridefen.customerapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.adapters.CartAdapter;
import com.pridefen.customerapp.model.CartItem;
import com.pridefen.customerapp.model.CategoryModelData;
import com.pridefen.customerapp.model.CuponModelResponse;
import com.pridefen.customerapp.model.MinimuBill;
import com.pridefen.customerapp.model.OrderModel;
import com.pridefen.customerapp.model.TimeSlotModel;
import com.pridefen.customerapp.model.TimeSlotModelResponse;
import com.pridefen.customerapp.services.APIServices;
import com.pridefen.customerapp.services.ApiUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the LocationListener passed to LocationManager, so each location fix arrives in
 * onLocationChanged.
 */
public class CartActivity extends AppCompatActivity implements LocationListener{

    private List<String> nameList;
    private List<String> catName;
    private List<String> catCount;
    private List<String> priceList;
    private List<String> fullRecordForUser;
    private List<CartItem> cartItems, cartItemsList;
    private CartAdapter cartAdapter;
    private RecyclerView recyclerView;
    private ImageView deleteCart,closeBtnDialog;
    private ImageView backBtn;
    private TextView totalMoney;
    private LocationManager locationManager;
    private boolean gpsStatus;
    private String currentAddress;
    private EditText addressTextDialog,phoneNumDialog,addressOptional,couponCode;
    private Dialog orderNowDialog;
    private double lat, lon;
    private Button orderNow,confirmOrderDialog,checkCuponCode,cupnCheckBtn;
    private EditText totalBill;
    private Spinner spinnerTimeSlot,spinnerDeliveryStatus;
    private String snackBarText;
    /**
     * minimumBill stays 0 until the minimum-bill response sets it, so a confirm before that passes
     * any total; urgentFee is half of tot, taken when Normal Delivery is selected before any
     * urgent choice.
     */
    private int minimumBill,urgentFee,urgentPrice;
    private LinearLayout linearLayout;
    /**
     * Stays 0 until Urgent Delivery is first picked, then becomes 5; while it is 0, selecting
     * Normal recomputes urgentFee instead of subtracting it.
     */
    int urgentChosen=0;
    private int money=0;
    /**
     * tot is the running bill in whole rupees: parsed from the stored total, raised or lowered by
     * the delivery spinner, cut by a coupon, and sent with the order.
     */
    private int tot,orignalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        cartItems = AppSetting.getCartItems();
        totalMoney = findViewById(R.id.totalMoney);
        deleteCart = findViewById(R.id.deleteCartData);
        backBtn = findViewById(R.id.backImage);
        orderNow = findViewById(R.id.orderNow);
        // Runs before the list is filled, so location updates may start, or the settings screen
        // may open, as soon as the cart opens.
        requestPermission();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        deleteCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CartActivity.this);
                builder.setMessage("Are you sure to want to delete cart items?");
                builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // All four stores are cleared, so the items, products, cart and total are
                        // emptied together before returning home.
                        AppSetting.clearItems();
                        AppSetting.clearProduct();
                        AppSetting.clearCart();
                        AppSetting.clearTotal();
                        Toasty.success(CartActivity.this, "Your Cart has been deleted").show();
                        // Starts HomeActivity and finishes this screen, so going back does not
                        // return to the deleted cart.
                        startActivity(new Intent(CartActivity.this,HomeActivity.class));
                        finish();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.show();
            }
        });
        cartItemsList = new ArrayList<>();
        // An empty stored total means nothing was added; tot stays 0 and the total view keeps its
        // layout text.
        if(AppSetting.getTotal().isEmpty()){
            Toasty.success(this,"Basket is Empty",Toast.LENGTH_SHORT).show();
        }else{
            // A non-numeric total leaves tot at 0 while the raw string is still shown, so the
            // dialog would then read Total Bill: 0.
            try{
                tot = Integer.parseInt(AppSetting.getTotal());
            }catch (NumberFormatException e){

            }
            totalMoney.setText(AppSetting.getTotal());
        }

        orderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String login = AppSetting.getLogin();
                // Login is kept as a string; any value other than "true" sends the user to SignUp
                // instead.
                if(login.equals("true")){

                APIServices apiService = ApiUtils.getAPIService();

                // Requested asynchronously with id "1"; a failure or an unsuccessful response
                // leaves minimumBill unchanged.
                Call<MinimuBill> call = apiService.getMinimumBills("1");

                call.enqueue(new Callback<MinimuBill>() {
                    @Override
                    public void onResponse(Call<MinimuBill> call, Response<MinimuBill> response) {
                        if(response.isSuccessful()){
                            minimumBill = Integer.parseInt(response.body().getData().getBill());


                        }
                    }

                    @Override
                    public void onFailure(Call<MinimuBill> call, Throwable t) {

                    }
                });



                // The dialog opens at once without waiting for the minimum bill response.
                showOrderNowDialog();
                }else {
                    startActivity(new Intent(CartActivity.this,SignUp.class));
                    finish();
                }
            }
        });


        nameList = new ArrayList<>();
        catName = new ArrayList<>();
        catCount = new ArrayList<>();
        priceList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerViewCart);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A null or empty cart skips the loop and leaves all the lists empty.
        if (cartItems != null && cartItems.size() > 0) {
            for (CartItem cartItem : cartItems) {
                cartItemsList.add(cartItem);
                Log.d("CART_ITEM: ", "PRODUCT = " + cartItem.getProductModel().getName());
                nameList.add(cartItem.getProductModel().getName());

                // Each category of an item adds one entry to catName, catCount and priceList at
                // the same index, so the three lists stay aligned.
                if (cartItem.getCategoryModelData() != null) {
                    for (CategoryModelData categoryData : cartItem.getCategoryModelData()) {
                        catName.add(categoryData.getName());
                        catCount.add(String.valueOf(categoryData.getOrderCount()));
                        priceList.add(categoryData.getPrice());
                        Log.d("CART_ITEM_CATEGORY: ", "  LIST = " + categoryData.getName() + "       Count = " + categoryData.getOrderCount());
                    }
                }
            }
        }
        // The adapter shows the stored display names rather than the lists built above, with 2 as
        // its mode argument.
        fullRecordForUser = AppSetting.getCartShowProductName();

        cartAdapter = new CartAdapter(CartActivity.this, fullRecordForUser, 2);
        recyclerView.setAdapter(cartAdapter);



    }



    /**
     * Asks for fine location only when it is not granted and no rationale is due; request code 1
     * brings the answer to onRequestPermissionsResult. Updates start only when GPS is on and a
     * network is connected; otherwise the user is sent to the location settings screen.
     */
    private void requestPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

            }

        }

        checkGpsStatus();
        if (gpsStatus && isNetworkAvailable(CartActivity.this)) {
            getLocation();
        } else {
            Toasty.warning(this, "Please Enable GPS & select High Accuracy mode.", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Uses the network provider with 0 ms and 0 m thresholds, so every fix is delivered. Without
     * the permission a SecurityException is thrown, caught and printed, and no updates are
     * registered.
     */
    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, CartActivity.this);

            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when an active network exists and reports itself as connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * Stores whether the GPS provider is enabled in gpsStatus; it also sets locationManager, which
     * onDestroy uses later.
     */
    public void checkGpsStatus() {
        locationManager = (LocationManager) getApplicationContext().
                getSystemService(Context.LOCATION_SERVICE);

        gpsStatus = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Clearing first means the append below leaves only a newline and the newest address,
            // instead of stacking addresses.
            if (addressTextDialog != null) addressTextDialog.setText(null);
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(CartActivity.this, Locale.getDefault());

            // Asks for one result; an empty list fails at get(0) and, like a Geocoder I/O error,
            // is caught, leaving currentAddress, lat and lon as they were.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            currentAddress=addresses.get(0).getAddressLine(0);
            lat = location.getLatitude();
            lon = location.getLongitude();
            // Before the order dialog opens, the address waits in currentAddress.
            if (addressTextDialog != null) addressTextDialog.setText(addressTextDialog.getText() + "\n" + addresses.get(0).getAddressLine(0));

        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /**
     * Rebuilds the dialog and every view reference on each call; the delivery spinner, the coupon
     * check and the confirm button all work on the shared tot.
     */
    public void showOrderNowDialog() {


        orderNowDialog = new Dialog(CartActivity.this);
        orderNowDialog.setContentView(R.layout.order_now_dialog);
        orderNowDialog.setCancelable(false);
        closeBtnDialog = orderNowDialog.findViewById(R.id.closeBtnDialog);
        addressTextDialog = orderNowDialog.findViewById(R.id.currentAddress);
        addressOptional = orderNowDialog.findViewById(R.id.addressOptional);
        phoneNumDialog = orderNowDialog.findViewById(R.id.phoneNumber);
        couponCode = orderNowDialog.findViewById(R.id.couponCode);
        totalBill = orderNowDialog.findViewById(R.id.totalBill);
        spinnerTimeSlot = orderNowDialog.findViewById(R.id.spinnerTimeSlot);
        spinnerDeliveryStatus = orderNowDialog.findViewById(R.id.spinnerDeliveryStatus);
        confirmOrderDialog = orderNowDialog.findViewById(R.id.confirmOrder);
        checkCuponCode = orderNowDialog.findViewById(R.id.cuponCheck);

        cupnCheckBtn = orderNowDialog.findViewById(R.id.cuponCheckBtn);
        linearLayout = orderNowDialog.findViewById(R.id.layouts);

        // Reveals the coupon row and locks the delivery spinner, so the discount applies to a
        // total whose delivery fee can no longer change.
        cupnCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cupnCheckBtn.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                spinnerDeliveryStatus.setEnabled(false);

            }
        });


        // One progress dialog is shared by the coupon check and the confirm step.
        final ProgressDialog progress = Utils.getProgressDialog(CartActivity.this);
        checkCuponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progress.show();
                APIServices service = ApiUtils.getAPIService();

                // Sends the entered code as typed; the price of the first data entry in the reply
                // is used as a percentage.
                Call<CuponModelResponse> call =service.checkCupon(couponCode.getText().toString());

                call.enqueue(new Callback<CuponModelResponse>() {
                    @Override
                    public void onResponse(Call<CuponModelResponse> call, Response<CuponModelResponse> response) {
                        if(response.isSuccessful() && response.body().getStatus()){
                            String coupon  = response.body().getData().get(0).getPrice();
                            // Integer math: tot 250 with coupon "10" gives fee 2500/100 = 25, so
                            // tot becomes 225; 15 on 99 gives 1485/100 = 14, rounding down.
                            int fee = tot*Integer.parseInt(coupon)/100;
                            tot = tot-fee;
                            totalBill.setText("Total Bill: "+tot);
                            Toasty.success(CartActivity.this, "You have added coupon code",Toasty.LENGTH_SHORT).show();
                            // The button and field are disabled after success, so the discount
                            // cannot be applied a second time.
                            checkCuponCode.setClickable(false);
                            couponCode.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_check_white_24dp,0);
                            couponCode.setClickable(false);
                            couponCode.setEnabled(false);


                        }else{
                            Toasty.error(CartActivity.this, "Coupon code invalid try again",Toasty.LENGTH_SHORT).show();

                        }
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CuponModelResponse> call, Throwable t) {
                        Toasty.error(CartActivity.this, "Coupon code invalid try again",Toasty.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });

            }
        });

        orderNowDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final List<String> slotName = new ArrayList<>();

        APIServices apiTimeSlotService = ApiUtils.getAPIService();

        Call<TimeSlotModel> getTimeSlot = apiTimeSlotService.getTimeSlot("1");

        getTimeSlot.enqueue(new Callback<TimeSlotModel>() {
            @Override
            public void onResponse(Call<TimeSlotModel> call, Response<TimeSlotModel> response) {
                if(response.isSuccessful()){
                    List<TimeSlotModelResponse> data = response.body().getData();

                    // Placeholder at index 0; the confirm handler rejects it by comparing against
                    // this exact text, so both strings must stay identical.
                    slotName.add("Please Enter Time Slot:");
                    for(int i =0; i <data.size();i++){
                        String sTime=data.get(i).getStime();
                        String eTime = data.get(i).getEtime();
                        // Each slot is shown as its start and end times joined by a hyphen, and
                        // that text is what the order sends.
                        slotName.add(sTime+"-"+eTime);
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(CartActivity.this,R.layout.spinner_items, slotName);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_items);
                    spinnerTimeSlot.setPrompt("Please select time slot: ");
                    spinnerTimeSlot.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                }
            }

            // On failure the spinner gets no adapter, so getSelectedItem is null and confirm asks
            // the user for a slot.
            @Override
            public void onFailure(Call<TimeSlotModel> call, Throwable t) {

            }
        });


        // Order matters: index 0 is the default selection, and the selected text itself is sent as
        // the delivery type.
        final String[] statusDeliveryFee = {"Normal Delivery","Urgent Delivery"};


        ArrayAdapter<String> statusTypeAdapter = new ArrayAdapter<>(CartActivity.this, R.layout.spinner_items, statusDeliveryFee);
        statusTypeAdapter.setDropDownViewResource(R.layout.spinner_items);

        spinnerDeliveryStatus.setAdapter(statusTypeAdapter);

        // Urgent delivery adds half of the base total on top of it
        spinnerDeliveryStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the adapter fires this once with Normal Delivery; with urgentChosen at 0
                // it records urgentFee = tot/2 and returns. With tot 300: the fee is 150, Urgent
                // makes tot 450, and Normal again subtracts back to 300. An odd tot rounds down,
                // so 301 gives 150.
                if(spinnerDeliveryStatus.getSelectedItem().equals("Normal Delivery")){
                    if(urgentChosen==0){
                         urgentFee = tot/2;
                       totalBill.setText("Total Bill: "+tot);
                       return;
                    }else {
                        // Subtracts the same fee that Urgent added, so tot returns to its earlier
                        // value.
                        tot = tot -urgentFee;
                        totalBill.setText("Total Bill: "+tot);
                    }

                     }
                else{
                    Toasty.success(CartActivity.this, "Added "+urgentFee+" " +"rupees with Total bill",Toasty.LENGTH_SHORT).show();
                    urgentChosen=5;
                    tot = tot+urgentFee;
                    totalBill.setText("Total Bill: "+tot);
                }

                Log.v("Money","TotalMoney: "+tot);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        statusTypeAdapter.notifyDataSetChanged();


        orderNowDialog.show();
        // currentAddress is null if no fix has arrived yet, leaving the field empty until
        // onLocationChanged fills it.
        addressTextDialog.setText(currentAddress);
        orderNowDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        totalBill.setText("Total Bill: "+tot);



        totalBill.setTextColor(getResources().getColor(R.color.whiteColor));

        closeBtnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also finishes the activity, so closing the dialog leaves the cart screen as
                // well.
                orderNowDialog.cancel();
                orderNowDialog.dismiss();
                finish();
            }
        });



        confirmOrderDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the extra address must be non-empty and a real time
                // slot must be chosen before any request is sent.
                if(addressOptional.getText().toString().isEmpty()){
                    addressOptional.setError("optional address can not be empty");
                }else if(spinnerTimeSlot.getSelectedItem() == null || (spinnerTimeSlot.getSelectedItem().toString().equals("Please Enter Time Slot:"))){
                    Toasty.info(CartActivity.this, "Please choose a time slot.", Toast.LENGTH_SHORT).show();
                } else
                    {
                    // Clears the stored jobs record before the new order is sent.
                    AppSetting.clearJobsRecord();

                    progress.show();
                    List<String> all_selected_items = AppSetting.getSelectedItems();
                    StringBuilder finalRecord = new StringBuilder();
                    // Joins the selected items with commas and no trailing comma, so ["a","b"]
                    // becomes "a,b"; an empty list gives "".
                    for (int i = 0; i < all_selected_items.size(); i++) {
                        if (i == all_selected_items.size() - 1) {
                            finalRecord.append(all_selected_items.get(i));
                        } else {
                            finalRecord.append(all_selected_items.get(i) + ",");
                        }
                    }

                    final ProgressDialog orderProgress = Utils.getProgressDialog(CartActivity.this);
                    orderProgress.show();
                    String finalData = finalRecord.toString();
                    String productList = AppSetting.getProductList();

                    APIServices service = ApiUtils.getAPIService();
                    // When tot is below the minimum no request is sent: a minimum of 500 and tot
                    // 420 show add = 80 in the message.
                    if(tot >= minimumBill){

                    // Sends the current tot, the delivery text, the coupon text as typed, the
                    // geocoded currentAddress, the extra address, the stored mobile number, the
                    // slot text, the joined items and the product list.
                    Call<OrderModel> call = service.insertOrder(String.valueOf(tot), AppSetting.getUserId(),
                            String.valueOf(spinnerDeliveryStatus.getSelectedItem()),couponCode.getText().toString(), currentAddress, addressOptional.getText().toString(),
                            AppSetting.getUserMobileNumber(), String.valueOf(spinnerTimeSlot.getSelectedItem()), finalData,productList);

                    call.enqueue(new Callback<OrderModel>() {
                        @Override
                        public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                            if (response.isSuccessful()) {
                                orderProgress.dismiss();
                                final Dialog dialog = new Dialog(CartActivity.this);
                                LayoutInflater inflater = (LayoutInflater) CartActivity.this.
                                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View dialogView = inflater.inflate(R.layout.order_place,
                                        findViewById(R.id.layout_root));

                                Button okBtn = dialogView.findViewById(R.id.okBtn);
                                dialog.setContentView(dialogView);
                                dialog.setCancelable(false);

                                okBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Saves the display names as jobs before the clears below
                                        // wipe the cart.
                                        AppSetting.setJobs(AppSetting.getCartShowProductName());
                                        AppSetting.clearItems();
                                        AppSetting.clearProduct();
                                        AppSetting.clearCart();
                                        AppSetting.clearTotal();
                                        startActivity(new Intent(CartActivity.this,HomeActivity.class));
                                        finish();
                                    }
                                });

                                dialog.show();

                            } else {
                                orderProgress.dismiss();
                                Toasty.error(CartActivity.this, "Order not placed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<OrderModel> call, Throwable t) {
                            orderProgress.dismiss();
                            Toast.makeText(CartActivity.this, "Please make sure your internet connection: " + t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    }else {
                        int add = minimumBill-tot;
                        Toasty.error(getApplicationContext(),"Minimum Bill range: "+minimumBill+" please add more "+add,Toasty.LENGTH_LONG).show();
                        orderProgress.dismiss();
                    }
                    // Dismissed right after the call is queued; orderProgress stays up until the
                    // order callback dismisses it.
                    progress.dismiss();
                }

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first request for updates came before the grant and was refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so onLocationChanged is not called after destruction;
        // locationManager was set by checkGpsStatus during onCreate.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after super ensures this screen is closed on back.
        finish();
    }
}
