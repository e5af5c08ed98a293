/*
 * Control of the AppLovin MAX stand-ins (not an SDK class): a test can make the next load fail or
 * never answer and have a full-screen ad clicked while it shows. Every stand-in ad
 * answers on the main thread, as MAX does.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

public final class AppLovinStandIn {
    /** Outcome of takeLoadOutcome(): the load succeeds. */
    public static final int LOADED = 0;
    /** Outcome of takeLoadOutcome(): the load never answers. */
    public static final int NO_ANSWER = -1;

    private static int nextOutcome = LOADED;
    private static final double REVENUE = 0.002;
    public static volatile boolean clickOnShow;

    private AppLovinStandIn() {
    }

    /** The next load reports this MAX error code (e.g. 204, no fill). */
    public static synchronized void failNextLoad(int code) {
        nextOutcome = code;
    }

    /** The next load never answers (a time-out). */
    public static synchronized void noAnswerToNextLoad() {
        nextOutcome = NO_ANSWER;
    }

    public static synchronized void reset() {
        nextOutcome = LOADED;
        clickOnShow = false;
    }

    public static synchronized int takeLoadOutcome() {
        int outcome = nextOutcome;
        nextOutcome = LOADED;
        return outcome;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static MaxAd ad(String adUnitId, MaxAdFormat format) {
        return new Ad(adUnitId, format, REVENUE);
    }

    public static MaxError error(int code) {
        return new MaxError() {
            public int getCode() { return code; }
            public String getMessage() { return "stand-in load failure " + code; }
        };
    }

    public static MaxReward reward() {
        return new MaxReward() {
        };
    }

    private static final class Ad implements MaxAd, MaxAdWaterfallInfo {
        private final String adUnitId;
        private final MaxAdFormat format;
        private final double revenue;

        Ad(String adUnitId, MaxAdFormat format, double revenue) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.revenue = revenue;
        }

        public String getAdUnitId() { return adUnitId; }
        public MaxAdFormat getFormat() { return format; }
        public String getNetworkName() { return "AppLovin"; }
        public String getNetworkPlacement() { return adUnitId; }
        public String getPlacement() { return ""; }
        public double getRevenue() { return revenue; }
        public MaxAdWaterfallInfo getWaterfall() { return this; }
        public String getName() { return "stand-in waterfall"; }
        public String getTestName() { return "stand-in test"; }
    }
}
