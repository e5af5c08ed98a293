/*
 * Static helpers that a Unity game host calls. They send messages into Unity through UnityPlayer
 * and reach its current Activity. They turn a JSON object string into nested Java maps and lists,
 * and wrap a backend answer with its Unity event as one JSON string. They also read config values,
 * the app's version and the Play in-app review flow. The class keeps no state of its own: each
 * call reads UnityPlayer, AppConfig or the PackageManager at that moment.
 */
package o3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;

/** What the bridge needs of the game's host: messages to Unity, its Activity, and small app helpers. */
public final class GameUtils {
    private GameUtils() {
    }

    /**
     * The message reaches the named method on the named game object in the running Unity scene. It
     * is passed as a single string, so structured data must already be serialized.
     */
    public static void sendToUnity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Nothing is caught here, so text that is not a JSON object throws JSONException to the
     * caller. That covers a top-level array as well as broken text.
     */
    public static Map<String, Object> jsonToMap(String json) throws JSONException {
        return toMap(new JSONObject(json));
    }

    // Nested objects and arrays become maps and lists, so the queue keeps them as JSON.
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    /**
     * Recursion ends at scalars. Strings, numbers, booleans and JSONObject.NULL come back
     * unchanged. For example, {"a":[1,{"b":2}]} becomes a map in which a holds the list [1,
     * {b=2}].
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value;
    }

    /** The backend's answer with the Unity event it belongs to, or null when there is no answer. */
    public static String wrapResult(String response, String eventToUnity) {
        // A null response gives null rather than a wrapper. Otherwise response "ok" with event "e"
        // gives {"event":"e","result":"ok"}. The result is stored as a string, so a JSON response
        // ends up nested as quoted text.
        if (response == null) return null;
        try {
            return new JSONObject().put("event", eventToUnity).put("result", response).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getConfigParam(String key) {
        return AppConfig.INSTANCE.getConfigValue(key);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Both version getters fall back to a marker value when the lookup fails: -1 here and ""
        // for the name.
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic package info. A NameNotFoundException for the app's
            // own package becomes null, which both version getters check.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Nothing in the program records a passed verification, so the verification is offered each time it is asked for. */
    public static boolean isVerified() {
        return false;
    }

    public static void launchReviewFlow(Activity activity) {
        // The review request runs asynchronously. The flow is launched only when that task
        // succeeds; a failed request ends silently, with no callback to the caller.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) manager.launchReviewFlow(activity, task.getResult());
        });
    }
}
