/*
 * Registration screen that checks the name and a twice-entered phone number, then posts the name,
 * phone and OneSignal player id through the Retrofit API service and, on a successful reply, opens
 * SignIn. A separate path, onLogin, builds an Account Kit phone or email login intent and wraps
 * its launch in a chain of OnCompleteListener callbacks that first ask for runtime permissions.
 * Each permission request gets a new request code from 4000 upward, stored with its listener in
 * permissionsListeners until onRequestPermissionsResult takes it out and runs it. progressDialog
 * is shared by every path and reassigned each time one starts.
 */
package com.pridefen.customerapp.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.model.SignUpModel;
import com.pridefen.customerapp.services.ApiUtils;
import com.onesignal.OneSignal;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUp extends AppCompatActivity {
    /**
     * Request code used when onLogin starts AccountKitActivity for a result.
     */
    private static final int FRAMEWORK_REQUEST_CODE = 1;
    private static final int REQUEST_CODE = 999;

    private EditText firstName, lastName, phoneNumber, password, email, confirmPassword, confirmPhoneNumber;
    private ProgressDialog progressDialog;
    private Button signInBtn;
    Button btnSignUp;
    /**
     * Next code to hand out for a permission request, so requests waiting at the same time never
     * share a key.
     */
    private int nextPermissionsRequestCode = 4000;
    /**
     * Pending permission callbacks keyed by request code. An entry leaves the map when its result
     * arrives or when the user answers No to the rationale.
     */
    private final Map<Integer, OnCompleteListener> permissionsListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        init();

        // Finishing here keeps Back from returning to the sign-up form after switching to sign-in.
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignUp.this, SignIn.class));
                finish();
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, putting the error on that
                // field. The name sent to the server comes from lastName alone.
                if (lastName.getText().toString().isEmpty()) {
                    lastName.setError("Enter Full Name");
                    return;
                }
                if (phoneNumber.getText().toString().isEmpty()) {
                    phoneNumber.setError("Please enter phone number.");
                    return;
                }
                if (!Utils.isValidPhone(phoneNumber.getText().toString())) {
                    phoneNumber.setError("Entered number in invalid.");
                    return;
                }
                if (confirmPhoneNumber.getText().toString().isEmpty()) {
                    confirmPhoneNumber.setError("Please enter confirm phone number.");
                    return;
                }
                // Exact string comparison, so "0123" and "0123 " count as different numbers.
                if (!phoneNumber.getText().toString().equals(confirmPhoneNumber.getText().toString())) {
                    confirmPhoneNumber.setError("Phone number does not match");
                    return;
                }
                {
                    progressDialog = Utils.getProgressDialog(SignUp.this);
                    progressDialog.show();
                    // OneSignal subscription user id, sent as the third argument of the sign-up
                    // call.
                    String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
                    Log.v("player Id", "Player_ID" + playerId);
                    ApiUtils.getAPIService().userSignUp(lastName.getText().toString(),
                            phoneNumber.getText().toString(), playerId).enqueue(new Callback<SignUpModel>() {
                        @Override
                        public void onResponse(Call<SignUpModel> call,
                                               Response<SignUpModel> response) {
                            // Any non-2xx reply is reported as already registered. A success opens
                            // SignIn and finishes this screen, and the dialog is dismissed in both
                            // branches.
                            if (response.isSuccessful()) {
                                Log.v("Player id: ", "ID: " + OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
                                Toasty.success(SignUp.this, "Registration successful", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SignUp.this, SignIn.class));
                                finish();
                            } else {
                                Toasty.info(SignUp.this, "Already Registered", Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        }
                        @Override
                        public void onFailure(Call<SignUpModel> call, Throwable t) {
                            Toasty.error(SignUp.this, "Please make sure your internet connection", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Must run after setContentView, because each lookup searches the inflated layout.
     */
    public void init() {
        firstName = findViewById(R.id.fname);
        lastName = findViewById(R.id.lname);
        phoneNumber = findViewById(R.id.pno);
        password = findViewById(R.id.password);
        email = findViewById(R.id.email);
        btnSignUp = findViewById(R.id.btnSignUp);
        confirmPassword = findViewById(R.id.confirmPassword);
        confirmPhoneNumber = findViewById(R.id.confirmPhon);
        signInBtn = findViewById(R.id.btnSignInSignUp);
    }

    /**
     * Shows the progress dialog, then builds a listener that dismisses it and starts
     * AccountKitActivity. For PHONE, each permission that is needed wraps the current listener in
     * a new one that asks for that permission first. The wrapper built last runs first, so the
     * order is READ_PHONE_STATE, then RECEIVE_SMS, then the launch.
     */
    private void onLogin(LoginType loginType) {
        progressDialog = Utils.getProgressDialog(SignUp.this);
        progressDialog.show();
        final Intent intent = new Intent(SignUp.this, AccountKitActivity.class);

        final AccountKitConfiguration configuration = (new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.TOKEN)).build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        SignUp.OnCompleteListener receiveSMSCompleteListener = new SignUp.OnCompleteListener() {
            @Override
            public void onComplete() {
                progressDialog.dismiss();
                startActivityForResult(intent, FRAMEWORK_REQUEST_CODE);
            }
        };

        // PHONE has no break and falls through, so every login type ends by calling the outermost
        // listener once.
        switch(loginType) {
            case PHONE:
                // canReadSmsWithoutPermission returns false, so this wrap happens whenever the
                // configuration enables receiving SMS.
                if (configuration.isReceiveSMSEnabled() && !this.canReadSmsWithoutPermission()) {
                    // Kept as a final copy because the anonymous class can only capture final or
                    // effectively final locals, and the variable is reassigned.
                    final SignUp.OnCompleteListener previousListener = receiveSMSCompleteListener;
                    receiveSMSCompleteListener = new SignUp.OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            SignUp.this.requestPermissions("android.permission.RECEIVE_SMS", R.string.permissions_receive_sms_title, R.string.permissions_receive_sms_message, previousListener);
                        }
                    };
                }

                // isGooglePlayServicesAvailable returns false, so this wrap depends only on the
                // configuration flag.
                if (configuration.isReadPhoneStateEnabled() && !this.isGooglePlayServicesAvailable()) {
                    final SignUp.OnCompleteListener previousListener = receiveSMSCompleteListener;
                    receiveSMSCompleteListener = new SignUp.OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            SignUp.this.requestPermissions("android.permission.READ_PHONE_STATE", R.string.permissions_read_phone_state_title, R.string.permissions_read_phone_state_message, previousListener);
                        }
                    };
                }
            case EMAIL:
            default:
                receiveSMSCompleteListener.onComplete();
        }
    }

    private boolean canReadSmsWithoutPermission() {
        return false;
    }

    private boolean isGooglePlayServicesAvailable() {
        return false;
    }

    /**
     * Below API 23 permissions are granted at install, so the listener runs at once. From API 23
     * on, the runtime check decides. A null listener ends the chain quietly.
     */
    private void requestPermissions(
            final String permission,
            final int rationaleTitleResource,
            final int rationaleMessageResource,
            final SignUp.OnCompleteListener onCompleteListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        } else {
            this.checkRequestPermissions(permission, rationaleTitleResource, rationaleMessageResource, onCompleteListener);
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkRequestPermissions(
            final String permission,
            final int rationaleTitleResource,
            final int rationaleMessageResource,
            final SignUp.OnCompleteListener onCompleteListener) {
        // If the permission is already granted, the chain goes on at once without storing a
        // request code.
        int permissionCheck = this.checkSelfPermission(permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }

        } else {

            // request the permission
            final int requestCode = this.nextPermissionsRequestCode;
            // The code is read before the increment, so the first request uses 4000 and leaves
            // 4001 for the next.
            ++this.nextPermissionsRequestCode;
            this.permissionsListeners.put(requestCode, onCompleteListener);

            // When a rationale is due, the dialog's Yes sends the same request code. No removes
            // the stored listener, so the chain stops there.
            if (this.shouldShowRequestPermissionRationale(permission)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                // display alert dialog
                new AlertDialog.Builder(this).setTitle(rationaleTitleResource).setMessage(rationaleMessageResource).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // perform request
                        SignUp.this.requestPermissions(new String[]{permission}, requestCode);
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SignUp.this.permissionsListeners.remove(requestCode);
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                // no explanation necessary -- request the permission
                this.requestPermissions(new String[]{permission}, requestCode);
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The entry is removed rather than read, so finished requests do not build up. The chain
        // goes on only if the first result is granted. A denial or an empty result array leaves it
        // stopped.
        final SignUp.OnCompleteListener onCompleteListener = this.permissionsListeners.remove(requestCode);
        if (onCompleteListener != null
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCompleteListener.onComplete();
        }

    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Account Kit returns its result under this extra. An error or a cancellation returns
        // without doing anything more.
        final AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
        if (loginResult.getError() != null) {
            return;
        }
        if (loginResult.wasCancelled()) {
            return;
        }
        loginResult.getAccessToken();
        // A completed login shows a new progress dialog, replacing the reference the field held
        // before.
        progressDialog = Utils.getProgressDialog(SignUp.this);
        progressDialog.show();

    }

    /**
     * Callback for one step of the permission chain in onLogin. Each step either finishes the
     * chain or calls the next listener's onComplete.
     */
    public interface OnCompleteListener {
        void onComplete();
    }


}
