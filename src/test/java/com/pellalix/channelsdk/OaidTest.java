/*
 * Checks the OAID path against the certificate-refusing helper in stubs. Robolectric starts the
 * application before each test, so the first test only reads what that start logged and stored. A
 * supplier passed to OaidManager.onSupportHandle sets the OAID, and a later initSdk or null
 * supplier must keep it. Asset lookups must give empty strings when the file or key is missing.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.ql.sdk.utils.FileUtil;
import com.vellalor.sdk.OaidManager;
import com.vellalor.sdk.util.Constants;
import com.vellalor.sdk.util.DevicesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetOaid() {
        // Constants.oaid is static, so clearing it after every test keeps an OAID stored by one
        // test from showing up in the next.
        Constants.oaid = "";
    }

    @Test
    public void appStartRunsTheOaidStepsBehindTheRefusedCertificate() {
        assertTrue(ShadowLog.getLogsForTag("MgLog").stream()
                .anyMatch(log -> log.msg.equals("cert not init or check not pass")));
        assertEquals("unknown", DevicesUtils.getOAID(app));
    }

    @Test
    public void suppliedOaidIsStoredAndKept() {
        OaidManager oaidManager = OaidManager.getInstance();
        // Only getOAID is overridden; isSupported and the other ids keep the empty supplier's
        // answers.
        oaidManager.onSupportHandle(new IdSupplierImpl() {
            @Override
            public String getOAID() {
                return "oaid-1";
            }
        });
        assertEquals("oaid-1", DevicesUtils.getOAID(app));

        // Rerunning initSdk and then passing a null supplier must leave the stored value
        // untouched, so neither a second start nor a null callback clears it.
        oaidManager.initSdk(app);
        oaidManager.onSupportHandle(null);
        assertEquals("oaid-1", Constants.oaid);
    }

    @Test
    public void missingAssetsAndKeysGiveEmptyStrings() {
        // A missing asset file gives "" rather than an exception.
        assertEquals("", OaidManager.getInstance().loadPemFromAssetFile(app, "missing.pem"));
        // These two expectations depend on the qilinsdk_config.properties bundled with the app:
        // isOpen must be "true" and pemName must name the certificate file.
        assertEquals("true", FileUtil.assetFileName(app, "isOpen"));
        assertEquals("com.pellalix.channelsdk.cert.pem", FileUtil.assetFileName(app, "pemName"));
        assertEquals("", FileUtil.assetFileName(app, "missingKey"));
    }
}
