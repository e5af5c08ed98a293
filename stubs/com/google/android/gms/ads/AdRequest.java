/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served on Maven Central).
 * Called members only: a Builder that keeps the request agent and the ad string (the network extras are taken, not kept).
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private final String requestAgent;
    private final String adString;

    private AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
        this.adString = builder.adString;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public String getAdString() {
        return adString;
    }

    public static class Builder {
        private String requestAgent;
        private String adString;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
