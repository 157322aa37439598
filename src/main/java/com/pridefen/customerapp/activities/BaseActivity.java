/*
 * Base activity that stores itself in the context and activity fields, which stay null until
 * onCreate runs.
 */
package com.pridefen.customerapp.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first for AppCompat setup.
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }
}
