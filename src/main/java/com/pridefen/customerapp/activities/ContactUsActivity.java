/*
 * Shows the contact screen and wires its call button to open the phone dialer with a fixed number
 * already filled in; nothing is dialed until the user presses call in the dialer.
 */
package com.pridefen.customerapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridefen.customerapp.R;

public class ContactUsActivity extends AppCompatActivity {

    private TextView callNowTxt;
    private Button callNowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        init();
        callNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Create the intent.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
// Set the data for the intent as the phone number.
                dialIntent.setData(Uri.parse("tel: 00000000000"));
                // ACTION_DIAL only opens the dialer with the number filled in, so the app needs no
                // call permission and the user still confirms the call.
                startActivity(dialIntent);
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    public void init(){
        callNowBtn = findViewById(R.id.callNow);
        callNowTxt = findViewById(R.id.callNowPhoneNumber);
    }

}
