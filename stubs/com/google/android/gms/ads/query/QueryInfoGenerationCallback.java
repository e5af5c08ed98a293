/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.query.QueryInfoGenerationCallback (not served on Maven
 * Central): told the generated QueryInfo, or why none could be made.
 */
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
