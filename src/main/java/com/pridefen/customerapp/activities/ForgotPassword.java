/*
 * Asks for an email, checks it locally and sends it to the password-reset endpoint through
 * Retrofit. The click handler runs the checks and only then calls forgotPassword, whose
 * asynchronous callback decides what happens next. On a positive status the user is sent to SignIn
 * and this screen closes; otherwise an error toast is shown and the user stays here to try again.
 */
package com.pridefen.customerapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.model.SignUpModel;
import com.pridefen.customerapp.services.ApiUtils;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity {

    private EditText forgotEmail;
    private Button changeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        //to lock activity in its current orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //to make background white
        getWindow().setBackgroundDrawableResource(R.drawable.light_white_activity_bg);

        forgotEmail = findViewById(R.id.fpEmail);
        changeBtn = findViewById(R.id.btnChange);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks run in order, and the first one that matches sets an error on the
                // field and stops; the request is sent only when neither matches.
                if(Utils.isEmptyEmail(forgotEmail.getText().toString())){
                    forgotEmail.setError("Please enter email.");
                }else if(Utils.isValidEmail(forgotEmail.getText().toString())){
                    forgotEmail.setError("Entered email is invalid.");
                }else {
                    forgotPassword(forgotEmail.getText().toString());
                }
            }
        });
    }

    /**
     * enqueue runs the request off the main thread and delivers both callbacks on it, so the
     * toasts and startActivity can touch the UI directly.
     */
    private void forgotPassword(String email){
        Call<SignUpModel> call = ApiUtils.getAPIService().forgotPassword(email);
        call.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                // A non-2xx HTTP reply counts as failure here; only a successful reply has its
                // body read, and the body's status flag tells a known email from an unknown one.
                if(!response.isSuccessful()){
                    Toasty.error(ForgotPassword.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }else if(response.body().getStatus()){
                    Toasty.success(ForgotPassword.this, "Password has sent to Email", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ForgotPassword.this, SignIn.class));
                    finish();
                }else {
                    Toasty.error(ForgotPassword.this, "Email does not exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                // Runs on network or conversion errors, when no usable HTTP response was read.
                Toasty.error(ForgotPassword.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
