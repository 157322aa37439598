/*
 * Fullscreen splash screen with no action bar and a locked orientation that animates three logo
 * views while a Handler waits three seconds. After the delay it checks for an active network. If
 * there is one, it opens HomeActivity and finishes. If not, it shows a dialog that cannot be
 * cancelled: Exit finishes the activity, and Retry recreates it, which runs onCreate and the
 * delayed check again.
 */
package com.pridefen.customerapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridefen.customerapp.R;

public class SplashScreen extends AppCompatActivity {
    /**
     * Holds the result of the latest checkConnection call. It starts as true and is overwritten on
     * every check.
     */
    private boolean checkInternet = true;
    private boolean internetResult;
    private ImageView layoutlogo1;
    private TextView layoutlogo2;
    private TextView layoutlogo3;
    private Animation uptodownimg, downtoupimg;
    /**
     * Made while the activity is built on the main thread, so the delayed Runnable runs there and
     * may start activities and show dialogs.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SCREEN_ORIENTATION_LOCKED keeps the current orientation, so turning the device does not
        // rotate the screen while it waits.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //initialize layouts.
        layoutlogo1 = findViewById(R.id.layout1);
        layoutlogo2 = findViewById(R.id.layout2);
        layoutlogo3 = findViewById(R.id.layout3);


        //initialize animations
        uptodownimg = AnimationUtils.loadAnimation(this, R.anim.uptodown);
        downtoupimg = AnimationUtils.loadAnimation(this, R.anim.downtoup);

        //set animations
        layoutlogo1.setAnimation(uptodownimg);
        layoutlogo2.setAnimation(downtoupimg);
        // layoutlogo2 and layoutlogo3 share one Animation instance, so they move in step.
        layoutlogo3.setAnimation(downtoupimg);

        splashPostDelayed();
    }


    private void splashPostDelayed() {
        // The network is checked when the 3000 ms delay ends, not at launch, so a connection that
        // comes up during the wait still counts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                internetResult = checkConnection();
                if (internetResult) {
                    Intent i = new Intent(SplashScreen.this, HomeActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    showNoInternetDialog();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A screen closed within the three seconds opens nothing and shows no dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean checkConnection() {
        if (isOnline()) {
            checkInternet = true;

        } else {
            checkInternet = false;
        }
        return checkInternet;
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null. A network that is still
        // connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void showNoInternetDialog() {
        new AlertDialog.Builder(SplashScreen.this).setTitle("No Internet Available!").
                setMessage("Please turn on Wifi or Cellular (Mobile) data in order to use PrideFen.care")
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).
                setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        refreshApp(SplashScreen.this);
                    }
                }).setCancelable(false).show();
    }

    private void refreshApp(AppCompatActivity appCompatActivity) {
        // recreate() rebuilds the activity and runs onCreate again, which starts a new
        // three-second wait before the next check.
        appCompatActivity.recreate();
    }
}
