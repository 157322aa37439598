/*
 * Gson target for the sign-up answer: only the boolean status key is read, and it is false when
 * absent.
 */
package com.pridefen.customerapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpModel {

    @SerializedName("status")
    @Expose
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
