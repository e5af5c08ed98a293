/*
 * Stand-in for Google Play Billing's purchase record (com.android.billingclient.api.Purchase); the stand-in client
 * never makes one (the user stays unpaid).
 */
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
