/*
 * Writes error messages to Logcat under one fixed tag.
 */
package com.torsatix.app.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "torsatix";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
