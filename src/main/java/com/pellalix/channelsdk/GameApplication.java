/*
 * Initializes the channel SDK at process start: static setup first, then application setup with
 * this instance.
 */
package com.pellalix.channelsdk;

import android.app.Application;

import com.ql.sdk.QILINSDKManager;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化SDK
        QILINSDKManager.init(this);
        QILINSDKManager.getInstance().initApplication(this);
    }

}
