/*
 * Stand-in for Adjust's OAID plugin (com.adjust.sdk.oaid.AdjustOaid): turns on reading the OAID for Adjust.
 */
package com.adjust.sdk.oaid;

public class AdjustOaid {
    private static volatile boolean readOaid;

    public static void readOaid() {
        readOaid = true;
    }
}
