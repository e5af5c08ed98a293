/*
 * Builds a token from JSON text, plain or Base64-wrapped, taking defaults for missing keys: an
 * empty token, zero retries and not flagged. Malformed JSON throws JSONException from fromPlain,
 * and bad Base64 throws IllegalArgumentException from fromEncoded.
 */
package com.ishumei.devicecache;

import android.util.Base64;

import org.json.JSONObject;

/** The token the server hands out: its value, how often to retry before the id is ready, and a flag. */
public final class DeviceToken {
    /**
     * Starts empty, and optString also falls back to empty, so getTokenValue never returns null.
     */
    private String tokenValue = "";
    private int maxRetries;
    private boolean flagged;
    private String source;

    public DeviceToken() {
    }

    // The token as JSON text: {"token": ..., "maxRetries": ..., "flagged": ...}
    public static DeviceToken fromPlain(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        DeviceToken token = new DeviceToken();
        token.tokenValue = json.optString("token", "");
        token.maxRetries = json.optInt("maxRetries", 0);
        token.flagged = json.optBoolean("flagged", false);
        return token;
    }

    // The same JSON, Base64 encoded.
    public static DeviceToken fromEncoded(String text) throws Exception {
        // The decoded bytes are read as UTF-8 before parsing.
        return fromPlain(new String(Base64.decode(text, Base64.DEFAULT), "UTF-8"));
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
