/*
 * A BroadcastReceiver with an empty constructor and an onReceive that takes no action on any
 * broadcast.
 */
package com.pridefen.customerapp.check_internet;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    private AlertDialog alertDialog;


    public MyReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
