/*
 * Shares one mutable OAID string across the SDK through a static field.
 */
package com.vellalor.sdk.util;

public class Constants {
    /**
     * The device's OAID, stored by OaidManager once the MSA SDK reports it.
     */
    public static String oaid = "";
}
