/*
 * Writes SDK messages to logcat under one fixed tag at a priority the caller picks.
 */
package com.ql.sdk.utils;

import android.util.Log;

public class MLog {
    private static final String TAG = "QILINSDK";

    /**
     * Logs msg at an android.util.Log priority such as Log.DEBUG (3).
     */
    public static void msg(int priority, String msg) {
        Log.println(priority, TAG, msg);
    }
}
