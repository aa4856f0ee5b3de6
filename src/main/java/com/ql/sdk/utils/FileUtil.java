/*
 * Reads one value from a properties file bundled in the app's assets, loading the whole file again
 * on every call.
 */
package com.ql.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileUtil {
    /**
     * The value of key in the assets' qilinsdk_config.properties, "" when the file or the key is
     * missing.
     */
    public static String assetFileName(Context context, String key) {
        Properties properties = new Properties();
        // try-with-resources closes the stream; a missing file throws IOException, which is only
        // logged, so properties stays empty and the lookup below still runs.
        try (InputStream in = context.getAssets().open("qilinsdk_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            MLog.msg(Log.DEBUG, "qilinsdk_config.properties not read: " + e.getMessage());
        }
        // The "" default covers both an unread file and an absent key, so callers never get null.
        return properties.getProperty(key, "");
    }
}
