/*
 * Holds the channel SDK's single manager, which the host must create with init before getInstance
 * returns anything but null; initApplication then hands the application to the OaidManager
 * singleton, calling initOaid first and initSdk second.
 */
package com.ql.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.vellalor.sdk.OaidManager;

/**
 * Entry point of the channel SDK: one instance, created by init, that starts the OAID part.
 */
public class QILINSDKManager {
    private static QILINSDKManager instance;

    private QILINSDKManager() {
    }

    public static void init(Application application) {
        // Each call replaces the previous instance, and the application argument is not used.
        instance = new QILINSDKManager();
    }

    public static QILINSDKManager getInstance() {
        return instance;
    }

    public void initApplication(Application application) {
        OaidManager.getInstance().initOaid(application);
        OaidManager.getInstance().initSdk(application);
    }

    /**
     * Called by SplashActivity as its base context is attached; the OAID part needs only the
     * application, so nothing is kept.
     */
    public void attachBaseContext(Activity activity, Context newBase) {
    }
}
