/*
 * Starts the app in Robolectric the way a phone launcher would: it reads the launch intent from
 * the manifest, builds that activity and runs it through its lifecycle, drains the main looper so
 * posted work runs, and then prints which activity it opened and the OAID the start left behind.
 */
package com.pellalix.channelsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vellalor.sdk.util.DevicesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the phone launcher's part. Run it as
 * mvn -q test -Dtest=LaunchApp -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and then the next line throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Without this, work posted to the main looper during setup would not have run, and no
        // started activity might be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        System.out.println("Launched " + launcher.getName() + "; it opened "
                + (opened == null ? "nothing" : opened.getComponent().getClassName()));
        System.out.println("OAID: " + DevicesUtils.getOAID(app));
    }
}
