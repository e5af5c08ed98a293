/*
 * Stand-in for Google Play Billing's result of a call (com.android.billingclient.api.BillingResult); the code reads
 * nothing from it.
 */
package com.android.billingclient.api;

public final class BillingResult {
    /**
     * No response code or debug message here, unlike the real result's getResponseCode and
     * getDebugMessage.
     */
    BillingResult() {
    }
}
