/*
 * Signs a customer in by phone number alone: the number is checked locally, then sent with the
 * device's OneSignal user id to the sign-in endpoint. On a positive status the returned user id,
 * name and mobile number are stored in AppSetting along with the login flag, and CartActivity
 * opens in place of this screen. One progress dialog is shown before each request and dismissed in
 * both callbacks. The forgot-password link opens ForgotPassword on top of this screen.
 */
package com.pridefen.customerapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.model.SignInModel;
import com.pridefen.customerapp.services.ApiUtils;
import com.onesignal.OneSignal;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignIn extends AppCompatActivity {

    private TextView forgotPassword;
    private Button btnsignin;
    private EditText phoneSignIn, password;
    private ProgressDialog progressDialog;

    private Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Created once and reused for every attempt, so each show is matched by the dismiss in
        // whichever callback runs.
        progressDialog = Utils.getProgressDialog(this);
        phoneSignIn = findViewById(R.id.phoneSignIn);
        password = findViewById(R.id.password);
        forgotPassword = findViewById(R.id.forgotPassText);
        btnsignin = findViewById(R.id.btnSignIn);

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignIn.this, ForgotPassword.class));
            }
        });
        btnsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is caught first so its message differs from the format error raised
                // through Utils.isValidPhone.
                if (phoneSignIn.getText().toString().isEmpty()) {
                    phoneSignIn.setError("Please enter phone number.");
                } else if (!Utils.isValidPhone(phoneSignIn.getText().toString())) {
                    phoneSignIn.setError("Entered number in invalid.");
                } else {
                    // The OneSignal subscription user id is sent along with the phone number in
                    // the sign-in request.
                    String id = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
                    progressDialog.show();
                    ApiUtils.getAPIService().userSignIn(phoneSignIn.getText().toString(), id).enqueue(new Callback<SignInModel>() {
                        @Override
                        public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                            if (!response.isSuccessful()) {
                                Toasty.error(SignIn.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            } else if(response.body().getStatus()) {
                                AppSetting.setUserId(response.body().getData().getUId());
                                AppSetting.setUserName(response.body().getData().getName());
                                AppSetting.setUserMobileNumber(response.body().getData().getCellNo());
                                AppSetting.setLogin("true");
                                startActivity(new Intent(SignIn.this, CartActivity.class));
                                finish();
                            } else {
                                // v is the clicked sign-in button, and Snackbar attaches itself to
                                // a suitable parent of that view; a rejected number leaves the
                                // user on this screen to correct it.
                                Snackbar.make(v, "Invalid Phone Number", Snackbar.LENGTH_SHORT).show();
                            }
                            // Runs for every HTTP outcome, including after finish(), because
                            // finish only schedules the activity to close.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<SignInModel> call, Throwable t) {
                            Toasty.error(SignIn.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

    }
}
