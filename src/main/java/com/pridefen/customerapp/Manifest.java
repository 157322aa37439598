package com.pridefen.customerapp;

/**
 * Permission constants. C2D_MESSAGE uses the com.pridefen.care prefix, not this package.
 */
public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.pridefen.care.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
