/*
 * Reports the shared OAID; the context argument is not used, and a null or empty value reads as
 * "unknown", since TextUtils.isEmpty is true for both.
 */
package com.vellalor.sdk.util;

import android.content.Context;
import android.text.TextUtils;

public class DevicesUtils {
    /**
     * The stored OAID, or "unknown" while none is known.
     */
    public static String getOAID(Context context) {
        return TextUtils.isEmpty(Constants.oaid) ? "unknown" : Constants.oaid;
    }
}
