/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdFormat (not served on Maven Central). Called members only.
 */
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
