/*
 * Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads, not served on Maven Central):
 * the class its network extras are filed under in an AdRequest.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
