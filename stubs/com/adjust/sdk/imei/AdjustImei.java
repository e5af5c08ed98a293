/*
 * Stand-in for Adjust's IMEI plugin (com.adjust.sdk.imei.AdjustImei): turns on reading the IMEI for Adjust.
 */
package com.adjust.sdk.imei;

public class AdjustImei {
    private static volatile boolean readImei;

    public static void readImei() {
        readImei = true;
    }
}
