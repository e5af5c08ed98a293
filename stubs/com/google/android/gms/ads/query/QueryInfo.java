/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.query.QueryInfo (not served on Maven Central).
 * generate() builds the bidding signal (the query) from the ad format and the request it is given, under a new
 * request id, and hands it to the callback; without a context or request it reports a failure.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * This stub answers at once on the calling thread with a Base64 JSON string of its own, while
     * Google Mobile Ads makes an opaque signal and calls back asynchronously.
     */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if (context == null || request == null) {
            callback.onFailure("context and request are required");
            return;
        }
        String requestId = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("format", format.name());
            json.put("requestId", requestId);
            json.put("package", context.getPackageName());
            json.put("requestAgent", request.getRequestAgent());
            json.put("adString", request.getAdString());
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        String query = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        callback.onSuccess(new QueryInfo(query));
    }
}
