/*
 * Logging wrapper: only e writes to Logcat, under a fixed tag and with a prefixed message. The
 * other levels discard their input.
 */
package com.alvovex.familyelement.utils;

import android.util.Log;

public class L {

    private final static String TAG         = "jys";

    public static void e(String arg) {
        Log.e(TAG, "---zzz---" + arg);
    }

    public static void w(String arg) {
    }

    public static void i(String arg) {
    }

    public static void v(String arg) {
    }

    public static void d(String arg) {
    }
}
