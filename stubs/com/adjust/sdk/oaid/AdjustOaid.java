/*
 * Stand-in for Adjust's OAID plugin (com.adjust.sdk.oaid.AdjustOaid): on a device it turns on reading the OAID for
 * Adjust; the stand-in Adjust reads none.
 */
package com.adjust.sdk.oaid;

public class AdjustOaid {
    public static void readOaid() {
    }
}
