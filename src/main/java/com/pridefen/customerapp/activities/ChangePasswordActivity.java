/*
 * Lets a user change their password by sending their email, old password and new password to the
 * server. onCreate binds the views through init, then the button checks the fields in order, marks
 * the first failing field with an error and sends nothing until all checks pass. The server's
 * status flag decides between success, which closes the screen, and a message that the email and
 * old password did not match.
 */
package com.pridefen.customerapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.model.ChangePasswordModel;
import com.pridefen.customerapp.services.APIServices;
import com.pridefen.customerapp.services.ApiUtils;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    private Button changePassword;
    private EditText email,oldPass,newPass,confirmPass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        init();
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch stops at the first failing field, so only one error is shown per
                // tap.
                if(email.getText().toString().isEmpty()){
                    email.setError("sorry email can not be empty");
                }else if(Utils.isValidEmail(email.getText().toString())){
                    email.setError("sorry invalid email ");
                }else if(oldPass.getText().toString().isEmpty()){
                    oldPass.setError("sorry old password can not be empty");
                }else if(newPass.getText().toString().isEmpty()){
                    newPass.setError("sorry new password can not be empty");
                }else if(confirmPass.getText().toString().isEmpty()){
                    confirmPass.setError("sorry conifrm password can not be empty");
                }
                else if(!newPass.getText().toString().equals(confirmPass.getText().toString())){
                    confirmPass.setError("sorry both password are not matched !");
                }

                else{
                    final ProgressDialog progress = Utils.getProgressDialog(ChangePasswordActivity.this);
                    progress.show();
                    APIServices service = ApiUtils.getAPIService();
                    Call<ChangePasswordModel> call = service.changePassword(email.getText().toString(),oldPass.getText().toString(),newPass.getText().toString());
                    call.enqueue(new Callback<ChangePasswordModel>() {
                        @Override
                        public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                            // A non-2xx reply shows a generic error; otherwise the body's status
                            // flag picks between a success message and a mismatch message.
                            if(!response.isSuccessful()){
                                Toasty.error(getApplicationContext(),"Something went wrong, please try again",Toasty.LENGTH_SHORT).show();
                                progress.dismiss();
                            }else if(response.body().getStatus()){
                                Toasty.success(getApplicationContext(),"Your password has been changed",Toasty.LENGTH_SHORT).show();
                                // The screen finishes on success, and the progress dialog is
                                // dismissed right after.
                                finish();
                                progress.dismiss();
                            }else {
                                Toasty.error(getApplicationContext(),"your email and old password not mateched",Toasty.LENGTH_SHORT).show();
                                progress.dismiss();
                            }
                        }

                        // A network failure only dismisses the progress dialog and shows no
                        // message.
                        @Override
                        public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                            progress.dismiss();
                        }
                    });
                }
            }
        });

    }

    /**
     * Must run before the click listener is set in onCreate, since every field is null until it is
     * bound here.
     */
    public void init(){
        changePassword=findViewById(R.id.changePasswordChange);
        email=findViewById(R.id.emailChange);
        oldPass=findViewById(R.id.oldPasswordChange);
        newPass=findViewById(R.id.newPasswordChange);
        confirmPass=findViewById(R.id.newConfrimPassword);
    }
}
