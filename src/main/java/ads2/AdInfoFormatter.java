/*
 * Serializes an AdInfo into JSON with one shared Gson instance built once; the class itself cannot
 * be instantiated.
 */
package ads2;

import com.google.gson.Gson;

import ads.mediation.bridge.AdInfo;

/** Formats an ad's info as the JSON sent to the game. */
public final class AdInfoFormatter {

    private static final Gson GSON = new Gson();

    public static String toJson(AdInfo adInfo) {
        return GSON.toJson(adInfo);
    }

    private AdInfoFormatter() {
    }
}
