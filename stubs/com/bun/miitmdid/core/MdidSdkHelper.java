// Stand-in for the MSA OAID SDK's helper, which talks to the phone maker's id service and which no
// package registry serves. Its certificate check is a licence check: here it always refuses.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The answer of InitSdk while no certificate is loaded. */
    private static final int CERT_NOT_LOADED = 1008616;

    /** Checks the platform certificate; no certificate passes this stand-in. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /** Nothing here waits on the id service, so the timeout is not used. */
    public static void setGlobalTimeout(long timeout) {
    }

    /**
     * Asks for the ids. With no certificate loaded, which is always so here, the SDK answers
     * CERT_NOT_LOADED and never calls the listener.
     */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return CERT_NOT_LOADED;
    }
}
