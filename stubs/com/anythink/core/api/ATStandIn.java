/*
 * Control of the AnyThink (TopOn) stand-ins (not an SDK class): a test can make the next load fail
 * or never answer and have a full-screen ad clicked while it shows. Every stand-in
 * ad answers on the main thread, as AnyThink does.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class ATStandIn {
    public static final String LOADED = null;
    public static final String NO_ANSWER = "";

    private static String nextOutcome = LOADED;
    /** The revenue every stand-in ad reports. */
    public static final double REVENUE = 0.002;
    public static volatile boolean clickOnShow;

    private ATStandIn() {
    }

    /** The next load reports this AnyThink error code (e.g. "4001"). */
    public static synchronized void failNextLoad(String code) {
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

    /** LOADED (null), NO_ANSWER ("") or an error code. */
    public static synchronized String takeLoadOutcome() {
        String outcome = nextOutcome;
        nextOutcome = LOADED;
        return outcome;
    }

    public static AdError error(String code) {
        return new AdError(code, "stand-in load failure " + code);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
