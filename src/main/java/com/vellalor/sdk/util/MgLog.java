/*
 * Logs SDK messages at debug level under the fixed tag MgLog, which OaidTest reads back.
 */
package com.vellalor.sdk.util;

import android.util.Log;

public class MgLog {
    private static final String TAG = "MgLog";

    public static void msg(String msg) {
        Log.d(TAG, msg);
    }
}
