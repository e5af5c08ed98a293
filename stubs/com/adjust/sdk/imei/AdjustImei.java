/*
 * Stand-in for Adjust's IMEI plugin (com.adjust.sdk.imei.AdjustImei): on a device it turns on reading the IMEI for
 * Adjust; the stand-in Adjust reads none.
 */
package com.adjust.sdk.imei;

public class AdjustImei {
    public static void readImei() {
    }
}
